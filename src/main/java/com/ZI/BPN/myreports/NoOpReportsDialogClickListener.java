/*
 * Dialog button handler for MyReportsActivity whose onClick takes no action; the activity it holds
 * is not touched.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;

class NoOpReportsDialogClickListener implements DialogInterface.OnClickListener {
    final MyReportsActivity activity;

    NoOpReportsDialogClickListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
