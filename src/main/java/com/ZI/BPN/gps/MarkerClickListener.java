/*
 * Marker click handler that returns false, so the map keeps its default behavior of centering on
 * the marker and opening its info window.
 */
package com.ZI.BPN.gps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerClickListener implements GoogleMap.OnMarkerClickListener
{
	final MCSMapActivity activity;
	
	MarkerClickListener(MCSMapActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker)
	{
		return false;
	}
}
