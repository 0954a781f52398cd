/*
 * Button handler for a lone worker dialog that closes the dialog and starts nothing else, such as
 * the check-in sync.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;

class LoneWorkerDismissListener implements View.OnClickListener {
    final LoneWorkerOptions options;
    final Dialog dialog;

    LoneWorkerDismissListener(LoneWorkerOptions options, Dialog dialog) {
        this.options = options;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
