/*
 * Button handler that undoes the last edit in the document-creation screen's editor on each click.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class DocumentCreateClickListener2 implements View.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateClickListener2(DocumentCreateActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) { activity.editor.undo(); }
}
