/*
 * Dialog button handler with a MobileWorkerListFragment reference. Its click only dismisses the
 * dialog and leaves the list unchanged.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class TdDialogDismissListener implements DialogInterface.OnClickListener {
    final MobileWorkerListFragment owner;

    TdDialogDismissListener(MobileWorkerListFragment mobileWorkerListFragment) {
        this.owner = mobileWorkerListFragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
