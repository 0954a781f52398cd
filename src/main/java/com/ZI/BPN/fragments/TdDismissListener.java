/*
 * Dialog button handler that closes its dialog on click and does nothing further to the
 * MobileWorkerListFragment.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class TdDismissListener implements DialogInterface.OnClickListener {
    final MobileWorkerListFragment owner;

    TdDismissListener(MobileWorkerListFragment mobileWorkerListFragment) {
        this.owner = mobileWorkerListFragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
