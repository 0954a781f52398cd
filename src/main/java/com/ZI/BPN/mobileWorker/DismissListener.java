/*
 * Dismisses the clicked dialog for any button index. onClick reads nothing from the stored
 * DetailsFragmentActivity.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final DetailsFragmentActivity activity;

    DismissListener(DetailsFragmentActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void onClick(DialogInterface dialog, int paramInt) {
        dialog.dismiss();
    }
}
