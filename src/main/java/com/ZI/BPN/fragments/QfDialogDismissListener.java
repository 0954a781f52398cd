/*
 * Dialog button handler holding a ReportFormFragment2 reference. It only dismisses its dialog and
 * leaves the fragment's form unchanged.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class QfDialogDismissListener implements DialogInterface.OnClickListener {
    final ReportFormFragment2 owner;

    QfDialogDismissListener(ReportFormFragment2 reportFormFragment2) {
        this.owner = reportFormFragment2;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
