/*
 * Dialog button handler built with an LlpgLocationTask; pressing the button only dismisses the
 * dialog it belongs to.
 */
package com.ZI.BPN.gps;

import android.content.DialogInterface;

class DismissErrorDialogListener implements DialogInterface.OnClickListener
{
	final MCSMapActivity.LlpgLocationTask dialogHost;
	
	DismissErrorDialogListener(MCSMapActivity.LlpgLocationTask dialogHost)
	{
		this.dialogHost = dialogHost;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which)
	{
		dialogInterface.dismiss();
	}
}
