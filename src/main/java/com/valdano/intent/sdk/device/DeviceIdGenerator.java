/*
 * Produces a device id and hands it to a listener. In legacy mode it fingerprints the Android
 * settings id synchronously. Otherwise it fetches the advertising id through an AsyncTask on a
 * private pool and fingerprints it, or the Android id when none is available. The result goes into
 * a static cache shared by all instances, and the listener is called on the main thread.
 */
package com.valdano.intent.sdk.device;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.valdano.intent.sdk.contracts.iDeviceIdListener;
import com.valdano.intent.sdk.bridge.BridgePlugin;
import com.valdano.intent.sdk.bridge.SdkConfig;
import com.valdano.intent.sdk.bridge.SdkConfig.ConfigCallback;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DeviceIdGenerator implements BridgePlugin {
    /**
     * One core thread, up to 100 threads and a queue of 10, so tasks beyond that while all threads
     * are busy are rejected.
     */
    private final Executor executor = new ThreadPoolExecutor(1, 100, 1000, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(10));

    /**
     * Volatile, so a value written in onPostExecute is visible to calls that read it outside the
     * lock.
     */
    static volatile String cachedDeviceId = null;

    public final void requestDeviceId(final Context context, final iDeviceIdListener listener) {

        if (DeviceIdPolicy.isLegacyMode()) {
            final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            final String deviceId = DeviceFingerprint.createFingerprint(androidId);

            Logger.debug("DeviceIdGenerator", " Device Finger Print via earlier mechanism as " + deviceId);
            if (listener != null) {
                listener.onDeviceIdAvailable(deviceId);
            }
            return;
        }

        // With a cached id the listener is called at once, and the block below starts no task, so
        // it gets exactly one call.
        if (cachedDeviceId != null && listener != null) {
            listener.onDeviceIdAvailable(cachedDeviceId);
        }

        // The cache is filled only when a task finishes. Calls made while a fetch is still pending
        // each start their own task, and each listener is called when its own task ends.
        synchronized (DeviceIdGenerator.class) {
            if (cachedDeviceId == null) {
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... voids) {
                        // Runs on a pool thread, because AdvertisingIdClient must not be called on
                        // the main thread.
                        return fetchAdvertisingId(context);
                    }

                    @Override
                    protected void onPostExecute(String advertId) {
                        // onPostExecute runs on the main thread, so the fallback settings lookup
                        // and the listener call happen there.
                        super.onPostExecute(advertId);

                        // Prefer the advertising id, fall back to the android id
                        if (advertId != null) {
                            cachedDeviceId = DeviceFingerprint.createFingerprint(advertId);
                            Logger.debug("PhonePe", " Device Finger Print via new mechanism as " + cachedDeviceId);
                        } else {
                            final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                            cachedDeviceId = DeviceFingerprint.createFingerprint(androidId);
                            Logger.debug("PhonePe", " Device Finger Print via old mechanism as ad Id was not available:" + cachedDeviceId);
                        }

                        if (listener != null) {
                            listener.onDeviceIdAvailable(cachedDeviceId);
                        }
                    }
                }.executeOnExecutor(executor);
            }
        }
    }

    /**
     * Returns null when the info is null or any exception occurs, and the caller then falls back
     * to the Android id.
     */
    static String fetchAdvertisingId(Context context) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return (adInfo != null) ? adInfo.getId() : null;
        } catch (Exception ex) {
            Logger.errorWithException("DeviceIdGenerator", String.format("Exception caught while getting AdId, exception message = {%s}", ex.getMessage()), ex);
            return null;
        }
    }

    @Override
    public void init(SdkConfig obj, ConfigCallback callback) {

    }

    @Override
    public boolean isCachingAllowed() {
        return true;
    }
}
