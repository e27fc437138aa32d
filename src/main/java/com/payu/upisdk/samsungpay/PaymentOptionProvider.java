/*
 * Base type for payment-app providers: each subclass checks whether its app can pay and prepares
 * an activity, and the protected callback is where subclasses keep the listener they report
 * results to.
 */
package com.payu.upisdk.samsungpay;

import android.app.Activity;
import android.content.Context;

import com.payu.upisdk.callbacks.PayUUPICallback;

public abstract class PaymentOptionProvider {



    protected PayUUPICallback callback;


    public abstract void prepareActivity(Activity activity, String postData);

    public abstract void checkPaymentAvailability(Context context, String paymentOptionHash, String merchantKey, String userCredentials );


}
