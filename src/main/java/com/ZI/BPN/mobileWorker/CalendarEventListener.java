/*
 * Calendar callbacks for the calendar activity. Scrolling to a month sets the activity's title to
 * that month's first day in the activity's month format. Tapping a day logs its events and reloads
 * the activity's cursors for that day.
 */
package com.ZI.BPN.mobileWorker;

import android.text.format.DateFormat;
import android.util.Log;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import java.util.Date;
import java.util.List;

class CalendarEventListener implements CompactCalendarView.CompactCalendarViewListener {
    final CalendarViewActivity activity;

    CalendarEventListener(CalendarViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {
        Log.d(activity.TAG, "Month was scrolled to: " + firstDayOfNewMonth);
        activity.titleView.setText(activity.monthFormat.format(firstDayOfNewMonth));
    }

    @Override
    public void onDayClick(Date dateClicked) {
        List events = activity.calendarView.getEvents(dateClicked);
        CharSequence date ;
        Log.d(activity.TAG, "Day was clicked: " + dateClicked + " with events " + events);

        new DateFormat();
        // The tapped day becomes a two-digit day, two-digit month and four-digit year joined by
        // dashes, and that text is the key handed to loadCursors.
        date = DateFormat.format("dd-MM-yyyy", dateClicked);
        Log.e( activity.TAG, "Day was clicked: " + date + " with events " + events);

        activity.loadCursors(date.toString());
    }
}
