/*
 * Adds one prepared marker to the activity's map and keeps the returned Marker in nearbyMarkers,
 * so that the nearby-reports toggle can remove it later.
 */
package com.ZI.BPN.gps;

import com.ZI.BPN.utils.AppLog;
import com.google.android.gms.maps.model.MarkerOptions;

class AddMarkerRunnable implements Runnable
{
	final LoadReportMarkersRunnable loadReportMarkersRunnable;
	final MarkerOptions markerOptions;
	
	AddMarkerRunnable(LoadReportMarkersRunnable loadReportMarkersRunnable, MarkerOptions markerOptions)
	{
		this.loadReportMarkersRunnable = loadReportMarkersRunnable;
		this.markerOptions = markerOptions;
	}

	@Override
	public void run()
	{
		// Only the Marker returned by addMarker can be removed later, so it is stored; this
		// touches the map and so it arrives here through runOnUiThread.
		loadReportMarkersRunnable.activity.nearbyMarkers.add(loadReportMarkersRunnable.activity.googleMap.addMarker(markerOptions));
		AppLog.logError(AddMarkerRunnable.class, "=Test=Marker added===" + loadReportMarkersRunnable.activity.lastLatLng);
	}
}
