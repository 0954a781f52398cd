/*
 * Opens the map screen for the single location stored on the clicked view, passing the asset
 * request code, the fragment's sub-parameter and its tab as intent extras.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.view.View;

import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.mobileWorker.pojos.CursorDataHolder;

import java.util.ArrayList;

class MapLocationClickListener implements View.OnClickListener {
	final ServiceRequestDetailsFragment fragment;

	MapLocationClickListener(ServiceRequestDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		ArrayList locations = new ArrayList();
		// The view's tag must be a CursorDataHolder, or the cast throws; it is wrapped in a
		// one-element list for the INCIDENT_LOCATION extra.
		CursorDataHolder holder = (CursorDataHolder)view.getTag();
		locations.add(holder);
		Intent intent = new Intent(this.fragment.activity, ZIMapActivity.class);
		intent.putExtra("TYPE", QueryStrings.assetRequestCode);
		intent.putExtra("INCIDENT_LOCATION", locations);
		intent.putExtra("SUB_PARAM", this.fragment.subParam);
		intent.putExtra("TAB", this.fragment.tab);
		this.fragment.startActivity(intent);
	}
}
