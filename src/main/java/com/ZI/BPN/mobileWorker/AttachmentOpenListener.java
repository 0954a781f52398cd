/*
 * Opens an attachment when its view is tapped, reading the view's tag as a link and a type joined
 * by '#'. Image types go to the in-app image viewer, video types to the video player, and any
 * other type to whatever app can view the link.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ZI.BPN.VideoViewActivity;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.ImageViewActivity;

class AttachmentOpenListener implements View.OnClickListener {
    final MyRequestDetailsActivity activity;

    AttachmentOpenListener(MyRequestDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent openDoc;
        String filePath = v.getTag().toString();
        AppLog.logError(AttachmentOpenListener.class, filePath);
        System.out.println(filePath);
        // The tag needs at least one '#', or parts[1] is out of range; for "a.png#image/png",
        // parts[0] is "a.png" and parts[1] is "image/png".
        String[] parts = filePath.split("#");
        System.out.println(parts[0]);
        System.out.println(parts[1]);

        // Matching is by substring, so any type text containing "image" is taken before the video
        // check.
        if (parts[1].contains("image")) {
            openDoc = new Intent(this.activity, ImageViewActivity.class);
            openDoc.putExtra("URL", parts[0]);
        } else if (parts[1].contains("video")) {
            openDoc = new Intent(this.activity, VideoViewActivity.class);
            openDoc.putExtra("VIDEO_URL", parts[0]);
        } else {
            String apexPageUrl = parts[0];
            AppLog.logError(AttachmentOpenListener.class, "apexPageUrl: " + apexPageUrl);
            openDoc = new Intent(Intent.ACTION_VIEW, Uri.parse(parts[0]));
        }

        this.activity.startActivity(openDoc);
    }
}
