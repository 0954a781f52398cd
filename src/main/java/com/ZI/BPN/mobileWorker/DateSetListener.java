/*
 * Takes the date chosen in a DatePickerDialog and turns it into a Date. The bound TextView shows
 * it in the AppUtils.formatDate form, while the fragment's saveActualValue receives the
 * AppUtils.formatDateTime form, so the displayed text and the saved value can differ.
 */
package com.ZI.BPN.mobileWorker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final TaskDetailsFragment owner;
    final TextView textView;

    DateSetListener(TaskDetailsFragment fragment, TextView textView) {
        owner = fragment;
        this.textView = textView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Only year, month and day are set, so the time of day is kept from now. month is
        // zero-based as the picker reports it, e.g. 0 means January.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        Date sd = calendar.getTime();
        AppLog.logError(DateSetListener.class, "input Format--->" + String.valueOf(sd));
        String displayDate = AppUtils.formatDateTimeSeconds(sd);
        AppLog.logError(DateSetListener.class, "=====Display Date=====:" + displayDate);
        String requiredFormat = AppUtils.formatDate(sd);
        AppLog.logError(DateSetListener.class, "==Display DateTime====" + requiredFormat);
        textView.setText(AppUtils.formatDate(sd));
        owner.saveActualValue(AppUtils.formatDateTime(sd), textView);
    }
}
