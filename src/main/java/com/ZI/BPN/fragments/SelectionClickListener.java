/*
 * Dialog item listener that fills the attendance activity's teacherField with the chosen entry and
 * tags it with the matching tags value. items and tags are read at the same index, so they must
 * align.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class SelectionClickListener implements DialogInterface.OnClickListener {
    final AttendenceActivity activity;
    final String[] items;
    final String[] tags;

    SelectionClickListener(AttendenceActivity activity, String[] items, String[] tags) {
        this.activity = activity;
        this.items = items;
        this.tags = tags;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.teacherField.setText(items[which]);
        this.activity.teacherField.setTag(tags[which]);
    }
}
