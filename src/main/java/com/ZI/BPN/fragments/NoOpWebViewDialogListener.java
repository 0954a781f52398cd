/*
 * Dialog button listener whose onClick has an empty body; it only keeps the ZIWebViewActivity it
 * was created for.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpWebViewDialogListener implements DialogInterface.OnClickListener {
    final ZIWebViewActivity activity;

    NoOpWebViewDialogListener(ZIWebViewActivity zIWebViewActivity) {
        this.activity = zIWebViewActivity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    }
}
