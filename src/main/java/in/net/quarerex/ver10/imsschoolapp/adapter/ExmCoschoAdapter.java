/*
 * Lists subject and grade pairs from an array of ExamStdResultModel.Table1, one row per element.
 * Rows are inflated from item_exam_res_coscho and filled by position in onBindViewHolder. A null
 * array yields no rows. Each view holder reads the saved class name from the "UserModel"
 * preferences when created. A static helper converts a date string between two patterns.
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

public class ExmCoschoAdapter extends RecyclerView.Adapter<ExmCoschoAdapter.RecyclerViewHolder> {

    Context mContext;
    ExamStdResultModel.Table1[] feedItemList;


    public ExmCoschoAdapter(Context mContext, ExamStdResultModel.Table1[] feedItemList) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_exam_res_coscho, null);

        RecyclerViewHolder viewHolder = new RecyclerViewHolder(v);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        // Rows map one to one, by position, onto array elements.
        ExamStdResultModel.Table1 examStdResultModel = feedItemList[position];

        String displaySubject=examStdResultModel.getDisplaySubject();
        String gradeName=examStdResultModel.getGradeName();
        // The subject and grade text are set exactly as the model returns them.
        holder.subname.setText(displaySubject);
        // In this row layout, textmm is the grade view found by id_coscho_grade.
        holder.textmm.setText(gradeName);

    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows.
        return (null != feedItemList ? feedItemList.length : 0);
    }


    /**
     * Finds the subject, grade and layout views, and reads "classname" from "UserModel" once per
     * holder, defaulting to an empty string.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView attendence,subname,textmm;
        SharedPreferences sharedPreferences;
        String classname;

        LinearLayout linear_grade, linear_marks;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            attendence = itemView.findViewById(R.id.textAtten);
            subname = itemView.findViewById(R.id.id_CoSchoSub);
            textmm = itemView.findViewById(R.id.id_coscho_grade);

            sharedPreferences = mContext.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            classname = sharedPreferences.getString("classname","");

            linear_grade = itemView.findViewById(R.id.linear_grade);
            linear_marks = itemView.findViewById(R.id.linear_marks);

        }

    }


    /**
     * Builds new SimpleDateFormat instances on each call, so no formatter state is shared between
     * calls. Both patterns use the device's default locale. A ParseException is logged and gives
     * an empty string.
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
