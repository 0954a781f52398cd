/*
 * A date picker dialog that snaps the shown date back into a minimum–maximum range whenever the
 * user changes it. setLimits sets both ends, and the field values apply until it is called. The
 * max fields are static, so setLimits on one dialog moves the upper bound for every instance,
 * while the min fields belong to each dialog.
 */
package com.ZI.BPN.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class BoundedDatePickerDialog extends DatePickerDialog {

	static int maxYear = 2113;
	static int maxMonth = 7;
	static int maxDay = 18;

	int minYear = 1893;
	int minMonth = 7;
	int minDay = 18;


	public BoundedDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear,
	                               int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
	}

	public void setLimits(int minY, int minMonth, int minDay, int maxY, int maxMonth, int maxDay) {

		this.minDay = minDay;
		this.minMonth = minMonth;
		this.minYear = minY;

		this.maxDay = maxDay;
		this.maxMonth = maxMonth;
		this.maxYear = maxY;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		super.onDateChanged(view, year, month, day);

		int yearChoosed = maxYear;
		int monthChoosed = maxMonth;
		int dayChoosed = maxDay;



		// Compares year, then month, then day. With the default max of 2113/7/18, picking
		// 2113/7/19 or 2113/8/1 resets the picker to the max, but 2112/12/31 passes.
		if (year > maxYear || (month > maxMonth && year == maxYear) || (day > maxDay && year == maxYear && month == maxMonth)) {
			// past the maximum date

			view.updateDate(yearChoosed, monthChoosed, dayChoosed);
		}
		else if (year < minYear  || (month < minMonth && year == minYear) || (day < minDay && year == minYear && month == minMonth)) {

			yearChoosed = minYear;
			monthChoosed = minMonth;
			dayChoosed = minDay;

			view.updateDate(yearChoosed, monthChoosed, dayChoosed);
		}

	}
}
