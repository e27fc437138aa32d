/*
 * Shows student notifications as rows of a formatted time and a short message. Each row reformats
 * the item's consent start timestamp into a readable form with the static date helper, and leaves
 * the text blank when the timestamp does not parse.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.StudentNotiModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.RecyclerViewHolder> {

    Context mContext;
    List<StudentNotiModel> feedItemList;

    public NotificationAdapter(Context mContext, List<StudentNotiModel> feedItemList) {
        this.mContext=mContext;
        this.feedItemList = feedItemList;
    }

    @NonNull
    @Override
    public NotificationAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_notification_adapter,null);
        NotificationAdapter.RecyclerViewHolder holder=new NotificationAdapter.RecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationAdapter.RecyclerViewHolder holder, int position) {

        // Reads an ISO-style local timestamp with no zone and writes hour, minute, day, short
        // month name and year. For example, a time of 14:05 gives text that starts "14:05", then
        // the day, the month abbreviation in the default locale, a comma and the year, plus a
        // trailing space. A value that does not parse shows as empty text.
        String date=formateDateFromstring("yyyy-MM-dd'T'HH:mm:ss","HH:mm dd MMM, yyyy ",feedItemList.get(position).getConsentstartdate());
        String message=feedItemList.get(position).getShortmessage();

        holder.textdate.setText(date);
        holder.textmessage.setText(message);



    }

    @Override
    public int getItemCount() {
        return  (null != feedItemList ? feedItemList.size() : 0);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView textdate,textmessage;
        public RecyclerViewHolder(View view) {
            super(view);
            this.textdate = (TextView)view.findViewById(R.id.tx_date);
            this.textmessage = (TextView)view.findViewById(R.id.tx_message);

        }

    }

    /**
     * Parses inputDate with inputFormat and prints it with outputFormat, both in the default
     * locale. On a ParseException it logs the error and returns an empty string, so callers always
     * get a String to display.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate){
        Date parsed = null;
        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, java.util.Locale.getDefault());
        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);

        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }

        return outputDate;

    }
}
