package com.valdano.intent.sdk.device;

/**
 * Holds the launch options of the SDK.
 */
public final class LaunchMode {

    /**
     * Only the constant names are given here; their meaning lives with the code that reads them.
     */
    public enum Option {
        WEB,

        INTENT,

        OPEN_INTENT,

        OPEN_INTENT_WEB
    }
}
