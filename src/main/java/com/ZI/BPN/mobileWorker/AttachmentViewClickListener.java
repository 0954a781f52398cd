/*
 * Opens a tapped attachment whose view tag holds a location and a type joined by '#'. Valid URLs
 * are routed the same way as links: images to the image viewer, videos to the video player, other
 * types to a system view intent. Locations that are not URLs handle only images, shown in the
 * details screen's dialog, and videos; any other type does nothing.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;

import com.ZI.BPN.VideoViewActivity;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.ImageViewActivity;

class AttachmentViewClickListener implements View.OnClickListener {
    final MyRequestDetailsActivity activity;

    AttachmentViewClickListener(MyRequestDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent openResource;
        String filePath = v.getTag().toString();
        AppLog.logError(AttachmentViewClickListener.class, filePath);
        System.out.println(filePath);
        // Without a '#' in the tag, parts[1] does not exist and the click throws.
        String[] parts = filePath.split("#");
        System.out.println(parts[0]);
        System.out.println(parts[1]);

        // URLUtil picks between the remote and the local branch; "/sdcard/a.jpg#image/jpeg" is not
        // a valid URL, so it reaches showImageDialog.
        if (URLUtil.isValidUrl(parts[0])) {
            if (parts[1].contains("image")) {
                openResource = new Intent(this.activity, ImageViewActivity.class);
                openResource.putExtra("URL", parts[0]);
            } else if (parts[1].contains("video")) {
                openResource = new Intent(this.activity, VideoViewActivity.class);
                openResource.putExtra("VIDEO_URL", parts[0]);
            } else {
                String apexPageUrl = parts[0];
                AppLog.logError(AttachmentViewClickListener.class, "apexPageUrl: " + apexPageUrl);
                openResource = new Intent(Intent.ACTION_VIEW, Uri.parse(parts[0]));
            }
        } else if (parts[1].contains("image")) {
            this.activity.showImageDialog(parts[0]);
            return;
        } else if (parts[1].contains("video")) {
            openResource = new Intent(this.activity, VideoViewActivity.class);
            openResource.putExtra("VIDEO_URL", parts[0]);
        } else {
            // Non-URL attachments of other types are ignored and nothing is started.
            return;
        }

        this.activity.startActivity(openResource);
    }
}
