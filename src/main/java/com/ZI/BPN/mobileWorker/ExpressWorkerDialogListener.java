/*
 * Dialog button handler built with an action code and a list position. It dismisses the dialog on
 * every press, and only when the action is 1 does it call deleteTask with the stored position;
 * other actions just close the dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class ExpressWorkerDialogListener implements DialogInterface.OnClickListener {
    final ExpressWorkerActivity activity;

    final int action, position;

    ExpressWorkerDialogListener(ExpressWorkerActivity activity, int action, int position) {
        this.activity = activity;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(action==1)
        {
            activity.deleteTask(position);
        }
    }
}
