/*
 * Dialog button handler for CategoryFragment that dismisses the dialog on press; the button index
 * passed in is not checked.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class FcOkClickListener implements DialogInterface.OnClickListener{

	final CategoryFragment fragment;
	FcOkClickListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
