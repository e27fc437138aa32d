package com.valdano.app;

import android.os.IBinder;

import com.valdano.merchantbridge.MerchantBridge;

/**
 * STAND-IN of the Valdano payment app's MerchantBridge service (the app is not rebuilt): it answers
 * each request, as JSON, that nothing was paid, unless a test sets {@link #paid}.
 */
public class ValdanoAppBridge extends MerchantBridge.Stub {
    /** What the payment app answers; only a test sets it. */
    public static boolean paid;

    @Override
    public String sendRequest(String key, String mid, String chargingInformation) {
        return "{\"key\":\"" + key + "\",\"mid\":\"" + mid + "\",\"status\":\"" + (paid ? "PAID" : "NOT_PAID") + "\"}";
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
