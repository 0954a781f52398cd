/*
 * Runs when a dialog button is pressed and starts the system wireless settings activity through
 * the owner fragment's activity.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Open the wireless settings screen.
 */
class WirelessSettingsListener2 implements DialogInterface.OnClickListener {
	final ReportFormFragment2 owner;

	WirelessSettingsListener2(ReportFormFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.startActivity(new Intent(
				Settings.ACTION_WIRELESS_SETTINGS));
	}
}
