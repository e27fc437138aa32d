package in.net.quarerex.ver10.imsschoolapp.fragment;

import in.net.quarerex.ver10.imsschoolapp.adapter.MiscLadgerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sundry bill payment through Airpay: shows the bill MiscLadgerAdapter stored in the "UserModel"
 * preferences, pays it as GatewayFragment pays a fee and records the outcome with miscfee (paid or
 * not), then shows PaymentConfirmFragment or HackPaymentFragment.
 */
public class MiscPayVerifyFragment extends GatewayFragment {

    @Override
    void showDetails() {
        tv_gateway_title.setText("Sundry bill payment");
        tv_gateway_details.setText("Student: " + session.getstudenttname() + "\nBill date: "
                + MiscLadgerAdapter.formateDateFromstring("yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy", sharedPreferences.getString("miscbilldate", ""))
                + "\nAmount: " + sharedPreferences.getString("miscamount", ""));
    }

    /** Nothing to register first: the order id is the bill collection id and the time. */
    @Override
    protected void register(String payId) {
        // the receipt screen shows the Session's bill number: here the sundry bill collection paid
        session.setbillno(sharedPreferences.getString("mbcid", ""));
        pay("M" + sharedPreferences.getString("mbcid", "") + "-" + System.currentTimeMillis(), sharedPreferences.getString("miscamount", ""));
    }

    @Override
    void record(boolean success, String paymentId, String orderId, String message, final Runnable next) {
        String amount = sharedPreferences.getString("miscamount", "");
        userClient.miscfee("Bearer " + accesstoken, "0", sharedPreferences.getString("mbcid", ""), sessionid,
                sharedPreferences.getString("miscclassid", ""), sharedPreferences.getString("sectionid", ""),
                sharedPreferences.getString("miscstudentid", ""), sharedPreferences.getString("miscbillid", ""),
                success, amount, "3", sharedPreferences.getString("miscbilldate", ""),
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()), orderId,
                paymentId, message, name, email, mobile, amount, orderId, paymentId, "I").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (success && !response.isSuccessful()) {
                    notRecorded();
                }
                next.run();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (success) {
                    notRecorded();
                }
                next.run();
            }
        });
    }
}
