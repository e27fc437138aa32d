/*
 * Event component stamped with eventTime at init, whose putData writes into a nested "data" object
 * and returns this for chaining.
 */
package com.valdano.intent.sdk.c;

import org.json.JSONObject;

import com.valdano.intent.sdk.bridge.SdkConfig;

public class EventData extends ComponentBase {

    public final <T> EventData putData(String key, T value) {
        putInto((JSONObject) get("data"), objectFactory, key, value);
        return this;
    }

    @Override
    public void init(SdkConfig sdkConfig, SdkConfig.ConfigCallback configCallback) {
        super.init(sdkConfig, configCallback);
        // Must precede the putData call below, which reads "data" back to write into it.
        put("data", SdkConfig.newJsonObject());
        put("eventTime", System.currentTimeMillis());
        putData("intentSupported", "true");
    }
}
