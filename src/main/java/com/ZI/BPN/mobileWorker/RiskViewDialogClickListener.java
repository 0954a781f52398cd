/*
 * Dialog button handler for the risk view screen: any press closes the dialog and then finishes
 * the activity.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class RiskViewDialogClickListener
  implements DialogInterface.OnClickListener
{
  final RiskViewActivity activity;
  
  RiskViewDialogClickListener(RiskViewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    activity.finish();
  }
}
