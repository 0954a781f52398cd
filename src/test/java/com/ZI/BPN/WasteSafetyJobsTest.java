/*
 * Robolectric tests drive the app screen by screen to check the waste worker's rounds and the
 * guest's safety tabs. They check that a round's collections are listed, that closing one uploads
 * its status on refresh, and that a bulk update changes a street's collections. They also cover
 * the alarm, the SOS countdown, code scanning, turning the phone, nearby places on a map and
 * trusted contacts. Each test reaches its screen through the helpers wasteHome plus collections,
 * or guestHome plus shown. The inherited server supplies configuration and receives uploads, while
 * storedCollections reads the device's own collection table. Tests that read contacts register
 * DeviceContacts and grant the permission before opening Home.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ZI.BPN.WasteManagement.WasteHomeActivity;
import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Waste rounds and the safety features. */
@RunWith(RobolectricTestRunner.class)
public class WasteSafetyJobsTest extends BackendJobs {

    /** The waste worker gets today's round from the Waste rounds tab and lands on the collections. */
    static WasteHomeActivity wasteHome() {
        // Signs in with the waste worker's account, and the Waste rounds tab then shows a form
        // inside the tab container.
        MainActivity home = AppDriver.home("waste@example.org", "waste123");
        AppDriver.tapTab(home, "Waste rounds");
        // field returns null until the form with its ROUND field has been laid out in the tab
        // container, so the wait must come before any field is read.
        AppDriver.waitUntil("the round form", () -> RegistrationJobsTest.field(home.findViewById(R.id.realtabcontent), "ROUND") != null);
        View form = home.findViewById(R.id.realtabcontent);
        // The round and vehicle must both be filled before Get round is tapped; nextScreen then
        // returns the WasteHomeActivity that the tap started.
        RegistrationJobsTest.choose(RegistrationJobsTest.field(form, "ROUND"), "Round 1 - North");
        RegistrationJobsTest.field(form, "VEHICLE").setText("NT-21");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Get round"));
        return AppDriver.nextScreen(WasteHomeActivity.class);
    }

    /** The collections list of the waste home, once shown. */
    static ListView collections(WasteHomeActivity waste) {
        // The list view exists only once the waste home has laid it out, so callers get a non-null
        // list after this wait.
        AppDriver.waitUntil("the collections", () -> waste.findViewById(R.id.home_page_listview) != null);
        return waste.findViewById(R.id.home_page_listview);
    }

    @Test
    public void wasteWorkerGetsTodaysRoundAndSeesItsCollections() {
        WasteHomeActivity waste = wasteHome();
        ListView list = collections(waste);
        // The adapter holds one row more than the round's three collections, so row 1 is the first
        // collection and row 0 is not one.
        assertEquals(1 + 3, list.getAdapter().getCount());
        String shown = AppDriver.texts(list.getAdapter().getView(1, null, list));
        assertTrue(shown, shown.contains("8001 - Open") && shown.contains("1 High Street, Northtown"));
    }

    /** Pulls the list down as a person does to refresh it. */
    static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read by reflection and onRefresh is called as a swipe would. Idling the main looper then
        // runs whatever the refresh posted.
        org.robolectric.util.ReflectionHelpers.<androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener>getField(
                layout, "mListener").onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCollectionMarkedClosedLeavesTheListAndIsSentOnRefresh() {
        WasteHomeActivity waste = wasteHome();
        ListView list = collections(waste);
        // Tapping collection row 1 (task 8001) opens a dialog listing statuses, and its first
        // entry must be Closed.
        AppDriver.tapRow(list, 1);
        ListView statuses = AppDriver.dialog().findViewById(R.id.listview);
        assertEquals("Closed", String.valueOf(statuses.getAdapter().getItem(0)));
        AppDriver.tapRow(statuses, 0);
        // Once closed, the collection leaves the list at once: 1 + 3 rows become 1 + 2 and no row
        // mentions 8001.
        assertEquals(1 + 2, list.getAdapter().getCount());
        assertTrue(AppDriver.texts(list).indexOf("8001") < 0);
        // Presses the dialog that is still open so the waste home is in front again before the
        // refresh.
        AppDriver.press(AppDriver.dialog());

        // The refresh sends the pending status, and the wait polls the server's store until a
        // waste_status row for task 8001 arrives.
        pullToRefresh(waste.findViewById(R.id.activity_main_swipe_refresh_layout));
        AppDriver.waitUntil("the upload", () -> server.getStore().byField("waste_status", "task_id", 8001) != null);
        // Closed arrives on the server as status code "5".
        assertEquals("5", server.getStore().byField("waste_status", "task_id", 8001).get("status").getAsString());
        // After the upload the device drops the closed collection's row. No row is left with
        // sync_status '1', the mark that the bulk update test sets on changes not yet sent.
        AppDriver.waitUntil("the closed collection dropped", () -> storedCollections(waste, "task_id = 8001") == 0);
        assertEquals(0, storedCollections(waste, "sync_status = '1'"));
    }

