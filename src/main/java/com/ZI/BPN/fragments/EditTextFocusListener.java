/*
 * Dialog button handler that dismisses the dialog and then requests focus for the given
 * CustomEditText, whichever button was pressed.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;

class EditTextFocusListener implements DialogInterface.OnClickListener {
	final UserDetailsFragment3 owner;

	final CustomEditText aView;

	EditTextFocusListener(UserDetailsFragment3 owner, CustomEditText aView) {
		this.owner = owner;
		this.aView = aView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		aView.requestFocus();

	}
}
