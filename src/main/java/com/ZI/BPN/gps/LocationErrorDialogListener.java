/*
 * Dialog button handler for location errors: it cancels the dialog and unlocks the drawer, and it
 * finishes the activity only when the message equals "Unable to fetch current location..!" exactly
 * and case-sensitively.
 */
package com.ZI.BPN.gps;

import android.content.DialogInterface;

class LocationErrorDialogListener implements DialogInterface.OnClickListener
{
	final MCSMapActivity activity;
	final CharSequence message;

	LocationErrorDialogListener(MCSMapActivity activity, CharSequence charSequence)
	{
		this.activity = activity;
		this.message = charSequence;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.cancel();
		activity.unlockDrawer();
		if (this.message.equals("Unable to fetch current location..!"))
			activity.finish();
	}
}
