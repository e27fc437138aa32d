/*
 * init must run before getObjectFactory, which returns null until then. Calling init again
 * replaces the container, and with it every cached plugin, since the cache belongs to the
 * container instance.
 */
package com.valdano.intent.sdk.api;

import android.content.Context;

import com.valdano.intent.sdk.bridge.SdkConfig;
import com.valdano.intent.sdk.device.Logger;

/** The SDK's entry point: init makes the object container and starts the log. */
public final class PhonePe {
    private static SdkConfig objectFactory;

    public static void init(Context context) {
        objectFactory = new SdkConfig(context);
        Logger.initialize(context);
    }

    public static SdkConfig getObjectFactory() {
        return objectFactory;
    }
}
