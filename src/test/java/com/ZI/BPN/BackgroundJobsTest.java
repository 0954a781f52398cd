package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;

import com.ZI.BPN.appointment.IncomingCallActivity;
import com.ZI.BPN.appointment.VideoAppointmentActivity;
import com.ZI.BPN.appointment.VideoCallingActivity;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.LocationTrackTable;
import com.ZI.BPN.database.TaskTable;
import com.ZI.BPN.pojos.MeetingInvite;
import com.ZI.BPN.utils.AlarmReceiver;
import com.ZI.BPN.utils.LocationTracker;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TrackService;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/** H: push messages, incoming calls, the video call, alarms and background services. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends BackendJobs {

    /**
     * The one Robolectric application every helper uses for system services, broadcasts and the
     * shadow queues of started and stopped services.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * LoginJobsTest walks from the launcher to the login form and submits the credentials;
     * nextScreen then starts each screen the app opens until MainActivity, waiting up to 20
     * seconds for each.
     */
    static MainActivity signIn(String email, String password) {
        LoginJobsTest.logIn(LoginJobsTest.toLogin(), email, password);
        return AppDriver.nextScreen(MainActivity.class);
    }

    /** Runs a service as Android does for a start request: created, then handed the intent. */
    static <T extends Service> T run(Class<T> type, Intent intent) {
        // create() comes before startCommand as on a device; startCommand(0, 1) passes no flags
        // and start id 1. Idling afterwards runs what the service posted to the main looper, so
        // callers see its notifications and the services it started.
        T service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /** The push message as the messaging service receives it from the Play services app. */
    static Intent push(String... keysAndValues) {
        // setPackage makes the intent explicit to this app, and the sender extra is what a
        // received message carries.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName());
        intent.putExtra("from", "1234567890");
        // Arguments come in key/value pairs: even indexes are keys, odd ones their values. An odd
        // count throws, e.g. ("a", "b", "c") reaches i = 2 and reads index 3.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        return intent;
    }

    /** The doctor's call on the citizen's booking 9001, as the back-end pushes it. */
    static Intent callPush() {
        // Tests reuse this push for another booking by overriding bookingID and meetingRoomID with
        // putExtra, as the conference test does for 9002.
        return push("meetingRoomID", "room9001", "bookingID", "9001", "displayName", "Dr Rao",
                "callOption", "VIDEO", "tokenType", "VOIP", "subject", "Video consultation",
                "userAvatar", "https://comm.app.example/avatar.png", "userEmail", "doctor@example.org",
                "alert", "Incoming call", "badge", "1", "sound", "default");
    }

    static List<Notification> tray() {
        // Every notification posted through the NotificationManager in this test, in the order the
        // shadow keeps them.
        return shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** The next start request for the given service (the app starts others at process start). */
    static Intent nextService(Class<? extends Service> type) {
        // The queue is drained in order: requests for other services are taken and dropped, so a
        // later call for one of those will not find it. The assertion fails once the queue empties
        // with no match.
        Intent started;
        do {
            started = shadowOf(app()).getNextStartedService();
            assertNotNull("no " + type.getSimpleName() + " started", started);
        } while (!type.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    /** The pushed call, accepted from its heads-up notification, opens the conference. */
    static VideoAppointmentActivity acceptCall(Intent push) {
        // The messaging service queues a start of the ringing service; running that request yields
        // the foreground notification whose first action accepts the call.
        run(MyFirebaseMessaging.class, push);
        Notification call = shadowOf(run(HeadsUpNotificationService.class, nextService(HeadsUpNotificationService.class))).getLastForegroundNotification();
        // Broadcasting the action's saved intent stands in for the tap; the app then brings
        // MainActivity up before the conference screen, and nextScreen starts both in turn.
        app().sendBroadcast(shadowOf(call.actions[0].actionIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.nextScreen(MainActivity.class);
        return AppDriver.nextScreen(VideoAppointmentActivity.class);
    }

    static List<JsonObject> callLogs(String action) {
        // Rows of the server's call_logs table with the given ACTION, in stored order; tests count
        // them before acting and read the new row at that old count.
        return server.getStore().find("call_logs", row -> action.equals(row.get("ACTION").getAsString()));
    }

    @Test
    public void pushWithANotificationGoesToTheTrayWhileSignedIn() {
        signIn("citizen@example.org", "citizen123");
        run(MyFirebaseMessaging.class, push("gcm.notification.title", "Report updated",
                "gcm.notification.body", "Your report has been closed"));
        // Exactly one notification shows the push's title and body on the channel the app uses for
        // messages.
        assertEquals(1, tray().size());
        Notification shown = tray().get(0);
        assertEquals("MyChannel", shown.getChannelId());
        assertEquals("Report updated", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your report has been closed", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's content intent is unwrapped from its PendingIntent to check it opens
        // MainActivity.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void callPushRingsWithAcceptAndReject() {
        signIn("citizen@example.org", "citizen123");
        run(MyFirebaseMessaging.class, callPush());
        HeadsUpNotificationService service = run(HeadsUpNotificationService.class, nextService(HeadsUpNotificationService.class));
        Notification call = shadowOf(service).getLastForegroundNotification();
        assertEquals("VoipChannel", call.getChannelId());
        assertEquals("Incoming Call", call.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Dr Rao", call.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Two actions: accept at index 0 and reject at index 1, as acceptCall and the decline test
        // use them.
        assertEquals(2, call.actions.length);
    }

    @Test
    public void acceptingTheCallLogsItAndOpensTheConference() {
        signIn("citizen@example.org", "citizen123");
        // The count before the call lets the check below pick out the single row the accept adds,
        // at index logged.
        int logged = callLogs("CONNECT").size();
        VideoAppointmentActivity conference = acceptCall(callPush());
        assertEquals(logged + 1, callLogs("CONNECT").size());
        JsonObject connect = callLogs("CONNECT").get(logged);
        assertEquals("9001", connect.get("BOOKING_ID").getAsString());
        assertEquals(SessionUtils.getAuditUid(conference), connect.get("AUDIT_UID").getAsString());
    }

    @Test
    public void ringingRestartedByAndroidWithNoCallStopsItself() {
        signIn("citizen@example.org", "citizen123");
        run(MyFirebaseMessaging.class, callPush());
        run(HeadsUpNotificationService.class, nextService(HeadsUpNotificationService.class));
        // Android kills the process while it rings, then restarts the sticky service with no intent
        HeadsUpNotificationService restarted = Robolectric.buildService(HeadsUpNotificationService.class).create().get();
        // Calling onStartCommand with a null intent on a freshly created service models the
        // restart of a sticky service; the service must stop itself.
        restarted.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void decliningTheCallStopsTheRinging() {
        signIn("citizen@example.org", "citizen123");
        int logged = callLogs("CONNECT").size();
        run(MyFirebaseMessaging.class, callPush());
        Notification call = shadowOf(run(HeadsUpNotificationService.class, nextService(HeadsUpNotificationService.class))).getLastForegroundNotification();
        // The reject action stops the ringing service and, unlike accepting, adds no CONNECT row.
        app().sendBroadcast(shadowOf(call.actions[1].actionIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent stopped = shadowOf(app()).getNextStoppedService();
        assertEquals(HeadsUpNotificationService.class.getName(), stopped.getComponent().getClassName());
        assertEquals(logged, callLogs("CONNECT").size());
    }

    @Test
    public void theConferenceMarksTheCallAndLogsTheHangUp() {
        MainActivity home = signIn("doctor@example.org", "doctor123"); // the doctor of bookings 9001 and 9002
        int ended = callLogs("DISCONNECT").size();
        // The doctor opens the conference directly for room9001 and booking 9001, without a push.
        VideoAppointmentActivity.launch(home, new org.jitsi.meet.sdk.JitsiMeetConferenceOptions.Builder()
                .setRoom("room9001").build(), "9001");
        VideoAppointmentActivity conference = AppDriver.nextScreen(VideoAppointmentActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // While the conference is open the session marks a call in progress with "1"; finishing
        // the screen sets it back to "0".
        assertEquals("1", SessionUtils.getCallInProgress(conference));
        conference.finish();
        // The hang-up is logged by a request to the server in the background, so the test polls
        // instead of asserting at once.
        AppDriver.waitUntil("the hang-up to be logged", () -> callLogs("DISCONNECT").size() > ended);
        assertEquals("0", SessionUtils.getCallInProgress(conference));
        assertEquals("9001", callLogs("DISCONNECT").get(ended).get("BOOKING_ID").getAsString());

        // A second call, for booking 9002 through the push path, must add a second DISCONNECT row
        // after the first.
        acceptCall(callPush().putExtra("bookingID", "9002").putExtra("meetingRoomID", "room-bk-9002")).finish();
        AppDriver.waitUntil("the next hang-up to be logged", () -> callLogs("DISCONNECT").size() > ended + 1);
        assertEquals("9002", callLogs("DISCONNECT").get(ended + 1).get("BOOKING_ID").getAsString());
    }

    @Test
    public void aRefreshedPushTokenIsRegistered() {
        signIn("citizen@example.org", "citizen123");
        // A new-token intent reaches the messaging service; the server must keep a token row for
        // the signed-in citizen's user id 101.
        run(MyFirebaseMessaging.class, new Intent("com.google.firebase.messaging.NEW_TOKEN")
                .putExtra("token", "fresh-token-77"));
        JsonObject kept = server.getStore().byField("tokens", "P_TOKEN_ID", "fresh-token-77");
        assertNotNull(kept);
        assertEquals(101, kept.get("P_USER_ID").getAsInt());
        // The token id the server assigned is the one the app stores for later requests.
        assertEquals(kept.get("P_ZI_TOKEN_ID").getAsString(), AppUtils.getZiTokenId(app()));
    }

    /** Opens the ring screen of a call pushed to the citizen and accepts the call there. */
    private static void answerACall() {
        MainActivity home = signIn("citizen@example.org", "citizen123");
        run(MyFirebaseMessaging.class, callPush());
        // The invite is read from the ringing service's queued start request, without running it,
        // and handed to the ring screen as the messaging service would pass it.
        MeetingInvite invite = (MeetingInvite) nextService(HeadsUpNotificationService.class)
                .getSerializableExtra(VideoCallingActivity.inviteExtraKey);
        Intent ring = new Intent(home, IncomingCallActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(VideoCallingActivity.inviteExtraKey, invite);
        IncomingCallActivity screen = AppDriver.launch(IncomingCallActivity.class, ring);
        assertTrue(AppDriver.texts(screen), AppDriver.texts(screen).contains("Dr Rao"));
        View accept = screen.findViewById(ViewIds.accept_invite_action_btn);
        // The accept button gets its listener only after the server answers with the call token,
        // so the test waits for the listener before clicking.
        AppDriver.waitUntil("the call token", () -> shadowOf(accept).getOnClickListener() != null);
        accept.performClick();
        AppDriver.nextScreen(VideoAppointmentActivity.class);
        // Accepting opens the conference and finishes the ring screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void incomingCallScreenAcceptsOnceTheServerGivesTheCallToken() {
        // the ring screen MyFirebaseMessaging opens up to API 28; the device's default ringtone plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo());
        // With the default ringtone's media info registered, the ring screen can play it while the
        // call is answered.
        answerACall();
    }

    /**
     * No media info is registered here, so the ring screen must open and accept a call with no
     * ringtone to play.
     */
    @Test
    public void incomingCallScreenOpensOnAPhoneWithNoRingtone() {
        // the ringtone is set to none, so the device has no default ringtone to play
        answerACall();
    }

    @Test
    public void autoSyncAlarmSyncsTheWorkersTasksSilently() {
        signIn("worker@example.org", "worker123");
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app());
        // Right after the worker signs in, a sync is still pending: the flag is true or missing.
        assertTrue(prefs.getBoolean("pref_is_sync_required", true));
        // An explicit broadcast to AlarmReceiver with the auto-sync action stands in for the alarm
        // going off.
        app().sendBroadcast(new Intent(app(), AlarmReceiver.class).setAction("action_mw_auto_sync"));
        AppDriver.waitUntil("the sync", () -> !prefs.getBoolean("pref_is_sync_required", true));
        // The sync clears the flag and fills the local task table.
        android.database.Cursor tasks = DatabaseAccess.getInstance(app()).openReadableDatabase()
                .rawQuery("SELECT * FROM " + TaskTable.tableName, null);
        assertTrue(tasks.getCount() > 0);
    }

    /**
     * A GPS fix with 12 m accuracy stamped now, so it reads as a current reading.
     */
    static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(12);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    static int storedFixes() {
        // Count of fixes the app holds in its local table, waiting for upload.
        return DatabaseAccess.getInstance(app()).openReadableDatabase()
                .rawQuery("SELECT * FROM " + LocationTrackTable.tableName, null).getCount();
    }

    /** The location tracker as a new process has it: none yet. */
    static void newProcessTracker() throws Exception {
        // Clears the tracker's static instance so the next use builds a new one, as in a fresh
        // process.
        java.lang.reflect.Field instance = LocationTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A fix from the location fetch the app starts (at process start, as ZIApplication sends it). */
    static void fetchAFix(double lat, double lng) {
        // Runs the queued fetch request, checks the service went to the foreground, waits for its
        // GPS request and then delivers one fix.
        MyIntentService fetch = run(MyIntentService.class, nextService(MyIntentService.class));
        assertNotNull(shadowOf(fetch).getLastForegroundNotification());
        LocationManager lm = app().getSystemService(LocationManager.class);
        AppDriver.waitUntil("the location request", () -> !shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        shadowOf(lm).simulateLocation(fix(lat, lng));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The batch alarm goes off, and the upload service it starts runs. */
    static void uploadTheBatch() {
        ShadowAlarmManager alarms = shadowOf(app().getSystemService(AlarmManager.class));
        // Picks the first scheduled alarm whose PendingIntent carries the batch action; get()
        // throws if none is scheduled. Firing it queues the upload service, which runs next.
        alarms.fireAlarm(alarms.getScheduledAlarms().stream().filter(a -> a.operation != null
                && "action_send_location_batch".equals(shadowOf(a.operation).getSavedIntent().getAction())).findFirst().get());
        shadowOf(Looper.getMainLooper()).idle();
        run(MyIntentService.class, nextService(MyIntentService.class));
    }

    @Test
    public void locationFetchedWithinTheScheduleIsStoredAndUploadedByTheBatchAlarm() throws Exception {
        newProcessTracker();
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        signIn("worker2@example.org", "worker123");
        fetchAFix(54.601, -5.925);
        assertEquals(1, storedFixes());
        // the next app start fetches again
        app().sendBroadcast(new Intent("action_location_fetching_frequency").addCategory(Intent.CATEGORY_DEFAULT));
        shadowOf(Looper.getMainLooper()).idle();
        fetchAFix(54.612, -5.931);
        assertEquals(2, storedFixes());
        // Baseline of server location rows, so the check below counts only this batch.
        int uploaded = server.getStore().table("locations").size();

        uploadTheBatch();
        AppDriver.waitUntil("the batch upload", () -> storedFixes() == 0);
        // Both stored fixes arrive in fetch order: the first new row is the 54.601 fix for user
        // 202, and the user's own latitude is set from the newer fix.
        assertEquals(uploaded + 2, server.getStore().table("locations").size());
        JsonObject sent = server.getStore().table("locations").get(uploaded);
        assertEquals(202, sent.get("USER_ID").getAsInt());
        assertEquals("54.601", sent.get("LATITUDE").getAsString());
        // the worker's last location is the newest fix
        assertEquals("54.612", server.getStore().byField("users", "EMAIL", "worker2@example.org").get("LATITUDE").getAsString());
    }

    @Test
    public void fixesAreUploadedWhileARefreshedTokenAwaitsRegistration() throws Exception {
        newProcessTracker();
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        signIn("worker2@example.org", "worker123");
        fetchAFix(54.601, -5.925);
        // a token refresh clears the stored token id until the new token is registered
        AppUtils.setZiTokenId("", app());
        uploadTheBatch();
        AppDriver.waitUntil("the batch upload", () -> storedFixes() == 0);
    }

    @Test
    public void liveTrackingWritesTheWorkersFixesToTheDatabase() throws Exception {
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        signIn("worker@example.org", "worker123");
        TrackService tracking = run(TrackService.class, nextService(TrackService.class));
        LocationManager lm = app().getSystemService(LocationManager.class);
        AppDriver.waitUntil("the location request", () -> !shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        shadowOf(lm).simulateLocation(fix(54.603, -5.927));
        shadowOf(Looper.getMainLooper()).idle();
        // At hour 22 the service stops itself instead of writing, so the test checks only that.
        if (java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) == 22) {
            assertTrue(shadowOf(tracking).isStoppedBySelf()); // the remote config's SLEEP_HOUR_OF_DAY
            return;
        }
        // The locations map under the database root is read by reflection; key "0" holds the
        // newest fix with the worker's id 201.
        java.lang.reflect.Field root = FirebaseDatabase.class.getDeclaredField("root");
        root.setAccessible(true);
        java.util.Map<?, ?> locations = (java.util.Map<?, ?>) ((java.util.Map<?, ?>) root.get(FirebaseDatabase.getInstance())).get("locations");
        java.util.Map<?, ?> newest = (java.util.Map<?, ?>) locations.get("0");
        assertEquals(201, newest.get("user_id"));
        assertEquals(54.603, (Double) newest.get("lat"), 1e-9);
    }

    @Test
    public void noLiveTrackingForAUserWithoutIt() {
        signIn("doctor@example.org", "doctor123");
        // Drains every queued start request; none may be for TrackService for a doctor's account.
        for (Intent started; (started = shadowOf(app()).getNextStartedService()) != null; ) {
            assertFalse(TrackService.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void pushWithANotificationIsDroppedWhenNobodyIsSignedIn() {
        // Stops at the login options screen, so nobody is signed in when the push arrives.
        AppDriver.toLoginOptions();
        run(MyFirebaseMessaging.class, push("gcm.notification.title", "Report updated",
                "gcm.notification.body", "Your report has been closed"));
        assertTrue(tray().isEmpty());
    }

    @Test
    public void unansweredCallStopsRingingAfterTwentySeconds() {
        signIn("citizen@example.org", "citizen123");
        run(MyFirebaseMessaging.class, callPush());
        Notification call = shadowOf(run(HeadsUpNotificationService.class, nextService(HeadsUpNotificationService.class))).getLastForegroundNotification();
        // The full-screen intent's saved intent is broadcast as the ring display would receive it.
        app().sendBroadcast(shadowOf(call.fullScreenIntent).getSavedIntent());
        // After 19 seconds of main-looper time nothing has stopped; one more second reaches 20 and
        // the ringing service stops.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(19));
        assertEquals(null, shadowOf(app()).getNextStoppedService());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent stopped = shadowOf(app()).getNextStoppedService();
        assertEquals(HeadsUpNotificationService.class.getName(), stopped.getComponent().getClassName());
    }
}
