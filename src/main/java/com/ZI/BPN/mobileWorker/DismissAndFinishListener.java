/*
 * Dialog button handler that dismisses the dialog and then finishes OwnersListActivity.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener
{
	final OwnersListActivity activity;
	
	DismissAndFinishListener(OwnersListActivity activity) { this.activity = activity; }

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.finish();
	}
}
