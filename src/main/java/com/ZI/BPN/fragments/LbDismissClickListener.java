/*
 * Dialog button handler for UserDetailsFragment whose onClick dismisses the dialog it belongs to,
 * regardless of which button was pressed.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class LbDismissClickListener implements DialogInterface.OnClickListener{

	final UserDetailsFragment fragment;
	LbDismissClickListener(UserDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
