/*
 * Writes the time picked in the dialog into the form field as hour and minute joined by a colon.
 */
package com.ZI.BPN.fragments;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.ZI.BPN.FormEditText;

class TimeSetListener2 implements TimePickerDialog.OnTimeSetListener {
	final DynamicFormFragment owner;
	final FormEditText textField;

	TimeSetListener2(DynamicFormFragment owner, FormEditText textField) {
		this.owner = owner;
		this.textField = textField;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Neither part is zero-padded: 9 hours and 5 minutes give "9:5", while 14 and 30 give
		// "14:30".
		textField.setText(hourOfDay + ":" + minute);
	}
}
