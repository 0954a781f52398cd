/*
 * Passes a click to the document screen's save dialog, handing over the clicked view.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class DocumentClickListener implements View.OnClickListener {
   final DocumentCreateActivity activity;

   DocumentClickListener(DocumentCreateActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.showSaveDialog(view);
   }
}
