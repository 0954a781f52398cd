/*
 * Closes the allocation screen when the bound view is clicked.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
   final AllocateActivity activity;

   CloseClickListener(AllocateActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
