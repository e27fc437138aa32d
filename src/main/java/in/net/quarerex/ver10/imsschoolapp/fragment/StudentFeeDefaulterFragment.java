/*
 * Shows the fee-defaulting students for a class and section picked from spinners, fetched over
 * Retrofit with a bearer token kept in shared preferences. onCreateView reads the stored
 * credentials, then picks one of two selection paths by user type: a combined class-section
 * spinner filled by getClassSection, or a class spinner filled by getclass that leads to a section
 * spinner filled by getsection. Spinner listeners store the chosen ids in the shared classId and
 * sectionId fields, and getDefaulterStudent runs only once both are set, swapping the RecyclerView
 * adapter. All network calls are asynchronous, so spinners fill only when their responses arrive.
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
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.StudentFeeDefaulterAdepter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.FeeDefaulterStudentModel;
import in.net.quarerex.ver10.imsschoolapp.model.SectionListModel;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Relies on HomeActivity: its static context1 supplies preferences, spinner adapters and some
 * toasts, and the back arrow casts the host activity to HomeActivity.
 */
public class StudentFeeDefaulterFragment extends Fragment {

    private View view;
    ImageView iv_back;
    /**
     * Visibility depends on user type; spinner_classSection is used only on the combined path, the
     * other two only on the two-step path.
     */
    AppCompatSpinner spinner_class, spinner_section, spinner_classSection;
    SharedPreferences preferences;
    /**
     * classId and sectionId hold the current selection read by getDefaulterStudent; null means
     * that part is not chosen yet.
     */
    String accesstoken, sessionid, classId, sectionId, usertype;
    RecyclerView recyclerFeeDefaulter;
    StudentFeeDefaulterAdepter studentFeeDefaulterAdepter;
    List<FeeDefaulterStudentModel> list;
    Retrofit retrofit;
    Retrofit.Builder builder ;
    UserClient userClient ;
    /**
     * Class list from the last user-details response, overwritten by whichever loader answered
     * last.
     */
    UserDetailModel.Classlist [] classlist ;
    /**
     * Label arrays feed the spinners; classdataid and sectiondataid keep one id per list entry,
     * while classID and sectionID hold de-duplicated ids matched to spinner position minus one.
     */
    String [] classdata,sectiondata,classdataid,sectiondataid, classID , sectionID;
    /**
     * Last defaulter response and its rows.
     */
    FeeDefaulterStudentModel work;
    FeeDefaulterStudentModel.Table[] table;

