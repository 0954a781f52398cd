/*
 * Click listener that calls setHeading(2) on the editor of the DocumentCreateActivity given at
 * construction, each time the attached view is clicked.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class DocumentCreateClickListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateClickListener(DocumentCreateActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.editor.setHeading(2);
    }
}
