/*
 * Lets the user pick a class section and a term, enter a number of meeting days, and after a
 * confirmation dialog opens MarkTermAttendanceFragment with those values. onCreateView inflates
 * the layout once, reads the access token, session id and user type from the "UserModel" shared
 * preferences, and fills the class spinner from one of two web calls depending on the user type.
 * Choosing a class calls getterm, which clears and then refills the term spinner; choosing a term
 * sets term. The button checks term and days before showing the dialog. The listeners and
 * callbacks communicate through the fields classdataid, classdata, termdataid, sectionid, mclass,
 * term and wdays.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.SubjectAdapter;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.GetExamTermModel;
import in.net.quarerex.ver10.imsschoolapp.model.GetTermSubjectIdModel;
import in.net.quarerex.ver10.imsschoolapp.model.SubjectModel;
import in.net.quarerex.ver10.imsschoolapp.model.SubjectWiseClassModel;
import in.net.quarerex.ver10.imsschoolapp.model.UserDetailModel;
import in.net.quarerex.ver10.imsschoolapp.nLevel.NLevelItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TermStudentAttendance extends Fragment {

    View view;
    ImageView imageView,searchimage;
    Retrofit.Builder builder;
    /**
     * Field initialisers run in textual order, so retrofit is built here before userClient is
     * created from it below; every request goes to this fixed base URL and uses Gson to convert
     * responses.
     */
    Retrofit retrofit = (builder = new Retrofit.Builder()
            .baseUrl("https://api.example/ver32/")

            .addConverterFactory(GsonConverterFactory.create())).build();

    UserClient userClient = retrofit.create(UserClient.class);
    SharedPreferences sharedPreferences;
    /**
     * Filled from shared preferences in onCreateView; accesstoken is sent on each call as "Bearer
     * " plus the token, and sessionid is passed to the term request.
     */
    String accesstoken, sessionid, usertype;
    AddFragmentCallBackNew addFragmentCallBackNew;
    EditText editText;
    Spinner spinner1, spinner2;
    /**
     * Parallel arrays of class names and ids; spinner1 position k maps to index k-1, because
     * position 0 holds the "Select Class" placeholder.
     */
    String[] classdata, classdataid;
    String[] sectiondata, sectiondataid;
    UserDetailModel.Classlist[] classlists;
    SubjectWiseClassModel subjectWiseClassModels;
    SubjectWiseClassModel.Table[] tables;
    SubjectAdapter subjectAdapter;
    List<SubjectModel> work;
    String pid;
    String term;
    Button button;
    String mclass;
    AlertDialog alertDialog;
    int wdays;
    List<GetTermSubjectIdModel> termidmodel;
    String sectionid;
    /**
     * Parallel arrays of term names and ids, offset by one from spinner2 positions in the same way
     * as the class arrays.
     */
    String[] termdata,termdataid;

    TextInputLayout textInputLayout;


    public TermStudentAttendance() {
        // Required empty public constructor
    }

    int flag = 0, checkradioflag = 0;
    int colors[] = new int[]{Color.rgb(51, 93, 199), Color.rgb(37, 137, 72)
            , Color.rgb(231, 67, 64), Color.GRAY, Color.MAGENTA, Color.YELLOW};
    List<NLevelItem> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached, so preferences, listeners and the class request are set up
        // only on the first call; later calls return the same view with its spinner state intact.
        if (view == null) {
            view = inflater.inflate(R.layout.term_student_attendance_fragment, null);
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            usertype = sharedPreferences.getString("usertype", "");


            if (getArguments() != null) {
                // pid stays null when the fragment has no arguments; it is only used by the
                // teacher class request.
                pid = getArguments().getString("policyid", "");
            }
            addFragmentCallBackNew = (AddFragmentCallBackNew) getActivity();
            imageView = view.findViewById(R.id.iv_back_image_search);
            editText = view.findViewById(R.id.et_meeting);
            spinner1 = view.findViewById(R.id.spinner1);
            spinner2 = view.findViewById(R.id.spinner2);



            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });

            // User type "11" loads classes through getsubclass with pid and "S"; any other type
            // uses the class list from the user details. Both paths fill the same arrays and
            // spinner1.
            if (usertype.equals("11")) {
                getsubjectteacher(pid, "S");
            } else {
                getsubject();
            }
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Selecting the placeholder only resets sectionid to "0"; mclass, term and the
                    // term list keep their earlier values.
                    if (i == 0) {
                        sectionid = "0";
                    } else {
                        // Example: with items ["Select Class", "5-A", "6-B"], position 2 reads
                        // index 1, so mclass becomes "6-B" and terms are fetched for that
                        // section's id.
                        sectionid = classdataid[i - 1];
                        mclass=classdata[i - 1];
                        getterm(sectionid);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(position==0){
                        // A null term makes the button show "Select Term" instead of continuing.
                        term=null;
                    }else{
                        term=termdataid[position -1];
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            button = view.findViewById(R.id.bt_getsub);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checks run in order: term chosen, days not blank, days parse as an int, days
                    // greater than 0. For example, "0" parses but fails the last check, while text
                    // that is not a number, or one too large for an int, gets the same message as
                    // a blank field.
                    String days=editText.getText().toString();
                    if (term == null) {
                        Toast.makeText(HomeActivity.context1, "Select Term", Toast.LENGTH_SHORT).show();
                    }else if(days.matches("")){
                        Toast.makeText(HomeActivity.context1, "Enter Meeting Days", Toast.LENGTH_SHORT).show();
                    }


                    else{
                        try {
                            // Stored in a field because the dialog's Yes handler reads wdays
                            // later, when the user confirms.
                            wdays=Integer.parseInt(days);
                        } catch (NumberFormatException e) {
                            Toast.makeText(HomeActivity.context1, "Enter Meeting Days", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if(wdays>0){
                            // term holds the id taken from termdataid, and it is passed to the
                            // next screen as termsubid.
                            showlalert(term);
                        }else{
                            Toast.makeText(HomeActivity.context1, "Meeting Days Must Be Greater Than 0", Toast.LENGTH_SHORT).show();
                        }
                    }
                    }
            });
        }

        return view;
    }

    private void getsubjectteacher(String pid, String session) {
        Call<SubjectWiseClassModel> call = userClient.getsubclass("Bearer " + accesstoken, pid, session);
        call.enqueue(new Callback<SubjectWiseClassModel>() {
            @Override
            public void onResponse(Call<SubjectWiseClassModel> call, Response<SubjectWiseClassModel> response) {
                SubjectWiseClassModel subjectWiseClassModel = response.body();
                // A null body leaves spinner1 unchanged and shows no message.
                if (subjectWiseClassModel != null) {
                    tables = subjectWiseClassModel.getTable();
                    // Names and ids are read from the same index, which keeps the two arrays
                    // aligned with the spinner positions.
                    classdata = new String[tables.length];
                    classdataid = new String[tables.length];
                    for (int i = 0; i < tables.length; i++) {
                        classdata[i] = tables[i].getClassSectionName();
                        classdataid[i] = tables[i].getFK_CLASSSECTIONID();
                    }
                    List<String> stringList = new ArrayList<>();
                    // The placeholder goes first, which is why the spinner listener subtracts one
                    // from the selected position.
                    stringList.add("Select Class");
                    stringList.addAll(Arrays.asList(classdata));
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, stringList);
                    spinner1.setAdapter(arrayAdapter);
                }
            }

            @Override
            public void onFailure(Call<SubjectWiseClassModel> call, Throwable t) {
                // The toast is skipped if the fragment is no longer attached to an activity; its
                // text is the throwable's string form.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "" + t, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void getsubject() {
        Call<UserDetailModel> call = userClient.getuserdetails("Bearer " + accesstoken);
        call.enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                UserDetailModel userDetailModel = response.body();
                if (userDetailModel != null) {
                    // This path takes ids from getSectionId, while the teacher path uses
                    // getFK_CLASSSECTIONID; both end up in classdataid.
                    classlists = userDetailModel.getClasslist();
                    classdata = new String[classlists.length];
                    classdataid = new String[classlists.length];
                    for (int i = 0; i < classlists.length; i++) {
                        classdata[i] = classlists[i].getClassSectionName();
                        classdataid[i] = classlists[i].getSectionId();
                    }
                    List<String> stringList = new ArrayList<>();
                    stringList.add("Select Class");
                    stringList.addAll(Arrays.asList(classdata));
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, stringList);
                    spinner1.setAdapter(arrayAdapter);
                }
            }

            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {
                // Uses the static HomeActivity context, so the toast is shown even when the
                // fragment has no activity.
                Toast.makeText(HomeActivity.context1, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a confirmation dialog in a local variable that hides the field of the same name. Yes
     * reads sectionid, wdays and mclass at the moment it is clicked and hands them, with
     * termsubid, to MarkTermAttendanceFragment through changeFragment.
     */
    private void showlalert(String termsubid) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Proceed");
        alertDialog.setMessage("Are You Sure To Proceed For Term Attendance Entry ?");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                ((HomeActivity) Objects.requireNonNull(getActivity())).SetBottomNavigationVisibiltity(false);
                Bundle bundle = new Bundle();
                bundle.putString("termsubid", termsubid);
                bundle.putString("sectionid", sectionid);
                bundle.putInt("wdays", wdays);
                bundle.putString("mclass", mclass);
                MarkTermAttendanceFragment markTermAttendanceFragment = new MarkTermAttendanceFragment();
                markTermAttendanceFragment.setArguments(bundle);
                addFragmentCallBackNew.changeFragment(markTermAttendanceFragment, true, "Mark Term", "Mark Term");

            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // No only closes the dialog; all selections stay, so the user can adjust them and
                // press the button again.
                alertDialog.dismiss();
            }
        });
        // The dialog cannot be closed with back or an outside touch; only Yes or No closes it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void getterm(String csid) {
        Call<List<GetExamTermModel>> call = userClient.getterm("Bearer " + accesstoken,
                sessionid, csid, "a");
        // term and spinner2 are reset before the request is sent, so a term from a previously
        // chosen class cannot be submitted while the new list is loading or after the request
        // fails.
        term = null;
        spinner2.setAdapter(new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, Arrays.asList("Select Term")));
        call.enqueue(new Callback<List<GetExamTermModel>>() {
            @Override
            public void onResponse(Call<List<GetExamTermModel>> call,
                                   Response<List<GetExamTermModel>> response) {
                List<GetExamTermModel> getExamTermModelList = response.body();
                // Both a null body and an empty list give len 0. Either way spinner2 keeps only
                // the placeholder set when the request started.
                int len = getExamTermModelList != null ? getExamTermModelList.size() : 0;
                if (len != 0) {
                    // The arrays are replaced on each successful response, so their indexes match
                    // the new spinner2 adapter.
                    termdata= new String[getExamTermModelList.size()];
                    termdataid= new String[getExamTermModelList.size()];
                    for (int i = 0; i < getExamTermModelList.size(); i++) {
                        termdata[i] = getExamTermModelList.get(i).getTermName();
                        termdataid[i] = getExamTermModelList.get(i).getTermId();
                    }
                    List<String> stringList = new ArrayList<>();
                    stringList.add("Select Term");
                    stringList.addAll(Arrays.asList(termdata));
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, stringList);
                    spinner2.setAdapter(arrayAdapter);
                }
            }

            // Failures are ignored, leaving only the placeholder in the term spinner.
            @Override
            public void onFailure(Call<List<GetExamTermModel>> call, Throwable t) {

            }

        });

    }



}
