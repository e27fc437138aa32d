/*
 * Shows a student's ID card record in a form, lets the user change the fields the server allows,
 * and sends the edited record back. onCreateView builds the form once, reads the token, session
 * id, user type and anumber from the "UserModel" preferences, disables the text fields and calls
 * getStudentData. When the student record arrives, that callback fills the text fields and stores
 * the names of the current class, section, route, stoppage and blood group. It then starts four
 * more requests: getBloodGroup, getRouteNameData, getClassData and getMenuData. The three list
 * requests fill spinners and preselect those stored names, while getMenuData enables the fields
 * marked active. Choosing a route loads its stoppages and choosing a class loads its sections. All
 * calls are asynchronous Retrofit requests whose callbacks can arrive in any order.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.IdCardBloodGroup;
import in.net.quarerex.ver10.imsschoolapp.model.IdCardClass;
import in.net.quarerex.ver10.imsschoolapp.model.IdCardDetails;
import in.net.quarerex.ver10.imsschoolapp.model.IdCardSection;
import in.net.quarerex.ver10.imsschoolapp.model.IdCardStoppage;
import in.net.quarerex.ver10.imsschoolapp.model.IdCardStudentDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds three kinds of state: the widget references, the values of the loaded student, and one
 * pair of parallel name and id arrays for each spinner. Each network response rebuilds its own
 * arrays and adapter, replacing the previous ones.
 */
public class UpdateIDCardFragment extends Fragment {

    /**
     * Caches the inflated layout so that setup, listeners and the first fetch run only once. When
     * the fragment's view is requested again, the same view is returned without a new request.
     */
    View view;
    Button confirm_details;
    ImageView iv_back_image;
    /**
     * Editable text fields. They start disabled and are switched on one by one in getMenuData.
     */
    EditText first_name,
            date_of_birth,
            address,
            class_name,
            section_name,
            colony_address,
            state_address,
            fathers_mobile_number,
            mothers_name,
            mother_mobile_number,
            blood_group,
            stoppageName,
            routeName,
            emergency_number,
            fathers_name;
    /**
     * Spinner lists come from the server. The text of the selected item is what gets sent on
     * update, not its id.
     */
    AppCompatSpinner class_name_spinner, section_name_spinner, root_name_spinner, stoppage_name_spinner, blood_group_spinner;
    EditText adm_number;

    /**
     * Some of these fields are filled from the loaded record (className, sectionName, bloodgroup,
     * selectedrouteName, selectedstoppageName, pincode) and are used to preselect spinners or are
     * sent back unchanged. The rest are filled from the inputs each time confirm is pressed.
     */
    String admissionNumber,
            dateOfBirth,
            hAddress,
            cAddress,
            sAddress,
            className,
            sectionName,
            fatherName,
            fatherNumber,
            motherName,
            motherNumber,
            bloodgroup,
            emergencyNumber,
            bloodSpinner,
            stoppageSpinner,
            routeSpinner,
            sectionSpinner,
            classSpinner,
            studentName,
            selectedrouteName,
            selectedstoppageName,
            pincode,
            dob,
            stopname,
            routename,
            anumber,
            accesstoken,
            sessionid,
            usertype;

    /**
     * Name arrays hold the spinner labels in the same order as their adapters. The selected
     * position therefore indexes the matching id array directly.
     */
    String[] classnameArray, sectionNameArray, routeNameArray, stoppageNameArray, bloodArray;
    /**
     * Kept in step with the name arrays. For example, with classnameArray {"I","II"} and
     * classidArray {5,7}, picking position 1 sends 7 to getSectionData.
     */
    int[] classidArray, sectionIdArray, routeIdArray, stoppageIdArray;
    /**
     * Id of the route most recently selected in the route spinner, passed on to
     * getStoppageNameData.
     */
    int routeId;

    /**
     * Starts at the current date and is replaced by each date picked, so the picker reopens on the
     * last choice. It is not set from the loaded date of birth.
     */
    Calendar selectedDate = Calendar.getInstance();
    SharedPreferences preferences;

