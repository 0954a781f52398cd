/*
 * Stores the time picked in a picker on the dynamic form fragment as "hour:minute" text each time
 * the time changes.
 */
package com.ZI.BPN.fragments;

import android.widget.TimePicker;

class TimeChangeListener2 implements TimePicker.OnTimeChangedListener {

    final DynamicFormFragment fragment;

    TimeChangeListener2(DynamicFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeChanged(TimePicker picker, int hourOfDay, int minute) {
        // Neither part is zero-padded, so 9:05 is stored as "9:5".
        this.fragment.filterText = hourOfDay + ":" + minute;
    }
}
