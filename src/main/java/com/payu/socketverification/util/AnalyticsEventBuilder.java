/*
 * A thin adapter over GPayUtils.buildEventJson, adding nothing but a different parameter order.
 */
package com.payu.socketverification.util;

import android.content.Context;

import com.payu.gpay.util.GPayUtils;

/** Analytics events of the UPI status verification, as JSON. */
public final class AnalyticsEventBuilder {

    /** One event, as GPayUtils.buildEventJson makes it; "{}" when it cannot be built. */
    public static String build(Context context, String key, String value, String paymentId, String merchantKey) {
        // buildEventJson takes merchantKey before paymentId, the reverse of this method's
        // parameter order, so the two are swapped here on purpose.
        return GPayUtils.buildEventJson(context, key, value, merchantKey, paymentId);
    }
}
