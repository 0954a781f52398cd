package com.ZI.BPN.mobileWorker;

import android.view.View;

/**
 * Calls editor.i() on the document screen for each click.
 */
class DocumentActionListener implements View.OnClickListener {
   final DocumentCreateActivity activity;

   DocumentActionListener(DocumentCreateActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.editor.i();
   }
}
