/*
 * Button handler that asks the document-creation screen's editor to redo the most recently undone
 * edit on each click.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class DocumentCreateSaveListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateSaveListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.redo();
    }
}
