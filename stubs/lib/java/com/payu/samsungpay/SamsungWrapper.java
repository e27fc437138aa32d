package com.payu.samsungpay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * STAND-IN of PayU's Samsung Pay wrapper (com.payu.samsungpay, not served by the registry), not
 * the real library. The Samsung Pay app is not rebuilt: the option is available when its package
 * is installed, and a payment is answered "not paid" unless a test sets {@link #paid}.
 */
public class SamsungWrapper {
    public static final String APP_PACKAGE = "com.samsung.android.spay";
    /** What the payment app answers; only a test sets it. */
    public static boolean paid;

    /** The callbacks the wrapper reports through. */
    public interface Callbacks {
        void onSamsungPayInitialisationSuccess();

        void onSamsungPayInitialisationFailure(int code, String message);

        void onSamsungPaySuccess(String response);

        void onSamsungPayFailure(String response);
    }

    private final Callbacks callbacks;

    public SamsungWrapper(InvocationHandler handler) {
        callbacks = (Callbacks) Proxy.newProxyInstance(Callbacks.class.getClassLoader(), new Class[]{Callbacks.class}, handler);
    }

    public void checkSamsungPayAvailability(String key, String mid, String chargingInformation, Context context) {
        try {
            context.getPackageManager().getPackageInfo(APP_PACKAGE, 0);
            callbacks.onSamsungPayInitialisationSuccess();
        } catch (PackageManager.NameNotFoundException e) {
            callbacks.onSamsungPayInitialisationFailure(1, "Samsung Pay app not installed");
        }
    }

    public void makePayment(Activity activity, String postData) {
        // Never opens Samsung Pay or uses postData. The answer comes at once from the static paid
        // flag, where a real payment waits for the app's result.
        if (paid) callbacks.onSamsungPaySuccess("{\"status\":\"success\"}");
        else callbacks.onSamsungPayFailure("{\"status\":\"failure\",\"reason\":\"not paid\"}");
    }
}
