/*
 * Static helpers shared by the payment flow: parsing key=value query strings, Base64 decoding,
 * reading a status from a JSON reply, building analytics event and device JSON, checking for a
 * package and for payment codes in a response, showing alert and progress dialogs, and copying
 * manifest meta-data into SdkConfig. Several helpers catch their own exceptions and fall back to a
 * fixed value, such as "failure", "{}", "" or false, instead of throwing. The progress dialog is
 * one static instance, so showProgressDialog and dismissProgressDialog share it across all
 * callers.
 */
package com.payu.gpay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.payu.gpay.GPay;
import com.payu.gpay.R;
import com.payu.payuanalytics.analytics.model.PayUDeviceAnalytics;
import com.payu.socketverification.widgets.PayUProgressDialog;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class GPayUtils {

    /**
     * Shared by all callers; it is built against the activity passed to the first show after a
     * dismiss.
     */
    private static PayUProgressDialog progressDialog;


    /**
     * Splits on & and then on =, taking the first part as the key and the second as the value.
     * Example: a=1&b&c=x=y maps a to 1, b to "" and c to x, and a repeated key keeps its last
     * value. A null input gives an empty map.
     */
    public static HashMap<String, String> parseQueryParams(String params) {
        HashMap<String, String> paramMap = new HashMap<>();
        if (params != null) {
            StringTokenizer tokens = new StringTokenizer(params, "&");
            Log.v("GatewaySdk", "Tokens count " + tokens.countTokens());
            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();
                String[] entries = token.split("=");
                if (entries != null) {
                    if (entries.length > 0 && entries[0] != null) {
                        paramMap.put(entries[0], entries.length > 1 ? entries[1] : "");
                    }
                }
            }
        }
        return paramMap;
    }

    /**
     * Returns null for invalid Base64. The bytes are read with the platform default charset.
     */
    public static String decodeBase64(String encodedString) {
        String decodedString;
        try {
            // Base64.DEFAULT tolerates line breaks within the input.
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            decodedString = new String(encodeByte);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return decodedString;
    }

    /**
     * Expects a reply like {"result":{"status":"success"}} and returns the status text as sent.
     * Empty input, malformed JSON, a missing result object or a missing status key all give
     * failure.
     */
    public static String getTransactionStatus(String paymentResponse) {

        if (!TextUtils.isEmpty(paymentResponse)) {
            try {
                JSONObject paymentResponseObject = new JSONObject(paymentResponse);
                if (paymentResponseObject.has("result")) {
                    JSONObject responseObject = paymentResponseObject.getJSONObject("result");
                    if (responseObject.has("Status".toLowerCase()))
                        return responseObject.getString("Status".toLowerCase());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "failure";
    }

    public static void showAlertDialog(Activity activity, DialogInterface.OnClickListener onClickListener, String positiveButtonText
            , final String negativeButtonText, final String title, final String message) {
        // Without a listener no dialog is shown. Each null text leaves out its title, message or
        // button, and both buttons share the listener, which tells them apart by its which
        // argument.
        if (onClickListener != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.payu_network_dialog);
            if (title != null) builder.setTitle(title);
            if (message != null) builder.setMessage(message);
            if (positiveButtonText != null) builder.setPositiveButton(positiveButtonText, onClickListener);
            if (negativeButtonText != null) builder.setNegativeButton(negativeButtonText, onClickListener);
            builder.show();
        }
    }


    /**
     * A null merchantKey or txnID drops that key, since JSONObject.put with null removes the
     * mapping. value is URL-encoded as UTF-8, so "a b" becomes a+b; a null value throws inside the
     * try and yields "{}".
     */
    public static String buildEventJson(Context context, String key, String value, String merchantKey, String txnID) {

        try {
            JSONObject event = new JSONObject();
            event.put("txnid", txnID);
            event.put("merchant_key", merchantKey);
            event.put("event_key", key);
            event.put("event_value", URLEncoder.encode(value, "UTF-8"));
            event.put("package_name", context.getPackageName());
            event.put("ts", currentTimestamp());
            event.put("gpay_sdk_version", "1.0");

            // Version fields are added only when they are set and non-empty.
            if (!TextUtils.isEmpty(GPay.cb_version_name))
                event.put("cb_version_name", GPay.cb_version_name);

            if (!TextUtils.isEmpty(GPay.upi_sdk_version))
                event.put("upi_sdk_version", GPay.upi_sdk_version + "");

            event.put("application_version", getAppVersionName(context));

            return event.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "{}";

    }


    public static String currentTimestamp() {
        try {
            java.util.Date date = new java.util.Date(System.currentTimeMillis());
            // Uses the device's default time zone and locale, in the pattern year-month-day
            // hours:minutes:seconds.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String getAppVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string.
            e.printStackTrace();
        }
        return "";
    }

    public static String getScreenDensity(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Returns the density in dpi as text, such as 420, even though logDeviceInfo stores it
        // under resolution.
        return metrics.densityDpi + "";
    }

    /**
     * True only when the reply has an ibiboCodes object holding a upi object that holds the key
     * TEZ; malformed JSON or a non-object at either level gives false.
     */
    public static boolean hasTezUpi(String response) {
        try {
            Logger.log("GatewaySdk", "Json response " + response);
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("ibiboCodes")) {
                JSONObject ibiboCodeObject = jsonObject.getJSONObject("ibiboCodes");
                //Check for UPI obj
                if (ibiboCodeObject.has("upi")) {
                    JSONObject upiObject = ibiboCodeObject.getJSONObject("upi");
                    if (upiObject.has("TEZ".toUpperCase())) {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
        }
        return false;
    }



    public static boolean isGPayInstalled(Context context) {
        // Below API 19 this returns false; otherwise it asks the package manager for one fixed
        // package and treats not-found as absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                context.getPackageManager().getPackageInfo("com.google.android.apps.nbu.paisa.user", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    public static void showProgressDialog(Activity activity, View customDialogView) {

        // Reuses an existing dialog even if it was built for another activity; only
        // dismissProgressDialog clears it.
        if (progressDialog == null)
            progressDialog = new PayUProgressDialog(activity, customDialogView);

        progressDialog.setCancelable(false);

        if (customDialogView == null)
            progressDialog.setPayUDialogSettings(activity);

        progressDialog.show();

    }

    public static void dismissProgressDialog(Activity activity) {

        // activity must be non-null. The shared dialog is cleared even when dismiss is skipped.
        if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing())
            progressDialog.dismiss();

        progressDialog = null;

    }


    /**
     * A cleared activity reference throws inside the try and is caught, so nothing is logged.
     */
    public static void logDeviceInfo(String merchantKey, WeakReference<Activity> activityRef, String txnID) {

        JSONObject deviceInfo = new JSONObject();

        try {
            deviceInfo.put("txnid", txnID);
            deviceInfo.put("merchant_key", merchantKey);
            deviceInfo.put("os_version", Build.VERSION.SDK_INT + "");
            deviceInfo.put("resolution", getScreenDensity(activityRef.get()));
            deviceInfo.put("device_manufacturer", Build.MANUFACTURER);
            deviceInfo.put("device_model", Build.MODEL);

            if (!TextUtils.isEmpty(GPay.upi_sdk_version)) {
                deviceInfo.put("upi_sdk_version", GPay.upi_sdk_version);
            }

            deviceInfo.put("gpay_sdk_version", "1.0");

            if (!TextUtils.isEmpty(GPay.cb_version_name)) {
                deviceInfo.put("cb_version_name", GPay.cb_version_name);
            }

            deviceInfo.put("package_name", activityRef.get().getPackageName());

           // Device info goes to a cache with a different name from the one PaymentHandler uses
           // for transaction events.
           new PayUDeviceAnalytics(activityRef.get().getApplicationContext(), "cb_local_cache_device")
                    .log(deviceInfo.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This function load the configuration provided in the metadata tag to SdkConfig
     */
    public static void loadMetaDataConfig(Activity activity) {
        try {
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            // An app that declares no meta-data has a null metaData; an empty Bundle is used so the
            // defaults below apply.
            if (metaData == null) metaData = new Bundle();
            // Missing keys fall back to defaults: logging off and level 7.
            boolean loggingEnabled = metaData.getBoolean("payu_logging_enabled", false);
            // Logger prints only when the level is at most Log.VERBOSE, so the default of 7 keeps
            // it silent even when logging is enabled.
            int logsLevel = metaData.getInt("payu_logs_level", 7);
            // This runs before setLoggingEnabled below, so it follows whatever logging settings
            // SdkConfig already held.
            Logger.log("GatewaySdk", "Logging Enabledd " + loggingEnabled);
            // Fixed paths are appended to the base URL. For example, a post base of X gives
            // X/_payment, so a base given in meta-data should not end with a slash.
            String webServiceUrl = metaData.getString("payu_web_service_url", "https://info.gateway.example") + "/merchant/postservice.php?form=2";
            String postUrl = metaData.getString("payu_post_url", "https://secure.gateway.example") + "/_payment";
            SdkConfig.SINGLETON.setWebServiceUrl(webServiceUrl);
            SdkConfig.SINGLETON.setPostUrl(postUrl);
            SdkConfig.SINGLETON.setLoggingEnabled(loggingEnabled);
            SdkConfig.SINGLETON.setLogsLevel(logsLevel);

        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, SdkConfig keeps its previous values.
            Logger.log("GatewaySdk", "Exception metadata " + e.getMessage());
            e.printStackTrace();
        }

    }

}
