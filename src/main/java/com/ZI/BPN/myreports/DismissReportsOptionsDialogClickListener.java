/*
 * Dialog button handler for MyReportsActivity that just dismisses the dialog it is attached to;
 * onClick does not read the activity.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;

class DismissReportsOptionsDialogClickListener implements DialogInterface.OnClickListener {
    final MyReportsActivity activity;

    DismissReportsOptionsDialogClickListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
