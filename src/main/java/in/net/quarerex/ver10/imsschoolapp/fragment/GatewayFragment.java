package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airpay.airpaysdk_simplifiedotp.AirpayPayment;
import com.airpay.airpaysdk_simplifiedotp.ResponseMessage;
import com.airpay.airpaysdk_simplifiedotp.Transaction;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.UserClient;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fee payment through Airpay: registers the payment (onlinefee gives the online receipt id), pays
 * the amount in the Session with the Airpay merchant settings that MultiGatewayFragment stored,
 * records the outcome (onlinefeesuccess, onlinefeesuccessfine when a fine is due, or
 * onlinefeefailure) and shows PaymentConfirmFragment or HackPaymentFragment.
 */
public class GatewayFragment extends Fragment implements ResponseMessage {
    View view;
    TextView tv_gateway_title, tv_gateway_details;
    Button btn_gateway_pay;
    SharedPreferences sharedPreferences;
    String accesstoken, sessionid, name, email, mobile;
    Session session;
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://school-api.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    UserClient userClient = builder.build().create(UserClient.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_gateway, container, false);
            sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
            accesstoken = sharedPreferences.getString("accesstoken", "");
            sessionid = sharedPreferences.getString("sessionid", "");
            name = sharedPreferences.getString("stname", "");
            email = sharedPreferences.getString("email", "");
            mobile = sharedPreferences.getString("fnumber", "");
            session = new Session(getContext());
            tv_gateway_title = view.findViewById(R.id.tv_gateway_title);
            tv_gateway_details = view.findViewById(R.id.tv_gateway_details);
            btn_gateway_pay = view.findViewById(R.id.btn_gateway_pay);
            showDetails();
            btn_gateway_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btn_gateway_pay.setEnabled(false);
                    register();
                }
            });
        }
        return view;
    }

    void showDetails() {
        tv_gateway_title.setText("Fee payment");
        tv_gateway_details.setText("Student: " + session.getstudenttname() + "\nAmount: " + session.getamount()
                + "\nLate fine included: " + session.getfineAmount());
    }

    /** onlinefee: the payment registered against the last bill; its answer is the online receipt id. */
    void register() {
        userClient.onlinefee("Bearer " + accesstoken, session.getbillno(), sessionid, name, email, mobile,
                session.getamount(), session.getfineAmount(), session.getAirPayId(), "0", "I").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    session.setonlineReceiptMasterId(response.body());
                    pay(response.body(), session.getamount());
                } else {
                    failed();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                failed();
            }
        });
    }

    void failed() {
        btn_gateway_pay.setEnabled(true);
        Toast.makeText(HomeActivity.context1, "Payment could not be started", Toast.LENGTH_SHORT).show();
    }

    void pay(String orderId, String amount) {
        new AirpayPayment(session.getairpaymerchantid(), session.getairpayusername(), session.getairpaypassword(),
                session.getairpaysecret()).pay(orderId, amount, email, mobile, name, this);
    }

    @Override
    public void onResponse(ArrayList<Transaction> transactions) {
        final Transaction transaction = transactions.get(0);
        record(transaction, new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("amount", transaction.getAmount());
                bundle.putString("apTransactionID", transaction.getApTransactionId());
                bundle.putString("transid", transaction.getMerchantTransactionId());
                bundle.putString("message", transaction.getStatusMessage());
                Fragment fragment = transaction.isSuccess() ? new PaymentConfirmFragment() : new HackPaymentFragment();
                fragment.setArguments(bundle);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, fragment, "PaymentResult");
                ft.addToBackStack("PaymentResult");
                ft.commitAllowingStateLoss();
            }
        });
    }

    /** Tells the server how the payment went, then runs next (whatever the server answers). */
    void record(Transaction transaction, final Runnable next) {
        String token = "Bearer " + accesstoken;
        String receiptId = session.getonlineReceiptMasterId();
        Callback<Integer> recorded = new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                next.run();
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                next.run();
            }
        };
        if (!transaction.isSuccess()) {
            String today = new SimpleDateFormat("dd MMM yyyy").format(new Date());
            userClient.onlinefeefailure(token, receiptId, transaction.getStatusMessage(), today,
                    transaction.getApTransactionId(), transaction.getMerchantTransactionId(), today).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    next.run();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    next.run();
                }
            });
        } else if (Double.parseDouble(session.getfineAmount()) > 0) {
            userClient.onlinefeesuccessfine(token, receiptId, transaction.getMerchantTransactionId(), transaction.getApTransactionId(),
                    sessionid, session.getfineId(), session.getfineAmount(), session.getamount(), session.getPaymentInPercent()).enqueue(recorded);
        } else {
            userClient.onlinefeesuccess(token, receiptId, transaction.getMerchantTransactionId(), transaction.getApTransactionId(),
                    sessionid).enqueue(recorded);
        }
    }
}
