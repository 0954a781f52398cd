/*
 * Robolectric tests for the mobile worker's task screens (history, risks, report details,
 * documents, signature, case outcome, asset master data), the Quick jobs list and the actions of a
 * supervisor's filtered request. Each test opens its screen through the WorkerJobsTest,
 * MoreWorkerJobsTest or SupervisorJobsTest helpers. It reads the expected values from the
 * backend's store (the inherited `server`), using ids taken from the opened screen's intent
 * extras, and waits until the screen shows them. The signature and outcome tests read the app's
 * local SQLite tables through DatabaseAccess instead, because those screens save locally for a
 * later sync.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;

import com.ZI.BPN.mobileWorker.AssetSRDetailsActivity;
import com.ZI.BPN.mobileWorker.DocumentCreateActivity;
import com.ZI.BPN.mobileWorker.FilterResultListActivity;
import com.ZI.BPN.mobileWorker.HistoryActivity;
import com.ZI.BPN.mobileWorker.NotesDisplayActivity;
import com.ZI.BPN.mobileWorker.RiskViewActivity;
import com.ZI.BPN.mobileWorker.SignatureActivity;
import com.ZI.BPN.mobileWorker.TaskDetailsFragmentActivity;
import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mobile worker and supervisor, the jobs SupervisorJobsTest leaves. */
@RunWith(RobolectricTestRunner.class)
public class MoreSupervisorJobsTest extends BackendJobs {

    /** The worker's first task, opened from My work, and the subject the stand-in keeps for it. */
    static String subjectOf(TaskDetailsFragmentActivity details) {
        // A missing task_id extra gives 0. The id is turned into a string because the store's
        // `byField` lookup is given string values.
        int taskId = details.getIntent().getIntExtra("task_id", 0);
        return server.getStore().byField("tasks", "task_id", "" + taskId).get("subject").getAsString();
    }

