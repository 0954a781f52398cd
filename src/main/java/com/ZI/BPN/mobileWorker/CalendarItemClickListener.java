/*
 * Forwards each tap on a calendar list item, with its parent, view, position and row id unchanged,
 * to the activity's openItemDetails.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

class CalendarItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CalendarViewActivity activity;

    CalendarItemClickListener(CalendarViewActivity calendarViewActivity) {
        activity = calendarViewActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openItemDetails(parent, view, position, id);
    }
}
