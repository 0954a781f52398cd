/*
 * Robolectric tests that drive the doctor's Clinic bookings screens and check the screen text, the
 * server store from BackendJobs and, in one test, the app's local database. bookings logs in and
 * waits for the synced list, rows and row lay the RecyclerView out one position at a time to read
 * its rows, and details taps a booking to open MyRequestDetailsActivity. add, pick, type and save
 * fill and close the add forms. backTo then replays pause and resume on a screen so it reloads
 * what the closed screen stored, so it must come after save.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZI.BPN.mobileWorker.AddHomeoActivity;
import com.ZI.BPN.mobileWorker.AddLabReportActivity;
import com.ZI.BPN.mobileWorker.AddPrescriptionActivity;
import com.ZI.BPN.mobileWorker.AddTreatmentReportActivity;
import com.ZI.BPN.mobileWorker.AppointmentsMDMActivity;
import com.ZI.BPN.mobileWorker.MyRequestDetailsActivity;
import com.ZI.BPN.myreports.AddNoteActivity;
import com.ZI.BPN.myreports.UserBookingHistory;
import com.google.gson.JsonObject;
import com.ZI.BPN.mobileWorker.MyRequestsListActivity;
import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The doctor's clinic bookings: the list, the add actions, the case sheet, and the history and call from a booking's details. */
@RunWith(RobolectricTestRunner.class)
public class ClinicJobsTest extends BackendJobs {

    /** Logs in as the doctor and opens Clinic bookings; returns once the first sync has filled the list. */
    static MyRequestsListActivity bookings() {
        WorkerJobsTest.openTab(AppDriver.home("doctor@example.org", "doctor123"), "Clinic bookings");
        MyRequestsListActivity list = AppDriver.nextScreen(MyRequestsListActivity.class);
        AppDriver.waitUntil("the bookings", () -> rows(list).contains("BK-"));
        return list;
    }

    /** What each row of the bookings list shows, one line a row (each row fills the list, so it is scrolled to). */
    static String rows(MyRequestsListActivity list) {
        RecyclerView recycler = list.findViewById(R.id.myAppointmentsRecyclerView);
        // An empty string while the list is hidden or unset lets the waitUntil in bookings keep
        // polling instead of failing.
        if (recycler.getVisibility() != View.VISIBLE || recycler.getAdapter() == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            out.append(AppDriver.texts(row(recycler, i))).append('\n');
        }
        return out.toString();
    }

    static View row(RecyclerView recycler, int position) {
        // Each row fills the 480 × 800 list, so only the scrolled-to position gets a bound view
        // holder.
        recycler.scrollToPosition(position);
        // Exact specs with a fresh layout make the scroll take effect now. Without this pass
        // findViewHolderForAdapterPosition finds no holder for the position.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static void filter(MyRequestsListActivity list, int button) {
        ((RadioButton) list.findViewById(button)).performClick();
        // Running the looper lets the filter's posted refresh finish before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookingsListShowsThePatientsUnderItsFilters() {
        MyRequestsListActivity list = bookings();
        String all = rows(list);
        assertTrue(all, all.contains("BK-9001") && all.contains("BK-9002") && all.contains("Jane Citizen/F/"));
        // With today's filter only BK-9002 remains, and with the upcoming filter only BK-9001
        // remains.
        filter(list, R.id.btn_today);
        String today = rows(list);
        assertTrue(today, today.contains("BK-9002") && !today.contains("BK-9001"));
        filter(list, R.id.btn_coming);
        String coming = rows(list);
        assertTrue(coming, coming.contains("BK-9001") && !coming.contains("BK-9002"));
    }

