/*
 * Forwards a click on a marker's info window to the fragment's onInfoWindowClick2, so the fragment
 * decides what the tap does.
 */
package com.ZI.BPN.fragments;

class MapMarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
    final CouncilMapFragment fragment;

    MapMarkerClickListener(CouncilMapFragment councilMapFragment) {
        this.fragment = councilMapFragment;
    }

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        this.fragment.onInfoWindowClick2(marker);
    }
}
