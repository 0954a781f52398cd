/*
 * Opens a tapped attachment from a service request detail screen in the viewer that fits its type.
 * The report id comes from the fragment's report JSON and the file URL from the clicked view's
 * tag; the click then starts an image slideshow, a video player or a web view.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ZI.BPN.VideoViewActivity;

import java.util.ArrayList;

import org.json.JSONException;

class AttachmentClickListener3 implements View.OnClickListener {
    final ServiceRequestDetailsFragment2 fragment;
    final String type;
    final ArrayList imageList;

    AttachmentClickListener3(ServiceRequestDetailsFragment2 fragment, String type, ArrayList imageList) {
        this.fragment = fragment;
        this.type = type;
        this.imageList = imageList;
    }

    @Override
    public void onClick(View v) {
        // Stays empty when the JSON lacks a Reports array, a first entry or a report_id, because
        // the exception is swallowed and the intent is still sent.
        String report_id = "";
        try {
            report_id = fragment.reportJson.getJSONArray("Reports").getJSONObject(0).getString("report_id");
        } catch (JSONException ignored) {
        }
        if (type.contains("image")) {
            Intent slideIntent = new Intent(fragment.activity, ImageSlideViewActivity.class);
            slideIntent.putExtra("IMAGE_ARRAY", imageList);
            slideIntent.putExtra("TYPE_PK", report_id);
            slideIntent.putExtra("TYPE", "");
            slideIntent.putExtra("TAB", fragment.tab);
            slideIntent.putExtra("CLICKED_IMAGE_URL", v.getTag().toString());
            fragment.startActivity(slideIntent);
        } else {
            Intent Webintent;
            if (type.contains("video")) {
                Webintent = new Intent(fragment.activity, VideoViewActivity.class);
                Webintent.putExtra("VIDEO_URL", ((ImageView) v).getTag().toString());
            } else {
                Webintent = new Intent(fragment.activity, ZIWebViewActivity.class);
                // Any type that is neither image nor video goes through the Google Docs viewer;
                // Uri.encode escapes characters such as ':' and '/' so the file URL stays one
                // query value.
                Webintent.putExtra("APEX_URL", "https://docs.google.com/viewer?url=" + android.net.Uri.encode(((ImageView) v).getTag().toString()));
                Webintent.putExtra("TAB", fragment.tab);
            }
            fragment.startActivity(Webintent);
        }
    }
}
