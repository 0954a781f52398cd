/*
 * Map fragment that asks for the map asynchronously once its activity is created, and hands the
 * map to the callback given at construction.
 */
package com.ZI.BPN.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

public class MapSupportFragment extends SupportMapFragment {

    OnMapReadyCallback mapReadyCallback;

    public MapSupportFragment(OnMapReadyCallback mapReadyCallback) {
        this.mapReadyCallback = mapReadyCallback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on the main thread, as getMapAsync requires, and the callback fires when the map is
        // ready.
        getMapAsync(mapReadyCallback);
    }
}
