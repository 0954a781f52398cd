/*
 * Dialog button listener that only dismisses the dialog it is attached to.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final ReportDetailsFragment fragment;
    DismissDialogListener2(ReportDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
