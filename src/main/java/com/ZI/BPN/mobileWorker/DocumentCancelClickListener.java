package com.ZI.BPN.mobileWorker;

import android.view.View;

class DocumentCancelClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;
    DocumentCancelClickListener(DocumentCreateActivity documentCreateActivity) {
        activity = documentCreateActivity;
    }

    @Override
    public void onClick(View v) {
        // Superscript is left to the activity's editor, which must already exist.
        activity.editor.setSuperscript();
    }
}
