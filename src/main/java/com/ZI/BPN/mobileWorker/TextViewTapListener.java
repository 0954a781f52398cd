/*
 * Click handler that shows the task fragment's date picker for the TextView given at construction,
 * not for the clicked view.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.TextView;

class TextViewTapListener implements View.OnClickListener {
    final TaskDetailsFragment fragment;
    final TextView view;

    TextViewTapListener(TaskDetailsFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker(view);
    }
}
