/*
 * Formats each date picked in the horizontal calendar as day-month-year text, stores it in the
 * activity's shared label field and logs it with the picked list position.
 */
package com.ZI.BPN;

import android.text.format.DateFormat;
import android.util.Log;

import java.util.Calendar;

import org.custom.horizontalcalendar.listener.CalendarListener;

class CalendarDateListener extends CalendarListener {
    final TimeSheetActivity activity;

    CalendarDateListener(TimeSheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Calendar date, int position) {
        activity.label = DateFormat.format("dd-MM-yyyy", date).toString();
        Log.i(TimeSheetActivity.TAG, activity.label + " - Position = " + position);
    }
}
