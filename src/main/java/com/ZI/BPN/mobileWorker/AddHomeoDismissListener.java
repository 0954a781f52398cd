/*
 * Dialog button handler that closes the dialog whose button was pressed, leaving the activity it
 * was built with untouched.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class AddHomeoDismissListener implements DialogInterface.OnClickListener {
    final AddHomeoActivity activity;

    AddHomeoDismissListener(AddHomeoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
