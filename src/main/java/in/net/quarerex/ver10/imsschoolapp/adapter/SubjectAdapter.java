/*
 * Binds a list of subject names to rows that each show one name. It also provides a static helper
 * that reformats a date string from one pattern to another in the default locale.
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
import in.net.quarerex.ver10.imsschoolapp.model.SubjectModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.RecyclerViewHolder> {

    Context mContext;

    List<SubjectModel> feedItemList;


    public SubjectAdapter(Context mContext, List<SubjectModel> feedItemList) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;

    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated from the subject_adapter layout and wrapped in a holder that caches
        // its subject TextView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.subject_adapter, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {


        // Only the subject name is bound; a null name leaves the row's text empty.
        String subname = feedItemList.get(position).getSubject();
        holder.textsub.setText(subname);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (feedItemList != null) {
            return feedItemList.size();
        } else {
            return 0;
        }
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView textsub;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            textsub = (TextView) itemView.findViewById(R.id.tx_subname);

        }
    }

    /**
     * Parses inputDate with inputFormat and re-formats the result with outputFormat, both in the
     * default locale. For example, with "HH:mm" and "hh:mm a", the input "14:30" becomes "02:30
     * PM" in an English locale. On a ParseException it logs and returns the empty string.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        Date parsed = null;
        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return outputDate;
    }

}
