/*
 * Click handler that finishes the calendar activity it was built with, closing that screen on any
 * tap.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class CalendarCloseClickListener implements View.OnClickListener {
    final CalendarViewActivity activity;

    CalendarCloseClickListener(CalendarViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
