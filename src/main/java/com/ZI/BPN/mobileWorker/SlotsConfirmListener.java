/*
 * Handles a confirming dialog click by closing the dialog and starting a new LoadSlotsTask for the
 * ManageSlotsActivity's selectedDate, read at click time.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class SlotsConfirmListener implements DialogInterface.OnClickListener {
	final ManageSlotsActivity activity;

	SlotsConfirmListener(ManageSlotsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		(this.activity.new LoadSlotsTask()).execute(this.activity.selectedDate);
	}
}
