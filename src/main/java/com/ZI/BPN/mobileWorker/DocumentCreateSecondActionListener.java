/*
 * Toolbar tap handler on the document create screen that calls setAlignRight on its editor to
 * right-align text.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class DocumentCreateSecondActionListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateSecondActionListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setAlignRight();
    }
}
