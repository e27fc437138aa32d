/*
 * Shows school notifications in one of two layouts chosen by the stored user type. Types "1" and
 * "5" get a criteria search, by upload type or by date range, whose results fill the first list.
 * Every other type sees its own notification feed, loaded at once into the second list.
 * onCreateView reads the token, session and section from the "UserModel" preferences and wires the
 * spinners, date pickers and buttons; each search goes through one Retrofit client and fills the
 * shared circular_models list and studentNotiAdapter. Tapping a result marks it read on the server
 * when needed, then hands a Bundle of its fields to StudentNotificationDeatilsFragment through the
 * host activity.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.NotificationAdapter;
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
 * All screen state lives in fields so the listeners and Retrofit callbacks created in onCreateView
 * can read and change it later. The inflated view is kept after the first call, so returning to
 * the fragment reuses the same widgets and selections instead of rebuilding them.
 */
public class HomworkNotificationFragment extends Fragment {
    LinearLayout Linear ,Linear1;
    AppBarLayout appBarLayout,appBarLayout2;
    private RecyclerView recyclerView,recyclerView1;
    Session session;
    /**
     * Placeholder session year. onCreateView replaces it with the session's current year, which
     * the date pickers parse as an integer to set their earliest selectable date.
     */
    String year = "2016";
    Bundle bundle;
    List<NotificationModel> work;
    View view;
    ImageView iv_back_image_fee;
    /**
     * Earliest selectable picker date in epoch milliseconds, recomputed each time either date
     * field is tapped.
     */
    long timeInMilliseconds;
    String sessionid,classid,sectionid,usertype;
    NotificationAdapter notificationAdapter;
    StudentNotiAdapter studentNotiAdapter;
    AddFragmentCallBackNew addFragmentCallBackNew;
    TextView tx_startdate, tx_enddate,txtnoti;
    /**
     * sdate and edate hold the displayed range in "dd MMM yyyy" form and are sent to the server in
     * that form. cdate and csdate hold the same bounds in "yyyy-MM-dd" form and serve only to
     * derive them.
     */
    String cdate, csdate, sdate, edate,minimumdate;
    SwipeRefreshLayout swipeRefreshLayout,swipeRefreshLayout1;
    Spinner spinner1, spinner2, spinner3, spinner4;
    /**
     * criteria is one of the literals "0", "1" or "2", set by spinner1. The button and refresh
     * handlers compare it with ==, so it must only ever be assigned from those literals. allsub
     * and notification are sent as search filters, where "-" means no filter for that field.
     */
    String criteria, date ,allsub ,notification,accesstoken;
    LinearLayout linear_date, linear_spinner;
    Button button;
    ProgressBar progressBar;
    /**
     * titlename fills spinner2 entries past the five fixed ones, and subjectdata fills spinner3
     * after its "Select Subject" entry. This is why those listeners subtract 5 and 1 from the
     * position.
     */
    String[] subjectdata, titlename,consenttitle,classdataid;
    /**
     * Holds the last list fetched by either getDetails or getnotidetails. The tap handler indexes
     * it by adapter position, so it must stay the list the tapped adapter was built from.
     */
    List<StudentNotiModel> circular_models;
    /**
     * Shared by both date pickers, so each opens on the last date picked in either one; it starts
     * at today.
     */
    Calendar selectedDate = Calendar.getInstance();
    SharedPreferences sharedPreferences;
    /**
     * The Retrofit client is built once per fragment instance when the object is created, and
     * userClient serves every request below.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://school-api.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Widgets and listeners are set up only on the first call. Later calls return the cached
        // view with its state intact.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_homwork_notification, null);
            // A missing preference key yields an empty string, which goes into the request headers
            // and parameters unchanged. An empty usertype falls into the personal feed branch
            // below.
            sharedPreferences = HomeActivity.context1.getSharedPreferences(
                    "UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            sectionid = sharedPreferences.getString("sectionid", "");
            usertype = sharedPreferences.getString("usertype", "");
            // The host activity must implement AddFragmentCallBackNew or this cast throws.
            // sendtofragment relies on it to show the details screen.
            addFragmentCallBackNew = (AddFragmentCallBackNew) getActivity();
            swipeRefreshLayout =view.findViewById(R.id.swipeToRefresh);
            swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
            swipeRefreshLayout1 =view.findViewById(R.id.swipeToRefreshh);
            swipeRefreshLayout1.setColorSchemeResources(R.color.colorAccent);
            spinner1 = view.findViewById(R.id.spinner1);
            spinner2 = view.findViewById(R.id.spinner2);
            spinner3 = view.findViewById(R.id.spinner3);
            iv_back_image_fee = (ImageView) view.findViewById(R.id.iv_back_image_fee);
            linear_date = view.findViewById(R.id.linear_date);
            linear_spinner = (LinearLayout) view.findViewById(R.id.linear_spinner);
            Linear =view.findViewById(R.id.linear);
            Linear1 =view.findViewById(R.id.linear1);
            appBarLayout=view.findViewById(R.id.appbar);
            session = new Session(HomeActivity.context1);
            // Replaces the "2016" default. The date pickers later call Integer.parseInt on this
            // value, so it must be a plain year number.
            year=session.getcurrentSession();
            // Both layouts start hidden, and exactly one is shown by the user type check below.
            Linear.setVisibility(View.GONE);
            Linear1.setVisibility(View.GONE);
            tx_startdate = (TextView) view.findViewById(R.id.tx_startdate);
            tx_enddate = (TextView) view.findViewById(R.id.tx_enddate);
            button = view.findViewById(R.id.button2);
            txtnoti=view.findViewById(R.id.tx_noti_staff);
            recyclerView =view.findViewById(R.id.recylerview_noti);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Both lists start without an adapter. One is set only when a request returns at least
            // one item.
            recyclerView.setAdapter(null);
            recyclerView1 =view.findViewById(R.id.recylerview_notii);
            recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView1.setAdapter(null);
            progressBar=view.findViewById(R.id.progressBarNoti);
            // User types 1 and 5 search by criteria; everyone else gets their own notifications listed
            if (usertype.equals("1") || usertype.equals("5")) {
                Linear1.setVisibility(View.VISIBLE);
                Linear.setVisibility(View.GONE);
            }else{
                Linear1.setVisibility(View.GONE);
                Linear.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // The personal feed loads at once with the progress bar showing; only the response
                // callback hides the bar.
                getnotidetails();
                swipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getnotidetails();
                        // The refresh spinner stops as soon as the request is queued, not when its
                        // response arrives.
                        swipeRefreshLayout1.setRefreshing(false);
                    }
                });
            }
            // The back arrow delegates to the host's back handling, which requires the host to be
            // a HomeActivity.
            iv_back_image_fee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });
            // Sets the initial range: the end is today and the start is 1 April 2019. For example,
            // csdate "2019-04-01" becomes "01 Apr 2019" in an English locale, while cdate becomes
            // today's date in "dd MMM yyyy" form.
            cdate = getCalculatedDate("yyyy-MM-dd", 0);
            csdate = getCalculatedStartDate("yyyy-MM-dd", -1);
            sdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", csdate);
            minimumdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", csdate);
            edate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);
            tx_startdate.setText(sdate);
            tx_enddate.setText(edate);
            tx_startdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar calendar = Calendar.getInstance();
                    // Month 4 is May because Calendar months count from 0, and stepping back one
                    // month gives 1 April of the session year. For example, year "2023" allows
                    // nothing before 1 April 2023.
                    calendar.set(Integer.parseInt(year),4,1);
                    calendar.add(Calendar.MONTH, -1);
                    timeInMilliseconds = calendar.getTimeInMillis();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int i2) {
                            // Builds an unpadded date such as "2024-3-5" from the picker's 0-based
                            // month. The "yyyy-MM-dd" parse still accepts it and yields "05 Mar
                            // 2024" in an English locale.
                            String date1 = year + "-" + (month + 1) + "-" + i2;
                            sdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", date1);
                            tx_startdate.setText(sdate);
                            // Remembering the pick makes the next picker of either field open on
                            // this date.
                            selectedDate.set(year, month, i2);
                        }
                    }
                            , selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
                    datePickerDialog.getDatePicker().setMinDate(timeInMilliseconds);
                    // Back presses and outside taps do not dismiss the dialog, so it closes only
                    // through its own buttons.
                    datePickerDialog.setCancelable(false);
                    datePickerDialog.setTitle("Select the date");
                    datePickerDialog.show();
                }
            });
            tx_enddate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar calendar = Calendar.getInstance();
                    // Uses the same 1 April lower bound of the session year as the start picker.
                    calendar.set(Integer.parseInt(year),4,1);
                    calendar.add(Calendar.MONTH, -1);
                    timeInMilliseconds = calendar.getTimeInMillis();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int i2) {
                            String date1 = year + "-" + (month + 1) + "-" + i2;
                            // Only edate and its label change here; the format and the
                            // selectedDate handling match the start picker.
                            edate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", date1);
                            tx_enddate.setText(edate);
                            selectedDate.set(year, month, i2);
                        }
                    }
                            , selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
                    datePickerDialog.getDatePicker().setMinDate(timeInMilliseconds);
                    datePickerDialog.setCancelable(false);
                    datePickerDialog.setTitle("Select the date");
                    datePickerDialog.show();
                }
            });
            // Positions 0, 1 and 2 of this list map to criteria "0", "1" and "2" in the listener
            // below.
            String criterias[] = {"Select Criteria", "Upload Type", "Date Range Wise"};
            List<String> listSubject = new ArrayList<>(Arrays.asList(criterias));
            ArrayAdapter<String> classitems = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, listSubject);
            classitems.setDropDownViewResource(R.layout.spinner_layout);
            spinner1.setAdapter(classitems);
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                    // Every choice clears the results, so old rows never appear under a new
                    // criterion. A Spinner also reports its initial selection, so criteria starts
                    // as "0" once the layout is shown.
                    if (position == 0) {
                        criteria = "0";
                        spinner2.setVisibility(View.GONE);
                        spinner3.setVisibility(View.GONE);
                        linear_date.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);
                    } else if (position == 1) {
                        criteria = "1";
                        spinner2.setVisibility(View.VISIBLE);
                        // Reloads spinner2's entries from the server each time this criterion is
                        // chosen.
                        getTitleName();
                        recyclerView.setAdapter(null);
                        spinner3.setVisibility(View.GONE);
                        linear_date.setVisibility(View.GONE);
                    } else {
                        criteria = "2";
                        spinner2.setVisibility(View.GONE);
                        spinner3.setVisibility(View.GONE);
                        linear_date.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(null);

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerView.setAdapter(null);
                    // Nothing is fetched until a criterion is chosen. For "1" a type must also be
                    // picked, while "2" searches only by the displayed date range.
                    if (criteria == null || criteria  == "0") {
                        Toast.makeText(HomeActivity.context1, "Select Criteria", Toast.LENGTH_SHORT).show();
                        recyclerView.setAdapter(null);
                    } else {
                        if (usertype.equals("1") || usertype.equals("5")) {
                            if (criteria== "1") {
                                if (notification== null) {
                                    Toast.makeText(getActivity(), "Select Type", Toast.LENGTH_SHORT).show();
                                } else {
                                    allsub = "-";
                                    getDetails();
                                }
                            } else if (criteria== "2") {
                                // The "-" values leave subject and type unfiltered for a
                                // date-range search.
                                allsub = "-";
                                notification = "-";
                                getDetails();
                            }

                        }
                        // The refresh listener is installed only after a search click and is
                        // replaced on each click. It reruns the search and treats any criterion
                        // other than "1" as a date-range search.
                        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                if (usertype.equals("1") || usertype.equals("5")) {
                                    if (criteria== "1") {
                                        if (notification== null) {
                                            Toast.makeText(getActivity(), "Select Title", Toast.LENGTH_SHORT).show();
                                        } else {
                                            allsub = "-";
                                            getDetails();
                                        }
                                    } else {
                                        allsub = "-";
                                        notification = "-";
                                        getDetails();
                                    }
                                }
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });

                    }

                }
            });
            // Taps on the criteria results list open the details screen only for rows flagged as
            // an assignment, consent or circular whose push title is not "PN".
            recyclerView.addOnItemTouchListener(
                    new RecyclerItemClickListener(HomeActivity.context1, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, final int position) {
                            // Taps on an empty list, or one that is not loaded, are ignored.
                            if (circular_models == null || circular_models.size() == 0) {
                            } else {
                                // Rows with none of the three flags set do nothing. The others
                                // hide the bottom navigation before any details screen is opened.
                                if ((circular_models.get(position).getIsassignment() != 0) || ((circular_models.get(position).getIsconsent() != 0) || (circular_models.get(position).getIscircular() != 0))) {
                                    ((HomeActivity) Objects.requireNonNull(getActivity())).SetBottomNavigationVisibiltity(false);
                                    final int position2 = position;
                                    final int isread = circular_models.get(position).getIsread();
                                    final String pushtitle = circular_models.get(position).getPushtitle();
                                    final String filename = circular_models.get(position).getFilename();
                                    final String staffname = circular_models.get(position).getStaffname();
                                    final String entrydate = circular_models.get(position).getConsentstartdate();
                                    final String enddate1 = circular_models.get(position).getConsentenddate();
                                    final String contitle = circular_models.get(position).getConsenttitle();
                                    final String condesc = circular_models.get(position).getConsentdescription();
                                    final String imapath = circular_models.get(position).getImagePath();
                                    final Boolean isfile = circular_models.get(position).getIsfile();
                                    final String filetype = circular_models.get(position).getFiletype();
                                    final String concentid = circular_models.get(position).getConsentid();
                                    final String optype = circular_models.get(position).getOptiontype();
                                    final String opid = circular_models.get(position).getOptiontypeid();
                                    final int assign = circular_models.get(position).getIsassignment();
                                    final int consent = circular_models.get(position).getIsconsent();
                                    final int citular = circular_models.get(position).getIscircular();
                                    // Server timestamps such as "2023-06-01T09:30:00" become "01
                                    // Jun 2023 09:30" for the start and "01 Jun 2023" for the end.
                                    // Text in any other shape becomes an empty string.
                                    final String date1 = formateDateFromstring("yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy HH:mm", entrydate);
                                    final String enddate = formateDateFromstring("yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy", enddate1);
                                    // Kept in a field because setisread opens the details screen
                                    // later, from its callback. A second tap before that response
                                    // replaces the bundle that gets sent.
                                    bundle = new Bundle();
                                    bundle.putString("pushtitle", pushtitle);
                                    bundle.putString("filename", filename);
                                    bundle.putString("staffname", staffname);
                                    bundle.putString("entrydate", date1);
                                    bundle.putString("enddate", enddate);
                                    bundle.putString("contitle", contitle);
                                    bundle.putString("condesc", condesc);
                                    bundle.putString("filetype", filetype);
                                    bundle.putString("imagepath", imapath);
                                    bundle.putInt("isassignment", assign);
                                    bundle.putInt("isconsent", consent);
                                    bundle.putInt("iscircular", citular);
                                    bundle.putInt("position", position2);
                                    bundle.putBoolean("isfile", isfile);
                                    bundle.putString("concentid", concentid);
                                    bundle.putString("optype", optype);
                                    bundle.putString("opid", opid);
                                    bundle.putInt("isread", isread);
                                    if (!pushtitle.equalsIgnoreCase("PN")) {
                                        // Unread items are marked as read first; the details screen opens once that succeeds
                                        if (isread == 0) {
                                            // The read-marking kind is chosen in flag order: "A"
                                            // when isassignment is 1, else "B" when iscircular is
                                            // 1, else "I". For example, a consent row with the
                                            // other two flags at 0 sends "I".
                                            if (assign == 1) {
                                                setisread(concentid, "A", position2);
                                            } else if (citular == 1) {
                                                setisread(concentid, "B", position2);
                                            } else {
                                                setisread(concentid, "I", position2);
                                            }
                                        } else {
                                            sendtofragment();
                                        }

                                    }

                                }
                            }
                        }
                    })
            );
            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Position 0 clears the type so the search button asks for one. Positions 1 to 4
                // set fixed type names, and later positions index titlename, so position 5 maps to
                // titlename[0].
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        notification = null;
                        recyclerView.setAdapter(null);
                    } else if (position == 1) {
                        notification = "All";
                        recyclerView.setAdapter(null);
                    } else if (position == 2) {
                        notification = "Notification";
                        recyclerView.setAdapter(null);
                    } else if (position == 3) {
                        notification = "Consent";
                    } else if (position == 4) {
                        notification = "Circular";
                        recyclerView.setAdapter(null);
                    } else {
                        notification = titlename[position - 5];
                        recyclerView.setAdapter(null);
                        Log.d("msg", "" + notification);
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the "Select Subject" entry and clears the subject filter;
                    // later positions step back one to index subjectdata.
                    if (position == 0) {
                        allsub = null;
                    } else {
                        allsub = subjectdata[position - 1];
                        Log.d("msg", "" + allsub);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
        return view;
    }
    /**
     * Marks one item read on the server. On success it sets the cached row's isread to 1, redraws
     * the list and opens the details screen. An error status shows a toast, a network failure does
     * nothing, and neither opens details.
     */
    private void setisread(String concentid, String s, final int position) {
        Call<ResponseBody> call = userClient.setisrread("Bearer " + accesstoken, "0", sectionid, concentid, sessionid, true, "0", "-", true, s);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Relies on circular_models and studentNotiAdapter still being the tapped
                    // list. If a newer search finished first, the position would name a row in
                    // that newer list.
                    circular_models.get(position).setIsread(1);
                    studentNotiAdapter.notifyDataSetChanged();
                    sendtofragment();
                } else {
                    Toast.makeText(HomeActivity.context1, "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }


        });

    }
    /**
     * Opens the details screen with whatever bundle the last tap built, adding it through the
     * host's changeFragment with "St Noti" as both string arguments.
     */
    private void sendtofragment(){
        StudentNotificationDeatilsFragment dashboard = new StudentNotificationDeatilsFragment();
        dashboard.setArguments(bundle);
        addFragmentCallBackNew.changeFragment(dashboard, true, "St Noti", "St Noti");
    }

    /**
     * Fetches type titles into titlename and gives spinner2 its five fixed entries. An empty or
     * failed response leaves spinner2's previous entries and titlename unchanged.
     */
    private void getTitleName() {
        Call<List<Sub_Noti_Model>> call = userClient.getsub("Bearer " + accesstoken);
        call.enqueue(new Callback<List<Sub_Noti_Model>>() {
            @Override
            public void onResponse(Call<List<Sub_Noti_Model>> call, Response<List<Sub_Noti_Model>> response) {
                if (response.isSuccessful()) {
                    List<Sub_Noti_Model> SubjectTitles = response.body();
                    int sub = SubjectTitles == null ? 0 : SubjectTitles.size();
                    if (sub != 0) {
                        titlename = new String[SubjectTitles.size()];
                        for (int i = 0; i < SubjectTitles.size(); i++) {
                            titlename[i] = SubjectTitles.get(i).getTitleName();

                        }
                        List<String> listSubject = new ArrayList<>();
                        listSubject.add("Select Type");
                        listSubject.add("All");
                        listSubject.add("Notification");
                        listSubject.add("Consent");
                        listSubject.add("Circular");
                        ArrayAdapter<String> titlenames = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, listSubject);
                        spinner2.setAdapter(titlenames);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Sub_Noti_Model>> call, Throwable t) {
            }
        });
    }

    /**
     * Runs the criteria search with the current criteria, allsub and notification, the displayed
     * date texts, and the fixed "11" and "S" arguments, then shows the results in the first list.
     * An error response has no body, so it is reported the same way as an empty result.
     */
    private void getDetails() {

        Call<List<StudentNotiModel>> call = userClient.getcriteria("Bearer " + accesstoken, sessionid, "11", sectionid, criteria, allsub, notification, sdate, edate, "S");
        call.enqueue(new Callback<List<StudentNotiModel>>() {
            @Override
            public void onResponse(Call<List<StudentNotiModel>> call, Response<List<StudentNotiModel>> response) {
                progressBar.setVisibility(View.GONE);
                Log.i("xcvxcvxvx", String.valueOf(response));
                // Replaces the shared list even when the body is null. Taps are then ignored until
                // a non-empty list arrives.
                circular_models = response.body();
                int size = circular_models != null ? circular_models.size() : 0;
                if (size >= 1) {
                    Log.d("msg", " " + sectionid + " " + criteria + " " + allsub + " " + notification + " " + sdate + " " + edate);
                    studentNotiAdapter = new StudentNotiAdapter(getActivity(), circular_models);
                    recyclerView.setAdapter(studentNotiAdapter);
                } else {
                    // getActivity is checked because the response can arrive after the fragment
                    // has detached.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Notification Found", Toast.LENGTH_SHORT).show();

                    }
                }


            }

            @Override
            public void onFailure(Call<List<StudentNotiModel>> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches the section's subjects into subjectdata and fills spinner3 with them after a "Select
     * Subject" entry. This ordering matches the position-minus-one lookup in spinner3's listener.
     */
    private void getsubject() {
        Call<List<AssignmentTitleModel>> call = userClient.getsubjecttitle("Bearer " + accesstoken, sessionid, sectionid);
        call.enqueue(new Callback<List<AssignmentTitleModel>>() {
            @Override
            public void onResponse(Call<List<AssignmentTitleModel>> call, Response<List<AssignmentTitleModel>> response) {
                if (response.isSuccessful()) {
                    List<AssignmentTitleModel> subjectname = response.body();
                    int sub = subjectname == null ? 0 : subjectname.size();
                    if (sub != 0) {
                        subjectdata = new String[subjectname.size()];
                        for (int i = 0; i < subjectname.size(); i++) {
                            subjectdata[i] = subjectname.get(i).getSubject();

                        }
                        List<String> listSubject = new ArrayList<>();
                        listSubject.add("Select Subject");
                        listSubject.addAll(Arrays.asList(subjectdata));
                        ArrayAdapter<String> classitems = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, listSubject);
                        spinner3.setAdapter(classitems);

                    }
                }
            }

            @Override
            public void onFailure(Call<List<AssignmentTitleModel>> call, Throwable t) {

            }
        });
    }
    /**
     * Loads the user's own notifications into the second list, with the fixed "0", "0" and "N"
     * arguments. As in getDetails, a null body counts as no notifications.
     */
    private void getnotidetails() {
        Call<List<StudentNotiModel>> call = userClient.getstnoti("Bearer " + accesstoken, sessionid, "0", "0", "N");
        call.enqueue(new Callback<List<StudentNotiModel>>() {
            @Override
            public void onResponse(Call<List<StudentNotiModel>> call, Response<List<StudentNotiModel>> response) {
                progressBar.setVisibility(View.GONE);
                circular_models = response.body();
                int size = circular_models != null ? circular_models.size() : 0;
                if (size >= 1) {
                    studentNotiAdapter = new StudentNotiAdapter(getActivity(), circular_models);
                    recyclerView1.setAdapter(studentNotiAdapter);
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Notification Found", Toast.LENGTH_SHORT).show();

                    }
                }


            }

            @Override
            public void onFailure(Call<List<StudentNotiModel>> call, Throwable t) {

            }
        });

    }


    /**
     * Returns today shifted by the given number of days, in the given pattern and the default
     * locale. For example, with "yyyy-MM-dd", days 0 gives today's date and -1 gives yesterday's.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }
    /**
     * Starts from the fixed date 1 May 2019 (month 4 counts from 0) and moves by the given number
     * of months. Month -1 therefore returns "2019-04-01" in "yyyy-MM-dd"; the current time of day
     * is kept but does not show in that pattern.
     */
    public static String getCalculatedStartDate(String dateFormat, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(2019, 4, 1);
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.MONTH, month);
        return s.format(new Date(cal.getTimeInMillis()));
    }
    /**
     * Reparses a date string from one pattern into another in the default locale. For example,
     * "2019-04-01" converted from "yyyy-MM-dd" to "dd MMM yyyy" gives "01 Apr 2019" in an English
     * locale. A string that does not parse is logged and returns an empty string rather than
     * throwing.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        Date picked = null;

        SimpleDateFormat inputParser = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat formatter = new SimpleDateFormat(outputFormat, Locale.getDefault());

        try {
            picked = inputParser.parse(inputDate);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        String date = "";
        if (picked != null) {
            date = formatter.format(picked);
        }

        return date;

    }
    /**
     * Parses a string with the given pattern in the default locale and returns the Date. When the
     * string does not parse, it logs and returns null.
     */
    public static Date DateFromstring(String inputFormat, String inputDate) {

        Date picked = null;

        SimpleDateFormat inputParser = new SimpleDateFormat(inputFormat, Locale.getDefault());
        try {
            picked = inputParser.parse(inputDate);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }

        return picked;

    }

}
