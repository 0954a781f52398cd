/*
 * On a click, reads the task id from the tag of the held TextView, looks up that task's form row,
 * and opens task creation with the task id, form id and category id.
 */
package com.ZI.BPN.mobileWorker;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

class FormClickListener implements View.OnClickListener {
    final ExpressWorkerDetailsActivity activity;
    final TextView view;

    FormClickListener(final ExpressWorkerDetailsActivity activity, final TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        final String id = this.view.getTag().toString();
        final Cursor cursor = this.activity.queryTaskForms(Integer.parseInt(id));
        // The tag must hold a decimal integer string or parseInt throws; only the first cursor row
        // is read, and an empty result makes getString throw.
        cursor.moveToFirst();
        final String formId = cursor.getString(cursor
                .getColumnIndexOrThrow("form_id"));
        final String categoryId = cursor.getString(cursor
                .getColumnIndexOrThrow("category_id"));
        cursor.close();
        this.activity.openTaskCreate(id, formId, categoryId);
    }
}
