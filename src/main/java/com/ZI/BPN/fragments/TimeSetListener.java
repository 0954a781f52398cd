/*
 * Writes the picked 24-hour time into the field as hour and minute joined by a colon, without zero
 * padding: 9:05 becomes "9:5", while 14:30 stays "14:30".
 */
package com.ZI.BPN.fragments;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.ZI.BPN.FormEditText;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final PageViewBuilder builder;
    final FormEditText dateEditText;

    TimeSetListener(PageViewBuilder builder, FormEditText dateEditText) {
        this.builder = builder;
        this.dateEditText = dateEditText;
    }

    @Override
    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        this.dateEditText.setText(hourOfDay + ":" + minute);
    }
}
