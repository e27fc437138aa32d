/*
 * Takes a fee payment from the tap to the result screen. A tap disables the button and registers
 * the payment with the school's server, and the server's reply becomes both the Session's online
 * receipt id and the order id given to Airpay. Airpay's answer comes back through onResponse, and
 * paid hands it to record, which picks one of three server calls. Only after that call answers or
 * fails does the result fragment replace this one. readPayer must run before showDetails and
 * register, since both read what it loads. MiscPayVerifyFragment reuses the whole chain and
 * overrides only showDetails, register and record.
 */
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
 * onlinefeefailure) and shows PaymentConfirmFragment or HackPaymentFragment. PayuPGFragment pays
 * through PayU the same way.
 */
public class GatewayFragment extends Fragment implements ResponseMessage {
    /**
     * Kept across view recreation: onCreateView inflates and wires the layout only while this is
     * null.
     */
    protected View view;
    TextView tv_gateway_title, tv_gateway_details;
    protected Button btn_gateway_pay;
    /**
     * Filled by readPayer from the "UserModel" preferences; each string is empty when its key is
     * absent.
     */
    protected SharedPreferences sharedPreferences;
    protected String accesstoken, sessionid, name, email, mobile;
    protected Session session;
    /**
     * Built per fragment instance at construction; the resulting userClient serves both register
     * and record.
     */
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://school-api.example/ver32/")
            .addConverterFactory(GsonConverterFactory.create());
    UserClient userClient = builder.build().create(UserClient.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment comes back from the back stack, the same view and listener are
        // returned, so the payer is not reread and the button keeps its enabled state.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_gateway, container, false);
            // readPayer comes first because showDetails reads the Session and the click handler
            // sends the token and payer details.
            readPayer();
            tv_gateway_title = view.findViewById(R.id.tv_gateway_title);
            tv_gateway_details = view.findViewById(R.id.tv_gateway_details);
            btn_gateway_pay = view.findViewById(R.id.btn_gateway_pay);
            showDetails();
            btn_gateway_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled so a second tap cannot register a second payment while the first is
                    // in flight; only failed turns it back on, and a successful start leaves it
                    // off.
                    btn_gateway_pay.setEnabled(false);
                    // For a fee, the Airpay gateway id from the Session is the payId sent to
                    // onlinefee; MiscPayVerifyFragment's register does not use it.
                    register(session.getAirPayId());
                }
            });
        }
        return view;
    }

    /** The logged-in payer and the payment that MultiGatewayFragment left in the Session. */
    protected void readPayer() {
        sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
        accesstoken = sharedPreferences.getString("accesstoken", "");
        sessionid = sharedPreferences.getString("sessionid", "");
        name = sharedPreferences.getString("stname", "");
        email = sharedPreferences.getString("email", "");
        mobile = sharedPreferences.getString("fnumber", "");
        session = new Session(getContext());
    }

    void showDetails() {
        tv_gateway_title.setText("Fee payment");
        tv_gateway_details.setText("Student: " + session.getstudenttname() + "\nAmount: " + session.getamount()
                + "\nLate fine included: " + session.getfineAmount());
    }

    /** onlinefee: the payment through the gateway payId, registered against the last bill; its answer is the online receipt id. */
    protected void register(String payId) {
        // The reply body is a plain string: the new online receipt id.
        userClient.onlinefee("Bearer " + accesstoken, session.getbillno(), sessionid, name, email, mobile,
                session.getamount(), session.getfineAmount(), payId, "0", "I").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // An error status or a null body counts as not started, the same as a network
                // failure.
                if (response.isSuccessful() && response.body() != null) {
                    // Stored so record can send it after the payment, and used at once as Airpay's
                    // order id.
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

    /**
     * The only path that re-enables the pay button, so the user can try again after a failed
     * start.
     */
    protected void failed() {
        btn_gateway_pay.setEnabled(true);
        Toast.makeText(HomeActivity.context1, "Payment could not be started", Toast.LENGTH_SHORT).show();
    }

    /** A paid amount that the school's server did not take: the result screen still follows. */
    protected void notRecorded() {
        Toast.makeText(HomeActivity.context1, "Payment could not be recorded", Toast.LENGTH_LONG).show();
    }

    protected void pay(String orderId, String amount) {
        // The four merchant settings come from the Session, and this fragment is passed as the
        // ResponseMessage, so the gateway's answer arrives in onResponse below.
        new AirpayPayment(session.getairpaymerchantid(), session.getairpayusername(), session.getairpaypassword(),
                session.getairpaysecret()).pay(orderId, amount, email, mobile, name, this);
    }

    @Override
    public void onResponse(ArrayList<Transaction> transactions) {
        // Only the first transaction is read; its success flag decides which result screen opens.
        Transaction transaction = transactions.get(0);
        paid(transaction.isSuccess(), transaction.getAmount(), transaction.getApTransactionId(),
                transaction.getMerchantTransactionId(), transaction.getStatusMessage());
    }

    /** Records a gateway's answer on the order (orderId), then shows PaymentConfirmFragment or HackPaymentFragment. */
    protected void paid(final boolean success, final String amount, final String paymentId, final String orderId, final String message) {
        // The result screen is built inside the Runnable, so it opens only after record's server
        // call has answered or failed.
        record(success, paymentId, orderId, message, new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("amount", amount);
                bundle.putString("apTransactionID", paymentId);
                bundle.putString("transid", orderId);
                bundle.putString("message", message);
                // Example: isSuccess true opens PaymentConfirmFragment with these four values as
                // arguments; false opens HackPaymentFragment with the same arguments.
                Fragment fragment = success ? new PaymentConfirmFragment() : new HackPaymentFragment();
                fragment.setArguments(bundle);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, fragment, "PaymentResult");
                // On the back stack under "PaymentResult", so Back from the result returns to this
                // screen.
                ft.addToBackStack("PaymentResult");
                // The gateway answer can arrive after the activity has saved its state, when a
                // plain commit would throw; commitAllowingStateLoss still shows the result.
                ft.commitAllowingStateLoss();
            }
        });
    }

    /** Tells the server how the payment went, then runs next (whatever the server answers; a paid amount it did not take is said). */
    void record(boolean success, String paymentId, String orderId, String message, final Runnable next) {
        String token = "Bearer " + accesstoken;
        // Set by register's onlinefee answer; every branch below sends it so the outcome is tied
        // to that receipt.
        String receiptId = session.getonlineReceiptMasterId();
        // Shared by both success branches: a non-2xx status or a network failure warns through
        // notRecorded, and next runs in every case, so the user always reaches the result screen.
        Callback<Integer> recorded = new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (!response.isSuccessful()) {
                    notRecorded();
                }
                next.run();
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                notRecorded();
                next.run();
            }
        };
        // An unpaid answer goes to onlinefeefailure; its reply is ignored and no warning is shown,
        // since no money was taken.
        if (!success) {
            // One formatted day (two-digit day, short month name, year) is passed twice to
            // onlinefeefailure.
            String today = new SimpleDateFormat("dd MMM yyyy").format(new Date());
            userClient.onlinefeefailure(token, receiptId, message, today, paymentId, orderId, today).enqueue(new Callback<ResponseBody>() {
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
            // Taken when the Session's fine parses above zero, for example "500"; the fine id,
            // fine, amount and payment percentage are sent with the ids.
            userClient.onlinefeesuccessfine(token, receiptId, orderId, paymentId,
                    sessionid, session.getfineId(), session.getfineAmount(), session.getamount(), session.getPaymentInPercent()).enqueue(recorded);
        } else {
            // A fine of "0" or "0.00" lands here, and only the receipt, order, payment and session
            // ids are sent.
            userClient.onlinefeesuccess(token, receiptId, orderId, paymentId,
                    sessionid).enqueue(recorded);
        }
    }
}
