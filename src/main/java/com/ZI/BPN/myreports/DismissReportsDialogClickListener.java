/*
 * Dialog button handler for MyReportsActivity whose onClick only closes the dialog; it does not
 * read the activity it holds.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;

class DismissReportsDialogClickListener implements DialogInterface.OnClickListener {
    final MyReportsActivity activity;

    DismissReportsDialogClickListener(MyReportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
