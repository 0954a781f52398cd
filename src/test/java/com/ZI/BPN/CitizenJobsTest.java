/*
 * Robolectric tests that drive a citizen's screens, plus one doctor attendance screen, through
 * AppDriver against the BackendServer inherited from BackendJobs. Each test checks both what the
 * screens show and what the server's store then holds. The helpers myReports and myAppointments
 * log in, tap a home tab and poll until the list adapter reaches an expected item count, so later
 * steps run on a loaded list. rowOf and firstRow find rows to tap, and applyFilter runs the filter
 * screen and delivers its result back by hand. Several tests edit store rows before opening a
 * screen so the app reads the changed booking.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ZI.BPN.myreports.AddNoteActivity;
import com.ZI.BPN.myreports.KTMyAppointments;
import com.ZI.BPN.myreports.MyAppointmentDetails;
import com.ZI.BPN.myreports.MyBookingHistory;
import com.ZI.BPN.myreports.MyReportDetailsActivity;
import com.ZI.BPN.myreports.MyReportsActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** A citizen's reports, requests and appointments. */
@RunWith(RobolectricTestRunner.class)
public class CitizenJobsTest extends BackendJobs {

    @Test
    public void myReportsListsTheCitizensReportsFromTheServer() {
        // myReports waits for 1 + 3 adapter items, so position 0 is a header and position 1 is the
        // first report; the prefix "SR-500" matches any of the listed report references.
        MyReportsActivity reports = myReports();
        ListView list = reports.findViewById(R.id.reports_list);
        String shown = AppDriver.texts(list.getAdapter().getView(1, null, list));
        assertTrue(shown, shown.contains("SR-500"));
    }

    static MyReportsActivity myReports() {
        // Three matches the deletion test below, which expects 1 + 2 items once one report is
        // gone.
        return myReports(3);
    }

    /** The citizen's My reports once it lists the given number of reports (below its header row). */
    static MyReportsActivity myReports(int count) {
        // The tab starts the screen through an intent, and nextScreen turns that intent into the
        // running MyReportsActivity.
        AppDriver.tapTab(AppDriver.home("citizen@example.org", "citizen123"), "My reports");
        MyReportsActivity reports = AppDriver.nextScreen(MyReportsActivity.class);
        ListView list = reports.findViewById(R.id.reports_list);
        // The list is filled only after the server answers, so this polls until an adapter exists
        // with the header plus count rows; for count 3 that is 4 items.
        AppDriver.waitUntil("the reports", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1 + count);
        return reports;
    }

    /** The row of My reports that shows the report. */
    static int rowOf(ListView list, String report) {
        // Starts at 1 to skip the header row. There is no upper bound, so the loop ends only when
        // some row's text contains the report.
        int row = 1;
        while (!AppDriver.texts(list.getAdapter().getView(row, null, list)).contains(report)) {
            row++;
        }
        return row;
    }

    @Test
    public void aReportOpensWithItsStatusAndItsNotes() {
        MyReportsActivity reports = myReports();
        ListView list = reports.findViewById(R.id.reports_list);
        AppDriver.tapRow(list, rowOf(list, "SR-5001"));
        MyReportDetailsActivity details = AppDriver.nextScreen(MyReportDetailsActivity.class);
        // The header joins the report reference and its title, while StatusText shows the raw
        // status value "1".
        assertEquals("SR-5001 - Pothole", ((TextView) details.findViewById(R.id.headerTxt)).getText().toString());
        assertEquals("1", ((TextView) details.findViewById(R.id.StatusText)).getText().toString());

        LinearLayout tiles = details.findViewById(R.id.infobody);
        // The tile at index 4 of infobody is the one whose click brings the report's notes into
        // view.
        tiles.getChildAt(4).findViewById(R.id.list_item_parent).performClick();
        // Running the main looper lets the work posted by the click finish before the screen's
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = AppDriver.texts(details);
        assertTrue(shown, shown.contains("Site visit booked"));
    }

    /** Lays the list out as the screen shows it and gives its first row. */
    static android.view.View firstRow(RecyclerView list) {
        // measure(0, 0) passes UNSPECIFIED specs, and the explicit layout then binds and attaches
        // child views; without a layout pass getChildAt(0) finds no child. Child 0 is the first
        // attached row, which is position 0 while the list is unscrolled.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(0);
    }

