/*
 * Dialog button handler that dismisses its dialog whatever button was pressed, keeping the
 * AddHomeoActivity it was built with.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final AddHomeoActivity activity;

    DialogDismissListener(AddHomeoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
