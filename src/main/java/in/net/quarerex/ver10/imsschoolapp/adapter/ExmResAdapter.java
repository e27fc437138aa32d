/*
 * Renders exam result rows from an array of ExamStdResultModel.Table; each row carries a subject
 * at up to three levels, with marks, weightage marks and grades for each level. Two string
 * switches passed to the constructor steer binding. resulttype picks what fills the value cells:
 * weightage for "2", grades for "3", and actual and maximum marks otherwise. disp picks which of
 * three row layouts is visible. Unless the level-3 attendance id is "1", every obtained-value cell
 * shows the attendance description instead. The constructor also builds a Retrofit client with a
 * Gson converter, and each holder copies session values from the "UserModel" preferences into
 * adapter fields.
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
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.ExamStdResultModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ExmResAdapter extends RecyclerView.Adapter<ExmResAdapter.RecyclerViewHolder> {

    /**
     * Built once per adapter in the constructor; userClient is the implementation Retrofit
     * generates for the UserClient interface.
     */
    Retrofit retrofit;
    Retrofit.Builder builder;
    UserClient userClient;

    View view;
    Context mContext;
    ExamStdResultModel.Table[] feedItemList;
    String classname;
    /**
     * resulttype and disp are compared with matches, which tests the whole string, so only exactly
     * "2" or "3" select their branches. Anything else, such as "1" or "", takes the default
     * branch. Neither may be null, since binding calls matches on both.
     */
    String resulttype;
    String disp;
    /**
     * Each new view holder overwrites these, so they hold the values read most recently from
     * preferences.
     */
    String accesstoken, sessionid, sectionid, processingid;

    public ExmResAdapter(Context mContext, ExamStdResultModel.Table[] feedItemList, String disp, String resulttype) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;
        this.disp = disp;
        this.resulttype = resulttype;
        // Retrofit resolves endpoint paths relative to this base URL, which must end with a slash.
        builder = new Retrofit.Builder().baseUrl("https://schoolportal.example/ver32/").addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.item_res_exam_result, null);

        RecyclerViewHolder viewHolder = new RecyclerViewHolder(v);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        // Rows map one to one, by position, onto array elements.
        ExamStdResultModel.Table examStdResultModel = feedItemList[position];

        // Every value is read as a string and shown as received, with no numeric conversion or
        // rounding.
        String l1Subject = examStdResultModel.getL1Subject();
        String l2Subject = examStdResultModel.getL2Subject();
        String l3Subject = examStdResultModel.getL3Subject();
        String actualMarksObtained = examStdResultModel.getActualMarksObtained();
        String definedMaxMarks = examStdResultModel.getDefinedMaxMarks();
        String level3WeightageMarks = examStdResultModel.getLevel3WeightageMarks();
        String definedWeightage = examStdResultModel.getDefinedWeightage();

        String l1Subject1 = examStdResultModel.getL1Subject();
        String l2Subject1 = examStdResultModel.getL2Subject();
        String level2ActualMarksObtained = examStdResultModel.getLevel2ActualMarksObtained();
        String level2DefinedMaxMarks = examStdResultModel.getLevel2DefinedMaxMarks();
        String level2WeightageMarks = examStdResultModel.getLevel2WeightageMarks();
        String level2DefinedWeightage = examStdResultModel.getLevel2DefinedWeightage();

        String l1Subject2 = examStdResultModel.getL1Subject();
        String level1ActualMarksObtained = examStdResultModel.getLevel1ActualMarksObtained();
        String level1DefinedMaxMarks = examStdResultModel.getLevel1DefinedMaxMarks();
        String attendanceDesc = examStdResultModel.getAttendanceDesc();
        String level3AttendanceId = examStdResultModel.getLevel3AttendanceId();
        String level1WeightageMarks = examStdResultModel.getLevel1WeightageMarks();
        String level1DefinedWeightage = examStdResultModel.getLevel1DefinedWeightage();
        String level1Grade = examStdResultModel.getLevel1Grade();
        String level2Grade = examStdResultModel.getLevel2Grade();
        String level3Grade = examStdResultModel.getLevel3Grade();

        // The three subject levels fill the header cells s, ss and sss; su and ssu repeat the
        // level-1 and level-2 subjects for the other layouts.
        holder.s.setText(l1Subject);
        holder.ss.setText(l2Subject);
        holder.sss.setText(l3Subject);


        holder.su.setText(l1Subject1);
        holder.ssu.setText(l2Subject1);


        // resulttype "2" shows weightage marks against defined weightage for each level. For
        // example, textmo shows level-1 weightage "8" and textmm its defined weightage "10".
        if(resulttype.matches("2")){

            // Attendance id "1" shows the values. Any other id puts attendanceDesc in all three
            // obtained cells, while the maximum cells still show their values.
            if (level3AttendanceId.matches("1")) {
                holder.textmo.setText("" + (level1WeightageMarks));
                holder.txtom.setText("" + level2WeightageMarks);
                holder.om.setText("" + level3WeightageMarks);
            } else {
                // Concatenating with "" turns a null description into the text "null".
                holder.textmo.setText("" + attendanceDesc);
                holder.txtom.setText("" + attendanceDesc);
                holder.om.setText("" + attendanceDesc);
            }
            holder.textmm.setText(level1DefinedWeightage);
            holder.txtmm.setText(level2DefinedWeightage);
            holder.mm.setText(definedWeightage);
            holder.textsub.setText(l1Subject2);

        }else if(resulttype.matches("3")){

            // resulttype "3" shows a grade for each level; the maximum cells textmm, txtmm and mm
            // are not set in this branch.
            if (level3AttendanceId.matches("1")) {
                holder.textmo.setText("" + (level1Grade));
                holder.txtom.setText("" + level2Grade);
                holder.om.setText("" + level3Grade);
                holder.textsub.setText(l1Subject2);
            } else {
                holder.textmo.setText("" + attendanceDesc);
                holder.txtom.setText("" + attendanceDesc);
                holder.om.setText("" + attendanceDesc);
                holder.textsub.setText(l1Subject2);
            }

        }
        else {

            // In the default branch, textmo gets level-2 marks and txtom level-1 marks, the
            // reverse of the weightage branch. textmm and txtmm are swapped to match, so each
            // obtained value still sits beside its own maximum.
            if (level3AttendanceId.matches("1")) {
                holder.textmo.setText("" + (level2ActualMarksObtained));
                holder.txtom.setText("" + (level1ActualMarksObtained));
                holder.om.setText("" + actualMarksObtained);
            } else {
                holder.textmo.setText("" + attendanceDesc);
                holder.txtom.setText("" + attendanceDesc);
                holder.om.setText("" + attendanceDesc);
            }
            holder.textmm.setText(level2DefinedMaxMarks);
            holder.txtmm.setText(level1DefinedMaxMarks);
            holder.mm.setText(definedMaxMarks);
            holder.textsub.setText(l1Subject2);

        }


        // disp "2" shows linear_2, "3" shows linear_3, and any other value shows linear_1. Each
        // branch hides the other two, so one layout is visible per row.
        if (disp.matches("2")) {
            holder.linearLayout2.setVisibility(View.VISIBLE);
            holder.linearLayout1.setVisibility(View.GONE);
            holder.linearLayout3.setVisibility(View.GONE);
        } else if (disp.matches("3")) {
            holder.linearLayout3.setVisibility(View.VISIBLE);
            holder.linearLayout2.setVisibility(View.GONE);
            holder.linearLayout1.setVisibility(View.GONE);
        } else {
            holder.linearLayout3.setVisibility(View.GONE);
            holder.linearLayout2.setVisibility(View.GONE);
            holder.linearLayout1.setVisibility(View.VISIBLE);
        }

    }



    @Override
    public int getItemCount() {
        // A null array gives zero rows.
        return (null != feedItemList ? feedItemList.length : 0);
    }


    /**
     * Holds every cell used by all three layouts, so binding can fill them all whichever one disp
     * makes visible.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView s, ss, sss, om, mm, su, ssu, textmo, textmm, textsub;
        TextView txtom, txtmm;
        public LinearLayout linearLayout1, linearLayout2, linearLayout3;

        SharedPreferences sharedPreferences;

        String classname;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            s = itemView.findViewById(R.id.s);
            ss = itemView.findViewById(R.id.ss);
            sss = itemView.findViewById(R.id.sss);

            om = itemView.findViewById(R.id.om);
            mm = itemView.findViewById(R.id.mm);

            su = itemView.findViewById(R.id.su);
            ssu = itemView.findViewById(R.id.ssu);

            textmo = itemView.findViewById(R.id.textmo);
            textmm = itemView.findViewById(R.id.textmm);

            textsub = itemView.findViewById(R.id.textsub);

            txtom = itemView.findViewById(R.id.txtom);
            txtmm = itemView.findViewById(R.id.txtmm);


            linearLayout1 = itemView.findViewById(R.id.linear_1);
            linearLayout2 = itemView.findViewById(R.id.linear_2);
            linearLayout3 = itemView.findViewById(R.id.linear_3);

            // Each new holder overwrites the adapter's accesstoken, sessionid and sectionid, and
            // its own classname, from "UserModel", each defaulting to an empty string;
            // processingid is not read here.
            sharedPreferences =  mContext.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken","");
            classname = sharedPreferences.getString("classname","");
            sessionid = sharedPreferences.getString("sessionid","");
            sectionid = sharedPreferences.getString("sectionid","");
            classname = sharedPreferences.getString("classname","");

        }
    }

    /**
     * Parses inputDate with inputFormat and formats it with outputFormat, both in the device's
     * default locale. On a ParseException it logs and returns an empty string.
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
