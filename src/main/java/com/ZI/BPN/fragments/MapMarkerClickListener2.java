package com.ZI.BPN.fragments;

/**
 * Forwards the marker passed to a(...) to moveToNewLocation.
 */
class MapMarkerClickListener2 implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {

	final CouncilMapFragment2 mapFragment;
	MapMarkerClickListener2(CouncilMapFragment2 fragment) {
		this.mapFragment = fragment;
	}

	@Override
	public void a(com.google.android.gms.maps.model.Marker marker) {
		mapFragment.moveToNewLocation(marker);
	
	}

}
