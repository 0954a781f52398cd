/*
 * Used for a ReportFormFragment2 dialog. onClick ignores both the dialog and the button index, and
 * the owner reference is stored but not read.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

// No-op listener for dialogs
class NoOpDialogListener4 implements DialogInterface.OnClickListener {
    final ReportFormFragment2 owner;

    NoOpDialogListener4(ReportFormFragment2 reportFormFragment2) {
        owner=reportFormFragment2;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
