/*
 * Dialog button handler that only closes the dialog it is attached to, whichever button index it
 * receives.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;

class AdapterDismissClickListener implements DialogInterface.OnClickListener {

    final MyReportsActivity.SyncReportsTask adapter;

    AdapterDismissClickListener(final MyReportsActivity.SyncReportsTask adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // dismiss rather than cancel, so any cancel listener set on the dialog is not fired.
        dialog.dismiss();
    }
}
