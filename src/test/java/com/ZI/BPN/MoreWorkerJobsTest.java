/*
 * Robolectric tests that drive the mobile worker from My work into the details page of a request,
 * case or asset, act through that page's toolbar menus, and check the outcome in the device
 * database, the shared preferences or the inherited test server's store. firstRequest and firstOf
 * open a details page, addRepairTask fills and submits the task form, and pick chooses from the
 * list dialog in front; the tests build on these helpers. Tests that trigger a sync by pulling to
 * refresh wait until pref_is_sync_required turns false before they end or read the synced lists.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;

import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.AddPhotoActivity;
import com.ZI.BPN.mobileWorker.DetailsFragmentActivity;
import com.ZI.BPN.mobileWorker.MWHomeFragmentActivity;
import com.ZI.BPN.mobileWorker.TaskCreateActivity;
import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The mobile worker: the details menus. */
@RunWith(RobolectricTestRunner.class)
public class MoreWorkerJobsTest extends BackendJobs {

    /** My work, the first service request of the list, its details page; the request id in [0]. */
    static DetailsFragmentActivity firstRequest(String[] id) {
        MWHomeFragmentActivity work = WorkerJobsTest.myWork();
        ListView requests = WorkerJobsTest.list(work);
        // Row index 1 is both read and tapped, so the returned id belongs to the page that opens;
        // the id goes out through the one-slot array because the method already returns the
        // screen.
        id[0] = WorkerJobsTest.reportIdOfRow(requests, 1);
        AppDriver.tapRow(requests, 1);
        return AppDriver.nextScreen(DetailsFragmentActivity.class);
    }

    /** The given section of My work, the details page of its first item. */
    static DetailsFragmentActivity firstOf(MWHomeFragmentActivity work, String section) {
        // The section is switched first and the list is looked up afterwards, so the tapped row
        // comes from the section just shown.
        WorkerJobsTest.menu(section);
        AppDriver.tapRow(WorkerJobsTest.list(work), 1);
        return AppDriver.nextScreen(DetailsFragmentActivity.class);
    }

    /** Add task from the details page's toolbar: a Repair task of that title, added. */
    static TaskCreateActivity addRepairTask(DetailsFragmentActivity details, String title) {
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Add task");
        TaskCreateActivity create = AppDriver.nextScreen(TaskCreateActivity.class);
        android.view.View form = create.findViewById(R.id.content_view);
        // The task type is a list field: choose opens its dialog and taps "Repair", and this must
        // happen before Add is tapped.
        RegistrationJobsTest.choose(RegistrationJobsTest.field(form, "TASK_TYPE"), "Repair");
        RegistrationJobsTest.field(form, "TASK_TITLE").setText(title);
        // tap idles the main looper, so whatever the Add click posted has run before callers query
        // the Task table.
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Add"));
        return create;
    }

