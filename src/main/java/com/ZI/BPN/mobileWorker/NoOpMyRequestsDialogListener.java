/*
 * Dialog button handler with an empty onClick, so a press runs no code of its own; the requests
 * list activity is only stored.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class NoOpMyRequestsDialogListener implements DialogInterface.OnClickListener {
    final MyRequestsListActivity activity;

    NoOpMyRequestsDialogListener(MyRequestsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
