/*
 * Cancels the dialog when its button is pressed; cancel, unlike dismiss, also fires any cancel
 * listener set on that dialog.
 */
package com.ZI.BPN.gps;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener
{
	final MCSMapActivity activity;
	
	CancelDialogListener2(MCSMapActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.cancel();
	}
}
