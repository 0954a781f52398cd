/*
 * Date-picker callback that writes the chosen date into the activity's date field as
 * day-month-year.
 */
package com.ZI.BPN.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class AttendenceDateListener implements DatePickerDialog.OnDateSetListener {
    final AttendenceActivity activity;
    AttendenceDateListener(AttendenceActivity activity) {
        this.activity = activity;
    }

    public void onDateSet(DatePicker picker, int year, int month, int day) {
        // DatePicker months are zero-based, hence the +1: day 7 of month index 0 gives text
        // starting "7-1-"; no zero-padding is added.
        this.activity.dateField.setText("" + day + "-" + (month + 1) + "-" + year);
    }
}
