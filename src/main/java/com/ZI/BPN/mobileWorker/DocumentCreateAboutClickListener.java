/*
 * Toolbar tap handler on the document create screen that inserts a fixed hyperlink, with fixed
 * display text, through the editor.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class DocumentCreateAboutClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateAboutClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.insertLink("https://github.com/sample-author", "sample-author");
    }
}
