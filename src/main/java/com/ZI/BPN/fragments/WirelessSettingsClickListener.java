/*
 * Dialog button handler that opens the system wireless settings screen through the fragment's
 * activity, whichever button was pressed.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
		final CategoryFragment fragment;

		WirelessSettingsClickListener(CategoryFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialogInterface, int which) {
			fragment.activity.startActivity(new Intent(
				Settings.ACTION_WIRELESS_SETTINGS));

		}

	}
