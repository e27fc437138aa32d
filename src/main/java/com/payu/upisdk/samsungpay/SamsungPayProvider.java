package com.payu.upisdk.samsungpay;

import android.app.Activity;
import android.content.Context;

import com.payu.payuanalytics.analytics.PayUAnalytics;
import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.PaymentOptionRegistry;
import com.payu.upisdk.bean.UpiConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Drives the Samsung Pay wrapper only through reflection, so this class compiles and loads even
 * when the wrapper class is absent from the app.
 */
public class SamsungPayProvider extends PaymentOptionProvider {

    private PayUAnalytics analytics;
    private Activity activity;
    private UpiConfig upiConfig;
    private com.payu.upisdk.util.UpiUtils utils;
    private ClassLoader classLoader;
    private Class wrapperClass;
    private Object wrapper;
    private Constructor wrapperConstructor;

    // Receives the callbacks of the reflectively loaded Samsung Pay wrapper
    private InvocationHandler callbackHandler = new InvocationHandler() {

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getName().equalsIgnoreCase("onSamsungPaySuccess")) {
                com.payu.upisdk.util.UpiLogger.log("PayU", "Class Name: "+getClass().getCanonicalName()+"Sampay PAYMENT_OPTION_SUCCESS");
                if (SamsungPayProvider.this.paymentOptionCallback != null) {
                    // Concatenating with an empty string turns a null argument into the text
                    // "null" instead of throwing.
                    String response = "" + args[0];
                    SamsungPayProvider.this.paymentOptionCallback.onPaymentSuccess(response, null);
                }
                // Success and failure both close the activity stored by the latest check or
                // payment call, unless it is already finishing.
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            } else if (method.getName().equalsIgnoreCase("onSamsungPayFailure")) {
                if (SamsungPayProvider.this.paymentOptionCallback != null) {
                    String response = "" + args[0];
                    SamsungPayProvider.this.paymentOptionCallback.onPaymentFailure(response, null);
                }
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            } else if (method.getName().equalsIgnoreCase("onSamsungPayInitialisationSuccess")) {
                com.payu.upisdk.util.UpiLogger.log("PayU", "Class Name: "+getClass().getCanonicalName()+"Sampay ispaymentoption available init sucess upidk samsung");
                new com.payu.upisdk.bean.PaymentAvailabilityResult().available = true;
                if (paymentOptionCallback != null) {
                    // The registry records availability only when a callback is set, but the
                    // provider is registered as current either way.
                    PaymentOptionRegistry.SINGLETON.markAvailable(PaymentOption.SAMSUNGPAY.getPaymentName());
                }
                PaymentOptionRegistry.SINGLETON.currentProvider = SamsungPayProvider.this;
                if (paymentOptionCallback != null) {
                    paymentOptionCallback.isPaymentOptionAvailable(true, PaymentOption.SAMSUNGPAY);
                }
            } else if (method.getName().equalsIgnoreCase("onSamsungPayInitialisationFailure")) {
                com.payu.upisdk.bean.PaymentAvailabilityResult checkPaymentAvailableResponse = new com.payu.upisdk.bean.PaymentAvailabilityResult();
                checkPaymentAvailableResponse.available = false;
                // Initialisation failure passes the error message as the second argument, so args
                // must hold at least two entries here.
                checkPaymentAvailableResponse.errorMessage = "" + args[1];
                com.payu.upisdk.util.UpiLogger.log("PayU", "Class Name: "+getClass().getCanonicalName()+"Sampay ispaymentoption available init failure upidk sam wrapper 0: " + args[0] + "  1:" + args[1]);
                if (paymentOptionCallback != null) {
                    paymentOptionCallback.isPaymentOptionAvailable(false, PaymentOption.SAMSUNGPAY);
                }
                // Runs after the callback, so listeners notified of failure may still see the
                // option marked available at that moment.
                PaymentOptionRegistry.SINGLETON.markUnavailable(PaymentOption.SAMSUNGPAY.getPaymentName());
            }
            return null;
        }
    };


    @Override
    public final void checkAvailability(Context context, String key, String mid, String chargingInformation) {
        // The context must be an Activity; any other Context throws ClassCastException here,
        // before the try block.
        activity = (Activity) context;
        if (PaymentOptionRegistry.SINGLETON != null && PaymentOptionRegistry.SINGLETON.paymentOptionCallback != null) {
            this.paymentOptionCallback = PaymentOptionRegistry.SINGLETON.paymentOptionCallback;
        }
        try {
            String name = "com.payu.samsungpay.SamsungWrapper";
            classLoader = SamsungPayProvider.class.getClassLoader();
            wrapperClass = classLoader.loadClass(name);
            wrapperConstructor = wrapperClass.getDeclaredConstructor(InvocationHandler.class);
            wrapperConstructor.setAccessible(true);
            // The wrapper gets the handler as its only constructor argument and reports every
            // result back through it.
            wrapper = wrapperConstructor.newInstance(callbackHandler);
            analytics = PayUAnalytics.getInstance(activity.getApplicationContext(), "local_cache_analytics");
            Method checkAvailability = wrapper.getClass().getMethod("checkSamsungPayAvailability", String.class, String.class, String.class, Context.class);
            // Availability arrives later through onSamsungPayInitialisation callbacks; a
            // reflection failure is only logged, so no callback fires.
            checkAvailability.invoke(wrapper, key, mid, chargingInformation, context);
        } catch (Exception e) {
            com.payu.upisdk.util.UpiLogger.log("PayU", "Class Name: "+getClass().getCanonicalName()+"Sampay ca exception " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public final void makePayment(Activity activity, String payuPostData) {
        try {
            if (PaymentOptionRegistry.SINGLETON != null && PaymentOptionRegistry.SINGLETON.paymentOptionCallback != null) {
                paymentOptionCallback = PaymentOptionRegistry.SINGLETON.paymentOptionCallback;
            }
            this.activity = activity;
            utils = new com.payu.upisdk.util.UpiUtils();
            upiConfig = new UpiConfig();
            upiConfig.setPayuPostData(payuPostData);
            analytics = PayUAnalytics.getInstance(activity.getApplicationContext(), "local_cache_analytics");
            // Relies on wrapper having been created by checkAvailability; otherwise this throws
            // NullPointerException, which the catch below swallows.
            Method makePayment = wrapper.getClass().getMethod("makePayment", Activity.class, String.class);
            com.payu.upisdk.util.UpiLogger.log("PayU", "Class Name: "+getClass().getCanonicalName()+"Sampay Methods"+ wrapper.getClass().getMethods());
            com.payu.upisdk.util.UpiLogger.log("PayU", "Class Name: "+getClass().getCanonicalName()+"Sampay Methods Length" + wrapper.getClass().getMethods().length);
            // The result comes back asynchronously through the success or failure callbacks, not
            // as a return value.
            makePayment.invoke(wrapper, activity, payuPostData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
