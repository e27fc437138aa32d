/*
 * Shows a section's roster fetched from the server and lets the user send one typed SMS for it.
 * onCreateView builds the screen once and calls getattendetails(0), whose response replaces the
 * shared list work, fills the headers from entry 0 and sets a fresh SendSmsAdapter. Toggling the
 * switch refetches the list and sets every entry's isPresent to the switch state. Confirming the
 * send dialog writes the text and type 1 onto entry 0, shows a blocking progress dialog and calls
 * submitsms, which posts work and on success refreshes through getattendetails(1).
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.SendSmsAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.MarkAttendanceModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SendSmsFragment extends Fragment{
    /**
     * Cached root view; when already set, onCreateView returns it without reinflating, rebinding
     * or fetching again.
     */
    View view;
    SharedPreferences sharedPreferences;
    ImageView imageView;
    String accesstoken,sessionid,sectionid;
    private RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Roster shared by both fetch callbacks, the switch and submitsms; every fetch response
     * overwrites it with the response body, possibly null.
     */
    List<MarkAttendanceModel> work;
    TextView textclass,textdate;
    SendSmsAdapter sendSmsAdapter;
    Button bt_submitatten;
    EditText editText;
    /**
     * Full-screen translucent progress dialog, shown before submitsms and closed in both of its
     * callbacks.
     */
    Dialog dialog;
    SwitchCompat switchButton;
    TextView switchText;
    /**
     * A Retrofit client with a Gson converter is built per fragment instance while fields are
     * initialized.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://api.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());

    Retrofit retrofit = builder.build();

    UserClient userClient = retrofit.create(UserClient.class);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState){
        if (view == null){
            view =  inflater.inflate(R.layout.send_sms_fragment, null);
            // Credentials come from the "UserModel" preferences through HomeActivity.context1,
            // with an empty string for any missing key.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel",Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", ""); ;
            sessionid = sharedPreferences.getString("sessionid", ""); ;
            Bundle bundle1 = getArguments();
            // sectionid is read from the fragment arguments, defaulting to an empty string.
            sectionid = bundle1.getString("sectionid","");
            recyclerView = (RecyclerView)view.findViewById(R.id.recylerview_sendsms);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // No adapter until a fetch returns at least one entry.
            recyclerView.setAdapter(null);
            progressBar=(ProgressBar)view.findViewById(R.id.progressBarsendsms);
            textclass = (TextView)view.findViewById(R.id.textViewclass);
            textdate = (TextView)view.findViewById(R.id.textViewdate);
            bt_submitatten =(Button) view.findViewById(R.id.bt_sendsms);
            imageView=(ImageView) view.findViewById(R.id.iv_back_image_sendsms);
            switchButton = (SwitchCompat) view.findViewById(R.id.switchButton);
            editText=(EditText) view.findViewById(R.id.et_sms);
            dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            // Local variable shadowing the field; it holds the progress layout for the dialog, and
            // the method returns the root through this.view.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fullscreen_progressbar, null);
            dialog.setContentView(view);
            // Back presses cannot close the progress dialog; only submitsms's callbacks dismiss
            // it.
            dialog.setCancelable(false);
            // First load; 0 means no "Sms Sent" toast.
            getattendetails(0);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) getActivity()).onBackPressed();
                } });
            bt_submitatten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A confirmation dialog guards every send; No just closes it.
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("Send Sms");
                    alertDialog.setMessage("Are You Sure You Want To Send Sms ?");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The size is read when Yes is pressed.
                            if(work != null && work.size() >=1 ) {
                                String coll = editText.getText().toString();
                                // Only a completely empty message is refused; whitespace is
                                // accepted.
                                if(coll.equals("")){
                                    Toast.makeText(getActivity(), "Please Enter Message", Toast.LENGTH_SHORT).show();
                                }else{
                                    // Text and type go onto entry 0 only, but the full list is
                                    // posted; type 1 here, whereas SendNotificationFragment uses 2
                                    // with the same endpoint.
                                    work.get(0).setMess(coll);
                                    work.get(0).setMessType(1);
                                    SendSmsFragment.this.dialog.show();
                                    submitsms();
                                }
                            }else{
                                Toast.makeText(getActivity(), "No Sms To Sent", Toast.LENGTH_SHORT).show();
                            }
                        } });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        } });
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            });
            // Every toggle fetches the roster again and replaces work, instead of editing the list
            // already shown.
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                    if(b){
                        switchAttendanceDetails(b);
                        // Label reads "Select All  " when checked and "None  " when unchecked.
                        switchButton.setText("Select All  ");
                    }else if(!b) {
                        switchAttendanceDetails(b);
                        switchButton.setText("None  ");
                    }
                }
            });
            return this.view;
        }
        return view;
    }
    /**
     * Same request as getattendetails; before the adapter is rebuilt, every entry's isPresent is
     * set to switchcheck. For example, 25 entries with switchcheck false all end up not present.
     */
    private void switchAttendanceDetails(final Boolean switchcheck){
        userClient.getattenrecord("Bearer "+ accesstoken, sectionid,sessionid,false).enqueue(new Callback<List<MarkAttendanceModel>>() {
            @Override
            public void onResponse(Call<List<MarkAttendanceModel>> call, Response<List<MarkAttendanceModel>> response) {
                // Hidden on any response, before the body is checked.
                progressBar.setVisibility(View.GONE);
                work = response.body();
                int size = 0;
                // A null body keeps size at 0 and falls through to the "No Data Found" toast.
                if (work != null) {
                    size = work.size();
                }
                if(size >= 1) {
                    // Headers use entry 0 only: "class section" and its attendance date converted
                    // to the display pattern.
                    String classname = work.get(0).getClassname();
                    String sectionname = work.get(0).getSectionname();
                    String attendanceDate = work.get(0).getAttendanceDate();
                    textclass.setText(classname +" "+sectionname);
                    textdate.setText(formateDateFromstring("dd-MMM-yyyy", "dd MMM, yyyy", attendanceDate));
                    for (int i = 0;i < size; i++) {
                        work.get(i).setIsPresent(switchcheck);
                    }
                    sendSmsAdapter = new SendSmsAdapter(getActivity(),work);
                    recyclerView.setAdapter(sendSmsAdapter);
                }else{
                    if (getActivity() != null)
                    Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<MarkAttendanceModel>> call, Throwable t) {
                // Network or conversion failures show a retry toast; work and the shown list are
                // left as they were.
                if (getActivity() != null)
                Toast.makeText(getActivity(), "Error !! Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void submitsms() {
        // Posts the whole roster with the bearer token; the progress dialog is already showing
        // when this runs.
        userClient.submitatten("Bearer " + accesstoken, work).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                // Only HTTP 2xx is success; anything else shows the failure toast without
                // refetching.
                if (response.isSuccessful()) {
                    // Refreshes the list with sent = 1, so "Sms Sent" appears once the refreshed
                    // roster has loaded.
                    getattendetails(1);
                } else {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(),"Not able to send sms", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure closes the progress dialog and shows the same failure toast
                // as a non-2xx reply.
                dialog.dismiss();
                if (getActivity() != null)
                    Toast.makeText(getActivity(),"Not able to send sms", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Loads and renders the roster; sent == 1 adds the "Sms Sent" toast, only when the returned
     * list is non-empty. A null or empty body keeps the earlier adapter on the list.
     */
    private void getattendetails(final int sent){
        userClient.getattenrecord("Bearer "+ accesstoken, sectionid,sessionid,false).enqueue(new Callback<List<MarkAttendanceModel>>() {
            @Override
            public void onResponse(Call<List<MarkAttendanceModel>> call, Response<List<MarkAttendanceModel>> response) {
                progressBar.setVisibility(View.GONE);
                work = response.body();
                int size = 0;
                if (work != null) {
                    size = work.size();
                }
                if(size >= 1) {
                    String classname = work.get(0).getClassname();
                    String sectionname = work.get(0).getSectionname();
                    String attendanceDate = work.get(0).getAttendanceDate();
                    textclass.setText(classname +" "+sectionname);
                    textdate.setText(formateDateFromstring("dd-MMM-yyyy", "dd MMM, yyyy", attendanceDate));
                    if(sent == 1){
                        // getActivity() is null after detaching, so the toast is skipped then.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(),"Sms Sent", Toast.LENGTH_SHORT).show();
                    }
                    sendSmsAdapter = new SendSmsAdapter(getActivity(),work);
                    recyclerView.setAdapter(sendSmsAdapter);
                }else{
                    if (getActivity() != null)
                        Toast.makeText(getActivity(),"No Data Found", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<MarkAttendanceModel>> call, Throwable t) {
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Error !! Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Converts a date string between two SimpleDateFormat patterns, reading and writing month
     * names in the default locale. With this class's patterns, a hyphenated day-month-year value
     * comes back as day, month abbreviation, a comma and year. A ParseException is logged and
     * yields "".
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate){
        Date parsed = null;
        String outputDate = "";

        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());

        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }

        return outputDate;
    }
}
