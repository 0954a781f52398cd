/*
 * Starts a conference from a MeetingInvite in the intent, fetching a token first when the intent
 * lacks one. onCreate reads the invite and the P_TOKEN extra. With a null token it runs
 * TokenFetchTask, which posts a CONNECT logCall request and, on a reply carrying P_TOKEN, calls
 * startConference. startConference finishes this activity and passes the built options and the
 * booking id to VideoAppointmentActivity.launch. No content view is set, so the activity only
 * routes into the conference.
 */
package com.ZI.BPN.appointment;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.MeetingInvite;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import org.jitsi.meet.sdk.JitsiMeetActivityDelegate;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.json.JSONObject;

public class VideoCallingActivity extends FragmentActivity {
    public static final String TAG = VideoCallingActivity.class.getName();
    /**
     * TAG is the class name, so the key is
     * "com.ZI.BPN.appointment.VideoCallingActivityJITSI_MEET_KEY_EXTRA"; IncomingCallActivity
     * reads invites under the same key.
     */
    public static final String inviteExtraKey = TAG + "JITSI_MEET_KEY_EXTRA";
    /**
     * Set in onCreate only when the invite extra is present; read by startConference.
     */
    MeetingInvite invite;
    String[] permissions = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_PHONE_STATE
    };

    int callOptionMode = 1;

    /**
     * Returns null for a null invite or a malformed server URL. Video is used only when
     * the call option is "VIDEO" in any case.
     */
    private JitsiMeetConferenceOptions buildOptions(MeetingInvite invite, String token) {
        if (invite != null) {
            JitsiMeetUserInfo jitsiMeetUserInfo = new JitsiMeetUserInfo();
            jitsiMeetUserInfo.setDisplayName(invite.getDisplayName());
            jitsiMeetUserInfo.setEmail(invite.getUserEmail());


            try {
                jitsiMeetUserInfo.setAvatar(new URL(invite.getUserAvatar()));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                boolean videoCall = (invite.getCallOption() != null && invite.getCallOption().equalsIgnoreCase("VIDEO"));
                // The built-in URL is used only when COMM_SERVER is null.
                String serverUrl = ZIApplication.client.getCOMM_SERVER() != null ? ZIApplication.client.getCOMM_SERVER() : "https://comm.callserver.example/";

                // Same settings as IncomingCallActivity.buildConferenceOptions, but failures here
                // yield null instead of empty options.
                JitsiMeetConferenceOptions.Builder reqBuilder = new JitsiMeetConferenceOptions.Builder()
                        .setServerURL(new URL(serverUrl))
                        .setRoom(invite.getMeetingRoomID())
                        .setAudioMuted(false)
                        .setVideoMuted(!videoCall)
                        .setAudioOnly(!videoCall)
                        .setWelcomePageEnabled(false)
                        .setFeatureFlag("pip.enabled", true)
                        .setUserInfo(jitsiMeetUserInfo)
                        .setSubject(invite.getSubject())
                        .setToken(token);
                return reqBuilder.build();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private void startConference(String t_token) {
        // finish only schedules teardown, so this is still a usable Context for the launch that
        // follows, and the conference screen replaces this one.
        finish();
        VideoAppointmentActivity.launch(this, buildOptions(invite, t_token),invite.getBookingID());
    }

    /**
     * Inner class, so it reaches this activity through VideoCallingActivity.this for context and
     * startConference.
     */
    class TokenFetchTask extends AsyncTask<String, JSONObject, JSONObject> {
        String lastAction = "";

        TokenFetchTask() {
        }

        protected JSONObject doInBackground(String... params) {
            // params[0] is the booking id and params[1] the action name, which is sent as
            // P_ACTION.
            this.lastAction = params[1];
            WebServiceClient webServiceClient = new WebServiceClient(VideoCallingActivity.this);
            JSONObject response = null;
            try {
                JSONObject payload = new JSONObject();
                String random = UUID.randomUUID().toString();
                // Saved through SessionUtils, where the disconnect log later reads its audit id.
                SessionUtils.saveAuditUid(VideoCallingActivity.this, random);
                payload.put("P_AUDIT_UID", random);
                payload.put("P_CLIENT_ID", AppUtils.getClientId(VideoCallingActivity.this));
                payload.put("P_ACCESS_KEY", AppUtils.getAccessKey(VideoCallingActivity.this));
                payload.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(VideoCallingActivity.this)));
                payload.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(VideoCallingActivity.this));
                payload.put("P_WS_NAME", "logCall");
                payload.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(VideoCallingActivity.this));
                payload.put("P_USER_ID", SessionUtils.getUserId(VideoCallingActivity.this));
                // Parsed as a long, unlike the int parses in IncomingCallActivity and
                // VideoAppointmentActivity, so ids above 2147483647 are accepted here.
                payload.put("P_BOOKING_ID", Long.parseLong(params[0]));
                payload.put("P_ACTION", params[1]);
                // Checked before encryptRequest so fetchClientZip has run whenever no keys are
                // stored.
                if (!AppUtils.hasStoredKeys(VideoCallingActivity.this)) {
                    AppUtils.fetchClientZip(VideoCallingActivity.this);
                }
                response = webServiceClient.postJson(AppUtils.encryptRequest(VideoCallingActivity.this, payload.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        protected void onPreExecute() {
        }

        protected void onPostExecute(JSONObject response) {
            try {
                // Logs only whether a reply arrived, not its content.
                AppLog.logError(getClass(),  "Response received: " + (response != null));
                // Without a reply or a P_TOKEN nothing happens, and this activity stays open.
                if (response != null && response.has("P_TOKEN")) {
                    String t_token = response.getString("P_TOKEN");
                    startConference(t_token);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every activity result to the Jitsi delegate.
        JitsiMeetActivityDelegate.onActivityResult(this, requestCode, resultCode, data);
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keeps the screen on, shows over the lock screen, turns the screen on and dismisses the
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppLog.logError(VideoCallingActivity.class, " Video calling activity:");

        String m_token = "";
        // Without the invite extra, invite stays null and m_token stays empty rather than null, so
        // the direct branch below is taken.
        if (getIntent().hasExtra(inviteExtraKey)) {
            invite = (MeetingInvite) getIntent().getSerializableExtra(inviteExtraKey);
            // getStringExtra returns null when there is no P_TOKEN extra, which selects the fetch
            // branch.
            m_token = getIntent().getStringExtra("P_TOKEN");
        }

        // A null token triggers a CONNECT fetch for the booking; any other value, even an empty
        // one, starts the conference with it directly.
        if (m_token == null)
            new TokenFetchTask().execute(new String[]{invite.getBookingID(), "CONNECT"});
        else
            startConference(m_token);
    }


    protected void onResume() {
        super.onResume();
    }
}
