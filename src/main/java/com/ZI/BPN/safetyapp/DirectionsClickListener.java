/*
 * Click handler that closes the marker dialog and opens Google Maps directions from the activity's
 * current position to the coordinates held in the marker's snippet.
 */
package com.ZI.BPN.safetyapp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DirectionsClickListener implements View.OnClickListener {

	final MapActivity activity;
	final com.google.android.gms.maps.model.Marker marker;
	final Dialog dialog;

	DirectionsClickListener(MapActivity activity, Dialog dialog,com.google.android.gms.maps.model.Marker marker){
		this.activity = activity;
		this.dialog = dialog;
		this.marker = marker;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Needs the marker's snippet to have at least two ":" parts, or val[1] throws; e.g. "12.9:77.6"
		// gives daddr=12.9,77.6.
		String[] val = marker.getSnippet().split(":");
		// saddr is the start and daddr the destination, each written as "lat,lng".
		String url = "http://maps.google.com/maps?saddr=" + activity.currentLatLng.latitude + ","
				+ activity.currentLatLng.longitude + "&daddr=" + val[0] + "," + val[1];
		Intent i = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse(url));
		// Naming the Maps activity class means the intent resolves only where that app and class
		// are installed.
		i.setClassName("com.google.android.apps.maps",
				"com.google.android.maps.MapsActivity");
		activity.startActivity(i);
	}

}
