/*
 * Click handler that builds a Google Maps directions URL from the details screen's current
 * position to the category's LAT and LONG and opens it in the Maps app.
 */
package com.ZI.BPN.safetyapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DetailsDirectionsListener implements View.OnClickListener{

	final NearByCategoryDetails details;

	DetailsDirectionsListener(NearByCategoryDetails details){
		this.details = details;
	}

	@Override
	public void onClick(View v) {

		// saddr is the start and daddr the destination, each as "lat,lng".
		String url = "http://maps.google.com/maps?saddr=" + details.currentLatitude + ","
				+ details.currentLongitude + "&daddr=" + details.categoryInfo.getLAT() + ","
				+ details.categoryInfo.getLONG();
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse(url));
		// Naming the Maps activity class means the intent resolves only where that app and class
		// are installed.
		intent.setClassName("com.google.android.apps.maps",
				"com.google.android.maps.MapsActivity");
		details.startActivity(intent);
	}
}
