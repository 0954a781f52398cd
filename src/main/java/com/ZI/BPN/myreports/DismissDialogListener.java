/*
 * Dialog click listener that dismisses the clicked dialog for any button; it keeps a reference to
 * the details screen it was built for.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MyAppointmentDetails details;

    DismissDialogListener(MyAppointmentDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
