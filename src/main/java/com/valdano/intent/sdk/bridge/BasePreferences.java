/*
 * Base for plugins that store values in a private SharedPreferences file whose name each subclass
 * supplies through getPrefsName. Every accessor reopens that file through the static context from
 * SdkConfig, not through the container passed to init.
 */
package com.valdano.intent.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BasePreferences implements BridgePlugin {
    /**
     * Called on every access, so it must return the same name each time to keep reading and
     * writing one file.
     */
    protected abstract String getPrefsName();

    protected BasePreferences() {
    }

    @Override
    public void init(SdkConfig container,
                     SdkConfig.ConfigCallback config) {
        // Only the container is kept; the config callback is not used by preference plugins.
        this.container = container;
    }

    public final SharedPreferences getPreferences() {
        Context application = SdkConfig.getContext();
        String prefsName = getPrefsName();
        return application.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private SdkConfig container;

    /**
     * The put methods use apply, which updates memory at once and saves to disk in the background
     * without reporting failure.
     */
    public final void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public final void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public final boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public final boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public final int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public final String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * Unlike the put methods, clearing uses commit, which writes synchronously on the calling
     * thread.
     */
    public final void clear() {
        getPreferences().edit().clear().commit();
    }

    public final void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Preference plugins allow caching by default; subclasses may override this.
     */
    @Override
    public boolean isCachingAllowed() {
        return true;
    }
}
