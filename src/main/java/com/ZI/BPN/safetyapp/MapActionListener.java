/*
 * Click handler that asks the map activity to show its map settings dialog on every tap.
 */
package com.ZI.BPN.safetyapp;

import android.view.View;

class MapActionListener implements View.OnClickListener {

	final MapActivity activity;

	MapActionListener(MapActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View actionView) {
		activity.showMapSettingsDialog();
	}
}
