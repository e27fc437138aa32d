package com.payu.upisdk.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Helpers of the UPI payment options: analytics events and reading the PayU post data. */
public class PaymentUtils {

    /** One analytics event as JSON; "{}" when it cannot be built. */
    public String buildTransactionEvent(Context context, String key, String value, String merchantKey, String txnId) {
        try {
            JSONObject event = new JSONObject();
            event.put("txnid", txnId);
            event.put("merchant_key", merchantKey);
            event.put("event_key", key);
            event.put("event_value", value);
            event.put("package_name", context.getPackageName());
            event.put("ts", System.currentTimeMillis());
            return event.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** The value of a field of post data such as "key=K&txnid=T" (name matched ignoring case), or null. */
    public String getPostDataValue(String postData, String key) {
        if (postData == null) return null;
        for (String pair : postData.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equalsIgnoreCase(key)) return pair.substring(eq + 1);
        }
        return null;
    }

    /** Whether the class is in the app (a payment option's library may be left out). */
    public static boolean checkClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            UpiLogger.log("PayU", "Class not available " + className);
            return false;
        }
    }
}
