/*
 * Dialog button handler with an empty body; an AlertDialog button still closes its dialog after
 * the click.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpDialogListener2 implements DialogInterface.OnClickListener {
    final ReportFormFragment2 task;

    NoOpDialogListener2(ReportFormFragment2 task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
