package com.ZI.BPN.mobileWorker;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the edit form for one task form row. The row's task form id travels in the TextView's tag
 * as a decimal string.
 */
class TaskFormClickListener implements android.view.View.OnClickListener {
    final TextView view;
    final ReportDetailsFragment fragment;

    TaskFormClickListener(ReportDetailsFragment notesfragment, TextView textview) {
        fragment = notesfragment;
        view = textview;
    }

    public void onClick(View view1) {
        // The tag must parse as an int. populateForms attaches this listener only when the tag's
        // task form id is non-empty.
        String s = view.getTag().toString();
        Cursor cursor = fragment.getTaskFormsCursor(Integer.parseInt(s));
        // Only the first matching row is read, for its form and category ids.
        cursor.moveToFirst();
        String s1 = cursor.getString(cursor
                .getColumnIndexOrThrow("form_id"));
        String s2 = cursor.getString(cursor
                .getColumnIndexOrThrow("category_id"));
        cursor.close();
        fragment.openTaskCreate(s, s1, s2);
    }
}
