/*
 * Searches students by one of four modes chosen in a dialog: name, class and section, bus route,
 * or admission number. The int flag holds the mode. The dialog sets flag and swaps which inputs
 * are visible; the search button reads flag to decide which inputs to check and which Retrofit
 * call to make. For modes 2 and 3, class or route lists are loaded into spinner1, and picking a
 * class loads sections into spinner2. The spinner listeners turn positions into ids stored in
 * fields. Results from either student query fill the RecyclerView through SearchStudentAdapter,
 * and every request is asynchronous through enqueue.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.SearchStudentAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.BusRouteListModel;
import in.net.quarerex.ver10.imsschoolapp.model.ClassListModel;
import in.net.quarerex.ver10.imsschoolapp.model.SectionListModel;
import in.net.quarerex.ver10.imsschoolapp.model.StudentdetailModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchStudentFragment extends Fragment {
    private static final String TAG = "ims";
    View view;
    RadioGroup radioGroup;
    /**
     * Each *data array holds display names, and the matching *dataid array holds ids at the same
     * index. Spinner position p maps to id index p - 1, because position 0 is a prompt row.
     */
    String[] classdata, classdataid, sectiondata, sectiondataid, busroutedata, busroutedataid;
    ImageView imageView;
    EditText editText, editTextadmissionno;
    TextInputLayout textInputLayout, input_layout_user_admission;
    Spinner spinner1, spinner2;
    Button button;
    ImageView searchimage;
    AlertDialog alertDialog;
    /*
       1= StudentName
       2= Class & Section
       3= Bus Route
       4= Admission No
    */
    int flag = 0;
    /**
     * Read from the "UserModel" preferences when the view is built; a missing key becomes an empty
     * string. Every request sends the token as "Bearer <token>".
     */
    String accesstoken, sessionid;
    SharedPreferences sharedPreferences;

    /**
     * Null means nothing is selected yet (the prompt row); the search button refuses to query
     * while a needed id is null.
     */
    String sectionid,busrouteid,classid;
    List<StudentdetailModel> work;

    UserClient userClient;
    Retrofit retrofit;
    Retrofit.Builder builder;

    private RecyclerView recyclerView;
    SearchStudentAdapter searchStudentAdapter;
    int checkradioflag=0;
    ProgressBar progressBar;

    /**
     * Retrofit turns the UserClient interface into a working client, and Gson converts JSON
     * response bodies into the model lists. Each fragment instance builds its own client here.
     */
    public SearchStudentFragment() {
        builder = new Retrofit.Builder().baseUrl("https://school-portal.example/ver32/").addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is cached, so listeners and preferences are set up once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.search_student_fragment, null);

            // HomeActivity.context1 must be set before this runs, because it is dereferenced
            // directly.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            textInputLayout = (TextInputLayout) view.findViewById(R.id.input_layout_user);
            input_layout_user_admission = (TextInputLayout) view.findViewById(R.id.input_layout_user_admission);
            editText = (EditText) view.findViewById(R.id.editText);
            editTextadmissionno = (EditText) view.findViewById(R.id.editTextadmissionno);
            recyclerView = (RecyclerView) view.findViewById(R.id.recylerviewlibrary);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list starts empty; each new search or mode change clears it again before results
            // arrive.
            recyclerView.setAdapter(null);

            imageView = (ImageView) view.findViewById(R.id.iv_back_image_search);
            searchimage = (ImageView) view.findViewById(R.id.iv_back_image_sfilter);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBarSearchst);
            spinner1 = (Spinner) view.findViewById(R.id.spinner1);
            spinner2 = (Spinner) view.findViewById(R.id.spinner2);
            // Both spinners stay hidden until the class/section or bus-route mode is chosen in the
            // dialog.
            spinner1.setVisibility(View.GONE);
            spinner2.setVisibility(View.GONE);


            // Delegates to the host's back handling; the cast requires the host to be
            // HomeActivity, and requireNonNull throws if the fragment is detached.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });

            searchimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchByDialog();
                }
            });

            // spinner1 serves two modes, and flag decides which id array a position indexes. For
            // example, in class mode position 3 gives classdataid[2] and then fetches that class's
            // sections into spinner2.
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (flag==2) {
                    if (position == 0) {
                        classid=null;
                    }
                     else {
                        classid = classdataid[position - 1];
                        getsection(classid);
                    }
                    }else if (flag==3) {
                        if (position == 0) {
                            busrouteid=null;
                        }
                        else {
                            busrouteid = busroutedataid[position - 1];

                        }
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Position 0 is the "Select Section" prompt; any other position p selects
            // sectiondataid[p - 1].
            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        sectionid=null;
                    }
                     else {
                        sectionid = sectiondataid[position - 1];

                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            button=(Button) view.findViewById(R.id.button2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.setAdapter(null);
                    // Flag 0 (before any dialog choice) is handled as a name search, matching the
                    // dialog's default radio button.
                    if (flag==0||flag==1) {
                        String stname = editText.getText().toString();
                        if (stname.equals("")) {
                            Toast.makeText(HomeActivity.context1, "Enter Name", Toast.LENGTH_SHORT).show();
                            recyclerView.setAdapter(null);
                        } else {
                            // The unused class, section and bus-route arguments are sent as "0".
                            getstudentsdata("0", "0", stname, "0");
                        }
                    }else if (flag==2) {
                        if (classid==null||sectionid==null){
                            Toast.makeText(HomeActivity.context1, "Select Class Or Section", Toast.LENGTH_SHORT).show();
                            recyclerView.setAdapter(null);
                        }
                        else{
                            // Runs only after both a class and a section are chosen; the name slot
                            // is sent as "A" and the bus route as "0".
                            getstudentsdata(classid, sectionid, "A", "0");
                        }
                    }else if (flag==3) {
                        if (busrouteid==null) {
                            Toast.makeText(HomeActivity.context1, "Select Bus Route", Toast.LENGTH_SHORT).show();
                            recyclerView.setAdapter(null);
                        }else {
                            getstudentsdata("0", "0", "A", busrouteid);
                        }
                    }else if (flag==4) {
                        // The entry is trimmed, so an admission number made only of spaces counts
                        // as empty.
                        String admno = editTextadmissionno.getText().toString().trim();
                            if (admno.equals("")) {
                                Toast.makeText(HomeActivity.context1, "Enter Admission Number", Toast.LENGTH_SHORT).show();
                                recyclerView.setAdapter(null);
                            } else {
                                // The admission number travels in the name slot, to a separate
                                // endpoint that also takes a userState argument.
                                getstudentsdatabyadmno("0", "0", admno, "1", "1");
                            }

                    }
                }
            });
        }
        return view;
    }

    /**
     * Shows the progress bar and enqueues the admission-number query; Retrofit on Android delivers
     * the callback on the main thread. The progress bar is hidden before the getActivity() check,
     * and the check stops further UI work if the fragment was detached meanwhile. A null body (as
     * with a non-2xx response) or an empty list shows "No Student Found" instead of an adapter.
     */
    private void getstudentsdatabyadmno(String classid, String sectionid, String name, String busrouteid, String userState) {
        progressBar.setVisibility(View.VISIBLE);
        Call<List<StudentdetailModel>> call = userClient.getdetailsbyadmno("Bearer " + accesstoken, sessionid, classid, sectionid, name, busrouteid, userState);
        call.enqueue(new Callback<List<StudentdetailModel>>() {
            @Override
            public void onResponse(Call<List<StudentdetailModel>> call, Response<List<StudentdetailModel>> response) {
                progressBar.setVisibility(View.GONE);
                if (getActivity() == null) {
                    return;
                }
                work = response.body();
                int s = work != null ? work.size() : 0;
                if (s >= 1) {
                    searchStudentAdapter = new SearchStudentAdapter(getActivity(), work);
                    recyclerView.setAdapter(searchStudentAdapter);
                } else {
                    Toast.makeText(getActivity(), "No Student Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<StudentdetailModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as the admission-number query but against getdetails, which has no userState
     * argument; it also logs the raw Response before handling it.
     */
    private void getstudentsdata(String classid, String sectionid, String name, String busrouteid) {
        progressBar.setVisibility(View.VISIBLE);
        Call<List<StudentdetailModel>> call = userClient.getdetails("Bearer " + accesstoken, sessionid, classid, sectionid, name, busrouteid);
        call.enqueue(new Callback<List<StudentdetailModel>>() {
            @Override
            public void onResponse(Call<List<StudentdetailModel>> call, Response<List<StudentdetailModel>> response) {
                Log.i("studentbyadmission",String.valueOf(response));
                progressBar.setVisibility(View.GONE);
                if (getActivity() == null) {
                    return;
                }
                work = response.body();
                int s = work != null ? work.size() : 0;
                if (s >= 1) {
                    searchStudentAdapter = new SearchStudentAdapter(getActivity(), work);
                    recyclerView.setAdapter(searchStudentAdapter);
                } else {
                    Toast.makeText(getActivity(), "No Student Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<StudentdetailModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Loads the sections for one class into spinner2. Names and ids go into parallel arrays, and
     * "Select Section" is prepended, so sections [A, B] become rows [Select Section, A, B] and row
     * 2 maps to sectiondataid[1]. A null or empty body, or a failure, leaves spinner2 and both
     * section arrays unchanged.
     */
    private void getsection(String classid2) {
        Call<List<SectionListModel>> call = userClient.getsectiondetails("Bearer " + accesstoken, classid2);
        call.enqueue(new Callback<List<SectionListModel>>() {
            @Override
            public void onResponse(Call<List<SectionListModel>> call, Response<List<SectionListModel>> response) {
                List<SectionListModel> work = response.body();
                int s = work != null ? work.size() : 0;
                if (s != 0) {
                    sectiondata = new String[work.size()];
                    sectiondataid = new String[work.size()];
                    for (int i = 0; i < work.size(); i++) {
                        sectiondata[i] = work.get(i).getSectionname();
                        sectiondataid[i] = work.get(i).getClasssectionid();
                    }
                    List<String> list = new ArrayList<>();
                    list.add("Select Section");
                    list.addAll(Arrays.asList(sectiondata));
                    ArrayAdapter<String> adapter2 = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, list);
                    spinner2.setAdapter(adapter2);
                }
            }
            @Override
            public void onFailure(Call<List<SectionListModel>> call, Throwable t) {
            }
        });
    }

    /**
     * The radio button for the current flag is checked before the listener is attached, so this
     * preselection does not fire onCheckedChanged and switch modes. Flag 0 preselects the name
     * option. Picking a different option switches the mode, resets the inputs and results, and
     * closes the dialog; tapping the already checked option does not fire the listener, so the
     * dialog stays open.
     */
    private void searchByDialog() {
        AlertDialog.Builder myalertdialog = new AlertDialog.Builder(getActivity());
        View mview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sort_student_search, null);
        myalertdialog.setView(mview);
        myalertdialog.setTitle("Search by");
        radioGroup = mview.findViewById(R.id.sorting_group);
        if (flag==1){
            radioGroup.check(R.id.rb_stname);
        }else if (flag==2) {
            radioGroup.check(R.id.rb_classsection);
        }else if (flag==3) {
            radioGroup.check(R.id.rb_busroute);
        }else if (flag==4) {
            radioGroup.check(R.id.rb_admissionno);
        }else{
            radioGroup.check(R.id.rb_stname);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_classsection:
                        hideKeyboard(getActivity());

                        // The class list arrives asynchronously. The setAdapter(null) calls below
                        // run first, so the loaded list later replaces them rather than being
                        // wiped.
                        flag=2;getClassSection();
                        textInputLayout.setVisibility(View.GONE);
                        input_layout_user_admission.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);
                        spinner1.setVisibility(View.VISIBLE);
                        spinner2.setVisibility(View.VISIBLE);
                        spinner1.setAdapter(null);
                        spinner2.setAdapter(null);
                        break;
                    case R.id.rb_stname:
                        hideKeyboard(getActivity());
                        flag=1;
                        textInputLayout.setVisibility(View.VISIBLE);
                        input_layout_user_admission.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);
                        // Clearing the field means the button's empty check fails until a new name
                        // is typed.
                        editText.setText(null);
                        spinner1.setVisibility(View.GONE);
                        spinner2.setVisibility(View.GONE);

                        break;
                    case R.id.rb_admissionno:
                        hideKeyboard(getActivity());
                        flag=4;
                        textInputLayout.setVisibility(View.GONE);
                        input_layout_user_admission.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(null);
                        editTextadmissionno.setText(null);
                        spinner1.setVisibility(View.GONE);
                        spinner2.setVisibility(View.GONE);

                        break;
                    case R.id.rb_busroute:
                        hideKeyboard(getActivity());
                        flag=3;
                        // As with classes, the route list loads later and replaces the adapter
                        // cleared below; spinner2 is hidden because this mode has no second
                        // filter.
                        getbusroute();
                        recyclerView.setAdapter(null);
                        textInputLayout.setVisibility(View.GONE);
                        input_layout_user_admission.setVisibility(View.GONE);
                        spinner1.setVisibility(View.VISIBLE);
                        spinner2.setVisibility(View.GONE);
                        spinner1.setAdapter(null);

                        break;
                }
                // alertDialog is assigned before show() below, so it is set by the time any radio
                // button can be tapped.
                alertDialog.dismiss();
            }
        });
        alertDialog = myalertdialog.create();
        alertDialog.show();
    }

    /**
     * Fetches every bus route (both filter arguments "0") into spinner1, with "Select Bus Route"
     * prepended as row 0. A null or empty body, or a failure, leaves the spinner and the route
     * arrays unchanged.
     */
    private void getbusroute() {
        Call<List<BusRouteListModel>> call = userClient.getbusroutedetails("Bearer " + accesstoken,"0","0");
        call.enqueue(new Callback<List<BusRouteListModel>>() {
            @Override
            public void onResponse(Call<List<BusRouteListModel>> call, Response<List<BusRouteListModel>> response) {
                List<BusRouteListModel> work = response.body();
                int s = work != null ? work.size() : 0;
                if (s != 0) {
                    busroutedata = new String[work.size()];
                    busroutedataid = new String[work.size()];
                    for (int i = 0; i < work.size(); i++) {
                        busroutedata[i] = work.get(i).getRouteName();
                        busroutedataid[i] = work.get(i).getRouteID();
                    }
                    List<String> list = new ArrayList<>();
                    list.add("Select Bus Route");
                    list.addAll(Arrays.asList(busroutedata));
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, list);
                    spinner1.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<List<BusRouteListModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the class list into spinner1, with "Select Class" prepended as row 0, so row p maps
     * to classdataid[p - 1]. A null or empty body, or a failure, leaves the spinner and the class
     * arrays unchanged.
     */
    private void getClassSection() {
        Call<List<ClassListModel>> call = userClient.getclassdetails("Bearer " + accesstoken);
        call.enqueue(new Callback<List<ClassListModel>>() {
            @Override
            public void onResponse(Call<List<ClassListModel>> call, Response<List<ClassListModel>> response) {
                List<ClassListModel> work = response.body();
                int s = work != null ? work.size() : 0;
                if (s != 0) {
                    classdata = new String[work.size()];
                    classdataid = new String[work.size()];
                    for (int i = 0; i < work.size(); i++) {
                        classdata[i] = work.get(i).getClassname();
                        classdataid[i] = work.get(i).getClassid();
                    }
                    List<String> list = new ArrayList<>();
                    list.add("Select Class");
                    list.addAll(Arrays.asList(classdata));
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, list);
                    spinner1.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<List<ClassListModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Hides the soft keyboard using the window token of the activity's content view, so it works
     * whichever input currently has focus.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
