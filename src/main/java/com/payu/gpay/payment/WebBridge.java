/*
 * Receives JavaScript calls from a WebView page and turns them into one final result for the
 * activity. onPayuSuccess and onPayuFailure record the outcome and result, then start a 100-second
 * timer. If onSuccess or onFailure arrives first, it stores the response and ends the payment at
 * once; otherwise the timer ends it. finishPayment reports through the SdkConfig callback chosen
 * by the success flag and finishes the activity, while onCancel sets a cancelled activity result
 * with no callback.
 */
package com.payu.gpay.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.webkit.JavascriptInterface;

import com.payu.gpay.R;
import com.payu.gpay.util.GPayUtils;
import com.payu.gpay.util.Logger;
import com.payu.gpay.util.SdkConfig;
import com.payu.payuanalytics.analytics.model.PayUAnalytics;

/**
 * WebBridge class is the bridge class from WebViews to the application.
 * Every javascript call from Payment Server is directed to the WebBridge
 */
public class WebBridge {
    /**
     * Payload from onSuccess or onFailure, passed as the second callback argument.
     */
    String response;
    /**
     * Picks the callback. It starts false, so finishing with no onPayu call reports failure with a
     * null result, and onFailure never resets it.
     */
    Boolean success = false;
    private Activity activity;
    private String result;
    private PayUAnalytics analytics;
    private CountDownTimer timeoutTimer;

    public WebBridge(Activity activity, PayUAnalytics analytics) {
        this.activity = activity;
        this.analytics = analytics;
    }

    @JavascriptInterface
    public void onFailure(String result) {
        Logger.log("GatewaySdk", "Javascript onFailure Result " + result);
        response = result;
        finishPayment();
    }

    @JavascriptInterface
    public void onPayuFailure(String result) {
        Logger.log("GatewaySdk", "Javascript onPayuFailure Result " + result);
        // The fields are set only while an activity exists, yet the timer starts either way.
        if (activity != null) {
            logEvent("trxn_status_gpay_sdk", "failure_transaction");
            success = false;
            this.result = result;
        }
        startTimeout();
    }

    @JavascriptInterface
    public void onSuccess() {
        Logger.log("GatewaySdk", "Javascript onSuccess ");
        onSuccess("");
    }

    @JavascriptInterface
    public void onPayuSuccess(String result) {
        Logger.log("GatewaySdk", "Javascript onPayuSuccess " + result);
        success = true;
        logEvent("trxn_status_gpay_sdk", "success_transaction");
        this.result = result;
        Logger.log("GatewaySdk", "onPayUSucess " + result);
        startTimeout();
    }

    void logEvent(String key, String value) {
        try {
            // Null or blank values log nothing. The merchant key and txnid are passed as null, so
            // the event carries neither.
            if (value != null && !value.trim().equalsIgnoreCase("")) {
                analytics.log(GPayUtils.buildEventJson(activity.getApplicationContext(), key, value.toLowerCase(), null, null));
            }
        } catch (Exception e) {
            // Any failure in building or logging the event is swallowed, so the JavaScript call
            // still goes on.
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void onSuccess(String result) {
        Logger.log("GatewaySdk", "Javascript onSuccess " + result);
        response = result;
        finishPayment();
    }

    @JavascriptInterface
    public void onCancel() {
        Logger.log("GatewaySdk", "Javascript onCancel ");
        onCancel("");
    }

    @JavascriptInterface
    public void onCancel(final String cancelData) {
        Logger.log("GatewaySdk", "Javascript onCancel " + cancelData);
        if (activity != null && !activity.isFinishing()) {
            // JavaScript interface methods run off the main thread, so the result is set on the UI
            // thread; the finishing check repeats there because the activity may have finished in
            // the meantime.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity != null && !activity.isFinishing()) {
                        Intent intent = new Intent();
                        // The cancel data travels as an intent extra keyed by a string resource,
                        // not through the callback.
                        intent.putExtra(activity.getString(R.string.payu_network_result), cancelData);
                        activity.setResult(Activity.RESULT_CANCELED, intent);
                        activity.finish();
                    }
                }
            });
        }
    }

    /**
     * Start time out in case of multiple JS calls.
     * Depending on success or failure calls the Payment finish Handler
     */
    void startTimeout() {
        // Runs for 100000 ms with 1000 ms ticks that do nothing; only onFinish matters, and it
        // calls finishPayment after 100 seconds unless the timer was cancelled first.
        timeoutTimer = new CountDownTimer(100000, 1000) {

                 public void onTick(long millisUntilFinished) {
                 }
                 public void onFinish() {
                    if (activity != null && !activity.isFinishing()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (activity != null && !activity.isFinishing())
                                            finishPayment();
                                    }
                                });
                    }
                 }
              }.start();
    }

    /**
     * Cancels the CountDown timer and finishes the activity passing the result to callbacks
     */
    void finishPayment() {
        // Cancelling stops a pending timeout from finishing the payment again after this call.
        if (timeoutTimer != null)
            timeoutTimer.cancel();

        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity != null && !activity.isFinishing()) {
                        // Example: onPayuSuccess("r") followed by onFailure("x") calls
                        // onPaymentSuccess("r", "x"), since only the flag picks the callback.
                        if (success) {
                            SdkConfig.SINGLETON.getPayUGPayCallback().onPaymentSuccess(result, response);
                        } else {
                            SdkConfig.SINGLETON.getPayUGPayCallback().onPaymentFailure(result, response);
                        }
                        activity.finish();
                    }
                }
            });
        }

    }

}