    @Test
    public void taskHistoryListsWhatHappenedToTheTask() {
        TaskDetailsFragmentActivity details = WorkerJobsTest.firstTask();
        String subject = subjectOf(details);
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "History");
        HistoryActivity history = AppDriver.nextScreen(HistoryActivity.class);
        // `rows` joins the text of the list's rows. The check needs the creation entry with the
        // task's subject and the name of the supervisor who made it.
        String shown = WorkerJobsTest.rows((ListView) history.findViewById(R.id.listview));
        assertTrue(shown, shown.contains("Task created: " + subject) && shown.contains("Morgan Supervisor"));
    }

    @Test
    public void taskRisksShowTheirGroupsAndCodes() {
        TaskDetailsFragmentActivity details = WorkerJobsTest.firstTask();
        int taskId = details.getIntent().getIntExtra("task_id", 0);
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Risks");
        RiskViewActivity risks = AppDriver.nextScreen(RiskViewActivity.class);
        // Risks are keyed by type_pk, which holds the task id. The group and code come from the
        // same stored risk.
        String group = server.getStore().byField("risks", "type_pk", "" + taskId).get("group").getAsString();
        String code = server.getStore().byField("risks", "type_pk", "" + taskId).get("code").getAsString();
        AppDriver.waitUntil("the risk page", () -> AppDriver.texts(risks).contains(group)
                && AppDriver.texts(risks).contains(code));
    }

    @Test
    public void reportDetailsOfATaskComeFromTheServer() {
        TaskDetailsFragmentActivity details = WorkerJobsTest.firstTask();
        // Builds the report id string from the task screen's report_id extra (0 if missing). The
        // stored report's summary is what the report screen must show.
        String reportId = "" + details.getIntent().getIntExtra("report_id", 0);
        String summary = server.getStore().byField("reports", "report_id", reportId).get("summary").getAsString();
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Report details");
        AssetSRDetailsActivity report = AppDriver.nextScreen(AssetSRDetailsActivity.class);
        AppDriver.waitUntil("the report pages", () -> AppDriver.texts(report).contains(summary));
    }

    @Test
    public void documentMadeFromATemplateIsStoredWithTheTask() {
        TaskDetailsFragmentActivity details = WorkerJobsTest.firstTask();
        int taskId = details.getIntent().getIntExtra("task_id", 0);
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Create document");
        // The toolbar item opens a dialog that lists templates. The first row is chosen, and
        // btn_done opens the editor.
        android.app.Dialog templates = AppDriver.dialog();
        AppDriver.tapRow(templates.findViewById(R.id.listview), 0);
        RegistrationJobsTest.tap(templates.findViewById(R.id.btn_done));
        DocumentCreateActivity document = AppDriver.nextScreen(DocumentCreateActivity.class);
        com.ZI.BPN.utils.RichEditor editor = document.findViewById(R.id.editor);
        // getHtml can be null until the template loads, so the wait checks for null before it
        // looks for the template's heading.
        AppDriver.waitUntil("the template", () -> editor.getHtml() != null && editor.getHtml().contains("Visit report"));
        RegistrationJobsTest.tap(document.findViewById(R.id.done_btn));
        android.app.Dialog save = AppDriver.dialog();
        AppDriver.tapRow(save.findViewById(R.id.listview), 0);
        // split drops trailing empty parts, so a length of 2 requires one "Done" with more text
        // after it. "Save as Done Cancel" passes, for example, and text that ends with "Done" does
        // not.
        assertEquals(2, AppDriver.texts(save.getWindow().getDecorView()).split("Done").length);
        RegistrationJobsTest.tap(SupervisorJobsTest.buttonWithText(save.findViewById(R.id.order_layout), "Done"));
        SupervisorJobsTest.dialogSaying("");
        // The stored document is found by type_pk equal to the task id. It must be marked
        // DOCUMENT, and its bytes must hold the template's text.
        AppDriver.waitUntil("the stored document", () -> !server.getStore().find("files",
                f -> ("" + taskId).equals(f.get("type_pk").getAsString())).isEmpty());
        com.google.gson.JsonObject stored = server.getStore().find("files", f -> ("" + taskId).equals(f.get("type_pk").getAsString())).get(0);
        assertEquals("DOCUMENT", stored.get("evidence_type").getAsString());
        assertTrue(new String(server.getStore().bytes(stored.get("file_id").getAsString())).contains("Visit report"));
    }

    @Test
    public void signatureIsKeptAsAnImageOfTheTask() {
        TaskDetailsFragmentActivity details = WorkerJobsTest.firstTask();
        int taskId = details.getIntent().getIntExtra("task_id", 0);
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Signature");
        SignatureActivity sign = AppDriver.nextScreen(SignatureActivity.class);
        // Save and Clear start disabled, and a stroke on the pad enables Save.
        android.view.View pad = sign.findViewById(R.id.signature_pad);
        assertTrue(!sign.findViewById(R.id.save_button).isEnabled() && !sign.findViewById(R.id.clear_button).isEnabled());
        long t = android.os.SystemClock.uptimeMillis();
        // A down, move and up sequence draws one stroke across the pad.
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 120, 30, 0));
        assertTrue(sign.findViewById(R.id.save_button).isEnabled());
        ((android.widget.EditText) sign.findViewById(R.id.signature_pad_caption)).setText("Signed by the resident");
        RegistrationJobsTest.tap(sign.findViewById(R.id.save_button));
        // The query looks for the task's TASK_SIGN evidence in the local Evidence table. report_id
        // holds the task id.
        android.database.Cursor row = com.ZI.BPN.database.DatabaseAccess.getInstance(sign).openReadableDatabase()
                .rawQuery("SELECT file_name, caption FROM Evidence WHERE evidence_type = 'TASK_SIGN' AND report_id = " + taskId, null);
        assertTrue(row.moveToFirst());
        assertEquals("Signed by the resident", row.getString(1));
        // The saved image must be a non-empty file under the app's files directory, named by the
        // row's file_name.
        assertTrue(new java.io.File(com.ZI.BPN.utils.AppUtils.getFilesDirectory(sign), row.getString(0)).length() > 0);
        assertTrue(sign.isFinishing());
    }

    @Test
    public void outcomeOfACaseIsKeptForTheNextSync() {
        // Uses the first entry under Cases in My work. Its report_id extra is the type_pk of the
        // Outcome row.
        com.ZI.BPN.mobileWorker.DetailsFragmentActivity details = MoreWorkerJobsTest.firstOf(WorkerJobsTest.myWork(), "Cases");
        int caseId = details.getIntent().getIntExtra("report_id", 0);
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Outcome");
        com.ZI.BPN.mobileWorker.AddOutcomeActivity outcome = AppDriver.nextScreen(com.ZI.BPN.mobileWorker.AddOutcomeActivity.class);
        // Each of the three fields opens a chooser, and `pick` selects the named entry. The fields
        // are filled in order: activity, outcome, result.
        RegistrationJobsTest.tap(outcome.findViewById(R.id.activity_name_et));
        MoreWorkerJobsTest.pick("Assessment");
        RegistrationJobsTest.tap(outcome.findViewById(R.id.outcome_name_et));
        MoreWorkerJobsTest.pick("Repair needed");
        RegistrationJobsTest.tap(outcome.findViewById(R.id.outcome_result_et));
        MoreWorkerJobsTest.pick("Scheduled");
        ((android.widget.EditText) outcome.findViewById(R.id.outcome_note)).setText("Resurfacing booked");
        RegistrationJobsTest.tap(outcome.findViewById(R.id.addOutcomeBtn));
        android.database.Cursor row = com.ZI.BPN.database.DatabaseAccess.getInstance(outcome).openReadableDatabase().rawQuery(
                "SELECT activity_name, outcome_name, result_name, note, sync_status FROM Outcome WHERE type_pk = " + caseId, null);
        assertTrue(row.moveToFirst());
        // Joins the stored columns with spaces. The final "1" is the sync_status the row is saved
        // with.
        assertEquals("Assessment Repair needed Scheduled Resurfacing booked 1",
                row.getString(0) + " " + row.getString(1) + " " + row.getString(2) + " " + row.getString(3) + " " + row.getString(4));
        assertTrue(outcome.isFinishing());
    }

    @Test
    public void masterDataOfAnAssetComesFromTheServer() {
        com.ZI.BPN.mobileWorker.DetailsFragmentActivity details = MoreWorkerJobsTest.firstOf(WorkerJobsTest.myWork(), "Assets");
        String assetId = "" + details.getIntent().getIntExtra("asset_id", 0);
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Master data");
        com.ZI.BPN.mobileWorker.MDMDataActivity mdm = AppDriver.nextScreen(com.ZI.BPN.mobileWorker.MDMDataActivity.class);
        // The expected findings are the answer value at index 1 of the asset's REPORT_DATA, found
        // by TYPE_PK equal to the asset id.
        String findings = server.getStore().byField("dynamic_data", "TYPE_PK", assetId).getAsJsonArray("REPORT_DATA")
                .get(1).getAsJsonObject().getAsJsonObject("ANSWER").get("VALUE").getAsString();
        // Robolectric's TabHost keeps the tabs without showing one: the person taps the form's tab
        AppDriver.waitUntil("the tab", () -> org.robolectric.util.ReflectionHelpers.getField(mdm, "mdmData") != null);
        ((androidx.fragment.app.FragmentTabHost) mdm.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Site inspection");
        AppDriver.waitUntil("the master data", () -> AppDriver.texts(mdm).contains("Site inspection")
                && AppDriver.texts(mdm).contains("Findings") && AppDriver.texts(mdm).contains(findings));
    }

    /**
     * Owners and Risks are opened one after the other from the first row of the same results
     * screen, and each must show what the server holds for that request.
     */
    @Test
    public void ownersAndRisksOfAFilteredRequest() {
        FilterResultListActivity results = SupervisorJobsTest.filter(SupervisorJobsTest.console(), "Service requests");
        SupervisorJobsTest.rowAction(results, 0, "Owners");
        com.ZI.BPN.mobileWorker.OwnersListActivity owners = AppDriver.nextScreen(com.ZI.BPN.mobileWorker.OwnersListActivity.class);
        AppDriver.waitUntil("the owners", () -> AppDriver.texts(owners).contains("Chris Fieldworker"));
        SupervisorJobsTest.rowAction(results, 0, "Risks");
        RiskViewActivity risks = AppDriver.nextScreen(RiskViewActivity.class);
        AppDriver.waitUntil("the risks", () -> AppDriver.texts(risks).contains("Public safety") && AppDriver.texts(risks).contains("RSK-H"));
    }

    @Test
    public void tappedQuickJobOpensItsDetails() {
        BookingJobsTest.openTab("worker@example.org", "worker123", "Quick jobs");
        com.ZI.BPN.mobileWorker.ExpressWorkerActivity jobs = AppDriver.nextScreen(com.ZI.BPN.mobileWorker.ExpressWorkerActivity.class);
        ListView list = jobs.findViewById(R.id.listview);
        AppDriver.waitUntil("the jobs", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // A row's text starts with the task id, which is the first space-separated token.
        String taskId = SupervisorJobsTest.rows(list).split(" ")[0];
        AppDriver.tapRow(list, 0);
        com.ZI.BPN.mobileWorker.ExpressWorkerDetailsActivity details = AppDriver.nextScreen(com.ZI.BPN.mobileWorker.ExpressWorkerDetailsActivity.class);
        // The details screen must be opened with TYPE_PK set to that task id.
        assertEquals(Integer.parseInt(taskId), details.getIntent().getIntExtra("TYPE_PK", 0));
        String subject = server.getStore().byField("tasks", "task_id", taskId).get("subject").getAsString();
        AppDriver.waitUntil("the job's details", () -> AppDriver.texts(details).contains(subject));
    }

    /** The worker's Quick jobs list, once the first sync has filled it. */
    static ListView quickJobs() {
        // Opens the tab and takes the Quick jobs screen started from it. The list is returned only
        // once its adapter has at least one row.
        BookingJobsTest.openTab("worker@example.org", "worker123", "Quick jobs");
        ListView list = AppDriver.nextScreen(com.ZI.BPN.mobileWorker.ExpressWorkerActivity.class).findViewById(R.id.listview);
        AppDriver.waitUntil("the jobs", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void quickJobDetailsShowItsDueDateStatusAndPriority() {
        ListView list = quickJobs();
        com.google.gson.JsonObject task = server.getStore().byField("tasks", "task_id", SupervisorJobsTest.rows(list).split(" ")[0]);
        AppDriver.tapRow(list, 0);
        String shown = AppDriver.texts(AppDriver.nextScreen(com.ZI.BPN.mobileWorker.ExpressWorkerDetailsActivity.class));
        // Only the "Due | " label is checked. Status and priority must match the task's stored
        // names.
        assertTrue(shown, shown.contains("Due | ") && shown.contains("Status | " + task.get("status_name").getAsString())
                && shown.contains("Priority | " + task.get("priority_name").getAsString()));
    }

    @Test
    public void longPressOnAQuickJobOpensOnlyItsMenu() {
        ListView list = quickJobs();
        // Measuring and laying out the list gives its children positions, so y is 5 px inside the
        // first row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        float y = list.getChildAt(0).getTop() + 5;
        // Clearing earlier started activities makes the null check at the end refer only to this
        // press.
        shadowOf((android.app.Activity) list.getContext()).clearNextStartedActivities();
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Advancing the clock 2 seconds between down and up makes the touch a long press, not a
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppDriver.texts(AppDriver.dialog().findViewById(R.id.listview)).contains("Directions"));
        // No activity may start. The long press opens only the menu, not the job's details.
        assertEquals(null, shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity());
    }

    @Test
    public void directionsOfAQuickJobLeadToItsExactPlace() {
        ListView list = quickJobs();
        com.google.gson.JsonObject task = server.getStore().byField("tasks", "task_id", SupervisorJobsTest.rows(list).split(" ")[0]);
        // Calls the long-click listener directly with the first row's view, so the menu opens
        // without a touch gesture.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        AppDriver.tapRow(AppDriver.dialog().findViewById(R.id.listview), 0);
        String maps = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity().getDataString();
        // Uses the `Double` string form of each stored coordinate. A stored "52.48620" is expected
        // as "52.4862", for example.
        assertTrue(maps, maps.endsWith("&daddr=" + Double.parseDouble(task.get("latitude").getAsString())
                + "," + Double.parseDouble(task.get("longitude").getAsString())));
    }

    /**
     * The first filtered request's Notes must show the stored note's title and its text.
     */
    @Test
    public void supervisorReadsTheNotesOfAFilteredRequest() {
        FilterResultListActivity results = SupervisorJobsTest.filter(SupervisorJobsTest.console(), "Service requests");
        SupervisorJobsTest.rowAction(results, 0, "Notes");
        NotesDisplayActivity notes = AppDriver.nextScreen(NotesDisplayActivity.class);
        AppDriver.waitUntil("the notes", () -> AppDriver.texts(notes).contains("Site visit booked")
                && AppDriver.texts(notes).contains("Crew will attend tomorrow morning."));
    }

    /**
     * Directions must start an intent for the maps app's package. Its data must give the start
     * with saddr and the incident as daddr.
     */
    @Test
    public void directionsOfAFilteredRequestOpenTheMapsAppAtTheIncident() {
        FilterResultListActivity results = SupervisorJobsTest.filter(SupervisorJobsTest.console(), "Service requests");
        SupervisorJobsTest.rowAction(results, 0, "Directions");
        android.content.Intent maps = org.robolectric.Shadows.shadowOf(results).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
        assertTrue(maps.getDataString(), maps.getDataString().startsWith("http://maps.google.com/maps?saddr=")
                && maps.getDataString().contains("daddr=54.59"));
    }
}