    @Test
    public void anAppointmentIsListedAndCancelledWithAReason() {
        KTMyAppointments appointments = myAppointments();
        RecyclerView list = appointments.findViewById(R.id.myAppointmentsRecyclerView);
        android.view.View row = firstRow(list);
        String shown = AppDriver.texts(row);
        // myAppointments waits for exactly one item, so the first row is the only booking,
        // BK-9001.
        assertTrue(shown, shown.contains("BK-9001") && shown.contains("Booked"));

        // A long press on the row's parent view opens the cancellation reasons dialog once the
        // looper runs.
        row.findViewById(R.id.parent).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView reasons = ((androidx.appcompat.app.AlertDialog) AppDriver.dialog()).getListView();
        // Tapping entry 0 picks the first reason, which the store later records as "Unwell".
        AppDriver.tapRow(reasons, 0);
        // status_code is a JSON element, and String.valueOf of a JSON string keeps its quotes,
        // hence the quoted "CANCELLED" in the comparison.
        AppDriver.waitUntil("the cancellation", () -> "\"CANCELLED\"".equals(
                String.valueOf(server.getStore().byField("bookings", "booking_id", 9001).get("status_code"))));
        // The row is laid out again on each poll, because the list rebinds only after the cancel
        // request returns.
        AppDriver.waitUntil("the new status", () -> AppDriver.texts(firstRow(list)).contains("Cancelled"));
        assertEquals("Unwell", server.getStore().byField("bookings", "booking_id", 9001).get("cancel_reason").getAsString());
    }

