package com.ZI.BPN.myreports;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes its dialog and does nothing else; it keeps a reference to the
 * CancelBookingTask that built it.
 */
final class AppointmentDismissClickListener implements DialogInterface.OnClickListener {
    final KTMyAppointments.CancelBookingTask task;

    AppointmentDismissClickListener(final KTMyAppointments.CancelBookingTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
