/*
 * Shows a full-screen incoming-call screen for a MeetingInvite passed in the intent, rings, and
 * logs a CONNECT event whose reply decides whether the call can be answered. onCreate fills the
 * caller views, wires decline, starts ConnectLogTask and prepares the ringtone player.
 * onAttachedToWindow then starts a sound chosen by the ringer mode. Only a reply carrying P_TOKEN
 * stores the token and wires the accept button, so pToken is set before accept can be tapped.
 * Accepting launches VideoAppointmentActivity and finishes. Declining or a reply without a token
 * stops the sound and finishes, and detaching from the window releases the player.
 */
package com.ZI.BPN.appointment;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ZI.BPN.ViewIds;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.MeetingInvite;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.UUID;

import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class IncomingCallActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    /**
     * Created in startRinging, possibly replaced in onAttachedToWindow, stopped by stopRinging,
     * then released and cleared in onDetachedFromWindow.
     */
    public MediaPlayer ringPlayer;

    /**
     * Maps view ids to views found by findViewCached; it is created on the first lookup.
     */
    private HashMap viewCache;
    /**
     * Set in startRinging; while it is null, onAttachedToWindow plays nothing.
     */
    private AudioManager audioManager;
    /**
     * Token from the CONNECT reply, written only through setPToken and read by joinVideoCall.
     */
    private String pToken;
    /**
     * 45000 ms, or 45 seconds, is the delay before each IncomingCallRunnable posted in onResume
     * runs.
     */
    private final long ringTimeoutMillis = 45000;

    /**
     * A call option of "VIDEO" in any case joins with video. Anything else, including null, joins
     * audio-only with the camera muted. A malformed avatar URL leaves the avatar unset. A malformed
     * server URL returns default options with no room, user or token.
     */
    private final JitsiMeetConferenceOptions buildConferenceOptions(MeetingInvite invite, String token) {
        JitsiMeetUserInfo info = new JitsiMeetUserInfo();
        info.setDisplayName(invite.getDisplayName());
        info.setEmail(invite.getUserEmail());
        try {
            info.setAvatar(new URL(invite.getUserAvatar()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            boolean isVideo = invite.getCallOption() != null
                    && StringsKt.equals(invite.getCallOption(), "VIDEO", true);

            // The built-in URL is used only when COMM_SERVER is null.
            String commServer = ZIApplication.client.getCOMM_SERVER() != null
                    ? ZIApplication.client.getCOMM_SERVER()
                    : "https://comm.callserver.example/";

            // Picture-in-picture is switched on here, which
            // VideoAppointmentActivity.onPictureInPictureModeChanged reacts to when the window
            // leaves that mode.
            JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                    .setServerURL(new URL(commServer))
                    .setRoom(invite.getMeetingRoomID())
                    .setAudioMuted(false)
                    .setVideoMuted(!isVideo)
                    .setAudioOnly(!isVideo)
                    .setWelcomePageEnabled(false)
                    .setFeatureFlag("pip.enabled", true)
                    .setUserInfo(info)
                    .setSubject(invite.getSubject())
                    .setToken(token)
                    .build();

            return options;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder().build();
            return options;
        }
    }

    /**
     * Called by DeclineClickListener, and by ConnectLogTask when the reply has no token.
     */
    public static final void stopAndFinish(IncomingCallActivity activity) {
        activity.stopRinging();
    }

    /**
     * Static setter so the nested ConnectLogTask can write the private pToken.
     */
    public static final void setPToken(IncomingCallActivity activity, String token) {
        activity.pToken = token;
    }

    private final void startRinging() {
        Uri ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // Only prepares the default ringtone; playback starts later in onAttachedToWindow,
        // depending on the ringer mode.
        ringPlayer = MediaPlayer.create(getApplicationContext(), ringtone);
        // "audio" is the audio service name; the instanceof check leaves audioManager null for any
        // other result.
        Object service = getSystemService("audio");
        audioManager = service instanceof AudioManager ? (AudioManager) service : null;
    }

    private final void stopRinging() {
        MediaPlayer player = ringPlayer;
        if (player != null) {
            // The player is only stopped here; it is released in onDetachedFromWindow once finish
            // tears the window down.
            player.stop();
        }
        finish();
    }

    /**
     * Looks up a view once and serves later calls from viewCache. A null result is stored, but
     * because it reads back as null it is looked up again next time.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cached = (View) viewCache.get(id);
        if (cached == null) {
            cached = findViewById(id);
            viewCache.put(id, cached);
        }
        return cached;
    }

    public final void joinVideoCall() {
        // Reads the invite from the intent again; a missing or wrong-typed extra makes the accept
        // tap do nothing.
        Serializable extra = getIntent().getSerializableExtra(VideoCallingActivity.inviteExtraKey);
        MeetingInvite invite = extra instanceof MeetingInvite ? (MeetingInvite) extra : null;
        if (invite != null) {
            VideoAppointmentActivity.Companion companion = VideoAppointmentActivity.Companion;
            JitsiMeetConferenceOptions options = buildConferenceOptions(invite, pToken);
            String bookingId = invite.getBookingID();
            companion.launch(this, options, bookingId);
            // Runs after launch, so the conference start is requested before this screen stops its
            // sound and finishes.
            stopRinging();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after onCreate, so audioManager and ringPlayer from startRinging are already set;
        // the screen stays on and shows over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setShowWhenLocked(true);
        AudioManager audio = audioManager;
        if (audio != null) {
            switch (audio.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:
                    // Silent mode: the ringtone prepared in startRinging is never started.
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    Context context = getApplicationContext();
                    // Bundled raw tone resource
                    Uri vibrateUri = Uri.parse("android.resource://" + context.getPackageName()
                            + "/" + R.raw.incoming_call_tone);
                    // Vibrate mode plays the bundled tone instead of the system ringtone; the
                    // unused ringtone player is released before its field is overwritten.
                    MediaPlayer vibrator = MediaPlayer.create(getApplicationContext(), vibrateUri);
                    if (ringPlayer != null) {
                        ringPlayer.release();
                    }
                    ringPlayer = vibrator;
                    ringPlayer.start();
                    ringPlayer.setLooping(true);
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    // Normal mode loops the default ringtone prepared in startRinging.
                    MediaPlayer ringtone = ringPlayer;
                    if (ringtone != null) {
                        ringtone.start();
                        ringPlayer.setLooping(true);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_incoming_call);

        // Without an invite, the caller views keep their layout text and the booking id sent below
        // is null.
        Serializable extra = getIntent().getSerializableExtra(VideoCallingActivity.inviteExtraKey);
        MeetingInvite invite = extra instanceof MeetingInvite ? (MeetingInvite) extra : null;

        if (invite != null) {
            TextView callerName = (TextView) findViewCached(ViewIds.caller_name);
            callerName.setText(invite.getDisplayName());

            TextView callType = (TextView) findViewCached(ViewIds.call_type);
            // Shows the call option followed by an ellipsis, so "VIDEO" becomes "VIDEO..."; a null
            // option shows as "null...".
            callType.setText(invite.getCallOption() + "...");
        }

        ((ImageView) findViewCached(ViewIds.decline_invite_action_btn))
                .setOnClickListener(new DeclineClickListener(this));

        // The accept button gets no listener here; ConnectLogTask wires it only after the reply
        // carries P_TOKEN.
        String bookingId = invite != null ? invite.getBookingID() : null;
        new Companion.ConnectLogTask(this).execute(new String[]{bookingId});

        // Runs last; actual playback begins when the window attaches.
        startRinging();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MediaPlayer player = ringPlayer;
        if (player != null) {
            // Releasing the player and clearing the field keeps later code from touching a
            // released MediaPlayer.
            player.stop();
            player.release();
            ringPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts another IncomingCallRunnable 45 seconds out, and nothing here removes
        // earlier ones, so leaving and returning queues several.
        new Handler().postDelayed(new IncomingCallRunnable(this), ringTimeoutMillis);
    }

    /**
     * Static nested classes hold no reference to an activity instance; ConnectLogTask keeps only a
     * weak one.
     */
    public static final class Companion {
        private Companion() {
        }

        public static final class ConnectLogTask extends AsyncTask<String, String, JSONObject> {
            private final WeakReference<IncomingCallActivity> activityRef;
            /**
             * Stays null when the request throws, so onPostExecute treats the failure like a reply
             * without a token.
             */
            private JSONObject result;

            public ConnectLogTask(IncomingCallActivity context) {
                super();
                activityRef = new WeakReference(context);
            }

            @Override
            protected JSONObject doInBackground(String... params) {
                try {
                    WebServiceClient client = new WebServiceClient(activityRef.get());
                    JSONObject payload = new JSONObject();

                    // A fresh audit id for each call, saved through SessionUtils, where
                    // DisconnectLogTask later reads its P_AUDIT_UID.
                    String auditUid = UUID.randomUUID().toString();
                    SessionUtils.saveAuditUid(activityRef.get(), auditUid);

                    payload.put("P_AUDIT_UID", auditUid);
                    payload.put("P_CLIENT_ID", AppUtils.getClientId(activityRef.get()));
                    payload.put("P_ACCESS_KEY", AppUtils.getAccessKey(activityRef.get()));
                    payload.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(activityRef.get())));
                    payload.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activityRef.get()));
                    payload.put("P_WS_NAME", "logCall");
                    payload.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activityRef.get()));
                    payload.put("P_USER_ID", SessionUtils.getUserId(activityRef.get()));
                    // A null or non-numeric booking id, as when the intent had no invite, throws
                    // NumberFormatException here. The catch leaves result null, and onPostExecute
                    // then closes the screen.
                    payload.put("P_BOOKING_ID", Integer.parseInt(params[0]));
                    payload.put("P_ACTION", "CONNECT");

                    // Checked before encryptRequest so fetchClientZip has already run whenever no
                    // keys are stored.
                    if (!AppUtils.hasStoredKeys(activityRef.get())) {
                        AppUtils.fetchClientZip(activityRef.get());
                    }

                    String encrypted = AppUtils.encryptRequest(activityRef.get(), payload.toString());

                    result = client.postJson(encrypted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(JSONObject response) {
                try {
                    IncomingCallActivity context = activityRef.get();
                    // Skips all work when the activity has been collected or is already finishing,
                    // for example after a decline.
                    if (context != null && !context.isFinishing()) {
                        // Any reply without P_TOKEN, including a failed request, stops the ringing
                        // and closes the screen.
                        if (response == null || !response.has("P_TOKEN")) {
                            IncomingCallActivity.stopAndFinish(context);
                        } else {
                            String token = response.getString("P_TOKEN");
                            IncomingCallActivity.setPToken(context, token);

                            ((ImageView) context.findViewCached(ViewIds.accept_invite_action_btn))
                                    .setOnClickListener(new AcceptClickListener(context));
                        }
                    }
                } catch (JSONException e) {
                    // The JSONException propagates unchecked out of this main-thread callback.
                    throw sneakyThrow(e);
                }
            }

            @Override
            protected void onPreExecute() {
                Activity context = activityRef.get();
                if (context != null && context.isFinishing()) {
                }
            }

            // Rethrows a checked exception without wrapping it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // T is inferred as RuntimeException at the call site, so no throws clause is
                // needed, and the erased cast leaves the original exception unchanged. The
                // RuntimeException return type lets callers write throw sneakyThrow(e).
                throw (T) thrown;
            }
        }
    }
}
