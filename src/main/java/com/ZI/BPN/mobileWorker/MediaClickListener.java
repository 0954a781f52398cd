/*
 * Opens a viewer for a tapped media thumbnail, whose view tag holds the media location. The
 * mediaType string chooses between an image slideshow, a video player, and a web view that shows
 * the file through an online document viewer. The chosen intent is started from the owning
 * DisplayFilesActivity, which also supplies the report id and tab.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ZI.BPN.VideoViewActivity;
import com.ZI.BPN.utils.AppLog;

import java.util.ArrayList;

class MediaClickListener implements View.OnClickListener {
    final DisplayFilesActivity activity;
    final String mediaType;
    /**
     * The whole list is passed as the IMAGE_ARRAY extra, alongside the clicked item's tag.
     */
    final ArrayList images;

    MediaClickListener(DisplayFilesActivity displayFiles, String imageType, ArrayList imageList) {
        activity = displayFiles;
        mediaType = imageType;
        images = imageList;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        AppLog.logDebug(MediaClickListener.class,"Image clicked ");
        // Matching uses contains, so a value such as image/jpeg selects this branch. A null type
        // skips both checks and lands in the web-view branch.
        if(mediaType!=null&&mediaType.contains("image")) {
            intent = new Intent(activity, ImageSlideViewActivity.class);
            intent.putExtra("IMAGE_ARRAY", images);
            intent.putExtra("TYPE", "");
            intent.putExtra("TYPE_PK",activity.reportId);
            intent.putExtra("TAB",activity.tab);
            intent.putExtra("CLICKED_IMAGE_URL", v.getTag().toString());
        }
        else if(mediaType!=null&&mediaType.contains("video")){
            intent = new Intent(activity,VideoViewActivity.class);
            intent.putExtra("VIDEO_URL",((ImageView)v).getTag().toString());
        }
        else{
            intent = new Intent(activity,ZIWebViewActivity.class);
            // The tag is URI-encoded so that its own query characters stay inside the viewer's url
            // parameter.
            intent.putExtra("APEX_URL","https://docs.google.com/viewer?url="+android.net.Uri.encode(((ImageView)v).getTag().toString()));
            intent.putExtra("TAB",activity.tab);
        }

        activity.startActivity(intent);
    }
}
