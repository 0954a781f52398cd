/*
 * Makes every click apply bold through the activity's editor; the clicked view is not inspected.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class DocumentCreateHeaderClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateHeaderClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editor.setBold();
    }
}
