/*
 * Dialog item listener that copies the entry of items at the clicked index which into the
 * attendance activity's courseField.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class ItemSpinnerListener implements DialogInterface.OnClickListener {
    final AttendenceActivity activity;
    final String[] items;

    ItemSpinnerListener(AttendenceActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.courseField.setText(items[which]);
    }
}
