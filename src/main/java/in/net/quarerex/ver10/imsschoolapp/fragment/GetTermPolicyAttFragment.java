/*
 * Lets the user choose an exam policy and unlock it with a password before opening
 * TermStudentAttendance for that policy. onCreateView builds the screen once, reads the token and
 * session from the "UserModel" preferences, and calls getsubject. getsubject fetches the policies
 * asynchronously and fills the spinner with a "Select Policy" prompt followed by each policy
 * description. The spinner listener copies the chosen row's id and password from the parallel
 * arrays that getsubject built. The button then checks them and hands the id to the next fragment
 * through the activity's changeFragment.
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

public class GetTermPolicyAttFragment extends Fragment {

    View view;
    ImageView imageView,searchimage;
    EditText editText;
    Button button;
    SharedPreferences sharedPreferences;
    String accesstoken,sessionid,term,typeid,type,pid,policyname,ppass;
    AddFragmentCallBackNew addFragmentCallBackNew;
    AlertDialog alertDialog;
    Spinner spinner1;
    /**
     * policydata, policyid and policypass are parallel arrays filled together in getsubject. Their
     * index is one less than the spinner position, because position 0 is the prompt.
     */
    String[] policydata,policyid,sectiondataid,termdata,termdataid,policypass;
    GetPolicyModel getPolicyModel;
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://api.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);
    int[] colors = {Color.rgb(51,93,199), Color.rgb(37,137,72), Color.rgb(231,67,64), Color.GRAY, Color.MAGENTA, Color.YELLOW};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is reused once inflated, so the policy list is fetched only on the first
        // creation of this view.
        if (view==null){
            view = inflater.inflate(R.layout.get_policy_fragment, null);
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken","");
            sessionid = sharedPreferences.getString("sessionid","");

            // This cast fails with ClassCastException if the host activity does not implement
            // AddFragmentCallBackNew.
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

            // The request is started before the listener is set. The spinner stays empty until the
            // response arrives, and nothing is selectable before then.
            getsubject();
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 is the prompt, so pid goes back to null, which the button treats
                    // as no choice. Other positions map to index i-1; for example, position 3
                    // reads policyid[2] and policypass[2].
                    if(i==0){
                        pid = null;
                    }else {
                        pid = policyid[i-1];
                        ppass = policypass[i-1];
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            button = view.findViewById(R.id.bt_getsub);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String pass = editText.getText().toString();
                    // The policy check comes first, so a password is compared only after a real
                    // policy row has been selected.
                    if(pid==null){
                        Toast.makeText(HomeActivity.context1, "Select Policy " , Toast.LENGTH_SHORT).show();
                    }else {
                        // The typed text must equal the selected row's password exactly, including
                        // case and any spaces.
                        if(!pass.equals(ppass)){
                            Toast.makeText(HomeActivity.context1, "Enter Correct Password" , Toast.LENGTH_SHORT).show();
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putString("policyid",pid);
                            TermStudentAttendance termStudentAttendance = new TermStudentAttendance();
                            termStudentAttendance.setArguments(bundle);
                            // The next fragment receives the chosen id under the "policyid" key.
                            // The host gets the flag true and "Term St" for both label arguments.
                            addFragmentCallBackNew.changeFragment(termStudentAttendance,true,"Term St","Term St");
                        }
                    }

                }
            });
        }
        return view;
    }

    private void getsubject() {
        // Requests the policies with the session id and the flag "P". The spinner is filled only
        // when the body is non-null and has at least one row; otherwise nothing changes and no
        // message appears.
        Call<GetPolicyModel> call = userClient.getpolicy("Bearer " + accesstoken, sessionid, "P");
        call.enqueue(new Callback<GetPolicyModel>() {
            @Override
            public void onResponse(Call<GetPolicyModel> call, Response<GetPolicyModel> response) {
                // body() is null for non-2xx responses, so error codes fall into the same silent
                // path as an empty result.
                GetPolicyModel getPolicyModel = response.body();
                if(getPolicyModel!=null){
                    GetPolicyModel.Table table[] = getPolicyModel.getTable();
                    if (table.length>0){
                        policydata = new String[table.length];
                        policyid = new String[table.length];
                        policypass = new String[table.length];
                        // One shared index keeps each row's description, id and password aligned,
                        // so spinner position i+1 maps back to index i.
                        for (int i=0;i<table.length;i++){
                            policydata[i]=table[i].getExamPolicyDesc();
                            policyid[i] = table[i].getExamPolicyId();
                            policypass[i] = table[i].getPassword();
                        }

                        List<String> categories = new ArrayList<String>();
                        categories.add("Select Policy");
                        categories.addAll(Arrays.asList(policydata));

                        // Creating adapter for spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(HomeActivity.context1, R.layout.spinner_layout, categories);
                        // attaching data adapter to spinner
                        spinner1.setAdapter(dataAdapter);

                    }
                }
            }

            @Override
            public void onFailure(Call<GetPolicyModel> call, Throwable t) {
                // The toast shows the throwable's toString, which is its class name followed by
                // its message.
                Toast.makeText(HomeActivity.context1, ""+t, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
