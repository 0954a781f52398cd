package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes every item tap, with all four arguments unchanged, to openItemDetails on the calendar
 * activity.
 */
class CalendarItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CalendarViewActivity activity;

    CalendarItemClickListener(CalendarViewActivity calendarviewactivity) {
        activity = calendarviewactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.openItemDetails(adapterview, view, i, l);
    }
}
