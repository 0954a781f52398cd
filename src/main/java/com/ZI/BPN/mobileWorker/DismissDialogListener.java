/*
 * Dialog button handler built by the evidence-loading task; a tap only dismisses the dialog it is
 * attached to and leaves the current screen open.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final DisplayFilesActivity.LoadEvidenceTask owner;

    DismissDialogListener(DisplayFilesActivity.LoadEvidenceTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
