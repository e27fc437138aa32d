/*
 * Collects telephony details for the SDK: the SIM ICCIDs as a string, and nearby cell tower
 * readings wrapped in an ApiResponse. Both methods check runtime permissions first, using the
 * context inherited from AppInfo. They take a different platform route depending on the API level.
 * When a permission is missing, each returns a "PERMISSION_DENIED" marker instead of data, and
 * each swallows failures rather than throwing. getCellInfo builds its response through the
 * inherited config factory.
 */
package com.valdano.intent.sdk.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.NeighboringCellInfo;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.valdano.intent.sdk.data.ApiResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TelephonyInfo extends AppInfo {
    public LocationHelper handler;

    /**
     * Runtime grant check against the inherited context. A revoked permission reads as denied
     * here.
     */
    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    public final String getSimIccId() {
        // Possible results: null (no context, no active subscriptions, or an early exception),
        // "PERMISSION_DENIED", or one or more ICCIDs.
        String iccId = null;
        try {
            if (context != null) {
                if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                    // On API 22 and above, the ICCIDs of every active subscription are joined. For
                    // example, two SIMs "A" and "B" give "A,B". A null or empty list leaves the
                    // result null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        List<SubscriptionInfo> subscriptionInfoList = SubscriptionManager.from(context)
                                .getActiveSubscriptionInfoList();
                        if (subscriptionInfoList != null) {
                            boolean isFirst = true;
                            if (subscriptionInfoList.size() > 0) {
                                // Comma-separated ICCIDs of all active subscriptions
                                for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                                    if (isFirst) {
                                        isFirst = false;
                                        iccId = subscriptionInfo.getIccId();
                                    } else {
                                        iccId = iccId + "," + subscriptionInfo.getIccId();
                                    }
                                }
                            }
                        }
                    } else {
                        // Below API 22, only the single SIM serial that TelephonyManager reports
                        // is available.
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        iccId = tm.getSimSerialNumber();
                    }
                } else {
                    iccId = "PERMISSION_DENIED";
                }
            }
        } catch (Exception exception) {
        }
        // Any exception above is already swallowed at this point. The value logged at debug level
        // and returned is whatever was assigned when it happened, possibly null or a partial list.
        Logger.debug("PhonePe", "TEST FRAUD DETECTION ICCID " + iccId);
        return iccId;
    }

    @SuppressLint("MissingPermission")
    public final ApiResponse getCellInfo() {
        // The response comes from the inherited factory. It is filled as success with "values", or
        // as failure with an "errorCode".
        ApiResponse response = config.create(ApiResponse.class);
        // Either coarse or fine location is enough; only when both are missing is
        // PERMISSION_DENIED reported.
        if (!hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            response.setSuccess(false);
            response.put("errorCode", "PERMISSION_DENIED");
        } else {
            try {
                JSONArray values = new JSONArray();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                telephonyManager.getPhoneType();
                // Below API 17, the legacy neighbouring-cell list is read, giving cellId, lac and
                // rssi. If that list is null, the failure is caught below and reported as UNKNOWN.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    List<NeighboringCellInfo> list = telephonyManager.getNeighboringCellInfo();
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject innerJson = new JSONObject();
                        NeighboringCellInfo neighboringCellInfo = list.get(i);
                        innerJson.put("cellId", neighboringCellInfo.getCid());
                        innerJson.put("lac", neighboringCellInfo.getLac());
                        innerJson.put("rssi", neighboringCellInfo.getRssi());
                        values.put(innerJson);
                    }
                } else {
                    List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
                    // A null list from getAllCellInfo leaves values empty, and the call still
                    // succeeds with an empty array.
                    if (cellInfos != null) {
                        for (int i = 0; i < cellInfos.size(); i++) {
                            JSONObject innerJson = new JSONObject();
                            CellInfo info = cellInfos.get(i);
                            // Only GSM and LTE cells are recorded; any other CellInfo subtype is
                            // skipped.
                            if (info instanceof CellInfoGsm) {
                                CellSignalStrengthGsm cellSignalStrengthGsm = ((CellInfoGsm) info).getCellSignalStrength();
                                CellIdentityGsm cellIdentity = ((CellInfoGsm) info).getCellIdentity();
                                innerJson.put("cellId", cellIdentity.getCid());
                                innerJson.put("lac", cellIdentity.getLac());
                                innerJson.put("dbm", cellSignalStrengthGsm.getDbm());
                                innerJson.put("mnc", cellIdentity.getMnc());
                                innerJson.put("mcc", cellIdentity.getMcc());
                                values.put(innerJson);
                            } else if (info instanceof CellInfoLte) {
                                CellSignalStrengthLte cellSignalStrengthLte = ((CellInfoLte) info).getCellSignalStrength();
                                CellIdentityLte cellIdentity = ((CellInfoLte) info).getCellIdentity();
                                // LTE entries carry "tac" where GSM entries carry "lac", so
                                // readers must check which key is present.
                                innerJson.put("cellId", cellIdentity.getCi());
                                innerJson.put("tac", cellIdentity.getTac());
                                innerJson.put("dbm", cellSignalStrengthLte.getDbm());
                                innerJson.put("mnc", cellIdentity.getMnc());
                                innerJson.put("mcc", cellIdentity.getMcc());
                                values.put(innerJson);
                            }
                        }
                    }
                }
                // Success is set even when no cells were recorded.
                response.setSuccess(true);
                response.put("values", values);
            }catch (Exception e){
                // Any exception while querying or building the JSON discards the partial values
                // and reports UNKNOWN.
                response.setSuccess(false);
                response.put("errorCode", "UNKNOWN");
            }

        }
        return response;
    }
}
