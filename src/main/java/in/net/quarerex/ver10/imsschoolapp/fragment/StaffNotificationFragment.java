/*
 * Lets a user pick a staff designation, load the matching staff list and send them a typed
 * notification. When the view is first created it reads the access token and session id from
 * shared preferences and fills the spinner from the designation endpoint. The buttons then drive
 * everything else: Get Staff loads the list into the recycler view, the switch reloads it with
 * each entry's present flag set to the switch state, and Send confirms, then posts the whole list
 * with the message stored on its first entry. The requests share the `work` list and `designame`,
 * so a designation must be chosen before a load, and a load must come before a send.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.StaffSmsAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.StaffDesignationModel;
import in.net.quarerex.ver10.imsschoolapp.model.StaffDetailModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StaffNotificationFragment extends Fragment {
    /**
     * Staff list shared by the load, switch and submit paths. Each staff response replaces it, and
     * it becomes null when a response has no body. A spinner change clears it in place.
     */
    List<StaffDetailModel> work;
    /**
     * Null means no usable choice (position 0, or nothing selected yet). Otherwise it holds "All"
     * or a designation name and is passed as-is to the staff details request.
     */
    String designame;

    private RecyclerView recyclerView;
    SharedPreferences sharedPreferences;
    String accesstoken;
    UserClient userClient;
    StaffSmsAdapter staffSmsAdapter;
    ProgressBar progressBar;
    /**
     * Designation names in server order. Spinner position i maps to index i-2 because two fixed
     * entries come first.
     */
    String[] designationname;
    EditText editText;
    /**
     * Full-screen progress overlay used only around submitsms. Both of that call's callbacks
     * dismiss it.
     */
    Dialog dialog;
    String sessionid;
    Spinner spinner;
    ImageView imageView;
    /**
     * Kept across onCreateView calls, so the inflation, preference reads and listener setup run
     * once per fragment instance and later calls return the same view.
     */
    View view;
    Button bt_submitatten, bt_getStaff;
    SwitchCompat switchButton;
    public StaffNotificationFragment() {
        // Required empty public constructor
    }
    String sectionid;
    Retrofit retrofit;
    Retrofit.Builder builder;
    {
        // Runs as an instance initializer before the constructor body, so userClient exists before
        // onCreateView issues any request. Gson converts the JSON bodies into the model lists.
        builder = new Retrofit.Builder()
                .baseUrl("https://app-server.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.staff_notification_fragment, null);
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            // Missing keys give empty strings, so requests then carry a bare "Bearer " header and
            // an empty session id.
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid","");
            recyclerView = (RecyclerView) view.findViewById(R.id.recylerview_sendsms);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // No adapter until a staff load returns at least one entry.
            recyclerView.setAdapter(null);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBarsendsms);
            progressBar.setVisibility(View.GONE);
            bt_submitatten = view.findViewById(R.id.bt_sendsms);
            bt_getStaff = view.findViewById(R.id.bt_getstaff);
            imageView = view.findViewById(R.id.iv_back_image_sendsms);
            editText = view.findViewById(R.id.et_sms);
            switchButton = view.findViewById(R.id.switchButton);
            spinner = view.findViewById(R.id.spinner1);
            // The translucent no-title theme makes the overlay cover the screen, and
            // setCancelable(false) keeps back presses from closing it while a send is in flight.
            dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            View dialog_view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fullscreen_progressbar, null);
            dialog.setContentView(dialog_view);
            dialog.setCancelable(false);
            // Fired before the listeners are attached. The spinner only gets an adapter when this
            // returns a non-empty list, so on an empty or failed response the spinner stays empty
            // and designame stays null.
            getstaffdesignation();
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity)getActivity()).onBackPressed();
                }
            });
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Dropping the adapter and clearing work means a send after a selection change
                    // fails the size check, so it cannot go to staff loaded for the previous
                    // designation.
                    recyclerView.setAdapter(null);
                    if (work != null){
                        work.clear();
                    }
                    // the first two entries are "Select Designation" and "All"
                    if (i == 0) {
                        designame = null;
                    }else if (i == 1){
                        designame = "All";
                    } else {
                        // Example: with designations [Teacher, Clerk], position 3 gives
                        // designationname[1], which is Clerk.
                        designame = designationname[i-2];
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            bt_getStaff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops the request while position 0 is selected or the spinner never loaded.
                    if (designame == null){
                        Toast.makeText(getActivity(),"Please Select Designation",Toast.LENGTH_SHORT).show();
                        recyclerView.setAdapter(null);
                    }else {
                        // Every callback path of getstaffdetails hides the bar again.
                        progressBar.setVisibility(View.VISIBLE);
                        getstaffdetails();
                    }
                }
            });
            bt_submitatten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The staff count is checked when Yes is pressed, so a list loaded or cleared
                    // while the dialog is showing is reflected in that check.
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("Send Notification");
                    alertDialog.setMessage("Are You Sure You Want To Send Notification ?");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (work != null && work.size() >= 1) {
                                String str_sms = editText.getText().toString();
                                if (str_sms.equals("")){
                                    Toast.makeText(getActivity(),"Please Enter Message",Toast.LENGTH_SHORT).show();
                                }else {
                                    // Only the first entry carries the message text and type 2.
                                    // The whole list, including that entry, then becomes the
                                    // request body in submitsms.
                                    work.get(0).setMess(str_sms);
                                    work.get(0).setMessType(2);
                                    // Qualified with the outer class because the listener's own
                                    // parameter, also named dialog, shadows the field.
                                    StaffNotificationFragment.this.dialog.show();
                                    submitsms();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Get Staff First", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) { alertDialog.dismiss(); }
                    });
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            });
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                    // Both branches start a fresh staff request with the new state, then relabel
                    // the switch. The request does not show the progress bar, although its
                    // callbacks hide it.
                    if (ischecked){
                        switchStaffDetails(ischecked);
                        switchButton.setText("Select All  ");
                    }else if (!ischecked){
                        switchStaffDetails(ischecked);
                        switchButton.setText("None  ");
                    }
                }
            });
        }
        return view;
    }
    /**
     * Issues the same request as getstaffdetails, but sets every returned entry's present flag to
     * the switch state before building the adapter. Toggling therefore refetches the list from the
     * server rather than changing the rows already shown.
     */
    private void switchStaffDetails(Boolean switchtext) {
        Call<List<StaffDetailModel>> call = userClient.staffdetails("Bearer " + accesstoken,sessionid,designame);
        call.enqueue(new Callback<List<StaffDetailModel>>() {
            @Override
            public void onResponse( Call<List<StaffDetailModel>> call, Response<List<StaffDetailModel>> response) {
                progressBar.setVisibility(View.GONE);
                // Retrofit gives a null body for a non-2xx status, so an error status lands in the
                // "No Data Found" branch and leaves work null.
                work = response.body();
                int size = 0;
                if (work != null)
                    size = work.size();
                if (size >= 1) {
                    for (int i=0;i<size;i++)
                    {
                        work.get(i).setIsPresent(switchtext);
                    }
                    // A new adapter is built over the same list object that work refers to.
                    staffSmsAdapter = new StaffSmsAdapter(getActivity(), work);
                    recyclerView.setAdapter(staffSmsAdapter);
                } else {
                    progressBar.setVisibility(View.GONE);
                    if (getActivity()!= null) {
                        Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<List<StaffDetailModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (getActivity()!= null) {
                    Toast.makeText(getActivity(), "Error!! Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Loads the staff list for designame and shows it unchanged. It is also called after a
     * successful send, which replaces work with a fresh server copy.
     */
    private void getstaffdetails() {
        Call<List<StaffDetailModel>> call = userClient.staffdetails("Bearer " + accesstoken,sessionid,designame);
        call.enqueue(new Callback<List<StaffDetailModel>>() {
            @Override
            public void onResponse( Call<List<StaffDetailModel>> call, Response<List<StaffDetailModel>> response) {
                progressBar.setVisibility(View.GONE);
                work = response.body();
                int size = 0;
                if (work != null)
                    size = work.size();
                // A size of zero covers both a null body and an empty list, which keeps the
                // previous (null) adapter on screen.
                if (size >= 1) {
                    staffSmsAdapter = new StaffSmsAdapter(getActivity(), work);
                    recyclerView.setAdapter(staffSmsAdapter);
                } else {
                    progressBar.setVisibility(View.GONE);
                    if (getActivity()!= null) {
                        Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<List<StaffDetailModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (getActivity()!= null) {
                    Toast.makeText(getActivity(), "Error!! Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Turns the designation models into their names and builds the spinner entries from them.
     */
    private void getstaffdesignation() {
        Call<List<StaffDesignationModel>> call = userClient.staffdesignation("Bearer " + accesstoken);
        call.enqueue(new Callback<List<StaffDesignationModel>>() {
            @Override
            public void onResponse(Call<List<StaffDesignationModel>> call, Response<List<StaffDesignationModel>> response) {
                List<StaffDesignationModel> data = response.body();
                int size = 0;
                if (data != null)
                    size = data.size();
                if (size != 0) {
                    // Reached only when data is non-null and non-empty, so the array length
                    // matches the response.
                    designationname = new String[data.size()];
                    for (int i = 0; i < data.size(); i++) {
                        designationname[i] = data.get(i).getDesignationname();
                    }
                    List<String> strings = new ArrayList<>();
                    strings.add("Select Designation");
                    strings.add("All");
                    strings.addAll(Arrays.asList(designationname));
                    // Example: a response of [Teacher, Clerk] yields the entries Select
                    // Designation, All, Teacher and Clerk, matching the i-2 offset used in
                    // onItemSelected.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(HomeActivity.context1, R.layout.spinner_layout, strings);
                    spinner.setAdapter(dataAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<StaffDesignationModel>> call, Throwable t) {
                if (getActivity()!= null) {
                    Toast.makeText(getActivity(), "Error!! Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void submitsms() {
        // Posts the entire work list, with the message held on entry 0, under the bearer token.
        Call<ResponseBody> call = userClient.submitstaffsms("Bearer " + accesstoken,work);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before checking the result, so the blocking overlay closes on every
                // response, successful or not.
                dialog.dismiss();
                if (response.isSuccessful()){
                    // A reload with the current designame replaces work. This drops the message
                    // set on entry 0 and any present flags applied by the switch.
                    getstaffdetails();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(),"notification sent",Toast.LENGTH_SHORT).show();
                }else {
                    if (getActivity()!= null)
                        Toast.makeText(getActivity(),"send notification fail !",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                if (getActivity()!= null) {
                    Toast.makeText(getActivity(), "Error!! Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Parses inputDate with the inputFormat pattern and re-renders it with outputFormat, both in
     * the default locale. If parsing throws ParseException it logs and returns the empty string.
     * Example: the patterns "yyyy-MM-dd" and "dd/MM/yyyy" turn the year-month-day text into
     * day/month/year text.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate){
        String outputDate = "";
        Date mParsedDate;
        SimpleDateFormat mInputFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat mOutputFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try {
            mParsedDate = mInputFormat.parse(inputDate);
            outputDate = mOutputFormat.format(mParsedDate);
        } catch (ParseException e) {
            // Logged with an empty tag. The caller sees only the empty return value.
            Log.e("", "ParseException - dateFormat");
        }
        return outputDate;
    }
}
