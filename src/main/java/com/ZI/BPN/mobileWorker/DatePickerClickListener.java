/*
 * Sends a click to the owning fragment's showDatePicker with the TextView bound at construction
 * rather than the clicked view, so one instance serves one field.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.TextView;

class DatePickerClickListener implements View.OnClickListener {
    final TaskDetailsFragment owner;
    final TextView textView;

    DatePickerClickListener(TaskDetailsFragment fragment, TextView textView) {
        owner = fragment;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        owner.showDatePicker(textView);
    }
}
