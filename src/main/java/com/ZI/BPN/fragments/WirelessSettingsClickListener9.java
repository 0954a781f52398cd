/*
 * Dialog button handler that opens the system wireless settings screen from the category
 * fragment's activity, whichever button was pressed.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsClickListener9 implements DialogInterface.OnClickListener {
	final CategoryFragment fragment;

	WirelessSettingsClickListener9(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
