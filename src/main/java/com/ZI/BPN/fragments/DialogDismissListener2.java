/*
 * Dialog button handler that dismisses the dialog, whichever button was pressed, ignoring the
 * button index.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {

	final CategoryFragment reportFormFragment;

	DialogDismissListener2(CategoryFragment reportFormFragment) {
		this.reportFormFragment = reportFormFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

	}

}
