/*
 * Opens the attachment behind a tapped thumbnail in a viewer chosen by its content type. Images go
 * to a slideshow that also gets the whole URL list, videos go to a video player, and anything else
 * goes to a web view through an online document viewer. The tapped view's tag holds the attachment
 * URL, and the owning fragment supplies the launching activity, task id and tab.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ZI.BPN.VideoViewActivity;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.utils.AppLog;

import java.util.ArrayList;

class AttachmentClickListener4 implements View.OnClickListener {

    final TaskDetailsFragment owner;
    final String contentType;
    final ArrayList imageUrls;
    AttachmentClickListener4(TaskDetailsFragment taskDetailsFragment, String content_type, ArrayList image_urls) {
        owner = taskDetailsFragment;
        contentType = content_type;
        imageUrls = image_urls;
    }

    @Override
    public void onClick(View view) {
        AppLog.logError(AttachmentClickListener4.class, "Image clicked ");

        Intent i = null ;
        // The checks are case-sensitive substring tests made in this order: "image/jpeg" opens the
        // slideshow, "video/mp4" the player, and "application/pdf" or "IMAGE/PNG" the web viewer.
        if (contentType.contains("image")) {

            i = new Intent(owner.activity, ImageSlideViewActivity.class);
            i.putExtra("IMAGE_ARRAY",imageUrls);
            i.putExtra("TYPE", QueryStrings.taskRequestCode);
            i.putExtra("TYPE_PK", owner.taskId);
            i.putExtra("TAB", owner.tab);
            i.putExtra("CLICKED_IMAGE_URL", view.getTag().toString());

        } else if(contentType.contains("video")){
            i = new Intent(owner.activity, VideoViewActivity.class);
            i.putExtra("VIDEO_URL", ((ImageView) view).getTag().toString());
            i.putExtra("TYPE", QueryStrings.taskRequestCode);
            i.putExtra("TYPE_PK", owner.taskId);
        }else{

            i = new Intent(owner.activity, ZIWebViewActivity.class);
            // The tag is URL-encoded so that its own query characters stay inside the viewer's url
            // parameter.
            i.putExtra("APEX_URL", "https://docs.google.com/viewer?url="+android.net.Uri.encode(((ImageView) view).getTag().toString()));
            i.putExtra("TAB", owner.tab);
            i.putExtra("TYPE", QueryStrings.taskRequestCode);
            i.putExtra("TYPE_PK", owner.taskId);

        }
        owner.startActivity(i);
    }

}

//FIle path is stored in tag
