package com.payu.phonepe;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * STAND-IN of PayU's PhonePe wrapper (com.payu.phonepe, not served by the registry), not the real
 * library. The PhonePe app is not rebuilt: the option is available when its package is installed,
 * and a payment is answered "not paid" unless a test sets {@link #paid}. Results go back through
 * the caller's InvocationHandler, named as the callers expect.
 */
public class PhonePeWrapper {
    public static final String APP_PACKAGE = "com.phonepe.app";
    /** What the payment app answers; only a test sets it. */
    public static boolean paid;

    /** The callbacks the wrapper reports through. */
    public interface Callbacks {
        void onPaymentOptionInitialisationSuccess();

        void onPaymentOptionInitialisationFailure(int code, String message);

        void onPaymentOptionSuccess(String response);

        void onPaymentOptionFailure(String response);
    }

    private final Callbacks callbacks;

    public PhonePeWrapper(InvocationHandler handler) {
        callbacks = (Callbacks) Proxy.newProxyInstance(Callbacks.class.getClassLoader(), new Class[]{Callbacks.class}, handler);
    }

    public void checkForPaymentAvailability(Context context, String paymentOptionHash, String merchantKey, String userCredentials) {
        try {
            context.getPackageManager().getPackageInfo(APP_PACKAGE, 0);
            callbacks.onPaymentOptionInitialisationSuccess();
        } catch (PackageManager.NameNotFoundException e) {
            callbacks.onPaymentOptionInitialisationFailure(1, "PhonePe app not installed");
        }
    }

    public void makePayment(Activity activity, String postData, Boolean userCacheEnabled, View progressView) {
        // Never opens PhonePe or uses postData. The answer comes at once from the static paid
        // flag, where a real payment waits for the app's result.
        if (paid) callbacks.onPaymentOptionSuccess("{\"status\":\"success\"}");
        else callbacks.onPaymentOptionFailure("{\"status\":\"failure\",\"reason\":\"not paid\"}");
    }
}
