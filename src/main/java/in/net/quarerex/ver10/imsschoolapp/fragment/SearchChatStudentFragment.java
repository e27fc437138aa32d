/*
 * Searches a school's students or lists its staff from a remote service and shows the results in a
 * RecyclerView. The top spinner chooses Student or Staff; for students, a dialog sets the integer
 * field flag, which decides how the search button reads its inputs and which Retrofit call it
 * makes. spinner1 is shared between class and bus route modes, so flag also decides how its
 * selections are read. Class, section and bus route lists arrive through asynchronous callbacks
 * that fill parallel name and id arrays, and the spinner listeners index these arrays later. The
 * access token and session values come from shared preferences when the view is first built.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.CommunicationDetailAdapter;
import in.net.quarerex.ver10.imsschoolapp.adapter.SearchChatStudentAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.BusRouteListModel;
import in.net.quarerex.ver10.imsschoolapp.model.ClassListModel;
import in.net.quarerex.ver10.imsschoolapp.model.CommunicationDetailModel;
import in.net.quarerex.ver10.imsschoolapp.model.SectionListModel;
import in.net.quarerex.ver10.imsschoolapp.model.StudentdetailModel;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Caches its inflated view and all search state in fields, so a reused instance keeps its last
 * mode, inputs and results.
 */
public class SearchChatStudentFragment extends Fragment {
    View view;
    private RecyclerView recyclerView;
    RadioGroup radioGroup;
    AlertDialog alertDialog;
    EditText editText;
    TextInputLayout textInputLayout;
    Spinner spinnerChat;
    Spinner spinner1, spinner2;
    TextView textView18;
    ImageView imageView;
    /**
     * Parallel arrays filled by getsection: index c holds the name and id of the same section, and
     * spinner2 position p maps to index p - 1 because position 0 is the "Select Section" prompt.
     */
    String[] sectiondataid, sectiondata;
    /**
     * Full staff list from the last successful getStaffSearchDetails call; filter reads it but
     * never changes it, so a narrower query can always widen again.
     */
    List<CommunicationDetailModel> work1;
    CommunicationDetailAdapter communicationDetailAdapter;
    List<StudentdetailModel> work;
    SearchChatStudentAdapter searchChatStudentAdapter;
    Retrofit.Builder builder;
    Retrofit retrofit;
    UserClient userClient;
    /**
     * All except affiliationcode stay null until onCreateView reads them from preferences.
     * sectionid is also overwritten by spinner2 selections in class mode.
     */
    String accesstoken, sessionid, sectionid, classid, busrouteid, usertype, affiliationcode = "";
    /**
     * flag is the student search mode: 1 name, 2 class and section, 3 bus route, 4 admission
     * number. It starts at 0, which the button and the dialog both treat like 1.
     */
    int flag = 0, checkradioflag = 0;
    Button button;
    Session session;
    EditText editTextadmissionno;
    TextInputLayout input_layout_user_admission;
    private static final String TAG = "ims";
    /**
     * Two pairs of parallel name and id arrays, for bus routes and classes. Each is indexed from
     * spinner1 positions minus one, depending on flag.
     */
    String[] busroutedata, classdata, busroutedataid, classdataid;
    AddFragmentCallBackNew addFragmentCallBackNew;
    ProgressBar progressBar;
    SearchView searchStaff;
    ImageView searchimage;
    LinearLayout lll;
    SharedPreferences sharedPreferences;

