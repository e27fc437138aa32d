/*
 * Binds an array of exam result rows to a RecyclerView, one inflated item layout per row. The
 * constructor keeps the array, getItemCount reports its length (zero when it is null), and
 * onBindViewHolder copies subject names, maximum marks and obtained marks from each row's getters
 * into the holder's twelve text views. Attendance decides whether obtained marks appear: a row
 * marked exactly Present shows them, and any other attendance text takes their place. The holder
 * also reads a class name from the UserModel shared preferences when it is built.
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
import in.net.quarerex.ver10.imsschoolapp.model.ExamStdResultModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExmResAdapterDemo extends RecyclerView.Adapter<ExmResAdapterDemo.RecyclerViewHolder>{
   Context mContext;
    /**
     * Rows indexed by adapter position; a null array shows an empty list instead of failing.
     */
    ExamStdResultModel.Table[] feedItemList;
    LinearLayout linearLayout1,linearLayout2,linearLayout3;

    public ExmResAdapterDemo(Context context, ExamStdResultModel.Table[] feedItemList) {
        mContext = context;
        this.feedItemList = feedItemList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout_ attributes on the item root are not applied
        // from the XML.
        View contactView = LayoutInflater.from(mContext).inflate(R.layout.item_res_exam_result, null);
        ExmResAdapterDemo.RecyclerViewHolder viewHolder = new ExmResAdapterDemo.RecyclerViewHolder(contactView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // No bounds check is needed, since RecyclerView only binds positions below getItemCount.
        final ExamStdResultModel.Table table = feedItemList[position];
        String sub1 = table.getL1Subject();
        String sub2 = table.getL2Subject();
        String sub3 = table.getL3Subject();
        // The obt variables repeat four getters: obt1, obt5 and obt8 hold the obtained marks,
        // obt2, obt6 and obt9 the maximum marks, and obt3, obt4 and obt7 the L1 and L2 subject
        // names, so several views show the same value.
        String obt1 = table.getActualMarksObtained();
        String obt2 = table.getDefinedMaxMarks();
        String obt3 = table.getL1Subject();
        String obt4 = table.getL2Subject();
        String obt5 = table.getActualMarksObtained();
        String obt6 = table.getDefinedMaxMarks();

        String obt7 = table.getL1Subject();
        String obt8 = table.getActualMarksObtained();
        String obt9 = table.getDefinedMaxMarks();
        String att = table.getAttendanceDesc();

        holder.s.setText(sub1);
        holder.ss.setText(sub2);
        holder.sss.setText(sub3);
        holder.mm.setText(obt2);


        // su and ssu show the L1 and L2 subject names a second time.
        holder.su.setText(obt3);

        holder.ssu.setText(obt4);
        holder.textmm.setText(obt6);

    holder.textsub.setText(obt7);
        holder.txtmm.setText(obt9);

        // Sets textmm again to the same value, because obt2 and obt6 both come from
        // getDefinedMaxMarks.
        holder.textmm.setText(obt2);
        // matches() needs the whole string to equal "Present", case included, and a null
        // attendance value throws here. In every other case textmo shows the attendance and the
        // other mark views are cleared.
        if (att.matches("Present")) {
            // The ""+ concatenation turns a null mark into the text "null" rather than an empty
            // view.
            holder.textmo.setText(""+obt5);
            holder.txtom.setText(""+obt8);
            holder.om.setText(""+obt1);

        }
        else {
            // Blanking the two mark views matters because holders are recycled, and a row bound
            // earlier with marks would otherwise keep them.
            holder.textmo.setText(att);
            holder.txtom.setText("");
            holder.om.setText("");

        }

    }
    @Override
    public int getItemCount() {
        if(feedItemList != null)
            return feedItemList.length;
        return 0;
    }

    /**
     * Reparses a date string with one SimpleDateFormat pattern and prints it with another, both in
     * the default locale. On a ParseException it logs and returns "", so callers get an empty
     * string instead of an exception. parse(String) reads from the start of the text, so trailing
     * characters after a matching prefix are ignored.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        Date parsed = null;
        String outputDate = "";

        // New formatter instances on each call, since SimpleDateFormat keeps mutable state and is
        // not thread-safe to share.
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



    /**
     * Non-static so it can read mContext; each view is looked up once per inflated item, so
     * binding only sets text.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder{
        TextView s,mm,ss,sss,su,ssu,textmm,textmo,textsub,txtmm,txtom,om;
        String classname;
        SharedPreferences sharedPreferences;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            sharedPreferences = mContext.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            s = (TextView) itemView.findViewById(R.id.s);
            ss = (TextView) itemView.findViewById(R.id.ss);
            sss = (TextView) itemView.findViewById(R.id.sss);
            om = (TextView) itemView.findViewById(R.id.om);
            mm = (TextView) itemView.findViewById(R.id.mm);
            su = (TextView) itemView.findViewById(R.id.su);
            ssu =(TextView) itemView.findViewById(R.id.ssu);
            textmo=(TextView) itemView.findViewById(R.id.textmo);
            textmm =(TextView) itemView.findViewById(R.id.textmm);
            textsub =(TextView) itemView.findViewById(R.id.textsub);
            txtom =(TextView) itemView.findViewById(R.id.txtom);
            txtmm =(TextView) itemView.findViewById(R.id.txtmm);

            linearLayout1 = itemView.findViewById(R.id.linear_1);
            linearLayout2 = itemView.findViewById(R.id.linear_2);
            linearLayout3 = itemView.findViewById(R.id.linear_3);
            // Falls back to "" when the key is absent.
            classname = sharedPreferences.getString("classname", "");

        }
    }
}
