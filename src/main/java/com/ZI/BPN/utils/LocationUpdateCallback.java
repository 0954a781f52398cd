/*
 * Holds the listener type that receives the previous and current fixes with their times.
 */
package com.ZI.BPN.utils;

import android.location.Location;

public interface LocationUpdateCallback {
    public interface UpdateListener {
        void onLocationUpdated(Location location, long fix_time, Location cur_loc, long cur_time);
    }
}
