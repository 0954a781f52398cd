/*
 * Dialog button handler on the treatment report screen that only dismisses the dialog; the
 * activity stays open.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class TreatmentDialogDismissListener implements DialogInterface.OnClickListener {

    final AddTreatmentReportActivity activity;

    TreatmentDialogDismissListener(AddTreatmentReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
