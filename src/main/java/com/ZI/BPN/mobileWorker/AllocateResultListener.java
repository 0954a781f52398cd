package com.ZI.BPN.mobileWorker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Closes the result dialog. Only when resultFlag is 1 does it report RESULT_OK and finish the
 * allocate screen.
 */
class AllocateResultListener implements DialogInterface.OnClickListener {
    final AllocateActivity activity;
    final int resultFlag;

    AllocateResultListener(AllocateActivity activity, int resultFlag) {
        this.activity = activity;
        this.resultFlag = resultFlag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.resultFlag == 1) {
            // The empty intent carries no data back.
            Intent sendIntent = new Intent();
            this.activity.setResult(Activity.RESULT_OK, sendIntent);
            this.activity.finish();
        }
    }
}
