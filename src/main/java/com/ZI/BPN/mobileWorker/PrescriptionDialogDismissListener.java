/*
 * Dialog button handler for the prescription screen that only closes the dialog; the activity
 * stays open with its entries unchanged.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class PrescriptionDialogDismissListener implements DialogInterface.OnClickListener {

    final AddPrescriptionActivity activity;

    PrescriptionDialogDismissListener(AddPrescriptionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
