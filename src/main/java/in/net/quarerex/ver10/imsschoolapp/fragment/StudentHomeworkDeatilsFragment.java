/*
 * Shows one homework or consent item passed in through the fragment arguments, and lets the user
 * answer Yes or No to a consent until its last date. onCreateView builds the screen once and keeps
 * it in the view field. It reads the token, session and section from the "UserModel" preferences
 * and fills the text views, the consent panel and a two-column grid of attachments. Each answer
 * button compares today with the end date: after it, showalert runs; otherwise sendresponse posts
 * the choice and, on success, settext updates the buttons and warning text. The static helpers
 * convert between date strings and Date objects.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.HomeworkAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StudentHomeworkDeatilsFragment extends Fragment {

    TextView tx_title, tx_date, tx_texthw, tx_lastdate, tx_ptitle, tx_teachername, tx_warn;
    AddFragmentCallBackNew addFragmentCallBackNew;
    ImageView imageView;
    View view;
    Button bt_yes, bt_no;
    SharedPreferences sharedPreferences;
    LinearLayout linearLayout;
    /**
     * Filled from the fragment arguments in onCreateView; consentid is the id sent with each
     * answer.
     */
    String accesstoken, sessionid, sectionid, usertype, cdate, entrydate, typename, consentid;
    HomeworkAdapter homeworkAdapter;
    Date currentdate;
    String staffname, enddate, contitle, workdesc, optype, opid, pushtitle, imagepath, filename;
    Boolean isfile;
    /**
     * isconsent and isassignment act as flags where 1 turns the feature on; a missing argument
     * gives 0.
     */
    int isconsent, isassignment, position;
    RecyclerView recyclerView;
    /**
     * The client is built once per fragment instance at construction, and every request path
     * resolves against this base URL.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://schoolportal.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());

    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and filling happen only on the first call; when the fragment comes back from
        // the back stack, the same view is returned with its button states and texts kept.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_student_homework_deatils, null);
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            sectionid = sharedPreferences.getString("sectionid","");
            recyclerView = view.findViewById(R.id.recylerviewhomework);
            recyclerView.setLayoutManager(new GridLayoutManager(HomeActivity.context1, 2));
            tx_date = view.findViewById(R.id.tx_date);
            tx_title = view.findViewById(R.id.tx_title);
            tx_texthw = view.findViewById(R.id.tx_texthw);
            tx_lastdate = view.findViewById(R.id.tx_lastdate);
            tx_ptitle = view.findViewById(R.id.tx_ptitle);
            tx_teachername = view.findViewById(R.id.tx_teachername);
            tx_warn = view.findViewById(R.id.tx_warn);
            linearLayout = view.findViewById(R.id.linear_consent);
            bt_yes = view.findViewById(R.id.bt_yes);
            bt_no = view.findViewById(R.id.bt_no);

            // cdate is today formatted to day precision and then parsed back, so currentdate is
            // midnight today. The end date is parsed the same way, so when both are the same day
            // after() is false and the answer can still be sent on the last date.
            cdate = getCalculatedDate("dd MMM yyyy", 0);
            currentdate = DateFromstring("dd MMM yyyy", cdate);

            // The cast needs the host activity to implement AddFragmentCallBackNew, or it throws
            // ClassCastException.
            addFragmentCallBackNew = (AddFragmentCallBackNew) getActivity();
            imageView = view.findViewById(R.id.iv_back_image_sendsms);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getFragmentManager().popBackStackImmediate();
                }
            });
            // Each missing key falls back to "", 0 or false, so the keys must match the ones the
            // caller writes.
            if (getArguments() != null) {
                pushtitle = getArguments().getString("pushtitle", "");
                staffname = getArguments().getString("staffname", "");
                entrydate = getArguments().getString("entrydate", "");
                enddate = getArguments().getString("enddate", "");
                contitle = getArguments().getString("contitle", "");
                workdesc = getArguments().getString("condesc", "");
                imagepath = getArguments().getString("imagepath", "");
                typename = getArguments().getString("typename", "");
                consentid = getArguments().getString("concentid", "");
                optype =  getArguments().getString("optype","");
                opid = getArguments().getString("opid","");
                isconsent = getArguments().getInt("isconsent", 0);
                isassignment = getArguments().getInt("isassignment", 0);
                position = getArguments().getInt("position", 0);
                isfile = getArguments().getBoolean("isfile",false);
                filename= getArguments().getString("filename","");
                // entrydate arrives as "dd MMM yyyy hh:mm" and is cut down to the day; if it does
                // not parse, the helper returns "" and the date view is left blank.
                entrydate = formateDateFromstring("dd MMM yyyy hh:mm", "dd MMM yyyy", entrydate);
                tx_date.setText(entrydate);
                tx_texthw.setText(workdesc);
                tx_teachername.setText(contitle);
                tx_ptitle.setText(pushtitle);
                // Only assignments show the file name as a title; for other items the title view
                // is hidden.
                if (isassignment == 1) {
                    tx_title.setText(filename);

                } else {
                    tx_title.setVisibility(View.GONE);
                }

            }
            // opid "0" means no answer is stored yet, so both buttons stay as laid out. "1" means
            // Yes was given, so only No stays clickable for a change. Any other value leaves only
            // Yes clickable. optype names the earlier answer in the warning.
            if (isconsent ==1) {
                linearLayout.setVisibility(View.VISIBLE);
                if (!opid.equals("0")) {
                    if (opid.equals("1")) {
                        bt_yes.setEnabled(false);
                        bt_no.setEnabled(true);
                    } else {
                        bt_yes.setEnabled(true);
                        bt_no.setEnabled(false);
                    }
                    String abc = "You have already submitted your consent as " + optype +". If you wish, you can change it till the last date.";
                    tx_warn.setText(abc);
                }
                // enddate is shown as received; the click handlers parse it with "dd MMM yyyy", so
                // it has to arrive in that form.
                String date = "Last Date To Submit :  " + enddate;
                tx_lastdate.setText(date);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
            if (isfile){

                // imagepath holds comma-separated entries, and each becomes one grid cell; for
                // example "a.jpg,b.jpg" gives two cells.
                String[] urllist = imagepath.split(",");
                homeworkAdapter = new HomeworkAdapter(getActivity(),urllist);
                recyclerView.setAdapter(homeworkAdapter);
            }

        }
        // These listeners are set outside the first-call block, so they are attached again on
        // every onCreateView.
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The end date is parsed on every click, so the check uses the stored string and
                // not a cached Date.
                Date enddate1 = DateFromstring("dd MMM yyyy", enddate);
                if (currentdate.after(enddate1)) {
                    showalert();
                } else {
                    // Yes is sent as id "1" with label "Yes" and No as "2" with "No"; settext
                    // treats any id other than "1" as No.
                    sendresponse("1", "Yes");
                }
            }
        });
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date enddate1 = DateFromstring("dd MMM yyyy", enddate);
                if (currentdate.after(enddate1)) {

                    showalert();
                } else {
                    sendresponse("2", "No");
                }
            }
        });
        return view;
    }


    /**
     * Shows a dialog that cannot be cancelled by back or outside taps, only closed with Ok.
     * Nothing is shown if the fragment is no longer attached.
     */
    private void showalert() {
        if (getActivity() != null) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle("Alert !!");
            alertDialog.setMessage("Submission Date Passed. Can't Submit Your Consent Now.");
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    /**
     * Sends the chosen answer asynchronously with enqueue, passing the bearer token, section,
     * consent id, session and the option id and label; the other arguments are fixed. Retrofit on
     * Android delivers the callbacks on the main thread, so they can touch views.
     */
    private void sendresponse(String operationtypeid, String operationtype) {

        userClient.setisrread("Bearer " + accesstoken, "0", sectionid,
                consentid, sessionid, true,operationtypeid, operationtype, true,"U").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("xzcxcxcxcxzcxzc", String.valueOf(response));
                // Any 2xx HTTP status counts as success; toasts appear only while attached, but
                // settext runs either way.
                if (response.isSuccessful()){
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Response Submitted Successfully!!", Toast.LENGTH_SHORT).show();
                    }
                    settext(operationtype, operationtypeid);
                }else{
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Fail To Submitted Response!!", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            // A network failure shows no message and leaves the buttons and warning text as they
            // were.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {


            }
        });
    }

    /**
     * Applies the same button rule as onCreateView, this time from the answer just submitted. For
     * example, after a No ("2") the No button is disabled and Yes stays clickable so the answer
     * can be changed.
     */
    private void settext(String optype, String opid) {
        if (opid.equals("1")) {
            bt_yes.setEnabled(false);
            bt_no.setEnabled(true);
        } else {
            bt_yes.setEnabled(true);
            bt_no.setEnabled(false);
        }
        String abc = "You have already submitted your consent as " + optype+". If you wish, you can change it till the last date.";
        tx_warn.setText(abc);
    }


    /**
     * Adds days to the current time (a negative value goes back), then formats the result in the
     * default locale; onCreateView passes 0 to get today.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Returns null when the string does not match the pattern and logs the parse error instead of
     * throwing.
     */
    public static Date DateFromstring(String dateFormat, String date) {
        Date str_date = null;
        SimpleDateFormat dateFormatNew = new SimpleDateFormat(dateFormat, Locale.getDefault());
        try {
            str_date = dateFormatNew.parse(date);

        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return str_date;
    }

    /**
     * Parses with one pattern and formats with the other; for example "12 Jan 2024 10:30" with "dd
     * MMM yyyy" as output becomes "12 Jan 2024". Any parse failure returns "".
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        String output = "";
        SimpleDateFormat inputdate = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat outputdate = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try {
            output = outputdate.format(inputdate.parse(inputDate));
        } catch (ParseException e) {
            Log.e("", "ParseException - dateFormat");
        }
        return output;

    }

}
