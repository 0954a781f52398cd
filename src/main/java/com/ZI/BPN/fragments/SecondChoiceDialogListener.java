/*
 * Writes the entry of items at the chosen index into the attendance screen's section field; the
 * index must lie within the array.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class SecondChoiceDialogListener implements DialogInterface.OnClickListener {
    final AttendenceActivity activity;
    final String[] items;

    SecondChoiceDialogListener(AttendenceActivity secd, String[] items) {
        this.activity = secd;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int item) {
       activity. sectionField.setText(items[item]);
    }
}
