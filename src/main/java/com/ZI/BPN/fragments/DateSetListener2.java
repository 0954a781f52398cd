/*
 * Handles the date confirmed in a date picker dialog. It records the year, month and day on the
 * shared form fragment and logs the raw date and both formatted forms. It then writes one
 * formatted form into the bound field: date-and-time when the keyboard type is DATETIME (case
 * ignored), and date-only otherwise, including when the type is null.
 */
package com.ZI.BPN.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ZI.BPN.FormEditText;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

class DateSetListener2 implements DatePickerDialog.OnDateSetListener {
    final DynamicFormFragment state;
    final FormEditText editText;

    DateSetListener2(DynamicFormFragment state, FormEditText editText) {
        this.state = state;
        this.editText = editText;
    }

    public void onDateSet(DatePicker view, int year, int month,
                          int day) {
        state.pendingIndex = year;
        state.pendingCount = month;
        state.lifecycleIndex = day;
        // Only the year, month and day are set on a calendar made for the current moment, so the
        // hour, minute and second come from the moment the dialog was confirmed.
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        Date date = c.getTime();
        String strDate = String.valueOf(date);
        AppLog.logError(DateSetListener2.class, "input Format--->" + strDate);

        String displayDate = AppUtils.formatDateTimeSeconds(date);
        AppLog.logError(DateSetListener2.class,
                "=====Display Date=====:" + displayDate);

        String displayDateTime = AppUtils.formatDate(date);
        AppLog.logError(DateSetListener2.class,
                "==Display DateTime====" + displayDateTime);

        AppLog.logError(DateSetListener2.class,
                "================************++++++++++++++++++++++++");


        if (editText.getI_KEYBOARD_TYPE() != null) {
            if (editText.getI_KEYBOARD_TYPE()
                    .equalsIgnoreCase("DATETIME")) {
                editText.setText(AppUtils
                        .formatDateTimeSeconds(date));
            } else {
                editText.setText(AppUtils
                        .formatDate(date));
            }
        } else {
            editText.setText(AppUtils
                    .formatDate(date));
        }
    }
}
