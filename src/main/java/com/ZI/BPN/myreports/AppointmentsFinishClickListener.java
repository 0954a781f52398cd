package com.ZI.BPN.myreports;

import android.view.View;

/**
 * View click handler that closes the given KTMyAppointments screen by calling its finish method
 * when the bound view is tapped.
 */
final class AppointmentsFinishClickListener implements View.OnClickListener {
    final KTMyAppointments appointments;

    AppointmentsFinishClickListener(KTMyAppointments appointments) {
        this.appointments = appointments;
    }

    @Override
    public final void onClick(View v) {
        appointments.finish();
    }
}
