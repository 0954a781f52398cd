package com.ZI.BPN.myreports;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dismisses the dialog first, then finishes the appointments activity so the user leaves that
 * screen.
 */
final class DismissAndFinishListener implements DialogInterface.OnClickListener {
    final KTMyAppointments activity;

    DismissAndFinishListener(KTMyAppointments kTMyAppointments) {
        this.activity = kTMyAppointments;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity kTMyAppointments = this.activity;

        dialogInterface.dismiss();
        kTMyAppointments.finish();
    }
}
