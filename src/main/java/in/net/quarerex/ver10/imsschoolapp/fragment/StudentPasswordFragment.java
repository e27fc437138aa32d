/*
 * Shows the students of a chosen class and section in a RecyclerView backed by
 * StudentPasswordAdapter. onCreateView reads the access token, session id and user type from
 * shared preferences. For user type "10" it fills one combined class-section spinner; for any
 * other type it fills a class spinner, and picking a class loads that class's sections. Picking
 * any real entry (not the prompt at position 0) sets classid and sectionid and calls
 * getstudentsdata, which fetches, sorts and displays the students. The spinner listeners read
 * arrays that the asynchronous callbacks fill, so a selection only resolves once the matching load
 * has completed.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.StudentPasswordAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.SectionListModel;
import in.net.quarerex.ver10.imsschoolapp.model.StudentdetailModel;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StudentPasswordFragment extends Fragment {


    View view;
    ImageView imageView;
    ProgressBar progressBar;
    AlertDialog alertDialog;
    SharedPreferences sharedPreferences;
    /**
     * Read once in onCreateView. The token is sent as "Bearer " plus its value on every request,
     * and the session id goes only to the student query.
     */
    private String sessionid, usertype, accesstoken;
    ImageView searchimage;
    TextInputLayout input_layout_user_admission;
    TextInputLayout textInputLayout;
    private EditText editText, editTextadmissionno;
    private RecyclerView recyclerView;
    private RadioGroup radioGroup;
    private String busrouteid;
    private String classid;
    private String sectionid;
    /**
     * Parallel arrays. Index i of a name array and its id array come from the same classlist
     * entry. In the combined mode, classdataid and sectiondataid line up with the entries shown in
     * spinner_classSection.
     */
    private String[] classdata;
    private String[] classdataid;
    private String[] sectiondata;
    private String[] sectiondataid;
    private String[] busroutedata;
    private String[] busroutedataid;
    private Button btn_getDetails;
    private static final String TAG = "ims";
    int flag = 0, checkradioflag = 0;
    StudentPasswordAdapter studentPasswordAdapter;
    Spinner spinner_class, spinner_section, spinner_classSection;
    /**
     * Holds the most recent student response. It is sorted in place and then handed to the
     * adapter.
     */
    List<StudentdetailModel> work;
    /**
     * Overwritten by every user-details response, so it always reflects the latest one that
     * arrived.
     */
    UserDetailModel.Classlist[] classlist;
    /**
     * Distinct ids backing the class and section spinners. Spinner position p maps to index p - 1
     * because position 0 holds the prompt.
     */
    String[] classID;
    String[] sectionID;



    /**
     * Built once per fragment instance. Every request in this class goes through this userClient,
     * with Gson converting the responses.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://app-backend.example/ver32/").addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_student_password, null);
        // HomeActivity.context1 supplies the context. A missing key yields an empty string, so an
        // absent token produces the header "Bearer " with nothing after it.
        sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
        accesstoken = sharedPreferences.getString("accesstoken", "");
        sessionid = sharedPreferences.getString("sessionid", "");
        usertype = sharedPreferences.getString("usertype", "");
        textInputLayout = view.findViewById(R.id.input_layout_user);
        recyclerView = view.findViewById(R.id.recylerviewlibrary);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no adapter, so the list stays empty until a full class and section selection
        // returns students.
        recyclerView.setAdapter(null);
        imageView = view.findViewById(R.id.iv_back);
        progressBar = view.findViewById(R.id.progressBarSearchst);
        spinner_class = view.findViewById(R.id.spinner_class);
        spinner_section = view.findViewById(R.id.spinner_section);
        spinner_classSection = view.findViewById(R.id.spinner_classSection);


        // Back arrow delegates to the host activity. The cast means this fragment must be hosted
        // by HomeActivity.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
            }
        });

        // Trimmed and compared without case, so " 10" also selects the single combined spinner.
        // Any other value uses the two-step class then section flow.
        if (usertype.trim().equalsIgnoreCase("10")) {
            getClassSection();
            spinner_class.setVisibility(View.GONE);
            spinner_section.setVisibility(View.GONE);
            spinner_classSection.setVisibility(View.VISIBLE);
        } else {
            getclass();
            spinner_class.setVisibility(View.VISIBLE);
            spinner_section.setVisibility(View.VISIBLE);
            spinner_classSection.setVisibility(View.GONE);
        }


        spinner_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select Class" prompt. Choosing it clears the class and hides
                // the section spinner. For example, with items ["Select Class", "VI", "VII"],
                // position 2 reads classID[1].
                if (position == 0) {
                    classid = null;
                    spinner_section.setVisibility(View.GONE);
                    recyclerView.setAdapter(null);
                } else {
                    classid = classID[position - 1];
                    spinner_section.setVisibility(View.VISIBLE);
                    // Loads sections for the chosen class asynchronously. The section spinner's
                    // adapter is replaced when the response arrives.
                    getsection(classid);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        spinner_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt clears only the section. classid keeps the value chosen in
                // spinner_class.
                if (position == 0) {
                    sectionid = null;
                    recyclerView.setAdapter(null);
                } else {
                    sectionid = sectionID[position - 1];
                    // Fetches active-status ("A") students with fetch access "0" for the stored
                    // class and the section just picked.
                    getstudentsdata(classid, sectionid, "A", "0");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        spinner_classSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Combined entries carry both ids at the same index. Position p reads
                // classdataid[p - 1] and sectiondataid[p - 1], which works because getClassSection
                // does not deduplicate.
                if (position == 0) {
                    classid = null;
                    sectionid = null;
                    recyclerView.setAdapter(null);
                } else {
                    classid = classdataid[position - 1];
                    sectionid = sectiondataid[position - 1];
                    getstudentsdata(classid, sectionid, "A", "0");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return view;
    }



    /**
     * Refills spinner_section with a "Select Section" prompt followed by distinct section names.
     * Type "10" takes sections from the user-details class list. Other types ask the section
     * endpoint for the given class id and take each entry's class-section id as the section id.
     */
    private void getsection(String classID) {

        if (usertype.equalsIgnoreCase("10")) {
            userClient.getuserdetails("Bearer "+accesstoken).enqueue(new Callback<UserDetailModel>() {
                @Override
                public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                    UserDetailModel userDetailModel = response.body();
                    if (userDetailModel != null) {

                        classlist = userDetailModel.getClasslist();

                        sectiondata = new String[classlist.length];
                        sectiondataid = new String[classlist.length];
                        for (int i = 0; i < classlist.length; i++) {
                            sectiondata[i] = classlist[i].getSectionName();
                            sectiondataid[i] = classlist[i].getSectionId();
                        }
                        // Names and ids are deduplicated separately, so a lookup by position
                        // assumes both lists collapse in the same order. For example, pairs (A,1),
                        // (A,1), (B,2) give names [A, B] and ids [1, 2], so position 2 reads id 2.
                        String[] sectionname = Arrays.stream(sectiondata)
                                .distinct()
                                .toArray(String[]::new);
                        sectionID = Arrays.stream(sectiondataid)
                                .distinct()
                                .toArray(String[]::new);
                        List<String> dataList = new ArrayList<>();
                        dataList.add("Select Section");
                        dataList.addAll(Arrays.asList(sectionname));

                        // Create an ArrayAdapter using the modified list
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, dataList);
                        spinner_section.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailure(Call<UserDetailModel> call, Throwable t) {
                    // The throwable's string form is shown directly as the toast text.
                    Toast.makeText(HomeActivity.context1, "" + t, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            userClient.getsectiondetails("Bearer "+accesstoken, classID).enqueue(new Callback<List<SectionListModel>>() {
                @Override
                public void onResponse(Call<List<SectionListModel>> call, Response<List<SectionListModel>> response) {


                    List<SectionListModel> work = response.body();
                    int length = 0;
                    if (work != null) {
                        length = work.size();
                    }
                    // A null or empty body leaves the previous section adapter and arrays
                    // unchanged.
                    if (length != 0) {

                        sectiondata = new String[work.size()];
                        sectiondataid = new String[work.size()];
                        for (int i = 0; i < work.size(); i++) {
                            sectiondata[i] = work.get(i).getSectionname();
                            sectiondataid[i] = work.get(i).getClasssectionid();
                        }
                        String[] sectionname = Arrays.stream(sectiondata)
                                .distinct()
                                .toArray(String[]::new);
                        sectionID= Arrays.stream(sectiondataid)
                                .distinct()
                                .toArray(String[]::new);
                        List<String> dataList = new ArrayList<>();
                        dataList.add("Select Section");
                        dataList.addAll(Arrays.asList(sectionname));
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, dataList);
                        spinner_section.setAdapter(adapter);
                    }

                }

                @Override
                public void onFailure(Call<List<SectionListModel>> call, Throwable t) {

                }
            });
        }

    }

    /**
     * Fills spinner_class from the user-details class list. Class names and ids are deduplicated
     * separately, so a class that appears once per section is listed only once. Position p of the
     * spinner then reads classID[p - 1].
     */
    private void getclass() {


        userClient.getuserdetails("Bearer "+accesstoken).enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                UserDetailModel userDetailModel = response.body();
                if (userDetailModel != null) {

                    classlist = userDetailModel.getClasslist();

                    classdata = new String[classlist.length];
                    classdataid = new String[classlist.length];
                    for (int i = 0; i < classlist.length; i++) {
                        classdata[i] = classlist[i].getClassName();
                        classdataid[i] = classlist[i].getClassId();
                    }
                    // Keeps the first occurrence of each value in encounter order. This is what
                    // lets the distinct names line up with classID when names and ids repeat
                    // together.
                    String[] dataname = Arrays.stream(classdata)
                            .distinct()
                            .toArray(String[]::new);
                    classID = Arrays.stream(classdataid)
                            .distinct()
                            .toArray(String[]::new);
                    List<String> dataList = new ArrayList<>();
                    dataList.add("Select Class");
                    dataList.addAll(Arrays.asList(dataname));

                    // Create an ArrayAdapter using the modified list
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, dataList);
                    spinner_class.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {
                Toast.makeText(HomeActivity.context1, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the single combined spinner for type "10". Each class-list entry becomes one item
     * labelled by its class-section name. All four arrays are written at the same index so the
     * listener can recover both ids by position.
     */
    private void getClassSection() {


        userClient.getuserdetails("Bearer "+accesstoken).enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                UserDetailModel userDetailModel = response.body();
                if (userDetailModel != null) {
                    classlist = userDetailModel.getClasslist();

                    classdata = new String[classlist.length];
                    classdataid = new String[classlist.length];
                    sectiondata = new String[classlist.length];
                    sectiondataid = new String[classlist.length];
                    for (int i = 0; i < classlist.length; i++) {
                        classdata[i] = classlist[i].getClassSectionName();
                        sectiondata[i] = classlist[i].getSectionName();
                        classdataid[i] = classlist[i].getClassId();
                        sectiondataid[i] = classlist[i].getSectionId();
                    }

                    // No distinct step is applied here, so two entries with the same label both
                    // appear, each keeping its own ids.
                    List<String> dataList = new ArrayList<>();
                    dataList.add("Select Class");
                    dataList.addAll(Arrays.asList(classdata));

                    // Create an ArrayAdapter using the modified list
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, dataList);
                    spinner_classSection.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {
                Toast.makeText(HomeActivity.context1, "Data not found" + t, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Shows the progress bar, then requests students for the given session, class, section, status
     * and fetch-access flag. Either callback hides the bar again and replaces the list's adapter.
     */
    private void getstudentsdata(String classID, String secID, String studentstatus, String fetchaccess) {
        progressBar.setVisibility(View.VISIBLE);
        userClient.getdetails("Bearer "+accesstoken,sessionid, classID, secID, studentstatus, fetchaccess).enqueue(new Callback<List<StudentdetailModel>>() {
            @Override
            public void onResponse(Call<List<StudentdetailModel>> call, Response<List<StudentdetailModel>> response) {


                // Hidden before inspecting the body, so the spinner stops even when the response
                // is empty.
                progressBar.setVisibility(View.GONE);
                work = response.body();
                int length = 0;
                if (work != null) {
                    length = work.size();
                }
                // Only a non-null body with at least one student builds a new adapter. Otherwise
                // the list is cleared.
                if (length >= 1) {

                    // Orders by student name using String.compareTo, which is case-sensitive. For
                    // example, "Zoe" sorts before "adam" because uppercase letters come first.
                    Collections.sort(work, new Comparator<StudentdetailModel>() {
                        @Override
                        public int compare(StudentdetailModel o1, StudentdetailModel o2) {
                            return o1.getStudentName().compareTo(o2.getStudentName());
                        }
                    });

                    // A new adapter is created for each load and receives the same access token
                    // used for the fetch.
                    studentPasswordAdapter = new StudentPasswordAdapter(getActivity(), work, accesstoken);
                    recyclerView.setAdapter(studentPasswordAdapter);
                } else { //nodata
                    recyclerView.setAdapter(null);
                    // getActivity() is checked because the response can arrive after the fragment
                    // has detached. In that case the toast is skipped.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Student Found", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<List<StudentdetailModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // A failed request empties the list rather than leaving the previous section's
                // students on screen.
                recyclerView.setAdapter(null);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Fail To Load Data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


// ================================================================= Local Methods ==================================================================

    public static void hideKeyboard(Activity activity) {
        // Uses the activity's root content view only to obtain a window token. If that view is
        // null, nothing happens.
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 asks the input method to hide unconditionally for that window.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // =================================================================== End Local Methods ==============================================================
}
