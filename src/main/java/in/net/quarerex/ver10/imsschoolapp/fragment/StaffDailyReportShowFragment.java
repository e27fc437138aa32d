/*
 * Shows a staff daily report list for one chosen day, fetched from a REST backend through Retrofit
 * and drawn in a single RecyclerView. The view is built once and reads the access token and
 * session id from the "UserModel" preferences. A date label starts at today and can be changed
 * with a date picker. Each of four toggle buttons starts its own asynchronous request using the
 * shared token, session id and label text, and swaps a different adapter onto the same list when
 * the response arrives. Each handler also sets all four button backgrounds, giving the tapped
 * button a distinct drawable.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.StaffDailyReportAdapter;
import in.net.quarerex.ver10.imsschoolapp.adapter.StaffDailyReportNotOkAdapter;
import in.net.quarerex.ver10.imsschoolapp.adapter.StaffDailyReportOkAdapter;
import in.net.quarerex.ver10.imsschoolapp.adapter.StaffNotokReportAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.StaffNotOkModel;
import in.net.quarerex.ver10.imsschoolapp.model.Staffdailyreport_model;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps all request and view state in instance fields, so callbacks from earlier taps write into
 * the same fields and list as later ones; whichever response arrives last decides what the list
 * shows.
 */
public class StaffDailyReportShowFragment extends Fragment {

    /**
     * Cached root view; onCreateView inflates and wires listeners only while this is null, so
     * returning to the fragment reuses the same widgets and listeners.
     */
    View view;
    TextView date;

    int countryid;
    Retrofit retrofit;
    UserClient userClient;

    /**
     * Read from preferences, with empty strings when the keys are missing; sessionid is sent with
     * every report request.
     */
    String sessionid,usertype;
    /**
     * Sent as a Bearer header on every request; when it is not stored it is empty, and the header
     * still reads "Bearer ".
     */
    String accesstoken;

    /**
     * cdate keeps today in yyyy-MM-dd form. sdate holds the label text in dd MMM yyyy form and is
     * the value passed as the date to each report request, so changing the label format changes
     * what the server receives.
     */
    String cdate,sdate;
    Button button,button2,button3,button4;

    String Staffname;

    /**
     * Last rows received by GetReport, GetOk or GetNotOk; each response overwrites them.
     */
    Staffdailyreport_model.Table[] tabless;
    ArrayList<Staffdailyreport_model.Table> arrayList;
    /**
     * Rows from the NotReceived request, handed to its adapter as the array itself rather than
     * copied into a list.
     */
    StaffNotOkModel.Table[] tables;

    Retrofit.Builder builder;

    /**
     * Tracks the last picked day so the date picker reopens on it; starts at the current time.
     */
    Calendar selectedDate = Calendar.getInstance();

    SharedPreferences sharedPreferences;

    int flag = 0;

    private RecyclerView recyclerView;

    /**
     * One adapter field per button; each response builds a new adapter and replaces whatever the
     * list currently holds.
     */
    StaffDailyReportAdapter adapter;
    StaffNotokReportAdapter adapter2;
    StaffDailyReportOkAdapter adapter3;
    StaffDailyReportNotOkAdapter adapter4;

    ProgressBar progressBar;

    ImageView imageView;

    Staffdailyreport_model work;
    Boolean ischecked=true;

    Dialog dialog;

    Drawable back;

    /**
     * Builds the Retrofit client in the constructor, so userClient is ready before onCreateView
     * sends the first request; response JSON is converted with Gson.
     */
    public StaffDailyReportShowFragment() {

        builder = new Retrofit.Builder()
                .baseUrl("https://app-backend.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());

        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and all setup run only on the first call; later calls return the cached view,
        // so preferences are read and getdetail runs once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.staff_dailyrep_show_fragment, container, false);

            /* Shared Preferences */
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            usertype = sharedPreferences.getString("usertype", "");
            // Defaults to 0 when unset.
            countryid = sharedPreferences.getInt("countryid", 0);

            // Starts before any button is tapped; its response fills Staffname asynchronously and
            // nothing here waits for it.
            getdetail();

            // Full-screen translucent dialog holding a progress bar layout; setCancelable(false)
            // below stops the back key from dismissing it while shown. requireNonNull throws if
            // the fragment has no activity.
            dialog = new Dialog(Objects.requireNonNull(getActivity()), android.R.style.Theme_Translucent_NoTitleBar);

            View view1 = LayoutInflater.from(getActivity()).inflate(
                    R.layout.dialog_fullscreen_progressbar, null);

            dialog.setContentView(view1);

            dialog.setCancelable(false);

            button =  (Button) view.findViewById(R.id.id_toggle);
            button2 =  (Button) view.findViewById(R.id.toggleButton2);
            button3 =  (Button) view.findViewById(R.id.id_toggle3);
            button4 =  (Button) view.findViewById(R.id.toggleButton4);

            recyclerView = view.findViewById(R.id.recylerviewbook);
            // The layout manager is set once; later requests only swap the adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            progressBar = view.findViewById(R.id.progressBaruploadimage);
            // Hidden at start; each response handler sets it to GONE again.
            progressBar.setVisibility(View.GONE);

            date = view.findViewById(R.id.id_date);
            imageView = view.findViewById(R.id.iv_back_image_markattn);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });

