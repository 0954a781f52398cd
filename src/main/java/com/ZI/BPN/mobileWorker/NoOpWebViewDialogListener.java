/*
 * Dialog button handler for ZIWebViewActivity that does nothing when pressed; it only stores the
 * activity it was given.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class NoOpWebViewDialogListener implements DialogInterface.OnClickListener {
    final ZIWebViewActivity activity;

    NoOpWebViewDialogListener(ZIWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
