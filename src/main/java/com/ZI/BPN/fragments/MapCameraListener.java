/*
 * Map camera listener that enables the fragment's my-location button through its uiSettings each
 * time the camera position changes.
 */
package com.ZI.BPN.fragments;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class MapCameraListener implements GoogleMap.OnCameraChangeListener {

    final MobileWorkerTaskFragment fragment;

    MapCameraListener(MobileWorkerTaskFragment mobileworkertaskfragment) {
        fragment = mobileworkertaskfragment;
    }

    @Override
    public void onCameraChange(CameraPosition cameraposition) {
        fragment.uiSettings.setMyLocationButtonEnabled(true);
    }
}
