/*
 * Shows the exam policies fetched from the school server in a spinner, and opens
 * StudentMarksFragment for the chosen policy once the typed text equals the password the server
 * sent with it. onCreateView builds the view once, reads the bearer token and session id from the
 * UserModel preferences, and starts getsubject. When its asynchronous response arrives, it fills
 * three parallel arrays and then the spinner adapter. The spinner listener copies the selected
 * row's id and password into pid and ppass, and the button reads them, so the button only does
 * anything after the response has arrived and a row has been picked.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.app.AlertDialog;
import android.content.Context;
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

import androidx.fragment.app.Fragment;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.GetPolicyModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetpolicyFragment extends Fragment {

    /**
     * Kept across onCreateView calls, so coming back from the back stack reuses the inflated
     * layout and its listeners instead of inflating again and re-fetching the policies.
     */
    View view;
    SharedPreferences sharedPreferences;
    /**
     * policydata, policyid and policypass are filled in the same order from the response, so index
     * i in each belongs to the same table row.
     */
    String[] sectiondataid, policydata,policyid, policypass;
    Spinner spinner1;
    UserClient userClient;
    String accesstoken, sessionid;
    Button button;
    EditText editText;
    ImageView imageView,searchimage;
    String ppass,policyname;
    /**
     * A null pid means no real policy is selected, and the button refuses to continue.
     */
    String pid, term, type, typeid;
    Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://school-portal.example/ver32/").addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    String[] termdata;
    String[] termdataid;
    GetPolicyModel getPolicyModel;
    AddFragmentCallBackNew addFragmentCallBackNew;
    AlertDialog alertDialog;

    int[] colors = new int[]{
                    Color.rgb(51, 93, 199),
                    Color.rgb(37, 137, 72),
                    Color.rgb(231, 67, 64),
                    Color.GRAY,
                    Color.MAGENTA,
                    Color.YELLOW
            };


    public GetpolicyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only the first call inflates the layout, creates the client and issues the request;
        // later calls return the cached view.
        if(view ==null){
            userClient = retrofit.create(UserClient.class);
            view = inflater.inflate(R.layout.get_policy_fragment, null);
            // If a key is missing, the default is an empty string, so the header becomes "Bearer "
            // followed by nothing.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            // The hosting activity must implement AddFragmentCallBackNew, otherwise this cast
            // throws ClassCastException.
            addFragmentCallBackNew = (AddFragmentCallBackNew) getActivity();

            imageView = view.findViewById(R.id.iv_back_image_search);
            editText = view.findViewById(R.id.et_meeting);
            spinner1 = view.findViewById(R.id.spinner1);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
            });

            // The request runs asynchronously, and Retrofit delivers the callback on the main
            // thread, so the listener below is attached before any adapter is set.
            getsubject();
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the "Select Policy" placeholder, so real rows are shifted by
                    // one; for example, position 2 maps to policyid[1] and policypass[1].
                    if (position == 0) {
                        pid = null;
                    } else {
                        pid = policyid[position - 1];
                        ppass =policypass[position-1];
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

                    String input=editText.getText().toString();
                    if(pid==null){
                        Toast.makeText(HomeActivity.context1, "Select Policy ", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // The check is an exact, case-sensitive String.equals against the password
                        // stored for the selected row.
                        if(!input.equals(ppass)){
                            Toast.makeText(HomeActivity.context1, "Enter Correct Password", Toast.LENGTH_SHORT).show();
                        }
                        else{
                            Bundle bundle = new Bundle();
                            bundle.putString("policyid", pid);
                            StudentMarksFragment fragment = new StudentMarksFragment();
                            fragment.setArguments(bundle);
                            // The back-stack name "St Marks" is what GradeEntryFragment's back
                            // button searches for when it returns to this screen.
                            addFragmentCallBackNew.changeFragment(fragment, true, "St Marks", "St Marks");

                        }
                    }

                }
            });

        }

        return view;
    }



    private void getsubject() {
        Call<GetPolicyModel> call = userClient.getpolicy("Bearer " + accesstoken, sessionid,"P");
        call.enqueue(new Callback<GetPolicyModel>() {
            @Override
            public void onResponse(Call<GetPolicyModel> call, Response<GetPolicyModel> response) {

                GetPolicyModel getPolicyModel = response.body();
                // A null body, as Retrofit gives for a non-successful status, returns silently and
                // leaves the spinner without items.
                if (getPolicyModel == null) {
                    return;
                }

                GetPolicyModel.Table[] table = getPolicyModel.getTable();

                // An empty table also leaves the spinner unpopulated, so pid stays null and the
                // button keeps showing "Select Policy".
                if (table.length > 0) {
                    policydata = new String[table.length];
                    policyid = new String[table.length];
                    policypass = new String[table.length];
                    for (int i = 0; i < table.length; i++) {

                        policydata[i] = table[i].getExamPolicyDesc();
                        policyid[i] = table[i].getExamPolicyId();
                        policypass[i]=table[i].getPassword();
                    }
                    List<String> categoriesList = new ArrayList<>();
                    // The placeholder is inserted first, which is why the selection listener
                    // subtracts one from the position.
                    categoriesList.add("Select Policy");
                    categoriesList.addAll(Arrays.asList(policydata));

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter(HomeActivity.context1, R.layout.spinner_layout, categoriesList);

                    spinner1.setAdapter(dataAdapter);
                }
            }

            @Override
            public void onFailure(Call<GetPolicyModel> call, Throwable t) {
                // The toast shows the throwable's toString, i.e. its class name and message.
                Toast.makeText(HomeActivity.context1, t + "", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