            // Offset 0 gives today, kept as yyyy-MM-dd in cdate and reformatted for the label,
            // with the month name taken from the device locale.
            String currendate = getCalculatedDate("yyyy-MM-dd", 0);
            this.cdate = currendate;
            this.sdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", currendate);
            date.setText(this.sdate);

            date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                    // DatePicker months are zero-based, hence month + 1. The parts
                                    // are not zero-padded: month index 2 and day 7 give "3" and
                                    // "7", which SimpleDateFormat still parses because numeric
                                    // fields accept fewer digits than the pattern.
                                    String dateString = year + "-" + (month + 1) + "-" + day;
                                    String d = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", dateString);
                                    sdate = d;
                                    date.setText(sdate);
                                    // Only the label and selectedDate change here; no request is
                                    // sent until a button is tapped.
                                    selectedDate.set(year, month, day);
                                }
                            },
                            selectedDate.get(Calendar.YEAR),
                            selectedDate.get(Calendar.MONTH),
                            selectedDate.get(Calendar.DAY_OF_MONTH));
                    // Non-cancelable, so it can only be closed through the dialog's own buttons.
                    dialog.setCancelable(false);
                    dialog.setTitle("Select the date");
                    dialog.show();
                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The request is only enqueued here, so the backgrounds change at once and the
                    // rows arrive later.
                    GetReport();

                    button.isSelected();
                    button.setBackgroundResource(R.drawable.received);

                    button2.setBackgroundResource(R.drawable.notreceive);
                    button3.setBackgroundResource(R.drawable.ok);
                    button4.setBackgroundResource(R.drawable.not);
                }
            });

            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses a different endpoint and model from the other three buttons.
                    NotReceived();

                    button2.isSelected();
                    button2.setBackgroundResource(R.drawable.notreceived);
                    button.setBackgroundResource(R.drawable.button);
                    button3.setBackgroundResource(R.drawable.ok);
                    button4.setBackgroundResource(R.drawable.not);
                }
            });

            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GetOk();

                    button3.isSelected();
                    button3.setBackgroundResource(R.drawable.okay);
                    button.setBackgroundResource(R.drawable.button);
                    button2.setBackgroundResource(R.drawable.notreceive);
                    button4.setBackgroundResource(R.drawable.not);
                }
            });

            button4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GetNotOk();

                    button4.isSelected();
                    button4.setBackgroundResource(R.drawable.notokay);
                    button3.setBackgroundResource(R.drawable.ok);
                    button.setBackgroundResource(R.drawable.button);
                    button2.setBackgroundResource(R.drawable.notreceive);
                }
            });

        }
        return view;

    }

    /**
     * Formats the current time shifted by the given days. Calendar.add carries across month and
     * year boundaries, so days = -1 on the first day of a year yields the last day of the previous
     * year. The pattern uses the default locale.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    private void getdetail(){
        Callback<UserDetailModel> callback=new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                // Retrofit's body() is null for non-success HTTP responses, so those leave
                // Staffname unchanged.
                UserDetailModel userDetailModel=response.body();

                if (userDetailModel!=null){

                    // Joined with one space; a null part shows up as the text "null" through
                    // string concatenation.
                    Staffname=userDetailModel.getStaff_FIRSTNAME()+" "+userDetailModel.getStaff_LASTNAME();
                }
            }

            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {
                // Shows the throwable's toString, which includes its class name and message.
                Toast.makeText(HomeActivity.context1, ""+t, Toast.LENGTH_SHORT).show();
            }
        };
        userClient.getuserdetails("Bearer " + accesstoken).enqueue(callback);
    }

    private void GetReport() {

        Callback<Staffdailyreport_model> callback = new Callback<Staffdailyreport_model>() {
            @Override
            public void onResponse(Call<Staffdailyreport_model> call, Response<Staffdailyreport_model> response) {
                // Hidden before the attach check, so the bar is updated even if the fragment has
                // left its activity.
                progressBar.setVisibility(View.GONE);
                // After detach getActivity() returns null; returning here keeps that null from
                // reaching the adapter and the toasts.
                if (getActivity() == null) {
                    return;
                }
                // Non-success responses fall through with no message and leave the previous list
                // in place.
                if (response.isSuccessful()) {
                    Staffdailyreport_model work = response.body();
                    if (work != null) {
                        tabless = work.getTable();
                        // An empty table removes the adapter, so rows from a previous button do
                        // not stay on screen.
                        if (tabless.length > 0) {
                            arrayList = new ArrayList<>();
                            // Copies the array into a fresh list for the adapter, replacing the
                            // shared arrayList field.
                            arrayList.addAll(Arrays.asList(tabless));
                            adapter = new StaffDailyReportAdapter(getActivity(), arrayList);
                            recyclerView.setAdapter(adapter);
                        } else {
                            recyclerView.setAdapter(null);
                            Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached when the status was successful but the body is null.
                        Toast.makeText(getActivity(), "Error !! Try Again", Toast.LENGTH_SHORT).show();
                    }
                }

            }
            @Override
            public void onFailure(Call<Staffdailyreport_model> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        };
        // Sends type "D" with sdate and sessionid; GetOk and GetNotOk send the same arguments and
        // differ only in the adapter that shows the rows.
        userClient.getreport("Bearer " + accesstoken,sdate,sessionid,"D").enqueue(callback);
    }

    private void GetOk() {

        Callback<Staffdailyreport_model> callback = new Callback<Staffdailyreport_model>() {
            @Override
            public void onResponse(Call<Staffdailyreport_model> call, Response<Staffdailyreport_model> response) {
                // Unlike GetReport there is no detach check here; messages go through
                // HomeActivity.context1 rather than the fragment's activity.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    Staffdailyreport_model work = response.body();
                    if (work != null) {
                        tabless = work.getTable();
                        if (tabless.length > 0) {
                            arrayList = new ArrayList<>();
                            arrayList.addAll(Arrays.asList(tabless));
                            adapter3 = new StaffDailyReportOkAdapter(getActivity(), arrayList);
                            recyclerView.setAdapter(adapter3);
                        } else {
                            recyclerView.setAdapter(null);
                            Toast.makeText(HomeActivity.context1, "No Data Found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(HomeActivity.context1, "Error !! Try Again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-success status gets a short "Fail" toast here, while GetReport shows
                    // nothing in that case.
                    Toast.makeText(HomeActivity.context1, "Fail", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Staffdailyreport_model> call, Throwable t) {
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        };
        userClient.getreport("Bearer " + accesstoken,sdate,sessionid,"D").enqueue(callback);
    }

    private void GetNotOk() {

        Callback<Staffdailyreport_model> callback = new Callback<Staffdailyreport_model>() {
            @Override
            public void onResponse(Call<Staffdailyreport_model> call, Response<Staffdailyreport_model> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    Staffdailyreport_model work = response.body();
                    if (work != null) {
                        tabless = work.getTable();
                        if (tabless.length > 0) {
                            arrayList = new ArrayList<>();
                            arrayList.addAll(Arrays.asList(tabless));
                            // Same flow as GetOk; only the adapter class differs.
                            adapter4 = new StaffDailyReportNotOkAdapter(getActivity(), arrayList);
                            recyclerView.setAdapter(adapter4);
                        } else {
                            recyclerView.setAdapter(null);
                            Toast.makeText(HomeActivity.context1, "No Data Found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(HomeActivity.context1, "Error !! Try Again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(HomeActivity.context1, "Fail", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Staffdailyreport_model> call, Throwable t) {
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        };
        userClient.getreport("Bearer " + accesstoken,sdate,sessionid,"D").enqueue(callback);
    }

    private void NotReceived() {

        Callback<StaffNotOkModel> callback = new Callback<StaffNotOkModel>() {
            @Override
            public void onResponse(Call<StaffNotOkModel> call, Response<StaffNotOkModel> response) {
                // body() is also null when the server returns a non-success status, so that case
                // clears the list and shows "No Data Found" as well.
                StaffNotOkModel notOkModel = response.body();
                progressBar.setVisibility(View.GONE);
                if (notOkModel != null) {
                    tables = notOkModel.getTable();
                    // The table array goes to the adapter with no length check, so an empty array
                    // gives an empty list rather than a toast.
                    adapter2 = new StaffNotokReportAdapter(getActivity(), tables);
                    recyclerView.setAdapter(adapter2);
                } else {
                    recyclerView.setAdapter(null);
                    Toast.makeText(HomeActivity.context1, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StaffNotOkModel> call, Throwable t) {
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        };
        // Uses the separate not-ok endpoint with type "N", again keyed by the label text and
        // session id.
        userClient.getnotokreport("Bearer " + accesstoken,sdate,sessionid,"N").enqueue(callback);

    }


    /**
     * Parses a date string in one pattern and prints it in another, both in the default locale;
     * returns "" when parsing fails, and callers put that value into the label and send it as the
     * request date.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate){

        String outputDate ="";
        SimpleDateFormat df_input =  new SimpleDateFormat( inputFormat, java.util.Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat( outputFormat, Locale.getDefault());
        try {
            // With yyyy-MM-dd in and dd MMM yyyy out, the result has a two-digit day, an
            // abbreviated month name in the device language and a four-digit year.
            outputDate = df_output.format(df_input.parse( inputDate ));
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }

        return outputDate;

    }
    /**
     * Parses with the given pattern in the default locale; returns null instead of throwing when
     * the text does not match, so callers must check for null.
     */
    public static Date DateFromstring(String inputFormat, String inputDate){

        Date outputDate =null;
        SimpleDateFormat df_input =  new SimpleDateFormat( inputFormat, java.util.Locale.getDefault());

        try {
            outputDate =  df_input.parse( inputDate );
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }

        return outputDate;

    }


}
