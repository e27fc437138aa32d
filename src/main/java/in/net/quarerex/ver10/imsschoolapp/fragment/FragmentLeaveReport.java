/*
 * Shows a staff leave report that the user looks up either by a typed name or by a date range.
 * onCreateView builds everything once: it reads the login values from the "UserModel" preferences,
 * and wires a radio group that swaps the name row and the date row. It also sets up two date
 * pickers that write the shared sdate and edate strings, and a button that calls GetNameReport or
 * GetDateReport depending on the checked radio button. Both requests send the same five parameters
 * and differ only in the last flag, "N" or "D". On success, each replaces the RecyclerView's
 * adapter with a LeaveReportDetailAdapter over the returned rows.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.LeaveReportDetailAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.LeaveReportModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FragmentLeaveReport extends Fragment {

    View view;
    SharedPreferences sharedPreferences;
    TextView tx_enddate,tx_startdate,tx_name;
    String accesstoken,csdate,cdate,sdate,edate,sessionid,usertype,sectionid,classid,date,staffname;
    Bundle bundle;
    AddFragmentCallBackNew addFragmentCallBackNew;
    LinearLayout linear_date,linearname,Linear,Linear1;
    RadioGroup radioGroup;
    ArrayList<LeaveReportModel.Table> arrayList;
    private RecyclerView recyclerView;
    String allsub,criteria;
    ProgressBar progressBar;
    LeaveReportDetailAdapter adapter;
    RadioButton r1,r2;
    EditText editText;
    Button button;
    /**
     * Both date pickers share this Calendar. Each picker opens on the day last chosen in either
     * picker and stores its own choice here, so picking an end date changes where the start picker
     * next opens.
     */
    Calendar selectedDate = Calendar.getInstance();
    LeaveReportModel.Table tables[];
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The client is built once per fragment instance when the fields are initialised, and every
     * request goes through userClient. Its enqueued calls run off the main thread, and Retrofit
     * delivers their callbacks back on the Android main thread, so the callbacks may touch views
     * directly.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://api.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused. When the fragment is shown again from
        // the back stack, the inflation, preference reads and listener setup are skipped, and the
        // chosen dates and current results stay as they were.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_leave_report, null);
            // A missing key yields an empty string. An absent token therefore still produces a
            // "Bearer " header with nothing after it.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            sectionid = sharedPreferences.getString("sectionid", "");
            usertype = sharedPreferences.getString("usertype", "");

            // This cast throws ClassCastException if the host activity does not implement
            // AddFragmentCallBackNew.
            addFragmentCallBackNew = (AddFragmentCallBackNew) getActivity();
            linear_date = view.findViewById(R.id.linear_date);
            linearname = view.findViewById(R.id.linear_name);
            Linear = view.findViewById(R.id.linear);
            Linear1 = view.findViewById(R.id.linear1);
            editText = view.findViewById(R.id.editText);
            tx_enddate = view.findViewById(R.id.tx_enddate);
            tx_startdate = view.findViewById(R.id.tx_startdate);
            radioGroup = view.findViewById(R.id.radiogroup);
            r1 = view.findViewById(R.id.radiobutton1);
            r2 = view.findViewById(R.id.radiobutton2);
            // This check runs before the change listener below is attached, so it does not toggle
            // any visibility. Which row shows first depends on the layout itself.
            radioGroup.check(R.id.radiobutton1);
            button = view.findViewById(R.id.button2);
            recyclerView = view.findViewById(R.id.recylerview_noti);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(null);
            progressBar = view.findViewById(R.id.progressBarNoti);

            ImageView imageView = view.findViewById(R.id.iv_back_image_markattn);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) getActivity()).onBackPressed();
                }
            });

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Only one of the two input rows is visible at a time: the name row for
                    // radiobutton1 and the date row for radiobutton2.
                    switch(i) {
                        case R.id.radiobutton1:
                            linearname.setVisibility(View.VISIBLE);
                            linear_date.setVisibility(View.GONE);
                            break;
                        case R.id.radiobutton2:
                            linear_date.setVisibility(View.VISIBLE);
                            linearname.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
            });


            // Both ends of the range default to today (an offset of 0 days). The "yyyy-MM-dd" text
            // is reformatted to "dd MMM yyyy", which is a two-digit day, the default locale's
            // short month name and a four-digit year.
            csdate = getCalculatedDate("yyyy-MM-dd", 0);
            sdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", csdate);
            cdate = getCalculatedDate("yyyy-MM-dd", 0);
            edate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);
            tx_startdate.setText(sdate);
            tx_enddate.setText(edate);

            tx_startdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar mcurrentDate = Calendar.getInstance();
                    DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datepicker, int selectedyear,
                                              int selectedmonth, int selectedday) {

                            // DatePicker months are zero-based, hence the +1. Month and day are
                            // left unpadded, but the "yyyy-MM-dd" parse still accepts one-digit
                            // fields because a '-' delimiter follows them.
                            String date = selectedyear + "-" + (selectedmonth + 1) + "-"
                                    + selectedday;

                            // If parsing fails, sdate becomes an empty string, which is then both
                            // displayed and sent as the start date.
                            sdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", date);

                            tx_startdate.setText(sdate);

                            selectedDate.set(selectedyear,
                                    selectedmonth, selectedday);


                        }
                    }, selectedDate.get(Calendar.YEAR), selectedDate
                            .get(Calendar.MONTH), selectedDate
                            .get(Calendar.DAY_OF_MONTH));

                    // A non-cancelable dialog closes only through its own buttons, not through the
                    // back key or a touch outside it.
                    mDatePicker.setCancelable(false);
                    mDatePicker.setTitle("Select the date");
                    mDatePicker.show();
                }
            });

            tx_enddate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar mcurrentDate = Calendar.getInstance();
                    DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datepicker, int selectedyear,
                                              int selectedmonth, int selectedday) {

                            String date = selectedyear + "-" + (selectedmonth + 1) + "-"
                                    + selectedday;

                            // The same conversion as the start picker, writing edate instead; an
                            // empty string results if the parse fails.
                            edate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", date);

                            tx_enddate.setText(edate);

                            // This writes the same Calendar the start picker reads its opening
                            // date from.
                            selectedDate.set(selectedyear,
                                    selectedmonth, selectedday);


                        }
                    }, selectedDate.get(Calendar.YEAR), selectedDate
                            .get(Calendar.MONTH), selectedDate
                            .get(Calendar.DAY_OF_MONTH));

                    mDatePicker.setCancelable(false);
                    mDatePicker.setTitle("Select the date");
                    mDatePicker.show();
                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Old results are cleared before any check. An empty name, an error response
                    // or a "No Data Found" result therefore leaves the list blank instead of
                    // showing the previous report.
                    recyclerView.setAdapter(null);
                    staffname = editText.getText().toString();
                    if(r1.isChecked()){
                        recyclerView.setAdapter(null);
                        // Only an exactly empty string is rejected. Text made only of spaces
                        // passes and is sent as the name.
                        if (staffname.equals("")){
                            Toast.makeText(HomeActivity.context1, "Enter First name" , Toast.LENGTH_SHORT).show();
                            recyclerView.setAdapter(null);
                        }else {
                            progressBar.setVisibility(View.VISIBLE);
                            GetNameReport();
                        }
                    }else if(r2.isChecked()){
                        progressBar.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(null);
                        // A date-range search sends "-" in the name slot instead of whatever is
                        // typed.
                        staffname = "-";
                        GetDateReport();
                    }

                }
            });
        }
        return view;
    }

    private void GetNameReport() {
        // The name request sends the current sdate and edate display strings too, along with the
        // flag "N".
        Call<LeaveReportModel> call = userClient.getleavereport("Bearer " + accesstoken, staffname, sdate, edate, "N");
        call.enqueue(new Callback<LeaveReportModel>() {
            @Override
            public void onResponse(Call<LeaveReportModel> call, Response<LeaveReportModel> response) {
                // The progress bar is hidden on any HTTP response, including error codes. A
                // non-2xx response shows no message and leaves the list empty.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    LeaveReportModel leaveReportModel = response.body();
                    if (leaveReportModel != null) {
                        tables = leaveReportModel.getTable();
                        // Each response builds a fresh list and adapter rather than updating the
                        // old one, so the RecyclerView only ever shows the latest result.
                        if (tables.length > 0) {
                            arrayList = new ArrayList<LeaveReportModel.Table>();
                            arrayList.addAll(Arrays.asList(tables));
                            adapter = new LeaveReportDetailAdapter(getActivity(), arrayList);
                            recyclerView.setAdapter(adapter);
                        } else {
                            Toast.makeText(HomeActivity.context1, "No Data Found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(HomeActivity.context1, "Error !! Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LeaveReportModel> call, Throwable t) {
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void GetDateReport() {
        // This is the same request as the name lookup, except for the flag "D" and the "-" name
        // set by the button handler.
        Call<LeaveReportModel> call = userClient.getleavereport("Bearer " + accesstoken, staffname, sdate, edate,"D");
        call.enqueue(new Callback<LeaveReportModel>() {
            @Override
            public void onResponse(Call<LeaveReportModel> call, Response<LeaveReportModel> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    LeaveReportModel leaveReportModel = response.body();
                    if (leaveReportModel != null) {
                        tables = leaveReportModel.getTable();
                        if (tables.length > 0) {
                            arrayList = new ArrayList<LeaveReportModel.Table>();
                            arrayList.addAll(Arrays.asList(tables));
                            adapter = new LeaveReportDetailAdapter(getActivity(), arrayList);
                            recyclerView.setAdapter(adapter);
                        } else {
                            Toast.makeText(HomeActivity.context1, "No Data Found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(HomeActivity.context1, "Error !! Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LeaveReportModel> call, Throwable t) {
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Formats the current moment shifted by days, using the default-locale formatter. Adding to
     * DAY_OF_YEAR rolls across year boundaries, so days = 1 on the last day of a year gives the
     * first day of the next.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        Date d =new Date(cal.getTimeInMillis());

        return s.format(d);
    }

    /**
     * Parses dateString with inputFormat and re-emits it with outputFormat. For "yyyy-MM-dd" to
     * "dd MMM yyyy", the digits are reordered and the month number becomes its short name. On a
     * ParseException it logs and returns "", so callers never see an exception.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String dateString) {
        String date = "";
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try {
            date = outputDateFormat.format(inputDateFormat.parse(dateString));
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return date;
    }

    /**
     * Parses with the given pattern. It returns null, after logging, when the text does not match.
     */
    public static Date DateFromstring(String fulldateformat, String dateString) {

        SimpleDateFormat inputDateFormat = new SimpleDateFormat(fulldateformat, Locale.getDefault());

        Date date = null;
        try {

            date = inputDateFormat.parse(dateString);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return date;
    }
}
