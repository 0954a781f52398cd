package com.ZI.BPN.fragments;

/**
 * Forwards the marker passed to onInfoWindowClick to the fragment's info-window handler.
 */
class MapMarkerClickListener2 implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {

	final CouncilMapFragment2 mapFragment;
	MapMarkerClickListener2(CouncilMapFragment2 fragment) {
		this.mapFragment = fragment;
	}

	@Override
	public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
		CouncilMapFragment2.handleInfoWindowClick(mapFragment, marker);
	
	}

}
