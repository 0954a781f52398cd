/*
 * Dialog button handler that dismisses the dialog and then calls refreshTasks with false on the
 * ExpressWorkerActivity.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DismissExpressWorkerListener implements DialogInterface.OnClickListener
{
	final ExpressWorkerActivity activity;

	DismissExpressWorkerListener(ExpressWorkerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.refreshTasks(false);
	}
}
