/*
 * Opens the right viewer for a tapped knowledge attachment, choosing by whether contentType
 * contains "image" or "video" and reading the target URL from the tapped view's tag. Images go to
 * ImageSlideViewActivity with the whole URL list, videos go to VideoViewActivity, and anything
 * else, including a null contentType, opens an online document viewer page inside
 * ZIWebViewActivity.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ZI.BPN.VideoViewActivity;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.utils.AppLog;

import java.util.ArrayList;

class AttachmentClickListener2 implements View.OnClickListener {
   final KnowledgeContentActivity activity;
   final String contentType;
   final ArrayList imageUrls;

   AttachmentClickListener2(KnowledgeContentActivity activity, String contentType, ArrayList imageUrls) {
      this.activity = activity;
      this.contentType = contentType;
      this.imageUrls = imageUrls;
   }

   @Override
   public void onClick(View view) {
      AppLog.logError(AttachmentClickListener2.class, "Image clicked ");
      Intent intent;
      // The "image" test runs first, so a type containing both words takes the slideshow path.
      if (this.contentType != null && this.contentType.contains("image")) {
         intent = new Intent(this.activity, ImageSlideViewActivity.class);
         intent.putExtra("IMAGE_ARRAY", this.imageUrls);
         intent.putExtra("TYPE", QueryStrings.activityRequestCode);
         intent.putExtra("TAB", this.activity.tab);
         // The tag of the tapped thumbnail tells the slideshow which entry of IMAGE_ARRAY to show
         // first.
         intent.putExtra("CLICKED_IMAGE_URL", view.getTag().toString());
      } else if (this.contentType != null && this.contentType.contains("video")) {
         intent = new Intent(this.activity, VideoViewActivity.class);
         String videoUrl = ((ImageView)view).getTag().toString();
         intent.putExtra("VIDEO_URL", videoUrl);
         intent.putExtra("TYPE", QueryStrings.activityRequestCode);
      } else {
         String documentUrl = ((ImageView)view).getTag().toString();
         StringBuilder builder = new StringBuilder();
         builder.append("https://docs.google.com/viewer?url=");
         // Uri.encode percent-encodes the whole document URL, so its own "?" and "&" stay inside
         // the viewer's url parameter.
         builder.append(android.net.Uri.encode(documentUrl));
         String viewerUrl = builder.toString();
         intent = new Intent(this.activity, ZIWebViewActivity.class);
         intent.putExtra("APEX_URL", viewerUrl);
         intent.putExtra("TAB", this.activity.tab);
      }

      this.activity.startActivity(intent);
   }
}
