/*
 * On click, marks the payment activity's result as cancelled and closes it, so the activity that
 * launched it receives RESULT_CANCELED.
 */
package com.ZI.BPN.utils;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
  final PaymentActivity activity;

  CancelClickListener(PaymentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.setResult(Activity.RESULT_CANCELED);
    activity.finish();
  }
}
