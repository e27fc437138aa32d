/*
 * Checks whether Samsung Pay can be used, then starts a payment through a wrapper class that is
 * loaded by name at run time and driven only by reflection. checkPaymentAvailability builds the
 * wrapper, hands it callbackHandler and asks it for availability. The wrapper answers by invoking
 * methods on that handler, and on initialisation success the provider registers itself on
 * UpiSdk.SINGLETON. prepareActivity then calls the wrapper's makePayment, whose outcome returns
 * through the same handler and finishes the activity. The wrapper, activity and callback are
 * fields shared by both calls, so checkPaymentAvailability must run first on the same instance.
 */
package com.payu.upisdk.samsungpay;

import android.app.Activity;
import android.content.Context;

import com.payu.payuanalytics.analytics.model.PayUAnalytics;
import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.UpiSdk;
import com.payu.upisdk.bean.UpiConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class SamsungPayProvider extends PaymentOptionProvider {

    private PayUAnalytics analytics;
    /**
     * Activity that is finished once a payment succeeds or fails; either entry point sets it, and
     * the later call wins.
     */
    private Activity activity;
    private UpiConfig upiConfig;
    private com.payu.upisdk.util.PaymentUtils utils;
    private ClassLoader classLoader;
    private Class wrapperClass;
    /**
     * Reflection state set by checkPaymentAvailability; wrapper stays null until that call
     * succeeds, and prepareActivity relies on it.
     */
    private Object wrapper;
    private Constructor wrapperConstructor;

    // Receives the callbacks of the reflectively loaded Samsung Pay wrapper
    private InvocationHandler callbackHandler = new InvocationHandler() {

        // Dispatches on the callback method name, ignoring case; names matching none of the four
        // branches do nothing, and null is returned for every call.
        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getName().equalsIgnoreCase("onSamsungPaySuccess")) {
                com.payu.upisdk.util.UpiLogger.log("PayU", "Class Name: "+getClass().getCanonicalName()+"Sampay PAYMENT_OPTION_SUCCESS");
                if (SamsungPayProvider.this.callback != null) {
                    // String concatenation turns a null first argument into the text "null"
                    // instead of throwing.
                    String response = "" + args[0];
                    SamsungPayProvider.this.callback.onPaymentSuccess(response, null);
                }
                // Finishing only an activity that is not already finishing avoids a second finish;
                // the failure branch uses the same guard.
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            } else if (method.getName().equalsIgnoreCase("onSamsungPayFailure")) {
                if (SamsungPayProvider.this.callback != null) {
                    String response = "" + args[0];
                    SamsungPayProvider.this.callback.onPaymentFailure(response, null);
                }
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            } else if (method.getName().equalsIgnoreCase("onSamsungPayInitialisationSuccess")) {
                com.payu.upisdk.util.UpiLogger.log("PayU", "Class Name: "+getClass().getCanonicalName()+"Sampay ispaymentoption available init sucess upidk samsung");
                new com.payu.upisdk.bean.PaymentAvailabilityResult().available = true;
                if (callback != null) {
                    UpiSdk.SINGLETON.onOptionAvailable(PaymentOption.SAMSUNGPAY.getPaymentName());
                }
                // Registering this provider on the SDK singleton lets later payment steps reach
                // the wrapper created here, and it happens even when no callback is set.
                UpiSdk.SINGLETON.samsungPayOption = SamsungPayProvider.this;
                if (callback != null) {
                    callback.isPaymentOptionAvailable(true, PaymentOption.SAMSUNGPAY);
                }
            } else if (method.getName().equalsIgnoreCase("onSamsungPayInitialisationFailure")) {
                com.payu.upisdk.bean.PaymentAvailabilityResult checkPaymentAvailableResponse = new com.payu.upisdk.bean.PaymentAvailabilityResult();
                checkPaymentAvailableResponse.available = false;
                // Initialisation failure calls carry at least two arguments: the second is the
                // error text stored here, the first is only logged.
                checkPaymentAvailableResponse.errorMessage = "" + args[1];
                com.payu.upisdk.util.UpiLogger.log("PayU", "Class Name: "+getClass().getCanonicalName()+"Sampay ispaymentoption available init failure upidk sam wrapper 0: " + args[0] + "  1:" + args[1]);
                if (callback != null) {
                    callback.isPaymentOptionAvailable(false, PaymentOption.SAMSUNGPAY);
                }
                UpiSdk.SINGLETON.onOptionUnavailable(PaymentOption.SAMSUNGPAY.getPaymentName());
            }
            return null;
        }
    };


    /**
     * Only this method builds the wrapper, so it must run before prepareActivity; its result comes
     * back later through callbackHandler, not as a return value.
     */
    @Override
    public final void checkPaymentAvailability(Context context, String key, String mid, String chargingInformation) {
        // A context that is not an Activity throws ClassCastException here, outside the try, so it
        // reaches the caller.
        activity = (Activity) context;
        // Takes the SDK-wide callback when one is set; otherwise the provider's existing callback
        // stays as it is.
        if (UpiSdk.SINGLETON != null && UpiSdk.SINGLETON.callback != null) {
            this.callback = UpiSdk.SINGLETON.callback;
        }
        try {
            String name = "com.payu.samsungpay.SamsungWrapper";
            classLoader = SamsungPayProvider.class.getClassLoader();
            wrapperClass = classLoader.loadClass(name);
            // The wrapper must declare a constructor taking only an InvocationHandler;
            // setAccessible lets that constructor be non-public.
            wrapperConstructor = wrapperClass.getDeclaredConstructor(InvocationHandler.class);
            wrapperConstructor.setAccessible(true);
            wrapper = wrapperConstructor.newInstance(callbackHandler);
            analytics = PayUAnalytics.Companion.getInstance(activity.getApplicationContext(), "local_cache_analytics");
            // Looked up among the wrapper class's public methods with exactly three strings and a
            // Context; any other signature ends in NoSuchMethodException.
            Method checkAvailability = wrapper.getClass().getMethod("checkSamsungPayAvailability", String.class, String.class, String.class, Context.class);
            checkAvailability.invoke(wrapper, key, mid, chargingInformation, context);
        } catch (Exception e) {
            com.payu.upisdk.util.UpiLogger.log("PayU", "Class Name: "+getClass().getCanonicalName()+"Sampay ca exception " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * If checkPaymentAvailability never built the wrapper, the getMethod call throws
     * NullPointerException, which is caught below and only printed, so no payment callback
     * follows.
     */
    @Override
    public final void prepareActivity(Activity activity, String payuPostData) {
        try {
            if (UpiSdk.SINGLETON != null && UpiSdk.SINGLETON.callback != null) {
                callback = UpiSdk.SINGLETON.callback;
            }
            this.activity = activity;
            utils = new com.payu.upisdk.util.PaymentUtils();
            upiConfig = new UpiConfig();
            upiConfig.setPayuPostData(payuPostData);
            analytics = PayUAnalytics.Companion.getInstance(activity.getApplicationContext(), "local_cache_analytics");
            Method makePayment = wrapper.getClass().getMethod("makePayment", Activity.class, String.class);
            com.payu.upisdk.util.UpiLogger.log("PayU", "Class Name: "+getClass().getCanonicalName()+"Sampay Methods"+ wrapper.getClass().getMethods());
            com.payu.upisdk.util.UpiLogger.log("PayU", "Class Name: "+getClass().getCanonicalName()+"Sampay Methods Length" + wrapper.getClass().getMethods().length);
            // The payment result arrives through callbackHandler's success or failure branch,
            // which also finishes this activity.
            makePayment.invoke(wrapper, activity, payuPostData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
