/*
 * Dialog button handler that only dismisses the dialog it belongs to and leaves the allocate
 * screen as it is.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class AllocateDismissListener implements DialogInterface.OnClickListener {
    final AllocateActivity activity;

    AllocateDismissListener(AllocateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
