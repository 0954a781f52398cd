/*
 * Toolbar tap handler on the document create screen that calls setBlockquote on its editor to
 * apply quote formatting.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class DocumentCreateThirdActionListener implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateThirdActionListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setBlockquote();
    }
}
