/*
 * Shows a section's roster fetched from the server and lets the user send one typed notification
 * for it. onCreateView builds the screen once and starts getattendetails(0). Each fetch response
 * replaces the shared list work, fills the class and date headers from entry 0 and sets a new
 * SendSmsAdapter over the list. The switch refetches the list and sets every entry's isPresent to
 * the switch state. Confirming the send dialog writes the message and type 2 onto entry 0, shows a
 * blocking progress dialog and calls submitnoti, which posts work and on success calls
 * getattendetails(1) to refresh and show the sent toast.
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

public class SendNotificationFragment extends Fragment{
    /**
     * Root view cached on the fragment; once set, later onCreateView calls return it unchanged
     * without reinflating, rebinding listeners or refetching.
     */
    View view;
    SharedPreferences sharedPreferences;
    ImageView imageView;
    String accesstoken,sessionid,sectionid;
    private RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Roster shared by the fetch callbacks, the switch and the send path; each fetch response
     * replaces it outright with the response body, which may be null.
     */
    List<MarkAttendanceModel> work;
    TextView textclass,textdate;
    SendSmsAdapter sendSmsAdapter;
    Button bt_submitatten;
    EditText editText;
    /**
     * Full-screen translucent progress dialog, shown just before submitnoti and dismissed in both
     * of that call's callbacks.
     */
    Dialog dialog;
    SwitchCompat switchButton;
    /**
     * Each fragment instance builds its own Retrofit client during field initialization, with Gson
     * converting request and response bodies to and from JSON.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://api.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());

    Retrofit retrofit = builder.build();

    /**
     * Service proxy used for both the roster fetch (getattenrecord) and the post (submitatten);
     * every call sends the token as a Bearer header.
     */
    UserClient userClient = retrofit.create(UserClient.class);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState){
        if (view == null){
            view =  inflater.inflate(R.layout.send_notification_fragment, null);
            // Token and session id come from the "UserModel" preferences through
            // HomeActivity.context1; a missing key yields an empty string, which is then sent
            // unchanged.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel",Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", ""); ;
            sessionid = sharedPreferences.getString("sessionid", ""); ;
            Bundle bundle1 = getArguments();
            // The fragment reads "sectionid" from its arguments; an absent key gives an empty
            // string.
            sectionid = bundle1.getString("sectionid","");
            recyclerView = (RecyclerView)view.findViewById(R.id.recylerview_sendnoti);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The list starts with no adapter; one is set only when a fetch returns at least one
            // entry.
            recyclerView.setAdapter(null);
            progressBar=(ProgressBar)view.findViewById(R.id.progressBarsendnoti);
            textclass = (TextView)view.findViewById(R.id.textViewclass);
            textdate = (TextView)view.findViewById(R.id.textViewdate);
            bt_submitatten =(Button) view.findViewById(R.id.bt_sendnoti);
            switchButton = (SwitchCompat) view.findViewById(R.id.switchButton);
            imageView=(ImageView) view.findViewById(R.id.iv_back_image_sendnoti);
            editText=(EditText) view.findViewById(R.id.et_noti);
            dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            // This local view shadows the field, so the dialog gets the progress layout while the
            // method still returns the fragment's root through this.view.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fullscreen_progressbar, null);
            dialog.setContentView(view);
            // Not cancelable, so back presses cannot close it while the post is in flight; only
            // submitnoti's callbacks dismiss it.
            dialog.setCancelable(false);
            // Initial load; passing 0 suppresses the "Notification Sent" toast that only the
            // post-send refresh shows.
            getattendetails(0);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) getActivity()).onBackPressed();
                } });
            bt_submitatten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sending always goes through this confirmation; nothing is posted unless Yes
                    // is chosen.
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("Send Notification");
                    alertDialog.setMessage("Are You Sure You Want To Send Notification ?");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The roster size is read when Yes is pressed, so a fetch finishing
                            // while the dialog is showing is seen by the check.
                            if(work != null && work.size() >=1 ) {
                                String coll = editText.getText().toString();
                                // Only an exactly empty string is rejected; a message made of
                                // spaces passes.
                                if(coll.equals("")){
                                    Toast.makeText(getActivity(), "Please Enter Message", Toast.LENGTH_SHORT).show();
                                }else{
                                    // Message and type are stored on the first entry only,
                                    // although the whole list is posted; this screen uses type 2,
                                    // while SendSmsFragment sets 1 for the same request.
                                    work.get(0).setMess(coll);
                                    work.get(0).setMessType(2);
                                    SendNotificationFragment.this.dialog.show();
                                    submitnoti();
                                }
                            }else{
                                Toast.makeText(getActivity(), "No Notification To Sent", Toast.LENGTH_SHORT).show();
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
            // Each toggle starts a fresh server fetch rather than editing the current list, so the
            // fetched list replaces work.
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                    if(b){
                        switchAttendanceDetails(b);
                        // Checked shows "Select All  ", unchecked shows "None  ".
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
     * Same fetch as getattendetails, except that before the adapter is built it sets isPresent to
     * b on every entry; for example, a 30-entry list with b true ends with all 30 marked present.
     */
    private void switchAttendanceDetails(final Boolean b){
        userClient.getattenrecord("Bearer "+ accesstoken, sectionid,sessionid,false).enqueue(new Callback<List<MarkAttendanceModel>>() {
            @Override
            public void onResponse(Call<List<MarkAttendanceModel>> call, Response<List<MarkAttendanceModel>> response) {

                // The progress bar is hidden as soon as any response arrives, whether or not it
                // carries data.
                progressBar.setVisibility(View.GONE);
                work = response.body();
                int size = 0;
                // A null body leaves size at 0, which routes to the "No Data Found" toast just
                // like an empty list.
                if (work != null) {
                    size = work.size();
                }
                // Header text comes from entry 0 only: class and section names joined by a space,
                // and its attendance date reformatted.
                if(size >= 1) {
                    String classname = work.get(0).getClassname();
                    String sectionname = work.get(0).getSectionname();
                    String attendanceDate = work.get(0).getAttendanceDate();
                    textclass.setText(classname +" "+sectionname);
                    textdate.setText(formateDateFromstring("dd-MMM-yyyy", "dd MMM, yyyy", attendanceDate));
                    for (int i = 0;i < size; i++) {
                            work.get(i).setIsPresent(b);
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

            }
        });
    }
    /**
     * Posts the whole current roster through submitatten with the message set on entry 0. On an
     * HTTP success it refetches the list with sent = 1 so the "Notification Sent" toast shows
     * after the refresh. A network failure closes the progress dialog and shows a toast.
     */
    private void submitnoti() {
        // Logs the whole roster, including the message now on entry 0, just before it is posted.
        Log.i("vnxvnxvxvxvv",String.valueOf(work));
        userClient.submitatten("Bearer " + accesstoken, work).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("sendnotification",String.valueOf(response));
                dialog.dismiss();
                // Only HTTP 2xx counts as success; any other status shows the failure toast and
                // skips the refresh.
                if (response.isSuccessful()) {
                    getattendetails(1);
                } else {
                    if (getActivity() != null)
                    Toast.makeText(getActivity(),"Not able to send notification", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() != null)
                Toast.makeText(getActivity(),"Not able to send notification", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Loads and renders the roster; sent == 1 adds the "Notification Sent" toast, but only when
     * the refreshed list is non-empty. On a null or empty body the previously set adapter stays on
     * the list.
     */
    private void getattendetails(final int sent){
        userClient.getattenrecord("Bearer "+ accesstoken, sectionid,sessionid,false).enqueue(new Callback<List<MarkAttendanceModel>>() {
            @Override
            public void onResponse(Call<List<MarkAttendanceModel>> call, Response<List<MarkAttendanceModel>> response) {
                Log.i("jbhdfjbjdfasdf",String.valueOf(response));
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
                        // getActivity() returns null once the fragment is detached, so the toast
                        // is skipped in that case.
                        if (getActivity() != null)
                        Toast.makeText(getActivity(),"Notification Sent", Toast.LENGTH_SHORT).show();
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
            }
        });
    }
    /**
     * Parses inputDate with inputFormat and rewrites it with outputFormat, both using the device's
     * default locale for month names. With the patterns used here, a hyphenated day, month
     * abbreviation and year comes back as day, month abbreviation, a comma and year. On a
     * ParseException the error is logged and "" is returned.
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
