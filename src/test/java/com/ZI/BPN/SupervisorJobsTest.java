/*
 * Robolectric tests of the supervision console and the mobile worker screens. console and filter
 * reach the console's filter form and its result list. rows, rowAction, buttonWithText, person,
 * itemTitled and formField find views by the texts or item codes they show, searching view trees
 * depth first. dialogSaying and touch wait for answers and tap the way a finger does. Each test
 * logs in through BookingJobsTest.openTab and acts on the screen. It then checks the back end's
 * tables or the app's preferences, not only what the screen shows. The static `server` is shared
 * by all helpers, so a test that stops it must start it again.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ZI.BPN.mobileWorker.AllocateActivity;
import com.ZI.BPN.mobileWorker.CheckInFragmentActivity;
import com.ZI.BPN.mobileWorker.ExpressWorkerActivity;
import com.ZI.BPN.mobileWorker.LoneWorkerOptions;
import com.ZI.BPN.mobileWorker.FilterResultListActivity;
import com.ZI.BPN.mobileWorker.ManageSlotsActivity;
import com.ZI.BPN.mobileWorker.MobileManagerActivity;
import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The mobile worker and supervisor. */
@RunWith(RobolectricTestRunner.class)
public class SupervisorJobsTest extends BackendJobs {

    /** The supervision console, on its first section (the filter form). */
    static MobileManagerActivity console() {
        // Logs in as the supervisor and opens the Supervision tab on Home.
        BookingJobsTest.openTab("supervisor@example.org", "super123", "Supervision");
        return AppDriver.nextScreen(MobileManagerActivity.class);
    }

    /** Fills the filter form and presses Search; returns the result list. */
    static FilterResultListActivity filter(MobileManagerActivity console, String show) {
        // The filter form is built into content_view after the screen opens, so its TYPE field is
        // awaited before use.
        View form = console.findViewById(R.id.content_view);
        AppDriver.waitUntil("the filter form", () -> RegistrationJobsTest.field(form, "TYPE") != null);
        // TYPE selects which kind of work the search returns, for example "Tasks" or "Service
        // requests".
        RegistrationJobsTest.choose(RegistrationJobsTest.field(form, "TYPE"), show);
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Search"));
        return AppDriver.nextScreen(FilterResultListActivity.class);
    }

