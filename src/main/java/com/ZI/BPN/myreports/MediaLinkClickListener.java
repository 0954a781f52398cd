package com.ZI.BPN.myreports;

import android.content.Intent;
import android.view.View;

import com.ZI.BPN.VideoViewActivity;
import com.ZI.BPN.fragments.ZIWebViewActivity;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.ImageViewActivity;

/**
 * Opens a link stored in the view tag as "url-kind". A kind containing "image" opens the image
 * viewer, "video" opens the video player, and anything else opens the web view with the tab.
 */
class MediaLinkClickListener implements View.OnClickListener {

    final MyAppointmentDetails details;

    MediaLinkClickListener(MyAppointmentDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        String dataStringUrl = v.getTag().toString();
        AppLog.logError(MediaLinkClickListener.class,dataStringUrl);
        System.out.println(dataStringUrl);
        // The kind is the MIME type after the hyphen that precedes its '/', so a URL like
        // "a-b-image/x-icon" yields url "a-b" and kind "image/x-icon". A tag with no such hyphen
        // yields the whole tag as url and an empty kind.
        int sep = dataStringUrl.lastIndexOf('-', dataStringUrl.lastIndexOf('/'));
        String[] dataUrl = sep < 0 ? new String[]{dataStringUrl, ""}
                : new String[]{dataStringUrl.substring(0, sep), dataStringUrl.substring(sep + 1)};
        System.out.println(dataUrl[0]);
        System.out.println(dataUrl[1]);
        Intent intent = null;
        if(dataUrl[1].contains("image")) {
            intent = new Intent(details, ImageViewActivity.class);
            intent.putExtra("URL", dataUrl[0]);
        } else if(dataUrl[1].contains("video")) {
            intent = new Intent(details, VideoViewActivity.class);
            intent.putExtra("VIDEO_URL", dataUrl[0]);
        } else {
             String apexPageUrl = dataUrl[0];
            AppLog.logError(MediaLinkClickListener.class,"apexPageUrl: "+apexPageUrl);
            intent = new Intent(details, ZIWebViewActivity.class);
            intent.putExtra("APEX_WEBVIEW",dataUrl[0]);
            intent.putExtra("TAB",details.tab);
        }
        details.startActivity(intent);
    }
}
