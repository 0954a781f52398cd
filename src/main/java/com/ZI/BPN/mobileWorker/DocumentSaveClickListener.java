package com.ZI.BPN.mobileWorker;

import android.view.View;

class DocumentSaveClickListener implements View.OnClickListener {

    final DocumentCreateActivity activity;

    DocumentSaveClickListener(DocumentCreateActivity documentCreateActivity) {
        this.activity = documentCreateActivity;
    }

    @Override
    public void onClick(View view) {
        // Passes a click on to the activity's editor left alignment; the editor must already exist.
        this.activity.editor.setAlignLeft();
    }

}