    static KTMyAppointments myAppointments() {
        AppDriver.tapTab(AppDriver.home("citizen@example.org", "citizen123"), "My appointments");
        KTMyAppointments appointments = AppDriver.nextScreen(KTMyAppointments.class);
        RecyclerView list = appointments.findViewById(R.id.myAppointmentsRecyclerView);
        // The citizen has a single booking, so the wait is for exactly one item.
        AppDriver.waitUntil("the appointments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        return appointments;
    }

    @Test
    public void anAppointmentOpensWithItsDetailsAndTakesANote() {
        KTMyAppointments appointments = myAppointments();
        RecyclerView list = appointments.findViewById(R.id.myAppointmentsRecyclerView);
        firstRow(list).findViewById(R.id.parent).performClick();
        MyAppointmentDetails details = AppDriver.nextScreen(MyAppointmentDetails.class);
        assertEquals("BK-9001", ((TextView) details.findViewById(R.id.textViewBookingRef)).getText().toString());
        assertEquals("Dr Rao - video consultation", ((TextView) details.findViewById(R.id.textViewFacilityName)).getText().toString());

        // The note button starts AddNoteActivity, which nextScreen picks up.
        details.findViewById(R.id.add_note).performClick();
        AddNoteActivity add = AppDriver.nextScreen(AddNoteActivity.class);
        ((EditText) add.findViewById(R.id.note_title_edtTxt)).setText("Allergy");
        ((EditText) add.findViewById(R.id.note_desc_edtTxt)).setText("I am allergic to penicillin");
        add.findViewById(R.id.addNoteBtn).performClick();
        // isFinishing shows that the note screen closed itself after saving.
        assertTrue(add.isFinishing());

        // Opening the same row again starts a fresh details screen, so the notes shown are read
        // again rather than kept from the first screen.
        firstRow(list).findViewById(R.id.parent).performClick();
        MyAppointmentDetails again = AppDriver.nextScreen(MyAppointmentDetails.class);
        String shown = AppDriver.texts(again.findViewById(R.id.notes_container));
        assertTrue(shown, shown.contains("Allergy") && shown.contains("I am allergic to penicillin"));
    }

    @Test
    public void theQrImageOfAnAppointmentWithNoQrCodeOpensNothing() {
        // the stand-in keeps no QR code for a booking made in the app (Procedures.reserveSlots)
        server.getStore().byField("bookings", "booking_id", 9001).remove("qr_code");
        KTMyAppointments appointments = myAppointments();
        firstRow(appointments.findViewById(R.id.myAppointmentsRecyclerView)).findViewById(R.id.parent).performClick();
        MyAppointmentDetails details = AppDriver.nextScreen(MyAppointmentDetails.class);
        // Started intents are queued, so clearing them first makes the check after the tap see
        // only what the QR tap itself starts; null means nothing opened.
        shadowOf(details).clearNextStartedActivities();
        details.findViewById(R.id.qr_code).performClick();
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void myRequestsShowTheClinicsPrescriptionLinkThatOpensInTheBrowser() {
        AppDriver.tapTab(AppDriver.home("citizen@example.org", "citizen123"), "My requests");
        MyBookingHistory requests = AppDriver.nextScreen(MyBookingHistory.class);
        ListView list = requests.findViewById(R.id.history_list);
        // This list has no header row, so one item means position 0 is the booking.
        AppDriver.waitUntil("the bookings", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        String shown = AppDriver.texts(row);
        assertTrue(shown, shown.contains("Dr Rao - video consultation - BK-9001") && shown.contains("Pharmacy"));

        // Tapping the pharmacy part should start a browser view, not another app screen.
        row.findViewById(R.id.pharma_parent).performClick();
        android.content.Intent opened = shadowOf(requests).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        // The expected link is the server's base URL followed by files/prescription-9001.pdf, so
        // the app builds it from its configured server address.
        assertEquals(server.getUrl() + "files/prescription-9001.pdf", opened.getDataString());
    }

    @Test
    public void theVideoConsultationStartsFromTheAppointmentAtItsTime() {
        com.google.gson.JsonObject booking = server.getStore().byField("bookings", "booking_id", 9001);
        // The start is now and the end 20 minutes later (20 × 60000 = 1,200,000 ms), both as
        // epoch-millisecond strings, so the appointment is inside its call window.
        booking.addProperty("start_datetime", String.valueOf(System.currentTimeMillis()));
        booking.addProperty("end_datetime", String.valueOf(System.currentTimeMillis() + 20 * 60000L));
        KTMyAppointments appointments = myAppointments();
        firstRow(appointments.findViewById(R.id.myAppointmentsRecyclerView)).findViewById(R.id.parent).performClick();
        MyAppointmentDetails details = AppDriver.nextScreen(MyAppointmentDetails.class);

        details.findViewById(R.id.videoCall).performClick();
        // A one-element array lets the lambda hand the intent out, because a local captured by a
        // lambda must be effectively final.
        final android.content.Intent[] call = new android.content.Intent[1];
        // The conference intent appears only after the app's server round trip, so this polls
        // until a started intent has the conference action.
        AppDriver.waitUntil("the conference", () -> {
            call[0] = shadowOf(details).getNextStartedActivity();
            return call[0] != null && "org.jitsi.meet.CONFERENCE".equals(call[0].getAction());
        });
        assertConference(server, call[0], 9001);
    }

    /** The conference is on the booking's room with the stand-in's token for the booking's call. */
    static void assertConference(BackendServer server, android.content.Intent call, int bookingId) {
        // The options travel as a parcelable extra, and their room and token are read by
        // reflection from its fields.
        Object options = call.getParcelableExtra("JitsiMeetConferenceOptions");
        assertTrue("no conference options", options != null);
        // The room must be the booking's ref_id from the store.
        assertEquals(server.getStore().byField("bookings", "booking_id", bookingId).get("ref_id").getAsString(),
                org.robolectric.util.ReflectionHelpers.getField(options, "room"));
        // The token comes from the first calls row whose BOOKING_ID string equals the id, for
        // example "9001".
        assertEquals(server.getStore().first("calls", c -> String.valueOf(bookingId).equals(c.get("BOOKING_ID").getAsString())).get("TOKEN").getAsString(),
                org.robolectric.util.ReflectionHelpers.getField(options, "token"));
    }

    @Test
    public void theVideoButtonOfAReportCallsOnTheBookingMadeWithIt() {
        MyReportsActivity reports = myReports();
        ListView list = reports.findViewById(R.id.reports_list);
        AppDriver.tapRow(list, rowOf(list, "SR-5001"));
        MyReportDetailsActivity details = AppDriver.nextScreen(MyReportDetailsActivity.class);

        // On the report details, locationMenuButton is the video button; it first opens
        // VideoCallingActivity.
        details.findViewById(R.id.locationMenuButton).performClick();
        AppDriver.nextScreen(com.ZI.BPN.appointment.VideoCallingActivity.class);
        final android.content.Intent[] call = new android.content.Intent[1];
        AppDriver.waitUntil("the conference", () -> {
            // The conference is started by VideoCallingActivity rather than by the details screen,
            // so the application-wide queue of started intents is read.
            call[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return call[0] != null && "org.jitsi.meet.CONFERENCE".equals(call[0].getAction());
        });
        // Report SR-5001 was booked with booking 9001, so the call must use that booking's room
        // and token.
        assertConference(server, call[0], 9001);
    }

    @Test
    public void aReportTheCouncilLetsGoIsDeletedWithALongPress() {
        MyReportsActivity reports = myReports(3);
        ListView list = reports.findViewById(R.id.reports_list);
        int row = rowOf(list, "SR-5005");
        // The long-click listener is called directly, passing the row index as both position and
        // id, instead of simulating a touch.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the dialog's button confirms the deletion.
        AppDriver.press(AppDriver.dialog());
        // report_id is matched as the string "5005", and byField returns null once the row is
        // gone.
        AppDriver.waitUntil("the report deleted", () -> server.getStore().byField("reports", "report_id", "5005") == null);
        // One header plus the two remaining reports gives 3 items.
        AppDriver.waitUntil("the list without it", () -> list.getAdapter().getCount() == 1 + 2);
        // Starts at 1 to skip the header, then checks every remaining report row.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            assertTrue(!AppDriver.texts(list.getAdapter().getView(i, null, list)).contains("SR-5005"));
        }
    }

    @Test
    public void theReportsAreFilteredByStatus() {
        MyReportsActivity reports = myReports();
        // Status "2" leaves only SR-5002, so the list holds 1 header + 1 row.
        applyFilter(reports, "2");
        ListView list = reports.findViewById(R.id.reports_list);
        assertEquals(1 + 1, list.getAdapter().getCount());
        assertTrue(AppDriver.texts(list.getAdapter().getView(1, null, list)).contains("SR-5002"));
    }

    @Test
    public void aFilterOpenedAgainAndAppliedUnchangedKeepsItsStatus() {
        MyReportsActivity reports = myReports();
        applyFilter(reports, "2");
        // Reopening and applying with null leaves the form untouched, and the count staying at 2
        // shows that the status from the first filter was kept.
        applyFilter(reports, null);
        ListView list = reports.findViewById(R.id.reports_list);
        assertEquals(1 + 1, list.getAdapter().getCount());
    }

    @Test
    public void theFilterFromDateIsPickedWithinTheDatesItsFieldAllows() {
        MyReportsActivity reports = myReports();
        reports.findViewById(R.id.filter_reports).performClick();
        // The filter screen is started for a result, and AppDriver.start builds and runs it from
        // that recorded intent.
        android.app.Activity filter = AppDriver.start(shadowOf(reports).getNextStartedActivityForResult().intent);
        RegistrationJobsTest.tap(SupervisorJobsTest.formField(filter.findViewById(R.id.parent_layout), "FROM_DATE"));
        android.widget.DatePicker picker = ((android.app.DatePickerDialog) AppDriver.dialog()).getDatePicker();
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        // The picker's bounds are formatted in the default time zone, and the field allows
        // 2020-01-01 to 2030-12-31.
        assertEquals("2020-01-01 to 2030-12-31", day.format(picker.getMinDate()) + " to " + day.format(picker.getMaxDate()));
    }

    /** Opens the filter form, checks the status value (null: leaves the form as it opens) and applies it. */
    static void applyFilter(MyReportsActivity reports, String status) {
        reports.findViewById(R.id.filter_reports).performClick();
        // The recorded request is kept because its intent is needed again at the end to deliver
        // the result.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(reports).getNextStartedActivityForResult();
        com.ZI.BPN.myreports.FilterOptionsActivity filter = (com.ZI.BPN.myreports.FilterOptionsActivity) AppDriver.start(asked.intent);
        android.view.View page = filter.findViewById(R.id.parent_layout);
        if (status != null) {
            RegistrationJobsTest.field(page, "status").performClick();
            android.app.Dialog options = AppDriver.dialog();
            ListView values = options.findViewById(R.id.listview);
            // Every entry equal to status is checked, so the adapter items are compared as plain
            // strings.
            for (int i = 0; i < values.getAdapter().getCount(); i++) {
                if (status.equals(values.getAdapter().getItem(i))) {
                    values.setItemChecked(i, true);
                }
            }
            // Done closes the status pick list and writes the checked value into the form.
            options.findViewById(R.id.btn_done).performClick();
        }
        RegistrationJobsTest.tap(RegistrationJobsTest.button(page, "Apply"));
        // Apply must finish the filter screen, or it set no result to deliver.
        assertTrue(filter.isFinishing());
        // Robolectric does not pass a finished screen's result back by itself, so the filter's
        // result code and intent are handed to the reports screen's onActivityResult here.
        shadowOf(reports).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    /** Class attendance. */
    @Test
    public void classAttendanceIsTakenFromTwoPhotosToggledAndSubmitted() throws Exception {
        AppDriver.tapTab(AppDriver.home("doctor@example.org", "doctor123"), "Attendance");
        com.ZI.BPN.fragments.AttendenceActivity form = AppDriver.nextScreen(com.ZI.BPN.fragments.AttendenceActivity.class);
        // Tapping next before any photo is taken must stop the form with the "Please capture
        // image" alert.
        form.findViewById(R.id.tv_next).performClick();
        assertEquals("Please capture image", shadowOf((android.app.AlertDialog) AppDriver.dialog()).getMessage().toString());

        AppDriver.takePhoto(null);
        for (int shot = 0; shot < 2; shot++) {
            // Each capture goes through the evidence button and then the dialog's take-photo
            // option.
            form.findViewById(R.id.tv_evidence).performClick();
            AppDriver.dialog().findViewById(R.id.alertTakePhoto).performClick();
            AppDriver.takePhoto(form);
            Thread.sleep(5);
        }
        // The thumbnails sit two levels inside evidence_layout_parent, one child for each photo,
        // so two captures give two children.
        android.view.ViewGroup strip = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup)
                form.findViewById(R.id.evidence_layout_parent)).getChildAt(0)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        form.findViewById(R.id.et_teacher).performClick();
        // The teacher field's dialog is answered with its first entry, which lets next move on to
        // the roster.
        AppDriver.tapRow(((androidx.appcompat.app.AlertDialog) AppDriver.dialog()).getListView(), 0);
        form.findViewById(R.id.tv_next).performClick();

        com.ZI.BPN.fragments.AttendenceResultActivity roster = AppDriver.nextScreen(com.ZI.BPN.fragments.AttendenceResultActivity.class);
        GridView grid = roster.findViewById(R.id.img_grid_view);
        String shown = AppDriver.texts(grid.getAdapter().getView(0, null, grid)) + AppDriver.texts(grid.getAdapter().getView(1, null, grid));
        assertTrue(shown, shown.contains("S1 Anya Shah") && shown.contains("S2 Ben Clarke"));
        // The counts use two spaces after the label. All three students start present, and
        // toggling the cell at index 1 turns 3 present into 2 present and 1 absent.
        assertEquals("Present  3", ((TextView) roster.findViewById(R.id.tv_present)).getText().toString());
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.grid_layout_parent).performClick();
        assertEquals("Present  2", ((TextView) roster.findViewById(R.id.tv_present)).getText().toString());
        assertEquals("Absent  1", ((TextView) roster.findViewById(R.id.tv_absent)).getText().toString());

        roster.findViewById(R.id.tv_next).performClick();
        // The submitted attendance is a single store row, so any row in attendance means the
        // submit arrived.
        AppDriver.waitUntil("the marks kept", () -> server.getStore().first("attendance", a -> true) != null);
        com.google.gson.JsonArray marks = server.getStore().first("attendance", a -> true).getAsJsonArray("MARKS");
        // MARKS are checked in grid order, and index 1 is the cell toggled above.
        assertEquals("PR", marks.get(0).getAsJsonObject().get("c").getAsString());
        assertEquals("AB", marks.get(1).getAsJsonObject().get("c").getAsString());
        assertEquals(2, marks.get(1).getAsJsonObject().get("b").getAsInt());
    }
}
