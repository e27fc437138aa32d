/*
 * Polls the status of a UPI payment over HTTP and passes the final outcome to an IVerifyResponse.
 * postStatus builds a JSON body from the reference id held in the static paymentResponse. It runs
 * the POST on a PayUNetworkAsyncTask, whose reply reaches listener's
 * onPayuNetworkAsyncTaskResponse with the same tag. A VERIFY reply whose result is pending,
 * missing or unparseable re-posts pollRunnable on pollHandler after the service's poll interval;
 * any other result, or any FINISH reply, goes to verifyResponse. releaseHandlers cancels queued
 * runnables and drops both handlers, which ends further rescheduling.
 */
package com.payu.socketverification.polling;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.payu.payuanalytics.analytics.model.PayUAnalytics;
import com.payu.socketverification.bean.PayUNetworkAsyncTaskData;
import com.payu.socketverification.bean.SdkConfigHolder;
import com.payu.socketverification.core.PayUNetworkAsyncTask;
import com.payu.socketverification.interfaces.IVerifyResponse;
import com.payu.socketverification.interfaces.PayuNetworkAsyncTaskInterface;
import com.payu.socketverification.socket.AbstractSocketVerifier;
import com.payu.socketverification.socket.SocketPaymentResponse;
import com.payu.socketverification.util.AnalyticsEventBuilder;
import com.payu.socketverification.util.PayUNetworkConstant;
import com.payu.socketverification.util.VerificationLogger;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives UPI status checks over HTTP: "VERIFY" posts to /upi/verify and is rescheduled while the
 * result is pending, and "FINISH" posts to /upi/finish once. The tag given to postStatus comes
 * back as the tag in onPayuNetworkAsyncTaskResponse.
 */
public final class PaymentStatusPoller extends AbstractSocketVerifier implements PayuNetworkAsyncTaskInterface {

    /**
     * Callers assign the handlers; without pollHandler a pending VERIFY reply schedules no further
     * poll.
     */
    public Handler finishHandler, pollHandler;
    public Runnable finishRunnable;
    private Runnable pollRunnable;
    public IVerifyResponse verifyResponse;
    public WeakReference<Activity> activityRef;
    public PayuNetworkAsyncTaskInterface listener;
    /**
     * Static, so every instance shares one response; postStatus reads it without a null check, so
     * it must be set before the first post.
     */
    public static SocketPaymentResponse paymentResponse;
    public String paymentId;
    public String merchantKey;
    /**
     * With the default of -1 the counter, which starts at 1 and only grows or resets to 1, never
     * matches, so force is always false.
     */
    public int forceCountNeeded = -1;
    private int forceCount = 1;
    public PayUAnalytics analytics;

    public PaymentStatusPoller() {

        // Both runnables are built once here; after releaseHandlers nulls them this instance
        // cannot poll or finish through a handler again.
        finishRunnable = new Runnable() {
            @Override
            public void run() {
                postStatus("FINISH");
            }
        };

        pollRunnable = new Runnable() {
            @Override
            public void run() {
                VerificationLogger.log("PayU","Post Delayed... ");
                postStatus("VERIFY");
            }
        };
    }

