package com.ZI.BPN.safetyapp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ZI.BPN.utils.AppLog;
import com.zi.KanhaMedicalCentre.R;

class MarkerInfoWindowAdapter implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {

	final MapActivity activity;

	MarkerInfoWindowAdapter(MapActivity activity){
		this.activity = activity;
	}


	/**
	 * Builds a new view on every call. The marker's title is split on ":", e.g. "Clinic:Main
	 * Road" gives note "Clinic" and address "Main Road". Parts after the second are ignored, and
	 * text without a colon leaves both views unset.
	 */
	@Override
	public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.marker_infowindow_layout,
				null);
		TextView note = (TextView) view.findViewById(R.id.note);
		TextView address = (TextView) view.findViewById(R.id.address);
		marker.getSnippet();
		String title = null;
		if (marker.getTitle() != null) {
			title = marker.getTitle();
			AppLog.logError(MarkerInfoWindowAdapter.class,"Marker Title:"+title);
			if (marker.getTitle().contains(":")) {
				String[] val = marker.getTitle().split(":");
				if (val[0] != null)
					note.setText(val[0]);

				if (val.length > 1) {
					if (val[1] != null)
						address.setText(val[1]);
				}
			}
		}
		return view;
	}


	@Override
	public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
		// Returning null from this method means only the other method's view is used.
		return null;
	}

}
