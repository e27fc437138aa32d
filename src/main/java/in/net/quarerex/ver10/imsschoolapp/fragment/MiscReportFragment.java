/*
 * Shows a sundry collection report picked either by class section or by sundry title. Retrofit and
 * OkHttp clients are built once per fragment instance, and onCreateView inflates the layout only
 * once, loading the bearer token and session id from the "UserModel" preferences. getClassSection
 * and getMiscTitle fill the two spinners asynchronously, each with a placeholder at position 0.
 * The spinner listeners turn the chosen position into ids held in fields. The button then passes
 * those ids to getMiscReport, whose rows are bound to the RecyclerView through MiscReportAdapter.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.MiscReportAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.MiscReportModel;
import in.net.quarerex.ver10.imsschoolapp.model.MiscStudentModel;
import in.net.quarerex.ver10.imsschoolapp.model.StudentdetailModel;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MiscReportFragment extends Fragment {

    Button misc_get_report;
    RecyclerView misc_recylerview;
    RadioGroup radio_group;
    RadioButton radio_button_classSection, radio_button_sundryTitle;
    View view;
    /**
     * Mode flag set by the radio group: 0 means class-section mode and 1 means sundry-title mode.
     * The button reads it to choose which selected id to validate and which report type to
     * request.
     */
    int gpoup = 0;
    /**
     * cdate holds today's date as yyyy-MM-dd, and sdate holds the same day as dd MMM yyyy. sdate
     * is sent as both range bounds in the title and report requests.
     */
    String accesstoken, sessionid, usertype, sdate, edate, cdate;
    SharedPreferences sharedPreferences;
    AppCompatSpinner spinner_misc_class_section, spinner_misc_title;
    ImageView iv_back;
    TextView class_title;
    /**
     * Parallel arrays filled by getClassSection: index i of each describes the same class entry,
     * which appears at spinner position i + 1.
     */
    String[] classdata, classdataid, sectiondata, sectiondataid, startDate, endDate;
    /**
     * miscTitleDataId lines up with miscTitleData by index, offset by one from spinner positions
     * in the same way as the class arrays.
     */
    String[] miscTitleData, miscTitleDataId, miscvalidupto;


    /**
     * A value of 0 in classID, sectionID or miscTitleId means nothing is selected, and the button
     * refuses to request a report.
     */
    int classID;
    int sectionID;
    int miscTitleId;
    MiscStudentModel work1;
    ProgressBar progressBarlibSearch;
    List<StudentdetailModel> work;
    MiscReportModel reportModel;
    MiscReportModel.Table[] reportTable;
    in.net.quarerex.ver10.imsschoolapp.model.MiscStudentModel.Table[] feedItemList;
    UserDetailModel.Classlist[] classlists;
    MiscReportAdapter miscReportAdapter;


    /**
     * Each of the connect, read and write phases fails after 30 seconds, which reaches the
     * callbacks as onFailure.
     */
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS).build();
    /**
     * The Gson converter maps the JSON bodies onto the model classes named in the UserClient
     * calls.
     */
    Retrofit.Builder builder = new Retrofit.Builder().client(okHttpClient)
            .baseUrl("https://school-app.example/ver32/")

            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    /**
     * Every network call in this class goes through this proxy.
     */
    UserClient userClient = retrofit.create(UserClient.class);

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view means a fragment that comes back from the back stack keeps its
        // selections, its results and its listeners, and makes no new requests.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_misc_report, null);
            // A missing key yields an empty string, so requests then send "Bearer " with no token.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            usertype = sharedPreferences.getString("usertype", "");
            iv_back = view.findViewById(R.id.iv_back);
            class_title = view.findViewById(R.id.class_title);
            spinner_misc_class_section = view.findViewById(R.id.spinner_misc_class_section);
            spinner_misc_title = view.findViewById(R.id.spinner_misc_title);
            // Hidden at first because class-section mode is the default selected just below.
            spinner_misc_title.setVisibility(View.GONE);
            misc_get_report = view.findViewById(R.id.misc_get_report);
            progressBarlibSearch = view.findViewById(R.id.progressBarlibSearch);
            misc_recylerview = view.findViewById(R.id.misc_recylerview);

            radio_group = view.findViewById(R.id.radio_group);
            // The check is made before the listener is registered, so it does not fire a second
            // fetch on top of the two below.
            radio_group.check(R.id.radio_button_classSection);

            misc_recylerview.setLayoutManager(new LinearLayoutManager(getContext()));
            misc_recylerview.setAdapter(null);
            // Both lists are requested up front and arrive asynchronously, so a spinner stays
            // empty until its response is handled.
            getClassSection();
            getMiscTitle();
            radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radio_button_classSection:
                            // Each switch clears old results and refetches the list for the newly
                            // shown spinner.
                            gpoup = 0;
                            class_title.setText("Title");
                            spinner_misc_title.setVisibility(View.GONE);
                            spinner_misc_class_section.setVisibility(View.VISIBLE);
                            misc_recylerview.setAdapter(null);
                            getClassSection();
                            break;
                        case R.id.radio_button_sundryTitle:
                            gpoup = 1;
                            class_title.setText("Class");
                            spinner_misc_class_section.setVisibility(View.GONE);
                            spinner_misc_title.setVisibility(View.VISIBLE);
                            misc_recylerview.setAdapter(null);
                            getMiscTitle();
                            break;
                    }

                }
            });

            spinner_misc_class_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the placeholder added in getClassSection, so it resets the
                    // selection instead of indexing the arrays.
                    if (position == 0) {
                        classID = 0;
                        sectionID = 0;
                        misc_recylerview.setAdapter(null);

                    } else if (position > 0) {

                        // Adapter positions are shifted by the placeholder, so position 3 reads
                        // index 2. Integer.parseInt throws NumberFormatException if an id is not
                        // numeric.
                        classID = Integer.parseInt(classdataid[position - 1]);
                        sectionID = Integer.parseInt(sectiondataid[position - 1]);
                        misc_recylerview.setAdapter(null);
                        Log.i("fgfdgdfgfgdfg", classID + "  " + sectionID);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinner_misc_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        miscTitleId = 0;
                        misc_recylerview.setAdapter(null);
                    } else if (position > 0) {
                        miscTitleId = Integer.valueOf(miscTitleDataId[position - 1]);
                        misc_recylerview.setAdapter(null);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            misc_get_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Class mode checks only sectionID because the spinner listener always sets
                    // classID and sectionID together.
                    if (gpoup == 0) {
                        if (sectionID == 0) {
                            Toast.makeText(getContext(), "Please Select Class Section", Toast.LENGTH_SHORT).show();
                        } else {
                            // classID travels in getMiscReport's first parameter. Type "2" asks
                            // for the class-section report, and "typeClass" tells the adapter how
                            // to lay out rows.
                            getMiscReport(classID, sectionID, "2", "typeClass");

                        }

                    } else if (gpoup == 1) {

                        if (miscTitleId == 0) {
                            Toast.makeText(getContext(), "Please Select Sundry Title", Toast.LENGTH_SHORT).show();
                        } else {
                            // Title mode sends the title id with section 0 and type "1".
                            getMiscReport(miscTitleId, 0, "1", "typeTitle");
                        }
                    }

                }
            });

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pops synchronously, so the previous fragment is back before this click
                    // handler returns.
                    getFragmentManager().popBackStackImmediate();
                }
            });


            // An offset of 0 days gives today's date. It is then reformatted into the display form
            // used for the request dates.
            cdate = getCalculatedDate("yyyy-MM-dd", 0);
            sdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);
        }
        return view;
    }

    private void getClassSection() {
        // The token goes in the Authorization style header as "Bearer <token>".
        Call<UserDetailModel> call = userClient.getuserdetails("Bearer " + accesstoken);
        call.enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                Log.i("checkmiscclass", String.valueOf(response.body()));
                UserDetailModel body = response.body();
                // A null body, as on a non-2xx response, leaves the spinner as it was and shows no
                // message.
                if (body != null) {
                    classlists = body.getClasslist();
                    classdata = new String[classlists.length];
                    classdataid = new String[classlists.length];
                    sectiondata = new String[classlists.length];
                    sectiondataid = new String[classlists.length];

                    for (int i = 0; i < classlists.length; i++) {
                        classdata[i] = classlists[i].getClassSectionName();
                        sectiondata[i] = classlists[i].getSectionName();
                        classdataid[i] = classlists[i].getClassId();
                        sectiondataid[i] = classlists[i].getSectionId();
                    }
                    List<String> strings = new ArrayList<>();
                    // The placeholder at index 0 is why the selection listener subtracts 1 from
                    // the position.
                    strings.add("Select Class Section");
                    strings.addAll(Arrays.asList(classdata));
                    ArrayAdapter arrayAdapter = new ArrayAdapter(HomeActivity.context1, R.layout.spinner_layout, strings);
                    spinner_misc_class_section.setAdapter(arrayAdapter);
                }
            }

            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {
                // The fragment may be detached by the time the callback runs, and getActivity then
                // returns null.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Data Loading Error", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void getMiscTitle() {
        // sdate fills both date parameters. The "0", "0" and "D" arguments are passed unchanged to
        // the service.
        Call<MiscStudentModel> call = userClient.getMiscStudentDetails("Bearer " + accesstoken, sessionid, "0", "0", sdate, sdate,"D");
        call.enqueue(new Callback<MiscStudentModel>() {
            @Override
            public void onResponse(Call<MiscStudentModel> call, Response<MiscStudentModel> response) {
                if (response.isSuccessful()) {
                    work1 = response.body();
                    if (work1 != null) {
                        feedItemList = work1.getTable();
                        // A null table counts as size 0. An empty result keeps any adapter already
                        // on the spinner.
                        int size = feedItemList != null ? feedItemList.length : 0;
                        if (size > 0) {
                            miscTitleData = new String[feedItemList.length];
                            miscTitleDataId = new String[feedItemList.length];

                            for (int i = 0; i < feedItemList.length; i++) {
                                miscTitleData[i] = feedItemList[i].getMiscbilltitle();
                                miscTitleDataId[i] = feedItemList[i].getMiscbillid();
                            }
                            List<String> strings = new ArrayList<>();
                            strings.add("Select Title");
                            strings.addAll(Arrays.asList(miscTitleData));
                            ArrayAdapter arrayAdapter = new ArrayAdapter(HomeActivity.context1, R.layout.spinner_layout, strings);
                            spinner_misc_title.setAdapter(arrayAdapter);
                        }
                    }
                } else {
                    // Non-2xx responses show a toast, while transport failures in onFailure below
                    // are silently ignored.
                    Toast.makeText(HomeActivity.context1, " Data loading error ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MiscStudentModel> call, Throwable t) {

            }
        });
    }

    /**
     * The first parameter carries either a class id or a title id depending on the mode.
     * stringtype selects the report kind on the server, and str is handed to the adapter.
     */
    public void getMiscReport(int miscTitleId, int sectionID, String stringtype, String str) {
        Call<MiscReportModel> call = userClient.getMiscReport("Bearer " + accesstoken, sessionid, miscTitleId, sectionID, sdate, sdate, stringtype);

        call.enqueue(new Callback<MiscReportModel>() {
            @Override
            public void onResponse(Call<MiscReportModel> call, Response<MiscReportModel> response) {
                if (response.isSuccessful()) {
                    reportModel = response.body();
                    if (reportModel != null) {
                        reportTable = reportModel.getTable();
                        // A null or empty table shows the same toast as a null body. Non-2xx
                        // responses and transport failures show nothing.
                        int size = reportTable != null ? reportTable.length : 0;
                        if (size > 0) {
                            // A new adapter is built for each response and replaces the previous
                            // one.
                            miscReportAdapter = new MiscReportAdapter(getContext(), reportTable, str);
                            misc_recylerview.setAdapter(miscReportAdapter);

                        } else {
                            Toast.makeText(HomeActivity.context1, "Sundry Collection not Found", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(HomeActivity.context1, "Sundry Collection not Found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MiscReportModel> call, Throwable t) {

            }
        });

    }

    /**
     * Adds the day offset with Calendar, which rolls across month and year ends, so -1 gives
     * yesterday and 0 gives today. The formatter uses the default locale.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Parses inputDate with inputFormat and reformats it with outputFormat, both in the default
     * locale. On a ParseException it returns an empty string rather than throwing.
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

        }

        return outputDate;

    }

    /**
     * Returns null instead of throwing when inputDate does not match inputFormat.
     */
    public static Date DateFromstring(String inputFormat, String inputDate) {
        Date parsed = null;
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        try {
            parsed = df_input.parse(inputDate);

        } catch (ParseException e) {

        }

        return parsed;

    }

    /**
     * Swaps targetFragment into R.id.fragment_container under tag, adding it to the back stack
     * only when isBackStack is set. commitAllowingStateLoss lets the commit proceed even after the
     * activity has saved its state. Any exception, such as a null activity, is printed and
     * swallowed.
     */
    public void changeFragment(Fragment targetFragment, boolean isBackStack, String backStackString, String tag) {
        try {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, targetFragment, tag);
            if (isBackStack)
                transaction.addToBackStack(backStackString);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
