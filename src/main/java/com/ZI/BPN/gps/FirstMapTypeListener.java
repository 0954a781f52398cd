/*
 * Map type picker handler that switches the map to satellite imagery, moves the highlight between
 * the three buttons and closes the picker dialog.
 */
package com.ZI.BPN.gps;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.ZI.BPN.ZIApplication;
import com.google.android.gms.maps.GoogleMap;

class FirstMapTypeListener implements View.OnClickListener
{
	final MCSMapActivity activity;
	final Button firstButton;
	final Button secondButton;
	final Button thirdButton;
	final Dialog dialog;

	FirstMapTypeListener(MCSMapActivity activity, Button btnNormalMap_, Button btnSatelliteMap_, Button btnTerrainMap_, Dialog dialog)
	{
		this.activity = activity;
		this.firstButton = btnNormalMap_;
		this.secondButton = btnSatelliteMap_;
		this.thirdButton = btnTerrainMap_;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		// Only secondButton takes the primary color, which marks it as the selected type, and the
		// other two turn gray; Color.parseColor throws if ZIApplication.primaryColor is not a
		// color string it accepts, such as "#RRGGBB".
		this.firstButton.setTextColor(Color.GRAY);
		this.secondButton.setTextColor(Color.parseColor(ZIApplication.primaryColor));
		this.thirdButton.setTextColor(Color.GRAY);
		// With no map yet the type is left unchanged, but the highlight still moves and the dialog
		// still closes.
		if(activity.googleMap != null)
		{
			activity.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		}
		dialog.dismiss();
	}
}