    /**
     * Builds the Retrofit client once per fragment instance, with a Gson converter that turns JSON
     * responses into the model lists used by the callbacks.
     */
    public SearchChatStudentFragment() {
        builder = new Retrofit.Builder().baseUrl("https://quarerex.com/ver32/")
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and wires the view only the first time. Later calls return the cached view
        // unchanged, so listeners are never attached twice and the fields keep their values.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_search_chat_student, container, false);
            // Reads through the static context held by HomeActivity rather than this fragment's
            // context. Each missing key yields "".
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            sectionid = sharedPreferences.getString("sectionid", "");
            usertype = sharedPreferences.getString("usertype", "");
            affiliationcode = sharedPreferences.getString("afficode", "");
            textInputLayout = (TextInputLayout) view.findViewById(R.id.input_layout_user);
            input_layout_user_admission = (TextInputLayout) view.findViewById(R.id.input_layout_user_admission);
            editText = (EditText) view.findViewById(R.id.editText);
            session = new Session(getActivity());
            editTextadmissionno = (EditText) view.findViewById(R.id.editTextadmissionno);
            recyclerView = (RecyclerView) view.findViewById(R.id.recylerviewlibrary);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(null);
            searchStaff = (SearchView) view.findViewById(R.id.searchStaff);
            lll = (LinearLayout) view.findViewById(R.id.lll);
            spinnerChat = (Spinner) view.findViewById(R.id.spinnerChat);
            // Fills spinnerChat with its fixed three options before the listener below is
            // attached. The listener reads those positions as prompt, Student and Staff.
            getStaffSpinnerData();
            textView18 = (TextView) view.findViewById(R.id.textView18);
            imageView = (ImageView) view.findViewById(R.id.iv_back_image_search);
            searchimage = (ImageView) view.findViewById(R.id.iv_back_image_sfilter);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBarSearchst);
            spinner1 = (Spinner) view.findViewById(R.id.spinner1);
            spinner2 = (Spinner) view.findViewById(R.id.spinner2);
            // Initial layout: both filter spinners and the heading are hidden, and the chat type
            // spinner and staff SearchView are shown.
            spinner1.setVisibility(View.GONE);
            spinner2.setVisibility(View.GONE);
            spinnerChat.setVisibility(View.VISIBLE);
            searchStaff.setVisibility(View.VISIBLE);
            textView18.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        // Return to an existing "Communication" entry, or open a new one if none is on the back stack
                        boolean backToFirstChildFragment = true;
                        // Scans the activity's back stack by entry name. For a stack of Home,
                        // Communication, Search, the pop with flags 0 leaves Home, Communication,
                        // keeping the named entry itself.
                        for (int i = 0; i < getActivity().getSupportFragmentManager().getBackStackEntryCount(); i++) {
                            String backStackName = getActivity().getSupportFragmentManager().getBackStackEntryAt(i).getName();
                            if (backStackName != null) {
                                if (backStackName.equals("Communication")) {
                                    getActivity().getSupportFragmentManager().popBackStack("Communication", 0);
                                    // Setting i to the entry count ends the loop after the first
                                    // match, so the stack is popped only once.
                                    i = getActivity().getSupportFragmentManager().getBackStackEntryCount();
                                    backToFirstChildFragment = false;
                                }
                            }
                        }
                        if (backToFirstChildFragment) {
                            Fragment selectedFragment = new CurrentCommunicationFragment();
                            // Reached only when no entry named "Communication" exists, so the host
                            // opens a fresh CurrentCommunicationFragment under that name.
                            addFragmentCallBackNew.changeFragment(selectedFragment, true, "Communication", "Communication");
                        }
                    }
                }
            });

            // Assigned after the back listener is created; that is enough because the field is
            // read only on click. The cast fails if the host activity does not implement
            // AddFragmentCallBackNew.
            addFragmentCallBackNew = (AddFragmentCallBackNew) getActivity();
            searchimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the search mode dialog, then hides the soft keyboard.
                    searchByDialog();
                    hideKeyboard(getActivity());
                }
            });
            // Filters the staff list on every keystroke. Returning false from both methods leaves
            // the SearchView's default handling in place.
            searchStaff.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    filter(newText);
                    return false;
                }
            });
            spinnerChat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 hides all search controls and clears results. Position 1 shows
                    // the student filter area and the dialog icon. Position 2 loads staff and
                    // shows the text filter.
                    if (position == 0) {
                        searchStaff.setVisibility(View.GONE);
                        lll.setVisibility(View.GONE);
                        searchimage.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);
                    } else if (position == 1) {
                        searchStaff.setVisibility(View.GONE);
                        lll.setVisibility(View.VISIBLE);
                        searchimage.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(null);
                    } else if (position == 2) {
                        // Fetches the staff list each time Staff is chosen. The adapter is set
                        // later, in the callback, so the RecyclerView keeps its old content until
                        // the response arrives.
                        getStaffSearchDetails();
                        searchStaff.setVisibility(View.VISIBLE);
                        lll.setVisibility(View.GONE);
                        searchimage.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // spinner1 holds classes when flag is 2 and bus routes when flag is 3. Example
                    // with class list "Select Class", "I", "II": picking position 2 gives
                    // classdataid[1], and sections for that class are then requested.
                    if (flag == 2) {
                        if (position == 0) {
                            // Choosing the prompt clears the selection, so the button's null check
                            // shows the "Select Class Or Section" toast.
                            classid = null;
                        } else {
                            classid = classdataid[position - 1];
                            // Each class choice replaces spinner2's adapter once sections arrive.
                            // An empty response leaves the previous section list in place.
                            getsection(classid);
                        }
                    } else if (flag == 3) {
                        if(position==0){
                            busrouteid = null;
                        } else {
                            busrouteid = busroutedataid[position - 1];
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the prompt and clears the section, which makes the class mode
                    // search ask for a selection.
                    if (position == 0) {
                        sectionid = null;
                    } else {
                        sectionid = sectiondataid[position - 1];
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            button = (Button) view.findViewById(R.id.button2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears old results before validating, so a rejected search also leaves the
                    // list empty.
                    recyclerView.setAdapter(null);
                    // Flag 0 is handled like name search, so the name field works before the
                    // dialog has ever been used.
                    if (flag == 0 || flag == 1) {
                        String stname = editText.getText().toString();
                        if (stname.equals("")) {
                            Toast.makeText(HomeActivity.context1, "Enter Name", Toast.LENGTH_SHORT).show();
                            recyclerView.setAdapter(null);
                        } else {
                            // Sends "0" for class, section and bus route, and the typed name as
                            // the search key.
                            getstudentsdata("0", "0", stname, "0");
                        }
                    } else if (flag == 2) {
                        if (classid == null || sectionid == null) {
                            Toast.makeText(HomeActivity.context1, "Select Class Or Section", Toast.LENGTH_SHORT).show();
                            recyclerView.setAdapter(null);
                        } else {
                            // Sends the chosen class and section with the fixed key "A" and route
                            // "0". It runs only once both spinners have a non-prompt selection.
                            getstudentsdata(classid, sectionid, "A", "0");
                        }
                    } else if (flag == 3) {
                        if (busrouteid == null) {
                            Toast.makeText(HomeActivity.context1, "Select Bus Route", Toast.LENGTH_SHORT).show();
                            recyclerView.setAdapter(null);
                        } else {
                            // Sends the chosen route id with "0" for class and section and the
                            // fixed key "A".
                            getstudentsdata("0", "0", "A", busrouteid);
                        }
                    } else if (flag == 4) {
                        // The admission number is trimmed, so input of only spaces counts as empty
                        // and shows the toast.
                        String admissionno = editTextadmissionno.getText().toString().trim();
                        if (admissionno.equals("")) {
                            Toast.makeText(HomeActivity.context1, "Enter Admission Number", Toast.LENGTH_SHORT).show();
                            recyclerView.setAdapter(null);
                        } else {
                            // Uses the separate admission number endpoint, passing "0" for class
                            // and section and "1" for both trailing arguments.
                            getstudentsdatabyadmno("0", "0", admissionno, "1", "1");
                        }
                    }
                }
            });

        }
        return view;
    }

    /**
     * The order of these three entries is the position contract read by the spinnerChat listener.
     */
    private void getStaffSpinnerData() {
        List<String> detailList = new ArrayList<>();
        detailList.add("Select Options");
        detailList.add("Student");
        detailList.add("Staff");
        ArrayAdapter<String> staffDataAdapter = new ArrayAdapter<String>(HomeActivity.context1,
                R.layout.spinner_layout, detailList);
        spinnerChat.setAdapter(staffDataAdapter);
    }

    /**
     * Shows the progress bar and sends the request asynchronously; both callbacks hide it. A null
     * body, as Retrofit returns for a non-2xx response, counts as zero and produces "No Student
     * Found".
     */
    private void getstudentsdatabyadmno(String classidn, String sectionidn, String admissionno, String st, String st1) {
        progressBar.setVisibility(View.VISIBLE);
        Call<List<StudentdetailModel>> call = userClient.getdetailsbyadmno("Bearer " + accesstoken, sessionid, classidn, sectionidn, admissionno, st, st1);
        call.enqueue(new Callback<List<StudentdetailModel>>() {
            @Override
            public void onResponse(Call<List<StudentdetailModel>> call, Response<List<StudentdetailModel>> response) {
                progressBar.setVisibility(View.GONE);
                // Stops here if the fragment has left its activity before the response arrived, so
                // no adapter or toast is created without one.
                if (getActivity() == null) {
                    return;
                }
                Log.i("kestrel", String.valueOf(response));
                work = response.body();
                int count = 0;
                if (work != null)
                    count = work.size();
                if (count >= 1) {
                    // A new adapter is built for each result list, replacing any earlier one.
                    searchChatStudentAdapter = new SearchChatStudentAdapter(getActivity(), work, affiliationcode);
                    recyclerView.setAdapter(searchChatStudentAdapter);

                } else {
                    Toast.makeText(getActivity(), "No Student Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<StudentdetailModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Uses the static HomeActivity context, so this toast needs no activity check.
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Works like getstudentsdatabyadmno against the general details endpoint. The key, class,
     * section and route arguments come from the button's mode handling.
     */
    private void getstudentsdata(String classidn, String sectionidn, String searchkey, String busrouteidn) {
        progressBar.setVisibility(View.VISIBLE);
        Call<List<StudentdetailModel>> call = userClient.getdetails("Bearer " + accesstoken, sessionid, classidn, sectionidn, searchkey, busrouteidn);
        call.enqueue(new Callback<List<StudentdetailModel>>() {
            @Override
            public void onResponse(Call<List<StudentdetailModel>> call, Response<List<StudentdetailModel>> response) {
                progressBar.setVisibility(View.GONE);
                if (getActivity() == null) {
                    return;
                }
                Log.i("serchChatStudent", String.valueOf(response));
                work = response.body();
                int count = 0;
                if (work != null)
                    count = work.size();
                if (count >= 1) {
                    searchChatStudentAdapter = new SearchChatStudentAdapter(getActivity(), work, affiliationcode);
                    recyclerView.setAdapter(searchChatStudentAdapter);
                } else {
                    Toast.makeText(getActivity(), "No Student Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<StudentdetailModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Unlike the admission variant, this failure path returns early when the fragment
                // is detached.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns the section list into parallel name and id arrays and puts a prompt at spinner
     * position 0. A null or empty body, or a failure, leaves spinner2 and sectiondataid as they
     * were.
     */
    private void getsection(String classnoteid) {
        Call<List<SectionListModel>> call = userClient.getsectiondetails("Bearer " + accesstoken, classnoteid);
        call.enqueue(new Callback<List<SectionListModel>>() {
            @Override
            public void onResponse(Call<List<SectionListModel>> call, Response<List<SectionListModel>> response) {
                List<SectionListModel> work = response.body();
                int count = 0;
                if (work != null)
                    count = work.size();
                if (count != 0) {
                    sectiondata = new String[work.size()];
                    sectiondataid = new String[work.size()];
                    for (int c = 0; c < work.size(); c++) {
                        sectiondata[c] = work.get(c).getSectionname();
                        sectiondataid[c] = work.get(c).getClasssectionid();
                    }
                    List<String> sectionList = new ArrayList<>();
                    sectionList.add("Select Section");
                    sectionList.addAll(Arrays.asList(sectiondata));
                    ArrayAdapter<String> attachmenttypeAdapter = new ArrayAdapter<String>(HomeActivity.context1,
                            R.layout.spinner_layout, sectionList);
                    spinner2.setAdapter(attachmenttypeAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<SectionListModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a new dialog each time it is opened and checks the radio button that matches the
     * current flag. Flag 0 checks the name option.
     */
    private void searchByDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogViewSearch = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sort_chat_student_search, null);
        dialogBuilder.setView(dialogViewSearch);
        dialogBuilder.setTitle("Search by");
        radioGroup = (RadioGroup) dialogViewSearch.findViewById(R.id.sorting_group);
        // The initial check is made before the listener is attached, so pre-selecting the current
        // mode does not reset any inputs.
        if (flag == 1) {
            radioGroup.check(R.id.rb_stname);
        } else if (flag == 2) {
            radioGroup.check(R.id.rb_classsection);
        } else if (flag == 3) {
            radioGroup.check(R.id.rb_busroute);
        } else if (flag == 4) {
            radioGroup.check(R.id.rb_admissionno);
        } else {
            radioGroup.check(R.id.rb_stname);
        }
        // Only an actual change of selection calls this listener. Tapping the option that is
        // already checked does nothing, and the dialog stays open.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets flag, clears the results and resets the inputs for the chosen
                // mode, so no value from an earlier mode is shown with the new one.
                switch (checkedId) {
                    case R.id.rb_stname:
                        flag = 1;
                        textInputLayout.setVisibility(View.VISIBLE);
                        input_layout_user_admission.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);
                        editText.setText(null);
                        spinner1.setVisibility(View.GONE);
                        spinner2.setVisibility(View.GONE);
                        break;
                    case R.id.rb_admissionno:
                        flag = 4;
                        recyclerView.setAdapter(null);
                        textInputLayout.setVisibility(View.GONE);
                        input_layout_user_admission.setVisibility(View.VISIBLE);
                        editTextadmissionno.setText(null);
                        spinner1.setVisibility(View.GONE);
                        spinner2.setVisibility(View.GONE);
                        break;
                    case R.id.rb_classsection:
                        flag = 2;
                        // The class list request goes out first. The adapters are cleared right
                        // away so old bus or section entries are not shown while it loads.
                        getClassSection();
                        textInputLayout.setVisibility(View.GONE);
                        input_layout_user_admission.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);
                        spinner1.setVisibility(View.VISIBLE);
                        spinner2.setVisibility(View.VISIBLE);
                        spinner1.setAdapter(null);
                        spinner2.setAdapter(null);
                        break;
                    case R.id.rb_busroute:
                        flag = 3;
                        // Bus routes go into spinner1 as well; spinner2 is hidden because this
                        // mode has no sections.
                        getbusroute();
                        recyclerView.setAdapter(null);
                        textInputLayout.setVisibility(View.GONE);
                        input_layout_user_admission.setVisibility(View.GONE);
                        spinner1.setVisibility(View.VISIBLE);
                        spinner2.setVisibility(View.GONE);
                        spinner1.setAdapter(null);
                        break;
                }
                // Closes the dialog after any change, so one tap both picks the mode and returns
                // to the form.
                alertDialog.dismiss();
            }
        });
        // The dialog is stored in a field because the listener above dismisses it when a later tap
        // arrives.
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Requests all bus routes with "0" for both filter arguments and loads the names into spinner1
     * behind a "Select Bus Route" prompt. An empty or failed response leaves spinner1 empty after
     * the mode switch.
     */
    private void getbusroute() {
        Call<List<BusRouteListModel>> call = userClient.getbusroutedetails("Bearer " + accesstoken, "0", "0");
        call.enqueue(new Callback<List<BusRouteListModel>>() {
            @Override
            public void onResponse(Call<List<BusRouteListModel>> call, Response<List<BusRouteListModel>> response) {
                List<BusRouteListModel> work = response.body();
                int count = 0;
                if (work != null)
                    count = work.size();
                if (count != 0) {
                    busroutedata = new String[work.size()];
                    busroutedataid = new String[work.size()];
                    for (int c = 0; c < work.size(); c++) {
                        busroutedata[c] = work.get(c).getRouteName();
                        busroutedataid[c] = work.get(c).getRouteID();
                    }
                    List<String> busList = new ArrayList<>();
                    busList.add("Select Bus Route");
                    busList.addAll(Arrays.asList(busroutedata));
                    ArrayAdapter<String> attachmenttypeAdapter = new ArrayAdapter<String>(HomeActivity.context1,
                            R.layout.spinner_layout, busList);
                    spinner1.setAdapter(attachmenttypeAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<BusRouteListModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Loads classes into spinner1 behind a "Select Class" prompt and keeps the ids in classdataid
     * at the same indexes. An empty or failed response leaves spinner1 without an adapter.
     */
    private void getClassSection() {
        Call<List<ClassListModel>> call = userClient.getclassdetails("Bearer " + accesstoken);
        call.enqueue(new Callback<List<ClassListModel>>() {
            @Override
            public void onResponse(Call<List<ClassListModel>> call, Response<List<ClassListModel>> response) {
                List<ClassListModel> work = response.body();
                int count = 0;
                if (work != null)
                    count = work.size();
                if (count != 0) {
                    classdata = new String[work.size()];
                    classdataid = new String[work.size()];
                    for (int c = 0; c < work.size(); c++) {
                        classdata[c] = work.get(c).getClassname();
                        classdataid[c] = work.get(c).getClassid();
                    }
                    List<String> classList = new ArrayList<>();
                    classList.add("Select Class");
                    classList.addAll(Arrays.asList(classdata));
                    ArrayAdapter<String> attachmenttypeAdapter = new ArrayAdapter<String>(HomeActivity.context1,
                            R.layout.spinner_layout, classList);
                    spinner1.setAdapter(attachmenttypeAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<ClassListModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Requests the staff list using the stored session and user type with the fixed argument "B".
     * Only a successful, non-empty body replaces the list and adapter; otherwise the RecyclerView
     * keeps whatever it showed before.
     */
    private void getStaffSearchDetails() {
        Call<List<CommunicationDetailModel>> call = userClient.getfirstspinnerdata("Bearer " + accesstoken, sessionid, usertype, "B");
        call.enqueue(new Callback<List<CommunicationDetailModel>>() {
            @Override
            public void onResponse(Call<List<CommunicationDetailModel>> call, Response<List<CommunicationDetailModel>> response) {
                Log.i("kestrelChat", String.valueOf(response));
                if (response.isSuccessful()) {
                    work1 = response.body();
                    int count = 0;
                    if (work1 != null) {
                        count = work1.size();
                    }
                    if (work1 != null && count >= 1) {
                        // The adapter built here is the one filter updates, so the text filter
                        // does nothing until this call has succeeded once.
                        communicationDetailAdapter = new CommunicationDetailAdapter(getActivity(), work1, affiliationcode);
                        recyclerView.setAdapter(communicationDetailAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CommunicationDetailModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a fresh sublist from the full work1 list on each call and hands it to the adapter. An
     * empty query matches every name, which restores the whole list.
     */
    void filter(String text) {
        // Staff list may not have loaded yet
        if (work1 == null || communicationDetailAdapter == null) {
            return;
        }
        List<CommunicationDetailModel> temp = new ArrayList();
        for (CommunicationDetailModel d : work1) {
            // The typed text is matched against the name ignoring case. For a name "Abc", "ab",
            // "AB" and "Ab" all match.
            if (d.getStaffName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        communicationDetailAdapter.updateList(temp);
    }

    /**
     * Hides the soft keyboard using the window token of the activity's content view, whichever
     * view has focus. Nothing happens if that content view is not found.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
