// Stand-in for the Jitsi Meet SDK's JitsiMeetActivity (the SDK is not served here and video
// conferencing can't run). It reads the conference options from the "JitsiMeetConferenceOptions"
// extra, reports onConferenceWillJoin and onConferenceJoined (data: "url" = server URL/room) once
// started, and onConferenceTerminated (same data) when it finishes. No call is made.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class JitsiMeetActivity extends Activity {
    protected static final String TAG = JitsiMeetActivity.class.getSimpleName();

    private final Map<String, Object> conferenceData = new HashMap<String, Object>();
    private boolean terminated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JitsiMeetConferenceOptions options = getIntent().getParcelableExtra("JitsiMeetConferenceOptions");
        if (options != null) {
            conferenceData.put("url", options.serverURL + "/" + options.room);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onConferenceWillJoin(conferenceData);
                onConferenceJoined(conferenceData);
            }
        });
    }

    @Override
    public void finish() {
        if (!terminated) {
            terminated = true;
            onConferenceTerminated(conferenceData);
        }
        super.finish();
    }

    public void onConferenceWillJoin(Map<String, Object> data) {
    }

    public void onConferenceJoined(Map<String, Object> data) {
    }

    public void onConferenceTerminated(Map<String, Object> data) {
    }
}
