package com.ZI.BPN.myreports;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes its dialog; it also keeps the MyReportsActivity it was
 * created for.
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final MyReportsActivity activity;

    DismissDialogClickListener(final MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
