/*
 * Reads the "permissions" array from the component's JSON and returns it as a list of strings,
 * either as stored or with each entry prefixed by "android.permission.". Both methods start from a
 * fresh list supplied by SdkConfig. On a JSONException they log it and return whatever was
 * collected up to that point.
 */
package com.valdano.intent.sdk.c;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.valdano.intent.sdk.bridge.SdkConfig;
import com.valdano.intent.sdk.device.JsonUtils;
import com.valdano.intent.sdk.device.Logger;

public class PermissionData extends ComponentBase {

    public final List<String> getPermissions() {
        List<String> list = SdkConfig.newList();
        try {
            JSONArray permissionArray = JsonUtils.getJsonArray(jsonData,
                    "permissions");
            for (int i = 0; i < permissionArray.length(); i++) {
                list.add(permissionArray.get(i).toString());
            }
        } catch (JSONException e) {
            Logger.error("PermissionData", String.format("JSONException with msg = {%s} for the key {%s}", e.getMessage(), "permission"));
        }
        return list;
    }

    public final List<String> getPrefixedPermissions() {
        List list = SdkConfig.newList();
        try {
            JSONArray permissionArray = JsonUtils.getJsonArray(jsonData,
                    "permissions");
            for (int i = 0; i < permissionArray.length(); i++) {
                // For example, a stored "CAMERA" becomes "android.permission.CAMERA"; an entry
                // that already carries the prefix would get it twice.
                list.add("android.permission." + permissionArray.get(i).toString());
            }
        } catch (JSONException e) {
            Logger.error("PermissionData", String.format("JSONException with msg = {%s} for the key {%s}", e.getMessage(), "permission"));
        }
        return list;
    }
}
