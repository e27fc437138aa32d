/*
 * Returns the device's last known coordinates in a GeoLocation taken from the SdkConfig passed to
 * init, so init must run first. Providers are tried in a fixed order. As a last resort this object
 * is registered for updates on the main looper, and those updates later replace the stored
 * location. Returns null when nothing is found or location permission is denied.
 */
package com.valdano.intent.sdk.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.valdano.intent.sdk.bridge.BridgePlugin;
import com.valdano.intent.sdk.bridge.SdkConfig;
import com.valdano.intent.sdk.bridge.SdkConfig.ConfigCallback;
import com.valdano.intent.sdk.c.GeoLocation;

/**
 * This class provides utility APIs to get device location.
 */
public final class LocationHelper implements LocationListener, BridgePlugin {

    /**
     * Kept across calls. If GPS is disabled, a value from an earlier call or update skips every
     * later lookup.
     */
    private Location lastLocation;
    private SdkConfig config;

    @SuppressLint("MissingPermission")
    public final GeoLocation getLocation(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            // When GPS is enabled, its result overwrites any stored location, even with null.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            if (lastLocation == null && locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }

            if (lastLocation == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (lastLocation == null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // minTime 259200000 ms is 72 hours and minDistance 50000 m is 50 km. The reread
                // right after may still be null, and updates arrive later through
                // onLocationChanged.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 259200000, 50000, this, Looper.getMainLooper());
                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            if (lastLocation == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 259200000, 50000, this, Looper.getMainLooper());
                lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (lastLocation != null) {
                // Only latitude and longitude are copied onto the object returned by the config.
                GeoLocation geoLocation = config.get(GeoLocation.class);
                geoLocation.setLatitude(lastLocation.getLatitude());
                geoLocation.setLongitude(lastLocation.getLongitude());
                return geoLocation;
            }
        } catch (SecurityException e) {
            Logger.errorWithException("LocationProvider", e.getMessage(), e);
        }

        return null;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Called on the main looper and stored for the next getLocation call, where an enabled GPS
        // provider overwrites it.
        lastLocation = location;
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void init(SdkConfig obj, ConfigCallback callback) {
        config = obj;
    }

    @Override
    public final boolean isCachingAllowed() {
        return true;
    }
}
