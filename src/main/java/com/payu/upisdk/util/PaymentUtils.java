/*
 * Stateless helpers apart from checkClassAvailable, which is static; the field lookup parses the
 * whole post string on every call.
 */
package com.payu.upisdk.util;

import android.content.Context;

import com.payu.gpay.util.GPayUtils;

/** Helpers of the UPI payment options: analytics events and reading the PayU post data. */
public class PaymentUtils {

    /** One analytics event as JSON, as GPayUtils.buildEventJson makes it; "{}" when it cannot be built. */
    public String buildTransactionEvent(Context context, String key, String value, String merchantKey, String txnId) {
        // Here the argument order matches buildEventJson's own, merchantKey before txnId.
        return GPayUtils.buildEventJson(context, key, value, merchantKey, txnId);
    }

    /** The value of a field of post data such as "key=K&txnid=T" (name matched ignoring case), or null. */
    public String getPostDataValue(String postData, String key) {
        if (postData == null) return null;
        // Only the first '=' splits name from value, so "a=b=c" gives "b=c" for "a". A pair with
        // no '=', or one starting with it, is skipped, and the first matching field wins. Values
        // come back as written, with no URL decoding.
        for (String pair : postData.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equalsIgnoreCase(key)) return pair.substring(eq + 1);
        }
        return null;
    }

    /** Whether the class is in the app (a payment option's library may be left out). */
    public static boolean checkClassAvailable(String className) {
        try {
            // Class.forName also initialises the class when it is found; only
            // ClassNotFoundException is turned into false.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            UpiLogger.log("PayU", "Class not available " + className);
            return false;
        }
    }
}
