/*
 * Wraps another component: init clears the "data" slot, and setData stores the given component's
 * JSON object there.
 */
package com.valdano.intent.sdk.c;

import com.valdano.intent.sdk.bridge.SdkConfig;

public class ChildData<T extends ComponentBase> extends ComponentBase {

    public final void setData(T t) {
        put("data", t.jsonData);
    }

    @Override
    public void init(SdkConfig sdkConfig, SdkConfig.ConfigCallback configCallback) {
        super.init(sdkConfig, configCallback);
        put("data", null);
    }
}
