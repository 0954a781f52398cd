/*
 * Dialog button handler that dismisses the dialog whichever button was pressed, holding the
 * AttendanceSubmitListener it is given.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
		final AttendanceSubmitListener parent;

		DialogDismissListener(AttendanceSubmitListener listener) {
			this.parent = listener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();

		}

	}
