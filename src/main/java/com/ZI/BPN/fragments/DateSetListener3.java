/*
 * Runs when the date dialog is confirmed. It stores the picked year, zero-based month and day on
 * DynamicFormFragment, builds a Date and logs it in two formats. It then writes the date into the
 * form field, with seconds for DATETIME fields and date-only otherwise.
 */
package com.ZI.BPN.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ZI.BPN.FormEditText;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

class DateSetListener3 implements DatePickerDialog.OnDateSetListener {

	final FormEditText editText;
	final DynamicFormFragment dateFragment;
	DateSetListener3(DynamicFormFragment fragment, FormEditText formEditText) {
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
        // Only the date parts are replaced on a Calendar holding the current moment, so the time
        // of day is taken from now. For example, month 11 with day 31 gives 31 December.
        cal.set(year, monthOfYear, dayOfMonth);
        Date sampleDate = cal.getTime();
        AppLog.logError(DateSetListener3.class, "input Format--->"
                + sampleDate);
       String displayDate = AppUtils.formatDateTimeSeconds(sampleDate);
        AppLog.logError(DateSetListener3.class,
                "=====Display Date=====:" + displayDate);
        String displayDateTime = AppUtils.formatDate(sampleDate);
        AppLog.logError(DateSetListener3.class,
                "==Display DateTime====" + displayDateTime);
        AppLog.logError(DateSetListener3.class,
                "================************++++++++++++++++++++++++");
        // A null keyboard type falls to the else branch, so such fields receive the date-only
        // text.
        if (editText.getI_KEYBOARD_TYPE() != null
                && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase(
                "DATETIME")) {

            editText.setText(AppUtils.formatDateTimeSeconds(sampleDate));

        } else {

            editText.setText(AppUtils.formatDate(sampleDate));
        }
	}
};
