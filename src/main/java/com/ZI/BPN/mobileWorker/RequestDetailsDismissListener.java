/*
 * Dialog button handler for the request-details screen; clicking only dismisses the dialog and
 * leaves the screen as it is.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class RequestDetailsDismissListener implements DialogInterface.OnClickListener {
    final MyRequestDetailsActivity activity;

    RequestDetailsDismissListener(MyRequestDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
