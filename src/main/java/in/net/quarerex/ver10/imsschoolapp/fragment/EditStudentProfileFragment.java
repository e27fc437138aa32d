/*
 * Lets the user find students by name, class section, bus route or admission number, and lists the
 * results in a RecyclerView through EditStudentProfileAdapter. The filter icon opens a dialog
 * whose choice sets flag and shows the matching input. For class section or bus route, that choice
 * also fetches the spinner's entries from the server. Spinner picks are stored as ids, and the
 * search button checks the input for the current flag before sending one of three Retrofit
 * requests, each carrying the bearer token and the session id read from SharedPreferences. Each
 * request's callback puts a new adapter on the list when students come back.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.EditStudentProfileAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.BusRouteListModel;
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

public class EditStudentProfileFragment extends Fragment {
    View view;
    AlertDialog alertDialog;
    ImageView iv_back,iv_back_image_sfilter;
    TextInputLayout input_layout_name,input_layout_user_admNo;
    Button button_search_student;
    EditText editTextadmissionno, editText;
    ProgressBar progressBar;
    AppCompatSpinner spinner_class;
    /**
     * classSectionName, classId and sectionId are filled side by side by getClassSection, so index
     * i of each describes the same class section; busroutedataid is filled by getbusroute.
     */
    String[] classdata,sectiondata,classdataid,sectiondataid,classSectionName,classId,sectionId,busroutedataid;
    // search mode: 0/1 name, 2 class section, 3 bus route, 4 admission number
    int flag = 0;
    /**
     * Class list from the latest user-details response; it is replaced on every successful
     * response.
     */
    UserDetailModel.Classlist classlist []=null;
    /**
     * Ids picked in the spinner; null means the prompt row is selected or nothing was picked yet,
     * and the search button then refuses to search.
     */
    String classid,sectionid,busrouteid;
    SharedPreferences sharedPreferences;
    String accessToken,usertype;
    String sessionid;
    /**
     * Latest student list from any of the three searches; it is handed directly to a new adapter.
     */
    List<StudentdetailModel> work;
    /**
     * The Retrofit client is built once per fragment instance during field initialisation, and
     * userClient serves every request below.
     */
    Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://schoolapp.example/ver32/").addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);
    EditStudentProfileAdapter editStudentProfileAdapter;
    private RecyclerView recycler_view;
    RadioGroup radioGroup;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call; later calls return the same view,
        // so listeners, the current flag and the shown results survive view recreation.
        if (view==null){

            // Inflated without a parent, so the root's layout params are not resolved against
            // container.
            view = inflater.inflate(R.layout.fragment_edit_student_profile,null);




            // Read once when the view is first built; every request sends the token as "Bearer "
            // followed by accessToken.
            sharedPreferences = getContext().getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accessToken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            iv_back=view.findViewById(R.id.iv_back);
            iv_back_image_sfilter=view.findViewById(R.id.iv_back_image_sfilter);
            input_layout_name=view.findViewById(R.id.input_layout_name);
            input_layout_user_admNo=view.findViewById(R.id.input_layout_user_admNo);
            spinner_class=view.findViewById(R.id.spinner_class);
            // Hidden because the starting mode, flag 0, searches by name.
            spinner_class.setVisibility(View.GONE);
            button_search_student=view.findViewById(R.id.button_search_student);
            editTextadmissionno=view.findViewById(R.id.editTextadmissionno);
            editText=view.findViewById(R.id.editText);
            progressBar = view.findViewById(R.id.progressBar);


            recycler_view = view.findViewById(R.id.editStudentProfile_recycler);
            recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list has no adapter until a search returns at least one student.
            recycler_view.setAdapter(null);


            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Assumes the host is HomeActivity; requireNonNull throws if the fragment is
                    // already detached.
                    HomeActivity activity = (HomeActivity) Objects.requireNonNull(getActivity());
                    activity.onBackPressed();
                }
            });
            iv_back_image_sfilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchByDialog();
                    hideKeyboard(getActivity());
                }
            });
            spinner_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The same spinner serves both modes, so flag decides which ids a pick sets.
                    if (flag == 2) {

                        // Position 0 is the prompt row, so real entries sit one place behind the
                        // arrays: picking position 3 reads classId[2] and sectionId[2], and
                        // picking the prompt clears both ids, which blocks the search.
                        if (position == 0) {
                            classid = null;
                            sectionid=null;
                        } else {
                            classid = classId[position - 1];
                            sectionid = sectionId[position - 1];
                        }
                    }else if (flag == 3){
                        if (position == 0) {
                           busrouteid=null;
                        } else {
                            // With two routes loaded, position 2 reads busroutedataid[1], the
                            // second route.
                            busrouteid = busroutedataid[position-1];
                        }
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            button_search_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears old results first, so a search that fails validation or returns
                    // nothing leaves the list empty.
                    recycler_view.setAdapter(null);
                    // flag 0 is the state before the dialog is ever used, and it searches by name
                    // just like flag 1.
                    if (flag == 0 || flag == 1) {
                        // Unlike the admission number, the name is sent untrimmed.
                        String userName = editText.getText().toString();
                        if (userName.equals("")) {
                            Toast.makeText(HomeActivity.context1, "Enter Name", Toast.LENGTH_SHORT).show();
                            recycler_view.setAdapter(null);
                        } else {
                            // Name search sends "0" for class and section, the name as the search
                            // value, and "0" as the search type.
                            getstudentsdata("0", "0", userName, "0");

                        }
                    } else if (flag == 2) {

                        if (classid!=null && sectionid!=null){
                            // Class-section search sends "A" as the search value; its callback
                            // sorts the results by name.
                            getstudentsdataClass(classid,sectionid,"A","0");
                        }else{
                            Toast.makeText(HomeActivity.context1, "Select Class Section", Toast.LENGTH_SHORT).show();
                            recycler_view.setAdapter(null);
                        }



                    } else if (flag == 3) {

                        if (busrouteid==null){
                            Toast.makeText(HomeActivity.context1, "Select Bus Route", Toast.LENGTH_SHORT).show();
                            recycler_view.setAdapter(null);
                        }else{
                            // Bus-route search reuses getstudentsdata and passes the route id as
                            // the searchType argument.
                            getstudentsdata("0","0","A",busrouteid);
                        }


                    }else if (flag == 4) {
                        String student_admisnno = editTextadmissionno.getText().toString().trim();
                        if (student_admisnno.equals("")) {
                            Toast.makeText(HomeActivity.context1, "Enter Admission Number", Toast.LENGTH_SHORT).show();
                            recycler_view.setAdapter(null);
                        } else {
                            // Admission-number search uses its own endpoint, shows a progress bar,
                            // and reports empty results.
                            getstudentsdatabyadmno("0","0",student_admisnno,"1","1");
                        }
                    }
                }


            });

        }
        return view;
    }
    /**
     * Builds a new dialog on every tap; choosing a different radio button switches the search mode
     * and closes the dialog.
     */
    private void searchByDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sort_chat_student_search, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle("Search by");
        radioGroup = dialogView.findViewById(R.id.sorting_group);



        // Pre-checks the button for the current mode, with flag 0 falling back to name. The check
        // runs before the listener is attached, so it does not fire onCheckedChanged or reload
        // anything.
        if(flag==1){
            radioGroup.check(R.id.rb_stname);
        }
        else if(flag==2){
            radioGroup.check(R.id.rb_classsection);
        }
        else if(flag==3){
            radioGroup.check(R.id.rb_busroute);
        }
        else if(flag==4){
            radioGroup.check(R.id.rb_admissionno);
        }
        else{
            radioGroup.check(R.id.rb_stname);
        }

        // Fires only when the checked button changes, so tapping the mode that is already checked
        // leaves the dialog open and resets nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Each case sets flag, shows only its own input, and clears the results so rows
                // from another mode do not stay on screen.
                switch(i){
                    case R.id.rb_stname:
                        flag=1;
                        input_layout_name.setVisibility(View.VISIBLE);
                        input_layout_user_admNo.setVisibility(View.GONE);
                        recycler_view.setAdapter(null);
                        editText.setText(null);
                        spinner_class.setVisibility(View.GONE);
                        break;
                    case R.id.rb_classsection:
                        flag=2;
                        // The request is asynchronous, and its callback runs later on the main
                        // thread, after the setAdapter(null) below, so the spinner is blanked
                        // first and filled when the list arrives.
                        getClassSection();
                        input_layout_name.setVisibility(View.GONE);
                        input_layout_user_admNo.setVisibility(View.GONE);
                        recycler_view.setAdapter(null);
                        spinner_class.setVisibility(View.VISIBLE);
                        spinner_class.setAdapter(null);
                        break;
                    case R.id.rb_busroute:
                        flag = 3;
                        // Same order as above: the spinner is blanked now and filled when the
                        // route list arrives.
                        getbusroute();
                        input_layout_name.setVisibility(View.GONE);
                        input_layout_user_admNo.setVisibility(View.GONE);
                        recycler_view.setAdapter(null);
                        spinner_class.setVisibility(View.VISIBLE);
                        spinner_class.setAdapter(null);
                        break;
                    case R.id.rb_admissionno:
                        flag = 4;
                        recycler_view.setAdapter(null);
                        input_layout_name.setVisibility(View.GONE);
                        input_layout_user_admNo.setVisibility(View.VISIBLE);
                        editTextadmissionno.setText(null);
                        spinner_class.setVisibility(View.GONE);
                        break;

                }

                alertDialog.dismiss();
            }
        });
        // Stored in the field before showing, so the listener above can dismiss it.
        alertDialog = dialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Requests user details with the bearer token and turns their class list into spinner rows.
     */
    public void getClassSection() {
        Call<UserDetailModel> userModelCall = userClient.getuserdetails("Bearer " + accessToken);
        userModelCall.enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(@NonNull Call<UserDetailModel> call, @NonNull Response<UserDetailModel> response) {
                if (response.isSuccessful()){
                    // Assumes a successful response has a body; getClasslist may still return
                    // null, which the next line handles.
                    classlist=response.body().getClasslist();

                    int x = (classlist!=null) ? classlist.length : 0;
                    if(x!=0){
                        classSectionName=new String[classlist.length];
                        sectionId = new String[classlist.length];
                        classId = new String[classlist.length];
                        for(int i=0;i<classlist.length;i++){
                            classSectionName[i]=classlist[i].getClassSectionName();
                            sectionId[i]=classlist[i].getSectionId();
                            classId[i]=classlist[i].getClassId();
                        }
                    }
                    List<String> l1 = new ArrayList<>();
                    // The prompt takes position 0 and shifts real rows by one: two classes give a
                    // three-row spinner, with classId[0] at position 1.
                    l1.add("Select Class Section");
                    // classSectionName stays null until some response has a non-empty list; until
                    // then only the prompt is shown.
                    if (classSectionName != null) {
                        l1.addAll(Arrays.asList(classSectionName));
                    }
                    ArrayAdapter<String> info_section=new ArrayAdapter<String>(HomeActivity.context1,R.layout.spinner_layout,l1);
                    spinner_class.setAdapter(info_section);
                }

            }

            @Override
            public void onFailure(@NonNull Call<UserDetailModel> call, @NonNull Throwable t) {

            }
        });
    }
    /**
     * Fills the spinner with a "Select Bus Route" prompt and the bus routes; busroutedataid sits
     * one position behind the spinner, as the bus-route mode reads it.
     */
    private void getbusroute() {
        userClient.getbusroutedetails("Bearer " + accessToken, "0", "0").enqueue(new Callback<List<BusRouteListModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<BusRouteListModel>> call, @NonNull Response<List<BusRouteListModel>> response) {
                // Retrofit gives a null body for an unsuccessful response, and the spinner then
                // stays without entries.
                List<BusRouteListModel> routes = response.body();
                if (routes != null) {
                    busroutedataid = new String[routes.size()];
                    List<String> l1 = new ArrayList<>();
                    l1.add("Select Bus Route");
                    for (int i = 0; i < routes.size(); i++) {
                        busroutedataid[i] = routes.get(i).getRouteID();
                        l1.add(routes.get(i).getRouteName());
                    }
                    spinner_class.setAdapter(new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, l1));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<BusRouteListModel>> call, @NonNull Throwable t) {

            }
        });
    }
    /**
     * Shared by the name and bus-route searches; results are shown in the order the server returns
     * them.
     */
    private void getstudentsdata(String classId, String sectionId, String searchValue, String searchType) {
        Call<List<StudentdetailModel>> datacall=userClient.getdetails("Bearer " + accessToken,sessionid,classId,sectionId,searchValue,searchType);
        datacall.enqueue(new Callback<List<StudentdetailModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<StudentdetailModel>> call, @NonNull Response<List<StudentdetailModel>> response) {
            // The callback may arrive after the fragment is detached; getActivity() then returns
            // null and the response is dropped.
            if (getActivity() == null) {
                return;
            }
                Log.i("dfjsdkfjsdf", String.valueOf(response));
                work = response.body();
                // A null or empty body leaves the list cleared and shows no message.
                int x = (work!=null) ? work.size() : 0;
                if(x>0){
                    hideKeyboard(getActivity());
                    editStudentProfileAdapter = new EditStudentProfileAdapter(getActivity(),work);
                    recycler_view.setAdapter(editStudentProfileAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<StudentdetailModel>> call, @NonNull Throwable t) {
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Same request as getstudentsdata, but the results are sorted by student name before display.
     */
    private void getstudentsdataClass(String classId, String sectionId, String searchValue, String searchType) {
        Call<List<StudentdetailModel>> datacall=userClient.getdetails("Bearer " + accessToken,sessionid,classId,sectionId,searchValue,searchType);
        datacall.enqueue(new Callback<List<StudentdetailModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<StudentdetailModel>> call, @NonNull Response<List<StudentdetailModel>> response) {
            if (getActivity() == null) {
                return;
            }
                Log.i("dfjsdkfjsdf", String.valueOf(response));
                work = response.body();
                int x = (work!=null) ? work.size() : 0;
                if(x>0){
                    hideKeyboard(getActivity());
                    // String.compareTo orders by character code, so uppercase names come before
                    // lowercase ones; for example "Zoe" sorts before "adam".
                    Collections.sort(work, new Comparator<StudentdetailModel>() {
                        @Override
                        public int compare(StudentdetailModel obj1, StudentdetailModel obj2) {
                            return obj1.getStudentName().compareTo(obj2.getStudentName());
                        }
                    });
                    editStudentProfileAdapter = new EditStudentProfileAdapter(getActivity(),work);
                    recycler_view.setAdapter(editStudentProfileAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<StudentdetailModel>> call, @NonNull Throwable t) {
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Only this search shows a progress bar, and both callbacks hide it again.
     */
    private void getstudentsdatabyadmno(String classId, String sectionId, String admissionNo, String option, String option2) {

        progressBar.setVisibility(View.VISIBLE);
        Call<List<StudentdetailModel>> datacall=userClient.getdetailsbyadmno("Bearer "+ accessToken,sessionid,classId,sectionId, admissionNo, option, option2);
        datacall.enqueue(new Callback<List<StudentdetailModel>>() {

            @Override
            public void onResponse(@NonNull Call<List<StudentdetailModel>> call, @NonNull Response<List<StudentdetailModel>> response) {
                // Hidden before the detach check, so the bar does not stay visible when the
                // response is dropped.
                progressBar.setVisibility(View.GONE);
                if (getActivity() == null) {
                    return;
                }
                Log.i("jordan", String.valueOf(response));
                work = response.body();
                int x = (work!=null) ? work.size() : 0;
                // A null or empty body counts as no match and is reported with a toast, unlike in
                // the other two searches.
                if(x<1){
                    Toast.makeText(getActivity(), "No Student Found", Toast.LENGTH_SHORT).show();
                }else{
                    hideKeyboard(getActivity());
                    editStudentProfileAdapter = new EditStudentProfileAdapter(getActivity(),work);
                    recycler_view.setAdapter(editStudentProfileAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<StudentdetailModel>> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Takes the window token from the activity's content view; if that view is missing, nothing
     * happens.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
