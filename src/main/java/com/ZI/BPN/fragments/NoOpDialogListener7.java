package com.ZI.BPN.fragments;

import android.content.DialogInterface;

/**
 * Dialog button handler for the report form whose click does nothing, so any closing is left to
 * the dialog itself.
 */
class NoOpDialogListener7 implements DialogInterface.OnClickListener {
    final ReportFormFragment2 owner;

    NoOpDialogListener7(final ReportFormFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
