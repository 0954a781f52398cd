package com.ZI.BPN.fragments;

/**
 * Passes the marker given to this callback straight to the owning CouncilMapFragment.
 */
class MapMarkerClickListener implements com.google.android.gms.maps.c_2.c_3 {
    final CouncilMapFragment fragment;

    MapMarkerClickListener(CouncilMapFragment councilMapFragment) {
        this.fragment = councilMapFragment;
    }

    @Override
    public void a(com.google.android.gms.maps.model.c_2 marker) {
        CouncilMapFragment.access$2700(this.fragment, marker);
    }
}
