/*
 * Dialog button handler whose click does nothing. It does not call dismiss itself, so any closing
 * is left to the dialog.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpDialogListener3 implements DialogInterface.OnClickListener {
    final ReportFormFragment2 owner;

    NoOpDialogListener3(ReportFormFragment2 reportFormFragment2) {
        this.owner = reportFormFragment2;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
