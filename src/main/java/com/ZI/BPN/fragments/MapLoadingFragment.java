/*
 * Map fragment that, once its activity is created, starts asynchronous loading of the task
 * fragment's map with the task fragment as callback.
 */
package com.ZI.BPN.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

class MapLoadingFragment extends SupportMapFragment {
    MapLoadingFragment(MobileWorkerTaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    final MobileWorkerTaskFragment fragment;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Calls getMapAsync on the task fragment's mapFragment field, not on this instance, after
        // the superclass setup completes.
        this.fragment.mapFragment.getMapAsync(this.fragment);
    }
}
