/*
 * Handles a dialog button by opening the system wireless settings screen from
 * DetailsFragmentActivity, so the user can turn on a network; the listener itself does not close
 * the dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsListener implements DialogInterface.OnClickListener {
	final DetailsFragmentActivity activity;

	WirelessSettingsListener(DetailsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent viewIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		activity.startActivity(viewIntent);
	}
}