    /**
     * The tag picks the endpoint and is passed to the task, so the reply can be told apart in
     * onPayuNetworkAsyncTaskResponse.
     */
    public void postStatus(String tag) {
        PayUNetworkAsyncTaskData payUNetworkAsyncTaskData = new PayUNetworkAsyncTaskData();
        payUNetworkAsyncTaskData.setHttpMethod("POST");

        JSONObject json = new JSONObject();

        // If this put fails, error 1003 is reported and verifyResponse receives a negative result.
        try {
            json.put("payuId", paymentResponse.getReferenceId());
        } catch (JSONException e) {
            SdkConfigHolder.SINGLETON.eventListener.errorReceived(1003, "Parsing " + e.getMessage());
            if (verifyResponse != null)
                verifyResponse.getVerifyResponse(false, null);
            e.printStackTrace();
        }

        if (tag.equals("VERIFY")) {
            payUNetworkAsyncTaskData.setUrl(paymentResponse.getPushServiceUrl() + "/upi/verify");
            VerificationLogger.log("PayU","Force Count Needed "+ forceCountNeeded);
            VerificationLogger.log("PayU","Force Count current "+ forceCount);
            // Example with forceCountNeeded 3: requests one and two send force false and raise the
            // count to 2 and 3; the third sends force true and resets the count to 1.
            if (forceCount == forceCountNeeded) {
                forceCount = 1;
                try {
                    json.put("force", true);
                } catch (JSONException e) {
                    SdkConfigHolder.SINGLETON.eventListener.errorReceived(1003, "Verify Polling " + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                try {
                    json.put("force", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                forceCount++;
            }
        } else {
            // The finish event is logged only while the activity is alive and not finishing;
            // analytics must be non-null in that case.
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                analytics.log(AnalyticsEventBuilder.build(activityRef.get().getApplicationContext(), "upi_socket", "finish_using_http", paymentId, merchantKey));
            }
            payUNetworkAsyncTaskData.setUrl(paymentResponse.getPushServiceUrl() + "/upi/finish");
        }
        // String.valueOf gives the JSON text of the body.
        payUNetworkAsyncTaskData.setPostData(String.valueOf(json));
        payUNetworkAsyncTaskData.setContentType("application/json");
        PayUNetworkAsyncTask asyncTask = new PayUNetworkAsyncTask(listener, tag);
        // Uses the thread-pool executor so the request can run alongside other AsyncTasks instead
        // of queuing on the serial default executor.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payUNetworkAsyncTaskData);

    }

    @Override
    public void onPayuNetworkAsyncTaskResponse(String output, String tag) {
        // With no verifyResponse, replies of either tag are dropped and no further poll is
        // scheduled.
        if (verifyResponse == null)
            return;
        switch (tag) {
            case "VERIFY":
                // A null VERIFY output schedules nothing, so polling stops there.
                if (output != null) {
                    try {
                        JSONObject json = new JSONObject(output);
                        if (json.has("result")) {
                            // The result is lower-cased before it is looked up in
                            // PENDING_STATUS_LIST.
                            if (PayUNetworkConstant.PENDING_STATUS_LIST.contains(json.getString("result").toLowerCase())) {
                                if (pollRunnable != null && pollHandler != null) {
                                    // The interval is parsed as whole seconds: "5" gives a delay
                                    // of 5 * 1000 = 5000 ms. A non-numeric value throws
                                    // NumberFormatException, which the JSONException handler does
                                    // not catch.
                                    pollHandler.postDelayed(pollRunnable, Long.parseLong(paymentResponse.getUpiServicePollInterval()) * 1000);
                                }
                            } else {
                                if (verifyResponse != null) {
                                    verifyResponse.getVerifyResponse(true, output);
                                    clearActivity(activityRef);
                                }
                            }
                        } else {
                            // A reply without a result field is treated like a pending one and
                            // polled again.
                            if (pollRunnable != null && pollHandler != null) {
                                pollHandler.postDelayed(pollRunnable, Long.parseLong(paymentResponse.getUpiServicePollInterval()) * 1000);
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON reports error 1003 and still schedules
                        // another poll when the handler is set.
                        e.printStackTrace();
                        SdkConfigHolder.SINGLETON.eventListener.errorReceived(1003, e.getMessage());
                        VerificationLogger.log("PayU", "Jsonexception " +e.getMessage());
                        if (pollRunnable != null && pollHandler != null) {
                            pollHandler.postDelayed(pollRunnable, Long.parseLong(paymentResponse.getUpiServicePollInterval()) * 1000);
                        }else {
                            VerificationLogger.log("PayU", "LongPollingRunnable " + pollRunnable + "      handlerlongpoling " + pollHandler);
                        }
                    }
                }
                break;
            case "FINISH":
                // FINISH ends the flow: the force counter resets, the raw output (possibly null)
                // is delivered, the handlers are released and the activity is closed.
                forceCount = 1;
                if (verifyResponse != null)
                    verifyResponse.getVerifyResponse(true, output);
                clearActivity(activityRef);
                releaseHandlers();
                // activityRef is dereferenced without a null check here, so it must be set before
                // a FINISH request.
                if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                    activityRef.get().finish();
                }
                break;
        }
    }

    /**
     * Removing callbacks before nulling the fields stops queued posts; a later pending reply then
     * finds pollRunnable null and schedules nothing.
     */
    public void releaseHandlers() {
        if (finishHandler != null && finishRunnable != null) {
            finishHandler.removeCallbacks(finishRunnable);
            finishHandler = null;
            finishRunnable = null;
        }

        if (pollHandler != null && pollRunnable != null) {
            pollHandler.removeCallbacks(pollRunnable);
            pollHandler = null;
            pollRunnable = null;
        }
    }

    /**
     * Cancelling stops all polling before the SDK listener is told.
     */
    @Override
    public void onTransactionCancelled() {
        releaseHandlers();
        SdkConfigHolder.SINGLETON.eventListener.transactionCancelled();
    }
}
