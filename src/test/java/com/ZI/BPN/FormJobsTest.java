/*
 * Robolectric tests of the report forms opened from Home: picking a category, filling fields,
 * setting the location through the map, address search and postcode lookup screens, adding photos,
 * saving drafts, and the waste worker's rounds and weigh-bridge screens, each checked against what
 * the test server's store holds after a submit. RegisterGeocoder shadows Android's Geocoder and,
 * only while its static flag is on, answers from the store's "addresses" records. Several tests
 * remove store records and put them back in a finally block. Two tests replace the shared server
 * with a fresh one and start a new one in finally. busyBackEnd holds the store's monitor on
 * another thread to show that a screen opens without waiting for the back end.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Report forms opened from the Home tabs, their fields (map, address, postcode, photo) and what a submit sends. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = FormJobsTest.RegisterGeocoder.class)
public class FormJobsTest extends BackendJobs {

    /**
     * The device's geocoder. Switched on, it knows the places of the council's address register: the
     * nearest one to a point, the one sharing the most words with a name. Off, it knows no place,
     * as Robolectric's own.
     */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class RegisterGeocoder {
        /**
         * Static, so the value is shared by every geocoder instance; the only test that sets it
         * clears it again in its finally block.
         */
        static boolean on;

        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocation(double latitude, double longitude, int max) {
            // The score is the negative straight-line distance in degrees, so the highest score is
            // the nearest address; a record at exactly the queried point scores 0. The max
            // argument is ignored, and at most one address is ever returned.
            return place(a -> -Math.hypot(latitude - a.get("LATITUDE").getAsDouble(), longitude - a.get("LONGITUDE").getAsDouble()));
        }

        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocationName(String name, int max) {
            // The name is lower-cased and split on whitespace, commas and plus signs, so
            // "14+Castle Street, NT1" becomes 14, castle, street, nt1.
            java.util.List<String> words = java.util.Arrays.asList(name.toLowerCase().split("[\\s,+]+"));
            // The score counts the address's words that also appear in the query; with the words
            // above, "14 Castle Street, Northtown, NT1 2AB" scores 4 (14, castle, street, nt1).
            return place(a -> java.util.Arrays.stream(a.get("FULL_ADDRESS").getAsString().toLowerCase().split("[\\s,]+")).filter(words::contains).count());
        }

        static java.util.List<android.location.Address> place(java.util.function.ToDoubleFunction<com.google.gson.JsonObject> score) {
            java.util.List<android.location.Address> found = new java.util.ArrayList<>();
            if (on) {
                // Collections.max keeps the first of equally scored records, because it only
                // replaces its candidate on a strictly greater score; with the flag on and no
                // addresses in the store, it throws NoSuchElementException instead of returning an
                // empty list.
                com.google.gson.JsonObject a = java.util.Collections.max(server.getStore().find("addresses", x -> true), java.util.Comparator.comparingDouble(score));
                android.location.Address place = new android.location.Address(java.util.Locale.ENGLISH);
                // Each register field is copied into the matching Address field, so the app reads
                // the same number, street, town, area, postcode, country and coordinates that the
                // store holds.
                place.setAddressLine(0, a.get("FULL_ADDRESS").getAsString());
                place.setFeatureName(a.get("ADDRESS_NUMBER").getAsString());
                place.setThoroughfare(a.get("THOROUGHFARE_NAME").getAsString());
                place.setSubAdminArea(a.get("TOWN_NAME").getAsString());
                place.setAdminArea(a.get("ADMINISTRATIVE_AREA").getAsString());
                place.setPostalCode(a.get("POSTCODE").getAsString());
                place.setCountryName(a.get("COUNTRY").getAsString());
                place.setLatitude(a.get("LATITUDE").getAsDouble());
                place.setLongitude(a.get("LONGITUDE").getAsDouble());
                found.add(place);
            }
            // With the flag off the list stays empty, as with Robolectric's default geocoder.
            return found;
        }
    }

    /** Taps the cell of a grid whose texts hold the given name. */
    static void tapCell(AdapterView<?> grid, String name) {
        // Sizes the grid before clicking, as tapTab does for tab lists; unlike tapTab, a cell
        // matches when its texts merely contain the name.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 4000);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (AppDriver.texts(cell).contains(name)) {
                grid.performItemClick(cell, i, i);
                // Idling the main looper lets the click's fragment change run before the caller
                // reads the container.
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no cell " + name);
    }

    /** The view the Home container shows. */
    static View content(MainActivity home) {
        return home.findViewById(R.id.realtabcontent);
    }

    /** The device is where the person stands: location permitted and a fix known. */
    static void standAt(double latitude, double longitude) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Both location permissions are granted, so the app can read a fix whichever permission it
        // checks.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is stamped with the current time and stored as the GPS provider's last known
        // location.
        fix.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) app.getSystemService(
                android.content.Context.LOCATION_SERVICE)).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
    }

    /** The text of the dialog in front once it holds the given words. */
    static String dialogSaying(String words) {
        final String[] shown = new String[1];
        AppDriver.waitUntil("a dialog saying " + words, () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // With no dialog, or one that is no longer showing, the text is empty, so the wait
            // keeps polling until a showing dialog holds the words.
            shown[0] = d == null || !d.isShowing() ? "" : AppDriver.texts(d.getWindow().getDecorView());
            return shown[0].contains(words);
        });
        return shown[0];
    }

    /** From Home through "Report a problem" to the form of the category. */
    static View reportForm(MainActivity home, String category) {
        AppDriver.tapTab(home, "Report a problem");
        // Waits for the category grid that "Report a problem" shows; the chosen category's form
        // then replaces it in the Home container.
        AppDriver.waitUntil("the categories", () -> home.findViewById(R.id.gridview) != null);
        tapCell(home.findViewById(R.id.gridview), category);
        return content(home);
    }

    @Test
    public void citizenReportsAPotholeWhereTheyStand() {
        standAt(52.4862, -1.8904);
        MainActivity home = AppDriver.home("citizen@example.org", "citizen123");
        View form = reportForm(home, "Pothole");
        RegistrationJobsTest.field(form, "DESCRIPTION").setText("Deep hole by the school gate");
        RegistrationJobsTest.choose(RegistrationJobsTest.field(form, "SIZE"), "Larger than a tyre");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Submit"));
        // Waits for the confirmation dialog that holds "SR-", the prefix of the report reference.
        dialogSaying("SR-");
        com.google.gson.JsonObject report = server.getStore().byField("reports", "summary", "Deep hole by the school gate");
        // The report is found by its summary; category 401, status "1" and the latitude from the
        // device fix must be stored.
        assertEquals("401", report.get("category_id").getAsString());
        assertEquals("1", report.get("status").getAsString());
        assertEquals("52.4862", report.get("incident_latitude").getAsString());
    }

    /** Back to the Home tab list as a person presses Back. */
    static void backToHome(MainActivity home) {
        while (home.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Idling after every Back lets the fragment pop finish before the back-stack count is
            // read again; the loop stops once Home's stack is empty.
            home.onBackPressed();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void reportSavedForLaterIsListedAndSubmittedFromTheSavedReports() {
        standAt(52.4862, -1.8904);
        MainActivity home = AppDriver.home("citizen@example.org", "citizen123");
        View form = reportForm(home, "Street light");
        RegistrationJobsTest.field(form, "DESCRIPTION").setText("Lamp outside number 12 is dark");
        RegistrationJobsTest.choose(RegistrationJobsTest.field(form, "LIGHT_FAULT"), "Not working");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Save"));
        dialogSaying("Saved for later.");
        // The "Saved for later." dialog is dismissed before leaving the form.
        AppDriver.press(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        backToHome(home);

        AppDriver.tapTab(home, "Saved reports");
        AppDriver.waitUntil("the saved reports", () -> home.findViewById(android.R.id.list) != null);
        android.widget.ListView saved = home.findViewById(android.R.id.list);
        // Exactly one saved draft must be listed.
        assertEquals(1, saved.getAdapter().getCount());
        AppDriver.tapRow(saved, 0);
        View draft = content(home);
        // Reopening the draft must restore its description before it is submitted.
        assertEquals("Lamp outside number 12 is dark", RegistrationJobsTest.field(draft, "DESCRIPTION").getText().toString());
        RegistrationJobsTest.tap(RegistrationJobsTest.button(draft, "Submit"));
        dialogSaying("SR-");
        com.google.gson.JsonObject report = server.getStore().byField("reports", "summary", "Lamp outside number 12 is dark");
        assertEquals("402", report.get("category_id").getAsString());
    }

    @Test
    public void wasteWorkerGetsTheRoundOfTheDay() {
        MainActivity home = AppDriver.home("waste@example.org", "waste123");
        AppDriver.tapTab(home, "Waste rounds");
        View form = content(home);
        // The round is chosen in the ROUND field and the vehicle registration typed, after which
        // "Get round" opens the waste home screen.
        RegistrationJobsTest.choose(RegistrationJobsTest.field(form, "ROUND"), "Round 1 - North");
        RegistrationJobsTest.field(form, "VEHICLE").setText("WX12 ABC");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Get round"));
        com.ZI.BPN.WasteManagement.WasteHomeActivity rounds = AppDriver.nextScreen(com.ZI.BPN.WasteManagement.WasteHomeActivity.class);
        // The app's own database is opened through the DatabaseAccess singleton, and the round's
        // tasks must have been stored in it.
        android.database.sqlite.SQLiteDatabase db = com.ZI.BPN.database.DatabaseAccess.getInstance(rounds).openReadableDatabase();
        assertTrue(com.ZI.BPN.database.DatabaseAccess.getInstance(rounds).hasTasks(db));
    }

    /** Taps the side-menu entry of the waste home with the given title. */
    static void tapMenu(android.app.Activity screen, String title) {
        View item = menuItem(screen.getWindow().getDecorView(), title);
        if (item == null) {
            throw new AssertionError("no menu entry " + title);
        }
        RegistrationJobsTest.tap(item);
    }

    private static View menuItem(View view, String title) {
        // Only ResideMenuItem views count, and a match needs the title to be contained in the
        // item's texts; the search is depth-first, like find.
        if (view instanceof app.ui.residemenu.ResideMenuItem
                && AppDriver.texts(view).contains(title)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = menuItem(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void wasteWorkerEntersAWeighBridgeTicket() {
        MainActivity home = AppDriver.home("waste@example.org", "waste123");
        AppDriver.tapTab(home, "Waste rounds");
        View round = content(home);
        RegistrationJobsTest.choose(RegistrationJobsTest.field(round, "ROUND"), "Round 2 - South");
        RegistrationJobsTest.field(round, "VEHICLE").setText("WX12 ABC");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(round, "Get round"));
        com.ZI.BPN.WasteManagement.WasteHomeActivity rounds = AppDriver.nextScreen(com.ZI.BPN.WasteManagement.WasteHomeActivity.class);
        tapMenu(rounds, "Weigh bridge");
        // The weigh-bridge form is read from the waste screen's content_view, not from Home's
        // container.
        View form = rounds.findViewById(R.id.content_view);
        RegistrationJobsTest.field(form, "VEHICLE").setText("WX12 ABC");
        RegistrationJobsTest.field(form, "WEIGHT").setText("7450");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Submit"));
        dialogSaying("The weigh-bridge entry has been saved");
        // All stored weigh-bridge rows are turned into text, and the typed weight 7450 must appear
        // somewhere in them.
        String kept = server.getStore().find("weigh_bridge", r -> true).toString();
        assertTrue(kept, kept.contains("7450"));
    }

    @Test
    public void tabNamingACategoryOpensItsFormStraightAway() {
        MainActivity home = AppDriver.home("citizen@example.org", "citizen123");
        AppDriver.tapTab(home, "Book a facility");
        View form = content(home);
        // A tab that names a category skips the category grid and opens its form at once; the
        // FACILITY field proves it.
        assertTrue(RegistrationJobsTest.field(form, "FACILITY") != null);
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(home);
        // The tab stores its category 404 and form 4 in the default preferences.
        assertEquals("404", prefs.getString("category_id", null));
        assertEquals("4", prefs.getString("form_id", null));
    }

    /** The map a form's location field opened, once it is ready and has the device's fix. */
    static com.ZI.BPN.gps.MCSMapActivity openMap(View form, String field) {
        RegistrationJobsTest.tap(RegistrationJobsTest.field(form, field));
        com.ZI.BPN.gps.MCSMapActivity map = AppDriver.nextScreen(com.ZI.BPN.gps.MCSMapActivity.class);
        // The map counts as ready once its texts hold "Northtown", meaning an address was resolved
        // for the device's fix.
        AppDriver.waitUntil("the map's address", () -> AppDriver.texts(map).contains("Northtown"));
        return map;
    }

    /** Taps the map's side-menu row with the given title. */
    static void tapMapMenu(android.app.Activity map, String title) {
        // The map's side menu is the left_drawer list; rows match by contained title.
        android.widget.ListView menu = map.findViewById(R.id.left_drawer);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (AppDriver.texts(menu.getAdapter().getView(i, null, menu)).contains(title)) {
                AppDriver.tapRow(menu, i);
                return;
            }
        }
        throw new AssertionError("no map menu row " + title);
    }

    /** The person pans the map until the point is under its centre, then lets go. */
    static void panTo(android.app.Activity map, double latitude, double longitude) {
        com.google.android.gms.maps.MapView mapView = map.findViewById(R.id.map);
        // The camera is moved straight to the point through the map's async callback.
        mapView.getMapAsync(m -> m.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(
                new com.google.android.gms.maps.model.LatLng(latitude, longitude))));
        View pan = (View) map.findViewById(R.id.top_layout).getParent();
        long down = android.os.SystemClock.uptimeMillis();
        // A down at (10, 10) and an up 500 ms later at (200, 10) on the parent of top_layout stand
        // for the person's drag; the camera was already moved, so the touch only signals that a
        // pan ended.
        pan.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        pan.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 200, 10, 0));
    }

    @Test
    public void citizenPicksTheLocationOnTheMap() {
        standAt(52.4862, -1.8904);
        MainActivity home = AppDriver.home("citizen@example.org", "citizen123");
        View form = reportForm(home, "Fly-tipping");
        RegistrationJobsTest.field(form, "DESCRIPTION").setText("Mattress left by the bus stop");
        RegistrationJobsTest.choose(RegistrationJobsTest.field(form, "WASTE_TYPE"), "Household waste");
        com.ZI.BPN.gps.MCSMapActivity map = openMap(form, "LOCATION");
        tapMapMenu(map, "Pick on the map");
        // The pan lands on the register's Castle Street point, so the map's address turns to "12
        // Castle Street".
        panTo(map, 54.599, -5.932);
        AppDriver.waitUntil("the picked address", () -> AppDriver.texts(map).contains("12 Castle Street"));
        RegistrationJobsTest.tap(map.findViewById(R.id.locationDoneButton));
        AppDriver.waitUntil("the map to close", map::isFinishing);
        // BookingJobsTest.returnResult hands the finished map's result back to Home, which fills
        // the LOCATION field.
        BookingJobsTest.returnResult(home, map);
        assertEquals("12 Castle Street, Northtown, NT1 2AB", RegistrationJobsTest.field(form, "LOCATION").getText().toString());
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Submit"));
        dialogSaying("SR-");
        com.google.gson.JsonObject report = server.getStore().byField("reports", "summary", "Mattress left by the bus stop");
        // The picked point, not the device fix, must be stored as the report's coordinates.
        assertEquals("54.599", report.get("incident_latitude").getAsString());
        assertEquals("-5.932", report.get("incident_longitude").getAsString());
    }

    @Test
    public void mapShowsTheAddressServiceMessage() {
        standAt(52.4862, -1.8904);
        MainActivity home = AppDriver.home("citizen@example.org", "citizen123");
        View form = reportForm(home, "Fly-tipping");
        // the council's address register holds no address yet
        java.util.List<com.google.gson.JsonObject> register = server.getStore().find("addresses", a -> true);
        server.getStore().delete("addresses", a -> true);
        try {
            RegistrationJobsTest.tap(RegistrationJobsTest.field(form, "LOCATION"));
            com.ZI.BPN.gps.MCSMapActivity map = AppDriver.nextScreen(com.ZI.BPN.gps.MCSMapActivity.class);
            // With no addresses, the map opened on the device fix shows the service's "no address"
            // message.
            dialogSaying("No address is known near here");
            AppDriver.press(org.robolectric.shadows.ShadowDialog.getLatestDialog());
            // Done on a point picked on the map asks the address service again
            tapMapMenu(map, "Pick on the map");
            // Done on a point picked on the map must ask the service again and show the same
            // message.
            RegistrationJobsTest.tap(map.findViewById(R.id.locationDoneButton));
            dialogSaying("No address is known near here");
        } finally {
            for (com.google.gson.JsonObject a : register) {
                server.getStore().insert("addresses", null, a);
            }
        }
    }

    /** Types into the address search screen's box with the given id. */
    static void type(android.app.Activity screen, int id, String text) {
        ((android.widget.TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void citizenSearchesAnAddressFromTheMap() {
        standAt(52.4862, -1.8904);
        MainActivity home = AppDriver.home("citizen@example.org", "citizen123");
        View form = reportForm(home, "Fly-tipping");
        com.ZI.BPN.gps.MCSMapActivity map = openMap(form, "LOCATION");
        tapMapMenu(map, "Search address");
        com.ZI.BPN.gps.FindAddressActivity search = AppDriver.nextScreen(com.ZI.BPN.gps.FindAddressActivity.class);
        // the boxes start with the citizen's own address; a street alone is not enough
        type(search, R.id.edtAddressNumber, "");
        type(search, R.id.edtStreet, "Castle Street");
        type(search, R.id.edtCity, "");
        type(search, R.id.edtPin, "");
        RegistrationJobsTest.tap(search.findViewById(R.id.btnFindLocation));
        dialogSaying(com.ZI.BPN.utils.AppUtils.getTextMessages(search).getFIND_ADD_ERROR_MESSAGE());
        AppDriver.press(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        // With number, town and postcode filled in, the search finds the address and closes.
        type(search, R.id.edtAddressNumber, "14");
        type(search, R.id.edtCity, "Northtown");
        type(search, R.id.edtPin, "NT1 2AB");
        RegistrationJobsTest.tap(search.findViewById(R.id.btnFindLocation));
        AppDriver.waitUntil("the search to close", search::isFinishing);
        // The search's result goes back to the map, whose Done then passes the address on to the
        // form.
        BookingJobsTest.returnResult(map, search);
        RegistrationJobsTest.tap(map.findViewById(R.id.locationDoneButton));
        AppDriver.waitUntil("the map to close", map::isFinishing);
        BookingJobsTest.returnResult(home, map);
        assertEquals("14 Castle Street, Northtown, NT1 2AB", RegistrationJobsTest.field(form, "LOCATION").getText().toString());
    }

    /** Types a postcode into the LLPG screen and picks the listed address that holds the words. */
    static void pickByPostcode(com.ZI.BPN.gps.LLPGActivity llpg, String postcode, String address) {
        pickListed(listByPostcode(llpg, postcode), address);
    }

    /** Types a postcode into the LLPG screen's box and returns the box once it lists that postcode. */
    static android.widget.AutoCompleteTextView listByPostcode(com.ZI.BPN.gps.LLPGActivity llpg, String postcode) {
        // The postcode lookup's input box is the AutoCompleteTextView with id et_book_title.
        android.widget.AutoCompleteTextView box = llpg.findViewById(R.id.et_book_title);
        // the screen fetches the addresses near the person as it opens, and only then suggests
        AppDriver.waitUntil("the nearby addresses", () -> box.getAdapter() != null);
        // The box takes focus before the text is set, as it would when a person types into it.
        box.requestFocus();
        box.setText(postcode);
        AppDriver.waitUntil("the addresses of " + postcode, () -> {
            // Each poll advances the main looper by 250 ms, so delayed filtering and posted
            // results run.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            // The list counts as refreshed once its last row holds the postcode; a list still
            // showing the nearby addresses does not.
            return box.getAdapter() != null && box.getAdapter().getCount() > 0
                    && AppDriver.texts(box.getAdapter().getView(box.getAdapter().getCount() - 1, null, null)).contains(postcode);
        });
        return box;
    }

    /** Picks the address in the box's list that holds the words. */
    static void pickListed(android.widget.AutoCompleteTextView box, String address) {
        // the list drops down as on a device, where the screen in front has the window focus
        box.showDropDown();
        for (int i = 0; i < box.getAdapter().getCount(); i++) {
            if (AppDriver.texts(box.getAdapter().getView(i, null, null)).contains(address)) {
                // The drop-down's ListPopupWindow sits in AutoCompleteTextView's private field
                // mPopup, read by reflection so the tap goes through the box's own item-click
                // handling.
                android.widget.ListPopupWindow list = org.robolectric.util.ReflectionHelpers.getField(box, "mPopup");
                AppDriver.tapRow(list.getListView(), i);
                return;
            }
        }
        // Fails with the box's current text when no row holds the address.
        throw new AssertionError(address + " not listed for " + box.getText());
    }

    @Test
    public void citizenLooksUpAPostcodeFromTheMap() {
        standAt(52.4862, -1.8904);
        MainActivity home = AppDriver.home("citizen@example.org", "citizen123");
        View form = reportForm(home, "Fly-tipping");
        com.ZI.BPN.gps.MCSMapActivity map = openMap(form, "LOCATION");
        // The map's search view opens the postcode lookup screen.
        RegistrationJobsTest.tap(map.findViewById(R.id.searchView));
        com.ZI.BPN.gps.LLPGActivity llpg = AppDriver.nextScreen(com.ZI.BPN.gps.LLPGActivity.class);
        pickByPostcode(llpg, "NT1 2AB", "14 Castle Street");
        AppDriver.waitUntil("the lookup to close", llpg::isFinishing);
        BookingJobsTest.returnResult(map, llpg);
        RegistrationJobsTest.tap(map.findViewById(R.id.locationDoneButton));
        AppDriver.waitUntil("the map to close", map::isFinishing);
        BookingJobsTest.returnResult(home, map);
        assertEquals("14 Castle Street, Northtown, NT1 2AB", RegistrationJobsTest.field(form, "LOCATION").getText().toString());
    }

    @Test
    public void citizenAddsAPhotoToTheReport() throws Exception {
        standAt(52.4862, -1.8904);
        MainActivity home = AppDriver.home("citizen@example.org", "citizen123");
        View form = reportForm(home, "Pothole");
        RegistrationJobsTest.field(form, "DESCRIPTION").setText("Hole with a photo");
        RegistrationJobsTest.choose(RegistrationJobsTest.field(form, "SIZE"), "Smaller than a plate");
        AppDriver.takePhoto(null);
        RegistrationJobsTest.tap(RegistrationJobsTest.field(form, "EVIDENCE"));
        RegistrationJobsTest.tap(AppDriver.dialog().findViewById(R.id.alertTakePhoto));
        AppDriver.takePhoto(home);
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Submit"));
        dialogSaying("SR-");
        String id = server.getStore().byField("reports", "summary", "Hole with a photo").get("report_id").getAsString();
        java.util.List<com.google.gson.JsonObject> photos = server.getStore().find("files", f -> id.equals(f.get("report_id").getAsString()));
        // Exactly one file must be stored for the new report, with type REPORT_EVI.
        assertEquals(1, photos.size());
        assertEquals("REPORT_EVI", photos.get(0).get("type").getAsString());
    }

    @Test
    public void citizenPicksAPhotoFromTheirGallery() {
        standAt(52.4862, -1.8904);
        MainActivity home = AppDriver.home("citizen@example.org", "citizen123");
        View form = reportForm(home, "Pothole");
        RegistrationJobsTest.tap(RegistrationJobsTest.field(form, "EVIDENCE"));
        RegistrationJobsTest.tap(AppDriver.dialog().findViewById(R.id.alertPickFromGallery));
        // Choosing the gallery starts an activity for a result; its intent is read from Home's
        // shadow.
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_PICK, pick.getAction());
        // the person's own photos are in the external store
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }

    @Test
    public void citizenLooksUpTheirPostcodeFromTheProfile() {
        standAt(54.5991, -5.9322);
        View screen = SessionJobsTest.profile("citizen@example.org", "citizen123");
        // The field's context is cast to an Activity; returnResult needs that activity to receive
        // the lookup's result.
        android.app.Activity home = (android.app.Activity) RegistrationJobsTest.field(screen, "ADDR1").getContext();
        RegistrationJobsTest.tap(RegistrationJobsTest.field(screen, "ADDR1"));
        com.ZI.BPN.gps.LLPGActivity llpg = AppDriver.nextScreen(com.ZI.BPN.gps.LLPGActivity.class);
        pickByPostcode(llpg, "NT1 3CD", "2 Market Square");
        AppDriver.waitUntil("the lookup to close", llpg::isFinishing);
        BookingJobsTest.returnResult(home, llpg);
        // Picking "2 Market Square" fills the profile's POSTCODE and CITY fields from the chosen
        // address.
        assertEquals("NT1 3CD", RegistrationJobsTest.field(screen, "POSTCODE").getText().toString());
        assertEquals("Northtown", RegistrationJobsTest.field(screen, "CITY").getText().toString());
    }

    @Test
    public void citizenIsToldWhenThePickedAddressIsNoLongerKnown() {
        standAt(54.5991, -5.9322);
        View screen = SessionJobsTest.profile("citizen@example.org", "citizen123");
        RegistrationJobsTest.tap(RegistrationJobsTest.field(screen, "ADDR1"));
        com.ZI.BPN.gps.LLPGActivity llpg = AppDriver.nextScreen(com.ZI.BPN.gps.LLPGActivity.class);
        android.widget.AutoCompleteTextView box = listByPostcode(llpg, "NT1 3CD");
        // the council withdraws the address after the list shows it and before the citizen picks it
        com.google.gson.JsonObject withdrawn = server.getStore().byField("addresses", "UPRN", "100010005");
        server.getStore().delete("addresses", a -> a == withdrawn);
        try {
            pickListed(box, "2 Market Square");
            // Picking the withdrawn row must show a message naming its UPRN.
            dialogSaying("No address has the UPRN 100010005");
        } finally {
            server.getStore().insert("addresses", null, withdrawn);
        }
    }

    /**
     * Keeps the back end busy until the returned latch is counted down, for at most ten seconds;
     * the flag is set when it gave up waiting, as a screen that waits for the back end makes it.
     */
    static java.util.concurrent.CountDownLatch busyBackEnd(java.util.concurrent.atomic.AtomicBoolean waitedFor) throws InterruptedException {
        // busy signals that the helper thread holds the store's monitor; free is the latch the
        // caller counts down to release it.
        java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1), free = new java.util.concurrent.CountDownLatch(1);
        new Thread(() -> {
            // While this thread holds the store's monitor, any code that synchronizes on the store
            // must wait.
            synchronized (server.getStore()) {
                busy.countDown();
                try {
                    // await returns false only after ten seconds pass without free being counted
                    // down, which happens when the screen blocked the test thread waiting for the
                    // store; the flag then becomes true and the monitor is released.
                    waitedFor.set(!free.await(10, java.util.concurrent.TimeUnit.SECONDS));
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }).start();
        // The caller continues only once the monitor is held, so the screen opens while the store
        // is busy.
        busy.await();
        return free;
    }

    @Test
    public void addressScreenOpensWhileTheBackEndIsSlow() throws Exception {
        standAt(54.5991, -5.9322);
        View screen = SessionJobsTest.profile("citizen@example.org", "citizen123");
        RegistrationJobsTest.tap(RegistrationJobsTest.field(screen, "ADDR1"));
        java.util.concurrent.atomic.AtomicBoolean waitedFor = new java.util.concurrent.atomic.AtomicBoolean();
        java.util.concurrent.CountDownLatch free = busyBackEnd(waitedFor);
        com.ZI.BPN.gps.LLPGActivity llpg = AppDriver.nextScreen(com.ZI.BPN.gps.LLPGActivity.class);
        // The screen opened; the store is released before the flag is read, so the helper thread
        // records that it was freed in time.
        free.countDown();
        assertFalse("the screen waited for the back end", waitedFor.get());
        pickByPostcode(llpg, "NT1 3CD", "2 Market Square");
        AppDriver.waitUntil("the lookup to close", llpg::isFinishing);
    }

    @Test
    public void mapOpensWhileTheBackEndIsSlow() throws Exception {
        standAt(52.4862, -1.8904);
        MainActivity home = AppDriver.home("citizen@example.org", "citizen123");
        View form = reportForm(home, "Fly-tipping");
        RegistrationJobsTest.tap(RegistrationJobsTest.field(form, "LOCATION"));
        java.util.concurrent.atomic.AtomicBoolean waitedFor = new java.util.concurrent.atomic.AtomicBoolean();
        java.util.concurrent.CountDownLatch free = busyBackEnd(waitedFor);
        com.ZI.BPN.gps.MCSMapActivity map = AppDriver.nextScreen(com.ZI.BPN.gps.MCSMapActivity.class);
        // The map's startup work still waiting on the main looper runs while the store is held, so
        // a blocking call there would also set the flag.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        free.countDown();
        assertFalse("the map waited for the back end", waitedFor.get());
        AppDriver.waitUntil("the map's address", () -> AppDriver.texts(map).contains("Northtown"));
    }

    /** The address the map shows. */
    static String shownAddress(android.app.Activity map) {
        return ((android.widget.TextView) map.findViewById(R.id.address_txtvw)).getText().toString();
    }

    /** The operator adds "At home" to the map's side menu, for the archives served from now on. */
    static void offerAtHome() throws java.io.IOException {
        // A new row with code AT_HOME, an empty value, the fa-home image and brand colouring on is
        // appended to LOC_SIDE_BAR's SUB_PARAMS in the English client parameters.
        server.editConfig("en/client_params.json", params -> {
            com.google.gson.JsonObject atHome = new com.google.gson.JsonObject();
            atHome.addProperty("SP_CODE", "AT_HOME");
            atHome.addProperty("SP_TITLE", "At home");
            atHome.addProperty("SP_VALUE", "");
            atHome.addProperty("SP_IMAGE_URL", "fa-home");
            atHome.addProperty("SP_APPLY_BRAND_COLOUR", "1");
            params.getAsJsonObject("LOC_SIDE_BAR").getAsJsonArray("SUB_PARAMS").add(atHome);
            return params;
        });
    }

    /** The state of the place the report with the summary was made for, as the back end keeps it. */
    static String reportedState(String summary) {
        com.google.gson.JsonElement state = server.getStore().byField("reports", "summary", summary).getAsJsonObject("LOCATION_DATA").get("REPORT_STATE");
        // Returns null when the report's LOCATION_DATA holds no REPORT_STATE.
        return state == null ? null : state.getAsString();
    }

    @Test
    public void mapOfACouncilWithoutAnAddressRegisterAsksTheDevicesGeocoder() throws Exception {
        // a server of its own whose council runs no address register (its client settings name no
        // LLPG_SERVICE) and offers "At home" on the map; the class's server comes back afterwards
        server.stop();
        // The fresh server is assigned to the shared field, so the helpers above use it for the
        // rest of the test.
        server = AppDriver.startServer();
        RegisterGeocoder.on = true;
        try {
            server.editConfig("client.json", client -> {
                // Removing LLPG_SERVICE from the client settings leaves the app no address
                // register, so it falls back to the device's geocoder, here the shadow switched on
                // above.
                client.remove("LLPG_SERVICE");
                return client;
            });
            offerAtHome();
            // The edits reach the app only after publishConfig and a new launch.
            server.publishConfig();
            AppDriver.launchApp();
            AppDriver.press(AppDriver.dialog()); // "content updated" after the first-start refresh
            // The fix is nearest to the register's "1 High Street" record, which the geocoder
            // shadow returns for "Current location".
            standAt(54.5973, -5.9301);
            MainActivity home = AppDriver.home("citizen@example.org", "citizen123");
            View form = reportForm(home, "Fly-tipping");
            RegistrationJobsTest.field(form, "DESCRIPTION").setText("Sofa on the pavement");
            RegistrationJobsTest.choose(RegistrationJobsTest.field(form, "WASTE_TYPE"), "Household waste");
            com.ZI.BPN.gps.MCSMapActivity map = openMap(form, "LOCATION");
            tapMapMenu(map, "Pick on the map");
            panTo(map, 54.599, -5.932);
            AppDriver.waitUntil("the address under the map's centre", () -> shownAddress(map).startsWith("12 Castle Street"));
            tapMapMenu(map, "Current location");
            AppDriver.waitUntil("the address where the citizen stands", () -> shownAddress(map).startsWith("1 High Street"));
            tapMapMenu(map, "Pick on the map");
            panTo(map, 54.599, -5.932);
            AppDriver.waitUntil("the address under the map's centre", () -> shownAddress(map).startsWith("12 Castle Street"));
            // the citizen locks the phone and unlocks it: the map takes a fix again
            org.robolectric.android.controller.ActivityController<?> shown =
                    org.robolectric.util.ReflectionHelpers.getField(org.robolectric.Shadows.shadowOf(map), "controller");
            // Robolectric's controller for the map is read by reflection from the shadow's
            // "controller" field, so pause and resume drive the real lifecycle.
            shown.pause().resume();
            AppDriver.waitUntil("the address of the new fix", () -> shownAddress(map).startsWith("1 High Street"));
            RegistrationJobsTest.tap(map.findViewById(R.id.locationDoneButton));
            AppDriver.waitUntil("the map to close", map::isFinishing);
            BookingJobsTest.returnResult(home, map);
            RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Submit"));
            dialogSaying("SR-");
            // The back end must store "Northtown" as the report's REPORT_STATE, taken from the
            // geocoder's answer.
            assertEquals("Northtown", reportedState("Sofa on the pavement"));

            // the next report is from the citizen's home
            AppDriver.press(org.robolectric.shadows.ShadowDialog.getLatestDialog());
            backToHome(home);
            View next = reportForm(home, "Fly-tipping");
            RegistrationJobsTest.field(next, "DESCRIPTION").setText("Bags left at my gate");
            RegistrationJobsTest.choose(RegistrationJobsTest.field(next, "WASTE_TYPE"), "Household waste");
            com.ZI.BPN.gps.MCSMapActivity homeMap = openMap(next, "LOCATION");
            tapMapMenu(homeMap, "At home");
            // "At home" must resolve to the citizen's home, "12 Castle Street".
            AppDriver.waitUntil("the citizen's home", () -> shownAddress(homeMap).startsWith("12 Castle Street"));
            RegistrationJobsTest.tap(homeMap.findViewById(R.id.locationDoneButton));
            AppDriver.waitUntil("the map to close", homeMap::isFinishing);
            BookingJobsTest.returnResult(home, homeMap);
            RegistrationJobsTest.tap(RegistrationJobsTest.button(next, "Submit"));
            dialogSaying("SR-");
            assertEquals("Northtown", reportedState("Bags left at my gate"));
        } finally {
            // The flag is cleared and a fresh default server started even when the test fails, so
            // later tests see neither the geocoder answers nor the edited settings.
            RegisterGeocoder.on = false;
            server.stop();
            server = AppDriver.startServer();
        }
    }

    @Test
    public void mapTellsWhenTheHomeAddressIsNoLongerKnown() throws Exception {
        // a server of its own that offers "At home" on the map and holds the citizen's home as the
        // council's address register writes it; the class's server comes back afterwards
        server.stop();
        server = AppDriver.startServer();
        try {
            offerAtHome();
            server.publishConfig();
            // The citizen's stored postcode becomes NT1 2AB, the postcode the home search uses.
            server.getStore().byField("users", "EMAIL", "citizen@example.org").addProperty("POSTCODE", "NT1 2AB");
            AppDriver.launchApp();
            AppDriver.press(AppDriver.dialog()); // "content updated" after the first-start refresh
            standAt(54.5973, -5.9301);
            MainActivity home = AppDriver.home("citizen@example.org", "citizen123");
            com.ZI.BPN.gps.MCSMapActivity map = openMap(reportForm(home, "Fly-tipping"), "LOCATION");
            // the council withdraws the home address once the app's search has found it (the app's
            // background queue has moved past the search) and before the app asks for its details
            android.widget.ListView menu = map.findViewById(R.id.left_drawer);
            // offerAtHome appended its row after the others, so it is the list's last row.
            int atHome = menu.getAdapter().getCount() - 1; // the row the operator added
            // The click is made without idling the main looper, so the app's work for "At home" is
            // queued but nothing else runs yet.
            menu.performItemClick(menu.getAdapter().getView(atHome, null, menu), atHome, atHome);
            java.util.concurrent.CountDownLatch searched = new java.util.concurrent.CountDownLatch(1);
            // SERIAL_EXECUTOR runs its tasks one at a time in order, so this countdown runs only
            // after the tasks queued before it, including the app's address search, have finished.
            android.os.AsyncTask.SERIAL_EXECUTOR.execute(searched::countDown);
            searched.await();
            // The home address is deleted only after the search and before the details request; no
            // restore is needed, because the server is replaced in finally.
            server.getStore().delete("addresses", a -> "100010003".equals(a.get("UPRN").getAsString()));
            dialogSaying("No address has the UPRN 100010003");
        } finally {
            // The fresh server this test started is stopped, and a new one replaces it for the
            // tests that follow.
            server.stop();
            server = AppDriver.startServer();
        }
    }
}
