/*
 * Opens task creation for a form row built by ReportDetailsFragment.populateForms: the row's tag
 * holds the task form id, which is parsed to an int, looked up through getTaskFormsCursor, and
 * combined with the first result row's form and category ids before calling openTaskCreate.
 */
package com.ZI.BPN.mobileWorker;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

class TaskFormClickListener implements android.view.View.OnClickListener {
    final TextView view;
    final ReportDetailsFragment fragment;

    TaskFormClickListener(ReportDetailsFragment reportDetailsFragment, TextView taskFormView) {
        fragment = reportDetailsFragment;
        view = taskFormView;
    }

    public void onClick(View view1) {
        String taskFormId = view.getTag().toString();
        Cursor cursor = fragment.getTaskFormsCursor(Integer.parseInt(taskFormId));
        cursor.moveToFirst();
        String formId = cursor.getString(cursor
                .getColumnIndexOrThrow("form_id"));
        String categoryId = cursor.getString(cursor
                .getColumnIndexOrThrow("category_id"));
        cursor.close();
        fragment.openTaskCreate(taskFormId, formId, categoryId);
    }
}
