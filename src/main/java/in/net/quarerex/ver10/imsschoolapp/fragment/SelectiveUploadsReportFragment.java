/*
 * Shows a report of uploads for one class-section, with an upload type, a date and, for
 * assignments, an option and a subject, fetched from a REST service through Retrofit and listed in
 * a RecyclerView. onCreateView reads the access token and session from shared preferences,
 * requests the class list and wires the spinners into a cascade: picking a class fills the
 * upload-type spinner, and picking "Assignment" also loads the option and subject spinners.
 * Selections are kept in fields that the button listener checks before getDetails sends them in
 * one request. Each selection change clears the list, so a shown report always matches the current
 * filters.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.SelectiveUploadReportAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.AssignmentTitleModel;
import in.net.quarerex.ver10.imsschoolapp.model.SelectiveUploadsModel;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SelectiveUploadsReportFragment extends Fragment {

    /**
     * Built once per fragment instance in the field initializer; the nested assignments also leave
     * the builder and the Retrofit object in these two fields.
     */
    Retrofit retrofit;
    Retrofit.Builder builder;
    UserClient userClient = (retrofit = (builder = new Retrofit.Builder()
            .baseUrl("https://schoolapp.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create()))
            .build()).create(UserClient.class);
    View view;
    ImageView iv_back;
    AppCompatSpinner spinner_classSection, spinner_upload_type, spinner_option, spinner_subject;
    Button btn_getDetails;
    SharedPreferences preferences;
    String accesstoken, sessionid, usertype, staffName;
    /**
     * The class arrays below are parallel: index i of classdata, sectiondata, classdataid and
     * sectiondataid all come from classlist[i].
     */
    UserDetailModel.Classlist[] classlist;
    String[] classdata, sectiondata;
    String[] classdataid, sectiondataid;
    String[] subjectdata, subjectdataid;
    /**
     * An empty string means "nothing selected yet"; the button listener tests these against "" to
     * decide which toast to show.
     */
    String classId = "", sectionId = "", uploadType = "", optionType = "", subjectName = "", subjectId = "", options = "";
    SelectiveUploadsModel.Table[] tableData;
    /**
     * After an upload type is picked exactly one of these is true; picking the header item sets
     * all three false.
     */
    boolean isAssignment, isCircular,isConsent;

    /**
     * Spinner position p maps to upload[p - 1] because position 0 is the header, and the type
     * listener compares these exact words, so renaming one entry means changing the listener too.
     */
    String[] upload = {
            "Assignment",
            "Consent",
            "Circular"

    };
    /**
     * Filled by getOptions from the server and indexed by the option spinner as option[position -
     * 1].
     */
    String[] option;


    TextView tv_startDate;
    LinearLayoutCompat ll_startDate;
    ProgressBar progressBar;

    /**
     * sdate holds the chosen date as "dd MMM yyyy" text and is the value passed to
     * getSelectiveUploadDetails; cdate is today as "yyyy-MM-dd".
     */
    String sdate, edate, cdate, entraDate;
    /**
     * Seeds the date picker, so reopening it shows the date last chosen instead of today.
     */
    Calendar selectedDate =  Calendar.getInstance();

    RecyclerView recylerview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_selective_uploads_report, null);
        // Values saved under "UserModel" elsewhere; a missing key yields "", which is then sent
        // as-is in the Bearer header and request fields.
        preferences = getContext().getSharedPreferences("UserModel", Context.MODE_PRIVATE);
        accesstoken = preferences.getString("accesstoken","");
        sessionid = preferences.getString("sessionid","");
        usertype = preferences.getString("usertype","");
        staffName = preferences.getString("staffName","");

        iv_back = view.findViewById(R.id.iv_back);
        progressBar = view.findViewById(R.id.progressBar);
        spinner_classSection = view.findViewById(R.id.spinner_classSection);
        spinner_upload_type = view.findViewById(R.id.spinner_upload_type);
        spinner_option = view.findViewById(R.id.spinner_option);
        spinner_subject = view.findViewById(R.id.spinner_subject);
        tv_startDate = view.findViewById(R.id.tv_startDate);
        btn_getDetails = view.findViewById(R.id.btn_getDetails);
        ll_startDate = view.findViewById(R.id.ll_startDate);

        recylerview = view.findViewById(R.id.recylerview);
        recylerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null adapter empties the list; the same call is used throughout to drop a report whose
        // filters have changed.
        recylerview.setAdapter(null);


        // Asynchronous: the class spinner has no items until the user-details response arrives.
        getClassSection();

        entraDate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", getCalculatedDate("yyyy-MM-dd", 0));

        // Today is produced as "yyyy-MM-dd", then re-parsed and re-rendered as two-digit day,
        // three-letter month in the default locale, and year.
        cdate = getCalculatedDate("yyyy-MM-dd", 0);
        sdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);
        edate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);

        tv_startDate.setText(sdate);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
            }
        });
        tv_startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so month + 1 gives the calendar month;
                        // for month 0 and day 7 this builds "year-1-7", which the lenient
                        // "yyyy-MM-dd" parser accepts and the output format pads to "07".
                        String date = year + "-" + (month + 1) + "-" + (dayOfMonth);
                        sdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", date);
                        tv_startDate.setText(sdate);
                        // Stored with the zero-based month, matching what the DatePickerDialog
                        // constructor expects on the next open.
                        selectedDate.set(year,month,dayOfMonth);
                    }

                }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

                // Blocks dismissal by the back key or an outside touch, so the dialog closes only
                // through its own buttons.
                dpd.setCancelable(false);
                dpd.setTitle("Select the date");
                dpd.show();

            }
        });

        spinner_classSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select Class" header, so both ids are cleared and the
                // dependent spinners are hidden.
                if (position == 0){
                    classId = "";
                    sectionId = "";
                    spinner_upload_type.setVisibility(View.GONE);
                    spinner_option.setVisibility(View.GONE);
                    spinner_subject.setVisibility(View.GONE);
                    recylerview.setAdapter(null);
                }else {
                    // Shifts past the header: position 3 gives j = 2, which reads classdataid[2]
                    // and sectiondataid[2] from the same class entry.
                    int j = position-1;
                    classId = classdataid[j];
                    sectionId = sectiondataid[j];
                    // Installs a fresh upload-type adapter, which starts at the header item, so
                    // the user picks the type again after changing class.
                    getUploadType();
                    spinner_upload_type.setVisibility(View.VISIBLE);
                    recylerview.setAdapter(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_upload_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Header item: every type flag and the options code are cleared so the button
                // listener reports that no type is chosen.
                if (position == 0) {
                    uploadType = "";
                    options = "";
                    isAssignment = false;
                    isConsent = false;
                    isCircular = false;
                    spinner_option.setVisibility(View.GONE);
                    spinner_subject.setVisibility(View.GONE);
                    ll_startDate.setVisibility(View.GONE);
                    recylerview.setAdapter(null);
                } else {
                    uploadType = upload[position - 1];
                    if (uploadType.trim().equalsIgnoreCase("Assignment")) {
                        // The options code sent to the server; getDetails may replace it for some
                        // user types.
                        options = "B";
                        isAssignment = true;
                        isConsent = false;
                        isCircular = false;
                        // Two independent asynchronous requests; each spinner fills whenever its
                        // own response returns, in either order, and the subject list is loaded
                        // for the section chosen at this moment.
                        getOptions();
                        getsubject(sectionId);
                        ll_startDate.setVisibility(View.VISIBLE);
                        spinner_option.setVisibility(View.VISIBLE);
                        spinner_subject.setVisibility(View.VISIBLE);
                        recylerview.setAdapter(null);


                    }else if (uploadType.trim().equalsIgnoreCase("Consent")) {
                        options = "C";
                        // Consent and Circular have no option or subject spinner, so these fixed
                        // values are what the request carries in those two fields.
                        optionType = "-";
                        subjectId = "0";
                        isAssignment = false;
                        isConsent = true;
                        isCircular = false;
                        ll_startDate.setVisibility(View.VISIBLE);
                        spinner_option.setVisibility(View.GONE);
                        spinner_subject.setVisibility(View.GONE);
                        recylerview.setAdapter(null);
                    }else if (uploadType.trim().equalsIgnoreCase("Circular")) {
                        options = "D";
                        optionType = "-";
                        subjectId = "0";
                        isAssignment = false;
                        isConsent = false;
                        isCircular = true;
                        ll_startDate.setVisibility(View.VISIBLE);
                        spinner_option.setVisibility(View.GONE);
                        spinner_subject.setVisibility(View.GONE);
                        recylerview.setAdapter(null);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_option.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0){
                    optionType = "";
                    recylerview.setAdapter(null);
                }else {
                    // Same header shift as the other spinners: position 1 selects option[0].
                    optionType = option[position-1];
                    recylerview.setAdapter(null);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0){
                    subjectName = "";
                    subjectId = "";
                    recylerview.setAdapter(null);
                }else {
                    // subjectdata and subjectdataid are parallel, so one index yields both the
                    // shown name and the id that is sent.
                    subjectName = subjectdata[position - 1];
                    subjectId =  subjectdataid[position - 1];
                    recylerview.setAdapter(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btn_getDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (class, then type, then for Assignment the option and then
                // the subject), and only the first missing item is reported.
                if (!classId.equalsIgnoreCase("") && !sectionId.equalsIgnoreCase("")){
                    if (isAssignment || isConsent || isCircular){

                        if (uploadType.equalsIgnoreCase("Assignment")){
                            if (!optionType.equalsIgnoreCase("")){
                                if (!subjectId.equalsIgnoreCase("")){
                                    getDetails();
                                }else {
                                    Toast.makeText(getContext(), "Please select subject", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(getContext(), "Please select option", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Consent and Circular need only class and type, since optionType and
                            // subjectId were fixed when the type was picked.
                            getDetails();
                        }
                    }else {
                        Toast.makeText(getContext(), "Please upload type", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(getContext(), "Please select class", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }
    /**
     * Rebuilds the upload-type spinner from the static upload array with a header item at position
     * 0, using HomeActivity.context1 as the adapter context.
     */
    public void getUploadType() {
        List<String> spinnerArray = new ArrayList<String>();
        spinnerArray.add("Select Upload Type");
        spinnerArray.addAll(Arrays.asList(upload));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, spinnerArray);
        spinner_upload_type.setAdapter(adapter);
    }
    /**
     * Loads the user's class-sections and fills the class spinner; if the response has no body the
     * spinner is left unchanged and no message is shown.
     */
    private void getClassSection() {
        Call<UserDetailModel> call = userClient.getuserdetails("Bearer " + accesstoken);
        call.enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                UserDetailModel userdetails = response.body();
                if (userdetails != null) {
                    classlist = userdetails.getClasslist();
                    // All four arrays are sized to classlist.length so one index addresses the
                    // same class in each.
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
                    List<String> spinnerArray = new ArrayList<String>();
                    // The header goes first, which is why the class listener subtracts one from
                    // the position.
                    spinnerArray.add("Select Class");
                    spinnerArray.addAll(Arrays.asList(classdata));
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, spinnerArray);
                    spinner_classSection.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {
                // A network or conversion failure shows the throwable's text in the toast.
                Toast.makeText(HomeActivity.context1, "Data not found" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the option titles for the Assignment type; an unsuccessful, null or empty response
     * leaves the spinner and the option array as they were.
     */
    private void getOptions() {
        Call<List<AssignmentTitleModel>> call3 = userClient.gettitle("Bearer " + accesstoken);
        call3.enqueue(new Callback<List<AssignmentTitleModel>>() {
            @Override
            public void onResponse(Call<List<AssignmentTitleModel>> call, Response<List<AssignmentTitleModel>> response) {
                if (response.isSuccessful()) {

                    List<AssignmentTitleModel> model = response.body();
                    // A null body is treated as size 0, so the spinner is only rebuilt when at
                    // least one title arrives.
                    if ((model != null ? model.size() : 0) != 0) {
                        option = new String[model.size()];
                        for (int i = 0; i < model.size(); i++) {
                            option[i] = model.get(i).getTitle();

                        }
                        List<String> spinnerArray = new ArrayList<String>();
                        spinnerArray.add("Select Option");
                        spinnerArray.addAll(Arrays.asList(option));
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, spinnerArray);
                        spinner_option.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<AssignmentTitleModel>> call, Throwable t) {
            }
        });
    }

    /**
     * The sectionId parameter shadows the field; the subject list is requested for the given
     * section within the stored session.
     */
    private void getsubject(String sectionId) {
        Call<List<AssignmentTitleModel>> call4 = userClient.getsubjecttitle("Bearer " + accesstoken, sessionid, sectionId);
        call4.enqueue(new Callback<List<AssignmentTitleModel>>() {
            @Override
            public void onResponse(Call<List<AssignmentTitleModel>> call, Response<List<AssignmentTitleModel>> response) {
                if (response.isSuccessful()) {

                    List<AssignmentTitleModel> model = response.body();
                    if ((model != null ? model.size() : 0) != 0) {
                        // Parallel arrays, so subject spinner position p reads index p - 1 from
                        // both.
                        subjectdata = new String[model.size()];
                        subjectdataid = new String[model.size()];
                        for (int i = 0; i < model.size(); i++) {
                            subjectdata[i] = model.get(i).getSubject();
                            subjectdataid[i] = model.get(i).getSubjectid();
                        }
                        List<String> spinnerArray = new ArrayList<String>();
                        spinnerArray.add("Select Subject");
                        spinnerArray.addAll(Arrays.asList(subjectdata));
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, spinnerArray);
                        spinner_subject.setAdapter(adapter);

                    }
                }
            }

            @Override
            public void onFailure(Call<List<AssignmentTitleModel>> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the current filters and shows the returned table; it is only called from the button
     * listener after validation.
     */
    private void getDetails() {

        // For these user type codes the options code is replaced by "E" whatever type was picked;
        // the next type selection sets it back to B, C or D.
        if (usertype.equalsIgnoreCase("6") || usertype.equalsIgnoreCase("9") || usertype.equalsIgnoreCase("15") ||  usertype.equalsIgnoreCase("16") || usertype.equalsIgnoreCase("18") || usertype.equalsIgnoreCase("23")) {
            options = "E";
        }

        // Arguments go in the positional order the UserClient method declares, so adding or moving
        // a filter means changing both places together; the date goes as the "dd MMM yyyy" text
        // from sdate.
        Call<SelectiveUploadsModel> call = userClient.getSelectiveUploadDetails("Bearer " + accesstoken, sessionid, classId, sectionId,  subjectId,optionType,isAssignment,isCircular,isConsent,sdate,options);
        call.enqueue(new Callback<SelectiveUploadsModel>() {
            @Override
            public void onResponse(Call<SelectiveUploadsModel> call, Response<SelectiveUploadsModel> response) {
                if (response.isSuccessful()) {
                    Log.i("dsfdsfsdfsd",String.valueOf(response));
                    SelectiveUploadsModel model = response.body();
                    tableData = model.getTable();
                    // An empty table shows a toast and leaves the list as it was, which the
                    // selection listeners have usually already cleared.
                    if (tableData.length > 0) {

                        // A new adapter over the returned array is attached on every successful
                        // request.
                        SelectiveUploadReportAdapter adapter = new SelectiveUploadReportAdapter(getContext(), tableData);
                        recylerview.setAdapter(adapter);
                    } else {
                        Toast.makeText(HomeActivity.context1, "data not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(HomeActivity.context1, "something went wrong", Toast.LENGTH_SHORT).show();

                }
            }
            @Override
            public void onFailure(@NonNull Call<SelectiveUploadsModel> call, Throwable t) {
                // Prefixing "" turns a null message into the text "null" instead of throwing.
                Toast.makeText(HomeActivity.context1, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns today shifted by days, formatted with dateFormat; days = 0 gives today and -1 gives
     * yesterday, and adding to DAY_OF_YEAR carries across month and year ends.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }
    /**
     * Reformats date text from one pattern to another; if inputDate does not parse, it logs the
     * error and returns "", so callers then show and send an empty date.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        Date parsed = null;
        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, java.util.Locale.getDefault());
        try {
            // SimpleDateFormat is lenient by default, so single-digit months and days are accepted
            // here.
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return outputDate;
    }

    /**
     * Parses text with the given pattern and returns null instead of throwing when the text does
     * not match.
     */
    public static Date DateFromstring(String inputFormat, String inputDate) {

        Date parsed = null;
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        try {
            parsed = df_input.parse(inputDate);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return parsed;
    }
}
