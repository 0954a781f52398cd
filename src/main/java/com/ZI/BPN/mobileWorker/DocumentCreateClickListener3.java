/*
 * Click handler that calls setStrikeThrough on the document create activity's editor on every tap.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class DocumentCreateClickListener3 implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateClickListener3(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editor.setStrikeThrough();
    }
}
