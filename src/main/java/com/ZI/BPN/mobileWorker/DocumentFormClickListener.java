/*
 * Click handler that turns on underline through the editor of the document-creation activity it
 * was built with.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class DocumentFormClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentFormClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setUnderline();


    }
}
