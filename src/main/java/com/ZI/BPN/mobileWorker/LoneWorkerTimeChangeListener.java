/*
 * Time picker listener that copies each picked time into the lone worker screen.
 */
package com.ZI.BPN.mobileWorker;

import android.widget.TimePicker;

class LoneWorkerTimeChangeListener implements TimePicker.OnTimeChangedListener {
    final LoneWorkerOptions options;

    LoneWorkerTimeChangeListener(LoneWorkerOptions options) {
        this.options = options;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hour, int minute) {
        // The hour goes into startMillis and the minute into endMillis as raw numbers, so 14:30
        // stores 14 and 30.
        options.startMillis = hour;
        options.endMillis = minute;
    }
}
