/*
 * Forwards CompactCalendarView month scrolls and day clicks to FacilityCalendarViewActivity. It
 * reads and writes that activity's package-private fields directly, so it needs an activity whose
 * views and formats onCreate has already set up.
 */
package com.ZI.BPN.fragments;

import android.util.Log;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.util.Date;
import java.util.List;

class CalendarListener implements CompactCalendarView.CompactCalendarViewListener {
    final FacilityCalendarViewActivity activity;

    CalendarListener(FacilityCalendarViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {
        Log.d(activity.TAG, "Month was scrolled to: " + firstDayOfNewMonth);
        // Keeps the title in the same "MMMM- yyyy" form that onCreate set for the current month.
        activity.monthTitle.setText( activity.monthFormat.format(firstDayOfNewMonth));
    }

    @Override
    public void onDayClick(Date dateClicked) {
        List<Event> events = activity.calendarView.getEvents(dateClicked);
        Log.d(activity.TAG, "Day was clicked: " + dateClicked + " with events " + events);
        android.text.format.DateFormat df = new android.text.format.DateFormat();
        // The dd-MM-yyyy form matches the slot DATE strings, so loadSlotsForDate can compare them
        // as text.
        CharSequence today = df.format("dd-MM-yyyy", dateClicked);
        Log.e(activity.TAG,  "Day was clicked: "+today+" with events " + events);
        // The clicked date is only taken once slot data has been loaded.
        if(today!= null&&activity.slotsData!=null&&activity.slotsData.getLIST()!=null&&activity.slotsData.getLIST().size()>0)
            activity.selectedDate = today.toString();
        // When the check above fails, selectedDate keeps its earlier value and displayDate is
        // built from that value. The list below is rebuilt for the clicked day either way.
        activity.displayDate=FacilityCalendarViewActivity.formatDisplayDate(activity.selectedDate);
        activity.loadSlotsForDate(today.toString());
    }
}
