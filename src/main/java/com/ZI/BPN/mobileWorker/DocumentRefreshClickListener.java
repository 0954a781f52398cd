package com.ZI.BPN.mobileWorker;

import android.view.View;

/**
 * Passes a click on to the activity's editor outdent; the editor must already exist.
 */
class DocumentRefreshClickListener implements View.OnClickListener {

    final DocumentCreateActivity activity;

    DocumentRefreshClickListener(DocumentCreateActivity documentCreateActivity) {
        this.activity = documentCreateActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.editor.setOutdent();
    }

}
