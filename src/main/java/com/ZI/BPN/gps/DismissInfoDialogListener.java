/*
 * Dialog button handler built with an LlpgAddressTask; pressing the button only dismisses the
 * dialog it belongs to and takes no other action.
 */
package com.ZI.BPN.gps;

import android.content.DialogInterface;

class DismissInfoDialogListener implements DialogInterface.OnClickListener
{
	final MCSMapActivity.LlpgAddressTask dialogHost;
	
	DismissInfoDialogListener(MCSMapActivity.LlpgAddressTask dialogHost)
	{
		this.dialogHost = dialogHost;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.dismiss();
	}
}
