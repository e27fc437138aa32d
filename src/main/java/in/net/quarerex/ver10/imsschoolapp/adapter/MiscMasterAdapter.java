/*
 * Shows a school's sundry bills as a list and lets staff edit or delete a bill that has no
 * collections yet. Each row is drawn from the table array of a MiscMasterAdapterModel. The row's
 * edit icon opens a form dialog and its delete icon opens a Yes/No alert. Both end in the same
 * Retrofit call, saveMiscMasterDetail, with action "U" or "D". On a successful response the
 * model's table is changed in place and the list is redrawn, so the rows match the server without
 * a reload. The fields startdate, enddate and the bill strings are shared scratch space: binding,
 * the date pickers and the dialogs all write them, so each save reads them just before sending.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.MiscMasterAdapterModel;
import in.net.quarerex.ver10.imsschoolapp.utility.ArcProgress;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MiscMasterAdapter  extends RecyclerView.Adapter<MiscMasterAdapter.RecyclerViewHolder>  {
    MiscMasterAdapter miscMasterAdapter;
    Context context;
    /**
     * Source of the rows: getItemCount and every bind read work.getTable(), and both save
     * callbacks edit this same model.
     */
    MiscMasterAdapterModel work;
    View view;
    /**
     * Copy of work.getTable() taken on each bind; the click listeners index into it by the bound
     * position.
     */
    MiscMasterAdapterModel.Table[] feeditemlist1;
    Dialog dialog;
    /**
     * Shared by both date pickers. A picker opens on the last date chosen in either one, or on
     * today before any choice is made.
     */
    Calendar selectedDate = Calendar.getInstance();
    String monthName;
    /**
     * Dates in display form, "dd MMM yyyy". Every bind and every picker overwrites them, and the
     * save paths read them.
     */
    String startdate,enddate;
    /**
     * Held in a field so the delete callback can dismiss the alert after the server accepts the
     * delete.
     */
    AlertDialog alertDialog;

    String billTitle="";
    String billDescription;
    String billAmount,billid,sessionid,staffId,mclassid,msectionid;
    String accesstoken;

    /**
     * One HTTP client per adapter, allowing 30 seconds each to connect, read and write a request.
     */
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    Retrofit.Builder builder = new Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://api.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();

    /**
     * Built once when the adapter is created; both save methods send through it.
     */
    UserClient userClient = retrofit.create(UserClient.class);


    /**
     * The access token is sent as a Bearer header. The session, staff, class and section ids go
     * unchanged with every save, so one adapter serves one class section.
     */
    public MiscMasterAdapter(Context context, MiscMasterAdapterModel work, String accesstoken,String sessionid,
                             String staffId,String mclassid,String msectionid) {
        this.context=context;
        this.work=work;
        this.accesstoken=accesstoken;
        this.sessionid = sessionid;
        this.staffId = staffId;
        this.mclassid=mclassid;
        this.msectionid=msectionid;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.misc_master_adapter_xml,null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Refetched from the model on every bind, so a table replaced by a delete shows up here at
        // the next bind.
        feeditemlist1 = work.getTable();

        holder.misc_master_title.setText(feeditemlist1[position].getMiscbilltitle());
        holder.misc_master_description.setText(feeditemlist1[position].getMiscbilldescription());
        holder.misc_master_amount.setText(feeditemlist1[position].getDueamount());
        holder.bill_id.setText(feeditemlist1[position].getMiscbillid());
        // Server dates arrive as yyyy-MM-dd and are shown as day, short month name and year in the
        // default locale. A value that fails to parse shows as empty text.
        startdate =  formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",feeditemlist1[position].getMiscbillstartdate());
        enddate =  formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",feeditemlist1[position].getMiscbillenddate());
        holder.misc_start_date.setText(startdate);
        holder.misc_end_date.setText(enddate);

        // Both counts must be integer strings or parseInt throws. With 40 students and 10
        // collections, the arc fills a quarter of its range.
        holder.arc_progress.setMax(Integer.parseInt(feeditemlist1[position].getStudentcount()));
        holder.arc_progress.setProgress(Integer.parseInt(feeditemlist1[position].getColectioncount()));

        holder.iv_delete_misc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bill with any collection recorded cannot be deleted; in that case the tap does
                // nothing.
                if(feeditemlist1[position].getColectioncount().equalsIgnoreCase("0")) {

                    // Kept in a field because deleteMiscMasterDetail dismisses it once the server
                    // answers.
                    alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.setTitle("Sundry");
                    alertDialog.setMessage("Are You Sure You Want To Delete Sundry");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {


                                    // The row's texts are read back at confirm time and sent with
                                    // the delete, along with the id that selects the bill.
                                    billTitle = holder.misc_master_title.getText().toString();
                                    billDescription = holder.misc_master_description.getText().toString();
                                    billAmount = holder.misc_master_amount.getText().toString();
                                    billid = holder.bill_id.getText().toString().trim();
                                    // dates of the tapped row, not of the row bound last
                                    startdate = holder.misc_start_date.getText().toString();
                                    enddate = holder.misc_end_date.getText().toString();
                                    deleteMiscMasterDetail(billid,
                                            startdate, enddate,
                                            billTitle, billDescription, billAmount, "D");
                                }
                            });

                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });

                    // Not cancelable, so only Yes or No closes it. After Yes it stays open until a
                    // delete succeeds.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            }
    });
        holder.iv_modify_misc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Same rule as delete: only a bill with no collections can be edited.
                if(feeditemlist1[position].getColectioncount().equalsIgnoreCase("0")) {
                    dialog = new Dialog(context);
                    dialog.setContentView(R.layout.misc_dealog_xml);
                    dialog.setCanceledOnTouchOutside(false);
                    // Hides any keyboard open on the tapped view's window before the dialog
                    // appears.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);

                    EditText et_misc_master_title = (EditText) dialog.findViewById(R.id.et_misc_master_title);
                    EditText et_misc_master_description = (EditText) dialog.findViewById(R.id.et_misc_master_description);
                    EditText et_misc_master_amount = (EditText) dialog.findViewById(R.id.et_misc_master_amount);
                    final TextView tv_misc_start_date = (TextView) dialog.findViewById(R.id.tv_misc_start_date);
                    final TextView tv_misc_end_date = (TextView) dialog.findViewById(R.id.tv_misc_end_date);
                    final TextView bill_idd = (TextView) dialog.findViewById(R.id.bill_idd);
                    Button cancelButton = (Button) dialog.findViewById(R.id.btn_CANCEL);
                    Button okButton = (Button) dialog.findViewById(R.id.btn_OK);
                    et_misc_master_title.setText(feeditemlist1[position].getMiscbilltitle());
                    et_misc_master_description.setText(feeditemlist1[position].getMiscbilldescription());
                    et_misc_master_amount.setText(feeditemlist1[position].getDueamount());
                    bill_idd.setText(feeditemlist1[position].getMiscbillid());
                    // dates of the tapped row, not of the row bound last
                    startdate = formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",feeditemlist1[position].getMiscbillstartdate());
                    enddate = formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",feeditemlist1[position].getMiscbillenddate());
                    tv_misc_start_date.setText(startdate);
                    tv_misc_end_date.setText(enddate);
                    // Puts each cursor at the end of the prefilled text.
                    et_misc_master_title.setSelection(et_misc_master_title.getText().length());
                    et_misc_master_description.setSelection(et_misc_master_description.getText().length());
                    et_misc_master_amount.setSelection(et_misc_master_amount.getText().length());

                    tv_misc_start_date.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DatePickerDialog dialog = new DatePickerDialog(context,
                                    new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker view, int year,
                                                              int month, int dayOfMonth) {
                                            // DatePicker months are zero-based, hence the +1:
                                            // picking March gives month 2, and the string carries
                                            // 3. The unpadded string still parses with yyyy-MM-dd.
                                            String date = year + "-" + (month + 1) + "-" + dayOfMonth;
                                            startdate = formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",date);
                                            SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
                                            monthName = month_date.format(selectedDate.getTime());
                                            tv_misc_start_date.setText(startdate);
                                            // Remembered so that the next picker, start or end,
                                            // opens on this date.
                                            selectedDate.set(year, month, dayOfMonth);

                                        }
                                    }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                                    selectedDate.get(Calendar.DATE));

                            dialog.setCancelable(false);
                            dialog.setTitle("Select the date");
                            dialog.show();
                        }
                    });

                    tv_misc_end_date.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            DatePickerDialog dialog = new DatePickerDialog(context,
                                    new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker view, int year,
                                                              int month, int dayOfMonth) {
                                            String date = year + "-" + (month + 1) + "-" + dayOfMonth;
                                            // Only enddate changes; startdate keeps whatever the
                                            // prefill or the start picker set.
                                            enddate = formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",date);
                                            SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
                                            monthName = month_date.format(selectedDate.getTime());
                                            tv_misc_end_date.setText(enddate);
                                            selectedDate.set(year, month, dayOfMonth);

                                        }
                                    }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                                    selectedDate.get(Calendar.DATE));

                            dialog.setCancelable(false);
                            dialog.setTitle("Select the date");
                            dialog.show();
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                            // Closes without a call, so edits typed into the fields are dropped
                            // and the row keeps its values.
                            dialog.dismiss();
                        }
                    });

                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The dates come from the shared fields rather than from the dialog's
                            // text views. The fields hold the same values once the prefill or a
                            // picker has run.
                            billTitle = et_misc_master_title.getText().toString();
                            billDescription = et_misc_master_description.getText().toString();
                            billAmount = et_misc_master_amount.getText().toString();
                            billid  = bill_idd.getText().toString().trim();
                            // The dialog stays open until the server answers with success, when
                            // updateMiscMasterDetail dismisses it.
                            updateMiscMasterDetail(billid,
                                    startdate, enddate,
                                    billTitle, billDescription, billAmount, "U");
                        }
                    });
                    dialog.show();

                }
            }
        });

    }

    /**
     * Replaces the bound copy and redraws every row. Rows are drawn from work, so callers change
     * the model first.
     */
    public void refresh(MiscMasterAdapterModel.Table[] work) {

        this.feeditemlist1 = work;
        notifyDataSetChanged();

    }
    @Override
    public int getItemCount() {
        // A null model gives an empty list; otherwise there is one row per table entry.
        if(work!=null){
            return work.getTable().length;
        }
        return 0;
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView misc_master_title,misc_master_description,misc_master_amount,
        misc_start_date,misc_end_date,bill_id;
        ImageView iv_delete_misc,iv_modify_misc;
        ArcProgress arc_progress;

        public RecyclerViewHolder(View view) {
            super(view);
            misc_master_title =view.findViewById(R.id.misc_master_title);
            misc_master_description =view.findViewById(R.id.misc_master_description);
            misc_master_amount =view.findViewById(R.id.misc_master_amount);
            misc_start_date =view.findViewById(R.id.misc_start_date);
            misc_end_date =view.findViewById(R.id.misc_end_date);
            bill_id =view.findViewById(R.id.bill_id);
            iv_delete_misc =view.findViewById(R.id.iv_delete_misc);
            iv_modify_misc =view.findViewById(R.id.iv_modify_misc);
            arc_progress =view.findViewById(R.id.arc_progress);
        }
    }
    /**
     * Reformats a date string from one SimpleDateFormat pattern to another in the default locale,
     * for example from yyyy-MM-dd to dd MMM yyyy and back. A string that does not parse is logged
     * and yields an empty string.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate){

        String outputDate="";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try {
            outputDate =df_output.format(df_input.parse(inputDate));
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }

        return outputDate;

    }

    /**
     * Sends an edit of one bill. On success it writes the same values into the matching model
     * entries and closes the edit dialog. Dates arrive in display form and are turned back into
     * yyyy-MM-dd for the model, so later binds can parse them again.
     */
    public void updateMiscMasterDetail(
            String billid, String startdate, String enddate,String misctitle,String miscdiscription,
            String miscamount,String action){
        Call<Integer> call = userClient.saveMiscMasterDetail("Bearer "+
                        accesstoken,
                billid, sessionid, staffId, mclassid, msectionid,
                startdate, enddate, startdate, misctitle,
                miscdiscription,  miscamount, action);
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, retrofit2.Response<Integer> response) {
                Log.i("fgdkljjkfsfmjksfjks", String.valueOf(response));
                // Non-2xx answers and network failures leave the model and the dialog as they are,
                // since onFailure does nothing.
                if(response.isSuccessful()){
                    // The saved values go into the model, which the rows are drawn from.
                    for (MiscMasterAdapterModel.Table bill : work.getTable()) {
                        // Every entry with this id is updated, not only the first.
                        if (bill.getMiscbillid().equals(billid)) {
                            bill.setMiscbilltitle(misctitle);
                            bill.setMiscbilldescription(miscdiscription);
                            bill.setDueamount(miscamount);
                            bill.setMiscbillstartdate(formateDateFromstring("dd MMM yyyy", "yyyy-MM-dd", startdate));
                            bill.setMiscbillenddate(formateDateFromstring("dd MMM yyyy", "yyyy-MM-dd", enddate));
                        }
                    }
                    refresh(feeditemlist1);
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

            }
        });

    }


    /**
     * Sends a delete of one bill through the same save endpoint with action "D". On success the
     * bill leaves the model and the alert closes.
     */
    public void deleteMiscMasterDetail(
            String billid, String startdate, String enddate,String misctitle,String miscdiscription,
            String miscamount,String action){
        Call<Integer> call = userClient.saveMiscMasterDetail("Bearer "+
                        accesstoken,
                billid, sessionid, staffId, mclassid, msectionid,
                startdate, enddate, startdate, misctitle,
                miscdiscription,  miscamount, action);
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, retrofit2.Response<Integer> response) {

                if(response.isSuccessful()){
                    // The deleted bill leaves the model, which the rows are drawn from.
                    List<MiscMasterAdapterModel.Table> left = new ArrayList<>();
                    // Keeps each entry whose id differs, so every entry with this id goes: with
                    // three bills and one match, two remain.
                    for (MiscMasterAdapterModel.Table bill : work.getTable()) {
                        if (!bill.getMiscbillid().equals(billid)) {
                            left.add(bill);
                        }
                    }
                    // A new, shorter array replaces the old one, so getItemCount drops by the
                    // number of entries removed.
                    work.setTable(left.toArray(new MiscMasterAdapterModel.Table[0]));
                    refresh(feeditemlist1);
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

            }
        });

    }
}
