/*
 * Supplies fixed package names, message and script format strings and a lazily built URI through
 * static getters, and gives each instance its own thread pool. As a bridge plugin it does nothing
 * on init and reports that its instances may be cached.
 */
package com.valdano.intent.sdk.device;

import android.net.Uri;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.valdano.intent.sdk.bridge.BridgePlugin;
import com.valdano.intent.sdk.bridge.SdkConfig;
import com.valdano.intent.sdk.bridge.SdkConfig.ConfigCallback;

/**
 * Holds constant values used by the SDK.
 */
public class AppConstants implements BridgePlugin {
    /**
     * The URI is parsed once, when this holder interface is first initialized on the first
     * getUpiUri call, and the same object is returned afterwards.
     */
    private interface UpiUriHolder {
        Uri uri = Uri.parse(String.format("%s://%s", "upi", "pay"));
    }

    /**
     * Core size equals the processor count and the maximum is twice that, so with 4 processors
     * there are 4 core threads, up to 100 queued tasks, then up to 8 threads. Extra threads start
     * only after the queue is full and stop after 100 idle seconds.
     */
    public final Executor executor = new ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors(),
            Runtime.getRuntime().availableProcessors() * 2,
            100, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(100));

    public static String getPhonePePackage() {
        return "com.valdano.app";
    }

    /**
     * True gives one %s placeholder. False gives two, the second naming the redirect target, so
     * callers must pass matching arguments.
     */
    public static String getErrorMessageFormat(boolean errorOnly) {
        return errorOnly ? "%s\nPlease try again." : "%s\nPlease try again.\n\nRedirecting back to %s.";
    }

    public static String getPreprodPackage() {
        return "com.valdano.app.preprod";
    }

    public static String getInternalPreprodPackage() {
        return "com.valdano.app.preprod.internal";
    }

    public static String getDebugPackage() {
        return "com.valdano.app.debug";
    }

    public static String getCacheName() {
        return "phonepesdkcache";
    }

    public static String getBridgeName() {
        return "application";
    }

    /**
     * The first %s is the function name. The other four are passed as single-quoted string
     * arguments.
     */
    public static String getJavascriptCallFormat() {
        return "javascript:%s('%s'  , '%s' , '%s' , '%s')";
    }

    public static Uri getUpiUri() {
        return UpiUriHolder.uri;
    }

    @Override
    public void init(SdkConfig obj, ConfigCallback callback) {
    }

    @Override
    public boolean isCachingAllowed() {
        return true;
    }
}
