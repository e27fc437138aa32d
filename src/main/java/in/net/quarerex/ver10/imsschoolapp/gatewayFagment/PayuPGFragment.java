/*
 * Pays a fee through PayU's UPI apps in two phases. On opening it clears UpiSdk's list of
 * available options, installs a PayUUPICallback and asks each of the three options whether it can
 * pay, counting answers in unanswered until all are in. On tap, choose picks the checked option
 * and runs the inherited register. Register's answer reaches the pay override here, which signs a
 * PayU request and starts PayuPaymentActivity. The same callback later reports success or failure
 * into the inherited paid and record chain.
 */
package in.net.quarerex.ver10.imsschoolapp.gatewayFagment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.payu.gpay.util.GPayUtils;
import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.UpiSdk;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.factory.PaymentWrapperFactory;
import com.payu.upisdk.samsungpay.PaymentOptionProvider;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.EnumMap;
import java.util.Map;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.activity.PayuPaymentActivity;
import in.net.quarerex.ver10.imsschoolapp.fragment.GatewayFragment;

/**
 * The PayU screen of a fee payment: MultiGatewayFragment leaves the amount, the merchant key (merchant
 * id) and salt (secret) in the Session. It asks PaymentWrapperFactory for the Google Pay, PhonePe and
 * Samsung Pay options, shows which are available (reported through PayUUPICallback and kept by
 * UpiSdk) and pays with the one chosen from PayuPaymentActivity. Like the Airpay path (GatewayFragment)
 * it registers the order first and records the answer, then shows the result screen.
 */
public class PayuPGFragment extends GatewayFragment {
    /**
     * Sets the order of the checks, and unanswered is set from the length of this array.
     */
    private static final PaymentOption[] OPTIONS = {PaymentOption.TEZ, PaymentOption.PHONEPE, PaymentOption.SAMSUNGPAY};

