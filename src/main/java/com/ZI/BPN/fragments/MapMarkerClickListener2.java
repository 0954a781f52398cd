package com.ZI.BPN.fragments;

/**
 * Forwards the marker passed to a(...) to moveToNewLocation.
 */
class MapMarkerClickListener2 implements com.google.android.gms.maps.c_2.c_3 {

	final CouncilMapFragment2 mapFragment;
	MapMarkerClickListener2(CouncilMapFragment2 fragment) {
		this.mapFragment = fragment;
	}

	@Override
	public void a(com.google.android.gms.maps.model.c_2 marker) {
		mapFragment.moveToNewLocation(marker);
	
	}

}
