/*
 * Plays the video at the URL passed in the "VIDEO_URL" extra, with standard playback controls and
 * a back button whose label and color come from the app's text messages and primary color.
 */
package com.ZI.BPN;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.zi.KanhaMedicalCentre.R;

public class VideoViewActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        String video_url = getIntent().getStringExtra("VIDEO_URL");
        setContentView(R.layout.video_view_layout);
        AppLog.logError(VideoViewActivity.class, ""+video_url);

        TEXT_MESSAGES txtMessage = AppUtils.getTextMessages(this);
        Button backbtn = (Button) findViewById(R.id.btn_back);
        backbtn.setOnClickListener(new CloseClickListener(this));
        backbtn.setText(txtMessage.getBACK_BUTTON());
        // Resource id 0 clears the button's background, leaving only its text, drawn in the
        // primary color.
        backbtn.setBackgroundResource(0);
        backbtn.setTextColor(Color.parseColor(ZIApplication.primaryColor));
        VideoView view = (VideoView) findViewById(R.id.video);
        MediaController ctlr = new MediaController(this);
        // Anchoring places the playback control bar over the video view.
        ctlr.setAnchorView(view);
        view.setMediaController(ctlr);
        view.setVideoURI(Uri.parse(video_url));
        view.start();
    }

}
