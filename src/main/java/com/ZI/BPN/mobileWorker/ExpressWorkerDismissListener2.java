/*
 * Dialog button handler for ExpressWorkerDetailsActivity; any button press dismisses the dialog
 * and changes nothing in the activity.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class ExpressWorkerDismissListener2 implements DialogInterface.OnClickListener {
    final ExpressWorkerDetailsActivity activity;

    ExpressWorkerDismissListener2(final ExpressWorkerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
