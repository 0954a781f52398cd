/*
 * Writes the time picked in a TimePickerDialog into the AttendenceActivity's time field as
 * hour:minute.
 */
package com.ZI.BPN.fragments;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimePickedListener implements android.app.TimePickerDialog.OnTimeSetListener
{
    final AttendenceActivity	activity;

    TimePickedListener(AttendenceActivity attendenceactivity)
    {
        super();
        activity = attendenceactivity;
    }

    public void onTimeSet(TimePicker timepicker, int hourOfDay, int minute)
    {
        // Neither part is zero-padded, so 9:05 shows as "9:5".
        activity.timeField.setText((new StringBuilder()).append(hourOfDay).append(":").append(minute).toString());
    }
}