    /** The texts of every row of a list, once the list has an adapter. */
    static String rows(ListView list) {
        AppDriver.waitUntil("the list", () -> list.getAdapter() != null);
        StringBuilder out = new StringBuilder();
        // Rows are built fresh from the adapter, so every row is read, including ones not on
        // screen. Each row's texts end with a newline, so two rows give "A |\nB |\n".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(AppDriver.texts(list.getAdapter().getView(i, null, list))).append("\n");
        }
        return out.toString();
    }

    /** Opens the action strip of a result row and taps the button with the given text. */
    static void rowAction(FilterResultListActivity results, int row, String action) {
        ListView list = results.findViewById(R.id.listview);
        AppDriver.waitUntil("the list", () -> list.getAdapter() != null);
        View item = list.getAdapter().getView(row, null, list);
        // The row's action buttons appear only after its expand view is tapped.
        RegistrationJobsTest.tap(item.findViewById(R.id.expand_view));
        View button = buttonWithText(item, action);
        // When the action is missing, the error lists the row's texts to show what was there.
        if (button == null) {
            throw new AssertionError("no " + action + " in " + AppDriver.texts(item));
        }
        RegistrationJobsTest.tap(button);
    }

    static View buttonWithText(View view, String text) {
        // contentEquals compares the button's text exactly, whatever CharSequence type it is.
        if (view instanceof android.widget.Button && text.contentEquals(((android.widget.Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth first in child order; the first matching button wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = buttonWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The image of the team member with the given name in a container of people. */
    static View person(ViewGroup container, String name) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View cell = container.getChildAt(i);
            // Matches the first cell whose texts start with the name, so a shorter name can match
            // a longer one that begins with it.
            if (AppDriver.texts(cell).startsWith(name)) {
                // Returns the cell's image, which is the part the tests tap to pick the person.
                return cell.findViewById(R.id.imageHomeListItem);
            }
        }
        throw new AssertionError("no " + name + " in " + AppDriver.texts(container));
    }

    /** Allocate on the first filtered task, with the named team member picked as its owner. */
    static AllocateActivity allocateFirstTaskTo(String name) {
        FilterResultListActivity results = filter(console(), "Tasks");
        // Row 0 of the filtered tasks is the one allocated.
        rowAction(results, 0, "Allocate");
        AllocateActivity allocate = AppDriver.nextScreen(AllocateActivity.class);
        ViewGroup owners = allocate.findViewById(R.id.owner_img_container);
        // The team's images load after the screen opens, so the container is awaited until it has
        // children.
        AppDriver.waitUntil("the team", () -> owners.getChildCount() > 0);
        RegistrationJobsTest.tap(person(owners, name));
        return allocate;
    }

    @Test
    public void supervisorAllocatesATaskToAnotherWorker() {
        AllocateActivity allocate = allocateFirstTaskTo("Priya");
        ((EditText) allocate.findViewById(R.id.supervisor_comments)).setText("Please take this one");
        ((androidx.appcompat.widget.Toolbar) allocate.findViewById(R.id.app_bar)).getMenu().performIdentifierAction(R.id.action_assign, 0);
        AppDriver.waitUntil("the answer", () -> ShadowDialog.getLatestDialog() != null
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("allocated"));
        // The stored task 6001 must now name owner 202.
        assertEquals("202", server.getStore().byField("tasks", "task_id", "6001").get("owner").getAsString());
    }

    @Test
    public void allocationThatGetsNoAnswerSaysSoAndStaysOpen() throws Exception {
        AllocateActivity allocate = allocateFirstTaskTo("Priya");
        // The Allocate press below is the first request that can fail.
        server.stop(); // the back end goes out of reach before Allocate is pressed
        try {
            ((androidx.appcompat.widget.Toolbar) allocate.findViewById(R.id.app_bar)).getMenu().performIdentifierAction(R.id.action_assign, 0);
            // With no answer, the screen shows the connection message instead of the allocation
            // result.
            dialogSaying("Please check your internet connection.");
        } finally {
            // Restarts the back end even if the wait fails, so the static server points to a
            // running server again.
            server = AppDriver.startServer();
        }
        // The screen stays open so the allocation can be tried again.
        assertTrue(!allocate.isFinishing());
    }

    /** Taps the day of the date strip that shows the given date. */
    static void pickDay(Activity screen, java.util.Calendar day) {
        // The date strip is the first child of the calendar view, with one text cell per day.
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.calendarView)).getChildAt(0);
        // A day cell reads month, day of month and weekday on separate lines; in English, 5 March
        // on a Tuesday reads "Mar\n05\nTue".
        String wanted = android.text.format.DateFormat.format("dd", day) + "\n" + android.text.format.DateFormat.format("EEE", day);
        String month = android.text.format.DateFormat.format("MMM", day).toString();
        for (int i = 0; i < strip.getChildCount(); i++) {
            String text = ((android.widget.TextView) strip.getChildAt(i)).getText().toString();
            if (text.equals(month + "\n" + wanted)) {
                RegistrationJobsTest.tap(strip.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no day " + wanted);
    }

    @Test
    public void doctorWithdrawsASlot() {
        BookingJobsTest.openTab("doctor@example.org", "doctor123", "Manage slots");
        ManageSlotsActivity slots = AppDriver.nextScreen(ManageSlotsActivity.class);
        java.util.Calendar day = java.util.Calendar.getInstance();
        // The do-while moves at least one day ahead, and on past any Sunday.
        do {
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        } while (day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY);
        ListView list = slots.findViewById(R.id.slots_list);
        AppDriver.waitUntil("today's slots", () -> list.getAdapter() != null);
        // The adapter of today's slots is kept so the wait below can tell that the list was
        // reloaded for the picked day.
        Object today = list.getAdapter();
        pickDay(slots, day);
        // The first slot of the new day must be free, so there is a slot to withdraw.
        AppDriver.waitUntil("the day's slots", () -> list.getAdapter() != today && list.getAdapter().getCount() > 0
                && String.valueOf(list.getAdapter().getItem(0)).contains("Free"));
        String slot = String.valueOf(list.getAdapter().getItem(0));
        AppDriver.tapRow(list, 0);
        RegistrationJobsTest.tap(slots.findViewById(R.id.imgDelete));
        android.app.Dialog[] answer = new android.app.Dialog[1];
        // All shown dialogs are searched, since the answer may not be the latest one.
        AppDriver.waitUntil("the answer", () -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && AppDriver.texts(d.getWindow().getDecorView()).contains("1 slots have been withdrawn")) {
                    answer[0] = d;
                }
            }
            return answer[0] != null;
        });
        AppDriver.press(answer[0]);
        // After reloading, the first slot shows the same text with "Free" turned to "Withdrawn".
        AppDriver.waitUntil("the reloaded slots", () -> String.valueOf(list.getAdapter().getItem(0))
                .equals(slot.replace("Free", "Withdrawn")));
    }

    /** Opens the console's side menu and taps the item with the given title. */
    static void menuItem(String title) {
        // The side menu is static on MobileManagerActivity; idling the main looper runs the work
        // that opening it posts before items are searched.
        MobileManagerActivity.menu.openMenu(0);
        shadowOf(Looper.getMainLooper()).idle();
        View item = itemTitled(MobileManagerActivity.menu, title);
        if (item == null) {
            throw new AssertionError("no menu item " + title);
        }
        RegistrationJobsTest.tap(item);
    }

    static View itemTitled(View view, String title) {
        // AppDriver.texts puts " |" after each text, so a single-text item titled "Lone workers"
        // reads "Lone workers |", and the match is exact.
        if (view instanceof app.ui.residemenu.ResideMenuItem && AppDriver.texts(view).equals(title + " |")) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = itemTitled(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void supervisorMonitorsTheTeamAndOpensAWorker() {
        MobileManagerActivity console = console();
        menuItem("Monitor team");
        ViewGroup team = console.findViewById(R.id.owner_img_container);
        // The team's images arrive after the section opens, so the container is awaited until it
        // has children.
        AppDriver.waitUntil("the team", () -> team != null && team.getChildCount() > 0);
        String shown = AppDriver.texts(team);
        assertTrue(shown, shown.contains("Chris Fieldworker") && shown.contains("Priya"));
        RegistrationJobsTest.tap(person(team, "Chris Fieldworker"));
        // Tapping a person fills the details panel, whose name field confirms the worker that was
        // picked.
        AppDriver.waitUntil("the worker's details", () -> console.findViewById(R.id.mw_name) != null
                && "Chris Fieldworker".contentEquals(((android.widget.TextView) console.findViewById(R.id.mw_name)).getText()));
        java.util.ArrayList<View> marker = new java.util.ArrayList<>();
        // Map markers are found by their content description, and exactly one must carry the
        // worker's name.
        console.findViewById(R.id.mymap).findViewsWithText(marker, "Chris Fieldworker", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, marker.size());
    }

    @Test
    public void chosenSectionIsNotCoveredByTheMenu() {
        MobileManagerActivity console = console();
        menuItem("Lone workers");
        AppDriver.waitUntil("the lone workers", () -> console.findViewById(R.id.owner_img_container) != null);
        // Choosing a menu item must close the menu, so the section is not left beneath it.
        assertTrue("the menu is open over the section", !MobileManagerActivity.menu.isOpened());
    }

    /** The form's text field for the item code, of either kind the form builders make. */
    static android.widget.EditText formField(View view, String code) {
        // && binds tighter than ||, so a view matches when it is either kind of field and its item
        // code equals the given code.
        if (view instanceof FormEditText && code.equals(((FormEditText) view).getI_CODE())
                || view instanceof CustomEditText && code.equals(((CustomEditText) view).getI_CODE())) {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = formField(((ViewGroup) view).getChildAt(i), code);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a shown dialog whose texts hold the given words. */
    static android.app.Dialog dialogSaying(String words) {
        // Only the latest dialog is checked, so an answer hidden behind a newer dialog is not
        // found.
        AppDriver.waitUntil("a dialog saying " + words, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(words));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void workerChecksInAloneAndLaterChecksInSafe() {
        MainActivity home = BookingJobsTest.openTab("worker@example.org", "worker123", "Lone worker");
        CheckInFragmentActivity checkIn = AppDriver.nextScreen(CheckInFragmentActivity.class);
        View form = checkIn.findViewById(R.id.content_view);
        AppDriver.waitUntil("the check-in form", () -> formField(form, "Alarm") != null);
        // The alarm is set two hours ahead, in the day-month-year format the form's field takes.
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.add(java.util.Calendar.HOUR_OF_DAY, 2);
        formField(form, "Alarm").setText(new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(later.getTime()));
        formField(form, "PIN").setText("1234");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Check in"));
        // Presses OK on the check-in confirmation so the screen can go on.
        AppDriver.press(dialogSaying("You are checked in"));
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(checkIn);
        // A successful check-in sets this flag in the default preferences.
        assertTrue(prefs.getBoolean("pref_is_checkin_done", false));
        // The back end marks the worker's CHECK_IN as "1".
        assertEquals("1", server.getStore().byField("users", "EMAIL", "worker@example.org").get("CHECK_IN").getAsString());

        // Once checked in, the same tab opens the lone worker options instead of the check-in
        // form.
        AppDriver.tapTab(home, "Lone worker");
        LoneWorkerOptions options = AppDriver.nextScreen(LoneWorkerOptions.class);
        // Checking in safe asks for the PIN in a dialog.
        RegistrationJobsTest.tap(options.findViewById(R.id.btn_checkin));
        android.app.Dialog pin = AppDriver.dialog();
        ((EditText) pin.findViewById(R.id.editText1)).setText("1234");
        RegistrationJobsTest.tap(pin.findViewById(R.id.okBtn));
        dialogSaying("You are checked in");
        // Checking in safe clears the preference flag and empties CHECK_IN in the back end.
        assertTrue(!prefs.getBoolean("pref_is_checkin_done", true));
        assertEquals("", server.getStore().byField("users", "EMAIL", "worker@example.org").get("CHECK_IN").getAsString());
    }

    @Test
    public void checkInTimePickedInTheDialogKeepsThePickedDate() {
        BookingJobsTest.openTab("worker@example.org", "worker123", "Lone worker");
        CheckInFragmentActivity checkIn = AppDriver.nextScreen(CheckInFragmentActivity.class);
        View form = checkIn.findViewById(R.id.content_view);
        AppDriver.waitUntil("the check-in form", () -> formField(form, "Alarm") != null);
        // Tapping the alarm field opens the date and time picker dialog.
        RegistrationJobsTest.tap(formField(form, "Alarm"));
        android.app.Dialog picker = AppDriver.dialog();
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        ((android.widget.DatePicker) picker.findViewById(R.id.datePicker1)).updateDate(
                tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
        RegistrationJobsTest.tap(picker.findViewById(R.id.okBtn));
        String picked = formField(form, "Alarm").getText().toString();
        // The field must start with tomorrow's date followed by a space, with the time after it.
        assertTrue(picked, picked.startsWith(new java.text.SimpleDateFormat("dd-MM-yyyy").format(tomorrow.getTime()) + " "));
    }

    @Test
    public void workerClosesAQuickJob() {
        BookingJobsTest.openTab("worker@example.org", "worker123", "Quick jobs");
        ExpressWorkerActivity jobs = AppDriver.nextScreen(ExpressWorkerActivity.class);
        ListView list = jobs.findViewById(R.id.listview);
        AppDriver.waitUntil("the jobs", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The first word of the first row is the task's id.
        String first = rows(list).split("\n")[0];
        String taskId = first.split(" ")[0];
        // Calls the list's long-click listener directly, which opens the status menu dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        ListView menu = AppDriver.dialog().findViewById(R.id.listview);
        // Stays -1 when there is no "Closed" entry, and the assertion below then prints the menu's
        // rows.
        int closed = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("Closed".equals(String.valueOf(menu.getAdapter().getItem(i)))) {
                closed = i;
            }
        }
        assertTrue(rows(menu), closed >= 0);
        AppDriver.tapRow(menu, closed);
        AppDriver.press(dialogSaying("Closed"));
        // Closing stores status "5" on the task.
        assertEquals("5", server.getStore().byField("tasks", "task_id", taskId).get("status").getAsString());
    }

    /** Taps a row of a list with the finger, as a person does (down and up on it). */
    static void touch(ListView list, View row) {
        long t = android.os.SystemClock.uptimeMillis();
        // The touch point lies 5 pixels in from the row's left edge, halfway down the row.
        float x = row.getLeft() + 5;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, which is short of the long-press timeout, so the list
        // takes it as a tap.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Idles a second on the main looper so the list's posted tap handling runs and reaches its
        // listeners.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void callingAnOwnerOfAFilteredRequestAlertsThem() {
        FilterResultListActivity results = filter(console(), "Service requests");
        rowAction(results, 0, "Call");
        android.app.Dialog call = AppDriver.dialog();
        ListView people = call.findViewById(R.id.expndlst);
        String shown = AppDriver.texts(people);
        // The call dialog groups people under Owners and Contacts.
        assertTrue(shown, shown.contains("Owners") && shown.contains("Contacts") && shown.contains("Jane Citizen"));
        View chris = null;
        // The row holding the worker's name is searched among the list's laid-out children; the
        // last match is kept.
        for (int i = 0; i < people.getChildCount(); i++) {
            if (AppDriver.texts(people.getChildAt(i)).contains("Chris Fieldworker")) {
                chris = people.getChildAt(i);
            }
        }
        // The touch goes to the list itself, so the list works out which child was tapped from the
        // touch position.
        touch(people, chris);
        dialogSaying("Chris Fieldworker has been alerted");
        // The first alert in the MOBILE_MANAGER group goes to user 201.
        assertEquals("201", server.getStore().first("alerts", a -> "MOBILE_MANAGER".equals(a.get("GROUP").getAsString())).get("TO_USER_ID").getAsString());
    }

    @Test
    public void supervisorFiltersTheTeamsWork() {
        MobileManagerActivity console = console();
        MobileManagerActivity.menu.openMenu(0);
        shadowOf(Looper.getMainLooper()).idle();
        String menu = AppDriver.texts(MobileManagerActivity.menu);
        // The side menu offers the console's three sections.
        assertTrue(menu, menu.contains("Filter work") && menu.contains("Monitor team") && menu.contains("Lone workers"));
        FilterResultListActivity results = filter(console, "Tasks");
        String shown = rows(results.findViewById(R.id.listview));
        assertTrue(shown, shown.contains("Inspect pothole") && shown.contains("6001"));
        // Filtering by Tasks lists as many rows as the store has tasks.
        assertEquals(server.getStore().find("tasks", t -> true).size(),
                ((ListView) results.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
