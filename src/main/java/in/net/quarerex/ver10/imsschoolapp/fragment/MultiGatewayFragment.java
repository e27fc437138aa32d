/*
 * Shows the payment gateways that the server enables and sends the user to the matching payment
 * screen. On first view creation it reads the access token from the "UserModel" preferences, hides
 * both gateway rows and calls addMultiGateway. That call fetches the gateway list asynchronously;
 * each AIRPAY or PAYU entry shows its row, stores its id in Session and calls getMerchantDetails,
 * which copies the merchant values into Session by their id. Tapping a gateway image then picks
 * the next fragment from the "paymentFrom" argument and swaps it in through changeFragment with a
 * back-stack entry.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.adapter.MultiGatewayAdapter;
import in.net.quarerex.ver10.imsschoolapp.gatewayFagment.PayuPGFragment;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.model.MerchantDetailModel;
import in.net.quarerex.ver10.imsschoolapp.model.MultiGatewayOption;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MultiGatewayFragment extends Fragment {

    /**
     * Kept across onCreateView calls so the layout is inflated and wired only once per fragment
     * instance.
     */
    View view;

    ImageView iv_back_multi_gateway,airpay_Image,payu_Image;
    String accesstoken;
    SharedPreferences sharedPreferences;
    String sessionid,paymentOption;
    RecyclerView selectGatewayRecycler;
    MultiGatewayAdapter multiGatewayAdapter;
    List<MultiGatewayOption> work;
    List<MerchantDetailModel> list;
    LinearLayout ll_11,ll_12;
    CardView card1, card2;
    Session session;

    /**
     * The Retrofit client is built when the fragment object is constructed, and every request made
     * here goes through userClient.
     */
    Retrofit.Builder builder=new Retrofit.Builder()
            .baseUrl("https://schoolapp.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    Retrofit retrofit=builder.build();
    UserClient userClient=retrofit.create(UserClient.class);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls, such as coming back from the back stack, the cached view is returned as
        // is, so the preferences are not reread and the gateway list is not fetched again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_multi_gateway, null);
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken","");
            sessionid = sharedPreferences.getString("sessionid","");
            session = new Session(getContext());

            iv_back_multi_gateway=view.findViewById(R.id.iv_back_multi_gateway);
            airpay_Image=view.findViewById(R.id.airpay_Image);
            payu_Image=view.findViewById(R.id.payu_Image);
            ll_11=view.findViewById(R.id.ll_11);
            ll_12=view.findViewById(R.id.ll_12);
              // Both rows start hidden and are shown only when the gateway list response names
              // AIRPAY or PAYU, so a failed or empty response leaves nothing to tap.
              ll_11.setVisibility(View.GONE);
               ll_12.setVisibility(View.GONE);

            // The arguments must carry "paymentFrom"; the click handlers compare it
            // case-insensitively, and any value other than "MiscLedger" or "FeeLedger" makes both
            // taps do nothing.
            paymentOption=getArguments().getString("paymentFrom");

            addMultiGateway();

            // Back opens a new FeeLedgerFragment instead of popping the stack, so it pushes
            // another back-stack entry.
            iv_back_multi_gateway.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment=new FeeLedgerFragment();
                    changeFragment(fragment,true,"FeeLedgerFragment","FeeLedgerFragment");
                }
            });

            payu_Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For "MiscLedger" the PayU tap has no action; only "FeeLedger" opens
                    // PayuPGFragment.
                    if(paymentOption.equalsIgnoreCase("MiscLedger")){


                    }else if(paymentOption.equalsIgnoreCase("FeeLedger")){
                        Fragment fragment=new PayuPGFragment();
                        changeFragment(fragment,true,"PayuMoney","PayuMoney");

                    }
                }
            });

            airpay_Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // AirPay tap: "MiscLedger" goes to MiscPayVerifyFragment and "FeeLedger" goes
                    // to GatewayFragment.
                    if(paymentOption.equalsIgnoreCase("MiscLedger")){
                        Fragment fragment=new MiscPayVerifyFragment();
                        changeFragment(fragment,true,"MiscPayVerifyFragment","MiscPayVerifyFragment");

                    }else if(paymentOption.equalsIgnoreCase("FeeLedger")){
                        Fragment fragment=new GatewayFragment();
                        changeFragment(fragment,true,"GatewayFragment","GatewayFragment");
                    }

                }
            });


        }
        return view;
    }

    public void changeFragment(Fragment targetFragment, boolean b, String backstackName, String fragmentTag) {
        try {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, targetFragment, fragmentTag);
            if (b) {
                transaction.addToBackStack(backstackName);
            }
            // Committing while allowing state loss keeps the commit from throwing after the
            // activity has saved its state, but the change can be lost if the activity is then
            // recreated.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addMultiGateway(){
        // The token is sent as a Bearer header; Retrofit on Android runs the callback on the main
        // thread, so the rows can be shown directly from onResponse.
        Call<List<MultiGatewayOption>> call = userClient.getMultiGatewayOption("Bearer " + accesstoken);
        call.enqueue(new Callback<List<MultiGatewayOption>>() {
            @Override
            public void onResponse(Call<List<MultiGatewayOption>> call, Response<List<MultiGatewayOption>> response) {
                if (response.isSuccessful()) {
                    work = response.body();
                    // A null body counts as size 0, so the loop is skipped and both rows stay
                    // hidden.
                    int size = work != null ? work.size() : 0;
                    if (size >= 1) {
                        for (int i = 0; i < work.size(); i++) {
                            Log.i("fdsgsgfgsdgdgfg", String.valueOf(work.get(i).getApiname()));
                            // Names are matched case-insensitively and other names are ignored.
                            // For a list [PAYU, AIRPAY], setPayId runs and ll_12 is shown, then
                            // setAirPayId runs and ll_11 is shown, with two merchant requests
                            // running in parallel.
                            if(work.get(i).getApiname().equalsIgnoreCase("AIRPAY")){
                                session.setAirPayId(work.get(i).getApiMasterId());
                                getMerchantDetails(work.get(i).getApiMasterId());
                                ll_11.setVisibility(View.VISIBLE);

                            }else if(work.get(i).getApiname().equalsIgnoreCase("PAYU")){
                                session.setPayId(work.get(i).getApiMasterId());
                                getMerchantDetails(work.get(i).getApiMasterId());
                                ll_12.setVisibility(View.VISIBLE);

                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<List<MultiGatewayOption>> call, Throwable t) {
            }
        });
    }

    public void getMerchantDetails(String value){
        // value is the apiMasterId of the gateway being loaded.
        Call<List<MerchantDetailModel>> call = userClient.getMerchantDetail("Bearer " + accesstoken,value);
        call.enqueue(new Callback<List<MerchantDetailModel>>() {
            @Override
            public void onResponse(Call<List<MerchantDetailModel>> call, Response<List<MerchantDetailModel>> response) {
                if (response.isSuccessful()) {
                    list = response.body();
                    Log.i("tabledata", String.valueOf(list));

                    // Each entry's id picks the Session setter that receives its apivalue: "1"
                    // goes to setairpaymerchantid, "2" to setairpayusername, "3" to
                    // setairpaypassword, "4" to setairpaysecret, "5" to setpassword, "6" to
                    // setmerchantid and "7" to setsecret. Other ids are skipped. Both gateways'
                    // responses go through these same setters, so for any id that both return, the
                    // response that arrives last decides the stored value.
                    for (int i=0;i<list.size();i++){
                        String value=list.get(i).getId();
                        if (value.equalsIgnoreCase("1")){
                            String data =list.get(i).getApivalue();
                            session.setairpaymerchantid(data);
                            Log.i("tabledata", String.valueOf(data));
                        }else if (value.equalsIgnoreCase("2")){
                            String data=list.get(i).getApivalue();
                            session.setairpayusername(data);
                            Log.i("tabledata", String.valueOf(data));

                        } else if (value.equalsIgnoreCase("3")){
                            String data=list.get(i).getApivalue();
                            session.setairpaypassword(data);

                        } else if (value.equalsIgnoreCase("4")){
                            String data=list.get(i).getApivalue();
                            session.setairpaysecret(data);

                        } else if (value.equalsIgnoreCase("5")){
                            String data=list.get(i).getApivalue();
                            session.setpassword(data);

                        } else if (value.equalsIgnoreCase("6")){
                            String data=list.get(i).getApivalue();
                            session.setmerchantid(data);
                            Log.i("tabledata", String.valueOf(data));

                        } else if (value.equalsIgnoreCase("7")){
                            String data=list.get(i).getApivalue();
                            session.setsecret(data);

                        }
                    }


                }
            }

            @Override
            public void onFailure(Call<List<MerchantDetailModel>> call, Throwable t) {
                // The context is checked because the callback can arrive after the fragment has
                // been detached.
                if (getContext() != null) Toast.makeText(getContext(), "Fail To Load Data", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
