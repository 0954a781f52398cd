/*
 * Dialog button handler that only dismisses the dialog, whichever button is pressed, without
 * calling back into the stored fragment.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {
    final ReportDetailsFragment fragment;

    DismissDialogListener3(ReportDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
