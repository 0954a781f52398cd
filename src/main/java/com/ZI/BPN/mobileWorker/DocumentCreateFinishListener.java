/*
 * Dialog button handler that closes the dialog and ends the document-creation screen with
 * RESULT_OK, so a caller waiting for a result sees success.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Activity;
import android.content.DialogInterface;

class DocumentCreateFinishListener implements DialogInterface.OnClickListener {
    final DocumentCreateActivity activity;

    DocumentCreateFinishListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
