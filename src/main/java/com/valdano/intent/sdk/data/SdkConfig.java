/*
 * The key names and level constants are public so that other code reads and writes the same
 * preference entries. The level constants are android.util.Log's own priorities, so they can be
 * compared directly with Log levels.
 */
package com.valdano.intent.sdk.data;

import android.util.Log;

import com.valdano.intent.sdk.bridge.BasePreferences;
import com.valdano.intent.sdk.bridge.BridgePlugin;
import com.valdano.intent.sdk.bridge.SdkPreferences;

/** The SDK's log settings, read from the SDK's preferences (store). */
public class SdkConfig implements BridgePlugin {
    public static final String KEY_LOGGING_ENABLED = "loggingEnabled";
    public static final String KEY_LOG_LEVEL = "logLevel";
    public static final String KEY_SOURCE_LOG_LEVEL = "sourceLogLevel";
    public static final String KEY_SOURCE_LOGGING_ENABLED = "sourceLoggingEnabled";
    public static final int LOG_LEVEL_DEBUG = Log.DEBUG;
    public static final int LOG_LEVEL_INFO = Log.INFO;
    public static final int LOG_LEVEL_WARN = Log.WARN;
    public static final int LOG_LEVEL_ERROR = Log.ERROR;

    public BasePreferences store;

    public boolean isSourceLoggingEnabled() {
        // Source logging is off when the key was never written.
        return store.getBoolean(KEY_SOURCE_LOGGING_ENABLED, false);
    }

    @Override
    public void init(com.valdano.intent.sdk.bridge.SdkConfig container, com.valdano.intent.sdk.bridge.SdkConfig.ConfigCallback config) {
        // store is filled only here, so the object must come from the container (get or create)
        // before isSourceLoggingEnabled is used. Because it is never cached, each get repeats this
        // lookup of SdkPreferences.
        store = container.get(SdkPreferences.class);
    }

    @Override
    public boolean isCachingAllowed() {
        return false;
    }
}
