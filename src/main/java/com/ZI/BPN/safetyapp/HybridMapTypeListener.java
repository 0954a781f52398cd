/*
 * Click handler for the map-type dialog's hybrid option: it marks the hybrid button in the app's
 * primary colour, greys the other two, switches the map to hybrid and closes the dialog.
 */
package com.ZI.BPN.safetyapp;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.ZI.BPN.ZIApplication;
import com.google.android.gms.maps.GoogleMap;

class HybridMapTypeListener implements View.OnClickListener{

	final MapActivity activity;
	final Button normalButton,satelliteButton, hybridButton;
	final Dialog dialog;

	HybridMapTypeListener(MapActivity activity,
			Button normalButton, Button satelliteButton, 
			Button hybridButton,Dialog dialog){
		this.activity = activity;
		this.normalButton = normalButton;
		this.satelliteButton = satelliteButton;
		this.hybridButton = hybridButton;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		normalButton.setTextColor(Color.GRAY);
		satelliteButton.setTextColor(Color.GRAY);
		// ZIApplication.primaryColor must be text that Color.parseColor accepts, such as
		// "#3F51B5", or the click throws.
		hybridButton.setTextColor(Color.parseColor(ZIApplication.primaryColor));
		// When activity.map is null the map type stays as it is, but the colours still change and
		// the dialog still closes.
		if (activity.map != null)
		    // hybrid map type
		    activity.map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		dialog.dismiss();
	}
}
