/*
 * Dialog button handler that opens the system location source settings screen, where location
 * providers can be switched on.
 */
package com.ZI.BPN.gps;

import android.content.DialogInterface;
import android.content.Intent;

class OpenLocationSettingsListener implements DialogInterface.OnClickListener
{
	final MCSMapActivity activity;

	OpenLocationSettingsListener(MCSMapActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which)
	{
		this.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
	}
}
