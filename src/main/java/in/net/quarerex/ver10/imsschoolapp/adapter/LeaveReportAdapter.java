/*
 * Lists leave records as rows showing a name and leave type, and tapping the leave type opens a
 * dialog with the full record. The dialog shows requested and sanctioned dates reformatted through
 * formateDateFromstring. When the record flags a file, it also lists attachment paths through a
 * HomeworkAdapter. The sanctioned start and end can be re-picked with date pickers, which write to
 * the shared fields sdate and edate. Both pickers open at, and update, one selectedDate calendar,
 * so each opens at the date last chosen anywhere in the adapter.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Rows come straight from the list given to the constructor, so the row count and content follow
 * that list as it stands.
 */
public class LeaveReportAdapter extends RecyclerView.Adapter<LeaveReportAdapter.RecyclerViewHolder> {
    UserClient userClient;
    Retrofit.Builder builder;
    Retrofit retrofit;
    Context mContext;
    String processingid;
    /**
     * Filled from the "UserModel" preferences each time a view holder is built, so every new
     * holder rereads them.
     */
    String sessionid, sectionid, classname, accesstoken;
    View view;
    ArrayList<LeaveReportModel.Table> feedItemList;
    /**
     * Inclusive day count set by daysinfo. From the 1st to the 3rd of a month it gives 2 days of
     * difference plus 1, which is 3.
     */
    int cdays;
    /**
     * Shared by every dialog this adapter opens; whichever dialog or picker wrote last decides
     * their value.
     */
    String sdate, edate;
    HomeworkAdapter homeworkAdapter;
    /**
     * One calendar for all pickers in all dialogs, starting at the moment the adapter was created.
     */
    Calendar selectedDate = Calendar.getInstance();


