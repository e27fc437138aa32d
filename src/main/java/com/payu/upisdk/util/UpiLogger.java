/*
 * Writes every message at verbose level through android.util.Log.
 */
package com.payu.upisdk.util;

import android.util.Log;

/** The UPI SDK's log. */
public final class UpiLogger {

    public static void log(String tag, String message) {
        Log.v(tag, message);
    }
}
