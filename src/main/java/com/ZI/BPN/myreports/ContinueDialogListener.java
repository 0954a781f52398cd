/*
 * Dialog click listener that wraps itself and the clicked dialog in a DialogCallback.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;

final class ContinueDialogListener implements DialogInterface.OnClickListener {
    final KTMyAppointments activity;

    ContinueDialogListener(KTMyAppointments activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        new DialogCallback(this, dialog);
    }
}
