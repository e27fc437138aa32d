/*
 * Subclasses supply the backing JSONObject and the container. put and get are final and go
 * straight to that object, and init does nothing, so a model's state is only what is stored in its
 * JSON.
 */
package com.valdano.intent.sdk.c;

import android.util.Log;

import com.valdano.intent.sdk.bridge.BridgePlugin;
import com.valdano.intent.sdk.bridge.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/** Base of the JSON-backed models that the SDK's container (bridge.SdkConfig) makes. */
public abstract class BaseModel implements BridgePlugin {

    @Override
    public void init(SdkConfig sdkConfig, SdkConfig.ConfigCallback configCallback) {
    }

    protected abstract JSONObject getJsonData();

    protected abstract SdkConfig getObjectFactory();

    /** Stores a value; null removes the key. */
    public final <T> void put(String key, T value) {
        // put always goes through putInto, so an override of putInto changes how every put stores.
        putInto(getJsonData(), getObjectFactory(), key, value);
    }

    public final Object get(String key) {
        // opt returns null for an absent key rather than throwing.
        return getJsonData().opt(key);
    }

    protected final <T> void putInto(JSONObject json, SdkConfig objectFactory, String key, T value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Log.e("BaseModel", "cannot store " + key + ": " + e.getMessage());
        }
    }

    @Override
    public boolean isCachingAllowed() {
        // Models are never cached, so each get of a model class through the container makes a new
        // one.
        return false;
    }
}
