/*
 * Tap handler that starts the details screen's LogCallTask for the current booking.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class BookingLoadClickListener implements View.OnClickListener {
    final MyRequestDetailsActivity activity;

    BookingLoadClickListener(MyRequestDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // bookingId must be numeric text; anything else makes Long.parseLong throw before the task
        // runs.
        this.activity.new LogCallTask().execute(new Long[]{Long.valueOf(Long.parseLong(this.activity.bookingId))});
    }
}
