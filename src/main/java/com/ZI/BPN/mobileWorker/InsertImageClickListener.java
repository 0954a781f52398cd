package com.ZI.BPN.mobileWorker;

import android.view.View;

class InsertImageClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    /**
     * Passes a fixed sample image and its alt text to the editor on each click, as the link button
     * does with its link.
     */
    InsertImageClickListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.insertImage("https://github.com/sample-author.png", "sample-author");
    }
}
