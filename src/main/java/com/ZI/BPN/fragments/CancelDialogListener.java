/*
 * Negative-button handler for the slot reservation dialog that only closes the dialog, leaving the
 * slot selection already recorded on the activity as it is.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final SlotSelectListener listener;

    CancelDialogListener(SlotSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