    /** Taps the row of that booking and waits for its details. */
    static MyRequestDetailsActivity details(MyRequestsListActivity list, String ref) {
        RecyclerView recycler = list.findViewById(R.id.myAppointmentsRecyclerView);
        // Rows are laid out one by one until one contains ref; if none does, an AssertionError
        // names the missing booking.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View row = row(recycler, i);
            if (AppDriver.texts(row).contains(ref)) {
                row.findViewById(R.id.parent).performClick();
                return AppDriver.nextScreen(MyRequestDetailsActivity.class);
            }
        }
        throw new AssertionError("no booking " + ref);
    }

    /** Taps the add button in the header of a request section of the details. */
    static void add(MyRequestDetailsActivity details, int section) {
        ((ViewGroup) ((ViewGroup) details.findViewById(section)).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a pick-list field and the first entry it offers. */
    static void pick(Activity screen, int field) {
        screen.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the field's pick list is showing, and entry 0 is chosen.
        AppDriver.tapRow(((AlertDialog) AppDriver.dialog()).getListView(), 0);
    }

    static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /** Saves a form with its add button; the screen closes. */
    static void save(Activity screen) {
        screen.findViewById(R.id.addNoteBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The class name is the failure message, so it names the form that did not close after
        // saving.
        assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
    }

    /** The screen comes back to the front once the one it started is closed. */
    static void backTo(Activity screen) {
        // performPause and performResume are internal Activity methods called by reflection; the
        // resume gets false and the reason "back". This runs the screen's onResume as if the user
        // had come back to it, which is what reloads its sections.
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, "back"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a prescription line: a drug, a time and a frequency, for five days, in the mornings. */
    static void addPrescription(MyRequestDetailsActivity details) {
        add(details, R.id.pharma_layout);
        AddPrescriptionActivity prescription = AppDriver.nextScreen(AddPrescriptionActivity.class);
        pick(prescription, R.id.drug_name);
        pick(prescription, R.id.prescription_time);
        pick(prescription, R.id.prescription_freq);
        type(prescription, R.id.duration, "5");
        ((CheckBox) prescription.findViewById(R.id.mor_checkbox)).setChecked(true);
        save(prescription);
    }

    /** Fills what a homeo line needs besides its drug and time of day: time, frequency, potency and days. */
    static void fillHomeo(AddHomeoActivity homeo) {
        // Each of these picks takes the first entry its list offers.
        pick(homeo, R.id.prescription_time);
        pick(homeo, R.id.prescription_freq);
        pick(homeo, R.id.potency_group);
        pick(homeo, R.id.potency_values);
        pick(homeo, R.id.potency_mod);
        type(homeo, R.id.potency_grain, "2");
        type(homeo, R.id.duration, "7");
    }

    @Test
    public void eachAddActionOfABookingIsKeptAndSent() {
        MyRequestsListActivity list = bookings();
        // BK-9002 is the booking that the today filter shows.
        MyRequestDetailsActivity details = details(list, "BK-9002");
        addPrescription(details);
        add(details, R.id.lab_layout);
        AddLabReportActivity lab = AppDriver.nextScreen(AddLabReportActivity.class);
        // Saving with no test type is rejected with a dialog, which press dismisses before the
        // field is filled.
        lab.findViewById(R.id.addNoteBtn).performClick();
        FormJobsTest.dialogSaying("Please select test type.");
        AppDriver.press(AppDriver.dialog());
        type(lab, R.id.test_type, "Full blood count");
        save(lab);
        add(details, R.id.treatment_layout);
        AddTreatmentReportActivity treatment = AppDriver.nextScreen(AddTreatmentReportActivity.class);
        type(treatment, R.id.test_type, "Physiotherapy");
        type(treatment, R.id.et_duration, "6 weeks");
        type(treatment, R.id.et_interval, "Weekly");
        save(treatment);
        add(details, R.id.homeo_layout);
        AddHomeoActivity homeo = AppDriver.nextScreen(AddHomeoActivity.class);
        pick(homeo, R.id.drug_name);
        ((CheckBox) homeo.findViewById(R.id.nig_checkbox)).setChecked(true);
        homeo.findViewById(R.id.addNoteBtn).performClick();
        FormJobsTest.dialogSaying("This field is required.");
        AppDriver.press(AppDriver.dialog());
        fillHomeo(homeo);
        save(homeo);
        details.findViewById(R.id.add_note).performClick();
        AddNoteActivity note = AppDriver.nextScreen(AddNoteActivity.class);
        type(note, R.id.note_title_edtTxt, "Follow-up");
        type(note, R.id.note_desc_edtTxt, "Review in two weeks");
        save(note);
        // Resuming the details reloads every section, so the saved lines and the note appear in
        // its text.
        backTo(details);
        String shown = AppDriver.texts(details);
        assertTrue(shown, shown.contains("Amoxicillin 250mg") && shown.contains("Full blood count")
                && shown.contains("Physiotherapy") && shown.contains("Follow-up"));
        // Closing the details and resuming the list comes before the wait, which polls the server
        // until requests of all four types exist for type_pk 9002.
        details.finish();
        backTo(list);
        AppDriver.waitUntil("the requests on the server", () -> {
            StringBuilder kept = new StringBuilder();
            for (JsonObject q : server.getStore().find("requests", q -> "9002".equals(q.get("type_pk").getAsString()))) {
                kept.append(q.get("request_type").getAsString()).append(' ');
            }
            return kept.toString().contains("PHARMACY") && kept.toString().contains("LABORATORY")
                    && kept.toString().contains("TREATMENT") && kept.toString().contains("HOMEO");
        });
        // Only request_details rows that have an item are gathered; their JSON text must contain
        // the three items added above.
        String items = server.getStore().find("request_details", d -> d.has("item")).toString();
        assertTrue(items, items.contains("Amoxicillin 250mg") && items.contains("Full blood count") && items.contains("Physiotherapy"));
        // The note is stored as exactly one comments row titled Follow-up.
        assertTrue(server.getStore().find("comments", c -> "Follow-up".equals(c.get("note_title").getAsString())).size() == 1);
    }

    @Test
    public void linesOpenedAndSavedUnchangedKeepTheirPickedTimes() {
        MyRequestDetailsActivity details = details(bookings(), "BK-9002");
        addPrescription(details);
        backTo(details);
        // The first table_layout in the pharmacy section is the line just added, and its tag holds
        // the request_det_id used in the query below.
        View line = details.findViewById(R.id.pharma_layout).findViewById(R.id.table_layout);
        line.performClick();
        // Tapping the line opens a choice dialog, and entry 0 opens the line in
        // AddPrescriptionActivity for editing.
        AppDriver.tapRow(((androidx.appcompat.app.AlertDialog) AppDriver.dialog()).getListView(), 0);
        save(AppDriver.nextScreen(AddPrescriptionActivity.class));
        android.database.Cursor row = com.ZI.BPN.database.DatabaseAccess.getInstance(details).openReadableDatabase()
                .rawQuery("SELECT time, frequency FROM RequestDetails WHERE request_det_id = ?", new String[]{line.getTag().toString()});
        assertTrue(row.moveToFirst());
        // Time and frequency must both still be set in RequestDetails after a save with no new
        // picks.
        assertTrue(row.getString(0) + " " + row.getString(1), row.getString(0) != null && row.getString(1) != null);
        add(details, R.id.homeo_layout);
        AddHomeoActivity homeo = AppDriver.nextScreen(AddHomeoActivity.class);
        pick(homeo, R.id.drug_name);
        fillHomeo(homeo);
        // The picked time is remembered so that the edited homeo line can be found and checked by
        // it.
        String time = ((TextView) homeo.findViewById(R.id.prescription_time)).getText().toString();
        ((CheckBox) homeo.findViewById(R.id.nig_checkbox)).setChecked(true);
        save(homeo);
        backTo(details);
        // the line is opened for editing and saved again without re-picking anything
        WorkerJobsTest.find(details.findViewById(R.id.homeo_layout), android.widget.TableLayout.class, t -> t.getTag() != null && AppDriver.texts(t).contains(time)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tapRow(((androidx.appcompat.app.AlertDialog) AppDriver.dialog()).getListView(), 0);
        save(AppDriver.nextScreen(AddHomeoActivity.class));
        backTo(details);
        String shown = AppDriver.texts(details.findViewById(R.id.homeo_layout));
        // After the unchanged save, the homeo section must still show the time first picked.
        assertTrue(shown, shown.contains(time));
    }

    @Test
    public void caseSheetKeepsThePatientsMasterData() {
        MyRequestDetailsActivity details = details(bookings(), "BK-9002");
        details.findViewById(R.id.btn_case_history).performClick();
        AppointmentsMDMActivity sheet = AppDriver.nextScreen(AppointmentsMDMActivity.class);
        // The case sheet builds its grid of forms only after loading, so the wait is for the
        // gridview to exist.
        AppDriver.waitUntil("the patient's forms", () -> sheet.findViewById(R.id.gridview) != null);
        FormJobsTest.tapCell(sheet.findViewById(R.id.gridview), "Patient details");
        View form = sheet.findViewById(R.id.realtabcontent);
        RegistrationJobsTest.field(form, "FIRST_NAME").setText("Tom");
        RegistrationJobsTest.field(form, "LAST_NAME").setText("Resident");
        RegistrationJobsTest.field(form, "ALLERGIES").setText("Penicillin");
        // The form's Save control is found by its text among its TextViews.
        RegistrationJobsTest.tap(WorkerJobsTest.find(form, TextView.class, t -> "Save".contentEquals(t.getText())));
        // Exactly one dynamic_data row with TYPE_PK "102" must hold the new allergy.
        AppDriver.waitUntil("the master data on the server", () -> server.getStore()
                .find("dynamic_data", d -> "102".equals(d.get("TYPE_PK").getAsString()) && d.toString().contains("Penicillin")).size() == 1);
    }

    @Test
    public void bookingDetailsStartThePatientsHistoryAndTheCall() {
        MyRequestDetailsActivity details = details(bookings(), "BK-9002");
        // The past-history button opens UserBookingHistory, which lists the patient's bookings
        // once they load.
        details.findViewById(R.id.btn_past_history).performClick();
        UserBookingHistory history = AppDriver.nextScreen(UserBookingHistory.class);
        AppDriver.waitUntil("the patient's bookings", () -> AppDriver.texts(history).contains("BK-9002"));
        details.findViewById(R.id.videoCall).performClick();
        // The details screen starts the conference activity directly, and its intent must carry
        // booking 9002's room and token.
        CitizenJobsTest.assertConference(server, AppDriver.nextScreen(org.jitsi.meet.sdk.JitsiMeetActivity.class).getIntent(), 9002);
    }
}
