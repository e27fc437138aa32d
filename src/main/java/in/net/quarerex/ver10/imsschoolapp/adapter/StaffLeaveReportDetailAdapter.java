/*
 * Binds leave-report rows to cards that show the staff member's full name, designation, leave
 * type, requested and sanctioned date ranges, day counts and a coloured status. onBindViewHolder
 * reformats the four year-month-day dates through formateDateFromstring, which returns the empty
 * string for a null or unparsable date, and maps the sanctioned code to Approved, Disapproved or
 * Pending. The holder constructor finds the views and also loads the token, session and section
 * values from the "UserModel" preferences into adapter fields. getCalculatedDate is a standalone
 * helper that formats today's date shifted by a number of days.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.LeaveReportModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StaffLeaveReportDetailAdapter extends RecyclerView.Adapter<StaffLeaveReportDetailAdapter.RecyclerViewHolder> {
    Context mContext;
    /**
     * Written by every holder constructor from SharedPreferences, with the empty string for a
     * missing key.
     */
    String accesstoken,sessionid,sectionid;
    /**
     * Held by reference as passed in; the adapter only reads it.
     */
    ArrayList<LeaveReportModel.Table> feedItemList;
    Calendar selectedDate = Calendar.getInstance();
    String sdate,edate,cdate,isok,processingid,classname;
    int cdays;
    View view;
    HomeworkAdapter homeworkAdapter;
    Retrofit.Builder builder=new Retrofit.Builder()
            .baseUrl("https://campus-portal.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit=builder.build();
    UserClient userClient=retrofit.create(UserClient.class);

    public StaffLeaveReportDetailAdapter(Context mContext, ArrayList<LeaveReportModel.Table> feedItemList) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;
    }

    @Override
    public StaffLeaveReportDetailAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_staffleave_report_adapter, null);
        StaffLeaveReportDetailAdapter.RecyclerViewHolder viewHolder = new StaffLeaveReportDetailAdapter.RecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final StaffLeaveReportDetailAdapter.RecyclerViewHolder holder, int position) {
        // String concatenation turns a null first or last name into the text "null" in the joined
        // name instead of failing.
        final LeaveReportModel.Table feedItem = feedItemList.get(position);
        String firstname = feedItem.getFirstname();
        String fname = feedItem.getLastname();
        String desname = firstname+" "+fname;
        String compname = feedItem.getDesignationname();
        String leave = feedItem.getLeave();
        String fromdate = feedItem.getFromdate();
        String todate = feedItem.getTodate();
        int days = feedItem.getDays();
        String reason = feedItem.getReason();
        String sanfrom = feedItem.getSanctionfromdate();
        String santo = feedItem.getSanctiontodate();
        String id = feedItem.getFK_LEAVEID();
        String file = String.valueOf(feedItem.getFile());
        String masterid = feedItem.getMasterid();
        String sanctioned = feedItem.getSanctioned();
        int sandays = feedItem.getSanctiondays();

        holder.tx_name.setText(desname);
        holder.tx_desig.setText(compname);
        holder.tx_leavetype.setText(leave);
        // The source dates must be year-month-day; a null or differently shaped value leaves its
        // field blank instead of throwing.
        String fromdateformate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", fromdate);
        String todateformate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", todate);
        String sanfromformate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", sanfrom);
        String santoformate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", santo);
        holder.tx_from.setText(fromdateformate);
        holder.tx_to.setText(todateformate);
        // Concatenating with "" turns the int into text; setText with a bare int would be taken as
        // a string resource id.
        holder.tx_days.setText(days+"");
        holder.tx_reason.setText(reason);
        holder.tx_sanfrom.setText(sanfromformate);
        holder.tx_santo.setText(santoformate);
        holder.sdays.setText(sandays+"");

        // matches takes a regex that must cover the whole string, so only exactly "1" or "2"
        // select the first two branches; "01" or " 1" fall to Pending, and a null sanctioned
        // throws NullPointerException.
        if (sanctioned.matches("1")){
            holder.tx_status.setText("Approved");
            holder.tx_status.setTextColor(Color.rgb(37,137,72));
        }else if(sanctioned.matches("2")){
            holder.tx_status.setText("Disapproved");
            holder.tx_status.setTextColor(Color.rgb(231,67,64));
        }else{
            holder.tx_status.setText("Pending");
            holder.tx_status.setTextColor(Color.rgb(51,93,199));
        }

    }




    @Override
    public int getItemCount() {

        // A null list is treated as empty.
        return (null != feedItemList ? feedItemList.size() : 0);

    }

    /**
     * Adds days to the current date and time in the default time zone and formats the result,
     * using the default locale of the one-argument SimpleDateFormat; -1 gives yesterday, and the
     * addition carries across month and year ends.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }
    /**
     * Holds one card's views; its constructor also refreshes the adapter's credential fields each
     * time a holder is created.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tx_name, tx_desig, tx_leavetype,tx_from,tx_to,tx_days,tx_reason,tx_sanfrom,tx_santo,tx_sandays,textfile,sdays;
        TextView tx_status;
        ImageView ok,notok;
        SharedPreferences sharedPreferences;
        CardView cardView;

        String classname;

        public RecyclerViewHolder(View view) {
            super(view);
            tx_name=view.findViewById(R.id.name);
            tx_desig=view.findViewById(R.id.design);
            tx_leavetype=view.findViewById(R.id.leavetype);
            tx_from=view.findViewById(R.id.from);
            tx_to=view.findViewById(R.id.to);
            tx_days=view.findViewById(R.id.days);
            tx_reason=view.findViewById(R.id.reason);
            tx_sanfrom=view.findViewById(R.id.sanfrom);
            tx_santo=view.findViewById(R.id.santo);
            tx_sandays=view.findViewById(R.id.sandays);
            ok=view.findViewById(R.id.tx_ok);
            notok=view.findViewById(R.id.tx_notok);
            cardView=view.findViewById(R.id.card);
            textfile=view.findViewById(R.id.tx_text);
            sdays=view.findViewById(R.id.id_days);
            tx_status=view.findViewById(R.id.id_status);

            // classname here is the holder's own field, which shadows the adapter's classname,
            // while accesstoken, sessionid and sectionid go to the adapter.
            sharedPreferences= mContext.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            classname = sharedPreferences.getString("classname", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            sectionid = sharedPreferences.getString("sectionid", "");
            classname = sharedPreferences.getString("classname", "");
        }
    }

    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {


        String parsed = "";
        // Null returns the empty string before any parser is built.
        if (inputDate == null) return parsed;
        SimpleDateFormat inputParser = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat outputParser = new SimpleDateFormat(outputFormat, Locale.getDefault());

        try {
            // A ParseException keeps the empty string, so a bad date shows as a blank field.
            parsed = outputParser.format(inputParser.parse(inputDate));
        } catch (ParseException pe) {
            Log.e("", "ParseException - dateFormat");
        }

        return parsed;
    }
}
