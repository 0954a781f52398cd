/*
 * Click handler that applies heading level 1 through the editor of the document-creation activity
 * it was built with.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class DocumentHeadingClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentHeadingClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setHeading(1);

    }
}
