/*
 * Batch component whose init records the current SDK time and sets up an empty "events" JSON array
 * to collect events.
 */
package com.valdano.intent.sdk.c;

import com.valdano.intent.sdk.bridge.SdkConfig;

public class SdkEventData extends ComponentBase {

    @Override
    public void init(SdkConfig sdkConfig, SdkConfig.ConfigCallback configCallback) {
        super.init(sdkConfig, configCallback);
        put("currentSdkTime", System.currentTimeMillis());
        put("events", SdkConfig.newJsonArray());
    }
}
