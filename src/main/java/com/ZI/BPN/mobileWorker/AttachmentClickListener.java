/*
 * Opens a tapped attachment from the service-request details screen. Images go to a slide viewer
 * with the full URL and caption lists, videos go to a video player, and anything else goes to a
 * web view that loads the file through an online document viewer. The record's display name and
 * key are read from whichever holder cursor matches its sub-parameter code, so that cursor must
 * already be positioned on the current row.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ZI.BPN.VideoViewActivity;

import java.util.ArrayList;

class AttachmentClickListener implements View.OnClickListener {
    final SrDetailsFragment holder;
    final String mediaType;
    final ArrayList imageUrls;
    final ArrayList captions;

    AttachmentClickListener(SrDetailsFragment holder, String mediaType, ArrayList imageUrls, ArrayList captions) {
        this.holder = holder;
        this.mediaType = mediaType;
        this.imageUrls = imageUrls;
        this.captions = captions;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent;
        String type;
        String typePk;

        // The CASE and SERVICE_REQUEST codes, matched ignoring case, read category_name and
        // report_id from the request cursor. Every other code reads asset_name and asset_id from
        // the asset cursor. getColumnIndexOrThrow throws if a column is absent.
        if (holder.subParam.getSP_CODE().equalsIgnoreCase("CASE") || holder.subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            type=  holder.srCursor.getString(holder.srCursor.getColumnIndexOrThrow("category_name"));
            typePk= holder.srCursor.getString(holder.srCursor.getColumnIndexOrThrow("report_id"));
        } else {
                    type= holder.assetCursor.getString(holder.assetCursor
                            .getColumnIndexOrThrow("asset_name"));
                    typePk= holder.assetCursor.getString(holder.assetCursor
                            .getColumnIndexOrThrow("asset_id"));
                }

        // mediaType is matched by substring, so a value such as "image/jpeg" takes the image
        // branch; image is tested before video.
        if (mediaType.contains("image")) {
            mIntent = new Intent(holder.activity, ImageSlideViewActivity.class);

            mIntent.putExtra("IMAGE_ARRAY", imageUrls);
            mIntent.putExtra("IMAGE_CAPTION_ARRAY", captions);
            mIntent.putExtra("TYPE_PK", typePk);
            mIntent.putExtra("TYPE", type);
            mIntent.putExtra("TAB", holder.tab);
            // The clicked view's tag holds its URL, which the slide viewer gets as the image to
            // open on.
            mIntent.putExtra("CLICKED_IMAGE_URL", v.getTag().toString());
        } else if (mediaType.contains("video")) {
            mIntent = new Intent(holder.activity, VideoViewActivity.class);
            mIntent.putExtra("VIDEO_URL", ((ImageView) v).getTag().toString());
        } else {
            mIntent = new Intent(holder.activity, ZIWebViewActivity.class);
            String apexUrl = "https://docs.google.com/viewer?url=";
            // For documents, the tag URL is encoded and appended to the viewer prefix.
            // The video and document branches assume the clicked view is an ImageView.
            mIntent.putExtra("APEX_URL", apexUrl + android.net.Uri.encode(((ImageView) v).getTag().toString()));
            mIntent.putExtra("TAB", holder.tab);
        }
        holder.startActivity(mIntent);
    }
}
