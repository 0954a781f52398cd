/*
 * Dialog button handler for the asset report detail flow; pressing the button dismisses the dialog
 * and does nothing further.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class AssetDialogDismissListener implements DialogInterface.OnClickListener {
    final AssetSRDetailsActivity.FetchReportDetailTask listener;

    AssetDialogDismissListener(AssetSRDetailsActivity.FetchReportDetailTask listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
