/*
 * Dialog button listener for AddNoteFragment that opens the system wireless settings screen by
 * starting an ACTION_WIRELESS_SETTINGS intent from the owner's host activity, whatever button is
 * pressed.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsClickListener8 implements android.content.DialogInterface.OnClickListener {

	final AddNoteFragment owner;

	WirelessSettingsClickListener8(final AddNoteFragment owner_)
	{
		super();
		owner = owner_;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		final Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		owner.hostActivity.startActivity(intent);
	}

}
