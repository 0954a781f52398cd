package com.ZI.BPN.safetyapp;

class MarkerClickListener implements com.google.android.gms.maps.c_2.c_3{

	final MapActivity activity;

	MarkerClickListener(MapActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Forwards the marker callback to MapActivity.showDetailsForMarker.
	 */
	@Override
	public void a(com.google.android.gms.maps.model.c_2 marker) {
		activity.showDetailsForMarker(marker);
	}

}
