/*
 * Dismisses the allocate dialog when its button is pressed; the stored task reference is kept but
 * not read here.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class AllocateDismissListener2 implements DialogInterface.OnClickListener {
	final AllocateActivity.LoadOwnersTask owner;

	AllocateDismissListener2(AllocateActivity.LoadOwnersTask task) {
		this.owner = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
