/*
 * Robolectric tests that drive the app's screens end to end and then check the back end's tables
 * and the app's stored session. The back end is the static `server` inherited from BackendJobs.
 * launchWith starts the launcher screen with a chosen intent. startOf walks through each screen
 * the app starts until the wanted one is requested. profile and logOut reach the profile from Home
 * and end the session there. Most tests record a table's row count before acting, so each
 * assertion covers only the rows that action added. Several assertions expect fixed user ids that
 * the back end's data gives the test accounts.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;

import com.ZI.BPN.appointment.VideoAppointmentActivity;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.google.gson.JsonObject;
import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Usage upload, deep-link mapping, a tapped call push, Google sign-in, profile, logout. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest extends BackendJobs {

    /** Starts the launcher screen with the intent Android hands it (a link, a tapped notification). */
    static SplashScreenActivity launchWith(Intent intent) {
        // Picasso takes its application context from this provider, so it is set up under the
        // app's authority before any screen loads an image.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "com.zi.KanhaMedicalCentre.com.squareup.picasso");
        // Fixes the device's ANDROID_ID so that anything the app derives from it is the same on
        // every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        return AppDriver.launch(SplashScreenActivity.class, intent);
    }

    /** The start request for the given screen, starting the screens the app passes through. */
    static Intent startOf(Class<? extends Activity> screen) {
        // Each pass takes the next start request recorded on the application shadow. A request for
        // another screen is started so that screen can issue its own requests, and the loop goes
        // on. The first request for the wanted class is returned without being started, so the
        // caller decides how to build that screen.
        while (true) {
            // A one-element array lets the lambda hand the intent back, since a lambda can only
            // capture effectively final locals.
            final Intent[] started = new Intent[1];
            AppDriver.waitUntil("a screen to start", () -> {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Implicit requests carry no component; they are consumed here and the wait keeps
                // polling for an explicit one.
                return started[0] != null && started[0].getComponent() != null;
            });
            // The component holds the class as a string, so the comparison is by fully qualified
            // class name.
            if (screen.getName().equals(started[0].getComponent().getClassName())) {
                return started[0];
            }
            AppDriver.start(started[0]);
        }
    }

    /**
     * Rows of the named table in the back end's store, as Gson objects in the store's order, so an
     * index taken before an action points at the first row added after it.
     */
    static List<JsonObject> table(String name) {
        return server.getStore().table(name);
    }

    @Test
    public void usageRecordedOnHomeIsUploadedAtTheNextLaunch() {
        LoginOptionsActivity options = AppDriver.toLoginOptions();
        // Row 2 of the login options is the guest entry, as the pause comment below assumes.
        AppDriver.tapRow(options.findViewById(R.id.login_options_list), 2);
        // The Home screen is built from its start request rather than through the driver, so the
        // test keeps the controller and can pause and stop it.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, startOf(MainActivity.class)).setup();
        home.pause().stop(); // the guest leaves the app
        // The visit to Home leaves exactly one tap in the device's local history before any
        // upload.
        assertEquals(1, SplashScreenActivity.queryTapHistory(home.get()).getCount());
        // Baseline count, so the check below looks only at the row added by the next launch.
        int uploaded = table("taps").size();

        AppDriver.launchApp();
        // By the time the startup screen appears, the launch has uploaded the pending taps.
        AppDriver.nextScreen(StartupActivity.class);
        // Exactly one row is added, and it sits at index `uploaded`, just past the old rows.
        assertEquals(uploaded + 1, table("taps").size());
        JsonObject tap = table("taps").get(uploaded);
        assertEquals("TAB", tap.get("TYPE").getAsString());
        assertEquals(9999, tap.get("USER_ID").getAsInt());
        // The local history is emptied after the upload, so the same tap is not sent again at a
        // later launch.
        assertEquals(0, SplashScreenActivity.queryTapHistory(home.get()).getCount());
    }

    @Test
    public void linkOpenedBeforeLoginIsMappedToTheUserWhoLogsIn() {
        // A view link opened before anyone has logged in; its last path segment is the reference
        // the test later finds in user_refs.
        launchWith(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/ref/REF-778")));
        AppDriver.nextScreen(StartupActivity.class);
        // Dismisses the dialog the startup screen shows first, which leads on to the features
        // list.
        AppDriver.press(AppDriver.dialog());
        FeaturesListActivity features = AppDriver.nextScreen(FeaturesListActivity.class);
        features.onStartButtonClick(features.findViewById(R.id.start_btn));
        LoginOptionsActivity options = AppDriver.nextScreen(LoginOptionsActivity.class);
        // Row 0 of the login options leads to the email and password login screen.
        AppDriver.tapRow(options.findViewById(R.id.login_options_list), 0);
        LoginJobsTest.logIn(AppDriver.nextScreen(UserLoginActivity.class), "citizen@example.org", "citizen123");
        AppDriver.nextScreen(MainActivity.class);
        // The reference from the link must be stored against the user who logs in afterwards, not
        // against a guest.
        JsonObject mapped = server.getStore().byField("user_refs", "P_REF_ID", "REF-778");
        assertNotNull(mapped);
        assertEquals(101, mapped.get("P_USER_ID").getAsInt());
    }

    @Test
    public void tappedCallNotificationJoinsTheMeeting() {
        LoginJobsTest.logIn(LoginJobsTest.toLogin(), "citizen@example.org", "citizen123");
        AppDriver.nextScreen(MainActivity.class);
        // Baseline count of call logs, so only the log written by the tap below is checked.
        int logged = server.getStore().find("call_logs", r -> true).size();
        ZIApplication.client = null; // the app is not running: the tap starts a new process

        // The extras a call push carries, on a launcher intent of the kind the system sends when a
        // notification is tapped.
        Intent tapped = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("meetingRoomID", "room-bk-9001").putExtra("bookingID", "9001")
                .putExtra("displayName", "Dr Rao").putExtra("callOption", "VIDEO")
                .putExtra("subject", "Video consultation").putExtra("userAvatar", "https://comm.app.example/avatar.png")
                .putExtra("tokenType", "VOIP").putExtra("alert", "Incoming call").putExtra("badge", "1")
                .putExtra("sound", "default").putExtra("from", "1234567890");
        launchWith(tapped);
        // With a call push in its extras, the launcher goes straight to the conference screen.
        VideoAppointmentActivity conference = AppDriver.nextScreen(VideoAppointmentActivity.class);
        List<JsonObject> logs = server.getStore().find("call_logs", r -> true);
        // Joining writes exactly one log, a CONNECT for the booking in the push.
        assertEquals(logged + 1, logs.size());
        JsonObject connect = logs.get(logged);
        assertEquals("CONNECT", connect.get("ACTION").getAsString());
        assertEquals("9001", connect.get("BOOKING_ID").getAsString());
        // The log's audit uid must match the one the conference screen's session holds.
        assertEquals(SessionUtils.getAuditUid(conference), connect.get("AUDIT_UID").getAsString());
        CitizenJobsTest.assertConference(server, conference.getIntent(), 9001);
    }

    @Test
    public void googleAccountSignsInAsANewCitizen() {
        LoginOptionsActivity options = AppDriver.toLoginOptions();
        // Row 3 starts Google sign-in for a result, with request code 234.
        AppDriver.tapRow(options.findViewById(R.id.login_options_list), 3);
        ShadowActivity.IntentForResult signIn = shadowOf(options).getNextStartedActivityForResult();
        assertEquals(234, signIn.requestCode);
        // Answers that request with an OK result carrying an email, a display name and an id
        // token.
        shadowOf(options).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                .putExtra("email", "gwen.pugh@example.org").putExtra("displayName", "Gwen Pugh")
                .putExtra("idToken", "google-id-5511"));
        MainActivity home = AppDriver.nextScreen(MainActivity.class);
        // A new user row is created and keyed by the id token in GOOGLE_ID.
        JsonObject user = server.getStore().byField("users", "GOOGLE_ID", "google-id-5511");
        assertNotNull(user);
        // The session on Home belongs to the new row's id.
        assertEquals(user.get("P_USER_ID").getAsInt(), SessionUtils.getUserId(home));
        assertEquals("gwen.pugh@example.org", user.get("EMAIL").getAsString());
        // The last word of the display name lands in LAST_NAME.
        assertEquals("Pugh", user.get("LAST_NAME").getAsString());
    }

    @Test
    public void googleAccountOfARegisteredEmailSignsInThatUser() {
        // User count before sign-in; the email already belongs to a registered user, so no row may
        // be added.
        int users = table("users").size();
        LoginOptionsActivity options = AppDriver.toLoginOptions();
        AppDriver.tapRow(options.findViewById(R.id.login_options_list), 3);
        ShadowActivity.IntentForResult signIn = shadowOf(options).getNextStartedActivityForResult();
        shadowOf(options).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                .putExtra("email", "resident@example.org").putExtra("displayName", "Tom Resident")
                .putExtra("idToken", "google-id-7702"));
        MainActivity home = AppDriver.nextScreen(MainActivity.class);
        // Sign-in matches on the email and opens the session of the existing user 102.
        assertEquals(102, SessionUtils.getUserId(home));
        assertEquals(users, table("users").size());
    }

    /** The signed-in citizen's profile, opened from its Home tab once the server's details fill it. */
    static View profile(String email, String password) {
        LoginJobsTest.logIn(LoginJobsTest.toLogin(), email, password);
        MainActivity home = AppDriver.nextScreen(MainActivity.class);
        // The tab grid and its adapter appear only after login finishes, so both are awaited
        // before use.
        AppDriver.waitUntil("the tabs", () -> home.findViewById(R.id.grid_view) != null
                && ((GridView) home.findViewById(R.id.grid_view)).getAdapter() != null);
        GridView tabs = home.findViewById(R.id.grid_view);
        // Measuring the grid and laying it out at a fixed 480 by 4000 gives it bounds before rows
        // are built and clicked.
        tabs.measure(0, 0);
        tabs.layout(0, 0, 480, 4000);
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter; only the first text must read "My
            // profile", with the " |" that AppDriver.texts places after each text.
            View row = tabs.getAdapter().getView(i, null, tabs);
            if (AppDriver.texts(row).startsWith("My profile |")) {
                // The click goes through the grid's item listener with the built row, passing the
                // position as the id too.
                tabs.performItemClick(row, i, i);
                break;
            }
        }
        // The profile opens inside Home, so fields are searched in the whole window.
        View screen = home.getWindow().getDecorView();
        // A non-empty first name shows that the server's details have filled the form.
        AppDriver.waitUntil("the profile", () -> RegistrationJobsTest.field(screen, "FIRST_NAME") != null
                && RegistrationJobsTest.field(screen, "FIRST_NAME").getText().length() > 0);
        return screen;
    }

    @Test
    public void profileShowsTheStoredDetailsAndSavesChanges() {
        View screen = profile("citizen@example.org", "citizen123");
        // The stored row is the reference for what the form must show.
        JsonObject kept = server.getStore().byField("users", "EMAIL", "citizen@example.org");
        assertEquals(kept.get("FIRST_NAME").getAsString(), RegistrationJobsTest.field(screen, "FIRST_NAME").getText().toString());
        RegistrationJobsTest.field(screen, "MOBILE").setText("07700900123");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(screen, "Save"));
        // The row fetched above is polled directly, so the server's update must land in that same
        // object.
        AppDriver.waitUntil("the server's answer", () -> "07700900123".equals(kept.get("MOBILE").getAsString()));
        String shown = AppDriver.texts(AppDriver.dialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Your details have been updated"));
    }

    /** Taps Log out on the profile and presses OK on the server's answer. */
    static void logOut(View screen) {
        RegistrationJobsTest.tap(RegistrationJobsTest.button(screen, "Log out"));
        // Waits for the latest dialog to be showing with the logout message, which comes only
        // after the server's answer.
        AppDriver.waitUntil("the server's answer", () -> ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You have been logged out"));
        AppDriver.press(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logoutDropsThePushTokenAndEndsTheSession() {
        View screen = profile("citizen@example.org", "citizen123");
        // The stored push token id is an integer kept as a string, and it names a row in the
        // tokens table.
        String token = AppUtils.getZiTokenId(RuntimeEnvironment.getApplication());
        assertNotNull(server.getStore().byField("tokens", "P_ZI_TOKEN_ID", Integer.parseInt(token)));
        logOut(screen);
        // A user id of 0 means no session is held.
        assertEquals(0, SessionUtils.getUserId(RuntimeEnvironment.getApplication()));
        // Logout removes the device's token row from the back end.
        assertEquals(null, server.getStore().byField("tokens", "P_ZI_TOKEN_ID", Integer.parseInt(token)));
    }

    @Test
    public void logoutWhileARefreshedTokenAwaitsRegistrationEndsTheSession() {
        View screen = profile("citizen@example.org", "citizen123");
        // a token refresh clears the stored token id until the new token is registered
        AppUtils.setZiTokenId("", RuntimeEnvironment.getApplication());
        logOut(screen);
        assertEquals(0, SessionUtils.getUserId(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void reopeningTheCallNotificationFromRecentsDoesNotRejoin() {
        LoginJobsTest.logIn(LoginJobsTest.toLogin(), "citizen@example.org", "citizen123");
        AppDriver.nextScreen(MainActivity.class);
        int logged = server.getStore().find("call_logs", r -> true).size();
        // The same call extras, flagged as launched from history, the way the system replays an
        // intent opened from recents.
        Intent fromRecents = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("meetingRoomID", "room9001").putExtra("bookingID", "9001")
                .putExtra("callOption", "VIDEO").putExtra("tokenType", "VOIP")
                .addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        launchWith(fromRecents);
        // Such a launch goes to the startup screen instead of the conference.
        AppDriver.nextScreen(StartupActivity.class);
        // No call log is added, so the meeting is not joined again.
        assertEquals(logged, server.getStore().find("call_logs", r -> true).size());
    }

    @Test
    public void profileWithoutAFirstNameNamesTheMissingFieldAndKeepsTheStoredOne() {
        View screen = profile("citizen@example.org", "citizen123");
        // Clearing a required field makes the save fail validation before anything is sent.
        RegistrationJobsTest.field(screen, "FIRST_NAME").setText("");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(screen, "Save"));
        // The validation dialog lists each missing required question by its label.
        String shown = FormJobsTest.dialogSaying("Please answer these required questions:");
        assertTrue(shown, shown.contains("First name"));
        // The stored first name keeps its old value.
        assertEquals("Jane", server.getStore().byField("users", "EMAIL", "citizen@example.org").get("FIRST_NAME").getAsString());
    }
}
