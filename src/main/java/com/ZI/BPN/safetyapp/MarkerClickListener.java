/*
 * Forwards a tap on a marker's info window to MapActivity.showDetailsForMarker, passing the tapped
 * marker.
 */
package com.ZI.BPN.safetyapp;

class MarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener{

	final MapActivity activity;

	MarkerClickListener(MapActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
		activity.showDetailsForMarker(marker);
	}

}
