/*
 * Writes every message at verbose level through android.util.Log, with no filtering.
 */
package com.payu.socketverification.util;

import android.util.Log;

/** The UPI status verification's log. */
public final class VerificationLogger {

    public static void log(String tag, String message) {
        Log.v(tag, message);
    }
}
