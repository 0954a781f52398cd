/*
 * Dialog button handler that closes the dialog whose button was pressed, whichever button it was,
 * and does nothing else.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class ActivityDismissClickListener implements DialogInterface.OnClickListener {
    final ZIWebViewActivity activity;

    ActivityDismissClickListener(ZIWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
