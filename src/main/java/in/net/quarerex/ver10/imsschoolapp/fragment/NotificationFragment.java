/*
 * Shows the signed-in user's notifications, fetched from a REST service through Retrofit, and
 * opens a detail screen when an eligible item is tapped. onCreateView reads the access token,
 * session, section and user type from the "UserModel" shared preferences and then branches. User
 * types "1" and "5" get filter controls loaded in a chain: getTitleName, then getsubject, then
 * getDetails. Every other user type loads straight through getnotidetails. The last fetched list
 * is kept in circular_models and read by the tap handler, which marks an unread item through
 * setisread before sendtofragment opens StudentHomeworkDeatilsFragment with a Bundle. The static
 * helpers build and reformat the date strings shown in the two date fields and sent with the
 * filter request.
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
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.StudentNotiAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.AssignmentTitleModel;
import in.net.quarerex.ver10.imsschoolapp.model.NotificationModel;
import in.net.quarerex.ver10.imsschoolapp.model.StudentNotiModel;
import in.net.quarerex.ver10.imsschoolapp.model.Sub_Noti_Model;
import in.net.quarerex.ver10.imsschoolapp.utility.RecyclerItemClickListener;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every network callback here writes its result into fields that the listeners set up in
 * onCreateView read later, so the fields act as the shared state between requests and taps.
 */
public class NotificationFragment extends Fragment {

    View view;
    SharedPreferences sharedPreferences;

    SwipeRefreshLayout swipeRefreshLayout;
    SwipeRefreshLayout swipeRefreshLayout1;
    private RecyclerView recyclerView;
    LinearLayout linear_date, linear_spinner, llll, ll;
    StudentNotiAdapter studentNotiAdapter;
    Retrofit.Builder builder;
    ImageView iv_back_image_fee, iv_back_staff;
    AddFragmentCallBackNew addFragmentCallBackNew;
    String usertype, sessionid, sectionid, cdate, date, accesstoken;
    List<StudentNotiModel> circular_models;
    ProgressBar progressBar;

    Retrofit retrofit;
    TextView tx_startdate, tx_enddate, tv_reporttype;
    Button button;
    /**
     * A single Calendar is used by both date pickers as their initial date, so a date picked in
     * one dialog becomes the starting date shown by the other.
     */
    Calendar selectedDate = Calendar.getInstance();
    long timeInMilliseconds;
    UserClient userClient;
    Session session;
    TextView txtnoti;
    Bundle bundle;
    String csdate, sdate, edate, minimumdate;
    /**
     * Holds the session year used to bound the date pickers; the initial value is replaced by the
     * session's current value in onCreateView before any picker can open.
     */
    String year = "2016";
    AppBarLayout appBarLayout;
    Spinner spinner1, spinner2, spinner3;
    String[] titlename, subjectdata;
    List<NotificationModel> work;
    /**
     * notification starts as "All" and allsub starts as null; both are sent with the filter
     * request, so allsub only gets a value once getsubject has loaded the subjects or spinner3
     * reports a selection.
     */
    String criteria, notification = "All", allsub, classid;
    String[] classdataid, consenttitle;


