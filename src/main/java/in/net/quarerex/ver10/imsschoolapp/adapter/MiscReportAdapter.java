/*
 * Lists the payments recorded against sundry bills, one row per payment, from a plain array of
 * MiscReportModel entries. The first column shows the bill title when reportType is "typeClass"
 * and the class and section when it is "typeTitle". The other columns show the admission number,
 * student name, amount paid and payment date. Static helpers reformat, shift and parse date
 * strings.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.MiscReportModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MiscReportAdapter extends RecyclerView.Adapter<MiscReportAdapter.RecyclerViewHolder> {

    Context context;
    MiscReportModel.Table[] work;
    View view;
    String reportType;

    public MiscReportAdapter(Context context, MiscReportModel.Table[] work, String reportType) {
        this.context = context;
        this.work = work;
        this.reportType=reportType;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.misc_report_adapter_xml, null);
        MiscReportAdapter.RecyclerViewHolder recyclerViewHolder = new MiscReportAdapter.RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        // String.valueOf turns a null field into the text "null".
        String classname = String.valueOf(work[position].getClassname());
        String sectionname = String.valueOf(work[position].getSectionname());
        String titlename = String.valueOf(work[position].getMiscbilltitle());
        String roll = String.valueOf(work[position].getAdmissionNumber());
        String name = String.valueOf(work[position].getStudentName());
        String amount = String.valueOf(work[position].getPaidamount());
        String paymentDate = String.valueOf(work[position].getPaymentdate());

       // Server timestamps in the form yyyy-MM-ddThh:mm:ss become day, short month name and year.
       // A value that fails to parse, including "null", shows as empty.
       paymentDate = formateDateFromstring("yyyy-MM-dd'T'hh:mm:ss", "dd MMM yyyy", paymentDate);
        // The report type is compared case-insensitively. Any other value leaves this view holding
        // whatever text it had before.
        if(reportType.equalsIgnoreCase("typeClass")) {
            holder.tv_class_section.setText(titlename);
        }else if(reportType.equalsIgnoreCase("typeTitle")) {
            holder.tv_class_section.setText(classname+"-"+sectionname);
        }

        holder.tv_admission_number.setText(roll);
        holder.tv_student_name.setText(name);
        holder.tv_amount.setText(amount);
        holder.tv_received_date.setText(paymentDate);


    }

    @Override
    public int getItemCount() {
        if (work != null) {
            return work.length;
        } else
            return 0;
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tv_class_section,tv_admission_number,
                tv_student_name, tv_amount, tv_received_date, tv_roll_number;

        public RecyclerViewHolder(View view) {
            super(view);
            tv_class_section = view.findViewById(R.id.tv_class_section);
            tv_admission_number = view.findViewById(R.id.tv_admission_number);
            tv_student_name = view.findViewById(R.id.tv_student_name);
            tv_amount = view.findViewById(R.id.tv_amount);
            tv_received_date = view.findViewById(R.id.tv_received_date);
        }

    }

    /**
     * Returns today moved by the given number of days and formatted with the given pattern.
     * Negative values go back, so -7 gives the date a week ago.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Same reformatting as in MiscMasterAdapter, except that a parse failure yields an empty
     * string without logging.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate){

        String outputDate="";
        java.text.SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        java.text.SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, java.util.Locale.getDefault());
        try {
            outputDate =df_output.format(df_input.parse(inputDate));
        } catch (ParseException e) {
        }

        return outputDate;

    }
    /**
     * Parses with the given pattern in the default locale and returns null when the string does
     * not parse.
     */
    public static Date DateFromstring(String inputFormat, String inputDate) {

        java.text.SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        Date date = null;
        try {
            date = df_input.parse(inputDate);
        } catch (ParseException e) {
        }

        return date;

    }
}
