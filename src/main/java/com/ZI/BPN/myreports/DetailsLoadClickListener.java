/*
 * Click listener that runs a new LogCallTask on the details screen, with its bookingId parsed as a
 * long.
 */
package com.ZI.BPN.myreports;

import android.view.View;

class DetailsLoadClickListener implements View.OnClickListener {
    final MyAppointmentDetails details;

    DetailsLoadClickListener(MyAppointmentDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        // Long.parseLong throws NumberFormatException if bookingId is not a whole number.
        details.new LogCallTask().execute(new Long[]{Long.parseLong(details.bookingId)});
    }
}
