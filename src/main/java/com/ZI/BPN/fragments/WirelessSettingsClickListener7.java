/*
 * Dialog button handler for UserDetailsFragment that opens the system wireless settings screen
 * through the fragment's activity. It does not dismiss the dialog itself.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsClickListener7 implements DialogInterface.OnClickListener{

	final UserDetailsFragment fragment;
	WirelessSettingsClickListener7(UserDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));	
	}

}
