/*
 * Lets a bus attendant record a student's bus attendance, either by typing an admission number or
 * by scanning a barcode. On first view creation it reads the token and session id from the
 * "UserModel" preferences, wires the buttons and asks the server for the attendant's route. The
 * route id from that reply is then sent with every attendance save. The typed path and the scanned
 * path both end in saveattendance, whose numeric reply code is shown as a coloured status label.
 * All network calls are asynchronous Retrofit calls whose callbacks update the cached view.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.BusRouteListModel;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static android.app.Activity.RESULT_OK;

public class BusFragment extends Fragment {
    /**
     * Kept across onCreateView calls, so the layout is inflated and the listeners and route
     * request are set up only once per fragment instance; a later call returns the same view with
     * its typed text and status label intact.
     */
    View view;
    SharedPreferences sharedPreferences;
    String accesstoken,sessionid;
    EditText editText;
    Button bt_save,bt_scan;
    ImageView iv_back_bus;
    /**
     * Filled only by getbusdetails, from the first route in its reply; until that reply arrives,
     * or if the list is empty, routeid stays null and saveattendance sends it that way.
     */
    String routeid,routename;
    TextView textbusatten,textsaveresult;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if(view==null){
            view =inflater.inflate(R.layout.bus_fragment,null);
            // Missing keys give empty strings, which are then sent as they are in the request
            // header and parameters.
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel",Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            textbusatten=(TextView)view.findViewById(R.id.tx_busattendent);
            textsaveresult=(TextView)view.findViewById(R.id.tx_attenresult);
            editText=(EditText)view.findViewById(R.id.editText);
            iv_back_bus=(ImageView)view.findViewById(R.id.iv_back_bus);
            bt_save=(Button)view.findViewById(R.id.buttonsaveatten);
            bt_scan=(Button)view.findViewById(R.id.buttonscan);

            iv_back_bus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity)(Objects.requireNonNull(getActivity()))).onBackPressed();
                }
            });
            bt_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String admnnumber= editText.getText().toString();
                    // matches("") is true only for the empty string, so an input made of spaces
                    // still goes to the server.
                    if (admnnumber.matches("")) {
                        Toast.makeText(getActivity(), "Enter Admission No for Attendance!", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        saveattendance(admnnumber);
                    }

                }
            });
            bt_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new IntentIntegrator(getActivity());
                    // forSupportFragment routes the scanner's result back to this fragment's
                    // onActivityResult rather than only to the activity's.
                    IntentIntegrator.forSupportFragment(BusFragment.this).
                            initiateScan();

                }
            });
            // Started once here so that routeid is usually known before the first save; nothing
            // stops a save while this request is still pending.
            getbusdetails();
        }
        return view;

    }

    /**
     * Posts one attendance mark for the given admission number on the attendant's route and maps
     * the plain-string reply to a label: "1" and "2" both give red Non-Bus-User, "3" gives red
     * Invalid-Bus-User and "4" gives green Valid-Bus-User. Any other body, or a null body, leaves
     * the previous label unchanged. An HTTP error status and a transport failure each give a toast
     * instead.
     */
    private void saveattendance(String stdadmn) {
         userClient.savebusattendetails("Bearer " + accesstoken,sessionid,routeid,stdadmn).enqueue(new Callback<String>() {
             @Override
             public void onResponse(Call<String> call, Response<String> response) {
                 if(response.isSuccessful()){
                     if (response.body()!=null){
                          if(response.body().matches("1")) {
                              textsaveresult.setText("Non-Bus-User");
                              textsaveresult.setTextColor(Color.rgb(231,67,64));
                          }
                          else if(response.body().matches("2")) {
                              textsaveresult.setText("Non-Bus-User");
                              textsaveresult.setTextColor(Color.rgb(231,67,64));
                          }

                          else if(response.body().matches("3")) {
                              textsaveresult.setText("Invalid-Bus-User");
                              textsaveresult.setTextColor(Color.rgb(231,67,64));
                          }
                          else if(response.body().matches("4")) {
                              textsaveresult.setText("Valid-Bus-User");
                              textsaveresult.setTextColor(Color.rgb(18,145,62));
                          }
                     }
                 }
                 else {
                     // The reply can arrive after the fragment has been detached, when there is no
                     // activity to show a toast on.
                     if (getActivity() != null) {
                         Toast.makeText(getActivity(), "Response Fail ! Try Again", Toast.LENGTH_SHORT).show();
                     }
                 }
             }
             @Override
             public void onFailure(Call<String> call, Throwable t) {
                 if (getActivity() != null) {
                     Toast.makeText(getActivity(), "Try Again!", Toast.LENGTH_SHORT).show();
                 }
             }
         });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a scan that was launched through IntentIntegrator and returned RESULT_OK is handled
        // here; every other result goes straight to the superclass.
        if (resultCode == RESULT_OK && requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null) {
                // A result with no contents means no code was read, so nothing is saved.
                if (result.getContents() == null) {
                    Toast.makeText(getActivity(), "Try again", Toast.LENGTH_LONG).show();
                } else {
                    String admnno=result.getContents();
                    saveattendance(admnno);
                }
            } else {
                Toast.makeText(getActivity(), "No data", Toast.LENGTH_LONG).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Asks for the routes assigned to this attendant and uses only the first entry. A null body,
     * which is also what an HTTP error status yields, is treated like an empty list and shows the
     * not-attendant message.
     */
    private void getbusdetails() {
        userClient.getbusattendetails("Bearer " + accesstoken,sessionid).enqueue(new Callback<List<BusRouteListModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<BusRouteListModel>> call, @NonNull Response<List<BusRouteListModel>> response) {
                List<BusRouteListModel> work = response.body();
                int strlen = work!=null ? work.size() : 0;
                if(strlen >= 1){
                    routeid=work.get(0).getRouteID();
                    routename = work.get(0).getRouteName();
                    textbusatten.setText("Bus Attendant Of : "+routename);
                }
                else{
                    textbusatten.setText("Sorry !! You are not Bus Attendant.");
                }

            }
            @Override
            public void onFailure(@NonNull Call<List<BusRouteListModel>> call, @NonNull Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Try Again!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Field initialisers run when the fragment is constructed, so userClient exists before
     * onCreateView starts any call; each fragment instance builds its own Retrofit client with the
     * Gson converter.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://api.example/ver32/")
            .addConverterFactory( GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    UserClient userClient = retrofit.create(UserClient.class);

}
