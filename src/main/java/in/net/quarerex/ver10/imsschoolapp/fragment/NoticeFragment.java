/*
 * Shows a notice filter: a criteria spinner and, for Circular only, a start and end date pair
 * chosen through date dialogs. On first creation it reads session values from preferences and
 * seeds the start label with the first of April of a fixed year and the end label with today. Each
 * date label opens a DatePickerDialog that writes the chosen date back to its label and to the
 * shared selectedDate. The static helpers below do the date arithmetic and format conversion,
 * returning an empty string or null when parsing fails.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NoticeFragment extends Fragment {
    View view;
    Spinner spinner;
    TextView tx_startdate, tx_enddate;
    ImageView iv_back_notice;
    LinearLayout linear_date;
    Button button_getdetails;

    /**
     * Shared by both pickers, so the date last chosen in either dialog becomes the initial date of
     * the next one opened.
     */
    Calendar selectedDate = Calendar.getInstance();
    long timeInMilliseconds;

    /**
     * Year used for the pickers' earliest selectable day; it is parsed again on each click.
     */
    String year = "2016";
    String sdate, edate, csdate, cdate, minimumdate;
    String sectionid, classid, sessionid, accesstoken, allsub, date, notification;
    SharedPreferences sharedPreferences;
    String criteria;
    final UserClient userClient;

    Retrofit retrofit;
    /**
     * The field initialiser and the instance block run before the constructor body, so retrofit is
     * already built when userClient is created from it.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://campusportal.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());

    {
        retrofit = builder.build();
    }

    public NoticeFragment() {
        userClient = retrofit.create(UserClient.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Inflated without a parent and cached, so later onCreateView calls return it with the
            // spinner choice and date labels kept.
            view = inflater.inflate(R.layout.fragment_notice, null);

            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            sectionid = sharedPreferences.getString("sectionid", "");


            iv_back_notice = view.findViewById(R.id.iv_back_notice);
            spinner = view.findViewById(R.id.spinner);
            tx_startdate = view.findViewById(R.id.tx_startdate);
            tx_enddate = view.findViewById(R.id.tx_enddate);
            button_getdetails = view.findViewById(R.id.button_getdetails);
            linear_date = view.findViewById(R.id.linear_date);


            /********************** Click Goes To Back ************************************/

            iv_back_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });

            // Position 0 is the placeholder prompt. Only position 1, Circular, shows the date row,
            // and every other choice hides it.
            String[] items = new String[]{"Select Criteria", "Circular", "Holiday", "Exam Schedule", "PTM Schedule", "Activity / Event", "Sample Paper"};
            List<String> list = new ArrayList<>(Arrays.asList(items));

            ArrayAdapter adapter = new ArrayAdapter(HomeActivity.context1, R.layout.spinner_layout, list);
            adapter.setDropDownViewResource(R.layout.spinner_layout);

            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        linear_date.setVisibility(View.GONE);

                    } else if (position == 1) {
                        linear_date.setVisibility(View.VISIBLE);
                    }
                    else {
                        linear_date.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

    // cdate is today in yyyy-MM-dd, and csdate is one month before the first of May of the year
    // fixed in getCalculatedStartDate, which is the first of April. Both are converted to the dd
    // MMM yyyy label form, and minimumdate equals sdate at this point.
    cdate = getCalculatedDate("yyyy-MM-dd", 0);
    csdate=getCalculatedStartDate("yyyy-MM-dd",-1);
    sdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", csdate);
    minimumdate=formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", csdate);
    edate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);

    tx_startdate.setText(sdate);
    tx_enddate.setText(edate);

        /************************************** Start Date Selection*************************************/

    tx_startdate.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Calendar month index 4 is May, so set followed by add(-1) gives the first of April
            // of year. The time of day stays at the current time, and that instant becomes the
            // picker's earliest selectable day.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Integer.parseInt(year),4,1);
            calendar.add(Calendar.MONTH, -1);

            timeInMilliseconds = calendar.getTimeInMillis();
            DatePickerDialog datePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // onDateSet's month is zero-based, hence the +1. The string is not
                    // zero-padded, but SimpleDateFormat's numeric fields still parse single digits
                    // against yyyy-MM-dd.
                    String selecteddate = year + "-" + (month + 1) + "-" + dayOfMonth;
                    sdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", selecteddate);
                    tx_startdate.setText(sdate);
                    // Remembered so that the next dialog opened, start or end, shows this day
                    // first.
                    selectedDate.set(year, month, dayOfMonth);
                }
            },
                    selectedDate.get(Calendar.YEAR),
                    selectedDate.get(Calendar.MONTH),
                    selectedDate.get(Calendar.DAY_OF_MONTH));
            datePicker.getDatePicker().setMinDate(timeInMilliseconds);
            datePicker.setCancelable(false);
            datePicker.setTitle("Select the date");
            datePicker.show();
        }
    });

        /************************************** End Date Selection*************************************/

    tx_enddate.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The end picker uses the same fixed earliest day as the start picker.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Integer.parseInt(year),4,1);
            calendar.add(Calendar.MONTH, -1);

            timeInMilliseconds = calendar.getTimeInMillis();
            DatePickerDialog datePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    String selecteddate = year + "-" + (month + 1) + "-" + dayOfMonth;
                    // Only edate and its label change; sdate keeps its value.
                    edate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", selecteddate);
                    tx_enddate.setText(edate);
                    selectedDate.set(year, month, dayOfMonth);
                }
            },
                    selectedDate.get(Calendar.YEAR),
                    selectedDate.get(Calendar.MONTH),
                    selectedDate.get(Calendar.DAY_OF_MONTH));
            datePicker.getDatePicker().setMinDate(timeInMilliseconds);
            datePicker.setCancelable(false);
            datePicker.setTitle("Select the date");
            datePicker.show();
        }
    });


}

return view;
    }


    /************************************** Get today's date shifted by the given days, in the given format **************************/

    public static String getCalculatedDate(String dateFormat, int days) {
        // Adding to DAY_OF_YEAR rolls over into other months and years as needed, so 0 gives today
        // and -1 yesterday. The pattern is applied in the default locale.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        String newDate = s.format(new Date(cal.getTimeInMillis()));
        return newDate;
    }

    /************************************* Get 1 May 2019 shifted by the given months, in the given format ************************/

    public static String getCalculatedStartDate(String dateFormat, int month) {
        Calendar cal = Calendar.getInstance();
        // Month index 4 is May. Only the date fields are replaced, so the time of day stays at the
        // current time before month months are added.
        cal.set(2019,4,1);
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.MONTH, month);
        String newDate = s.format(new Date(cal.getTimeInMillis()));
        return newDate;
    }

    /************************************* Convert a date String from one Format to another ****************************/

    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        // On a ParseException the message is logged and the initial empty string is returned, so
        // callers receive "" rather than an exception.
        String outputDate = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat newFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());

        try {
            Date myDate = dateFormat.parse(inputDate);
            outputDate = newFormat.format(myDate);
        } catch (ParseException ignored) {
            Log.e("", "ParseException - dateFormat");
        }
        return outputDate;
    }

    /************************************* Create Date from any String in any Format *************************/

    public static Date DateFromstring(String inputFormat, String inputDate) {
        // Returns null when parsing fails, so callers have to handle a missing date.
        SimpleDateFormat dateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
        Date myDate = null;
            try {
            myDate = dateFormat.parse(inputDate);
        } catch (ParseException ignored) {
            Log.e("", "ParseException - dateFormat");
        }
        return myDate;
    }


}
