/*
 * Shows SMS entries as a reformatted timestamp and the message text. onBindViewHolder passes each
 * item's messagedate through formateDateFromstring, which parses it with an ISO-style input
 * pattern and prints it with a display pattern. Both patterns use the device's default locale.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.SmsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SmsAdapter extends RecyclerView.Adapter<SmsAdapter.RecyclerViewHolder> {
    Context mContext;
    List<SmsModel> feedItemList;

    public SmsAdapter(Context mContext, List<SmsModel> feedItemList) {
        this.mContext = mContext;

        this.feedItemList = feedItemList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is a local here, so each holder keeps only its own inflated row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sms_adapter, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int i) {

        // The output pattern prints hour and minute first, then day, short month name and year,
        // e.g. a time of 14:05 gives text starting "14:05 ". The pattern also ends with a space.
        String formateDate = formateDateFromstring("yyyy-MM-dd'T'HH:mm:ss","HH:mm dd MMM, yyyy ",feedItemList.get(i).getMessagedate());
        String shortmessage = feedItemList.get(i).getShortmessage();
        holder.textdate.setText(formateDate);
        holder.textmessage.setText(shortmessage);



    }


    @Override
    public int getItemCount() {
        return (feedItemList != null ? feedItemList.size() : 0);

    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        
        public TextView textdate;
        public TextView textmessage;



        public RecyclerViewHolder(View view) {
            super(view);
            textdate = view.findViewById(R.id.tx_smsdate);
            textmessage = view.findViewById(R.id.tx_smsmessage);
        }
    }


    /**
     * Returns "" when inputDate does not match inputFormat, so a bad date leaves the row's date
     * blank instead of throwing. DateFormat.parse(String) only needs a matching prefix, so extra
     * trailing text such as fractional seconds is ignored. New formatters are built on each call,
     * so no SimpleDateFormat instance is shared between calls or threads.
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
