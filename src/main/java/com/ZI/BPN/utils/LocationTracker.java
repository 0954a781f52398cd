/*
 * Wraps LocationManager in one shared tracker that registers for updates from a single provider
 * and hands each new fix, together with the previous one, to a listener. getOrCreate builds the
 * instance on its first call; later calls only switch the static provider string and keep the
 * first context and interval. startListening registers for updates before storing the listener,
 * and stopLocationUpdates unregisters and drops it. Updates arrive on the main looper, and
 * onLocationChanged keeps the last fix and its wall-clock time as the previous values for the next
 * call.
 */
package com.ZI.BPN.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class LocationTracker implements LocationListener, LocationUpdateCallback {

    /**
     * Wall-clock time of the last fix; 0 until a fix arrives after startLocationUpdates.
     */
    public long lastFixTime;

    private Context context;
    /**
     * Static, so each construction overwrites it for the whole class; it defaults to one minute.
     */
    private static long minTimeMillis = 1 * 60 * 1000;
    private Location lastLocation;
    private static String provider;
    private UpdateListener listener;
    private LocationManager locationManager;
    private boolean requesting;

    public static enum Provider {
        NETWORK,
        GPS
    }

    private LocationTracker(Context context, Provider provider, long timeInSeconds) {
        this.context = context;
        // The argument is multiplied by 60 * 1000, so a value of 2 gives 120000 ms between
        // updates.
        minTimeMillis = timeInSeconds * 60 * 1000;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationTracker.provider = (provider == Provider.GPS ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
    }

    private static LocationTracker instance;

    /**
     * Returns null until getOrCreate has run.
     */
    public static LocationTracker getInstance() {
        return instance;
    }

    /**
     * A changed provider is used only by the next requestLocationUpdates call; an active
     * registration stays on its old provider.
     */
    public static LocationTracker getOrCreate(Context context, Provider provider, long timeInSeconds) {
        if (instance == null)
            instance = new LocationTracker(context, provider, timeInSeconds);
        else
            LocationTracker.provider = (provider == Provider.GPS ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
        return instance;
    }

    public static boolean hasLocationPermission(Context context) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * If updates are already running, startLocationUpdates returns early, so this call only
     * replaces the listener and keeps the stored previous fix.
     */
    public void startListening(UpdateListener listener) {
        startLocationUpdates();
        this.listener = listener;
    }

    public String getProvider() {
        return provider;
    }

    public boolean isRequesting() {
        return requesting;
    }

    /**
     * The requesting flag is set only once updates are registered, so later calls return early until
     * stopLocationUpdates.
     */
    public void startLocationUpdates() {
        if (requesting)
            return;

        // Without fine-location permission nothing is registered and requesting stays false, so a
        // later call can try again once permission is granted.
        if (hasLocationPermission(context)) {
            requesting = true;
            // Minimum distance of 2 metres between updates; callbacks run on the main thread.
            locationManager.requestLocationUpdates(provider, minTimeMillis, 2, this, Looper.getMainLooper());
        }


        // Reset after registering, so the first update after a start reports a null previous
        // location and a fix time of 0.
        this.lastLocation = null;
        this.lastFixTime = 0;
    }

    /**
     * Does nothing when not requesting; otherwise the listener is dropped, so startListening must
     * be called again to receive updates.
     */
    public void stopLocationUpdates() {
        if (requesting) {
            locationManager.removeUpdates(this);
            requesting = false;
            listener = null;
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        long now = System.currentTimeMillis();
        float accuracy = location.getAccuracy();

        AppLog.logError(LocationTracker.class, "onlocation chaned:" + accuracy);
        if (this.listener != null) {
            // The previous fix time and now are both wall-clock times.
            this.listener.onLocationUpdated(this.lastLocation, this.lastFixTime, location,
                    now);
        }

        // Stored after notifying, so the listener gets the earlier fix and the new one as a pair.
        this.lastLocation = location;
        this.lastFixTime = now;

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

}
