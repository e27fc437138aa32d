/*
 * Shows the circulars issued within a seven-day window that ends on a chosen date. The window
 * starts as the last seven days up to today. Tapping the date label opens a picker bounded by a
 * session-derived minimum and today, and picking a day moves todate to that day and fromdate to
 * seven days earlier. Pressing the button sends the session id and both dates to getcircular and
 * fills the RecyclerView with a new CircularAdapter when the reply has rows. The static helpers
 * format, parse and shift "yyyy-MM-dd" strings with SimpleDateFormat.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.CircularAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.CircularModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CircularFragment extends Fragment {
    /**
     * fromdate and todate are the request window, both held as date strings; mindate is the
     * picker's lower bound.
     */
    String fromdate ,todate, maxdate,mindate; long  mmindate;
    View view;
    private static final String TAG = "ims" ;
    SharedPreferences sharedPreferences;
    String accesstoken,sessionid;
    private RecyclerView recyclerView;
    CircularAdapter recyclerAdapter;
    ProgressBar progressBar;
    TextView textView; Button button;
    ImageView imageView; Boolean checkstatus;
    /**
     * Remembers the last picked day so the dialog reopens on it; it starts at the current moment.
     */
    Calendar selectedDate = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if(view==null){
            view =inflater.inflate(R.layout.circular_fragment,null);
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel",Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            recyclerView =view.findViewById(R.id.recylerviewcircular);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list has no adapter until the first fetch that returns rows.
            recyclerView.setAdapter(null);
            progressBar=(ProgressBar)view.findViewById(R.id.progressBarCircular);
            imageView=(ImageView)view.findViewById(R.id.iv_back_image_bir);
            // For example, on 3 Jan 2024 this gives "2023-12-27", and todate becomes "2024-01-03".
            fromdate = getCalculatedDate("yyyy-MM-dd", -7); // to start with  date
            todate = getCalculatedDate("yyyy-MM-dd", 0); // to end with  date
            // Integer.parseInt throws on a non-numeric or empty sessionid, so this screen needs a
            // numeric session id; for "23" the minimum becomes "2024-04-07".
            mindate =("20" + (Integer.parseInt(sessionid) + 1)) + "-04-07";
            textView=(TextView)view.findViewById(R.id.tx_datepicker);
            textView.setText("    "+formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy",todate));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity)(Objects.requireNonNull(getActivity()))).onBackPressed();
                }
            });
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Calendar c = Calendar.getInstance();
                    String MIN_DATE = mindate;
                    // DateFromstring returns null if mindate does not parse.
                    Date dateMin = DateFromstring("yyyy-MM-dd",MIN_DATE);
                    Calendar calenderMin = Calendar.getInstance();
                    calenderMin.setTime(dateMin);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            // Month and day are not zero-padded, so 5 April 2024 gives "2024-4-5"
                            // and todate is sent in that form. The "yyyy-MM-dd" parsers still read
                            // single-digit fields, and fromdate comes back padded from
                            // getOwnCalculatedDate.
                            String dd =year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                            textView.setText("    "+formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy",dd));
                            todate = dd;
                            fromdate = getOwnCalculatedDate(dd, "yyyy-MM-dd", -7); // to start with  date
                            // monthOfYear is zero-based like Calendar.MONTH, so it is stored here
                            // without the +1.
                            selectedDate.set(year,monthOfYear,dayOfMonth);
                        }
                    }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.getDatePicker().setMinDate(calenderMin.getTimeInMillis());
                    // The maximum is the current time, so future days cannot be picked.
                    datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                    // The back key and touches outside the dialog don't dismiss it; only its own
                    // buttons do.
                    datePickerDialog.setCancelable(false);
                    datePickerDialog.setTitle("Select the date");
                    datePickerDialog.show();

                }
            });
            button=(Button)view.findViewById(R.id.bt_getcircular);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    progressBar.setVisibility(View.VISIBLE);
                    userClient.getcircular("Bearer " + accesstoken,sessionid,fromdate,todate).enqueue(new Callback<List<CircularModel>>() {
                        @Override
                        public void onResponse(@NonNull Call<List<CircularModel>> call, @NonNull Response<List<CircularModel>> response) {
                            // Both callbacks hide the bar before the attachment check, so it is
                            // hidden even when the fragment has been detached.
                            progressBar.setVisibility(View.GONE);
                            if (getActivity() == null) return;
                            List<CircularModel> work = response.body();
                            int strlen = work!=null ? work.size() : 0;
                            // A null body, an error status and an empty list all take the toast
                            // branch and leave any previous adapter on screen.
                            if(strlen >= 1) {
                                // A fresh adapter replaces the old one on each fetch instead of
                                // updating it.
                                recyclerAdapter = new CircularAdapter(getActivity(), work);
                                recyclerView.setAdapter(recyclerAdapter);
                            }
                            else{
                                Toast.makeText(getActivity(),"No Data Found",Toast.LENGTH_SHORT).show();
                            }
                        }
                        @Override
                        public void onFailure(@NonNull Call<List<CircularModel>> call, @NonNull Throwable t) {
                            progressBar.setVisibility(View.GONE);
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(),"Fail To Load Data",Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            });


        }
        return view;

    }
    /**
     * Reformats a date string from one pattern to another; for example "2024-01-03" becomes "03
     * Jan 2024" under an English default locale, because month names follow Locale.getDefault().
     * It returns an empty string if parsing fails, and the label then shows only the leading
     * spaces.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        Date parsed = null;
        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return outputDate;
    }
    /**
     * Parses the string with the given pattern and returns null instead of throwing when parsing
     * fails.
     */
    public static Date DateFromstring(String inputFormat, String inputDate) {
        Date parsed = null;
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());


        try {
            parsed = df_input.parse(inputDate);

        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return parsed;
    }
    /**
     * Field initialisers run at construction, before onCreateView, so userClient is ready when the
     * button is pressed.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://api.example/ver32/")
            .addConverterFactory( GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);


    /**
     * Shifts the current date by the given number of days. Adding to DAY_OF_YEAR carries across
     * month and year ends, and the formatter uses the default locale because none is passed.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }
    /**
     * Applies the same shift to a parsed date and returns the result in the same pattern, or null
     * if dateTime doesn't parse; for "2024-4-5" and -7 it returns "2024-03-29".
     */
    public static String getOwnCalculatedDate(String dateTime, String dateFormat, int dayOffset) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(dateFormat);
        try {
            cal.setTime(df.parse(dateTime));
            cal.add(Calendar.DAY_OF_YEAR, dayOffset);
            return df.format(cal.getTime());
        } catch (ParseException e) {
            Log.e("TAG", "Error in Parsing Date : " + e.getMessage());
            return null;
        }
    }

}