    /** Picks the entry of that text from the list dialog in front. */
    static void pick(String entry) {
        ListView choices = AppDriver.dialog().findViewById(R.id.listview);
        // Entries are compared by the String.valueOf text of each adapter item, exactly; the first
        // match is tapped, so a duplicate entry further down is never reached; no match throws an
        // AssertionError naming the entry.
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(choices.getAdapter().getItem(i)))) {
                AppDriver.tapRow(choices, i);
                return;
            }
        }
        throw new AssertionError("no " + entry);
    }

    @Test
    public void casePriorityGoesToHighAndCanBeChangedAgain() {
        DetailsFragmentActivity details = firstOf(WorkerJobsTest.myWork(), "Cases");
        // getIntExtra falls back to 0 when the extra is absent; that id would match no Report row
        // and the moveToFirst check below would fail.
        int id = details.getIntent().getIntExtra("report_id", 0);
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Priority");
        pick("High");
        // The row is read back through the same DatabaseAccess instance the app uses for this
        // context, so the check sees what the Priority menu wrote.
        Cursor row = DatabaseAccess.getInstance(details).openReadableDatabase().rawQuery(
                "SELECT priority, priority_name, type FROM Report WHERE report_id = " + id, null);
        assertTrue(row.moveToFirst());
        assertEquals("1", row.getString(0));
        assertEquals("High", row.getString(1));
        assertEquals("102", row.getString(2));
        // A second change through the same menu shows the Priority menu keeps working after the
        // first pick and overwrites priority_name.
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Priority");
        pick("Medium");
        row = DatabaseAccess.getInstance(details).openReadableDatabase().rawQuery(
                "SELECT priority_name FROM Report WHERE report_id = " + id, null);
        assertTrue(row.moveToFirst());
        assertEquals("Medium", row.getString(0));
    }

    @Test
    public void assetStatusGoesToFaultyAndReachesTheServerWithTheSync() {
        MWHomeFragmentActivity work = WorkerJobsTest.myWork();
        DetailsFragmentActivity details = firstOf(work, "Assets");
        // The asset id is turned into a string because the store's byField lookup is given string
        // values.
        String id = "" + details.getIntent().getIntExtra("asset_id", 0);
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Status");
        pick("Faulty");
        // Picking a status closes the details page, which leaves My work in front for the pull to
        // refresh.
        assertTrue(details.isFinishing());
        WasteSafetyJobsTest.pullToRefresh(work.findViewById(R.id.activity_main_swipe_refresh_layout));
        // Polls the server store until the asset's status reads "2"; status_name is checked only
        // after that, so it is never read before the sync has delivered it.
        AppDriver.waitUntil("the asset on the server", () -> "2".equals(server.getStore().byField("assets", "asset_id", id).get("status").getAsString()));
        assertEquals("Faulty", server.getStore().byField("assets", "asset_id", id).get("status_name").getAsString());
        // the sync goes on parsing the server's reply; the next test's sync would queue behind it
        AppDriver.waitUntil("the sync", () -> !android.preference.PreferenceManager.getDefaultSharedPreferences(work).getBoolean("pref_is_sync_required", true));
    }

    @Test
    public void noteOnARequestIsKeptForTheNextSync() {
        String[] id = new String[1];
        // firstRequest writes the opened request's id into id[0], which the Note query below
        // filters on.
        DetailsFragmentActivity details = firstRequest(id);
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Add note");
        TaskCreateActivity note = AppDriver.nextScreen(TaskCreateActivity.class);
        ((EditText) note.findViewById(R.id.note_title_edtTxt)).setText("Cones placed");
        ((EditText) note.findViewById(R.id.note_desc_edtTxt)).setText("Two cones around the hole");
        // The query binds report_id and note_title as parameters, so only this note on this
        // request can satisfy it.
        note.findViewById(R.id.addNoteBtn).performClick();
        Cursor row = DatabaseAccess.getInstance(note).openReadableDatabase().rawQuery(
                "SELECT note_matter, sync_status FROM Note WHERE report_id = ? AND note_title = ?",
                new String[]{id[0], "Cones placed"});
        assertTrue(row.moveToFirst());
        assertEquals("Two cones around the hole", row.getString(0));
        // A sync_status of "1" is what this test expects on a note that is waiting for the next
        // sync.
        assertEquals("1", row.getString(1));
    }

    @Test
    public void photoOfARequestIsKeptWithItsCaption() throws Exception {
        String[] id = new String[1];
        DetailsFragmentActivity details = firstRequest(id);
        // AppDriver.takePhoto is called once with no screen before the photo screen opens, and
        // again below with that screen, whose result is the expected file name.
        AppDriver.takePhoto(null);
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Add photo");
        AddPhotoActivity photo = AppDriver.nextScreen(AddPhotoActivity.class);
        // The photo screen opens with a dialog; its take-photo view starts the capture.
        AppDriver.dialog().findViewById(R.id.alertTakePhoto).performClick();
        String name = AppDriver.takePhoto(photo);
        android.app.Dialog caption = AppDriver.dialog();
        ((EditText) caption.findViewById(R.id.caption_text)).setText("The hole");
        caption.findViewById(R.id.done_button).performClick();
        Cursor row = DatabaseAccess.getInstance(photo).openReadableDatabase().rawQuery(
                "SELECT caption, type, file_name, sync_status FROM Files WHERE type_pk = ?", new String[]{id[0]});
        assertTrue(row.moveToFirst());
        assertEquals("The hole", row.getString(0));
        assertEquals(String.valueOf(com.ZI.BPN.database.QueryStrings.reportRequestCode), row.getString(1));
        assertEquals(name, row.getString(2));
        assertEquals("1", row.getString(3));
        // Confirming the caption finishes the photo screen.
        assertTrue(photo.isFinishing());
    }

    @Test
    public void storageDeniedIsNotAskedAgainAsThePermissionScreenClosesButIsLater() {
        DetailsFragmentActivity details = firstRequest(new String[1]);
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Add photo");
        AddPhotoActivity photo = AppDriver.nextScreen(AddPhotoActivity.class);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(photo).getLastRequestedPermission();
        // The photo screen asks for permissions as it opens, under request code 3; the same code
        // is used for the answer below.
        assertEquals(3, asked.requestCode);
        // The shadow's private controller field holds the ActivityController of this very
        // activity, so pause and resume act on the instance under test and not on a new one.
        org.robolectric.android.controller.ActivityController<AddPhotoActivity> screen =
                org.robolectric.util.ReflectionHelpers.getField(shadowOf(photo), "controller");
        // the permission screen covers the photo screen; the worker denies; it closes
        screen.pause();
        // Both requested permissions are answered as denied, one result per entry of
        // requestedPermissions.
        photo.onRequestPermissionsResult(3, asked.requestedPermissions, new int[]{
                android.content.pm.PackageManager.PERMISSION_DENIED, android.content.pm.PackageManager.PERMISSION_DENIED});
        screen.resume();
        // Reference identity: the same request object means the resume that follows the permission
        // answer made no new request.
        assertTrue("asked again as the permission screen closed", asked == shadowOf(photo).getLastRequestedPermission());
        // back on the screen later, the worker is asked again
        screen.pause().resume();
        assertTrue(asked != shadowOf(photo).getLastRequestedPermission());
        assertEquals(3, shadowOf(photo).getLastRequestedPermission().requestCode);
    }

    /** The request id a route row shows ("5001 - Pothole"). */
    static String idOf(ListView list, int row) {
        // The row view is built through the adapter and its texts joined; the pattern captures the
        // digits before " - ", so "5001 - Pothole" yields "5001", and a row without that shape
        // fails with the shown text as message.
        String shown = AppDriver.texts(list.getAdapter().getView(row, null, list));
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+) - ").matcher(shown);
        assertTrue(shown, m.find());
        return m.group(1);
    }

    @Test
    public void routeKeepsThePickedRequests() {
        MWHomeFragmentActivity work = WorkerJobsTest.myWork();
        WorkerJobsTest.toolbarItem(work.findViewById(R.id.app_bar), "Route");
        // The Route item puts the RouteSelectFragment into content_view; its list holds the
        // requests that can be picked.
        com.ZI.BPN.fragments.RouteSelectFragment route = (com.ZI.BPN.fragments.RouteSelectFragment)
                work.getSupportFragmentManager().findFragmentById(R.id.content_view);
        ListView requests = route.getListView();
        AppDriver.tapRow(requests, 0);
        AppDriver.tapRow(requests, 1);
        // The add_note_title view serves as the route screen's confirm control here, and the
        // dialog it raises is then pressed.
        route.getView().findViewById(R.id.add_note_title).performClick();
        AppDriver.press(AppDriver.dialog());
        String ids = android.preference.PreferenceManager.getDefaultSharedPreferences(work).getString("autoroute_report_ids", "");
        // The ids are kept comma-separated; an unset key gives "" and splits into [""], a list of
        // size 1, so the size check also fails when nothing was saved.
        java.util.List<String> picked = java.util.Arrays.asList(ids.split(","));
        assertEquals(ids, 2, picked.size());
        // Only membership is checked, so the order in which the two ids were saved does not
        // matter.
        assertTrue(ids, picked.contains(idOf(requests, 0)) && picked.contains(idOf(requests, 1)));
    }

    /** A new request nobody has picked up yet lies near the worker's own; Get next work brings it. */
    @Test
    public void getNextWorkBringsTheUnownedRequestNearby() {
        // Request 5006 is the request this test expects on the server, with no owner, near the
        // worker's own.
        String id = "5006";
        MWHomeFragmentActivity work = WorkerJobsTest.myWork();
        WorkerJobsTest.toolbarItem(work.findViewById(R.id.app_bar), "Get next work");
        android.view.View form = work.findViewById(R.id.content_view);
        RegistrationJobsTest.field(form, "RADIUS").setText("10");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Get work"));
        // Polls the device database until exactly one Report row with that id exists, since the
        // work arrives asynchronously.
        AppDriver.waitUntil("the new request on the device", () -> DatabaseAccess.getInstance(work).openReadableDatabase()
                .rawQuery("SELECT report_id FROM Report WHERE report_id = ?", new String[]{id}).getCount() == 1);
        // The server must now record the worker as owner, read as owner_user_id "201".
        assertEquals("201", server.getStore().byField("reports", "report_id", id).get("owner_user_id").getAsString());
    }

    @Test
    public void taskAddedToARequestIsKeptForTheNextSync() {
        String[] id = new String[1];
        DetailsFragmentActivity details = firstRequest(id);
        TaskCreateActivity create = addRepairTask(details, "Fill the pothole");
        // The task is found by its subject and the request id in type_pk, then its type name,
        // request type code and pending sync_status are checked.
        Cursor row = DatabaseAccess.getInstance(create).openReadableDatabase().rawQuery(
                "SELECT task_type_name, type, sync_status FROM Task WHERE subject = ? AND type_pk = ?",
                new String[]{"Fill the pothole", id[0]});
        assertTrue(row.moveToFirst());
        assertEquals("Repair", row.getString(0));
        assertEquals(String.valueOf(com.ZI.BPN.database.QueryStrings.reportRequestCode), row.getString(1));
        assertEquals("1", row.getString(2));
    }

    @Test
    public void taskAddedToARequestIsListedUnderTasksAfterTheSync() {
        MWHomeFragmentActivity work = WorkerJobsTest.myWork();
        // Opens the first request the same way firstRequest does, but keeps the My work screen for
        // the pull to refresh.
        AppDriver.tapRow(WorkerJobsTest.list(work), 1);
        DetailsFragmentActivity details = AppDriver.nextScreen(DetailsFragmentActivity.class);
        addRepairTask(details, "Cone off the hole");
        WasteSafetyJobsTest.pullToRefresh(work.findViewById(R.id.activity_main_swipe_refresh_layout));
        // The Tasks section is read only after the sync flag drops, so the list is built from the
        // synced data.
        AppDriver.waitUntil("the sync", () -> !android.preference.PreferenceManager.getDefaultSharedPreferences(work).getBoolean("pref_is_sync_required", true));
        WorkerJobsTest.menu("Tasks");
        String shown = WorkerJobsTest.rows(WorkerJobsTest.list(work));
        assertTrue(shown, shown.contains("Cone off the hole"));
    }

    @Test
    public void noteWithoutATitleIsRefusedAndNotKept() {
        String[] id = new String[1];
        DetailsFragmentActivity details = firstRequest(id);
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Add note");
        TaskCreateActivity note = AppDriver.nextScreen(TaskCreateActivity.class);
        ((EditText) note.findViewById(R.id.note_desc_edtTxt)).setText("Two cones around the hole");
        note.findViewById(R.id.addNoteBtn).performClick();
        // The note is refused with this message because the title field was left empty.
        FormJobsTest.dialogSaying("Please enter a title and a note.");
        Cursor row = DatabaseAccess.getInstance(note).openReadableDatabase().rawQuery(
                "SELECT note_id FROM Note WHERE sync_status = '1'", null);
        assertEquals(0, row.getCount());
    }
}
