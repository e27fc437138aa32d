/*
 * Shows a section's students for today's attendance and submits their marks. The constructor
 * builds the Retrofit client. `onCreateView` runs once: it reads the token, session id and the
 * `sectionid` argument, and builds a non-cancelable progress dialog. It hides the select-all
 * switch if the stored submit date equals today, then loads the list through `getattendetails(0)`.
 * The switch refetches the list and sets every student's present flag to the switch state. The
 * submit button asks for confirmation and posts `work`. On success it calls `getattendetails(1)`,
 * which saves today's date, shows a toast and hides the switch. The fetch, the adapter and the
 * submit call all share `work`.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.MarkAttendanceAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.MarkAttendanceModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MarkAttendanceFragment extends Fragment {
    View view;
    TextView textclass,textdate;
    SharedPreferences sharedPreferences;
    // API
    Retrofit.Builder builder;
    Retrofit retrofit;
    // API
    UserClient userClient;
    /**
     * Comes from the fragment arguments; it is sent unchanged with each fetch of the student list.
     */
    String sectionid;
    String sessionid,accesstoken;
    /**
     * `cdate` is today as yyyy-MM-dd and `todayDate` is the same day as "dd MMM yyyy".
     * `submitAttendanceDate` is reloaded from preferences in `onCreateView` before any comparison,
     * so its initial value is never read.
     */
    String todayDate, cdate, submitAttendanceDate="27 Nov 2019";
    MarkAttendanceAdapter markAttendanceAdapter;
    private RecyclerView recyclerView;
    // Data class
    List<MarkAttendanceModel> work;
    Button bt_submitatten;
    ProgressBar progressBar;
    ImageView imageView;
    /**
     * Full-screen translucent blocker shown while a submission is in flight and dismissed in both
     * submit callbacks.
     */
    Dialog dialog;
    SwitchCompat switchButton;

    public MarkAttendanceFragment(){
        builder = new Retrofit.Builder()
                //  MAIN URL OF WEBSITE
                .baseUrl("https://school-portal.example/ver32/")
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
        userClient = retrofit.create(UserClient.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.mark_attendance_fragment, null);
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel",Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            // `getArguments()` must not be null here or this throws; a missing key gives an empty
            // section id.
            sectionid = getArguments().getString("sectionid", "");
            // recyclerview
            recyclerView = view.findViewById(R.id.recylerview_markatten);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(null);
            progressBar = view.findViewById(R.id.progressBarMarkatten);
            textclass = view.findViewById(R.id.textViewclass);
            textdate = view.findViewById(R.id.textViewdate);
            switchButton = view.findViewById(R.id.switchButton);
            bt_submitatten = view.findViewById(R.id.bt_submitatten);
            imageView = view.findViewById(R.id.iv_back_image_markattn);
            // Built once per view and reused for every submission.
            dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fullscreen_progressbar, null);
            dialog.setContentView(view1); //your custom view.
            dialog.setCancelable(false);

            // An offset of 0 days yields today's date at the moment the view is first created.
            cdate = getCalculatedDate("yyyy-MM-dd", 0);
            // Converted to the same "dd MMM yyyy" form that `getattendetails(1)` stores, so the
            // two strings can be compared directly.
            todayDate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);
            submitAttendanceDate = sharedPreferences.getString("submitAttendanceDate", "");
            // A match means a successful submit already happened today on this device, so bulk
            // select is hidden. With no stored value, or one from an earlier day, the switch
            // shows.
            if(todayDate.equalsIgnoreCase(submitAttendanceDate)){
                switchButton.setVisibility(View.GONE);
            }else{
                switchButton.setVisibility(View.VISIBLE);
            }
            // Argument 0 only loads and shows the list; it neither saves the date nor toasts.
            getattendetails(0);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });
            // submit attendance marked
            bt_submitatten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count is taken when the button is pressed, and the Yes handler uses that
                    // value even if `work` changes while the dialog is open.
                    int k = work != null ? work.size() : 0;
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("Mark Attendance");
                    alertDialog.setMessage("Are You Sure You Want To Mark Attendance ?");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (k >= 1) {
                                        // `MarkAttendanceFragment.this` is needed because the
                                        // listener's own `dialog` parameter hides the progress
                                        // dialog field.
                                        MarkAttendanceFragment.this.dialog.show();
                                        submitattendance();
                                    }else{
                                        Toast.makeText(getActivity(),"No Attendance To Submit"+k, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            });
            // switch(Select All)
            switchButton.setOnCheckedChangeListener((compoundButton, b) -> {
                Log.i("jghjghjkghjghjghj", String.valueOf(b));
                if (b) {
                    switchAttendanceDetails(b);
                    switchButton.setText("Select All  ");
                } else if (!b) {
                    switchAttendanceDetails(b);
                    switchButton.setText("None  ");
                }
            });
        }
        return view;
    }
    // switching data
    private void switchAttendanceDetails(Boolean b) {
        // call
        retrofit2.Call<List<MarkAttendanceModel>> call = userClient.getattenrecord("Bearer " + accesstoken, sectionid,sessionid,true);
        call.enqueue(new Callback<List<MarkAttendanceModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<MarkAttendanceModel>> call, @NonNull Response<List<MarkAttendanceModel>> response) {
                progressBar.setVisibility(View.GONE);
                work = response.body();
                int k = work != null ? work.size() : 0;
                if (k >= 1) {
                    // set Class name and date
                    String classname=work.get(0).getClassname();
                    String sectionname=work.get(0).getSectionname();
                    String date=work.get(0).getAttendanceDate();
                    textclass.setText(classname+" "+sectionname);
                    // The server date is parsed as "dd-MMM-yyyy" and shown as "dd MMM, yyyy"; if
                    // parsing fails, the label is set to an empty string.
                    textdate.setText(formateDateFromstring("dd-MMM-yyyy", "dd MMM, yyyy", date));
                    for (int i = 0; i < k; i++) {
                        // Every row receives the same flag, giving all present when checked and
                        // all absent when unchecked.
                        work.get(i).setIsPresent(b);
                    }
                    markAttendanceAdapter = new MarkAttendanceAdapter(getActivity(), work);
                    recyclerView.setAdapter(markAttendanceAdapter);
                } else {
                    if(getActivity()!=null)
                    Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<MarkAttendanceModel>> call, @NonNull Throwable t) {
                if(getActivity()!=null)
                Toast.makeText(getActivity(), "Error !! Try Again", Toast.LENGTH_SHORT).show();
            }

        });
    }
    // submit attendance
    private void submitattendance() {
        // Only the token and the student list are sent; the section and session are expected
        // inside the rows the server returned.
        retrofit2.Call<ResponseBody> call = userClient.submitatten("Bearer " + accesstoken, work);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<ResponseBody> call, @NonNull retrofit2.Response<ResponseBody> response) {
                dialog.dismiss();
                // A 2xx reply reloads the list in save mode. Any other status, or a network
                // failure, leaves the stored date untouched so the switch stays visible.
                if (response.isSuccessful()) {
                    getattendetails(1);// 1 to save the submit date and show the toast
                } else {
                    if(getActivity()!=null)
                    Toast.makeText(getActivity(), "Not able to upadte Attendance.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<ResponseBody> call, @NonNull Throwable t) {
                dialog.dismiss();
                if(getActivity()!=null)
                Toast.makeText(getActivity(), "Not able to upadte Attendance.", Toast.LENGTH_SHORT).show();
            }
        });
    }
    // get student details
    private void getattendetails(int i) {
        // call
        retrofit2.Call<List<MarkAttendanceModel>> call = userClient.getattenrecord("Bearer " + accesstoken, sectionid,sessionid,true);
        call.enqueue(new Callback<List<MarkAttendanceModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<MarkAttendanceModel>> call, @NonNull Response<List<MarkAttendanceModel>> response) {
                progressBar.setVisibility(View.GONE);
                work = response.body();
                int k = work != null ? work.size() : 0;
                if (k >= 1) {
                    // set Class name and date
                    String classname=work.get(0).getClassname();
                    String sectionname=work.get(0).getSectionname();
                    String date=work.get(0).getAttendanceDate();
                    textclass.setText(classname+" "+sectionname);
                    textdate.setText(formateDateFromstring("dd-MMM-yyyy", "dd MMM, yyyy", date));
                    // Saving happens only when at least one row came back and the fragment is
                    // still attached. The saved value uses `cdate` from view creation, not the
                    // time of the reply.
                    if (i == 1 && getActivity()!=null) {
                        submitAttendanceDate = formateDateFromstring("yyyy-MM-dd", "dd MMM yyyy", cdate);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("submitAttendanceDate", submitAttendanceDate);
                        editor.apply();
                        Toast.makeText(HomeActivity.context1, "Attendance Of Students Updated!", Toast.LENGTH_SHORT).show();
                        switchButton.setVisibility(View.GONE);
                    }
                    // The adapter is rebuilt over the new `work` list so the rows reflect what the
                    // server now returns.
                    markAttendanceAdapter = new MarkAttendanceAdapter(getActivity(), work);
                    recyclerView.setAdapter(markAttendanceAdapter);
                } else {
                    if(getActivity()!=null)
                    Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<MarkAttendanceModel>> call, @NonNull Throwable t) {
                if(getActivity()!=null)
                Toast.makeText(getActivity(), "Error !! Try Again", Toast.LENGTH_SHORT).show();
            }

        });
    }
    /*
    formate date
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        // Parses with one pattern and formats with another, both in the default locale. On a
        // `ParseException` it logs and returns an empty string rather than throwing.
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

    public static String getCalculatedDate(String dateFormat, int days) {
        // Adds `days` to the current time via `DAY_OF_YEAR`; with `add`, a result past the end of
        // the year carries into the next year. The formatter uses the default locale.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }
}
