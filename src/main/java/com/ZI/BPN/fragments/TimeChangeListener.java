/*
 * Copies each time-picker change into the fragment's filterText as hour:minute without zero
 * padding, so 9 h 5 min gives "9:5".
 */
package com.ZI.BPN.fragments;

import android.widget.TimePicker;

class TimeChangeListener implements TimePicker.OnTimeChangedListener {

    final DynamicFormFragment fragment;

    TimeChangeListener(DynamicFormFragment dynamicformfragment) {
        fragment = dynamicformfragment;
    }

    @Override
    public void onTimeChanged(TimePicker timepicker, int hourOfDay, int minute) {
        fragment.filterText = hourOfDay + ":" + minute;
    }

}
