package com.payu.upisdk.samsungpay;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.payu.payuanalytics.analytics.model.PayUAnalytics;
import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.UpiSdk;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.util.PaymentUtils;
import com.payu.upisdk.util.UpiLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Bridges the SDK to a PhonePe wrapper class that is found by name through reflection and built
 * with callbackHandler. The wrapper reports back by invoking that handler, which dispatches on the
 * method name, logs analytics, forwards results to the shared PayUUPICallback and closes the
 * hosting activity. checkPaymentAvailability loads a new wrapper on every call; startPayment loads
 * one only when none exists and records the activity, config and analytics the handler reads.
 * Failures are logged and printed, never rethrown.
 */
public class PhonePePaymentOption extends PaymentOptionProvider {

    private ClassLoader classLoader;
    private Class wrapperClass;
    private Constructor wrapperConstructor;
    private Object wrapperInstance;
    private PayUAnalytics analytics;
    private PaymentUtils utils;
    private UpiConfig upiConfig;
    private WeakReference<Activity> activityRef;
    /**
     * Only four method names are handled, compared case-insensitively; any other call returns null
     * without effect.
     */
    private InvocationHandler callbackHandler = new InvocationHandler() {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getName().equalsIgnoreCase("onPaymentOptionSuccess")) {

                // A null activity skips analytics, which also avoids the analytics, utils and
                // upiConfig fields that only startPayment sets.
                Activity activity = activityRef != null ? activityRef.get() : null;
                if (activity != null)
                analytics.log(utils.buildTransactionEvent(activity.getApplicationContext(), "trxn_status_upi_sdk",
                        "success_transaction_upi_sdk_phonepe", utils.getPostDataValue(upiConfig.getPayuPostData(), "key"),
                        utils.getPostDataValue(upiConfig.getPayuPostData(), "txnId")));

                // Only the first argument is forwarded as text, with null passed as the second
                // value.
                if (callback != null)
                    callback.onPaymentSuccess("" + args[0], null);

                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }

            }
            else if (method.getName().equalsIgnoreCase("onPaymentOptionFailure")) {

                Activity activity = activityRef != null ? activityRef.get() : null;
                if (activity != null)
                analytics.log(utils.buildTransactionEvent(activity.getApplicationContext(), "trxn_status_upi_sdk",
                        "failure_transaction_upi_sdk_phonepe", utils.getPostDataValue(upiConfig.getPayuPostData(), "key"),
                        utils.getPostDataValue(upiConfig.getPayuPostData(), "txnId")));

                UpiLogger.log("PayU", "Classname :" + this.getClass().getCanonicalName() + " "+ "PAYMENT_OPTION_FAILURE");

                // As on success, a null first argument arrives as the string "null".
                if (callback != null)
                    callback.onPaymentFailure("" + args[0], null);

                if (activity != null && !activity.isFinishing()) {
                    // The activity is closed after the callback unless it is already finishing.
                    activity.finish();
                }

            }else if (method.getName().equalsIgnoreCase("onPaymentOptionInitialisationSuccess")){
                UpiLogger.log("PayU", "Class Name: "+this.getClass().getCanonicalName()+"ispaymentoption available init sucess upidk phonepewrapper");
                if (callback != null)
                    callback.isPaymentOptionAvailable(true, PaymentOption.PHONEPE);
                UpiSdk.SINGLETON.onOptionAvailable(PaymentOption.PHONEPE.getPaymentName());
            }else if (method.getName().equalsIgnoreCase("onPaymentOptionInitialisationFailure")){
                // onPaymentOptionInitialisationFailure
                UpiLogger.log("PayU", "Class Name: "+this.getClass().getCanonicalName()+"PAYMENT_OPTION_INIT_FAILURE upidk phonepewrapper cbListerenr "+ callback);
                UpiLogger.log("PayU", "Class Name: "+this.getClass().getCanonicalName()+"Value "+args[0]);
                if (callback != null)
                    callback.isPaymentOptionAvailable(false, PaymentOption.PHONEPE);
                // An initialisation failure marks PhonePe unavailable for both the callback and
                // the SDK.
                UpiSdk.SINGLETON.onOptionUnavailable(PaymentOption.PHONEPE.getPaymentName());
            }
            return null;
        }

    };

    @Override
    public void checkPaymentAvailability(Context context, String paymentOptionHash, String merchantKey, String userCredentials ) {
        // The callback comes from the SDK when it is set; otherwise the earlier value remains.
        if (UpiSdk.SINGLETON != null && UpiSdk.SINGLETON.callback != null)
            callback = UpiSdk.SINGLETON.callback;
        try {
            // On a failed load wrapperInstance keeps its previous value, and a null one makes the
            // lookup below throw into the catch.
            loadWrapper();

            UpiLogger.log("PayU", "Class Name: "+this.getClass().getCanonicalName()+"\n Merchant key "+merchantKey);

            Method checkForPaymentAvailability = wrapperInstance.getClass().getMethod("checkForPaymentAvailability", Context.class, String.class, String.class, String.class);
            checkForPaymentAvailability.invoke(wrapperInstance, context, paymentOptionHash, merchantKey, userCredentials);

        } catch (Exception e) {
            // Logs the exception's cause rather than its message, so an exception without a cause
            // logs "null".
            UpiLogger.log("PayU", "Class Name: "+this.getClass().getCanonicalName()+"checkForPaymentOptionAvailability exception "+e.getCause());
            e.printStackTrace();
        }
    }

    public void startPayment(Activity activity, UpiConfig config) {
        try {
            if (UpiSdk.SINGLETON != null && UpiSdk.SINGLETON.callback != null)
                callback = UpiSdk.SINGLETON.callback;

            // Reuses a wrapper built by an earlier availability check.
            if(wrapperInstance==null)
                loadWrapper();

            activityRef = new WeakReference<>(activity);
            utils = new PaymentUtils();
            upiConfig = config;
            // Analytics is obtained from the application context, not the activity.
            analytics = PayUAnalytics.Companion.getInstance(activity.getApplicationContext(), "local_cache_analytics");
            UpiLogger.log("PayU","Class Name: "+this.getClass().getCanonicalName()+" Postdata "+upiConfig.getPayuPostData());
            PaymentUtils.checkClassAvailable("com.payu.phonepe.PhonePe");
            // The wrapper must expose makePayment(Activity, String, Boolean, View); the Boolean is
            // the PhonePe user cache flag taken from the config.
            Method makePayment = wrapperInstance.getClass().getMethod("makePayment",Activity.class,String.class,Boolean.class,View.class);
            makePayment.invoke(wrapperInstance,activity,upiConfig.getPayuPostData(),upiConfig.isPhonePeUserCacheEnabled(),upiConfig.getProgressDialogCustomView());
        } catch (Exception e) {
            UpiLogger.log("PayU", "Class name " + this.getClass().getCanonicalName() + " Exception " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void prepareActivity(Activity activity, String postData) {
        // Preparation is a no-op for this option.
        return;
    }


    private void loadWrapper(){
        try {
            classLoader = PhonePePaymentOption.class.getClassLoader();
            // Resolving the wrapper through this class's loader fails when that class is absent,
            // and the exception is only printed.
            wrapperClass = classLoader.loadClass("com.payu.phonepe.PhonePeWrapper");
            wrapperConstructor = wrapperClass.getDeclaredConstructor(InvocationHandler.class);
            wrapperConstructor.setAccessible(true);
            wrapperInstance = wrapperConstructor.newInstance(callbackHandler);
        }  catch (Exception e) {
            e.printStackTrace();
        }

    }
}