    /**
     * Each fragment instance builds its own Retrofit client with a Gson converter when its fields
     * are initialised. Every request below goes through userClient.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://schoolapp.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);

    /**
     * Last response bodies received. Each is overwritten by the next response of the same kind.
     */
    IdCardDetails work;
    IdCardClass classDataWork;
    IdCardSection classSectionWork;
    IdCardBloodGroup bloodGroupWork;
    IdCardStudentDetail studentDataWork;

    /**
     * Arrays taken from the response bodies above. A null array is treated the same as an empty
     * one.
     */
    IdCardDetails.Table[] table;
    IdCardClass.Table[] classDataTable;
    IdCardSection.Table[] classSectionTable;
    IdCardStudentDetail.Table[] studentDataTable;
    IdCardBloodGroup.Table[] bloodGroupTable;

    /**
     * Bodies of the route and stoppage responses. The parallel arrays are filled from these lists.
     */
    List<IdCardStoppage> routeList;
    List<IdCardStoppage> stoppageList;

    /**
     * Both ids come from the first row of the loaded student record and are sent back with the
     * update. They stay 0 until getStudentData succeeds.
     */
    int studentCardId;
    int studentid;


    public UpdateIDCardFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the form on the first call only and returns the cached view on later calls.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (view == null) {
            // With a null root, the layout is not attached here; the framework adds the returned
            // view to the container.
            view = inflater.inflate(R.layout.fragment_update_idcard, null);

            // Missing keys come back as empty strings. Those strings are then used as is, so the
            // auth header becomes just "Bearer ".
            preferences = getContext().getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = preferences.getString("accesstoken", "");
            sessionid= preferences.getString("sessionid", "");
            usertype= preferences.getString("usertype","");
            anumber= preferences.getString("anumber","");


            confirm_details = view.findViewById(R.id.confirm_details);
            iv_back_image = view.findViewById(R.id.iv_back_image);
            first_name = view.findViewById(R.id.first_name);
            date_of_birth = view.findViewById(R.id.date_of_birth);
            address = view.findViewById(R.id.address);
            emergency_number = view.findViewById(R.id.emergency_number);
            fathers_name = view.findViewById(R.id.fathers_name);
            fathers_mobile_number = view.findViewById(R.id.fathers_mobile_number);
            mothers_name = view.findViewById(R.id.mothers_name);
            mother_mobile_number = view.findViewById(R.id.mother_mobile_number);
            class_name_spinner = view.findViewById(R.id.class_name_spinner);
            section_name_spinner = view.findViewById(R.id.section_name_spinner);
            colony_address = view.findViewById(R.id.colony_address);
            state_address = view.findViewById(R.id.state_address);
            root_name_spinner = view.findViewById(R.id.root_name_spinner);
            stoppage_name_spinner = view.findViewById(R.id.stoppage_name_spinner);
            blood_group_spinner = view.findViewById(R.id.blood_group_spinner);


            adm_number = view.findViewById(R.id.adm_number);

            // Blocks typing into the admission number while leaving it enabled, so it keeps its
            // normal look.
            adm_number.setFocusable(false);

            // Every text field starts disabled. The colour set here is the same one getMenuData
            // applies on enabling, so a field looks the same in both states.
            first_name.setEnabled(false);
            first_name.setTextColor(getResources().getColor(R.color.black_light));

            address.setEnabled(false);
            address.setTextColor(getResources().getColor(R.color.black_light));

            date_of_birth.setEnabled(false);
            date_of_birth.setTextColor(getResources().getColor(R.color.black_light));

            emergency_number.setEnabled(false);
            emergency_number.setTextColor(getResources().getColor(R.color.black_light));

            fathers_mobile_number.setEnabled(false);
            fathers_mobile_number.setTextColor(getResources().getColor(R.color.black_light));

            fathers_name.setEnabled(false);
            fathers_name.setTextColor(getResources().getColor(R.color.black_light));

            mothers_name.setEnabled(false);
            mothers_name.setTextColor(getResources().getColor(R.color.black_light));

            mother_mobile_number.setEnabled(false);
            mother_mobile_number.setTextColor(getResources().getColor(R.color.black_light));

            colony_address.setEnabled(false);
            colony_address.setTextColor(getResources().getColor(R.color.black_light));

            state_address.setEnabled(false);
            state_address.setTextColor(getResources().getColor(R.color.black_light));


            // Retrofit delivers callbacks on the main thread, which is busy running this method.
            // The response therefore cannot be handled until the listeners below are attached.
            getStudentData();


            iv_back_image.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Returns at once to the previous entry on the fragment back stack.
                    getFragmentManager().popBackStackImmediate();
                }
            });


            // A Spinner also reports its first selection after an adapter is set. Each route list
            // load therefore triggers a stoppage fetch for the preselected route or for position
            // 0.
            root_name_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

                    // Position i indexes the arrays built in getRouteNameData. For example, with
                    // routeIdArray {10,12}, choosing position 1 requests the stoppages of route
                    // 12.
                    routeId = routeIdArray[i];
                    routename = routeNameArray[i];
                    getStoppageNameData(routeId);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Keeps only the stoppage name. The update reads the spinner's selected text directly
            // instead of this field.
            stoppage_name_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                    stopname = stoppageNameArray[i];
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            // A class selection replaces the section list with the sections of that class. This
            // includes the selection made programmatically in getClassData.
            class_name_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

                     int a = classidArray[i];
                    getSectionData(a);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            // The blood group is read from the spinner only when confirm is pressed, so selection
            // needs no handling here.
            blood_group_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // A disabled view receives no clicks, so the picker opens only after getMenuData has
            // enabled the date field.
            date_of_birth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The picker opens on selectedDate. Its month value runs from 0 to 11,
                    // matching Calendar.
                    final DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                            // Builds an unpadded string such as "2010-3-7" from 2010, month 2 and
                            // day 7. Numeric "MM" and "dd" still parse it, giving "07 Mar 2010"
                            // when the default locale is English.
                            String date = "" + year + "-" + (month + 1) + "-" + dayOfMonth;
                            dob = UpdateIDCardFragment.formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", date);
                            date_of_birth.setText(dob);
                            // Remembers the pick so that the next opening starts on the same day.
                            selectedDate.set(year, month, dayOfMonth);

                        }
                    }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

                    // Back press and outside touches do not close the dialog; only its own buttons
                    // do.
                    dialog.setCancelable(false);
                    dialog.setTitle("Select date of birth");
                    dialog.show();
                }
            });


            // Runs validation and the update request, then always toasts the selected blood group
            // text if there is one, whatever the validation result was.
            confirm_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateIdCardDetails();
                    String b = blood_group_spinner.getSelectedItem() == null ? "" : blood_group_spinner.getSelectedItem().toString();
                    if (!b.isEmpty()) Toast.makeText(getContext(), b, Toast.LENGTH_SHORT).show();
                }
            });


        }


        return view;
    }


    /**
     * Fetches the form configuration for a card type. Each row whose trimmed master value matches
     * a known label (ignoring case) and whose isActive text equals "true" turns its widget on.
     * Rows that don't match change nothing, so a field stays disabled unless some row enables it.
     */
    public void getMenuData(String cardType) {
        userClient.getIdCardDetails("Bearer " + accesstoken,
                cardType, "A").enqueue(new Callback<IdCardDetails>() {
            @Override
            public void onResponse(Call<IdCardDetails> call, Response<IdCardDetails> response) {
                // The response can arrive after the fragment has been detached, and getResources
                // below needs an attached context.
                if (getContext() == null) return;
                if (response.isSuccessful()) {

                    work = response.body();
                    if(work!=null) {
                        table = work.getTable();

                        // A missing table is counted as length 0, so nothing is enabled.
                        int len = (table != null) ? table.length : 0;
                        if (len != 0) {

                            for (int i = 0; i < table.length; i++) {
                                String Name = table[i].getMasterValue().trim();
                                // isActive is compared as text, so "True" and "TRUE" both count as
                                // active.
                                String Chk = table[i].getIsActive();

                                if (Name.equalsIgnoreCase("Student Name") && Chk.equalsIgnoreCase("true")) {

                                    first_name.setEnabled(true);
                                    first_name.setTextColor(getResources().getColor(R.color.black_light));
                                } else if (Name.equalsIgnoreCase("Date Of Birth") && Chk.equalsIgnoreCase("true")) {

                                    date_of_birth.setEnabled(true);
                                    date_of_birth.setTextColor(getResources().getColor(R.color.black_light));

                                } else if (Name.equalsIgnoreCase("Blood Group") && Chk.equalsIgnoreCase("true")) {

                                        // Spinners are only made clickable here; they are never
                                        // disabled in this class.
                                        blood_group_spinner.setClickable(true);

                                } else if (Name.equalsIgnoreCase("Address") && Chk.equalsIgnoreCase("true")) {

                                    address.setEnabled(true);
                                    address.setTextColor(getResources().getColor(R.color.black_light));

                                    colony_address.setEnabled(true);
                                    colony_address.setTextColor(getResources().getColor(R.color.black_light));

                                    state_address.setEnabled(true);
                                    state_address.setTextColor(getResources().getColor(R.color.black_light));
                                } else if (Name.equalsIgnoreCase("Father Name") && Chk.equalsIgnoreCase("true")) {

                                    fathers_name.setEnabled(true);
                                    fathers_name.setTextColor(getResources().getColor(R.color.black_light));
                                } else if (Name.equalsIgnoreCase("Father Mobile") && Chk.equalsIgnoreCase("true")) {

                                    fathers_mobile_number.setEnabled(true);
                                    fathers_mobile_number.setTextColor(getResources().getColor(R.color.black_light));
                                } else if (Name.equalsIgnoreCase("Mother Name") && Chk.equalsIgnoreCase("true")) {

                                    mothers_name.setEnabled(true);
                                    mothers_name.setTextColor(getResources().getColor(R.color.black_light));
                                } else if (Name.equalsIgnoreCase("Mother Mobile") && Chk.equalsIgnoreCase("true")) {

                                    mother_mobile_number.setEnabled(true);
                                    mother_mobile_number.setTextColor(getResources().getColor(R.color.black_light));
                                } else if (Name.equalsIgnoreCase("Route Name") && Chk.equalsIgnoreCase("true")) {

                                    root_name_spinner.setClickable(true);
                                } else if (Name.equalsIgnoreCase("Stoppage Name") && Chk.equalsIgnoreCase("true")) {

                                    stoppage_name_spinner.setClickable(true);
                                } else if (Name.equalsIgnoreCase("Emergency Number") && Chk.equalsIgnoreCase("true")) {

                                    emergency_number.setEnabled(true);
                                    emergency_number.setTextColor(getResources().getColor(R.color.black_light));
                                }else if (Name.equalsIgnoreCase("Section Name") && Chk.equalsIgnoreCase("true")) {

                                    section_name_spinner.setClickable(true);
                                }else if (Name.equalsIgnoreCase("Class Name") && Chk.equalsIgnoreCase("true")) {

                                    class_name_spinner.setClickable(true);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<IdCardDetails> call, Throwable t) {

            }
        });
    }


    /**
     * Loads all classes into the class spinner and preselects the class of the loaded student.
     * That selection triggers the class listener, which loads the sections.
     */
    public void getClassData(){
        userClient.getClassDetails("Bearer "+accesstoken).enqueue(new Callback<IdCardClass>() {
            @Override
            public void onResponse(Call<IdCardClass> call, Response<IdCardClass> response) {
                if(response.isSuccessful()){
                    classDataWork = response.body();
                    // Reads the body without a null check. A successful response is expected to
                    // carry a body.
                    classDataTable = classDataWork.getTables();

                    int len = (classDataTable!=null)?classDataTable.length:0;
                    if(len !=0){
                        classnameArray = new String[classDataTable.length];
                        classidArray = new int[classDataTable.length];

                        for(int i=0; i<classDataTable.length; i++){

                            classnameArray[i] = classDataTable[i].getClassname();
                            classidArray[i] = classDataTable[i].getClassid();


                        }

                        List<String> classList = new ArrayList<>();
                        classList.addAll(Arrays.asList(classnameArray));
                        // The arrays are built before this check, but the adapter needs a live
                        // context, so the method stops here if the fragment is detached.
                        if (getContext() == null) return;
                        ArrayAdapter<String> classArrayAdapter = new ArrayAdapter<String>(getContext(),R.layout.spinner_layout,classList);
                        class_name_spinner.setAdapter(classArrayAdapter);

                        // className is set in getStudentData before this request starts.
                        // getPosition matches the exact label text, so a differently spelled or
                        // cased name won't be found.
                        if(className!=null){
                            int spinnerPosition = classArrayAdapter.getPosition(className);
                            class_name_spinner.setSelection(spinnerPosition);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<IdCardClass> call, Throwable t) {

            }
        });
    }


    /**
     * Takes a class id from classidArray and fills the section spinner with the sections of that
     * class. The loop inside declares its own i, which hides the parameter inside the callback.
     */
    public void getSectionData(int i){
        userClient.getSectionDetails("Bearer "+accesstoken,i).enqueue(new Callback<IdCardSection>() {
            @Override
            public void onResponse(Call<IdCardSection> call, Response<IdCardSection> response) {
                if (getContext() == null) return;
                if(response.isSuccessful()){
                    classSectionWork = response.body();
                    classSectionTable = classSectionWork.getTable();

                    int len = (classSectionTable!=null)?classSectionTable.length:0;
                    if(len!=0){
                        sectionNameArray = new String[classSectionTable.length];
                        sectionIdArray = new int[classSectionTable.length];

                        for(int i=0; i<classSectionTable.length; i++){
                            sectionNameArray[i] = classSectionTable[i].getSectionname();
                            // Section ids are collected in step with the names. The update itself
                            // sends the section name.
                            sectionIdArray[i] = classSectionTable[i].getClasssectionid();

                        }

                        List<String> sectionList = new ArrayList<>();
                        sectionList.addAll(Arrays.asList(sectionNameArray));
                        ArrayAdapter<String> sectionArrayAdapter = new ArrayAdapter<String>(getContext(),R.layout.spinner_layout,sectionList);
                        section_name_spinner.setAdapter(sectionArrayAdapter);


                        // Preselects the loaded student's section by exact label text, once per
                        // section list load.
                        if(sectionName!=null){
                            int spinnerPosition = sectionArrayAdapter.getPosition(sectionName);
                            section_name_spinner.setSelection(spinnerPosition);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<IdCardSection> call, Throwable t) {

            }
        });
    }


    /**
     * Fills the blood group spinner with descriptions only. No ids are kept, because the update
     * sends the description text.
     */
    public void getBloodGroup(){
        userClient.getBloodGroupDetails("Bearer "+accesstoken).enqueue(new Callback<IdCardBloodGroup>() {
            @Override
            public void onResponse(Call<IdCardBloodGroup> call, Response<IdCardBloodGroup> response) {
                if (getContext() == null) return;
                if(response.isSuccessful()){
                    bloodGroupWork = response.body();
                    bloodGroupTable = bloodGroupWork.getTable();

                    int len = (bloodGroupTable!=null)?bloodGroupTable.length:0;
                    if(len !=0){
                        bloodArray = new String[bloodGroupTable.length];

                        for(int i=0; i<bloodGroupTable.length; i++){
                            bloodArray[i] = bloodGroupTable[i].getBloodGroupDesc();

                        }

                        List<String> bloodList = new ArrayList<>();
                        bloodList.addAll(Arrays.asList(bloodArray));
                        ArrayAdapter<String> bloodArrayAdapter = new ArrayAdapter<String>(getContext(),R.layout.spinner_layout,bloodList);
                        blood_group_spinner.setAdapter(bloodArrayAdapter);

                        // bloodgroup comes from the student record. The log writes the matched
                        // adapter position before it is applied.
                        if(bloodgroup!=null){
                                int spinnerPosition = bloodArrayAdapter.getPosition(bloodgroup);
                                Log.i("dljklasdjhlad", String.valueOf(spinnerPosition));
                                blood_group_spinner.setSelection(spinnerPosition);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<IdCardBloodGroup> call, Throwable t) {

            }
        });
    }


    /**
     * Requests the route list with the fixed second argument 1 and fills the route spinner.
     * Setting the adapter and selection then triggers the route listener, which loads stoppages.
     */
    public void getRouteNameData() {
        userClient.getrouteDetails("Bearer " + accesstoken, 1).enqueue(new Callback<List<IdCardStoppage>>() {
            @Override
            public void onResponse(Call<List<IdCardStoppage>> call, Response<List<IdCardStoppage>> response) {
                if (getContext() == null) return;
                if (response.isSuccessful()) {
                    routeList = new LinkedList<>();
                    // The response body replaces the empty list made just before it, and may be
                    // null.
                    routeList = response.body();

                    int len = (routeList != null) ? routeList.size() : 0;
                    if (len != 0) {
                        routeIdArray = new int[routeList.size()];
                        routeNameArray = new String[routeList.size()];

                        for (int i = 0; i < routeList.size(); i++) {
                            routeIdArray[i] = routeList.get(i).getRouteID();
                            routeNameArray[i] = routeList.get(i).getRouteName();
                        }

                        List<String> routeNameList = new ArrayList<>();
                        routeNameList.addAll(Arrays.asList(routeNameArray));
                        ArrayAdapter<String> routeNameAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_layout, routeNameList);
                        root_name_spinner.setAdapter(routeNameAdapter);


                        // Preselects the loaded student's route by exact name. The resulting
                        // selection event loads the stoppages for that route.
                        if(selectedrouteName!=null){
                             int spinnerPosition = routeNameAdapter.getPosition(selectedrouteName);
                             root_name_spinner.setSelection(spinnerPosition);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<List<IdCardStoppage>> call, Throwable t) {

            }
        });
    }

    /**
     * Takes a route id from routeIdArray and fills the stoppage spinner with the stoppages of that
     * route. The fixed third argument is 1, matching the route request.
     */
    public void getStoppageNameData(int i){
        userClient.getstoppageDetails("Bearer "+accesstoken,i,1).enqueue(new Callback<List<IdCardStoppage>>() {
            @Override
            public void onResponse(Call<List<IdCardStoppage>> call, Response<List<IdCardStoppage>> response) {
                if (getContext() == null) return;
                if(response.isSuccessful()){
                    stoppageList = new LinkedList<>();
                    stoppageList = response.body();

                    int len = (stoppageList!=null)?stoppageList.size():20;
                    if(len !=0){
                        stoppageNameArray = new String[stoppageList.size()];
                        stoppageIdArray = new int[stoppageList.size()];
                        for(int i = 0; i<stoppageList.size(); i++){
                            stoppageNameArray[i] = stoppageList.get(i).getStoppageName();
                            // Stoppage ids are kept in step with the names. The update sends the
                            // stoppage name.
                            stoppageIdArray[i] = stoppageList.get(i).getStoppageID();
                        }

                        List<String> stoppageNameList = new ArrayList<>();
                        stoppageNameList.addAll(Arrays.asList(stoppageNameArray));
                        ArrayAdapter<String> stoppageNameAdapter = new ArrayAdapter<String>(getContext(),R.layout.spinner_layout,stoppageNameList);
                        stoppage_name_spinner.setAdapter(stoppageNameAdapter);

                        // Preselects the loaded student's stoppage by exact name. This repeats
                        // after every route change, even when the new route lacks that stoppage.
                        if(selectedstoppageName!=null){
                            int spinnerPosition = stoppageNameAdapter.getPosition(selectedstoppageName);
                            stoppage_name_spinner.setSelection(spinnerPosition);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<List<IdCardStoppage>> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the student identified by anumber and the session id, using only the first row of the
     * table. It fills the text fields and stores ids and names for later. Only after that does it
     * start the list and configuration requests, so the preselection names exist before any list
     * arrives.
     */
    public void getStudentData(){
        userClient.getStudentDetails("Bearer "+accesstoken,anumber,"A",sessionid,"A").enqueue(new Callback<IdCardStudentDetail>() {
            @Override
            public void onResponse(Call<IdCardStudentDetail> call, Response<IdCardStudentDetail> response) {
                if(response.isSuccessful()){
                    studentDataWork = response.body();
                    // A null body or empty table stops here, leaving the form empty and the
                    // dependent requests unstarted.
                    if (studentDataWork == null) return;
                    studentDataTable= studentDataWork.getTable();
                    if (studentDataTable == null || studentDataTable.length == 0) return;


                        // Despite the variable name, this holds the admission number and goes into
                        // the admission field.
                        String first_name_data = studentDataTable[0].getAdmissionNo();
                        adm_number.setText(first_name_data);


                         String name = studentDataTable[0].getStudentName();
                        first_name.setText(name);



                        String dob = studentDataTable[0].getDateofBirth();

                                // The local dob hides the field, hence the qualified name. For
                                // example, "2010-03-07T00:00:00" becomes "07 Mar 2010" under an
                                // English locale. A value that fails to parse shows as an empty
                                // string.
                                UpdateIDCardFragment.this.dob = UpdateIDCardFragment.formateDateFromstring("yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy", dob);
                                date_of_birth.setText(UpdateIDCardFragment.this.dob);
                            


                        String address1 = studentDataTable[0].getHsAddress();
                        address.setText(address1);


                        String colony_address1 = studentDataTable[0].getColonyAddress();
                        colony_address.setText(colony_address1);

                        String stateAddress = studentDataTable[0].getStateAddress();
                        state_address.setText(stateAddress);


                        String father_name = studentDataTable[0].getFatherName();
                        fathers_name.setText(father_name);

                        String fatherMobile = studentDataTable[0].getfMobile();
                        fathers_mobile_number.setText(fatherMobile);



                        String motherName = studentDataTable[0].getMotherName();
                        mothers_name.setText(motherName);



                        String motherNumber = studentDataTable[0].getmMobile();
                        mother_mobile_number.setText(motherNumber);


                        String emergencyNumber = studentDataTable[0].getEmergencyNumber();
                        emergency_number.setText(emergencyNumber);

                        // Kept to identify the card in the update request.
                        studentCardId = studentDataTable[0].getStudentCardId();


                        studentid = studentDataTable[0].getfK_StudentId();

                        // The pincode has no input field. It is sent back unchanged with the
                        // update.
                        pincode = studentDataTable[0].getPincode();

                        // The five names from here on feed the preselection steps in the list
                        // callbacks started below.
                        bloodgroup = studentDataTable[0].getBloodGroup();

                        className = studentDataTable[0].getClassName();


                        sectionName = studentDataTable[0].getSectionName();



                        selectedrouteName = studentDataTable[0].getRouteName();



                        selectedstoppageName = studentDataTable[0].getStoppageName();


                        // The four requests run concurrently and don't depend on one another's
                        // results.
                        getBloodGroup();

                        getRouteNameData();

                        getClassData();


                        // "StudentIdCard" is the card type whose active fields getMenuData
                        // enables.
                        getMenuData("StudentIdCard");

                    }

                }

            @Override
            public void onFailure(Call<IdCardStudentDetail> call, Throwable t) {

            }
        });
    }


    /**
     * Reads every input and checks the fields in a fixed order: text fields first, then blood
     * group, stoppage, route, section and class. The first empty one shows one toast and stops.
     * Only when all pass is the update request sent, with ids and pincode from the loaded record.
     */
    public void updateIdCardDetails(){
        // Text is trimmed, so an entry of only spaces counts as empty in the checks below.
        admissionNumber = adm_number.getText().toString().trim();
        studentName = first_name.getText().toString().trim();
        dateOfBirth = date_of_birth.getText().toString().trim();
        hAddress = address.getText().toString().trim();
        cAddress = colony_address.getText().toString().trim();
        sAddress = state_address.getText().toString().trim();
        fatherName = fathers_name.getText().toString().trim();
        fatherNumber = fathers_mobile_number.getText().toString().trim();
        motherName = mothers_name.getText().toString();
        motherNumber = mother_mobile_number.getText().toString().trim();
        emergencyNumber = emergency_number.getText().toString().trim();
        // getSelectedItem is read before validation. A spinner with no selection gives an empty
        // value.
        bloodSpinner = blood_group_spinner.getSelectedItem() == null ? "" : blood_group_spinner.getSelectedItem().toString().trim();
        stoppageSpinner = stoppage_name_spinner.getSelectedItem() == null ? "" : stoppage_name_spinner.getSelectedItem().toString().trim();
        routeSpinner = root_name_spinner.getSelectedItem() == null ? "" : root_name_spinner.getSelectedItem().toString().trim();
        sectionSpinner = section_name_spinner.getSelectedItem() == null ? "" : section_name_spinner.getSelectedItem().toString().trim();
        classSpinner = class_name_spinner.getSelectedItem() == null ? "" : class_name_spinner.getSelectedItem().toString().trim();


        // Comparing with "" ignoring case is just an emptiness check. The else-if chain means each
        // tap reports at most one missing field.
        if(studentName.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Enter Student Name", Toast.LENGTH_SHORT).show();
        } else if (dateOfBirth.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Enter Date of Birth", Toast.LENGTH_SHORT).show();

        }else if (hAddress.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Enter Address", Toast.LENGTH_SHORT).show();

        }else if (cAddress.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Enter Colony Address", Toast.LENGTH_SHORT).show();

        }else if (sAddress.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Enter State Address", Toast.LENGTH_SHORT).show();

        }else if (fatherName.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Enter Father Name", Toast.LENGTH_SHORT).show();

        }else if (fatherNumber.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Enter Father Mobile Number", Toast.LENGTH_SHORT).show();

        }else if (motherName.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Enter Mother Name", Toast.LENGTH_SHORT).show();

        }else if (motherNumber.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Enter Mother Mobile Number", Toast.LENGTH_SHORT).show();

        }else if (emergencyNumber.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Enter Emergency Number", Toast.LENGTH_SHORT).show();

        }else if (bloodSpinner.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Select Blood Group", Toast.LENGTH_SHORT).show();

        }else if (stoppageSpinner.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Select Bus Stoppage", Toast.LENGTH_SHORT).show();

        }else if (routeSpinner.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Select Bus Route", Toast.LENGTH_SHORT).show();

        }else if (sectionSpinner.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Select Section", Toast.LENGTH_SHORT).show();

        }else if (classSpinner.equalsIgnoreCase("")){
            Toast.makeText(getContext(), "Select Class", Toast.LENGTH_SHORT).show();

        }else{

            // The arguments are positional and must follow the UserClient declaration, where the
            // state address comes before the colony address. The date is sent in the displayed "dd
            // MMM yyyy" form, and spinner values are sent as names.
            userClient.updateIdCardDetails("Bearer "+accesstoken,studentCardId,studentid,sessionid,admissionNumber,studentName,dateOfBirth,hAddress,sAddress,cAddress,pincode,classSpinner,sectionSpinner,fatherName,fatherNumber,motherName,motherNumber,routeSpinner,stoppageSpinner,emergencyNumber,bloodSpinner,"U").enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if(response.isSuccessful()){
                        // The toast uses HomeActivity's static context1 rather than this
                        // fragment's context. Unsuccessful responses and network failures show
                        // nothing.
                        Toast.makeText(HomeActivity.context1, "Detail Updated Successfully ", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }

    }


    /**
     * Returns today shifted by the given number of days in the given pattern. Calendar.add rolls
     * over months and years, and a negative count goes back. For example, -1 gives yesterday.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }


    /**
     * Parses the input with one pattern and formats it with another, both in the default locale. A
     * ParseException yields "". Parsing starts at the beginning and ignores trailing text, so a
     * longer string whose start matches the pattern still converts.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        Date parsed ;
        String outputDate="";
        // Pattern letters are case-sensitive: "MM" is month and "mm" is minutes. Callers here use
        // "yyyy-MM-dd" and "yyyy-MM-dd'T'HH:mm:ss" as input patterns.
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());

        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);

        }
        catch (ParseException e) {
        }
        return outputDate;

    }

    /**
     * Parses the text with the given pattern in the default locale and returns null when it can't
     * be parsed.
     */
    public static Date DateFromstring(String inputFormat, String inputDate) {

        Date date = null ;

        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        try {

            date = df_input.parse(inputDate);
        }
        catch (ParseException e) {
        }
        return date;

    }


}
