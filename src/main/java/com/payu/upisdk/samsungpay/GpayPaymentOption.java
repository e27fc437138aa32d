/*
 * Bridges the SDK to a Google Pay wrapper class that is found by name through reflection rather
 * than linked directly. The wrapper is constructed with callbackHandler and reports back by
 * invoking it with a method name and arguments. The handler dispatches on that name, logs
 * analytics, forwards results to the shared PayUUPICallback and closes the hosting activity.
 * checkPaymentAvailability loads a new wrapper on each call, while startPayment loads one only if
 * none exists and stores the activity, config and analytics that the handler later reads.
 * Exceptions are logged and printed, never rethrown.
 */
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

public class GpayPaymentOption extends PaymentOptionProvider {


    private ClassLoader classLoader;
    private Class wrapperClass;
    private Constructor wrapperConstructor;
    private Object wrapperInstance;
    private WeakReference<Activity> activityRef;
    private PaymentUtils utils;
    private UpiConfig upiConfig;
    private PayUAnalytics analytics;

    /**
     * Method names are matched case-insensitively, and names outside the listed ones are ignored.
     */
    private InvocationHandler callbackHandler = new InvocationHandler() {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getName().equalsIgnoreCase("onPaymentSuccess")) {

                // analytics, utils and upiConfig are set by startPayment together with
                // activityRef, so the null check on the activity also keeps their use behind a
                // started payment.
                Activity activity = activityRef != null ? activityRef.get() : null;
                if (activity != null)
                analytics.log(utils.buildTransactionEvent(activity.getApplicationContext(), "trxn_status_upi_sdk",
                        "success_transaction_upi_sdk_gpay", utils.getPostDataValue(upiConfig.getPayuPostData(), "key"),
                        utils.getPostDataValue(upiConfig.getPayuPostData(), "txnId")));
                // Concatenating with "" turns each argument into text, so a null argument arrives
                // as "null".
                if (callback != null)
                    callback.onPaymentSuccess("" + args[0], "" + args[1]);

                // Closes the activity once the result is delivered, unless it is already
                // finishing.
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }

            }else if (method.getName().equalsIgnoreCase("onPaymentFailure")) {

                Activity activity = activityRef != null ? activityRef.get() : null;
                if (activity != null)
                analytics.log(utils.buildTransactionEvent(activity.getApplicationContext(), "trxn_status_upi_sdk",
                        "failure_transaction_upi_sdk_gpay", utils.getPostDataValue(upiConfig.getPayuPostData(), "key"),
                        utils.getPostDataValue(upiConfig.getPayuPostData(), "txnId")));

                UpiLogger.log("PayU", "Classname :" + this.getClass().getCanonicalName() + " "+ "PAYMENT_OPTION_FAILURE");

                if (callback != null)
                    callback.onPaymentFailure("" + args[0], "" + args[1]);

                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }

            }else if (method.getName().equalsIgnoreCase("onPaymentInitialisationSuccess")){
                UpiLogger.log("PayU", "Class Name: "+this.getClass().getCanonicalName()+"ispaymentoption available init sucess upidk GpayWrapper");
                // The callback receives the TEZ option itself, while the SDK singleton is notified
                // with its payment name.
                if (callback != null)
                    callback.isPaymentOptionAvailable(true, PaymentOption.TEZ);
                UpiSdk.SINGLETON.onOptionAvailable(PaymentOption.TEZ.getPaymentName());
            }else if (method.getName().equalsIgnoreCase("onPaymentInitialisationFailure")){
                // onPaymentInitialisationFailure
                UpiLogger.log("PayU", "Class Name: "+this.getClass().getCanonicalName()+"PAYMENT_OPTION_INIT_FAILURE upidk GpayWrapper cbListerenr "+ callback);
                UpiLogger.log("PayU", "Class Name: "+this.getClass().getCanonicalName()+"Value "+args[0]);
                if (callback != null)
                    callback.isPaymentOptionAvailable(false, PaymentOption.TEZ.getPaymentName());
                UpiSdk.SINGLETON.onOptionUnavailable(PaymentOption.TEZ.getPaymentName());
            }else if (method.getName().equalsIgnoreCase("onGpayErrorReceived")){
                UpiLogger.log("PayU", "Class Name: "+this.getClass().getCanonicalName()+"PAYMENT_OPTION_INIT_FAILURE upidk GpayWrapper cbListerenr "+ callback);
                UpiLogger.log("PayU", "Class Name: "+this.getClass().getCanonicalName()+"Value "+args[0]);
                // The wrapper is expected to pass an Integer error code first and a message
                // second; another type in args[0] throws ClassCastException.
                if (callback != null)
                    callback.onUpiErrorReceived((Integer) args[0], ""+args[1]);
            }

            // Every handled or ignored call returns null to the wrapper.
            return null;
        }

    };

    @Override
    public void checkPaymentAvailability(Context context, String paymentOptionHash, String merchantKey, String userCredentials ) {
        // The callback is refreshed from the SDK when one is set; otherwise the earlier value
        // stays.
        if (UpiSdk.SINGLETON != null && UpiSdk.SINGLETON.callback != null)
            callback = UpiSdk.SINGLETON.callback;
        try {
            // If loading fails, wrapperInstance keeps its previous value; on the first call that
            // is null, the getMethod call below throws, and the catch logs it.
            loadWrapper();

            UpiLogger.log("PayU", "Class Name: "+this.getClass().getCanonicalName()+"\n Merchant key "+merchantKey);

            // The lookup needs an exact public method taking Context and three Strings; a mismatch
            // throws NoSuchMethodException.
            Method checkForPaymentAvailability = wrapperInstance.getClass().getMethod("checkForPaymentAvailability", Context.class, String.class, String.class, String.class);
            checkForPaymentAvailability.invoke(wrapperInstance, context, paymentOptionHash, merchantKey, userCredentials);

        } catch (Exception e) {
            UpiLogger.log("PayU", "Class Name: "+this.getClass().getCanonicalName()+"checkForPaymentOptionAvailability exception "+e.getMessage());
            e.printStackTrace();
        }
    }

    public void startPayment(Activity activity, UpiConfig config) {
        try {
            if (UpiSdk.SINGLETON != null && UpiSdk.SINGLETON.callback != null)
                callback = UpiSdk.SINGLETON.callback;
            // Reuses a wrapper from an earlier availability check, so its callback handler stays
            // the same.
            if(wrapperInstance==null)
                loadWrapper();
            activityRef = new WeakReference<>(activity);
            utils = new PaymentUtils();
            upiConfig = config;
            analytics = PayUAnalytics.Companion.getInstance(activity.getApplicationContext(), "local_cache_analytics");
            UpiLogger.log("PayU","Class Name: "+this.getClass().getCanonicalName()+" Postdata "+upiConfig.getPayuPostData());
            PaymentUtils.checkClassAvailable("com.payu.gpay.GPay");
            // The wrapper must expose makePayment(Activity, String, View) exactly; otherwise the
            // exception is caught and logged below.
            Method makePayment = wrapperInstance.getClass().getMethod("makePayment",Activity.class,String.class,View.class);
            makePayment.invoke(wrapperInstance,activity,upiConfig.getPayuPostData(),upiConfig.getProgressDialogCustomView());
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

    /**
     * Uses this class's own loader to find the wrapper; setAccessible allows a non-public
     * constructor taking an InvocationHandler.
     */
    private void loadWrapper() {
        try {
            classLoader = GpayPaymentOption.class.getClassLoader();
            wrapperClass = classLoader.loadClass("com.payu.gpay.GPayWrapper");
            wrapperConstructor = wrapperClass.getDeclaredConstructor(InvocationHandler.class);
            wrapperConstructor.setAccessible(true);
            wrapperInstance = wrapperConstructor.newInstance(callbackHandler);
       } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
