/*
 * Shows staff leave requests in a RecyclerView and lets the user approve or disapprove pending
 * ones through a remote call. Each bind turns the request dates from yyyy-MM-dd into dd MMM yyyy
 * and counts the days between them, ends included, with daysinfo. It then picks the row's state
 * from the sanctioned code: "1" and "2" show a fixed Approved or Disapproved label with the stored
 * sanction values, and any other value shows two buttons. Each button opens a confirmation dialog
 * whose Yes sends staffleave through the client built in the constructor. The two requests differ
 * only in their status argument. The token and session id come from shared preferences, copied
 * into adapter fields whenever a view holder is constructed.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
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
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LeaveReportDetailAdapter extends RecyclerView.Adapter<LeaveReportDetailAdapter.RecyclerViewHolder> {
    Context mContext;
    ArrayList<LeaveReportModel.Table> feedItemList;
    HomeworkAdapter homeworkAdapter;
    /**
     * sessionid and sectionid are filled by the holder constructor, not by bind. name is rewritten
     * on every bind, so click handlers use a per-row copy instead.
     */
    String name,sectionid,sessionid;
    String classname;
    String cdate,sdate,edate;
    View view;
    int cdays;
    String isok;
    String processingid;
    /**
     * Refreshed from shared preferences by each new view holder and sent as a Bearer token on
     * every staffleave call. It falls back to an empty string when the key is absent.
     */
    String accesstoken;
    Retrofit.Builder builder;
    Retrofit retrofit;
    UserClient userClient;

    Calendar selectedDate = Calendar.getInstance();
    public LeaveReportDetailAdapter(Context mContext, ArrayList<LeaveReportModel.Table> feedItemList) {
        this.mContext = mContext;
        this.feedItemList = feedItemList;
        // One Retrofit client is built per adapter, decoding bodies with Gson. userClient is
        // reused by every approve and cancel request from all rows.
        builder = new Retrofit.Builder()
                .baseUrl("https://leaveapp.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_leave_report_adapter, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {

        final LeaveReportModel.Table feedItem = feedItemList.get(position);

        name = feedItem.getFirstname()+" "+feedItem.getLastname();
        String designationname = feedItem.getDesignationname();
        final String leave = feedItem.getLeave();
        // A null or unparseable date comes back as an empty string rather than an exception.
        final String from=formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",feedItem.getFromdate());
        final String to=formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",feedItem.getTodate());
        final int days = feedItem.getDays();
        final String reason = feedItem.getReason();
        String sanctionfromdate=formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",feedItem.getSanctionfromdate());
        String sanctiontodate=formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",feedItem.getSanctiontodate());
        final String leaveid = feedItem.getFK_LEAVEID();
        final Boolean isfile= feedItem.getFile();
        final String masterid=feedItem.getMasterid();
        final String staffid=feedItem.getStaffid();
        final String sanctioned=feedItem.getSanctioned();
        final int sanctiondays=feedItem.getSanctiondays();



        holder.tx_name.setText(name);
        holder.tx_desig.setText(designationname);
        holder.tx_leavetype.setText(leave);
        holder.tx_from.setText(from);
        holder.tx_to.setText(to);
        holder.tx_days.setText(""+days);
        holder.tx_reason.setText(reason);
        // isfile is unboxed here. When true, the count is the number of comma-separated entries in
        // the type name, so three entries show 3, and the count replaces the plain text link. When
        // false, only the count view is hidden.
        if(isfile){
            int attachfiles=feedItem.getTypeName().split(",").length;
            holder.textfile.setVisibility(View.GONE);
            holder.textattach.setVisibility(View.VISIBLE);
            holder.textattach.setText(""+attachfiles);
        }else {
            holder.textattach.setVisibility(View.GONE);
        }

        // Opens the teacher report dialog layout, which closes through its cancel icon or by
        // touching outside.
        holder.textfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final android.app.AlertDialog alertDialog=new AlertDialog.Builder(mContext).create();
                LayoutInflater inflater=LayoutInflater.from(mContext);
                View v1=inflater.inflate(R.layout.dialog_teacher_report,null);
                alertDialog.setView(v1);
                TextView text=v1.findViewById(R.id.tx_texthw);
                ImageView imageView=v1.findViewById(R.id.image_canceltreprt);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        });

        holder.textattach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image paths arrive as one comma-separated string. Each entry becomes one
                // cell of a three-column grid in the dialog.
                String [] homeworkfile=feedItem.getImagePath().split(",");

                final android.app.AlertDialog alertDialog=new AlertDialog.Builder(mContext).create();
                LayoutInflater inflater=LayoutInflater.from(mContext);
                View v1=inflater.inflate(R.layout.dialog_teacher_report,null);
                alertDialog.setView(v1);
                TextView text=v1.findViewById(R.id.tx_texthw);
                ImageView imageView=v1.findViewById(R.id.image_canceltreprt);
                RecyclerView recyclerView = v1.findViewById(R.id.recylerviewthomework);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
                recyclerView.setAdapter(new TeacherReportFileAttachAdapter(mContext,homeworkfile));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        });

        // Today's date in yyyy-MM-dd form, taken from the device clock on each bind.
        cdate = getCalculatedDate("yyyy-MM-dd", 0);

        // from and to are already in dd MMM yyyy form, so this round trip keeps the text. An empty
        // or unparseable value comes out as an empty string.
        sdate = formateDateFromstring("dd MMM yyyy", "dd MMM yyyy", from);
        edate = formateDateFromstring("dd MMM yyyy", "dd MMM yyyy", to);

        // Pending rows show the requested span and its counted days as the proposed sanction. The
        // decided branches below overwrite these with the stored sanction dates and days.
        holder.tx_sanfrom.setText(sdate);
        holder.tx_santo.setText(edate);
        // daysinfo writes its result into the shared cdays field instead of returning it, so cdays
        // must be read right after this call. If either date fails to parse, cdays keeps the value
        // left by an earlier row.
        daysinfo(sdate,edate);
        holder.sdays.setText(""+cdays);

        // keep this row's values; the adapter fields are overwritten when other rows bind
        final String rowName = name;
        final String rowSdate = sdate;
        final String rowEdate = edate;
        final int rowCdays = cdays;

        Log.i("approvalornot",sanctioned);
        // matches needs the whole string to equal "1". Values such as "01" or " 1" fall through to
        // the pending branch, and so do codes other than "1" and "2".
        if(sanctioned.matches("1"))
        {
            holder.r1.setVisibility(View.GONE);
            holder.r2.setVisibility(View.GONE);
            holder.tx_app.setVisibility(View.VISIBLE);
            holder.tx_app.setText("Approved");
            holder.tx_app.setBackgroundColor(Color.rgb(37, 137, 72));
            holder.tx_sanfrom.setText(sanctionfromdate);
            holder.tx_santo.setText(sanctiontodate);
            holder.sdays.setText(""+sanctiondays);

        }
        else if (sanctioned.matches("2")) {
            holder.r1.setVisibility(View.GONE);
            holder.r2.setVisibility(View.GONE);
            holder.tx_app.setVisibility(View.VISIBLE);
            holder.tx_app.setText("Disapproved");
            holder.tx_app.setBackgroundColor(Color.rgb(231, 67, 64));
            holder.tx_sanfrom.setText(sanctionfromdate);
            holder.tx_santo.setText(sanctiontodate);
            holder.sdays.setText(""+sanctiondays);

        }else{

            // Pending request: the decision label is hidden and both buttons are shown. Click
            // listeners are attached only in this branch.
            holder.tx_app.setVisibility(View.GONE);
            holder.r1.setVisibility(View.VISIBLE);
            holder.r2.setVisibility(View.VISIBLE);
            holder.r1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.r1.isSelected();
                    // The backgrounds mark the chosen side before the dialog is answered.
                    // Answering No does not reset them.
                    holder.r1.setBackgroundResource(R.drawable.received);
                    holder.r2.setBackgroundResource(R.drawable.notreceive);

                    final AlertDialog alertDialog = new AlertDialog.Builder(
                            mContext).create();

                    // Setting Dialog Title
                    alertDialog.setTitle("Sanction ");

                    // Setting Dialog Message
                    alertDialog.setMessage("You are about to approve the leave application of"+" "+rowName+" "+"!");

                    // Setting OK Button
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Approves with status "1" in the eleventh argument, the same code
                            // bind reads as Approved. from and to are sent in dd MMM yyyy display
                            // form, and the sanction span uses this row's captured dates and day
                            // count. The list is not refreshed after the reply, so the row keeps
                            // its buttons until it is bound again with new data.
                            userClient.staffleave("Bearer "+accesstoken,masterid,sessionid,staffid,leaveid,from,to,days,"1",reason,"1",rowSdate,rowCdays,rowEdate,isfile,"U").enqueue(new Callback<Integer>() {
                                @Override
                                public void onResponse(Call<Integer> call, Response<Integer> response) {
                                    if(response.isSuccessful()){
                                        // The server returns 1 for a recorded approval and -1 when
                                        // one already exists for the date. Any other value is
                                        // reported as a failed sanction.
                                        int abc=response.body();
                                        if (abc==1){

                                            Toast.makeText(mContext, "you given approval "+"", Toast.LENGTH_SHORT).show();
                                        }
                                        else if(abc==-1){
                                            Toast.makeText(mContext, "you already given approval on this date", Toast.LENGTH_SHORT).show();
                                        }
                                        else {
                                            Toast.makeText(mContext, "Sanction fail", Toast.LENGTH_SHORT).show();}

                                    }else {
                                        Toast.makeText(mContext, "fail", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Integer> call, Throwable t) {
                                    // Network or conversion errors show the throwable's text.
                                    Toast.makeText(mContext, ""+t, Toast.LENGTH_SHORT).show();

                                }
                            });


                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();

                        }
                    });

                    // Showing Alert Message
                    alertDialog.setCancelable(false);
                    // The dialog is not cancelable, so it closes only through Yes, which leaves it
                    // to close by default, or through No.
                    alertDialog.show();

                }
            });

            holder.r2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    holder.r2.isSelected();
                    holder.r2.setBackgroundResource(R.drawable.notreceived);
                    holder.r1.setBackgroundResource(R.drawable.recei);

                    final AlertDialog alertDialog = new AlertDialog.Builder(
                            mContext).create();

                    // Setting Dialog Title
                    alertDialog.setTitle("Sanction");

                    // Setting Dialog Message
                    alertDialog.setMessage("You are about to cancel the leave application of"+" "+rowName+" "+"!");

                    // Setting OK Button
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Same request as the approve path except for status "2", which bind
                            // shows as Disapproved.
                            userClient.staffleave("Bearer "+accesstoken,masterid,sessionid,staffid,leaveid,from,to,days,"1",reason,"2",rowSdate,rowCdays,rowEdate,isfile,"U").enqueue(new Callback<Integer>() {
                                @Override
                                public void onResponse(Call<Integer> call, Response<Integer> response) {
                                    Log.i("sadaddadad",String.valueOf(response.body()));
                                    if(response.isSuccessful()){
                                        // Any non-null body counts as success here. The approve
                                        // path, by contrast, checks the returned code.
                                        if(response.body()!=null)
                                        {Toast.makeText(mContext, "you not given approval "+"", Toast.LENGTH_SHORT).show();
                                        }
                                        else {
                                            Toast.makeText(mContext, "Sanction fail", Toast.LENGTH_SHORT).show();}


                                    }else {
                                        Toast.makeText(mContext, "fail", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Integer> call, Throwable t) {
                                    Toast.makeText(mContext, ""+t, Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();

                        }
                    });

                    // Showing Alert Message
                    alertDialog.setCancelable(false);
                    alertDialog.show();

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Returns today shifted by days, in the given pattern and the default locale. A negative
     * offset goes back, so -1 gives yesterday.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }
    /**
     * Counts both end days: dates parsed two days apart give 2 + 1 = 3. TimeUnit.DAYS.convert
     * truncates, so a gap a few hours short of a full day counts one day fewer. On a parse
     * failure, including empty input, the exception is printed and cdays is left unchanged.
     */
    public void daysinfo(String fromdate,String todate){
        SimpleDateFormat myFormat = new SimpleDateFormat("dd MMM yyyy");
        try {

            Date date1 = myFormat.parse(fromdate);
            Date date2 = myFormat.parse(todate);
            long diff = date2.getTime() - date1.getTime();
            cdays=(int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)+1;

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses with the default locale and returns null when parsing fails, so callers must handle
     * null.
     */
    public static java.util.Date DateFromstring(String dateFormat, String date) {
        java.util.Date date1 = null;
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(dateFormat, Locale.getDefault());
        try {
            date1 = dateFormat1.parse(date);
        } catch (java.text.ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }

        return date1;
    }

    /**
     * Converts a date string between two patterns using the default locale. Null input and parse
     * failures both yield an empty string, so callers never see a ParseException.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate){

        java.util.Date parsed = null;
        String outputDate = "";
        if (inputDate == null) return outputDate;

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
     * Looks up the row's views. Its constructor also reloads the adapter's token, session and
     * section fields from preferences, so each holder refreshes them before its first bind.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tx_name,tx_desig,tx_leavetype,tx_from,tx_to,tx_days,tx_reason;
        TextView tx_sanfrom,tx_santo,tx_sandays;
        TextView textfile,textattach;
        Button r1,r2;
        TextView sdays,tx_app;
        RecyclerView recyclerView;
        SharedPreferences sharedPreferences;
        String classname;
        CardView cardView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            tx_name=itemView.findViewById(R.id.name);
            tx_desig=itemView.findViewById(R.id.design);
            tx_leavetype=itemView.findViewById(R.id.leavetype);
            tx_from=itemView.findViewById(R.id.from);
            tx_to=itemView.findViewById(R.id.to);
            tx_days=itemView.findViewById(R.id.days);
            tx_reason=itemView.findViewById(R.id.reason);
            tx_sanfrom=itemView.findViewById(R.id.sanfrom);
            tx_santo=itemView.findViewById(R.id.santo);
            tx_sandays=itemView.findViewById(R.id.sandays);
            textattach=itemView.findViewById(R.id.tx_attach);
            textfile=itemView.findViewById(R.id.tx_text);
            r1=itemView.findViewById(R.id.id_toggle1);
            r2=itemView.findViewById(R.id.toggleButton2);

            sdays=itemView.findViewById(R.id.id_days);
            recyclerView=itemView.findViewById(R.id.recylerviewhomework);
            cardView=itemView.findViewById(R.id.card);
            tx_app=itemView.findViewById(R.id.textapp);

            // accesstoken, sessionid and sectionid are the enclosing adapter's fields. classname
            // here is the holder's own field, which hides the adapter's field of the same name.
            sharedPreferences = mContext.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken=sharedPreferences.getString("accesstoken","");
            classname=sharedPreferences.getString("classname","");
            sessionid=sharedPreferences.getString("sessionid","");
            sectionid=sharedPreferences.getString("sectionid","");
            classname=sharedPreferences.getString("classname","");

        }
    }
}
