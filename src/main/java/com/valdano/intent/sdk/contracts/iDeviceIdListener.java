/*
 * A single-method callback, so it can be written as a lambda, receiving the device id once it has
 * been made.
 */
package com.valdano.intent.sdk.contracts;

/** Told the device id once it is made. */
public interface iDeviceIdListener {
    void onDeviceIdAvailable(String deviceId);
}