    @Test
    public void aStatusWithSubStatusesShowsThemInTheAppsFontAlsoAfterATurn() throws Exception {
        // a server of its own whose operator adds a sub-status under "Not presented" and turns the
        // custom tab look on; the class's server comes back untouched afterwards
        server.stop();
        // A fresh server gets its own configuration edits, and the finally block always replaces
        // it so later tests see the unedited one.
        server = AppDriver.startServer();
        try {
            // The added sub-status has code 7 and parent status 6, the code that the bulk update
            // test shows being stored for Not presented.
            server.editConfig("en/lookup_values.json", lookups -> {
                com.google.gson.JsonObject sub = new com.google.gson.JsonObject();
                sub.addProperty("CODE", "7");
                sub.addProperty("VALUE", "Bin not out");
                sub.addProperty("PARENT_STATUS_ID", "6");
                sub.addProperty("IS_FINAL", "0");
                sub.addProperty("IS_INITIAL", "0");
                sub.addProperty("IS_SIGNATURE", "0");
                sub.addProperty("INDICATOR_ICON", "fa-circle");
                lookups.getAsJsonObject("LOV_VALUES").getAsJsonArray("TASK_SUB_STATUS").add(sub);
                return lookups;
            });
            // Sets the CUSTOM_TABS_BG parameter's value to "1", which turns on the custom tab look
            // named in the comment above.
            server.editConfig("en/client_params.json", params -> {
                params.getAsJsonObject("CUSTOM_TABS_BG").addProperty("VALUE", "1");
                return params;
            });
            // The edits take effect for the app only once they are published, so publishing must
            // precede the launch.
            server.publishConfig();
            AppDriver.launchApp();
            AppDriver.press(AppDriver.dialog()); // "content updated" after the first-start refresh
            org.robolectric.RuntimeEnvironment.getApplication().onCreate(); // the app's next start reads the new settings
            WasteHomeActivity waste = wasteHome();
            AppDriver.tapRow(collections(waste), 1);
            // Opens the first collection and picks the status at row 1, which must be the one
            // holding sub-statuses. The waste home then shows a grid fragment in content_view.
            AppDriver.tapRow(AppDriver.dialog().findViewById(R.id.listview), 1);
            androidx.fragment.app.Fragment shown = waste.getSupportFragmentManager().findFragmentById(R.id.content_view);
            android.widget.GridView grid = shown.getView().findViewById(R.id.grid_view);
            android.widget.TextView title = grid.getAdapter().getView(0, null, grid).findViewById(R.id.textTitleHomeListItem);
            assertEquals("Bin not out", title.getText().toString());
            // Compares by identity: the title must use the very Typeface object held in
            // ZIApplication.appFont, not an equal copy.
            assertTrue(title.getTypeface() == ZIApplication.appFont);

            // turning the phone builds the screen again
            org.robolectric.android.controller.ActivityController<WasteHomeActivity> turned =
                    org.robolectric.util.ReflectionHelpers.getField(shadowOf(waste), "controller");
            // The activity controller is read from the shadow's private controller field so that
            // the activity that wasteHome reached can be recreated as on a turn. The looper is
            // idled so the rebuilt fragments attach.
            turned.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            shown = turned.get().getSupportFragmentManager().findFragmentById(R.id.content_view);
            assertTrue(AppDriver.texts(shown.getView()).contains("Bin not out"));
        } finally {
            // customTabsBackground is a static flag that outlives this test in the same JVM, so it
            // is reset by hand.
            ZIApplication.customTabsBackground = false; // as in a new process
            server.stop();
            server = AppDriver.startServer();
        }
    }

