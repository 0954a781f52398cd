/*
 * Consumes each long press on a calendar list item by returning true and takes no other action, so
 * nothing further handles that gesture.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

class CalendarItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final CalendarViewActivity activity;

    CalendarItemLongClickListener(CalendarViewActivity calendarViewActivity) {
        activity = calendarViewActivity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        return true;
    }
}
