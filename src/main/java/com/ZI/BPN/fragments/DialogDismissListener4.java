/*
 * Dialog button handler for ReportDetailsFragment; a click only dismisses the dialog and leaves
 * the back stack as it is.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DialogDismissListener4 implements DialogInterface.OnClickListener {
    final ReportDetailsFragment owner;

    DialogDismissListener4(ReportDetailsFragment reportDetailsFragment) {
        owner = reportDetailsFragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
