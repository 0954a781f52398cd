package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class JustDismissListener implements DialogInterface.OnClickListener {
    final ReportFormFragment owner;

    JustDismissListener(final ReportFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // Any button only dismisses the dialog; the which argument is ignored.
        dialogInterface.dismiss();
    }
}