    /**
     * Builds the Retrofit client once per fragment instance, with Gson mapping JSON bodies into
     * the model classes; every request below goes through userClient.
     */
    public StudentFeeDefaulterFragment() {
        builder = new Retrofit.Builder().baseUrl("https://schoolportal.example/ver32/").addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied.
        view = inflater.inflate(R.layout.fragment_student_fee_defaulter, null);
        // Missing keys read as empty strings, which then go into the bearer header and the session
        // argument unchanged.
        preferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
        accesstoken = preferences.getString("accesstoken","");
        sessionid = preferences.getString("sessionid", "");
        usertype = preferences.getString("usertype","");
        iv_back = view.findViewById(R.id.iv_back);
        spinner_class = view.findViewById(R.id.spinner_class);
        spinner_section = view.findViewById(R.id.spinner_section);
        spinner_classSection = view.findViewById(R.id.spinner_classSection);

        recyclerFeeDefaulter = view.findViewById(R.id.recyclerFeeDefaulter);
        recyclerFeeDefaulter.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no adapter, so the list stays empty until a class and a section are both
        // chosen.
        recyclerFeeDefaulter.setAdapter(null);

        // A user type of 10, after trimming and ignoring case, gets the single combined spinner;
        // every other value, including empty, gets the two-step class then section choice.
        if (usertype.trim().equalsIgnoreCase("10")){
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

        // Back arrow delegates to the host activity's back handling; requireNonNull throws if the
        // fragment is no longer attached.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();

            }
        });

        spinner_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder label added ahead of the real entries, so it
                // clears the selection and the list; a spinner also reports its initial selection,
                // so this branch runs when an adapter is first set.
                if (position == 0){
                    classId = null;
                    spinner_section.setVisibility(View.GONE);
                    recyclerFeeDefaulter.setAdapter(null);
                } else {
                    // Entries sit one past their ids because of the placeholder; position 3 reads
                    // classID[2].
                    classId = classID[position - 1];
                    spinner_section.setVisibility(View.VISIBLE);
                    // Sections are fetched anew for each class; until the reply arrives the
                    // section spinner still shows the previous entries.
                    getsection(classId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Clearing sectionId while classId stays set means a later section choice fetches
                // again for the same class.
                if (position == 0){
                    sectionId = null;
                    recyclerFeeDefaulter.setAdapter(null);
                } else {
                    // Changing only the section also triggers a fetch, using whatever classId the
                    // class spinner last stored.
                    sectionId = sectionID[position - 1];
                    getDefaulterStudent();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_classSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Resets both ids together, since one combined entry carries both.
                if (position == 0){
                    classId = null;
                    sectionId = null;
                    recyclerFeeDefaulter.setAdapter(null);
                } else {
                    // Both id arrays are filled in the same loop without de-duplication, so one
                    // index gives a matching pair: with labels "Select Class", "A-1", "B-2",
                    // picking position 2 reads classdataid[1] and sectiondataid[1].
                    classId = classdataid[position - 1];
                    sectionId = sectiondataid[position - 1];
                    getDefaulterStudent();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return view;
    }

    /**
     * Sections come from two sources by user type: for type 10 they are taken from the
     * user-details class list and classId is not sent; otherwise the sections endpoint is queried
     * with classId.
     */
    private void getsection(String classId) {
        if(usertype.equalsIgnoreCase("10")){
            Call<UserDetailModel> call = userClient.getuserdetails("Bearer " + accesstoken);
            call.enqueue(new Callback<UserDetailModel>() {
                @Override
                public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {

                    UserDetailModel user = response.body();
                    if(user!=null){
                        classlist = user.getClasslist();
                        // Every entry of the class list contributes a section name and id,
                        // whichever class it belongs to.
                        sectiondata = new String[classlist.length];
                        sectiondataid = new String[classlist.length];
                        for (int i=0; i<classlist.length; i++){
                            sectiondata[i] = classlist[i].getSectionName();
                            sectiondataid[i] = classlist[i].getSectionId();
                        }
                        // Names and ids are de-duplicated separately, each keeping first-seen
                        // order; names A, B, A with ids 5, 6, 5 become A, B and 5, 6, so position
                        // 2 maps to sectionID[1], which is 6.
                        String [] uniquesection = Arrays.stream(sectiondata).distinct().toArray(String[]::new);
                        sectionID = Arrays.stream(sectiondataid).distinct().toArray(String[]::new);

                        List<String> section_list = new ArrayList<>();
                        section_list.add("Select Section");
                        section_list.addAll(Arrays.asList(uniquesection));
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, section_list);
                        spinner_section.setAdapter(adapter);

                    }


                }

                @Override
                public void onFailure(Call<UserDetailModel> call, Throwable t) {
                    Toast.makeText(HomeActivity.context1,""+t, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Call<List<SectionListModel>> call = userClient.getsectiondetails("Bearer " + accesstoken, classId);
            call.enqueue(new Callback<List<SectionListModel>>() {
                @Override
                public void onResponse(Call<List<SectionListModel>> call, Response<List<SectionListModel>> response) {
                    List<SectionListModel> sectionlist = response.body();
                    // A null body counts as size zero, so an error status or an empty list leaves
                    // the section spinner unchanged.
                    int size = sectionlist != null? sectionlist.size(): 0;
                    if (size != 0){
                        sectiondata = new String[sectionlist.size()];
                        sectiondataid = new String[sectionlist.size()];
                        for(int i = 0 ; i < sectionlist.size() ; i++){
                            sectiondata[i] = sectionlist.get(i).getSectionname();
                            // These ids come from getClasssectionid and become sectionId for the
                            // defaulter request.
                            sectiondataid[i] = sectionlist.get(i).getClasssectionid();
                        }
                        String [] uniquesection = Arrays.stream(sectiondata).distinct().toArray(String[]::new);
                        sectionID = Arrays.stream(sectiondataid).distinct().toArray(String[]::new);

                        List<String> section_list = new ArrayList<>();
                        section_list.add("Select Section");
                        section_list.addAll(Arrays.asList(uniquesection));
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, section_list);
                        spinner_section.setAdapter(adapter);
                    }

                }

                // Failure here is silent, leaving the previous section entries in place.
                @Override
                public void onFailure(Call<List<SectionListModel>> call, Throwable t) {
                }
            });
        }

    }


    /**
     * Fills the class spinner from the user-details endpoint for the two-step path; a null body
     * leaves it unfilled, and a failure shows the error text in a toast.
     */
    private void getclass(){
        Call<UserDetailModel> call = userClient.getuserdetails("Bearer " + accesstoken  );
        call.enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                UserDetailModel user = response.body();
                if(user!=null){
                    classlist = user.getClasslist();
                    classdata = new String[classlist.length];
                    classdataid =new String[classlist.length];
                    for (int i=0; i<classlist.length; i++){
                        classdata[i] = classlist[i].getClassName();
                        classdataid[i] =classlist[i].getClassId();
                    }
                    // Same separate de-duplication as for sections: repeated class names collapse
                    // to one label and repeated ids to one id.
                    String [] uniqueclass = Arrays.stream(classdata).distinct().toArray(String[]::new);
                    classID = Arrays.stream(classdataid).distinct().toArray(String[]::new);

                    List<String> class_list = new ArrayList<>();
                    class_list.add("Select Class");
                    class_list.addAll(Arrays.asList(uniqueclass));
                    ArrayAdapter<String> class_adapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, class_list );
                    spinner_class.setAdapter(class_adapter);
                }


            }

            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {
                Toast.makeText(HomeActivity.context1,""+t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the combined spinner for type 10, labelling each entry with its class-section name and
     * keeping the class and section ids side by side.
     */
    private void getClassSection(){
        Call<UserDetailModel> call = userClient.getuserdetails("Bearer " + accesstoken);
        call.enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                UserDetailModel user = response.body();
                if (user != null){
                    classlist = user.getClasslist();
                    classdata = new String[classlist.length];
                    classdataid = new String[classlist.length];
                    sectiondata = new String[classlist.length];
                    sectiondataid = new String[classlist.length];

                    for (int i = 0; i < classlist.length; i++){
                        classdata[i] = classlist[i].getClassSectionName();
                        sectiondata[i] = classlist[i].getSectionName();
                        classdataid[i] = classlist[i].getClassId();
                        sectiondataid[i] = classlist[i].getSectionId();
                    }

                    List<String> classsection_list = new ArrayList<>();
                    classsection_list.add("Select Class");
                    // Labels are added without de-duplication, unlike the other loaders, which
                    // keeps each label's index equal to its id index.
                    classsection_list.addAll(Arrays.asList(classdata));
                    ArrayAdapter<String> classsection_adapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, classsection_list );
                    spinner_classSection.setAdapter(classsection_adapter);

                }

            }

            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {
                Toast.makeText(HomeActivity.context1,"Data not found"+t, Toast.LENGTH_SHORT).show();

            }
        });
    }








    /**
     * Requests defaulters for the stored session, classId and sectionId, with a fixed final
     * argument of 1; callers run it only after both ids are set.
     */
    private void getDefaulterStudent(){
        Call<FeeDefaulterStudentModel> call2 = userClient.getFeeDefaulterStudent("Bearer " + accesstoken, sessionid, classId, sectionId, 1);
        call2.enqueue(new Callback<FeeDefaulterStudentModel>() {
            @Override
            public void onResponse(Call<FeeDefaulterStudentModel> call, Response<FeeDefaulterStudentModel> response) {
                // Logs the raw response under the checkDefault tag before any checks.
                Log.i("checkDefault", String.valueOf(response));
                // The reply can arrive after the fragment has detached; the toasts and adapter
                // need a context, so it returns without touching the view.
                if (getContext() == null) {
                    return;
                }
                if (response.isSuccessful()){
                    work = response.body();
                    if (work != null){
                        table = work.getTable();
                        // A non-empty table builds a new adapter each time, replacing the previous
                        // one rather than updating it.
                        if (table.length > 0){
                            studentFeeDefaulterAdepter = new StudentFeeDefaulterAdepter(getContext(), table);
                            recyclerFeeDefaulter.setAdapter(studentFeeDefaulterAdepter);
                        } else {
                            // An empty table clears the list and says no data was found; a null
                            // body below does the same.
                            recyclerFeeDefaulter.setAdapter(null);
                            Toast.makeText(getContext(), "data not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        recyclerFeeDefaulter.setAdapter(null);
                        Toast.makeText(getContext(), "data not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An HTTP error status clears the list and shows a general message.
                    recyclerFeeDefaulter.setAdapter(null);
                    Toast.makeText(getContext(), "something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FeeDefaulterStudentModel> call, Throwable t) {
                // Network or parsing failure takes the same detached check, then clears the list
                // with the general message.
                if (getContext() == null) {
                    return;
                }
                recyclerFeeDefaulter.setAdapter(null);
                Toast.makeText(getContext(), "something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
