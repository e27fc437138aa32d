package com.payu.gpay.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.payu.gpay.PaymentParams;
import com.payu.gpay.util.GPayUtils;
import com.payu.gpay.util.Logger;
import com.payu.gpay.util.SdkConfig;
import com.payu.payuanalytics.analytics.model.PayUAnalytics;
import com.payu.socketverification.bean.PayUNetworkAsyncTaskData;
import com.payu.socketverification.core.PayUNetworkAsyncTask;
import com.payu.socketverification.interfaces.PayuNetworkAsyncTaskInterface;
import com.payu.socketverification.widgets.PayUProgressDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHandler implements PayuNetworkAsyncTaskInterface {

    private String verifyPostData;
    /**
     * Weak so this handler does not keep the activity alive; each public entry point swaps in the
     * activity it is given.
     */
    private WeakReference<Activity> activityRef;
    private PayUProgressDialog progressDialog;
    /**
     * Query string in key=value&key=value form; only its key and txnid entries are read, and only
     * for analytics events.
     */
    private String paymentParams;

    private PayUAnalytics analytics;

    public PaymentHandler(Activity activity, String paymentParams) {
        this.activityRef = new WeakReference<>(activity);
        this.paymentParams = paymentParams;
        // The activity must be non-null here, since its application context is read at once to get
        // the shared analytics instance.
        analytics = PayUAnalytics.Companion.getInstance(this.activityRef.get().getApplicationContext(), "local_cache_analytics");
    }


    /**
     * Constructs the intent for UPI depending on the parameters
     *
     * @param postParams Post parameters for SDK
     * @param path       query string holding the transaction id
     * @param activity   Activity reference
     */
    public void startUpiIntent(String postParams, String path, Activity activity) {
        activityRef = new WeakReference<>(activity);
        Intent intent = new Intent();
        StringBuilder upi_uri = new StringBuilder();
        // Restricts the intent to one fixed app package, so only that app can resolve the URI.
        intent.setPackage("com.google.android.apps.nbu.paisa.user");

        if (postParams != null) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(postParams);
                // All four keys must be present; otherwise nothing is launched and no callback
                // fires.
                if (jsonObject.has("merchantVpa") &&
                        jsonObject.has("merchantName") &&
                        jsonObject.has("amount") &&
                        jsonObject.has("referenceId")) {
                    Logger.log("GatewaySdk", "JSON: " + jsonObject.toString());
                    upi_uri.append("upi://pay?pa=")
                            .append(jsonObject.getString("merchantVpa"))
                            .append("&pn=")
                            .append(jsonObject.getString("merchantName"))
                            .append("&am=")
                            .append(jsonObject.getString("amount"))
                            .append("&tr=")
                            .append(jsonObject.getString("referenceId"));

                    HashMap<String, String> upiParams = GPayUtils.parseQueryParams(path);

                    // The app is launched only when path carries a txnid; for example, path
                    // txnid=T9 appends &tid=T9.
                    if (upiParams.containsKey("txnid")) {
                        Logger.log("GatewaySdk", "Transaction Id: " + upiParams.get("txnid"));
                        upi_uri.append("&tid=" + upiParams.get("txnid"));

                        Logger.log("GatewaySdk", "Path >> " + upi_uri);
                        intent.setData(Uri.parse(String.valueOf(upi_uri)));
                        // The outcome comes back to the activity's onActivityResult with request
                        // code 103.
                        activityRef.get().startActivityForResult(intent, 103);
                    }
                }
            } catch (JSONException e) {
                // A malformed postParams is only printed, and the method returns without launching
                // anything.
                e.printStackTrace();
            }
        }
    }

    private void showProgressDialog() {

        // The dialog is built once and reused until dismissProgressDialog clears it; a custom view
        // from SdkConfig replaces the default look.
        if (progressDialog == null)
            progressDialog = new PayUProgressDialog(this.activityRef.get(), SdkConfig.SINGLETON.getPayUCustomDialogView());
        progressDialog.setCancelable(false);

        // Default dialog settings apply only when no custom view was configured.
        if (SdkConfig.SINGLETON.getPayUCustomDialogView() == null)
            progressDialog.setPayUDialogSettings(activityRef.get());

        progressDialog.show();
    }

    private void dismissProgressDialog() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        // Dismissing on a finishing activity is skipped, yet the field is still cleared so the
        // next show builds a fresh dialog on the current activity.
        if (progressDialog != null && progressDialog.isShowing() && activity != null && !activity.isFinishing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Start Verify call depending on the result
     *
     * @param result        transaction result from VPA intent
     * @param failureReason result reason
     * @param activity      activity reference
     * @param params        params received from merchant
     */
    public void verifyTransaction(String result, String failureReason, Activity activity, PaymentParams params) {

        activityRef = new WeakReference<>(activity);
        showProgressDialog();
        // result must not be null. Matching ignores case: cancel gives cancelTxn, fail gives
        // failTxn, and any other value gives finish.
        String operation = (result.equalsIgnoreCase("cancel")) ? "cancelTxn" :
                (result.equalsIgnoreCase("fail")) ? "failTxn" :
                        "finish";

        // Example: token abc, result fail and reason timeout give
        // token=abc&action=failTxn&failureReason=timeout; a null reason is sent as the text null.
        verifyPostData = "token=" + params.getToken() +
                "&action=" + operation +
                "&failureReason=" + failureReason;

        PayUNetworkAsyncTaskData taskData = new PayUNetworkAsyncTaskData();
        taskData.setHttpMethod("POST");
        taskData.setPostData(verifyPostData);
        taskData.setHttpMethod("POST");
        Logger.log("GatewaySdk", "Class Name: " + this.getClass().getCanonicalName() + "Verify Url " + params.getVerifyUrl());
        Logger.log("GatewaySdk", "Class Name: " + this.getClass().getCanonicalName() + "Verify Postdata action=" + operation + "&failureReason=" + failureReason);
        taskData.setUrl(params.getVerifyUrl());

        // The VERIFY tag is what onPayuNetworkAsyncTaskResponse switches on; the thread-pool
        // executor runs the task alongside other async tasks rather than on the serial default.
        PayUNetworkAsyncTask asyncTask = new PayUNetworkAsyncTask(this, "VERIFY");
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, taskData);

    }

    /**
     * Callback of verification API
     *
     * @param s   response of verification API
     * @param tag Tag of request
     */
    @Override
    public void onPayuNetworkAsyncTaskResponse(String s, String tag) {
        // Any other tag is ignored, leaving the dialog and the activity as they are.
        switch (tag) {
            case "VERIFY":
                dismissProgressDialog();
                // The activity may be gone by the time the response arrives, so analytics and
                // finish are skipped when it is null.
                Activity activity = activityRef != null ? activityRef.get() : null;
                if (!TextUtils.isEmpty(s)) {
                    // Invalid Base64 decodes to null, and getTransactionStatus maps null or empty
                    // text to failure.
                    String result = GPayUtils.decodeBase64(s);
                    String status = GPayUtils.getTransactionStatus(result);
                    // Only a status equal to failure, ignoring case, counts as failure; any other
                    // status, such as pending, takes the success branch.
                    if (status.equalsIgnoreCase("failure")) {
                        Logger.log("GatewaySdk", "Status Failure PaymentHandler upisdk ");

                        // key and txnid come from the paymentParams query string; missing ones are
                        // null and are then left out of the event JSON.
                        if (activity != null)
                        analytics.log(GPayUtils.buildEventJson(activity.getApplicationContext()
                                , "trxn_status_gpay_sdk",
                                "failure_transaction", GPayUtils.parseQueryParams(paymentParams).get("key"), GPayUtils.parseQueryParams(paymentParams).get("txnid")));

                        // The callback must already be set in SdkConfig; the decoded reply is
                        // passed as the first argument.
                        SdkConfig.SINGLETON.getPayUGPayCallback().onPaymentFailure(result, null);
                    } else {

                        if (activity != null)
                        analytics.log(GPayUtils.buildEventJson(activity.getApplicationContext()
                                , "trxn_status_gpay_sdk",
                                "success_transaction", GPayUtils.parseQueryParams(paymentParams).get("key"), GPayUtils.parseQueryParams(paymentParams).get("txnid")));
                        SdkConfig.SINGLETON.getPayUGPayCallback().onPaymentSuccess(result, null);
                    }
                } else {
                    if (activity != null)
                    analytics.log(GPayUtils.buildEventJson(activity.getApplicationContext()
                            , "trxn_status_gpay_sdk",
                            "failure_transaction", GPayUtils.parseQueryParams(paymentParams).get("key"), GPayUtils.parseQueryParams(paymentParams).get("txnid")));

                    Logger.log("GatewaySdk", "Status Failure else PaymentHandler upisdk ");
                    // An empty or null reply is reported as a failure with no payload.
                    SdkConfig.SINGLETON.getPayUGPayCallback().onPaymentFailure(null, null);
                }
                // The activity is finished on every VERIFY outcome, after the callback has run.
                if (activity != null)
                    activity.finish();
                break;
        }
    }
}
