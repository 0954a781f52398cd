/*
 * Positive-button handler for ScanQrFragment's offline dialog that opens the system wireless
 * settings screen through the fragment's activity, which onAttach must already have set.
 */
package com.ZI.BPN.safetyapp;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsClickListener implements DialogInterface.OnClickListener {

	final ScanQrFragment fragment;

	WifiSettingsClickListener (ScanQrFragment fragment){

		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog,  int id) {
		this.fragment.activity.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));

	}
}
