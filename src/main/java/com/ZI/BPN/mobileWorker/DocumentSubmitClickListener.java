package com.ZI.BPN.mobileWorker;

import android.view.View;

class DocumentSubmitClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;
    DocumentSubmitClickListener(DocumentCreateActivity documentCreateActivity) {
        activity = documentCreateActivity;
    }

    @Override
    public void onClick(View v) {
        // Subscript is left to the activity's editor, which must already exist.
        activity.editor.setSubscript();
    }
}
