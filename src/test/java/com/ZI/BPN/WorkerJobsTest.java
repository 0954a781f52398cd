/*
 * Robolectric tests that drive the mobile worker's screens as a user would, then check what the
 * lists show, what the device database and default shared preferences hold, or what the backend
 * store holds. Most tests start from myWork, which logs in, opens the My work tab through the Home
 * search and waits for the first sync to fill the list. From there, menu switches sections,
 * toolbarItem picks toolbar actions and rowAction long-presses a row. Each step that triggers UI
 * work idles the main looper, so posted work such as starting the next screen has run before the
 * next step or assertion.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.ui.residemenu.ResideMenu;
import app.ui.residemenu.ResideMenuItem;

import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.CalendarViewActivity;
import com.ZI.BPN.mobileWorker.DetailsFragmentActivity;
import com.ZI.BPN.mobileWorker.MWHomeFragmentActivity;
import com.ZI.BPN.mobileWorker.TaskDetailsFragmentActivity;
import com.ZI.BPN.mobileWorker.ZIMapActivity;
import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The mobile worker. */
@RunWith(RobolectricTestRunner.class)
public class WorkerJobsTest extends BackendJobs {

    /** Opens the Home tab of that name, found with the Home search. */
    static void openTab(MainActivity home, String name) {
        ((EditText) home.findViewById(R.id.searchField)).setText(name);
        GridView tabs = home.findViewById(R.id.grid_view);
        // The search must leave exactly one tab in the grid, so the name has to match a single
        // tab.
        assertEquals(1, tabs.getAdapter().getCount());
        // The grid is measured and laid out by hand at 480 by 4000 before the click, so it has
        // bounds when the click is performed.
        tabs.measure(0, 0);
        tabs.layout(0, 0, 480, 4000);
        // Clicks position 0 with id 0, using a freshly built item view, so the grid's item-click
        // listener fires as for a real tap.
        tabs.performItemClick(tabs.getAdapter().getView(0, null, tabs), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as the worker and opens My work; returns once the first sync has filled its list. */
    static MWHomeFragmentActivity myWork() {
        MainActivity home = AppDriver.home("worker@example.org", "worker123");
        openTab(home, "My work");
        MWHomeFragmentActivity work = AppDriver.nextScreen(MWHomeFragmentActivity.class);
        // Blocks until the list has rows, so callers never see the list before the first sync has
        // filled it.
        list(work);
        return work;
    }

    /** The list of the section in front, once it has rows. */
    static ListView list(MWHomeFragmentActivity work) {
        AppDriver.waitUntil("the work list", () -> {
            ListView l = work.findViewById(R.id.home_page_listview);
            // More than one entry is required because position 0 is a header (see the
            // HeaderViewListAdapter cast in the sort test). A list showing only its header has a
            // count of 1 and keeps the wait going.
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 1;
        });
        // The list is looked up again because the view found inside the lambda cannot be handed
        // out of it.
        return work.findViewById(R.id.home_page_listview);
    }

    /** What every row of a list shows. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every adapter position, the header included, is rendered with a fresh view (null
            // convertView), and its texts are joined into one output line per row.
            out.append(AppDriver.texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return out.toString();
    }

    @Test
    public void myWorkShowsTheSideMenu() {
        MWHomeFragmentActivity work = myWork();
        MWHomeFragmentActivity.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
        String shown = AppDriver.texts(MWHomeFragmentActivity.resideMenu);
        // The shown text is the failure message, so a failing run prints what the menu actually
        // held.
        assertTrue(shown, shown.contains("Tasks") && shown.contains("Service requests") && shown.contains("Chris"));
    }

    @Test
    public void firstOpenSyncsTheWorkersRequests() {
        MWHomeFragmentActivity work = myWork();
        String shown = rows(list(work));
        // Fly-tipping must be absent, so the test fails if the list shows every request instead of
        // only this worker's.
        assertTrue(shown, shown.contains("Pothole") && shown.contains("Street light") && !shown.contains("Fly-tipping"));
    }

    /** Taps the side-menu entry of that title. */
    static void menu(String title) {
        // The menu is opened before the search, and the search runs over the menu's view tree. If
        // no item has the title, find returns null and performClick throws a NullPointerException.
        MWHomeFragmentActivity.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
        ResideMenuItem item = find(MWHomeFragmentActivity.resideMenu, ResideMenuItem.class, i -> title.equals(i.getTitle()));
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, pre-order search: the root is tested before its children, and children are
     * searched in index order. For example, when a parent and its child both match, the parent is
     * returned. Gives null when nothing matches.
     */
    static <V extends View> V find(View root, Class<V> type, java.util.function.Predicate<V> which) {
        if (type.isInstance(root) && which.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks an item of a toolbar's menu (or of one of its sub-menus) by its title. */
    static void toolbarItem(Toolbar toolbar, String title) {
        MenuItem item = item(toolbar.getMenu(), title);
        ((androidx.appcompat.view.menu.MenuBuilder) toolbar.getMenu()).performItemAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MenuItem item(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem it = menu.getItem(i);
            // An item that has a sub-menu is never returned itself; only leaf items are compared,
            // at any depth.
            if (it.hasSubMenu()) {
                MenuItem inner = item(it.getSubMenu(), title);
                if (inner != null) {
                    return inner;
                }
            } else if (title.contentEquals(it.getTitle())) {
                return it;
            }
        }
        return null;
    }

    /** My work, Tasks, the first task of the list (once the first sync has brought the work). */
    static TaskDetailsFragmentActivity firstTask() {
        MWHomeFragmentActivity work = myWork();
        menu("Tasks");
        ListView tasks = list(work);
        // Row 1 is the first task, because row 0 is the list header.
        AppDriver.tapRow(tasks, 1);
        return AppDriver.nextScreen(TaskDetailsFragmentActivity.class);
    }

    @Test
    public void tasksListTheWorkersOwnTasks() {
        MWHomeFragmentActivity work = myWork();
        menu("Tasks");
        String shown = rows(list(work));
        assertTrue(shown, shown.contains("Inspect pothole") && shown.contains("Replace street light lamp")
                && !shown.contains("Clear fly-tipping"));
    }

    @Test
    public void productsListTheProductsOfTheCatalogue() {
        MWHomeFragmentActivity work = myWork();
        menu("Products");
        String shown = rows(list(work));
        assertTrue(shown, shown.contains("PARA500 | 7001 | Active | Medicines | Paracetamol 500mg")
                && shown.contains("ASPH25 | 7003 | Active | Materials | Cold asphalt 25kg"));
    }

    /** The changed task goes up with the sync and comes back with its SLA and planned start still readable. */
    @Test
    public void changedTaskComesBackFromTheSyncWithItsTimes() {
        MWHomeFragmentActivity work = myWork();
        menu("Tasks");
        AppDriver.tapRow(list(work), 1);
        TaskDetailsFragmentActivity details = AppDriver.nextScreen(TaskDetailsFragmentActivity.class);
        // A missing extra gives 0, which matches no task, so moveToFirst below then fails the
        // test.
        int taskId = details.getIntent().getIntExtra("task_id", 0);
        toolbarItem(details.findViewById(R.id.app_bar), "Status");
        // Picks the first status the dialog offers, which marks the task as changed so that the
        // next sync uploads it.
        AppDriver.tapRow(AppDriver.dialog().findViewById(R.id.listview), 0);
        WasteSafetyJobsTest.pullToRefresh(work.findViewById(R.id.activity_main_swipe_refresh_layout));
        // The wait ends when the sync-required flag has been cleared. Its default of true keeps
        // the wait going while the key is absent.
        AppDriver.waitUntil("the sync", () -> !PreferenceManager.getDefaultSharedPreferences(work).getBoolean("pref_is_sync_required", true));
        Cursor row = DatabaseAccess.getInstance(work).openReadableDatabase()
                .rawQuery("SELECT sla, planned_start FROM Task WHERE task_id = " + taskId, null);
        assertTrue(row.moveToFirst());
        // Both times must come back as positive numbers. If text that does not parse as a number
        // is stored, getLong is expected to give 0 and the check fails, with the stored text shown
        // as the message.
        assertTrue(row.getString(0), row.getLong(0) > 0 && row.getLong(1) > 0);
    }

    @Test
    public void tappedTaskOpensItsDetails() {
        TaskDetailsFragmentActivity details = firstTask();
        // Either title is accepted, because which task comes first depends on the list's order.
        AppDriver.waitUntil("the task page", () -> AppDriver.texts(details).contains("Inspect pothole")
                || AppDriver.texts(details).contains("Replace street light lamp"));
    }

    @Test
    public void statusChangeIsKeptForTheNextSyncAndOffersTheNextSteps() {
        TaskDetailsFragmentActivity details = firstTask();
        int taskId = details.getIntent().getIntExtra("task_id", 0);
        toolbarItem(details.findViewById(R.id.app_bar), "Status");
        ListView choices = AppDriver.dialog().findViewById(R.id.listview);
        AppDriver.tapRow(choices, 0);
        Cursor row = DatabaseAccess.getInstance(details).openReadableDatabase()
                .rawQuery("SELECT status_name, sync_status FROM Task WHERE task_id = " + taskId, null);
        assertTrue(row.moveToFirst());
        assertEquals(choices.getAdapter().getItem(0), row.getString(0));
        // A sync_status of "1" together with the sync-required preference flag is what this test
        // takes as "kept for the next sync".
        assertEquals("1", row.getString(1));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(details).getBoolean("pref_is_sync_required", false));
        toolbarItem(details.findViewById(R.id.app_bar), "Status");
        String next = rows(AppDriver.dialog().findViewById(R.id.listview));
        // The second Status dialog must no longer offer the status just set, so it offers only the
        // next steps.
        assertTrue(next, !next.contains(row.getString(0)));
    }

    /** Long-presses a row of the work list and picks the action of that label. */
    static void rowAction(ListView list, int row, String action) {
        // The long-click listener is called directly with a freshly built row view, passing the
        // row as both position and id. It throws a NullPointerException if the list has no such
        // listener.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
        ListView actions = AppDriver.dialog().findViewById(R.id.listview);
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            // Labels are matched exactly against the adapter's items. When no item matches, the
            // loop ends and the AssertionError names the missing action.
            if (action.equals(actions.getAdapter().getItem(i))) {
                AppDriver.tapRow(actions, i);
                return;
            }
        }
        throw new AssertionError("no action " + action);
    }

    static String reportIdOfRow(ListView list, int row) {
        String shown = AppDriver.texts(list.getAdapter().getView(row, null, list));
        // Takes the first "SR-" followed by digits in the row's text and returns only the digits.
        // For example, "SR-42 Pothole" gives "42".
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("SR-(\\d+)").matcher(shown);
        assertTrue(shown, m.find());
        return m.group(1);
    }

    @Test
    public void closingARequestClosesItOnTheServer() {
        MWHomeFragmentActivity work = myWork();
        ListView requests = list(work);
        String id = reportIdOfRow(requests, 1);
        rowAction(requests, 1, "Closed");
        // Waits for the answer dialog to show "Closed", and only then reads the server's store, so
        // the upload has finished first.
        AppDriver.waitUntil("the answer", () -> AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("Closed"));
        assertEquals("5", server.getStore().byField("reports", "report_id", id).get("status").getAsString());
    }

    @Test
    public void flaggedTaskIsMarkedOnTheDevice() {
        MWHomeFragmentActivity work = myWork();
        menu("Tasks");
        rowAction(list(work), 1, "Flag");
        Cursor flagged = DatabaseAccess.getInstance(work).openReadableDatabase()
                .rawQuery("SELECT task_id FROM Task WHERE flag = 1", null);
        // Exactly one flagged row is expected, so no task may have been flagged before this
        // action.
        assertEquals(1, flagged.getCount());
    }

    @Test
    public void rejectedRequestLeavesTheListAndAwaitsTheSync() {
        MWHomeFragmentActivity work = myWork();
        ListView requests = list(work);
        String id = reportIdOfRow(requests, 1);
        rowAction(requests, 1, "Reject");
        // Confirms the reject dialog. Without this press the row is not written.
        AppDriver.press(AppDriver.dialog());
        Cursor row = DatabaseAccess.getInstance(work).openReadableDatabase()
                .rawQuery("SELECT is_final FROM Report WHERE report_id = " + id, null);
        assertTrue(row.moveToFirst());
        // is_final is read as text and must be the string "true".
        assertEquals("true", row.getString(0));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(work).getBoolean("pref_is_sync_required", false));
        // The row is checked against "SR-" plus the id, so a request whose digits appear elsewhere
        // in the list does not make the check fail.
        assertTrue(!rows(list(work)).contains("SR-" + id));
    }

    @Test
    public void directionsOpenTheMapsAppAtTheItem() {
        MWHomeFragmentActivity work = myWork();
        rowAction(list(work), 1, "Directions");
        android.content.Intent maps = shadowOf(work).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, maps.getAction());
        // The start is left open (any saddr), while the destination must begin with the item's
        // 54.59 coordinate.
        assertTrue(maps.getDataString(), maps.getDataString().startsWith("http://maps.google.com/maps?saddr=")
                && maps.getDataString().contains("daddr=54.59"));
    }

    @Test
    public void calendarListsTheTasks() {
        MWHomeFragmentActivity work = myWork();
        menu("Tasks");
        // Waits for the Tasks list to fill before the toolbar is used.
        list(work);
        toolbarItem(work.findViewById(R.id.app_bar), "Calendar");
        CalendarViewActivity calendar = AppDriver.nextScreen(CalendarViewActivity.class);
        ListView tasks = calendar.findViewById(R.id.list_view);
        String shown = rows(tasks);
        assertTrue(shown, shown.contains("Inspect pothole") && shown.contains("Replace street light lamp"));
    }

    @Test
    public void mapMarksEveryTask() {
        MWHomeFragmentActivity work = myWork();
        menu("Tasks");
        list(work);
        toolbarItem(work.findViewById(R.id.app_bar), "Map");
        ZIMapActivity map = AppDriver.nextScreen(ZIMapActivity.class);
        // Markers are found by content descriptions that start with a task title. The test waits
        // for one marker and then expects the other to be there already.
        AppDriver.waitUntil("the markers", () -> find(map.getWindow().getDecorView(), View.class,
                v -> v.getContentDescription() != null && v.getContentDescription().toString().startsWith("Replace street light lamp")) != null);
        assertTrue(find(map.getWindow().getDecorView(), View.class,
                v -> v.getContentDescription() != null && v.getContentDescription().toString().startsWith("Inspect pothole")) != null);
    }

    @Test
    public void sortByPriorityIsKeptAndFlaggedShowsOnlyFlagged() {
        MWHomeFragmentActivity work = myWork();
        toolbarItem(work.findViewById(R.id.app_bar), "Sort");
        ListView columns = AppDriver.dialog().findViewById(R.id.listview);
        AppDriver.tapRow(columns, 1);
        // Row 1 of the sort dialog must be stored as the "priority" column.
        assertEquals("priority", PreferenceManager.getDefaultSharedPreferences(work).getString("sr_sort_column", null));
        rowAction(list(work), 1, "Flag");
        toolbarItem(work.findViewById(R.id.app_bar), "Flagged");
        ListView flagged = work.findViewById(R.id.home_page_listview);
        // The wrapped adapter's count excludes the header, so exactly one data row must remain
        // after the Flagged filter.
        assertEquals(1, ((android.widget.HeaderViewListAdapter) flagged.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void tappedRequestOpensItsDetails() {
        MWHomeFragmentActivity work = myWork();
        ListView requests = list(work);
        String id = reportIdOfRow(requests, 1);
        AppDriver.tapRow(requests, 1);
        DetailsFragmentActivity details = AppDriver.nextScreen(DetailsFragmentActivity.class);
        AppDriver.waitUntil("the request page", () -> AppDriver.texts(details).contains("SR-" + id));
    }

    @Test
    public void assetDetailsShowTheTasksAndRequestsPage() {
        DetailsFragmentActivity details = MoreWorkerJobsTest.firstOf(myWork(), "Assets");
        ((androidx.viewpager.widget.ViewPager) details.findViewById(R.id.vpPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.waitUntil("the last page", () -> AppDriver.texts(details).contains("Tasks")
                && AppDriver.texts(details).contains("Service requests"));
    }
}
