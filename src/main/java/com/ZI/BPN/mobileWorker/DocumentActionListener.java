package com.ZI.BPN.mobileWorker;

import android.view.View;

/**
 * Indents the text in the document screen's editor on each click.
 */
class DocumentActionListener implements View.OnClickListener {
   final DocumentCreateActivity activity;

   DocumentActionListener(DocumentCreateActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.editor.setIndent();
   }
}
