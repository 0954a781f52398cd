/*
 * Robolectric tests that use AppDriver to drive the app to Home, either from the login options or
 * from a relaunch. They check how the tab grid's count changes under search and across a relaunch,
 * that a saved report reopens from the Saved reports tab, that the inspection reminder is deferred
 * by its negative button and shown again, and that an empty submit names the missing required
 * question. Helpers from sibling test classes supply login, forms, fields and dialogs, and
 * relaunchedHome waits for the grid's adapter before returning Home.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;

import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Home tab list and its search; a signed-in relaunch opens the same Home; a saved
 * report reopened there; the vehicle-inspection reminder put off till later.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends BackendJobs {

    /**
     * Row 2 of the login options opens Home without signing in. The grid is read only once its
     * adapter exists, because getCount on a missing adapter would fail.
     */
    @Test
    public void homeListsTheConfiguredTabsAndSearchFiltersThem() {
        LoginOptionsActivity options = AppDriver.toLoginOptions();
        AppDriver.tapRow(options.findViewById(R.id.login_options_list), 2);
        MainActivity home = AppDriver.nextScreen(MainActivity.class);
        AppDriver.waitUntil("the tabs", () -> home.findViewById(R.id.grid_view) != null
                && ((GridView) home.findViewById(R.id.grid_view)).getAdapter() != null);
        GridView tabs = home.findViewById(R.id.grid_view);
        int all = tabs.getAdapter().getCount();
        assertTrue(all > 1);

        ((EditText) home.findViewById(R.id.searchField)).setText("report");
        int found = tabs.getAdapter().getCount();
        // The term "report" must narrow the list without emptying it: with, say, 6 tabs, 1 to 5
        // matches pass, while 0 or 6 fail.
        assertTrue(found >= 1 && found < all);
        ((EditText) home.findViewById(R.id.searchField)).setText("");
        // Clearing the field must restore the full count taken before searching.
        assertEquals(all, tabs.getAdapter().getCount());
    }

    /**
     * The count taken right after login is the reference that the relaunched Home must match.
     */
    @Test
    public void aSignedInWorkerSeesTheSameHomeTabsAfterARelaunch() {
        int afterLogin = AppDriver.home("worker@example.org", "worker123")
                .<GridView>findViewById(R.id.grid_view).getAdapter().getCount();
        assertTrue(afterLogin > 1);

        AppDriver.launchApp();
        MainActivity home = AppDriver.nextScreen(MainActivity.class);
        AppDriver.waitUntil("the tabs", () -> home.findViewById(R.id.grid_view) != null
                && ((GridView) home.findViewById(R.id.grid_view)).getAdapter() != null);
        assertEquals(afterLogin, ((GridView) home.findViewById(R.id.grid_view)).getAdapter().getCount());
    }

    /** Home after the app is started again from the launcher, once its tabs are listed. */
    static MainActivity relaunchedHome() {
        // Callers use the returned activity at once, so this waits for both the grid and its
        // adapter, not only for the new screen.
        AppDriver.launchApp();
        MainActivity home = AppDriver.nextScreen(MainActivity.class);
        AppDriver.waitUntil("the tabs", () -> home.findViewById(R.id.grid_view) != null
                && ((GridView) home.findViewById(R.id.grid_view)).getAdapter() != null);
        return home;
    }

    @Test
    public void aReportSavedForLaterReopensFromTheSavedReportsAfterARelaunch() {
        android.view.View form = FormJobsTest.reportForm(AppDriver.home("citizen@example.org", "citizen123"), "Pothole");
        RegistrationJobsTest.field(form, "DESCRIPTION").setText("Hole outside the library");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Save"));
        FormJobsTest.dialogSaying("Saved for later.");

        // The relaunch drops the form's activity, so the description can come back only from what
        // Save stored.
        MainActivity home = relaunchedHome();
        AppDriver.tapTab(home, "Saved reports");
        AppDriver.waitUntil("the saved reports", () -> home.findViewById(android.R.id.list) != null);
        AppDriver.tapRow(home.findViewById(android.R.id.list), 0);
        assertEquals("Hole outside the library",
                RegistrationJobsTest.field(FormJobsTest.content(home), "DESCRIPTION").getText().toString());
    }

    @Test
    public void theInspectionReminderPutOffTillLaterComesBackOnARelaunchedHome() throws Exception {
        LoginJobsTest.logIn(LoginJobsTest.toLogin(), "driver@example.org", "driver123");
        AppDriver.nextScreen(MainActivity.class);
        ContentJobsTest.passOverLoginScreens();
        relaunchedHome();
        android.app.AlertDialog prompt = (android.app.AlertDialog) AppDriver.dialog();
        prompt.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the main looper's pending work lets the click's dismissal and its preference
        // write land before they are checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!prompt.isShowing());
        android.content.SharedPreferences prefs = android.preference.PreferenceManager
                .getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
        // With a default of false, this passes only if the flag was stored as true.
        assertTrue(prefs.getBoolean(com.ZI.BPN.config.PrefKeys.showLaterFlagKey, false));

        // The second relaunch comes 1.1 s after the reminder was put off, and the reminder is
        // expected to show again then.
        Thread.sleep(1100);
        relaunchedHome();
        android.app.AlertDialog again = (android.app.AlertDialog) AppDriver.dialog();
        // A different dialog instance proves the reminder was shown anew, not that the dismissed
        // one is still held.
        assertTrue(again != prompt && again.isShowing());
        // With a default of true, this passes only if the flag is present and stored as false, so
        // showing the reminder again cleared it.
        assertTrue(!prefs.getBoolean(com.ZI.BPN.config.PrefKeys.showLaterFlagKey, true));
    }

    @Test
    public void aReportWithoutItsRequiredAnswerNamesTheMissingQuestion() {
        android.view.View form = FormJobsTest.reportForm(AppDriver.home("citizen@example.org", "citizen123"), "Pothole");
        // Submit is tapped with no description entered, so the message must list the required
        // question's label.
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Submit"));
        String shown = FormJobsTest.dialogSaying("Please answer these required questions:");
        assertTrue(shown, shown.contains("Describe the problem"));
    }
}
