/*
 * Joins a caller-supplied id with a signature built from the device board, hardware and a serial
 * number read by reflection. Each signature part is Base64-encoded URL-safe with no padding or
 * wrapping, and the parts are joined with hyphens. If the serial cannot be read, fingerprint
 * creation throws IllegalStateException.
 */
package com.valdano.intent.sdk.device;

import android.os.Build;
import android.util.Base64;

/**
 * Builds a device fingerprint from a given id and the device's board, hardware and serial.
 */
public final class DeviceFingerprint {
    private static DeviceFingerprint instance;

    private DeviceFingerprint() {
    }

    private static String buildDeviceSignature() {

        String deviceSerial;
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            // The hidden SystemProperties.get method is invoked by reflection. Any failure there
            // is caught and turned into a null serial.
            deviceSerial = (String) systemProperties.getMethod("get", String.class).invoke(systemProperties, "ro.serialno");
            Logger.debug("BullsEye", "Successfully fetched serial from primary readonly source");
        } catch (Exception e) {
            Logger.debug("PhonePe", "Failed to fetch serial from primary readonly source");
            deviceSerial = null;
        }

        if (deviceSerial == null) {
            throw new IllegalStateException("No device id can be generated!");
        }

        return encodeField(Build.BOARD)
                + "-" + encodeField(Build.HARDWARE)
                + "-" + encodeField(deviceSerial);
    }

    /**
     * The id is prepended with no separator. A null id becomes the text "null" by Java string
     * concatenation.
     */
    public static String createFingerprint(String androidId) {
        if (instance == null) {
            instance = new DeviceFingerprint();
        }

        return androidId + buildDeviceSignature();
    }

    private static String encodeField(String field) {
        // Surrounding whitespace and any CR or LF characters are removed before encoding.
        return encodeString(field.trim().replaceAll("[\r\n]", ""));
    }

    private static String encodeString(String value) {
        // getBytes uses the platform default charset.
        byte[] bytes = value.getBytes();
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
