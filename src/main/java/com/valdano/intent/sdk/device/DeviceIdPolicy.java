/*
 * Probes the class path on every call. Class.forName also loads and initialises the class when it
 * is present.
 */
package com.valdano.intent.sdk.device;

/** How the device id is made: the legacy way (from ANDROID_ID) when the app lacks the advertising-id client. */
final class DeviceIdPolicy {

    static boolean isLegacyMode() {
        try {
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            return false;
        } catch (ClassNotFoundException e) {
            // The class is absent, so the legacy ANDROID_ID path applies.
            return true;
        }
    }
}