    /**
     * Each fragment instance builds its own Retrofit client, so userClient is ready before
     * onCreateView issues the first request.
     */
    public NotificationFragment() {
        builder = new Retrofit.Builder()
                .baseUrl("https://school-api.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached in a field, so when the fragment's view is recreated (for
        // example on returning from the back stack), the same view is returned without rebinding
        // listeners or fetching again.
        if (view == null) {
            view = inflater.inflate(R.layout.notification_fragment, null);
            // All four values default to an empty string when missing, so the usertype comparisons
            // below never see null, and requests would carry an empty token or ids.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            sectionid = sharedPreferences.getString("sectionid", "");
            usertype = sharedPreferences.getString("usertype", "");
            // The hosting activity must implement AddFragmentCallBackNew; otherwise this cast
            // throws ClassCastException, and sendtofragment depends on this reference.
            addFragmentCallBackNew = (AddFragmentCallBackNew) getActivity();

            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
            swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
            spinner1 = view.findViewById(R.id.spinner1);
            spinner2 = view.findViewById(R.id.spinner2);
            spinner3 = view.findViewById(R.id.spinner3);
            iv_back_image_fee = view.findViewById(R.id.iv_back_image_fee);
            linear_date = view.findViewById(R.id.linear_date);
            linear_spinner = view.findViewById(R.id.linear_spinner);
            ll = view.findViewById(R.id.ll);
            llll = view.findViewById(R.id.llll);
            tv_reporttype = view.findViewById(R.id.tv_reporttype);
            session = new Session(HomeActivity.context1);
            year = session.getcurrentSession();
            appBarLayout = view.findViewById(R.id.appbar);
            iv_back_staff = view.findViewById(R.id.iv_back_staff);
            tx_startdate = view.findViewById(R.id.tx_startdate);
            tx_enddate = view.findViewById(R.id.tx_enddate);
            button = view.findViewById(R.id.button2);
            txtnoti = view.findViewById(R.id.tx_noti_staff);
            recyclerView = view.findViewById(R.id.recylerview_noti);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list starts without an adapter, so nothing is shown until a fetch succeeds and
            // installs a StudentNotiAdapter.
            recyclerView.setAdapter(null);
            progressBar = view.findViewById(R.id.progressBarNoti);

            iv_back_image_fee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });

            iv_back_staff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });

            // cdate is today's date in yyyy-MM-dd format, and it becomes the default end of the
            // range.
            cdate = getCalculatedDate("yyyy-MM-dd", 0);
            // The start date is fixed by getCalculatedStartDate rather than taken from the current
            // date: month index 4 of 2019 minus one month gives "2019-04-01".
            csdate = getCalculatedStartDate("yyyy-MM-dd", -1);
            // Converts the stored yyyy-MM-dd strings to the display form; in an English locale
            // "2019-04-01" becomes "01 Apr 2019". The same display strings are what getDetails
            // sends to the server.
            sdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", csdate);
            minimumdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", csdate);
            edate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);
            tx_startdate.setText(sdate);
            tx_enddate.setText(edate);

            tx_startdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Calendar c = Calendar.getInstance();
                    // Calendar months are zero-based, so index 4 is May, and subtracting a month
                    // lands on the first of April. If year is not a number, parseInt throws
                    // NumberFormatException here.
                    c.set(Integer.parseInt(year), 4, 1);
                    c.add(Calendar.MONTH, -1); // Earliest selectable date: 1 April of the session year
                    timeInMilliseconds = c.getTimeInMillis();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int date) {

                            // DatePicker months are zero-based, hence the +1. Month and day are
                            // not zero-padded, but SimpleDateFormat still parses a single digit
                            // against MM or dd, so the reformat below succeeds.
                            String dateText = year + "-" + (month + 1) + "-" + date;

                            sdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", dateText);

                            tx_startdate.setText(sdate);
                            // Storing the pick makes the next dialog of either field open on this
                            // date.
                            selectedDate.set(year, month, date);
                        }
                    }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
                    // Only a lower bound is set, so any date from the session's April onward,
                    // including future dates, can be chosen, and the start may end up after the
                    // end.
                    datePickerDialog.getDatePicker().setMinDate(timeInMilliseconds);
                    datePickerDialog.setCancelable(false);
                    datePickerDialog.setTitle("Select the date");
                    datePickerDialog.show();
                }
            });

            tx_enddate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar c = Calendar.getInstance();
                    // Same lower bound as the start-date picker; the end date is not constrained
                    // to follow the chosen start date.
                    c.set(Integer.parseInt(year), 4, 1);
                    c.add(Calendar.MONTH, -1); // Earliest selectable date: 1 April of the session year
                    timeInMilliseconds = c.getTimeInMillis();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int date) {

                            String dateText = year + "-" + (month + 1) + "-" + date;

                            edate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", dateText);

                            tx_enddate.setText(edate);

                            // Updates the shared selectedDate as well, so reopening the start
                            // picker now begins at this end date.
                            selectedDate.set(year, month, date);


                        }
                    }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));


                    datePickerDialog.getDatePicker().setMinDate(timeInMilliseconds);
                    datePickerDialog.setCancelable(false);
                    datePickerDialog.setTitle("Select the date");
                    datePickerDialog.show();
                }
            });
            // Only these labels are shown, and no selection listener is attached to spinner1, so
            // the chosen criteria do not change what getDetails sends.
            String[] country = {"Select Criteria", "Upload Type", "Subject Wise", "Date Range Wise"};
            List<String> wordList = new ArrayList<String>(Arrays.asList(country));
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>
                    (HomeActivity.context1, R.layout.spinner_layout, wordList);
            spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_layout);
            spinner1.setAdapter(spinnerArrayAdapter);


            // The filter spinners are always made visible here, but their container linear_spinner
            // is hidden below for users outside types "1" and "5".
            spinner2.setVisibility(View.VISIBLE);
            spinner3.setVisibility(View.VISIBLE);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the adapter empties the list at once; it is refilled only if the
                    // request returns at least one item.
                    recyclerView.setAdapter(null);
                    getDetails();
                    // The refresh indicator is stopped right after the asynchronous call is
                    // queued, not when its response arrives.
                    swipeRefreshLayout.setRefreshing(false);

                }
            });


            // Types "1" and "5" get the filter UI and the criteria-based loader; the string
            // comparison is exact, so any other value, including the empty default, takes the else
            // branch.
            if (usertype.equals("1") || usertype.equals("5")) {
                linear_spinner.setVisibility(View.VISIBLE);
                tv_reporttype.setVisibility(View.VISIBLE);
                ll.setVisibility(View.VISIBLE);
                llll.setVisibility(View.GONE);
                // Starts the chain that fills spinner2, then spinner3, and then runs the first
                // getDetails; if any step fails or returns an empty list, the chain stops and the
                // list stays empty.
                getTitleName();
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getDetails();
                        // As with the button, this clears the spinner immediately while the fetch
                        // continues in the background.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            } else {
                linear_spinner.setVisibility(View.GONE);
                tv_reporttype.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                llll.setVisibility(View.VISIBLE);
                // Non-filter users load once here and again on each swipe, always with the same
                // fixed parameters.
                getnotidetails();
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getnotidetails();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }


            // Taps resolve against circular_models, the list last stored by getDetails or
            // getnotidetails, so position must match the adapter built from that same list.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(HomeActivity.context1, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Guards against taps before any successful load, or after a load that
                    // returned null or an empty list.
                    if (circular_models != null && circular_models.size() != 0) {

                        // Only items flagged as assignment, consent or circular open a detail
                        // screen; taps on items with all three flags at 0 are ignored.
                        if (circular_models.get(position).getIsassignment() != 0 || circular_models.get(position).getIsconsent() != 0 || circular_models.get(position).getIscircular() != 0) {

                            ((HomeActivity) Objects.requireNonNull(getActivity())).SetBottomNavigationVisibiltity(false);

                            int isread = circular_models.get(position).getIsread();


                            String pushtitle = circular_models.get(position).getPushtitle();
                            String filename = circular_models.get(position).getFilename();
                            String staffname = circular_models.get(position).getStaffname();

                            String entrydate = circular_models.get(position).getConsentstartdate();
                            // Server timestamps are expected in yyyy-MM-dd'T'HH:mm:ss form; if a
                            // value does not match, formateDateFromstring returns an empty string,
                            // and that is what the detail screen receives.
                            String sentdate = formateDateFromstring("yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy HH:mm", entrydate);

                            String enddate = circular_models.get(position).getConsentenddate();
                            String endate = formateDateFromstring("yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy", enddate);
                            String contitle = circular_models.get(position).getConsenttitle();
                            String condesc = circular_models.get(position).getConsentdescription();
                            String imagepath = circular_models.get(position).getImagePath();
                            Boolean isfile = circular_models.get(position).getIsfile();
                            String filetype = circular_models.get(position).getFiletype();
                            String concentid = circular_models.get(position).getConsentid();
                            String optype = circular_models.get(position).getOptiontype();
                            String opid = circular_models.get(position).getOptiontypeid();

                            int isass = circular_models.get(position).getIsassignment();
                            int isconsent = circular_models.get(position).getIsconsent();
                            int iscircular = circular_models.get(position).getIscircular();

                            // The bundle is kept in a field rather than a local because
                            // sendtofragment may run later from the setisread callback and reads
                            // whatever bundle the latest tap stored.
                            bundle = new Bundle();

                            bundle.putString("pushtitle", pushtitle);
                            bundle.putString("filename", filename);
                            bundle.putString("staffname", staffname);
                            bundle.putString("entrydate", sentdate);
                            bundle.putString("enddate", endate);
                            bundle.putString("contitle", contitle);
                            bundle.putString("condesc", condesc);
                            bundle.putString("filetype", filetype);
                            bundle.putString("imagepath", imagepath);
                            bundle.putInt("isassignment", isass);
                            bundle.putInt("isconsent", isconsent);
                            bundle.putInt("iscircular", iscircular);
                            bundle.putInt("position", position);
                            bundle.putBoolean("isfile", isfile);
                            bundle.putString("concentid", concentid);
                            bundle.putString("optype", optype);
                            bundle.putString("opid", opid);
                            bundle.putInt("isread", isread);

                            Log.i("werqwerwqrrqwerqr", isass + "__" + isconsent + "__" + iscircular + "__" + isread);
                            // Unread items are first reported to the server with a type code
                            // chosen by precedence: assignment gives "A", else circular gives "B",
                            // else "I" (the consent case). Already-read items open immediately
                            // without a request.
                            if (isread == 0) {
                                if (isass == 1) {
                                    setisread(concentid, "A", position);
                                } else if (iscircular == 1) {
                                    setisread(concentid, "B", position);
                                } else {
                                    setisread(concentid, "I", position);
                                }

                            } else {
                                sendtofragment();
                            }

                        }
                    }
                }
            }));

            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 is the "All" entry that getTitleName prepends, so other positions
                    // are shifted by one into titlename; position 2 maps to titlename[1].
                    if (i == 0) {
                        notification = "All";
                        recyclerView.setAdapter(null);
                    } else {
                        // Changing the filter only clears the list; new results are fetched when
                        // the button is pressed or the list is swiped.
                        notification = titlename[i - 1];
                        recyclerView.setAdapter(null);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Subjects have no prepended entry, so the spinner position indexes
                    // subjectdata directly.
                    allsub = subjectdata[i];

                    recyclerView.setAdapter(null);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        return view;
    }

    /**
     * Marks one notification as read on the server, then updates the local copy at pos and opens
     * the detail screen. The item is opened only on a successful response; on failure or an
     * unsuccessful status it is not opened.
     */
    private void setisread(String concentid, String opid, final int pos) {

        // Most arguments are fixed literals; only the token, section, session, item id and the
        // type code from the tap handler vary.
        Call<ResponseBody> call = userClient.setisrread("Bearer " + accesstoken, "0", sectionid, concentid, sessionid, true, "0", "-", true, opid);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Updates the in-memory model so the adapter shows the item as read without
                    // refetching; pos must still be valid in the current circular_models, which is
                    // replaced on every fetch.
                    circular_models.get(pos).setIsread(1);
                    studentNotiAdapter.notifyDataSetChanged();
                    // Opening happens after the read flag is stored, so returning to the list
                    // shows the item as read.
                    sendtofragment();
                } else {
                    Toast.makeText(HomeActivity.context1, " ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Opens the detail screen with the bundle built by the last tap; the true flag and the "St
     * Noti" tags are passed through to the activity's changeFragment.
     */
    private void sendtofragment() {

        StudentHomeworkDeatilsFragment fragment = new StudentHomeworkDeatilsFragment();
        fragment.setArguments(bundle);
        addFragmentCallBackNew.changeFragment(fragment, true, "St Noti", "St Noti");

    }

    /**
     * Loads notification title names into spinner2 and, only when that list is non-empty,
     * continues to getsubject; a null, empty or failed response stops the filter chain here.
     */
    private void getTitleName() {

        Call<List<Sub_Noti_Model>> call = userClient.getsub("Bearer " + accesstoken);
        call.enqueue(new Callback<List<Sub_Noti_Model>>() {
            @Override
            public void onResponse(Call<List<Sub_Noti_Model>> call, Response<List<Sub_Noti_Model>> response) {

                if (response.isSuccessful()) {
                    List<Sub_Noti_Model> ass = response.body();
                    if (ass != null) {
                        if (ass.size() != 0) {
                            titlename = new String[ass.size()];
                            for (int i = 0; i < ass.size(); i++) {
                                titlename[i] = ass.get(i).getTitleName();
                            }
                            List<String> SpinnerArray = new ArrayList<String>();
                            // "All" is added ahead of the server titles; it is also the value the
                            // notification field holds until another entry is picked.
                            SpinnerArray.add("All");
                            SpinnerArray.addAll(Arrays.asList(titlename));


                            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>
                                    (HomeActivity.context1, R.layout.spinner_layout, SpinnerArray);

                            spinner2.setAdapter(spinnerArrayAdapter);
                            // Subjects are requested only after the titles are in place, so
                            // getDetails later runs with both filters populated.
                            getsubject();


                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<List<Sub_Noti_Model>> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches notifications using the current filter state (allsub, notification, sdate and edate
     * in display format) and replaces circular_models with the response.
     */
    private void getDetails() {

        // The date strings go out in the "dd MMM yyyy" display form, so their month names follow
        // the device's default locale.
        Call<List<StudentNotiModel>> call = userClient.getcriteria("Bearer " + accesstoken, sessionid, "11", sectionid, "0", allsub, notification, sdate, edate, "S");
        call.enqueue(new Callback<List<StudentNotiModel>>() {
            @Override
            public void onResponse(Call<List<StudentNotiModel>> call, Response<List<StudentNotiModel>> response1) {
                Log.i("djskhfjkdsnfkj", String.valueOf(response1));
                // The progress bar is hidden on any response, including an error status, but stays
                // visible if the call fails, because onFailure does nothing.
                progressBar.setVisibility(View.GONE);
                // For an unsuccessful response body() is null, which also clears circular_models,
                // so later taps are ignored until a successful load.
                circular_models = response1.body();
                int count1 = circular_models != null ? circular_models.size() : 0;
                // An empty or null result leaves the previous adapter in place unless the caller
                // already cleared it; the button and the spinners clear it first.
                if (count1 >= 1) {
                    studentNotiAdapter = new StudentNotiAdapter(getActivity(), circular_models);
                    recyclerView.setAdapter(studentNotiAdapter);
                } else {
                    String noti = "No Record Found";
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), noti, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<StudentNotiModel>> call, Throwable t) {

            }
        });
    }



    /**
     * Loads the subject list into spinner3, selects the first subject as the filter, and triggers
     * the first criteria fetch; with an empty list, allsub is left unchanged and no fetch is made.
     */
    private void getsubject() {

        Call<List<AssignmentTitleModel>> call = userClient.getsubjecttitle("Bearer " + accesstoken, sessionid, sectionid);
        call.enqueue(new Callback<List<AssignmentTitleModel>>() {
            @Override
            public void onResponse(Call<List<AssignmentTitleModel>> call, Response<List<AssignmentTitleModel>> response) {

                if (response.isSuccessful()) {
                    List<AssignmentTitleModel> ass = response.body();
                    if (ass != null) {

                        if (ass.size() != 0) {
                            subjectdata = new String[ass.size()];
                            for (int i = 0; i < ass.size(); i++) {
                                // Assigns the same first subject on every pass; the assignment
                                // after the loop sets the identical value again.
                                allsub = ass.get(0).getSubject();
                                subjectdata[i] = ass.get(i).getSubject();
                            }

                            List<String> SpinnerArray = new ArrayList<String>();
                            SpinnerArray.addAll(Arrays.asList(subjectdata));
                            ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>
                                    (HomeActivity.context1, R.layout.spinner_layout, SpinnerArray);

                            spinner3.setAdapter(spinnerArrayAdapter1);
                            allsub=subjectdata[0];
                            // This is the first automatic criteria load for filter users; later
                            // loads come only from the button, swipe refresh, or this chain
                            // running again.
                            getDetails();


                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<AssignmentTitleModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Loads notifications for users without filter controls, using fixed parameters, so the result
     * depends only on the session and the token.
     */
    private void getnotidetails() {

        // No section id is sent here, unlike getDetails and setisread.
        Call<List<StudentNotiModel>> call = userClient.getstnoti("Bearer " + accesstoken, sessionid, "0", "0", "N");
        call.enqueue(new Callback<List<StudentNotiModel>>() {
            @Override
            public void onResponse(Call<List<StudentNotiModel>> call, Response<List<StudentNotiModel>> response) {
                progressBar.setVisibility(View.GONE);
                // Replaces the shared list even when the body is null, so a failed refresh also
                // disables taps on the items still shown.
                circular_models = response.body();
                int count = circular_models != null ? circular_models.size() : 0;
                Log.i("dfsfsdff", String.valueOf(response));
                if (count >= 1) {
                    studentNotiAdapter = new StudentNotiAdapter(getActivity(), circular_models);
                    recyclerView.setAdapter(studentNotiAdapter);
                } else {
                    String noti = "No Notification Found";
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), noti, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<StudentNotiModel>> call, Throwable t) {

            }
        });
    }


    /**
     * Returns today's date shifted by days, formatted with the given pattern in the default
     * locale; with days 0 and "yyyy-MM-dd" it is today's date in ISO order.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Ignores the current date: it starts from month index 4 of 2019, keeps the current time of
     * day, and shifts by days months. With -1 the result is 1 April 2019 formatted with the given
     * pattern.
     */
    public static String getCalculatedStartDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();

        // Calendar.set here changes year, month and day only, so the hour, minute and second from
        // getInstance remain.
        cal.set(2019, 4, 1);
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);

        cal.add(Calendar.MONTH, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Reparses a date string from one pattern into another using the default locale; if the input
     * does not match inputFormat, the ParseException is logged and an empty string is returned
     * instead of throwing.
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
     * Parses inputDate with the given pattern in the default locale and returns the Date, or null
     * when parsing fails, so callers must check for null.
     */
    public static Date DateFromstring(String outputFormat, String inputDate) {
        Date parsed = null;
        SimpleDateFormat df_input = new SimpleDateFormat(outputFormat, Locale.getDefault());

        try {
            parsed = df_input.parse(inputDate);

        } catch (ParseException e) {
            // The exception is logged without its message or stack trace, so the failing input is
            // not recorded.
            Log.e("", "ParseException - dateFormat");
        }

        return parsed;

    }

}
