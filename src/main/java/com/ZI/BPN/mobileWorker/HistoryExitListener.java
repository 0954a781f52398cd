/*
 * Dialog button handler that dismisses the dialog first and then finishes the history activity
 * behind it, closing that screen.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class HistoryExitListener implements DialogInterface.OnClickListener {

    final HistoryActivity activity;

    HistoryExitListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
