/*
 * Dialog button handler that closes the dialog and then finishes the FilterResultListActivity it
 * was built with, so one tap both hides the dialog and leaves that screen.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DismissAndFinishListener2 implements DialogInterface.OnClickListener {
    final FilterResultListActivity activity;

    DismissAndFinishListener2(FilterResultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
