/*
 * Dialog button handler that only dismisses its dialog, whichever button was pressed, while
 * holding a reference to the express worker activity.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class ExpressWorkerDismissListener implements DialogInterface.OnClickListener {
    final ExpressWorkerActivity activity;

    ExpressWorkerDismissListener(ExpressWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