    /** Collections kept on the device that match the condition. */
    static int storedCollections(android.content.Context context, String where) {
        // The condition is appended to the SQL unchanged, so callers pass a complete WHERE
        // fragment with its own quoting. The result is the cursor's row count, and an empty match
        // gives 0.
        android.database.sqlite.SQLiteDatabase db = com.ZI.BPN.database.DatabaseAccess.getInstance(context).openReadableDatabase();
        android.database.Cursor c = db.rawQuery("SELECT task_id FROM " + com.ZI.BPN.database.WasteCollectionTable.tableName + " WHERE " + where, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** Opens the side menu from the toolbar and taps its item of the given title. */
    static void sideMenu(WasteHomeActivity waste, String title) {
        // sideMenu is a static field on WasteHomeActivity, so this reaches the menu of whichever
        // waste home built it last.
        WasteHomeActivity.sideMenu.openMenu(1);
        // If no item has this title, menuItem returns null and the click below fails with a
        // NullPointerException.
        app.ui.residemenu.ResideMenuItem item = menuItem(WasteHomeActivity.sideMenu, title);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree that returns the first ResideMenuItem, in child order,
     * whose title equals the given one, or null when none does.
     */
    static app.ui.residemenu.ResideMenuItem menuItem(View view, String title) {
        if (view instanceof app.ui.residemenu.ResideMenuItem && title.equals(((app.ui.residemenu.ResideMenuItem) view).getTitle())) {
            return (app.ui.residemenu.ResideMenuItem) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                app.ui.residemenu.ResideMenuItem found = menuItem(((android.view.ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a pick field of the bulk update and ticks the named entries of the list it shows. */
    static void tick(View field, String... entries) {
        // Clicking the field opens a dialog, and the first ListView found in its decor view is
        // taken as the list of choices.
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = AppDriver.dialog();
        ListView rows = find(dialog.getWindow().getDecorView(), ListView.class);
        // Each entry ticks every row whose item text equals it, so duplicate rows are all ticked.
        // An entry with no matching row is silently ignored.
        for (String entry : entries) {
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                if (entry.equals(String.valueOf(rows.getAdapter().getItem(i)))) {
                    rows.setItemChecked(i, true);
                }
            }
        }
        // Pressing the dialog confirms the ticks, so it must come after all entries are checked.
        AppDriver.press(dialog);
    }

    /**
     * Depth-first search that returns the view itself when it is of the wanted class, else the
     * first match among its descendants, else null.
     */
    static <T extends View> T find(View view, Class<T> kind) {
        if (kind.isInstance(view)) {
            return kind.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bulkUpdateMarksTheOpenCollectionsOfAStreet() {
        WasteHomeActivity waste = wasteHome();
        // Waiting for the collections ensures the round has loaded before the side menu is opened.
        collections(waste);
        sideMenu(waste, "Bulk update");
        AppDriver.waitUntil("the bulk update", () -> waste.findViewById(R.id.btn_update) != null);
        // Picks the street, the status to change from and the status to change to, in that order,
        // before tapping update.
        tick(waste.findViewById(R.id.list_distinct_streets), "High Street");
        tick(waste.findViewById(R.id.status_list), "Open");
        tick(waste.findViewById(R.id.toStatus_list), "Not presented");
        waste.findViewById(R.id.btn_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Both open High Street collections move to status '6' and are marked sync_status '1' for
        // upload. The Castle Street one keeps status '1' (Open), so only the ticked street
        // changes.
        assertEquals(2, storedCollections(waste, "street_name = 'High Street' AND status = '6' AND sync_status = '1'"));
        assertEquals(1, storedCollections(waste, "street_name = 'Castle Street' AND status = '1'"));
    }

    /** A guest's Home, as anyone opens the safety tabs. */
    static MainActivity guestHome() {
        // Row 2 of the login options enters as a guest and leads straight to Home.
        LoginOptionsActivity options = AppDriver.toLoginOptions();
        AppDriver.tapRow(options.findViewById(R.id.login_options_list), 2);
        MainActivity home = AppDriver.nextScreen(MainActivity.class);
        // The grid is laid out before its adapter is set, so both must be present before tabs can
        // be tapped.
        AppDriver.waitUntil("the tabs", () -> home.findViewById(R.id.grid_view) != null
                && ((android.widget.GridView) home.findViewById(R.id.grid_view)).getAdapter() != null);
        return home;
    }

    /**
     * Polls until the fragment in realtabcontent is of the wanted class, using the class's simple
     * name as the wait's description, and then returns it cast.
     */
    static <T extends androidx.fragment.app.Fragment> T shown(MainActivity home, Class<T> kind) {
        AppDriver.waitUntil(kind.getSimpleName(), () -> kind.isInstance(
                home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent)));
        return kind.cast(home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent));
    }

    /**
     * The shadow media player needs media info for each source or preparing fails. This gives 2000
     * ms of duration and no preparation delay.
     */
    @Test
    public void alarmSoundsUntilMutedWithThePinDialog() {
        // the device's player knows the packed alarm sound (two seconds long)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        MainActivity home = guestHome();
        AppDriver.tapTab(home, "Alarm");
        com.ZI.BPN.safetyapp.AlarmFragment alarm = shown(home, com.ZI.BPN.safetyapp.AlarmFragment.class);
        // Opening the Alarm tab starts the sound by itself, looping, without any tap.
        assertTrue(alarm.getView() != null && alarmPlaying(alarm));

        alarm.getView().findViewById(R.id.mute_btn).performClick();
        android.app.Dialog pin = AppDriver.dialog();
        // The pin dialog's texts are only its two buttons.
        assertEquals("Cancel | OK |", AppDriver.texts(pin.getWindow().getDecorView()));
        // Cancel leaves the alarm sounding, and only OK from a second opening of the dialog stops
        // it.
        pin.findViewById(R.id.cancelBtn).performClick();
        assertTrue(alarmPlaying(alarm));

        alarm.getView().findViewById(R.id.mute_btn).performClick();
        AppDriver.dialog().findViewById(R.id.okBtn).performClick();
        assertTrue(!alarmPlaying(alarm));
    }

    @Test
    public void leavingTheAlarmWithBackSilencesIt() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        MainActivity home = guestHome();
        AppDriver.tapTab(home, "Alarm");
        // The player is taken while the alarm fragment is still shown, because back removes the
        // fragment and its field can then no longer be read.
        android.media.MediaPlayer player = org.robolectric.util.ReflectionHelpers.getField(
                shown(home, com.ZI.BPN.safetyapp.AlarmFragment.class), "mediaPlayer");
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!(home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent)
                instanceof com.ZI.BPN.safetyapp.AlarmFragment));
        // Any shadow state other than STARTED counts as silenced, whether paused, stopped or
        // released.
        assertTrue("the alarm still sounds", shadowOf(player).getState()
                != org.robolectric.shadows.ShadowMediaPlayer.State.STARTED);
    }

    static boolean alarmPlaying(com.ZI.BPN.safetyapp.AlarmFragment alarm) {
        android.media.MediaPlayer player = org.robolectric.util.ReflectionHelpers.getField(alarm, "mediaPlayer");
        // Both conditions are required, so a player that plays once without looping counts as not
        // sounding.
        return player.isPlaying() && player.isLooping();
    }

    @Test
    public void sosCountsDownAndSaysTheAlertWasSent() {
        MainActivity home = guestHome();
        AppDriver.tapTab(home, "SOS");
        com.ZI.BPN.safetyapp.SosAlertFragment sos = shown(home, com.ZI.BPN.safetyapp.SosAlertFragment.class);
        android.widget.TextView count = sos.getView().findViewById(R.id.count_down_tv);
        // The count drops one per second: 3 s after opening it reads 7, just as the helper below
        // sees 8 after 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("7", count.getText().toString());
        // Seven more seconds, ten in all, let the countdown run out and send the alert, which a
        // dialog reports.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        android.app.Dialog said = AppDriver.dialog();
        assertTrue(AppDriver.texts(said.getWindow().getDecorView()).contains("Alert sent"));
        AppDriver.press(said);
        // Pressing that dialog leaves the SOS screen.
        assertTrue(!(home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent)
                instanceof com.ZI.BPN.safetyapp.SosAlertFragment));
    }

    /** Opens the SOS tab and, with the countdown at 8, presses the button and Ok; 15 s later no other dialog has come. */
    static void sosButtonStopsTheCountdown(MainActivity home, int button, String said) {
        AppDriver.tapTab(home, "SOS");
        // Two seconds in, the count reads 8 when the button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        shown(home, com.ZI.BPN.safetyapp.SosAlertFragment.class).getView().findViewById(button).performClick();
        android.app.Dialog dialog = AppDriver.dialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains(said));
        AppDriver.press(dialog);
        // 15 s is longer than the rest of the countdown. If it still ran it would raise another
        // dialog, so the latest dialog must still be the pressed one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void sosAbortAndSendStopTheCountdown() {
        MainActivity home = guestHome();
        // The same Home is used twice, and the second call reopens the SOS tab with a new
        // countdown before pressing Send.
        sosButtonStopsTheCountdown(home, R.id.btn_abort, "Sending Aborted");
        sosButtonStopsTheCountdown(home, R.id.btn_send, "Alert sent");
    }

    @Test
    public void aScannedLinkOpensInTheAppsWebPage() {
        MainActivity home = guestHome();
        AppDriver.tapTab(home, "Scan a code");
        shown(home, com.ZI.BPN.safetyapp.ScanQrFragment.class);
        // The scan tab asks for the scanner through startActivityForResult with the SCAN action,
        // so the test takes that intent to answer it.
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());

        // the scanner app answers with what it read
        android.content.Intent read = new android.content.Intent().putExtra("SCAN_RESULT", "https://example.org/bins/collection-days");
        // The scanner's answer is delivered as the activity result carrying a SCAN_RESULT extra,
        // and the app then shows a web page fragment.
        shadowOf(home).receiveResult(scan.intent, android.app.Activity.RESULT_OK, read);
        shadowOf(Looper.getMainLooper()).idle();
        com.ZI.BPN.fragments.WebPageFragment page = shown(home, com.ZI.BPN.fragments.WebPageFragment.class);
        android.webkit.WebView web = page.getView().findViewById(R.id.webview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // Only the start of the loaded URL is checked, so the app may add to it.
        assertTrue(loaded, loaded.startsWith("https://example.org/bins/collection-days"));
    }

    /** Turns the phone while the tab's screen is in front: the app builds Home again. */
    static MainActivity turnThePhone(org.robolectric.android.controller.ActivityController<MainActivity> home) {
        // Switches the resource qualifiers to the opposite orientation so that recreate sees a
        // real configuration change.
        org.robolectric.RuntimeEnvironment.setQualifiers(home.get().getResources().getConfiguration()
                .orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT ? "+land" : "+port");
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Fails unless the rebuilt activity shows the Home fragment in realtabcontent.
        shown(home.get(), com.ZI.BPN.fragments.HomeFragment.class);
        return home.get();
    }

    @Test
    public void turningThePhoneOnASafetyScreenShowsHomeAgain() {
        // Contact reads go to DeviceContacts, and the permission is granted so the contacts tab
        // can read it.
        org.robolectric.Robolectric.setupContentProvider(DeviceContacts.class, android.provider.ContactsContract.AUTHORITY);
        allowContacts(true);
        LoginOptionsActivity options = AppDriver.toLoginOptions();
        AppDriver.tapRow(options.findViewById(R.id.login_options_list), 2);
        // MainActivity is built through a controller, with the start intent from SessionJobsTest,
        // because turnThePhone needs the controller to recreate it.
        org.robolectric.android.controller.ActivityController<MainActivity> home = org.robolectric.Robolectric
                .buildActivity(MainActivity.class, SessionJobsTest.startOf(MainActivity.class)).setup();
        // Each tab is opened and the phone turned, and every turn must land on Home again.
        for (String tab : new String[]{"Scan a code", "Near me", "Trusted contacts"}) {
            AppDriver.tapTab(home.get(), tab);
            turnThePhone(home);
        }

        // A contact is picked and its details opened, so the last turn checks Home returns from a
        // screen two levels deep.
        AppDriver.tapTab(home.get(), "Trusted contacts");
        com.ZI.BPN.safetyapp.ContactsFragment contacts = shown(home.get(), com.ZI.BPN.safetyapp.ContactsFragment.class);
        contacts.getView().findViewById(R.id.add_contacts).performClick();
        android.content.Intent pick = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        shadowOf(home.get()).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(
                android.net.Uri.withAppendedPath(android.provider.ContactsContract.Contacts.CONTENT_URI, "7")));
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tapRow(contacts.getListView(), 0);
        shown(home.get(), com.ZI.BPN.safetyapp.ContactDetailsFragment.class);
        turnThePhone(home);
    }

    /** From a guest's Home through the tab to the map of the named group, with a location fix known. */
    static com.ZI.BPN.safetyapp.MapActivity placesMap(String tab, String group) {
        // Both location permissions are granted before the map opens, so it can listen for the fix
        // simulated below.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity home = guestHome();
        AppDriver.tapTab(home, tab);
        com.ZI.BPN.safetyapp.TabListFragment places = shown(home, com.ZI.BPN.safetyapp.TabListFragment.class);
        FormJobsTest.tapCell(places.getView().findViewById(R.id.grid_view), group);
        com.ZI.BPN.safetyapp.MapActivity map = AppDriver.nextScreen(com.ZI.BPN.safetyapp.MapActivity.class);
        // The fix is stamped with the current time, and simulateLocation hands it to the location
        // manager's listeners. The looper is idled so the map reacts.
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(54.5970);
        fix.setLongitude(-5.9300);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    /** Taps the map marker whose title starts with the given name. */
    static void tapMarker(com.ZI.BPN.safetyapp.MapActivity map, String name) {
        // Markers are found as direct children of the map fragment's view whose content
        // description is the marker title. A title starts with the place name followed by a colon.
        android.view.ViewGroup mapView = (android.view.ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        for (int i = 0; i < mapView.getChildCount(); i++) {
            CharSequence title = mapView.getChildAt(i).getContentDescription();
            if (title != null && title.toString().startsWith(name + ":")) {
                mapView.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no child matches, rather than returning quietly.
        throw new AssertionError("no marker " + name);
    }

    @Test
    public void nearbyPlacesShowOnTheMapAndGiveDirections() {
        com.ZI.BPN.safetyapp.MapActivity map = placesMap("Near me", "Pharmacies");
        // The map's title is the tab name and the group name on two lines.
        assertEquals("Near me\nPharmacies", ((android.widget.TextView) map.findViewById(R.id.home_frag_title)).getText().toString());
        tapMarker(map, "High Street pharmacy");
        android.app.Dialog options = AppDriver.dialog();
        // In the marker's option dialog, the button with id alertTakePhoto is the one that must
        // start a directions view.
        options.findViewById(R.id.alertTakePhoto).performClick();
        android.content.Intent directions = shadowOf(map).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, directions.getAction());
        // The destination coordinates in the data are the place's, not the simulated fix, and the
        // travel mode is driving.
        assertEquals("http://maps.google.com/maps?daddr=54.5975,-5.9305&mode=driving", directions.getDataString());
    }

    @Test
    public void aPlacesDetailsShowItsContactDetails() {
        com.ZI.BPN.safetyapp.MapActivity map = placesMap("Emergency", "Hospitals");
        tapMarker(map, "Royal infirmary");
        // The button with id alertPickFromGallery opens the place's details screen, which shows
        // its name and phone.
        AppDriver.dialog().findViewById(R.id.alertPickFromGallery).performClick();
        com.ZI.BPN.safetyapp.NearByCategoryDetails details = AppDriver.nextScreen(com.ZI.BPN.safetyapp.NearByCategoryDetails.class);
        assertEquals("Royal infirmary", ((android.widget.TextView) details.findViewById(R.id.category_name_value)).getText().toString());
        assertEquals("01234567000", ((android.widget.TextView) details.findViewById(R.id.category_phone_value)).getText().toString());
    }

    /** The device's contacts: one person with a mobile number and a home e-mail; reading them needs the permission. */
    public static class DeviceContacts extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Throws a SecurityException unless READ_CONTACTS is granted, so tests must call
            // allowContacts(true) before any read.
            getContext().enforceCallingOrSelfPermission(android.Manifest.permission.READ_CONTACTS, "reading contacts");
            // Columns follow the caller's projection, and values are placed by position. A phone
            // row needs number, name and type in that order, and an e-mail row needs address and
            // type.
            android.database.MatrixCursor rows = new android.database.MatrixCursor(projection);
            // Only contact id 7 in the first selection argument yields a row, and any other query
            // gets an empty cursor. A URI containing "phones" gets the phone row and any other URI
            // gets the e-mail row.
            if (args != null && "7".equals(args[0])) {
                if (uri.toString().contains("phones")) {
                    rows.addRow(new Object[]{"07700900777", "Aunt Mary", android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE});
                } else {
                    rows.addRow(new Object[]{"mary@example.org", android.provider.ContactsContract.CommonDataKinds.Email.TYPE_HOME});
                }
            }
            return rows;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedContactIsKeptAsTrustedAndShowsItsDetails() {
        org.robolectric.Robolectric.setupContentProvider(DeviceContacts.class, android.provider.ContactsContract.AUTHORITY);
        allowContacts(true);
        MainActivity home = guestHome();
        AppDriver.tapTab(home, "Trusted contacts");
        com.ZI.BPN.safetyapp.ContactsFragment contacts = shown(home, com.ZI.BPN.safetyapp.ContactsFragment.class);
        contacts.getView().findViewById(R.id.add_contacts).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_PICK, pick.intent.getAction());

        // the contact picker answers with the person chosen
        android.content.Intent chosen = new android.content.Intent().setData(
                android.net.Uri.withAppendedPath(android.provider.ContactsContract.Contacts.CONTENT_URI, "7"));
        shadowOf(home).receiveResult(pick.intent, android.app.Activity.RESULT_OK, chosen);
        shadowOf(Looper.getMainLooper()).idle();
        // The picked contact's id is stored in the default shared preferences under contactIdsKey,
        // here as "7" for a single pick.
        assertEquals("7", android.preference.PreferenceManager.getDefaultSharedPreferences(home)
                .getString(com.ZI.BPN.config.PrefKeys.contactIdsKey, ""));
        ListView list = contacts.getListView();
        assertEquals(1, list.getAdapter().getCount());
        AppDriver.tapRow(list, 0);
        // Tapping the one row opens the details, which must show both the phone number and the
        // e-mail read from DeviceContacts.
        com.ZI.BPN.safetyapp.ContactDetailsFragment details = shown(home, com.ZI.BPN.safetyapp.ContactDetailsFragment.class);
        String shown = AppDriver.texts(details.getView());
        assertTrue(shown, shown.contains("07700900777") && shown.contains("mary@example.org"));
    }

    /** The person allows or takes back the app's reading of the device's contacts. */
    static void allowContacts(boolean allowed) {
        // Changes the permission for the whole application, so it affects every later read in the
        // same test.
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        if (allowed) {
            app.grantPermissions(android.Manifest.permission.READ_CONTACTS);
        } else {
            app.denyPermissions(android.Manifest.permission.READ_CONTACTS);
        }
    }

    @Test
    public void trustedContactsAreReadOnlyOnceThePersonAllowsIt() {
        org.robolectric.Robolectric.setupContentProvider(DeviceContacts.class, android.provider.ContactsContract.AUTHORITY);
        MainActivity home = guestHome();
        AppDriver.tapTab(home, "Trusted contacts");
        com.ZI.BPN.safetyapp.ContactsFragment contacts = shown(home, com.ZI.BPN.safetyapp.ContactsFragment.class);
        // DeviceContacts is registered but READ_CONTACTS is not granted, so tapping add must
        // request the permission rather than open the picker.
        contacts.getView().findViewById(R.id.add_contacts).performClick();
        // the app asks for the permission instead of opening the picker
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        assertEquals(android.Manifest.permission.READ_CONTACTS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        allowContacts(true);
        // Once allowed, the same tap starts the picker, and answering it with contact 7 adds one
        // row.
        contacts.getView().findViewById(R.id.add_contacts).performClick();
        android.content.Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(
                android.net.Uri.withAppendedPath(android.provider.ContactsContract.Contacts.CONTENT_URI, "7")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, contacts.getListView().getAdapter().getCount());

        // taken back in the settings: the tab opens again with nothing read
        allowContacts(false);
        // Leaving with back and opening the tab again builds a new contacts fragment. It must show
        // no rows now that reading is denied, even though id 7 is still stored.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tapTab(home, "Trusted contacts");
        contacts = shown(home, com.ZI.BPN.safetyapp.ContactsFragment.class);
        assertEquals(0, contacts.getListView().getAdapter().getCount());
    }
}
