/*
 * Bridge plugin that keeps the container and the bridge callback from its config, logs its setup
 * and opts out of caching.
 */
package com.valdano.intent.sdk.bridge;

import com.valdano.intent.sdk.contracts.BridgeCallback;
import com.valdano.intent.sdk.device.Logger;

public class EventLogger implements BridgePlugin {
    public BridgeCallback bridgeCallback;
    public SdkConfig bridge;
    public String tag = "eventBridge";

    public EventLogger() {
    }

    @Override
    public void init(SdkConfig container,
                     SdkConfig.ConfigCallback config) {
        Logger.debug("EventLoggerJS", "initializing EventLoggerJS ..");
        this.bridge = container;
        // Takes the "bridgeCallback" entry, with null as the default when the config has none.
        this.bridgeCallback = config.get("bridgeCallback", null);
        Logger.debug("EventLoggerJS", String.format("initialization completed bridgeCallback = {%s} is set", this.bridgeCallback));
    }


    @Override
    public boolean isCachingAllowed() {

        return false;
    }
}
