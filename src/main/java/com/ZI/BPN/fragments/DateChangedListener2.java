/*
 * Runs while the date picker's selection changes. It stores the year, zero-based month and day on
 * DynamicFormFragment, builds a Date from them and logs it in both formats. For DATETIME fields
 * only, it keeps the seconds-formatted text in emptyValue instead of writing it to the field.
 */
package com.ZI.BPN.fragments;

import android.widget.DatePicker;

import com.ZI.BPN.FormEditText;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

class DateChangedListener2 implements DatePicker.OnDateChangedListener {

	final FormEditText editText;
	final DynamicFormFragment dateFragment;
	DateChangedListener2(DynamicFormFragment fragment, FormEditText formEditText) {
		this.dateFragment = fragment;
		this.editText = formEditText;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		dateFragment.pendingIndex = year;
        dateFragment.pendingCount = monthOfYear;
        dateFragment.lifecycleIndex = dayOfMonth;
        Calendar cal = Calendar.getInstance();
        // getInstance starts at the current moment and set replaces only the year, month and day,
        // so the Date keeps the current clock time. monthOfYear is zero-based, so 0 means January.
        cal.set(year, monthOfYear, dayOfMonth);
        Date sampleDate = cal.getTime();
        AppLog.logError(DateChangedListener2.class, "input Format--->"
                + sampleDate);
       String displayDate = AppUtils.formatDateTimeSeconds(sampleDate);
        AppLog.logError(DateChangedListener2.class,
                "=====Display Date=====:" + displayDate);
        String displayDateTime = AppUtils.formatDate(sampleDate);
        AppLog.logError(DateChangedListener2.class,
                "==Display DateTime====" + displayDateTime);
        AppLog.logError(DateChangedListener2.class,
                "================************++++++++++++++++++++++++");
        // Other keyboard types, or a null type, store nothing here; this callback never changes
        // the field text itself.
        if (editText.getI_KEYBOARD_TYPE() != null
                && editText.getI_KEYBOARD_TYPE().equalsIgnoreCase(
                "DATETIME")) {
            dateFragment.emptyValue = AppUtils.formatDateTimeSeconds(sampleDate);
        }
	}
};
