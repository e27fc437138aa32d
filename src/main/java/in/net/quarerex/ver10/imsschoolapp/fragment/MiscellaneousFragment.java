/*
 * Lets staff pick a class and a sundry bill title, load that section's student billing rows, mark
 * which students to bill, and post the rows to the server. On first creation the view is inflated
 * once, credentials are read from shared preferences, and getctclass fills the class spinner.
 * Choosing a class calls getMiscTitle to fill the title spinner, and choosing a title calls
 * getstudentsdata and getDataCheck to load the student rows. The select-all checkbox edits the
 * shared liststudentdetails rows, which are handed to MiscSearchStudentAdapter, and either action
 * button sends that list through generateMiscBill, which reloads the students after a successful
 * post. Every request is an asynchronous Retrofit callback that writes the fragment's fields, so
 * the parallel spinner arrays only exist once their response has arrived.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.Dialog;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.MiscSearchStudentAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.MiscStudentDetailsModel;
import in.net.quarerex.ver10.imsschoolapp.model.MiscStudentListDetailsModel;
import in.net.quarerex.ver10.imsschoolapp.model.MiscStudentModel;
import in.net.quarerex.ver10.imsschoolapp.model.StudentdetailModel;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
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
 * Keeps all screen state in package-private fields shared by the listeners and callbacks below, so
 * a later response overwrites whatever an earlier one stored.
 */
public class MiscellaneousFragment extends Fragment {
    View view;
    ImageView iv_misc_back;
    Spinner spinner_misc_title,spinner_misc_class,spinner_misc_section;
    CheckBox misc_all_checkbox;
    Button misc_bill_generate,bt_misc_save;
    TextView misc_description,misc_amount,misc_valid_till;
    LinearLayout lll_misc_description,ll_all_check1;
    TextView ll_all_check2;

    SharedPreferences sharedPreferences;
    /**
     * The Retrofit client is built once per fragment instance during field initialisation; every
     * request below sends a Bearer header built from accesstoken, and Gson converts the JSON
     * bodies into the model classes.
     */
    Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://school-portal.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);

    /**
     * Selection state written by the spinner listeners and read by the request methods; miscBillId
     * and dueamount start empty, become "0" when the title placeholder is picked, and otherwise
     * hold the chosen title's values.
     */
    String accesstoken,sessionid,sectionid,cdate,fromdate,todate,edate,miscBillId="",usertype,classid,sdate,enddate,startdate,dueamount="";
    /**
     * Parallel arrays: index i of classdata, classdataid, sectiondata and sectiondataid describes
     * one class-section entry, and the title arrays likewise share index i of the title table;
     * spinner position p maps to index p-1 because position 0 is a placeholder.
     */
    String[] classdataid,sectiondataid,miscTitleDataId,dueAmount,startDate,endDate,miscTitleData,classdata,sectiondata,miscvalidupto,miscdescription;

    RecyclerView misc_recylerview;
    MiscSearchStudentAdapter miscSearchStudentAdapte;
    MiscStudentModel.Table[] feedItemList;
    MiscStudentModel work1;
    MiscStudentModel.Table[] table1;
    List<StudentdetailModel> work;

    UserDetailModel.Classlist[] classlists;

    List<MiscStudentListDetailsModel> misclist;
    /**
     * Student billing rows for the chosen class and title, replaced wholesale by each
     * getstudentsdata response, edited by the select-all checkbox, given to the adapter and posted
     * by generateMiscBill.
     */
    List<MiscStudentDetailsModel> liststudentdetails = new ArrayList<>();
    /**
     * Second sorted copy of the same student request, filled by getDataCheck.
     */
    List<MiscStudentDetailsModel> liststudentdetail2 = new ArrayList<>();
    /**
     * Number of loaded rows with no collection id, recomputed on every student load; zero hides
     * the action buttons.
     */
    int countMiscBill=0;
    /**
     * Paid amount of the row currently examined by the button handlers.
     */
    float amt;
    Session session;
    Dialog dialog;
    ProgressBar progressBar;
    String busrouteid;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once; when the fragment is shown again the cached
        // view is returned as is, keeping its spinner selections, loaded rows and listeners.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_miscellaneous, null);
            // Token, session, section and user type come from the "UserModel" preferences through
            // HomeActivity.context1; a missing key yields an empty string, which is then sent in
            // requests unchanged.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            sectionid = sharedPreferences.getString("sectionid", "");
            usertype = sharedPreferences.getString("usertype", "");


