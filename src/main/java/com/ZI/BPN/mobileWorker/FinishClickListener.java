/*
 * Closes the task details screen when the bound view is clicked.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
   final TaskDetailsFragmentActivity activity;

   FinishClickListener(TaskDetailsFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
