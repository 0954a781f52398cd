/*
 * Dismisses the dialog and then finishes the AddPhotoActivity it was built with, so one click both
 * closes the dialog and leaves that screen.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final AddPhotoActivity activity;
    final Dialog dialog;

    CloseDialogListener(AddPhotoActivity activityParam, Dialog dialogParam) {
        activity = activityParam;
        dialog = dialogParam;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
