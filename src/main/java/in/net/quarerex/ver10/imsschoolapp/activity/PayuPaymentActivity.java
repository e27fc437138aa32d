/*
 * Reads the option and the config from the intent, asks PaymentWrapperFactory for the matching
 * PaymentOptionProvider and starts it with this activity as the host. GpayPaymentOption and
 * PhonePePaymentOption are given the whole UpiConfig through startPayment, and any other option
 * only its post data through prepareActivity.
 */
package in.net.quarerex.ver10.imsschoolapp.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.factory.PaymentWrapperFactory;
import com.payu.upisdk.samsungpay.GpayPaymentOption;
import com.payu.upisdk.samsungpay.PaymentOptionProvider;
import com.payu.upisdk.samsungpay.PhonePePaymentOption;

/**
 * Runs one PayU payment (extras "option" and "upiConfig") with the payment app chosen. The SDK's
 * option classes finish the activity they pay from once the app has answered, so PayuPGFragment
 * pays from this one and HomeActivity stays open; the result reaches PayuPGFragment through
 * UpiSdk's callback.
 */
public class PayuPaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance does nothing more, so a payment that has already begun is not
        // started a second time.
        if (savedInstanceState != null) return;
        PaymentOption option = (PaymentOption) getIntent().getSerializableExtra("option");
        UpiConfig upiConfig = getIntent().getParcelableExtra("upiConfig");
        PaymentOptionProvider wrapper = new PaymentWrapperFactory(option).getWrapper();
        if (wrapper instanceof GpayPaymentOption) {
            ((GpayPaymentOption) wrapper).startPayment(this, upiConfig);
        } else if (wrapper instanceof PhonePePaymentOption) {
            ((PhonePePaymentOption) wrapper).startPayment(this, upiConfig);
        } else {
            wrapper.prepareActivity(this, upiConfig.getPayuPostData());
        }
    }
}