            // Translucent full-screen dialog holding the progress layout; setCancelable(false)
            // stops back presses and outside touches from closing it.
            dialog = new Dialog(Objects.requireNonNull(getActivity()), android.R.style.Theme_Translucent_NoTitleBar);
            View thirdDialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fullscreen_progressbar, null);
            dialog.setContentView(thirdDialog);
            dialog.setCancelable(false);

            // Today's date in yyyy-MM-dd is reformatted to dd MMM yyyy, so fromdate and todate
            // both hold today, the range getMiscTitle sends.
            cdate = getCalculatedDate("yyyy-MM-dd", 0);
            fromdate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);
            todate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);


            iv_misc_back = view.findViewById(R.id.iv_misc_back);
            spinner_misc_title = view.findViewById(R.id.spinner_misc_title);
            // Start state: only the class spinner is visible, while the title spinner, action
            // buttons and select-all row stay hidden until a class and a title are chosen, with
            // ll_all_check2 shown in the select-all row's place.
            spinner_misc_title.setVisibility(View.GONE);
            spinner_misc_class = view.findViewById(R.id.spinner_misc_class);
            spinner_misc_class.setVisibility(View.VISIBLE);
            misc_all_checkbox = view.findViewById(R.id.misc_all_checkbox);
            misc_bill_generate = view.findViewById(R.id.misc_bill_generate);

            misc_description = view.findViewById(R.id.misc_description);
            misc_amount = view.findViewById(R.id.misc_amount);
            misc_valid_till = view.findViewById(R.id.misc_valid_till);
            lll_misc_description = view.findViewById(R.id.lll_misc_description);

            ll_all_check1 = view.findViewById(R.id.ll_all_check1);
            ll_all_check2 = view.findViewById(R.id.ll_all_check2);
            ll_all_check1.setVisibility(View.GONE);
            ll_all_check2.setVisibility(View.VISIBLE);

            progressBar = view.findViewById(R.id.progressBarlibSearch);
            bt_misc_save = view.findViewById(R.id.bt_misc_save);
            // INVISIBLE rather than GONE keeps the buttons' layout space, so the screen does not
            // shift when they appear.
            bt_misc_save.setVisibility(View.INVISIBLE);
            misc_bill_generate.setVisibility(View.INVISIBLE);


            misc_recylerview = view.findViewById(R.id.misc_recylerview);
            misc_recylerview.setLayoutManager(new LinearLayoutManager(getContext()));
            // A null adapter shows an empty list until students are loaded.
            misc_recylerview.setAdapter(null);



            iv_misc_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity)Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });

            // Position 0 is the "Select Class" placeholder; any other position p reads entry p-1
            // of the id arrays, e.g. position 3 picks index 2, then requests that section's
            // titles. Both branches clear the student list and hide the buttons because any
            // earlier rows no longer match the selection.
            spinner_misc_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(position ==0)
                    {
                        // Nulling classid and sectionid also discards the sectionid read from
                        // preferences; the title listener requires both before it loads students.
                        classid = null;
                        sectionid = null;
                        spinner_misc_title.setVisibility(View.GONE);
                        spinner_misc_title.setAdapter(null);
                        misc_recylerview.setAdapter(null);
                        bt_misc_save.setVisibility(View.INVISIBLE);
                        misc_bill_generate.setVisibility(View.INVISIBLE);

                        ll_all_check1.setVisibility(View.GONE);
                        ll_all_check2.setVisibility(View.VISIBLE);
                    }
                    else
                    {

                        // Relies on getctclass having filled the id arrays, which happens in the
                        // same response that gives the spinner entries to select.
                        classid = classdataid[position-1];
                        sectionid = sectiondataid[position-1];
                        spinner_misc_title.setVisibility(View.VISIBLE);
                        getMiscTitle();
                        misc_recylerview.setAdapter(null);
                        bt_misc_save.setVisibility(View.INVISIBLE);
                        misc_bill_generate.setVisibility(View.INVISIBLE);

                        ll_all_check1.setVisibility(View.GONE);
                        ll_all_check2.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });


            // Position 0 resets the bill to id "0" with amount "0" and hides the details; position
            // p copies entry p-1 of the title arrays into miscBillId, dueamount, startdate and
            // enddate, shows description, due amount and end date, and loads students when a class
            // and section are set.
            spinner_misc_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(position ==0)
                    {
                        miscBillId = "0";
                        dueamount = "0";
                        startdate = "";
                        enddate = "";
                        lll_misc_description.setVisibility(View.GONE);
                        misc_valid_till.setText("");
                        misc_amount.setText("");
                        misc_description.setText("");
                        bt_misc_save.setVisibility(View.INVISIBLE);
                        misc_bill_generate.setVisibility(View.INVISIBLE);
                        misc_recylerview.setAdapter(null);

                        ll_all_check1.setVisibility(View.GONE);
                        ll_all_check2.setVisibility(View.VISIBLE);

                    }
                    else
                    {
                        miscBillId = miscTitleDataId[position-1];
                        dueamount = dueAmount[position-1];
                        startdate = startDate[position-1];
                        enddate = endDate[position-1];
                        lll_misc_description.setVisibility(View.VISIBLE);
                        // The valid-till label reformats the bill end date from yyyy-MM-dd; text
                        // that does not match gives an empty date after the label.
                        misc_valid_till.setText("Sundry Valid Till : "+formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy",miscvalidupto[position-1]));
                        misc_description.setText("Sundry Description : "+miscdescription[position-1]);
                        misc_amount.setText("Due Amount : "+dueamount);

                        ll_all_check1.setVisibility(View.VISIBLE);
                        ll_all_check2.setVisibility(View.GONE);

                        // classid and sectionid are null only after the class placeholder was
                        // chosen, and miscBillId is empty only when the server's title row carried
                        // an empty id.
                        if(classid != null && sectionid != null && miscBillId != null && !miscBillId.isEmpty())
                        {

                            // Two identical requests start together and their responses can arrive
                            // in either order; getstudentsdata drives the list and buttons,
                            // getDataCheck fills liststudentdetail2.
                            getstudentsdata();
                            getDataCheck();
                            // Buttons appear at once and may be hidden again by getstudentsdata
                            // when every loaded row already has a collection id.
                            bt_misc_save.setVisibility(View.VISIBLE);
                            misc_bill_generate.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            Toast.makeText(HomeActivity.context1, "Select Class Or Title", Toast.LENGTH_SHORT).show();
                            misc_recylerview.setAdapter(null);
                        }
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });



            // Scans rows whose fK_MODEID is 0 and posts the whole list at the first one with a
            // non-zero paid amount; cc counts zero-amount rows seen before that. Example: amounts
            // 0, 0, 150 give cc=2, then a post and cc reset to 0, so no toast; amounts 0, 0, 0
            // give cc=3 and the "Please Select Student" toast. An empty list, or one with no
            // mode-0 rows, does nothing and shows nothing.
            misc_bill_generate.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            int cc=0;
                                                            for (int i = 0; liststudentdetails != null && i < liststudentdetails.size(); i++) {
                                                                if (liststudentdetails.get(i).getfK_MODEID() == 0) {
                                                                    amt = liststudentdetails.get(i).getPaidamount();
                                                                    if (amt != 0) {
                                                                        generateMiscBill();
                                                                        cc=0;
                                                                        break;
                                                                    } else{
                                                                        cc++;
                                                                    }
                                                                }
                                                            }

                                                            if(cc>0)
                                                                Toast.makeText(getContext(), "Please Select Student !!", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
            );


            // Checking gives every row with fK_MISCBILLID 0 the current due amount and bill id;
            // unchecking zeroes amount and bill id on every row whose fK_MODEID is 0. Checking
            // parses dueamount and miscBillId, so both must hold numeric text as set by the title
            // listener, or a NumberFormatException is thrown.
            misc_all_checkbox.setOnClickListener(new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {

                                                            int totalstudent = liststudentdetails != null ? liststudentdetails.size() : 0;
                                                            if (totalstudent >= 1) {
                                                                CheckBox cb = (CheckBox) v;
                                                                if (cb.isChecked()) {
                                                                    for (int i = 0; i < totalstudent; i++) {
                                                                        if (liststudentdetails.get(i).getfK_MISCBILLID() == 0) {
                                                                            liststudentdetails.get(i).setPaidamount(Float.parseFloat(dueamount));
                                                                            liststudentdetails.get(i).setfK_MISCBILLID(Integer.parseInt(miscBillId));
                                                                            liststudentdetails.get(i).setModenumber("0");
                                                                            liststudentdetails.get(i).setRemarks("na");
                                                                        }
                                                                    }
                                                                }  else {
                                                                    if (!cb.isChecked()) {
                                                                        for (int i = 0; i < totalstudent; i++) {
                                                                            if (liststudentdetails.get(i).getfK_MODEID() == 0) {

                                                                                liststudentdetails.get(i).setPaidamount(Float.parseFloat("0.00"));
                                                                                liststudentdetails.get(i).setfK_MISCBILLID(0);
                                                                                liststudentdetails.get(i).setModenumber("0");
                                                                                liststudentdetails.get(i).setRemarks("na");
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // A fresh adapter with the current due amount and
                                                            // bill id is attached so the list shows the edited
                                                            // rows, even when no rows are loaded.
                                                            miscSearchStudentAdapte = new MiscSearchStudentAdapter(getActivity(), liststudentdetails, accesstoken, dueamount, miscBillId);
                                                            miscSearchStudentAdapte.notifyDataSetChanged();
                                                            misc_recylerview.setAdapter(miscSearchStudentAdapte);
                                                        }
                                                    }
            );

            // Same selection test as misc_bill_generate: posts when a mode-0 row has a non-zero
            // paid amount, otherwise warns only if such rows exist and all are zero.
            bt_misc_save.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     int cc=0;
                                                     for (int i = 0; liststudentdetails != null && i < liststudentdetails.size(); i++) {
                                                         if (liststudentdetails.get(i).getfK_MODEID() == 0) {
                                                             amt = liststudentdetails.get(i).getPaidamount();
                                                             if (amt != 0) {
                                                                 generateMiscBill();
                                                                 cc=0;
                                                                 break;
                                                             } else{
                                                                 cc++;
                                                             }
                                                         }
                                                     }

                                                     if(cc>0)
                                                         Toast.makeText(getContext(), "Please Select Student !!", Toast.LENGTH_SHORT).show();
                                                 }
                                             }
            );


            // Class loading starts after every listener is attached, so the class spinner's
            // selections are handled by the listener above.
            getctclass();
        }
        return view;
    }

    /**
     * Fetches the user's details and fills the class spinner with "Select Class" followed by each
     * class-section name. Only a non-null body is used, so an error status leaves the spinner
     * unchanged without a message, while a network failure shows a toast.
     */
    private void getctclass()
    {
        Call<UserDetailModel> call = userClient.getuserdetails("Bearer " + accesstoken);
        call.enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                Log.i("checkmiscclass", String.valueOf(response));
                UserDetailModel userDetailModel = response.body();
                if (userDetailModel != null) {
                    // The four arrays are sized by classlists so index i of each describes
                    // classlists[i]; e.g. two classes give arrays of length 2 and a spinner of
                    // three entries.
                    classlists = userDetailModel.getClasslist();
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

                    List<String> cvv = new ArrayList<>();
                    cvv.add("Select Class");
                    cvv.addAll(Arrays.asList(classdata));
                    ArrayAdapter<String> adapFromClass = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, cvv);
                    spinner_misc_class.setAdapter(adapFromClass);
                }
            }

            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {
                Toast.makeText(HomeActivity.context1, "Data Loading Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Applies the select-all edit to the loaded rows without any request: true fills rows whose
     * fK_MISCBILLID is 0 with the due amount and bill id, false zeroes amount and bill id on rows
     * whose fK_MISCBILLID is 0, and when at least one row exists a new adapter is attached.
     */
    private void getstudentsdata(boolean isCheck) {
        int totalstudent= liststudentdetails!= null ? liststudentdetails.size() : 0;
        if (totalstudent >= 1) {
            if(isCheck) {
                for (int i = 0; i < totalstudent; i++) {
                    if (liststudentdetails.get(i).getfK_MISCBILLID() == 0) {
                        liststudentdetails.get(i).setPaidamount(Float.parseFloat(dueamount));
                        liststudentdetails.get(i).setfK_MISCBILLID(Integer.parseInt(miscBillId));
                        liststudentdetails.get(i).setModenumber("0");
                        liststudentdetails.get(i).setRemarks("na");
                    }
                }
            }
            else {
                if (!isCheck) {
                    for (int i = 0; i < totalstudent; i++) {
                        if (liststudentdetails.get(i).getfK_MISCBILLID() == 0) {

                        liststudentdetails.get(i).setPaidamount(Float.parseFloat("0.00"));
                        liststudentdetails.get(i).setfK_MISCBILLID(0);
                        liststudentdetails.get(i).setModenumber("0");
                        liststudentdetails.get(i).setRemarks("na");
                    }
                }
            }
        }
            miscSearchStudentAdapte = new MiscSearchStudentAdapter(getActivity(), liststudentdetails, accesstoken, dueamount, miscBillId);
            miscSearchStudentAdapte.notifyDataSetChanged();
            misc_recylerview.setAdapter(miscSearchStudentAdapte);
        }
    }

    /**
     * Loads the student billing rows for the session, bill id and section with flag "S", sorts
     * them, decides whether the action buttons and select-all row are shown, and attaches a new
     * adapter; the progress bar is hidden in both callbacks.
     */
    private void getstudentsdata() {
        progressBar.setVisibility(View.VISIBLE);
        Call<List<MiscStudentDetailsModel>> call = userClient.getMiscStudentData("Bearer " + accesstoken,sessionid,miscBillId,sectionid,"S");
        call.enqueue(new Callback<List<MiscStudentDetailsModel>>() {
            @Override
            public void onResponse(Call<List<MiscStudentDetailsModel>> call, Response<List<MiscStudentDetailsModel>> response) {
                progressBar.setVisibility(View.GONE);
                 // The response body replaces the shared list; a null body (error status) sets it
                 // to null, nothing below runs, and the recycler view is left unchanged.
                 liststudentdetails = response.body();

                if (liststudentdetails != null) {
                    // Sorted ascending by class roll number, e.g. rolls 12, 3, 7 become 3, 7, 12.
                    Collections.sort(liststudentdetails, new Comparator<MiscStudentDetailsModel>() {
                        @Override
                        public int compare(MiscStudentDetailsModel o1, MiscStudentDetailsModel o2) {
                            return o1.getClassRollNumber()-o2.getClassRollNumber();
                        }
                    });
                }

                int totalstudent= liststudentdetails!= null ? liststudentdetails.size() : 0;
                if (totalstudent >= 1) {

                    // Counts rows whose miscbillcollectionid is 0; e.g. 40 rows with 35 collection
                    // ids gives 5 and keeps the buttons, while 0 hides them and the select-all
                    // row.
                    countMiscBill = 0;
                    misc_bill_generate.setVisibility(View.VISIBLE);
                    bt_misc_save.setVisibility(View.VISIBLE);

                    ll_all_check1.setVisibility(View.VISIBLE);
                    ll_all_check2.setVisibility(View.GONE);
                    for (int i = 0; i < liststudentdetails.size(); i++) {
                        if (liststudentdetails.get(i).getMiscbillcollectionid() == 0) {
                            countMiscBill++;
                        }
                    }

                    if (countMiscBill > 0) {
                        // The box is unchecked so it matches the freshly loaded rows, none of
                        // which the select-all handler has edited yet.
                        misc_all_checkbox.setChecked(false);
                    } else{
                        misc_bill_generate.setVisibility(View.INVISIBLE);
                        bt_misc_save.setVisibility(View.INVISIBLE);

                        ll_all_check1.setVisibility(View.GONE);
                        ll_all_check2.setVisibility(View.VISIBLE);
                    }
                    miscSearchStudentAdapte = new MiscSearchStudentAdapter(getActivity(), liststudentdetails, accesstoken, dueamount, miscBillId);
                    misc_recylerview.setAdapter(miscSearchStudentAdapte);
                }
            }
            @Override
            public void onFailure(Call<List<MiscStudentDetailsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sends the same request as getstudentsdata and keeps its own sorted result in
     * liststudentdetail2; it changes no views besides the progress bar, so whichever of the two
     * responses arrives last decides when the progress bar hides.
     */
    private void getDataCheck() {
        progressBar.setVisibility(View.VISIBLE);
        Call<List<MiscStudentDetailsModel>> call = userClient.getMiscStudentData("Bearer " + accesstoken,sessionid,miscBillId,sectionid,"S");
        call.enqueue(new Callback<List<MiscStudentDetailsModel>>() {
            @Override
            public void onResponse(Call<List<MiscStudentDetailsModel>> call, Response<List<MiscStudentDetailsModel>> response) {
                progressBar.setVisibility(View.GONE);
                liststudentdetail2 = response.body();

                if (liststudentdetail2 != null) {
                    Collections.sort(liststudentdetail2, new Comparator<MiscStudentDetailsModel>() {
                        @Override
                        public int compare(MiscStudentDetailsModel o1, MiscStudentDetailsModel o2) {
                            return o1.getClassRollNumber()-o2.getClassRollNumber();
                        }
                    });
                }

            }
            @Override
            public void onFailure(Call<List<MiscStudentDetailsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });

    }




    /**
     * Requests the title table for the session and section with bill id "0", today as both dates
     * and flag "C", then rebuilds the seven title arrays and the title spinner with "Select Title"
     * first. A network failure is ignored and shows no message.
     */
    private void getMiscTitle() {
        Call<MiscStudentModel> call = userClient.getMiscStudentDetails("Bearer "
                +accesstoken,sessionid,"0",sectionid,fromdate,todate,"C");
        call.enqueue(new Callback<MiscStudentModel>() {
            @Override
            public void onResponse(Call<MiscStudentModel> call, Response<MiscStudentModel> response) {
                // An error status shows a toast; a successful status with a null body does
                // nothing.
                if(response.isSuccessful()){
                    work1 = response.body();
                    if (work1 != null ) {
                        table1 = work1.getTable();
                        if(table1 != null ) {
                            feedItemList = table1;
                            miscTitleData = new String[feedItemList.length];
                            miscTitleDataId = new String[feedItemList.length];
                            dueAmount = new String[feedItemList.length];
                            startDate = new String[feedItemList.length];
                            endDate = new String[feedItemList.length];
                            miscvalidupto = new String[feedItemList.length];
                            miscdescription = new String[feedItemList.length];
                            for (int i=0;i<feedItemList.length;i++){
                                miscTitleData[i] = feedItemList[i].getMiscbilltitle();
                                miscTitleDataId[i] = feedItemList[i].getMiscbillid();
                                dueAmount[i] = feedItemList[i].getDueamount();
                                startDate[i] = feedItemList[i].getMiscbillstartdate();
                                endDate[i] = feedItemList[i].getMiscbillenddate();
                                miscdescription[i] = feedItemList[i].getMiscbilldescription();
                                // miscvalidupto and endDate both take the bill end date: one feeds
                                // the valid-till label, the other the enddate field.
                                miscvalidupto[i] = feedItemList[i].getMiscbillenddate();
                            }
                            List<String> cvv = new ArrayList<>();
                            cvv.add("Select Title");
                            cvv.addAll(Arrays.asList(miscTitleData));
                            ArrayAdapter<String> adapFromClass = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, cvv);
                            spinner_misc_title.setAdapter(adapFromClass);
                        }
                        else {
                            // A response without a table shows a message and leaves only the
                            // "Select Title" placeholder, whose selection clears the previous title.
                            spinner_misc_title.setAdapter(new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, Arrays.asList("Select Title")));
                            Toast.makeText(HomeActivity.context1," Sundry title not available ",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else
                    Toast.makeText(HomeActivity.context1," Data loading error ",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(Call<MiscStudentModel> call, Throwable t) {
            }
        });
    }

    /**
     * Posts the entire liststudentdetails, selected and unselected rows alike, with flag "I"; the
     * rows carry the amounts and bill ids set by the checkbox or adapter.
     */
    private void generateMiscBill() {
        Call<ResponseBody> call = userClient.getMiscGenerateBill("Bearer "+ accesstoken,
                liststudentdetails,
                "I");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("checkgeneratebill", String.valueOf(liststudentdetails));
                if(response.isSuccessful()){
                    // On success the box is unchecked and students reloaded, so the rows show
                    // their new collection state and countMiscBill is recomputed.
                    misc_all_checkbox.setChecked(false);
                    getstudentsdata();
                }
                else{
                    Toast.makeText(HomeActivity.context1, "Sundry Bill generation error", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network failures show a generic toast and leave the rows as edited, so the
                    // user can press a button again.
                    Toast.makeText(HomeActivity.context1," error ",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shifts the current time by the given number of days, where negative values go back and 0
     * gives today, and formats it with the pattern; adding to DAY_OF_YEAR carries across year
     * ends.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }
    /**
     * Reparses date text from one pattern to another in the default locale; text that does not
     * match inputFormat is logged and yields an empty string instead of an exception.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        Date parsed = null;
        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, java.util.Locale.getDefault());
        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return outputDate;
    }
    /**
     * Parses text into a Date in the default locale, returning null when it does not match the
     * pattern, so callers must check for null.
     */
    public static Date DateFromstring(String inputFormat, String inputDate) {
        Date parsed = null;
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        try {
            parsed = df_input.parse(inputDate);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return parsed;
    }
}
