/*
 * Dialog button handler for DetailsFragmentActivity that does nothing when pressed; it only stores
 * the activity it was given.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class NoOpDetailsDialogListener implements DialogInterface.OnClickListener {
    final DetailsFragmentActivity activity;

    NoOpDetailsDialogListener(DetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
