/*
 * Reports whether an activity holds a runtime permission and logs each result.
 */
package com.valdano.intent.sdk.bridge;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.valdano.intent.sdk.device.Logger;

public final class PermissionChecker {
    public static boolean isGranted(Activity activity, String permission) {
        // Any status other than PERMISSION_GRANTED, including denied, yields false.
        boolean result = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        Logger.debug("PermissionUtils", String.format("permission status {%s : %s}", permission, result));
        return result;
    }
}
