/*
 * Dismisses the dialog whose button was pressed and does nothing else, whatever button index
 * arrives.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class ExpressWorkerDialogListener2 implements android.content.DialogInterface.OnClickListener {
    final ExpressWorkerActivity activity;

    ExpressWorkerDialogListener2(ExpressWorkerActivity expressWorkerActivity) {
        activity = expressWorkerActivity;
    }

    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
