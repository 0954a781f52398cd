/*
 * Dialog click listener that dismisses the clicked dialog and then finishes its appointments
 * activity, whichever button was pressed.
 */
package com.ZI.BPN.myreports;

import android.app.Activity;
import android.content.DialogInterface;

final class DismissAndFinishListener implements DialogInterface.OnClickListener {
    final KTMyAppointments activity;

    DismissAndFinishListener(KTMyAppointments activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        Activity activity = this.activity;

        dialog.dismiss();
        activity.finish();
    }
}
