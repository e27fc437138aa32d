/*
 * Lists one exam result row per ExamResultModel and picks between a marks layout and a grade
 * layout using the class name saved in the "UserModel" preferences. Each view holder reads that
 * class name once, when it is created. For XI and XII, binding shows subject, sub-subject, marks
 * obtained or attendance, and maximum marks. For VI to X, it shows the subject plus a grade or
 * attendance. For any other class name, no visibility or text is set. A static helper reformats a
 * date string from one pattern to another.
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

import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.ExamResultModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExamResultAdapter extends RecyclerView.Adapter<ExamResultAdapter.RecyclerViewHolder> {

    Context mContext;
    List<ExamResultModel> feedItemList;


    public ExamResultAdapter(Context mContext, List<ExamResultModel> feedItemList) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.item_exam_result, null);

        RecyclerViewHolder viewHolder = new RecyclerViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        // String.matches tests the whole string against the pattern, so "XI" matches only exactly
        // "XI", not "XII" or "XIA".
        if (holder.classname.matches("XI") || holder.classname.matches("XII")) {

            // Classes XI and XII show the marks layout and hide the grade layout.
            holder.linear_marks.setVisibility(View.VISIBLE);
            holder.linear_grade.setVisibility(View.GONE);

            String level2SubjectName = feedItemList.get(position).getLevel2SubjectName();
            String level3SubjectName = feedItemList.get(position).getLevel3SubjectName();
            String level3Attendance = feedItemList.get(position).getLevel3Attendance();
            double actualMarksObtained = feedItemList.get(position).getActualMarksObtained();
            int definedMaxMarks = feedItemList.get(position).getDefinedMaxMarks();

            holder.textsub.setText(level2SubjectName);
            holder.textsemimsub.setText(level3SubjectName);


            // Marks are shown only when attendance is "P"; otherwise the attendance value itself
            // goes in the marks cell.
            if (level3Attendance.matches("P")) {
                // A double becomes text through concatenation, e.g. 45 marks show as "45.0".
                holder.textmo.setText("" + actualMarksObtained);
            } else {
                holder.textmo.setText(level3Attendance);
            }
            holder.textmm.setText("" + definedMaxMarks);

        } else if (holder.classname.matches("VI") || holder.classname.matches("VII")
                || holder.classname.matches("VIII") || holder.classname.matches("IX")
                || holder.classname.matches("X")) {

            // Classes VI to X show only the grade layout.
            holder.linear_marks.setVisibility(View.GONE);
            holder.linear_grade.setVisibility(View.VISIBLE);

            String level2SubjectName = feedItemList.get(position).getLevel2SubjectName();
            String level2Grade = feedItemList.get(position).getLevel2Grade();
            String level2Attendance = feedItemList.get(position).getLevel2Attendance();

            // Here textdate carries the subject name and texttrans carries the grade or the
            // attendance value.
            holder.textdate.setText(level2SubjectName);
            // The same rule as above: the grade appears only for "P", and any other attendance
            // value replaces it.
            if (level2Attendance.matches("P")) {
                holder.texttrans.setText(level2Grade);
            } else {
                holder.texttrans.setText(level2Attendance);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != feedItemList ? feedItemList.size() : 0);
    }


    /**
     * Looks up its views and reads "classname" from "UserModel" once, at creation. The default is
     * an empty string, which matches neither branch in onBindViewHolder.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView textdate, texttrans, textsub, textsemimsub, textmo, textmm;
        SharedPreferences sharedPreferences;
        String classname;

        LinearLayout linear_grade, linear_marks;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            textdate = itemView.findViewById(R.id.textfeedate);
            texttrans = itemView.findViewById(R.id.textfeetrans);
            textsub = itemView.findViewById(R.id.textsub);
            textsemimsub = itemView.findViewById(R.id.textsemisub);
            textmo = itemView.findViewById(R.id.textmo);
            textmm = itemView.findViewById(R.id.textmm);

            sharedPreferences = mContext.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            classname = sharedPreferences.getString("classname","");

            linear_grade = itemView.findViewById(R.id.linear_grade);
            linear_marks = itemView.findViewById(R.id.linear_marks);

        }

    }


    /**
     * Parses inputDate with inputFormat and formats the result with outputFormat, both in the
     * device's default locale. For example, input pattern yyyy-MM-dd with output pattern
     * dd/MM/yyyy reorders the day, month and year fields. On a parse error it logs and returns an
     * empty string.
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
