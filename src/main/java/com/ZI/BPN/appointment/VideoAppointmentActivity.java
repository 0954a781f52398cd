/*
 * Hosts the Jitsi conference screen and records the end of the call with a DISCONNECT log. launch
 * stores the booking id in a static field before starting the activity. onConferenceTerminated
 * takes that id, or the intent's BOOKING_ID extra when it is empty, and sends it with
 * DisconnectLogTask. Joining and termination also set the session call status to "1" and "0".
 * Leaving picture-in-picture brings this activity back to the front.
 */
package com.ZI.BPN.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.json.JSONObject;

public final class VideoAppointmentActivity extends JitsiMeetActivity {

    public static final Companion Companion = new Companion();

    /**
     * Static, so all instances share it and it lasts from launch to termination; it is reset to
     * empty after each termination.
     */
    private static String pendingBookingId = "";

    /**
     * Static entry point used by VideoCallingActivity; same as Companion.launch.
     */
    public static final void launch(Context context, JitsiMeetConferenceOptions options, String bookingId) {
        Companion.launch(context, options, bookingId);
    }

    public static final void setPendingBookingId(String bookingId) {
        pendingBookingId = bookingId;
    }

    public static final class Companion {

        public static final class DisconnectLogTask extends AsyncTask<String, String, JSONObject> {

            private final WeakReference<VideoAppointmentActivity> activityRef;
            // Held for the life of the task so the weak reference stays valid until the log is sent.
            private final VideoAppointmentActivity activity;
            private JSONObject result;

            public DisconnectLogTask(VideoAppointmentActivity context) {
                super();
                activityRef = new WeakReference(context);
                activity = context;
            }

            @Override
            protected JSONObject doInBackground(String... params) {
                try {
                    WebServiceClient client = new WebServiceClient(activityRef.get());
                    JSONObject payload = new JSONObject();

                    // Same logCall payload as ConnectLogTask, but the action is DISCONNECT and the
                    // audit id is the saved one rather than a new one.
                    payload.put("P_CLIENT_ID", AppUtils.getClientId(activityRef.get()));
                    payload.put("P_ACCESS_KEY", AppUtils.getAccessKey(activityRef.get()));
                    payload.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(activityRef.get())));
                    payload.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activityRef.get()));
                    payload.put("P_WS_NAME", "logCall");
                    payload.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activityRef.get()));
                    payload.put("P_USER_ID", SessionUtils.getUserId(activityRef.get()));
                    // The id must fit in an int; for example "3000000000" throws
                    // NumberFormatException, the catch leaves result null, and no disconnect is
                    // logged.
                    payload.put("P_BOOKING_ID", Integer.parseInt(params[0]));
                    payload.put("P_ACTION", "DISCONNECT");
                    payload.put("P_AUDIT_UID", SessionUtils.getAuditUid(activityRef.get()));

                    // Checked before encryptRequest so fetchClientZip has run whenever no keys are
                    // stored.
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
            protected void onPostExecute(JSONObject result) {
                // Logging the disconnect is fire-and-forget; nothing to do with the response
            }

            @Override
            protected void onPreExecute() {
                Activity context = activityRef.get();
                if (context != null && context.isFinishing()) {
                }
            }
        }

        private Companion() {
        }

        public final void launch(Context context, JitsiMeetConferenceOptions options,
                                 String bookingID) {
            // Stored before startActivity, so the id is in place before any conference callback
            // can run.
            setPendingBookingId(bookingID);
            Intent intent = new Intent(context, VideoAppointmentActivity.class);
            // The action and the JitsiMeetConferenceOptions extra name match those used for Jitsi
            // conference intents.
            intent.setAction("org.jitsi.meet.CONFERENCE");
            intent.putExtra("JitsiMeetConferenceOptions", options);
            // Keeps the call screen out of the recent-apps list.
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }
    }

    @Override
    public void onConferenceJoined(Map<String, Object> data) {
        super.onConferenceJoined(data);
        Log.i("Mirelle", "onConferenceJoined" + data);
        // Set to "1" on join and back to "0" in onConferenceTerminated.
        SessionUtils.setCallStatus(this, "1");
    }

    @Override
    public void onConferenceTerminated(Map<String, Object> data) {
        super.onConferenceTerminated(data);
        Log.i("Mirelle", "onConferenceTerminated");
        // For example, a call launched with "42" logs 42, and the field is cleared to "" for the
        // next call.
        String bookingId = pendingBookingId;
        // The pending id belongs to this call only; the next one sets its own or uses its intent.
        setPendingBookingId("");
        if (bookingId.equals("")) {
            // launch never adds BOOKING_ID, so this fallback yields an id only when another
            // starter put one in the intent. Otherwise bookingId is null, and the parse in
            // DisconnectLogTask fails inside its catch.
            bookingId = getIntent().getStringExtra("BOOKING_ID");
        }
        new Companion.DisconnectLogTask(this).execute(bookingId);
        SessionUtils.setCallStatus(this, "0");
    }

    @Override
    public void onConferenceWillJoin(Map<String, Object> data) {
        super.onConferenceWillJoin(data);
        Log.i("Mirelle", "onConferenceWillJoin");
    }

    @Override
    public void onPictureInPictureModeChanged(boolean inPictureInPictureMode) {
        super.onPictureInPictureModeChanged(inPictureInPictureMode);
        Log.d(TAG, "Is in picture-in-picture mode: " + inPictureInPictureMode);
        // Leaving picture-in-picture restarts this activity with REORDER_TO_FRONT, which brings
        // the existing instance forward rather than creating a new one.
        if (!inPictureInPictureMode) {
            Intent returnIntent = new Intent(this, VideoAppointmentActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(returnIntent);
        }
    }
}
