/*
 * Shows attendance rows from an array of ExamStdResultModel.Table2, with one line per element
 * giving present days and working days. Binding puts the two strings into a single sentence on the
 * row's present text view. The view holder also looks up grade and marks layouts and reads the
 * saved class name from the "UserModel" preferences. A static helper reformats date strings
 * between two patterns.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.ExamStdResultModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExmAttenAdapter extends RecyclerView.Adapter<ExmAttenAdapter.RecyclerViewHolder> {

    Context mContext;
    ExamStdResultModel.Table2[] feedItemList;


    public ExmAttenAdapter(Context mContext, ExamStdResultModel.Table2[] feedItemList) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_exam_res_atten, null);

        RecyclerViewHolder viewHolder = new RecyclerViewHolder(v);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        // Rows map one to one, by position, onto array elements.
        ExamStdResultModel.Table2 examStdResultModel = feedItemList[position];

        String workingDays=examStdResultModel.getWorkingDays();
        String presentDays=examStdResultModel.getPresentDays();
        examStdResultModel.getAttPercentage();
        // Both values are inserted as received, e.g. present "180" and working "200" give "Present
        // Days : 180 ;      Working Days : 200".
        holder.present.setText("Present Days : "+presentDays+" ;      Working Days : "+workingDays);

    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows.
        return (null != feedItemList ? feedItemList.length : 0);
    }


    /**
     * Each new holder finds its views and reads "classname" from the "UserModel" preferences,
     * defaulting to an empty string.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView present;
        SharedPreferences sharedPreferences;
        String classname;

        LinearLayout linear_grade, linear_marks;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            present = itemView.findViewById(R.id.present);

            sharedPreferences = mContext.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            classname = sharedPreferences.getString("classname","");

            linear_grade = itemView.findViewById(R.id.linear_grade);
            linear_marks = itemView.findViewById(R.id.linear_marks);

        }

    }


    /**
     * Parses inputDate with inputFormat and reformats it with outputFormat, both in the device's
     * default locale. When inputDate does not fit inputFormat, it logs the ParseException and
     * returns an empty string.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        String outputDate = "";
        SimpleDateFormat inputSDF = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat outputSDF = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try {
            Date date = inputSDF.parse(inputDate);
            outputDate = outputSDF.format(date);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return outputDate;
    }
}
