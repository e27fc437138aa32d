package com.valdano.intent.sdk.bridge;

public class SdkPreferences extends BasePreferences {
    // Name of the shared preferences file
    @Override
    protected final String getPrefsName() {
        return "041f5b3b-3c24-4c58-91f5-e86e66514541";
    }
}
