/*
 * Cancel handler for the result dialog of ExpressWorkerDetailsActivity. It dismisses the dialog
 * and then finishes the activity, which closes the details screen.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnClickListener {
    final ExpressWorkerDetailsActivity activity;
    DismissFinishListener(final ExpressWorkerDetailsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
