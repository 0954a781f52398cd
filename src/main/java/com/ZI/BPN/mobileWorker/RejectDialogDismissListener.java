/*
 * Closes the reject dialog without changing anything, leaving the handler untouched.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class RejectDialogDismissListener implements DialogInterface.OnClickListener {
	final MenuActionHandler owner;

	RejectDialogDismissListener(MenuActionHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
