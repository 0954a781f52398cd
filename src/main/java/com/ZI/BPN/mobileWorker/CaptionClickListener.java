/*
 * Handles the confirm click for a photo caption, using the settings fixed when the listener is
 * built. In upload mode it starts the activity's UploadTask with the image path and the caption
 * text. Otherwise it saves the file locally through a save method that depends on the activity's
 * type. In every case it then logs the caption.
 */
package com.ZI.BPN.mobileWorker;

import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;

import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.utils.AppLog;

class CaptionClickListener implements View.OnClickListener {
    final AddPhotoActivity activity;
    final boolean useUpload;
    final String path;
    final EditText captionInput;
    final ContentValues metadata;
    final String fileType;

    CaptionClickListener(AddPhotoActivity addPhotoActivity, boolean isGrid, String imagePath,
                         EditText mCaption, ContentValues meta,String type) {
        activity = addPhotoActivity;
        useUpload = isGrid;
        path = imagePath;
        captionInput = mCaption;
        metadata = meta;
        this.fileType = type;
    }

    @Override
    public void onClick(View view) {
        // useUpload holds the constructor's isGrid argument; when it is true the caption goes to
        // the upload task and nothing is saved here.
        if(useUpload) {
            activity.new UploadTask().execute(path,captionInput.getText().toString());
        } else {
            // Report and task types share the report-evidence save, and any other type value falls
            // through to saveEvidence.
            if (activity.type == QueryStrings.reportRequestCode
                    || activity.type == QueryStrings.taskRequestCode)
                activity.saveReportEvidence(metadata, path, fileType, captionInput.getText().toString());
            else
                activity.saveEvidence(metadata, path, fileType, captionInput.getText().toString());
        }
        String caption = captionInput.getText().toString();
        AppLog.logDebug(CaptionClickListener.class, " Caption is:" + caption);
    }
}
