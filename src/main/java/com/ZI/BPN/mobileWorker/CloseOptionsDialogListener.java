/*
 * Dismisses the dialog and then finishes the LoneWorkerOptions activity, so the button wired to it
 * also closes that screen.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class CloseOptionsDialogListener implements DialogInterface.OnClickListener {

    final LoneWorkerOptions options;

    CloseOptionsDialogListener(LoneWorkerOptions options) {
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.options.finish();
    }
}
