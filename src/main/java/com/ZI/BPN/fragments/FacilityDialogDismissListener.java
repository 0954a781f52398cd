package com.ZI.BPN.fragments;

import android.content.DialogInterface;

/**
 * Dialog button handler for the sync task whose only effect is closing the dialog.
 */
class FacilityDialogDismissListener implements DialogInterface.OnClickListener {
    final MobileSyncAsyncTask owner;

    FacilityDialogDismissListener(MobileSyncAsyncTask mobileSyncAsyncTask) {
        this.owner = mobileSyncAsyncTask;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
