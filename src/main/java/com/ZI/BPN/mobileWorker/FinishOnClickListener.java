/*
 * Dialog button listener that always dismisses the dialog, and also finishes the details activity
 * only when its flag equals "1", ignoring case.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final DetailsFragmentActivity activity;
    final String flag;

    FinishOnClickListener(DetailsFragmentActivity act, String f) {
        activity = act;
        flag = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(!flag.isEmpty() && flag.equalsIgnoreCase("1")) {
            dialog.dismiss();
            activity.finish();
        }else{
            dialog.dismiss();
        }
    }
}
