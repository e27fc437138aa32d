/*
 * Contract every bridge plugin meets: setup from a container and config, plus a caching flag.
 */
package com.valdano.intent.sdk.bridge;

public interface BridgePlugin {
    void init(SdkConfig container,
              SdkConfig.ConfigCallback config);

    boolean isCachingAllowed();
}
