/*
 * Dialog button handler created by the MDM data tab fetch task; a click only dismisses the dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class MDMDataDismissListener implements DialogInterface.OnClickListener {
    final MDMDataActivity.FetchTabsTask owner;

    MDMDataDismissListener(MDMDataActivity.FetchTabsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
