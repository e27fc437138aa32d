package com.valdano.intent.sdk.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.valdano.intent.sdk.bridge.BridgePlugin;
import com.valdano.intent.sdk.bridge.SdkConfig;
import com.valdano.intent.sdk.bridge.SdkConfig.ConfigCallback;

/**
 * This class provides utility APIs to get application specific information.
 */
public class AppInfo implements BridgePlugin {

    public DeviceIdGenerator deviceIdGenerator;

    public Context context;

    public SdkConfig config;

    /**
     * Method to get os version
     *
     * @return - String
     */
    public static String getOsVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Method to get Device model
     *
     * @return - String
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Method to get Device Manufacturer
     *
     * @return - String
     */
    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Ids over 35 characters lose dashes and are upper-cased before cutting to 35; shorter ids
     * keep their case and dashes. A 36-character UUID becomes 32 hex characters.
     */
    public static String normalizeId(String id) {
        if (id == null) return null;

        if (id.length() > 35) {
            id = id.replaceAll("-", "").toUpperCase();
        }

        return id.substring(0, Math.min(35, id.length()));
    }

    /**
     * Method to get appVersion
     *
     * @return - String
     */
    public String getAppVersion() {
        PackageInfo pInfo;
        // Stays "unknown" only if the package lookup fails; versionName itself may still be null.
        String appVersion = "unknown";
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // Do Nothing
        }
        return appVersion;
    }

    /**
     * Method to get packageName
     *
     * @return - String
     */
    public String getPackageName() {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Do Nothing
        }
        return pInfo == null ? null : pInfo.packageName;
    }

    /**
     * Method to extract app id from meta data
     *
     * @return - String
     */
    public String getAppId() {
        // Empty when the metadata or lookup is missing; null when metadata exists without the key.
        String appIdGenerated = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null) {
                appIdGenerated = ai.metaData.getString("com.valdano.android.sdk.AppId");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // Do Nothing
        }
        return appIdGenerated;
    }

    @Override
    public void init(SdkConfig obj, ConfigCallback callback) {
        // Context comes from SdkConfig's static accessor, not from obj; the other methods throw
        // NullPointerException if init has not run.
        context = SdkConfig.getContext();
        // deviceIdGenerator and config are kept here but not read by any method in this class.
        deviceIdGenerator = obj.get(DeviceIdGenerator.class);
        config = obj;
    }

    @Override
    public boolean isCachingAllowed() {
        return true;
    }
}
