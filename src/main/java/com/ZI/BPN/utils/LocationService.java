/*
 * Reads the device's last known position once, at construction, from the network or GPS provider.
 * It stores the result in location, latitude and longitude. getLocation also registers this object
 * for periodic updates, but every update callback is empty, so the stored values are not
 * refreshed; stopUsingGps removes the registration. onBind returns null, so the class cannot be
 * bound.
 */
package com.ZI.BPN.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class LocationService extends Service implements LocationListener {

    boolean isGpsEnabled = false;

    boolean isNetworkEnabled = false;

    boolean canGetLocation = false;

    Location location;

    double latitude;
    double longitude;

    /**
     * The distance, in metres, a device must move before the provider reports again.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    /**
     * Milliseconds between updates: 1000 * 60 * 1 = 60000, one minute.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;
    protected LocationManager locationManager;

    private final Context context;

    public LocationService(Context context) {
        this.context = context;
        this.getLocation();
    }

    private Location getLocation() {
        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
            isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // canGetLocation becomes true when either provider is enabled, even if no position is
            // found afterwards.
            if (isGpsEnabled || isNetworkEnabled) {
                this.canGetLocation = true;

                // The network provider is tried first. The GPS block below runs only if this step
                // left location null.
                if (isNetworkEnabled) {
                    try{
                        // Without location permission this throws SecurityException, which the
                        // empty catch absorbs, leaving location unchanged.
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("Network", "Network");
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        }
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }catch(SecurityException e2){}
                }

                // With both providers on and a cached network fix, GPS is never registered.
                // Without a cached network fix, GPS updates are requested and GPS's own last fix
                // is used.
                if (isGpsEnabled) {
                    if (location == null) {
                        try{
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }catch(SecurityException e1){}
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return location;
    }

    /**
     * This does nothing when getLocation failed before locationManager was assigned.
     */
    public void stopUsingGps(){
        if(locationManager != null){
            locationManager.removeUpdates(LocationService.this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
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

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

}