    TextView tv_payu_status;
    RadioGroup rg_payu_options;
    /**
     * key and salt are the Session's merchant id and secret. userCredentials is the key, a colon
     * and the stored "anumber". txnid is the order id of the payment under way.
     */
    String key, salt, amount, userCredentials, txnid;
    PaymentOption chosen;
    /**
     * Filled in onCreateView before the checks start, because the answers look their buttons up
     * here.
     */
    final Map<PaymentOption, RadioButton> buttons = new EnumMap<>(PaymentOption.class);
    /**
     * Counts the options whose answer has not come yet, and showOption acts on the whole set once
     * it reaches zero.
     */
    int unanswered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the base class, this inflates a new view on every call, so the checks run each
        // time the screen is shown.
        view = inflater.inflate(R.layout.fragment_payu_pg, container, false);
        readPayer();
        key = session.getmerchantid();
        salt = session.getsecret();
        amount = session.getamount();
        userCredentials = key + ":" + sharedPreferences.getString("anumber", "");
        ((TextView) view.findViewById(R.id.tv_payu_amount)).setText("Amount: ₹ " + amount);
        tv_payu_status = view.findViewById(R.id.tv_payu_status);
        rg_payu_options = view.findViewById(R.id.rg_payu_options);
        // Points the inherited button field at this layout's button, so failed() re-enables this
        // one.
        btn_gateway_pay = view.findViewById(R.id.btn_payu_pay);
        buttons.put(PaymentOption.TEZ, (RadioButton) view.findViewById(R.id.rb_payu_gpay));
        buttons.put(PaymentOption.PHONEPE, (RadioButton) view.findViewById(R.id.rb_payu_phonepe));
        buttons.put(PaymentOption.SAMSUNGPAY, (RadioButton) view.findViewById(R.id.rb_payu_samsungpay));
        btn_gateway_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose();
            }
        });
        checkOptions();
        return view;
    }

    /** Asks each option whether it can pay here; the answers come through the callback. */
    void checkOptions() {
        // Cleared first so that answers from an earlier visit do not count toward the "no payment
        // app" check.
        UpiSdk.SINGLETON.availableOptions.clear();
        UpiSdk.SINGLETON.callback = new PayUUPICallback() {
            @Override
            public void isPaymentOptionAvailable(boolean available, PaymentOption option) {
                showOption(option, available);
            }

            @Override
            public void isPaymentOptionAvailable(boolean available, String paymentName) {
                for (PaymentOption option : OPTIONS) {
                    // Maps an answer given by name back to its option. A name that matches none of
                    // the options is ignored.
                    if (option.getPaymentName().equals(paymentName)) showOption(option, available);
                }
            }

            @Override
            public void onPaymentSuccess(String payuResponse, String merchantResponse) {
                tv_payu_status.setText("Payment successful");
                Toast.makeText(HomeActivity.context1, "Payment successful", Toast.LENGTH_SHORT).show();
                // The PayU transaction id is recorded as both the payment id and the order id,
                // because it is the only id this path keeps.
                paid(true, amount, txnid, txnid, "Success");
            }

            @Override
            public void onPaymentFailure(String payuResponse, String merchantResponse) {
                tv_payu_status.setText("Payment failed");
                Toast.makeText(HomeActivity.context1, "Payment failed", Toast.LENGTH_SHORT).show();
                paid(false, amount, txnid, txnid, "Payment failed");
            }

            @Override
            public void onUpiErrorReceived(int code, String errormsg) {
                // Only shows the error: nothing is recorded and the pay button is not re-enabled
                // here.
                tv_payu_status.setText(errormsg);
            }
        };
        // Hash for the availability checks: SHA-512 of
        // key|payment_related_details_for_mobile_sdk|userCredentials|salt.
        String hash = sha512(key + "|payment_related_details_for_mobile_sdk|" + userCredentials + "|" + salt);
        // Set before the loop because a missing Google Pay is answered immediately, inside the
        // loop.
        unanswered = OPTIONS.length;
        for (PaymentOption option : OPTIONS) {
            PaymentOptionProvider wrapper = new PaymentWrapperFactory(option).getWrapper();
            // Google Pay is not asked when it is not installed. It counts as answered and
            // unavailable.
            if (option == PaymentOption.TEZ && !GPayUtils.isGPayInstalled(getContext())) {
                showOption(option, false);
            } else if (option == PaymentOption.SAMSUNGPAY) {
                // Samsung Pay takes the merchant key, the merchant id (one value in the Session) and what is charged.
                wrapper.checkPaymentAvailability(getActivity(), key, key, amount);
            } else {
                wrapper.checkPaymentAvailability(getActivity(), hash, key, userCredentials);
            }
        }
    }

    /** Shows one option's answer; once all have answered, whether any app can pay (as UpiSdk keeps it). */
    void showOption(PaymentOption option, boolean available) {
        RadioButton button = buttons.get(option);
        button.setEnabled(available);
        button.setText(label(option) + (available ? " (available)" : " (not available)"));
        // Each answer decrements the count once. With three options, the third answer (3→2→1→0)
        // gets past this line. An option that never answers leaves the status and the button as
        // they were.
        if (--unanswered > 0) return;
        // Posted: an option tells UpiSdk only after it has called back.
        tv_payu_status.post(new Runnable() {
            @Override
            public void run() {
                boolean none = UpiSdk.SINGLETON.availableOptions.isEmpty();
                tv_payu_status.setText(none ? "No payment app on this device" : "Choose a payment app");
                btn_gateway_pay.setEnabled(!none);
            }
        });
    }

    static String label(PaymentOption option) {
        return option == PaymentOption.TEZ ? "Google Pay" : option == PaymentOption.PHONEPE ? "PhonePe" : "Samsung Pay";
    }

    /** Takes the option chosen and registers the order (GatewayFragment.register), which then pays. */
    void choose() {
        chosen = null;
        for (PaymentOption option : OPTIONS) {
            // With no button checked the group returns -1, which matches no button id, so chosen
            // stays null.
            if (buttons.get(option).getId() == rg_payu_options.getCheckedRadioButtonId()) chosen = option;
        }
        if (chosen == null) {
            Toast.makeText(getContext(), "Choose a payment app", Toast.LENGTH_SHORT).show();
            return;
        }
        btn_gateway_pay.setEnabled(false);
        // Registers with the Session's PayU pay id, not the Airpay id that the base button uses.
        register(session.getPayId());
    }

    /** Pays the registered order with the option chosen, with a PayU payment request signed by the merchant's salt. */
    @Override
    protected void pay(String orderId, String amount) {
        // Kept so the payment callbacks can report which order was paid.
        txnid = orderId;
        String productinfo = "School fee";
        // PayU request hash: key|txnid|amount|productinfo|firstname|email, then ten empty fields,
        // then the salt. The same key, txnid, amount, productinfo, name and email go into postData
        // below.
        String hash = sha512(key + "|" + txnid + "|" + amount + "|" + productinfo + "|" + name + "|" + email + "|||||||||||" + salt);
        // bankcode names the chosen app by its PayU payment name.
        String postData = "key=" + key + "&txnid=" + txnid + "&amount=" + amount + "&productinfo=" + productinfo
                + "&firstname=" + name + "&email=" + email + "&pg=UPI&bankcode=" + chosen.getPaymentName()
                + "&user_credentials=" + userCredentials + "&hash=" + hash;
        UpiConfig upiConfig = new UpiConfig();
        upiConfig.setPayuPostData(postData);
        upiConfig.setMerchantKey(key);
        upiConfig.setTransactionID(txnid);
        tv_payu_status.setText("Paying with " + label(chosen) + "…");
        // startActivity gives no result back here. Success and failure reach paid through the
        // callback that checkOptions installed.
        startActivity(new Intent(getActivity(), PayuPaymentActivity.class).putExtra("option", chosen).putExtra("upiConfig", upiConfig));
    }

    static String sha512(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %0128x pads it to 128 hex digits, the length
            // of a 64-byte digest. So a digest that starts with a zero byte keeps its leading
            // zeros.
            return String.format("%0128x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
