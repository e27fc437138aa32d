/*
 * Reads nested objects, arrays and strings from a JSONObject. Missing or JSON-null keys give null
 * instead of throwing, unless the flags ask for a stricter read.
 */
package com.valdano.intent.sdk.device;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * When createIfNotPresent is true, getJSONObject is called directly. It throws JSONException
     * for an absent key rather than creating one, and isNonNull is ignored.
     */
    public static JSONObject getJsonObject(JSONObject srcJson, String key, boolean createIfNotPresent, boolean isNonNull) throws JSONException {
        if (createIfNotPresent) {
            return srcJson.getJSONObject(key);
        }

        if (isNonNull && srcJson.isNull(key)) {
            throw new JSONException(String.format(Locale.US, "Value is null for key %s when key is specified as not null", key));
        }

        return !srcJson.isNull(key)
                ? srcJson.getJSONObject(key)
                : null;
    }

    public static JSONArray getJsonArray(JSONObject srcJson, String key) throws JSONException {
        return !srcJson.isNull(key)
                ? srcJson.getJSONArray(key)
                : null;
    }

    /**
     * getString turns non-string values such as numbers into their text.
     */
    public static String optString(JSONObject srcJson, String key) throws JSONException {
        return !srcJson.isNull(key)
                ? srcJson.getString(key)
                : null;
    }
}
