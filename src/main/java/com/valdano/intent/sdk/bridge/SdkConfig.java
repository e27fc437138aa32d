/*
 * Every class passed to get or create is built reflectively through its no-argument constructor,
 * so it needs one. get consults this container's cache first, while create always builds afresh.
 * Settings travel one way, from a ConfigCallback map into BridgePlugin.init, and a plugin may pull
 * its dependencies back out of the container there, as data.SdkConfig does with its store.
 */
package com.valdano.intent.sdk.bridge;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.valdano.intent.sdk.api.PhonePe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's object container and factory: it makes each plugin and model, hands it the container
 * and a ConfigCallback through init, and keeps one instance of each plugin that allows caching.
 * api.PhonePe.init makes the one container with the app's Context. A model parcels its container
 * as a reference only: unparcelling gives the current container.
 */
public class SdkConfig implements Parcelable {
    /**
     * Static and shared by all containers: each constructor overwrites it, and only the
     * application context is kept, so no activity is held.
     */
    private static Context context;
    private final Map<Class<?>, Object> cache = new HashMap<>();

    public SdkConfig(Context context) {
        SdkConfig.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * A fresh mutable map on every call, so a caller can add headers without affecting anyone
     * else.
     */
    public static Map<String, String> defaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }

    /** The JSON object of the text, or an empty one when it is no JSON object. */
    public static JSONObject parseJsonObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return newJsonObject();
        }
    }

    public static JSONObject newJsonObject() {
        return new JSONObject();
    }

    public static JSONArray newJsonArray() {
        return new JSONArray();
    }

    public static <T> List<T> newList() {
        return new ArrayList<>();
    }

    /** The kept instance of a plugin that allows caching, else a new one. */
    public synchronized <T> T get(Class<T> type) {
        Object kept = cache.get(type);
        if (kept != null) return type.cast(kept);
        // A ConfigCallback gets a null config, because its own init ignores it and building a
        // second map for it would be pointless.
        T made = create(type, type == ConfigCallback.class ? null : new ConfigCallback());
        // Only a BridgePlugin that answers true is kept, and from then on the same object is
        // returned. HttpRequest answers false, so each get of it builds a new one, and non-plugins
        // are never kept.
        if (made instanceof BridgePlugin && ((BridgePlugin) made).isCachingAllowed()) cache.put(type, made);
        return made;
    }

    /**
     * The untyped form of get, with the same caching.
     */
    public Object getInstance(Class<?> type) {
        return get(type);
    }

    /**
     * Always a new instance, never cached, with an empty settings map.
     */
    public <T> T create(Class<T> type) {
        return create(type, new ConfigCallback());
    }

    /** A new instance, set up with this container and the given settings. */
    public <T> T create(Class<T> type, ConfigCallback config) {
        try {
            // Needs an accessible no-argument constructor. A private one, an abstract class or a
            // constructor that throws all surface as ReflectiveOperationException and are rethrown
            // unchecked below.
            T made = type.getDeclaredConstructor().newInstance();
            // init runs before the object is returned, so a caller never holds a plugin without
            // its container and settings.
            if (made instanceof BridgePlugin) ((BridgePlugin) made).init(this, config);
            return made;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + type.getName(), e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SdkConfig> CREATOR = new Creator<SdkConfig>() {
        @Override
        public SdkConfig createFromParcel(Parcel in) {
            // If PhonePe.init has not run in the receiving process, this returns null.
            return PhonePe.getObjectFactory();
        }

        @Override
        public SdkConfig[] newArray(int size) {
            return new SdkConfig[size];
        }
    };

    /** Named settings handed to a plugin's init. */
    public static class ConfigCallback extends HashMap<String, Object> implements BridgePlugin {

        @SuppressWarnings("unchecked")
        public <T> T get(String key, T defaultValue) {
            // containsKey is tested rather than null, so a key mapped to null returns null, not
            // the default. A wrong stored type surfaces at the caller: "isPost" stored as the
            // string "true" makes HttpRequest's assignment to a boolean throw ClassCastException.
            return containsKey(key) ? (T) get(key) : defaultValue;
        }

        @Override
        public void init(SdkConfig container, ConfigCallback config) {
        }

        @Override
        public boolean isCachingAllowed() {
            // Never cached, so every get of ConfigCallback yields an empty new map.
            return false;
        }
    }
}
