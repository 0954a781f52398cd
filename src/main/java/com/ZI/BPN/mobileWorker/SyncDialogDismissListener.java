/*
 * Dismiss button handler for a dialog of MobileWorkerSync.SyncDataTask; any press closes the
 * dialog and leaves the task unchanged.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class SyncDialogDismissListener implements DialogInterface.OnClickListener {
    final MobileWorkerSync.SyncDataTask owner;

    SyncDialogDismissListener(final MobileWorkerSync.SyncDataTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