    public LeaveReportAdapter(Context mContext, ArrayList<LeaveReportModel.Table> feedItemList) {
        // One Retrofit client per adapter, with Gson converting JSON bodies, from which the
        // UserClient interface is turned into a callable service.
        builder = new Retrofit.Builder()
                .baseUrl("https://schoolportal.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
        this.mContext = mContext;
        this.feedItemList = feedItemList;

    }


    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflating with a null parent means the item root's layout params are not resolved
        // against the RecyclerView; the annotation only silences the lint warning about it.
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.item_lreport_adapter, null);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder recyclerViewHolder, final int i) {
        // Final so the click listener below captures this row's record rather than reading the
        // list again later.
        final LeaveReportModel.Table feedItem = feedItemList.get(i);
        final String name = feedItem.getFirstname() + " " + feedItem.getLastname();
        String type = feedItem.getLeave();
        String fromdate = feedItem.getFromdate();

        recyclerViewHolder.name.setText(name);
        recyclerViewHolder.type.setText(type);
        // Each tap builds a fresh dialog and inflates a fresh layout, so nothing from an earlier
        // dialog is reused except the adapter fields.
        recyclerViewHolder.type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View views = inflater.inflate(R.layout.dialog_leave_detail, null);
                alertDialog.setView(views);
                ImageView cimage = (ImageView) views.findViewById(R.id.cimage);
                TextView tx_name = (TextView) views.findViewById(R.id.name);
                TextView tx_design = (TextView) views.findViewById(R.id.design);
                TextView tx_leavetype = (TextView) views.findViewById(R.id.leavetype);
                TextView tx_from = (TextView) views.findViewById(R.id.from);
                TextView tx_to = (TextView) views.findViewById(R.id.to);
                TextView tx_days = (TextView) views.findViewById(R.id.days);
                TextView tx_reasoon = (TextView) views.findViewById(R.id.reason);
                TextView tx_sanfrom = (TextView) views.findViewById(R.id.sanfrom);
                TextView tx_santo = (TextView) views.findViewById(R.id.santo);
                TextView tx_sandays = (TextView) views.findViewById(R.id.sandays);
                RecyclerView recyclerViewhome = (RecyclerView) views.findViewById(R.id.recylerviewhomework);



                String  FullName = feedItem.getFirstname() + " " + feedItem.getLastname();
                String  Design = feedItem.getDesignationname();
                String  Leavetype = feedItem.getLeave();
                // Parses a yyyy-MM-dd value and prints the day, short month name and year, keeping
                // a leading and trailing space; month names follow the device locale, and a null
                // source gives an empty string.
                String  FromDate =formateDateFromstring("yyyy-MM-dd", " dd MMM yyyy ",feedItem.getFromdate());
                String  Todate = formateDateFromstring("yyyy-MM-dd", " dd MMM yyyy ",feedItem.getTodate());
                int  Days = feedItem.getDays();
                String  Reason = feedItem.getReason();
                String  SanFromDate = formateDateFromstring("yyyy-MM-dd", " dd MMM yyyy ", feedItem.getSanctionfromdate());
                String SanToDate = formateDateFromstring("yyyy-MM-dd", " dd MMM yyyy ",feedItem.getSanctiontodate());
                int  Days2 = feedItem.getSanctiondays();
                Boolean  isExist = feedItem.getFile();
                String imagepath = feedItem.getImagePath();

                // Only when the record flags a file is the image path split on commas, so
                // "a.jpg,b.jpg" gives two entries; otherwise the inner list gets no adapter and
                // shows nothing.
                if(isExist == true)
                {
                    String[] separated = imagepath.split(",");
                    homeworkAdapter = new HomeworkAdapter(mContext, separated);
                    recyclerViewhome.setAdapter(homeworkAdapter);
                }
                tx_name.setText(FullName);
                tx_design.setText(Design);
                tx_leavetype.setText(Leavetype);
                tx_from.setText(FromDate);
                tx_to.setText(Todate);
                tx_days.setText(String.valueOf(Days));
                tx_reasoon.setText(Reason);

                tx_sanfrom.setText(SanFromDate);
                // These seed sdate and edate before daysinfo runs; each is an empty string
                // whenever the helper cannot parse its input.
                sdate = formateDateFromstring("yyyy-MM-dd", "dd/MM/yyyy", SanFromDate);
                edate = formateDateFromstring("yyyy-MM-dd", "dd/MM/yyyy", SanToDate);

                tx_sanfrom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Calendar newCalendar=Calendar.getInstance();
                        DatePickerDialog tpicker_path =new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                // DatePicker months are zero-based, hence the plus one; day and
                                // month are not padded, so a string like year-3-5 is built, and it
                                // still parses because hyphens separate the numeric fields.
                                String date = year + "-" + (month + 1) + "-" + day;
                                sdate =formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", date);
                                tx_sanfrom.setText(sdate);
                                // Keeping the pick in the shared calendar makes the next picker,
                                // for either date, open on this day.
                                selectedDate.set(year, month, day);
                            }
                        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
                        // Back presses do not close the picker; only its own buttons do.
                        tpicker_path.setCancelable(false);
                        tpicker_path.setTitle("Select the date");
                        tpicker_path.show();
                    }
                });

                tx_santo.setText(SanToDate);
                tx_santo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Calendar newCalendar=Calendar.getInstance();
                        DatePickerDialog tpicker_path =new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                // Same steps as the start picker, but the result goes to edate and
                                // the end-date view.
                                String date1 = year + "-" + (month + 1) + "-" + day;
                                edate =formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", date1);
                                tx_santo.setText(edate);
                                selectedDate.set(year, month, day);
                            }
                        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
                        tpicker_path.setCancelable(false);
                        tpicker_path.setTitle("Select the date");
                        tpicker_path.show();
                    }
                });

                // The first argument is treated as the earlier date by daysinfo; its result lands
                // only in cdays, while the days shown below come from the record's sanctioned
                // days.
                daysinfo(sdate, edate);
                tx_sandays.setText(String.valueOf(Days2));

                AlertDialog dialog = alertDialog.create();
                dialog.show();
                // With cancel turned off, tapping outside or pressing back leaves the dialog open,
                // so the close image is the only way out.
                dialog.setCancelable(false);


                cimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog local is captured here, so this closes the dialog built by
                        // this tap.
                        dialog.dismiss();
                    }
                });
            }
        });






    }

    /**
     * Parses both strings with dd/MM/yyyy, converts the millisecond gap to whole days
     * (truncating), and adds one to count both ends. A reversed pair gives zero or less, for
     * example -2 plus 1 is -1. Any ParseException, including from an empty string, prints a stack
     * trace and leaves cdays at its previous value.
     */
    public void daysinfo(final String edate, final String sdate)
    {
        SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date dateBefore = null;

        try {
            dateBefore = myFormat.parse(edate);
            Date dateAfter = myFormat.parse(sdate);
            long difference = dateAfter.getTime() - dateBefore.getTime();
            cdays = (int) TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS)+1;

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return (null != feedItemList ? feedItemList.size() : 0);
    }




    /**
     * Not static so it can reach mContext and write the adapter's session fields.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView name, type;
        SharedPreferences sharedPreferences;

        String classname;

        public LinearLayout linearLayout1, linearLayout2, linearLayout3;

        public RecyclerViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            type = (TextView) view.findViewById(R.id.leavetype);

            // Missing keys fall back to empty strings.
            sharedPreferences = mContext.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            // classname here is the holder's own field, which hides the adapter field of the same
            // name, so the adapter's classname is not set by this.
            classname = sharedPreferences.getString("classname", "");

            sessionid = sharedPreferences.getString("sessionid", "");
            sectionid = sharedPreferences.getString("sectionid", "");
            classname = sharedPreferences.getString("classname", "");


        }
    }

    /**
     * Fresh formatters are built on every call, so no formatter state is shared between calls. A
     * null input returns an empty string at once, and a failed parse logs and also returns an
     * empty string, so callers always get a non-null result.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        Date parsed = null;
        String outputDate = "";
        if (inputDate == null) return outputDate;


        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());


        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);

        } catch (ParseException e) {
            // Logged under an empty tag with no detail of the input.
            Log.e("", "ParseException - dateFormat");
        }

        return outputDate;

    }
}
