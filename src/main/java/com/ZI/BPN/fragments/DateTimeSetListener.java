/*
 * Handles confirmation of a date dialog. It saves the chosen year, zero-based month and day on
 * DynamicFormFragment, turns them into a Date and logs both formatted forms. It then sets the
 * field text to the seconds format when the keyboard type is DATETIME, and to the plain date
 * format otherwise.
 */
package com.ZI.BPN.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ZI.BPN.FormEditText;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

class DateTimeSetListener implements DatePickerDialog.OnDateSetListener {

	final FormEditText editText;
	final DynamicFormFragment dateFragment;
	DateTimeSetListener(DynamicFormFragment fragment, FormEditText formEditText) {
		this.dateFragment = fragment;
		this.editText = formEditText;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		dateFragment.pendingIndex = year;
        dateFragment.pendingCount = monthOfYear;
        dateFragment.lifecycleIndex = dayOfMonth;
        Calendar cal = Calendar.getInstance();
        // The Calendar starts at the current time and only its year, month and day are
        // overwritten, so a DATETIME field shows the pick date with the present clock time.
        // monthOfYear 0 means January.
        cal.set(year, monthOfYear, dayOfMonth);
        Date sampleDate = cal.getTime();
        AppLog.logError(DateTimeSetListener.class, "input Format--->"
                + sampleDate);
       String displayDate = AppUtils.formatDateTimeSeconds(sampleDate);
        AppLog.logError(DateTimeSetListener.class,
                "=====Display Date=====:" + displayDate);
        String displayDateTime = AppUtils.formatDate(sampleDate);
        AppLog.logError(DateTimeSetListener.class,
                "==Display DateTime====" + displayDateTime);
        AppLog.logError(DateTimeSetListener.class,
                "================************++++++++++++++++++++++++");
        // Comparison ignores case, so "datetime" also selects the seconds format; a missing
        // keyboard type gets the date-only format.
        if (editText.getI_KEYBOARD_TYPE() != null
                && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase(
                "DATETIME")) {

            editText.setText(AppUtils.formatDateTimeSeconds(sampleDate));

        } else {

            editText.setText(AppUtils.formatDate(sampleDate));
        }
	}
};
