/*
 * Keeps one app's record in the inherited JSON map and ties it to the SDK preferences store
 * obtained through objectFactory. One fixed preferences key holds the package marked as last
 * active: persistPackageName writes it, and isLastUsedPackage and putAppUsage compare against it.
 * A second entry, keyed by the package name itself, holds the class that createLaunchIntent
 * targets.
 */
package com.valdano.intent.sdk.c;

import android.content.Intent;

import com.valdano.intent.sdk.bridge.BasePreferences;
import com.valdano.intent.sdk.bridge.SdkPreferences;

public class AppData extends ComponentBase {

    public final void putAppUsage(final String packageName) {
        put("packageName", packageName);
        // lastUsed is true only when the package stored under the fixed key equals the package
        // just recorded.
        boolean isLastActivePackage = ((BasePreferences) objectFactory.getInstance(SdkPreferences.class))
                .getString("f2aa8191-1945-4b84-a511-6bdae6556280", "").equals
                        (packageName);

        put("lastUsed", isLastActivePackage);

    }

    // Stores a value under this app's package name; read back as the launch class name
    public final void savePackageName(final String cacheValue) {
        ((BasePreferences) objectFactory.getInstance(SdkPreferences.class))
                .putString(getPackageName(), cacheValue);
    }

    public final boolean isLastUsedPackage() {
        return ((BasePreferences) objectFactory.getInstance(SdkPreferences.class))
                .getString("f2aa8191-1945-4b84-a511-6bdae6556280",
                        "").equals(getPackageName());
    }

    public final void persistPackageName() {
        ((BasePreferences) objectFactory.getInstance(SdkPreferences.class))
                .putString("f2aa8191-1945-4b84-a511-6bdae6556280", getPackageName());
    }

    public final String getAppName() {
        return (String) get("appName");
    }

    public final String getPackageName() {
        return (String) get("packageName");
    }

    public final Intent createLaunchIntent() {
        Intent intent = new Intent();
        // The class name comes from the entry that savePackageName wrote under this package name,
        // with null as the default when nothing was saved.
        intent.setClassName(getPackageName(), ((BasePreferences) objectFactory.getInstance(SdkPreferences.class))
                .getString(getPackageName(), null));
        return intent;
    }
}
