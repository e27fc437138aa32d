package com.payu.socketverification.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Analytics events of the UPI status verification, as JSON. */
public final class AnalyticsEventBuilder {

    /** One event; "{}" when it cannot be built. */
    public static String build(Context context, String key, String value, String paymentId, String merchantKey) {
        try {
            JSONObject event = new JSONObject();
            event.put("txnid", paymentId);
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
}
