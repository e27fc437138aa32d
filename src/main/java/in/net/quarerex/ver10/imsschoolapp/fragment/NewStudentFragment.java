/*
 * Lets a parent link a sibling to the signed-in student's account in three network steps. Tapping
 * the details button looks up a sibling by admission number, fills the on-screen card and stores
 * the sibling's id, admission number, name and father mobile in fields. The OTP button then
 * fetches the account's link record in checkSiblingDetails. That step either reports the sibling
 * as already added or opens a confirmation dialog whose Yes calls addSiblingDetails. The sibling
 * fields are the state shared between these steps, so a successful lookup is expected before the
 * OTP button is used.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.CheckSiblingDetail;
import in.net.quarerex.ver10.imsschoolapp.model.StudentdetailModel;
import in.net.quarerex.ver10.imsschoolapp.utility.Common;

import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewStudentFragment extends Fragment {

    /**
     * Cached root view. onCreateView inflates and wires it only while this is null, so later calls
     * return the same view with its listeners and filled-in text intact.
     */
    View view;
    private EditText edt_admNo;
    private TextView st_view, cs_view, father_view, mother_view, father_mobile_view, mother_mobile_view;
    private LinearLayout student_details;
    private Button generate_otp;
    private Button btn_getDetails;
    private ImageView iv_back;


    final UserClient userClient;
    Retrofit retrofit;
    /**
     * Field initialisers and the instance block below run in textual order before the constructor
     * body. So builder exists when the block builds retrofit, and retrofit exists when the
     * constructor creates userClient.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://campusportal.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    {
        retrofit = builder.build();
    }


    SharedPreferences sharedPreferences;
    /**
     * Session values copied from the "UserModel" preferences in onCreateView; a missing key
     * becomes an empty string. studentId is set by a successful lookup and cleared to null when a
     * lookup finds no match.
     */
    String accesstoken, sessionid, studentId, mainStudentId, fatherMobile, motherMobile, fatherEmail,currentAdmissionNumber;
    /**
     * Details of the looked-up sibling, overwritten by each successful lookup and read later by
     * checkSiblingDetails and addSiblingDetails. mobileno holds that sibling's father mobile.
     */
    String mobileno,linkadmissionno, linkstudentname, linkfK_STUDENTID,studentname;
    TextView tv_error;
    List<StudentdetailModel> work;
    CheckSiblingDetail work1;
    CheckSiblingDetail.Table[] table;


    /**
     * Filled from the first row of the link record: the record id, the comma-separated ids already
     * linked, and the account's main student id.
     */
    String studentmultiuserid, main_studentId;
    String[] alreadyAdd_STUDENTID;
    CheckSiblingDetail.Table model;
    /**
     * Reset to true at the start of each check and set false once the sibling is found to be
     * already linked.
     */
    private boolean checkNotExist = true;


    public NewStudentFragment() {
        userClient = retrofit.create(UserClient.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_new_student, container, false);

            // Reads the preferences through the activity's static context, and only on first
            // inflation, so values changed later are not picked up on return visits.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            fatherMobile = sharedPreferences.getString("fnumber", "");
            motherMobile = sharedPreferences.getString("mnumber", "");
            fatherEmail = sharedPreferences.getString("email", "");
            currentAdmissionNumber = sharedPreferences.getString("anumber", "");
            studentname=sharedPreferences.getString("mmname", "");
            mainStudentId=sharedPreferences.getString("studentId", "");

            edt_admNo = (EditText) view.findViewById(R.id.edt_admNo);
            iv_back = view.findViewById(R.id.iv_back);
            btn_getDetails = (Button) view.findViewById(R.id.btn_getDetails);
            st_view = (TextView) view.findViewById(R.id.st_view);
            cs_view = (TextView) view.findViewById(R.id.cs_view);
            father_view = (TextView) view.findViewById(R.id.father_view);
            mother_view = (TextView) view.findViewById(R.id.mother_view);
            father_mobile_view = (TextView) view.findViewById(R.id.father_mobile_view);
            mother_mobile_view = (TextView) view.findViewById(R.id.mother_mobile_view);
            student_details = (LinearLayout) view.findViewById(R.id.student_details);
            generate_otp = view.findViewById(R.id.generate_otp);
            tv_error = view.findViewById(R.id.tv_error);


            edt_admNo.requestFocus();
            student_details.setVisibility(View.GONE);
            // Both stored parent mobiles must pass checkMobileNumber for the OTP button to show;
            // otherwise the error text takes its place, and the details button also refuses to
            // look anything up.
            if(checkMobileNumber(fatherMobile) && checkMobileNumber(motherMobile)) {
                tv_error.setVisibility(View.GONE);
                generate_otp.setVisibility(View.VISIBLE);
            } else {
                tv_error.setVisibility(View.VISIBLE);
                generate_otp.setVisibility(View.GONE);

            }



            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(getActivity());
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });

            generate_otp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the father mobile shown on the looked-up sibling's card, not the one
                    // stored in preferences.
                    if (checkMobileNumber(father_mobile_view.getText().toString().trim())) {
                        checkSiblingDetails(studentId);
                    } else {
                        Toast.makeText(getContext(), "Please Update Mobile Number", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            btn_getDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input shows an error, and two or more characters go on to the checks
                    // below. Input of exactly one character matches neither branch and is ignored
                    // without a message.
                    if (edt_admNo.getText().toString().equalsIgnoreCase("")) {
                        edt_admNo.setError("Enter Sibling Admission Number");
                    } else if (edt_admNo.getText().toString().length() > 1) {
                        edt_admNo.setError(null);
                        // Rejects the current student's own admission number, compared
                        // case-insensitively on the untrimmed text, while the lookup itself
                        // receives the trimmed text.
                        if (!edt_admNo.getText().toString().equalsIgnoreCase(currentAdmissionNumber)) {
                            if (checkMobileNumber(fatherMobile) && checkMobileNumber(motherMobile)) {
                                getstudentsdatabyadmno(edt_admNo.getText().toString().trim());
                            } else {
                                Toast.makeText(getContext(), "Please Update Mobile Number", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            edt_admNo.setError("Enter Valid Sibling Admission Number");
                        }
                    }
                }
            });
        }
        return view;
    }


    private void getstudentsdatabyadmno(String admNo) {
        // Passes the stored parent mobiles and email along with the admission number. enqueue runs
        // the call off the main thread and delivers the callback back on it, where the views are
        // updated.
        Call<List<StudentdetailModel>> call = userClient.getSiblingDetailsbyadmno("Bearer " + accesstoken, sessionid, admNo, fatherMobile, motherMobile, fatherEmail, 0);
        call.enqueue(new Callback<List<StudentdetailModel>>() {
            @Override
            public void onResponse(Call<List<StudentdetailModel>> call, final Response<List<StudentdetailModel>> response) {
                work = response.body();

                // A null body counts as zero matches, so a null or empty list both take the
                // not-found branch.
                int studentid = 0;
                if (work != null) {
                    studentid = work.size();
                }

                // The reply can arrive after the fragment has left its activity; returning here
                // keeps hideKeyboard and the toasts from running without one.
                if (getActivity() == null) {
                    return;
                }

                // A non-2xx response falls through both branches and leaves the screen unchanged,
                // with no message.
                if (response.isSuccessful()) {
                    if (studentid >= 1) {

                        hideKeyboard(getActivity());
                        student_details.setVisibility(View.VISIBLE);
                        generate_otp.setVisibility(View.VISIBLE);
                        edt_admNo.clearFocus();

                        // Each match overwrites the same views and fields. With two matches, the
                        // card and the stored ids describe the second one.
                        for (int i = 0; i < work.size(); i++) {

                            st_view.setText(work.get(i).getStudentName());
                            linkstudentname = work.get(i).getStudentName();
                            cs_view.setText(work.get(i).getClassname() + "-" + work.get(i).getSectionname());
                            father_view.setText("Mr. " + work.get(i).getFatherName());
                            father_mobile_view.setText(work.get(i).getFatherMobileNumber());
                            mobileno= work.get(i).getFatherMobileNumber();
                            mother_view.setText("Mrs. " + work.get(i).getMotherName());
                            mother_mobile_view.setText(work.get(i).getMotherMobileNumber());
                            studentId = work.get(i).getStudentId();
                            linkfK_STUDENTID=work.get(i).getStudentId();
                            linkadmissionno=work.get(i).getAdmissionNumber();
                        }

                    } else {
                        student_details.setVisibility(View.GONE);
                        father_mobile_view.setText("");
                        // Clearing the sibling fields means an earlier match is no longer carried
                        // into the check and add calls.
                        studentId = linkfK_STUDENTID = linkadmissionno = linkstudentname = mobileno = null;
                        hideKeyboard(getActivity());
                        Toast.makeText(getActivity(), "Enter Valid Sibling Admission Number", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<StudentdetailModel>> call, Throwable t) {
                // Network or conversion failures hide the card and toast through the activity's
                // static context, which does not depend on the fragment being attached.
                student_details.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.context1, "Fail To Load Data", Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * Takes the window token from the activity's content view, so the keyboard is hidden whichever
     * view has focus; nothing happens if that view is missing.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    //for Checking UnKnown User Details Already Exits or Not

    public void checkSiblingDetails(final String studentratify) {
        String stdId = studentratify;
        checkNotExist = true;

        // Only the first row of the returned table is examined below.
        Call<CheckSiblingDetail> call = userClient.getSiblingDetail("Bearer " + accesstoken, stdId, "A");
        call.enqueue(new Callback<CheckSiblingDetail>() {
            @Override
            public void onResponse(Call<CheckSiblingDetail> call, Response<CheckSiblingDetail> response) {
            if (getActivity() == null) {
                return;
            }

                if(response.isSuccessful()) {
                    work1 = response.body();

                    table = work1.getTable();
                    int size = 0;
                    if (table != null) {
                        size = table.length;
                    }

                    if (size > 0) {
                        // When the first row is not both active and verified, nothing happens: no
                        // dialog and no message.
                        if (((table[0].isIsactive()) && (table[0].isIsverify()))) {
                            studentmultiuserid = table[0].getStudentmultiuserid();
                            // Linked ids arrive as one comma-separated string. Splitting and then
                            // trimming each piece lets "12, 15" match a looked-up id of 15.
                            alreadyAdd_STUDENTID = table[0].getLinkfK_STUDENTID().split(",");
                            main_studentId = table[0].getfK_STUDENTID();

                            // The sibling being the account's own main student counts as already
                            // added, as does any match in the linked list. Only an unmatched id
                            // opens the dialog, with the existing record id and option "U".
                            if (!linkfK_STUDENTID.trim().equalsIgnoreCase(main_studentId.trim())) {

                                for (int i = 0; i < alreadyAdd_STUDENTID.length; i++) {
                                    if (alreadyAdd_STUDENTID[i].trim().equalsIgnoreCase(linkfK_STUDENTID.trim())) {
                                        checkNotExist = false;
                                       Toast.makeText(getContext(), "Already User Added", Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                }
                                if (checkNotExist) {
                                    dialogShowlll(studentmultiuserid, "U");
                                }
                            }
                            else {
                                checkNotExist = false;
                                Toast.makeText(getContext(), "Already User Added", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                    else if (checkNotExist) {
                        // A null or empty table means no record yet, so the dialog gets id "0"
                        // with option "I". checkNotExist is always still true here, because only
                        // the non-empty branch changes it.
                        dialogShowlll("0","I");
                    }


                }
            }

            // A failed check shows nothing to the user.
            @Override
            public void onFailure(Call<CheckSiblingDetail> call, Throwable t) {

            }
        });

    }

    /**
     * Asks for confirmation before adding. The dialog cannot be dismissed by back or an outside
     * tap, so the user must choose, and Yes forwards id and options unchanged to
     * addSiblingDetails.
     */
    public void dialogShowlll(final String id, final String options) {

        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setMessage("Are You Sure You Want To Add This Sibling" +" Admission Number");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addSiblingDetails(id, options);
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    public void addSiblingDetails(String StudentMultiUserId, String option) {

        String main_Id = StudentMultiUserId;

        // Sends the current student's admission number and name with the sibling's id, admission
        // number, name and father mobile saved by the last lookup. option is "U" with an existing
        // record id or "I" with "0", as chosen in checkSiblingDetails.
        Call<String> call = userClient.addSiblingDetails("Bearer " + accesstoken,main_Id,currentAdmissionNumber,studentname,linkfK_STUDENTID,linkadmissionno,linkstudentname,mobileno, option);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Only a 2xx reply sets the shared Common.checkUpdate flag; any other status
                // toasts a failure, and a network failure shows nothing.
                if(response.isSuccessful()) {
                    Common.checkUpdate = true;
                    Toast.makeText(HomeActivity.context1, "Add Sibling Successfully", Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(HomeActivity.context1, "Sibling Not Added !!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {


            }
        });
    }

    /**
     * Returns false for null, a length other than ten, ten repeats of one digit, a first digit
     * from 0 to 4, or a string made only of letters. For example, "9876543210" passes,
     * "4876543210" fails on its first digit and "5555555555" fails on the repeat list.
     */
    public boolean checkMobileNumber(String mobile_no) {
        boolean decision = true;
        if (mobile_no == null || mobile_no.length() != 10 || mobile_no.equalsIgnoreCase("0000000000")
                || mobile_no.equalsIgnoreCase("1111111111") || mobile_no.equalsIgnoreCase("2222222222")
                || mobile_no.equalsIgnoreCase("3333333333") || mobile_no.equalsIgnoreCase("4444444444")
                || mobile_no.equalsIgnoreCase("5555555555") || mobile_no.equalsIgnoreCase("6666666666")
                || mobile_no.equalsIgnoreCase("7777777777") || mobile_no.equalsIgnoreCase("8888888888")
                || mobile_no.equalsIgnoreCase("9999999999") || mobile_no.startsWith("0") || mobile_no.startsWith("1")
                || mobile_no.startsWith("2") || mobile_no.startsWith("3") || mobile_no.startsWith("4")
                 ||(Pattern.matches("[a-zA-Z]+", mobile_no))) {
            decision = false;

        }
        return decision;
    }
}
