/*
 * Each date change in the picker stores the picked year, month and day on the shared form fragment
 * and builds a formatted string into its emptyValue field. The string uses date-and-time
 * formatting when the bound field's keyboard type is DATETIME and date-only formatting otherwise.
 */
package com.ZI.BPN.fragments;

import android.widget.DatePicker;

import com.ZI.BPN.FormEditText;
import com.ZI.BPN.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

class DateChangedListener implements DatePicker.OnDateChangedListener {
    final DynamicFormFragment state;
    final FormEditText editText;

    DateChangedListener(DynamicFormFragment state, FormEditText editText) {
        this.state = state;
        this.editText = editText;
    }

    public void onDateChanged(DatePicker view, int year, int month,
                              int day) {
        // The picker's month is zero-based and is stored and passed to Calendar.set unchanged,
        // since Calendar also counts months from zero.
        state.pendingIndex = year;
        state.pendingCount = month;
        state.lifecycleIndex = day;
        // getInstance starts at the current moment, and set changes only the year, month and day,
        // so a DATETIME string carries the time of the change.
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        Date date = c.getTime();

        if (editText.getI_KEYBOARD_TYPE() != null) {
            if (editText.getI_KEYBOARD_TYPE()
                    .equalsIgnoreCase("DATETIME")) {
                state.emptyValue = AppUtils
                        .formatDateTimeSeconds(date);
            } else {
                state.emptyValue = AppUtils.formatDate(date);
            }
        } else {
            state.emptyValue = AppUtils.formatDate(date);
        }

    }
}
