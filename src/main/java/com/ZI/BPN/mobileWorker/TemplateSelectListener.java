/*
 * Confirms a document template choice on the task details screen and opens the document create
 * screen for that template, expecting a result back.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.pojos.DOCUMENT_TEMPLATE;
import com.ZI.BPN.pojos.LookupValues;

class TemplateSelectListener implements View.OnClickListener {
    final TaskDetailsFragmentActivity activity;
    final Dialog dialog;
    final LookupValues values;

    TemplateSelectListener(TaskDetailsFragmentActivity activity, Dialog dialog, LookupValues values) {
        this.activity = activity;
        this.dialog = dialog;
        this.values = values;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the null check, so it closes even when no lookup values
        // were loaded and nothing opens.
        this.dialog.dismiss();
        if (this.values != null) {
            Intent createDoc = new Intent(this.activity, DocumentCreateActivity.class);
            createDoc.putExtra("TAB", this.activity.tab);
            createDoc.putExtra("TASK_ID", this.activity.taskId);
            // The template is picked by using the screen's counter as a list index, and its
            // TEMPLATE_ID must be numeric text for parseInt to succeed.
            createDoc.putExtra("P_TEMPLATE_ID", Integer.parseInt(this.values.getLOV_VALUES().getDOCUMENT_TEMPLATE().get(this.activity.counter).getTEMPLATE_ID()));
            this.activity.startActivityForResult(createDoc, QueryStrings.assetRequestCode);
        }
    }
}
