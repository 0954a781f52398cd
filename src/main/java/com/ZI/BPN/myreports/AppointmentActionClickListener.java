/*
 * Handles a pick in the list dialog for a booking. It starts a CancelBookingTask for the
 * appointment at the stored position with the chosen reason, then closes the dialog.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;

final class AppointmentActionClickListener implements DialogInterface.OnClickListener {
    final KTMyAppointments.ItemClickListener listener;
    final int position;

    AppointmentActionClickListener(final KTMyAppointments.ItemClickListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        KTMyAppointments appointments = listener.getAppointments();
        // which is the tapped item's index in the dialog list and picks the matching entry from
        // getCancelReasons. The task gets two strings, the position first and then the reason,
        // e.g. position 2 and which 1 give {"2", reason at index 1}.
        new KTMyAppointments.CancelBookingTask(appointments)
                .execute(new String[]{String.valueOf(position), KTMyAppointments.getCancelReasons().get(which)});
        dialog.dismiss();
    }
}
