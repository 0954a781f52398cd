/*
 * Handles a date picked for a form field: it stores year, month and day on the PageViewBuilder,
 * then writes the date into the field, with time and seconds when the field's I_KEYBOARD_TYPE is
 * DATETIME in any case, and as a date only otherwise, including when the type is null.
 */
package com.ZI.BPN.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ZI.BPN.FormEditText;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final PageViewBuilder builder;
    final FormEditText dateEditText;

    DateSetListener(PageViewBuilder builder, FormEditText dateEditText) {
        this.builder = builder;
        this.dateEditText = dateEditText;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        this.builder.selectedYear = year;
        this.builder.selectedMonth = month;
        this.builder.selectedDay = dayOfMonth;
        // Calendar.getInstance() starts at the current moment and set changes only the date
        // fields, so a DATETIME field shows the picked day with the current clock time; month
        // stays zero-based, as the picker delivers it.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        Date date = calendar.getTime();
        String text = String.valueOf(date);
        AppLog.logError(DateSetListener.class, "input Format--->" + text);
        // These formatted strings are only logged; the text written to the field is chosen below.
        text = AppUtils.formatDateTimeSeconds(date);
        AppLog.logError(DateSetListener.class, "=====Display Date=====:" + text);
        text = AppUtils.formatDate(date);
        AppLog.logError(DateSetListener.class, "==Display DateTime====" + text);
        AppLog.logError(DateSetListener.class, "================************++++++++++++++++++++++++");
        FormEditText editText = this.dateEditText;
        if(this.dateEditText.getI_KEYBOARD_TYPE() != null && this.dateEditText.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME")) {
            text = AppUtils.formatDateTimeSeconds(date);
        } else {
            text = AppUtils.formatDate(date);
        }

        editText.setText(text);
    }
}
