/*
 * Handles the photo-choice button: it closes the dialog, then records video if AddPhotoActivity
 * has camera permission or asks for that permission if it does not.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;

class PhotoChoiceListener implements View.OnClickListener {
    final AddPhotoActivity activity;
    final Dialog dialog;

    PhotoChoiceListener(AddPhotoActivity activityParam, Dialog dialogParam) {
        activity = activityParam;
        dialog = dialogParam;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        if (activity.hasCameraPermission()) {
            activity.recordVideo();
        } else {
            activity.requestCameraPermission();
        }
    }
}
