/*
 * Closes the dialog whose button was pressed and does nothing else.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
	final UserDetailsFragment3 owner;

	DismissClickListener2(UserDetailsFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
