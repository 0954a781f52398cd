/*
 * Robolectric tests that drive the app's screens through shared test helpers and then check what
 * the backend's store (the inherited `server`) or the app's local database kept. They cover
 * booking payments (by card, through a gateway page, and a failed payment), a report made with no
 * geocoder, a web-service field lookup, bin days, worker stock, bills and task forms with their
 * sync, a patient's allergy history, and table and timesheet fields. Most tests follow the same
 * pattern: open a tab or screen, wait with `AppDriver.waitUntil` for asynchronous loads, act, hand
 * a finished screen's result back with `BookingJobsTest.returnResult`, and then poll the store.
 * Static helpers such as `holdSportsHall`, `siteInspection`, `addRow` and `addHours` hold steps
 * that several tests share, and each expects the screen state the previous step leaves behind.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.ZI.BPN.fragments.FacilityCalendarViewActivity;
import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Payment for a booking with a cost (paid and not taken), its transaction details, a form field filled by a web service, bin days. */
@RunWith(RobolectricTestRunner.class)
public class MoreFormJobsTest extends BackendJobs {

    /** Holds the first free slot of the sports hall on the "Book a facility" form; returns the field. */
    static CustomEditText holdSportsHall(MainActivity home) {
        // The form's fields are built after the tab opens, so the test polls until the FACILITY
        // field exists before it looks the field up.
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(home.getWindow().getDecorView(), "FACILITY") != null);
        CustomEditText facility = BookingJobsTest.field(home, "FACILITY");
        facility.performClick();
        // Idling the main looper runs the work the click posted, which lets the facilities dialog
        // appear.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog can be showing before its list is filled, so the test waits until the
        // dialog's text includes the facility.
        AppDriver.waitUntil("the facilities", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Sports hall"));
        // Tapping the dialog's first row opens the facility's calendar screen, which `nextScreen`
        // picks up as the next started activity.
        AppDriver.tapRow(BookingJobsTest.listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 0);
        FacilityCalendarViewActivity calendar = AppDriver.nextScreen(FacilityCalendarViewActivity.class);
        ListView times = calendar.findViewById(R.id.list_view);
        // The slots load behind a ProgressDialog. The wait ends once the latest dialog is some
        // other kind or is no longer showing.
        AppDriver.waitUntil("the slots", () -> !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
        // If the day shown has no slots, the test moves to a day that has some, so that row 0
        // exists for the tap below.
        if (times.getAdapter().getCount() == 0) {
            BookingJobsTest.tapDayWithSlots(calendar);
        }
        AppDriver.tapRow(times, 0);
        // Tapping a slot brings up a dialog. Pressing it asks the server to hold the slot.
        AppDriver.press(AppDriver.dialog());
        AppDriver.waitUntil("the server's answer", () -> AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("The slot is held for you"));
        // Dismisses the hold confirmation so that the calendar can finish with its result.
        AppDriver.press(ShadowDialog.getLatestDialog());
        // Hands the calendar's result to the home screen, which fills the facility field with the
        // held slot.
        BookingJobsTest.returnResult(home, calendar);
        return facility;
    }

    /**
     * A slot with a cost leads from Book to the payment screen. The payment made there must reach
     * the server and show in the transaction details with the card's ids.
     */
    @Test
    public void citizenPaysForTheBookedSlotByCard() {
        MainActivity home = BookingJobsTest.openTab("citizen@example.org", "citizen123", "Book a facility");
        holdSportsHall(home);
        RegistrationJobsTest.tap(RegistrationJobsTest.button(home.getWindow().getDecorView(), "Book"));
        com.ZI.BPN.utils.PaymentActivity pay = AppDriver.nextScreen(com.ZI.BPN.utils.PaymentActivity.class);
        String summary = AppDriver.texts(pay);
        // The summary must name the facility and the total, for example "Total GBP 20.00" for the
        // sports hall.
        assertTrue(summary, summary.contains("Sports hall") && summary.contains("Total GBP 20.00"));
        // Sets the payment id and signature that the checkout reports. The asserts below find the
        // same values in the stored payment and in the details screen.
        com.razorpay.Checkout.setTestPayment("pay_001", "sig_001");
        RegistrationJobsTest.tap(pay.findViewById(R.id.btn_pay));
        shadowOf(Looper.getMainLooper()).idle();
        // After a payment result the payment screen finishes itself, so its result can be handed
        // back to home.
        assertTrue(pay.isFinishing());
        BookingJobsTest.returnResult(home, pay);
        // The app sends the payment in the background. The store is polled until a payment with
        // method CARD appears.
        AppDriver.waitUntil("the payment kept", () -> !server.getStore().find("payments", t -> "CARD".equals(t.get("PAYMENT_METHOD").getAsString())).isEmpty());
        com.google.gson.JsonObject paid = server.getStore().first("payments", t -> "CARD".equals(t.get("PAYMENT_METHOD").getAsString()));
        assertEquals("pay_001", paid.get("TRANSACTION_ID").getAsString());
        assertEquals("20.00", paid.get("AMOUNT").getAsString());
        // Nothing in the app opens the transaction's details; its host starts them by explicit intent
        android.content.Intent details = new android.content.Intent(home, com.ZI.BPN.myreports.PaymentTransDetails.class)
                .putExtra("REPORT_ID", paid.get("REPORT_ID").getAsString()).putExtra("TAB", pay.getIntent().getSerializableExtra("TAB"));
        // The details screen gets the stored payment's REPORT_ID and the TAB extra the payment
        // screen was started with.
        android.app.Activity trans = AppDriver.launch(com.ZI.BPN.myreports.PaymentTransDetails.class, details);
        // The audit rows are added to audit_layout once loaded, so a child count above zero marks
        // the end of the load.
        AppDriver.waitUntil("the audit rows", () -> ((android.view.ViewGroup) trans.findViewById(R.id.audit_layout)).getChildCount() > 0);
        String shown = AppDriver.texts(trans);
        // "(?s)" lets ".*" span the line breaks. The pattern checks the " | " separated row in
        // order: the result SUCCESS, a timestamp, UNCONFIRMED, the transaction id pay_001, CARD
        // and the description, then the order and signature lines, the amount 20.00, VAT 0.00 and
        // two date-time stamps.
        assertTrue(shown, shown.matches("(?s).*CLIENT_RESULT SUCCESS \\| [0-9: -]+ \\| UNCONFIRMED \\| pay_001 \\| CARD \\| Card checkout\nOrder "
                + "order_\\d+\nSignature sig_001 \\| 20.00 \\| VAT \\| 0.00 \\| [0-9-]+ [0-9:]+ \\| [0-9-]+ [0-9:]+ \\|.*"));
    }

    /** The page the app's web view shows, opened as the web view's browser engine opens it. */
    static java.net.HttpURLConnection open(String url) throws java.io.IOException {
        // The connection does not follow redirects. A caller can therefore read a redirect's
        // Location header itself, as the gateway test does with the Pay link.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        return c;
    }

    /** The device's geocoder without network: every address lookup fails. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class OfflineGeocoder {
        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocation(double latitude, double longitude, int max) throws java.io.IOException {
            throw new java.io.IOException("Service not Available");
        }
    }

    /**
     * With reverse geocoding failing, the report form must still show its LOCATION field, and the
     * submitted report must carry the device's latitude.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = OfflineGeocoder.class)
    public void reportMadeWithoutNetworkKeepsTheLocationField() {
        // Sets the device position whose coordinates the report should carry. For example, 52.4862
        // comes back as the report's incident_latitude.
        FormJobsTest.standAt(52.4862, -1.8904);
        MainActivity home = AppDriver.home("citizen@example.org", "citizen123");
        android.view.View form = FormJobsTest.reportForm(home, "Pothole");
        assertTrue(RegistrationJobsTest.field(form, "LOCATION") != null);
        RegistrationJobsTest.field(form, "DESCRIPTION").setText("Hole by the bus stop");
        RegistrationJobsTest.choose(RegistrationJobsTest.field(form, "SIZE"), "Larger than a tyre");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Submit"));
        // Waits for the confirmation dialog. Its text holds a reference that starts with "SR-".
        FormJobsTest.dialogSaying("SR-");
        assertEquals("52.4862", server.getStore().byField("reports", "summary", "Hole by the bus stop").get("incident_latitude").getAsString());
    }

    /**
     * On the "Book and pay online" tab, Book opens a web page served by the backend. The payment
     * is stored only after the page's Pay link leads to the result address and the web view client
     * catches that address.
     */
    @Test
    public void citizenPaysForTheBookingOnTheGatewaysPage() throws Exception {
        MainActivity home = BookingJobsTest.openTab("citizen@example.org", "citizen123", "Book and pay online");
        // The permission is granted up front, so no permission request is left to answer during
        // the flow.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        holdSportsHall(home);
        RegistrationJobsTest.tap(RegistrationJobsTest.button(home.getWindow().getDecorView(), "Book"));
        com.ZI.BPN.fragments.ZIWebViewActivity web = AppDriver.nextScreen(com.ZI.BPN.fragments.ZIWebViewActivity.class);
        android.webkit.WebView view = web.findViewById(R.id.webview);
        String pageUrl = shadowOf(view).getLastLoadedUrl();
        // The web view must have loaded a page under the server's "pay/" path.
        assertTrue(pageUrl, pageUrl.startsWith(server.getUrl() + "pay/"));
        // No WEB_PAGE payment exists yet. Opening the page alone must not record a payment.
        assertTrue(server.getStore().find("payments", t -> "WEB_PAGE".equals(t.get("PAYMENT_METHOD").getAsString())).isEmpty());
        // the user taps the page's Pay link; the page leads on to its result address
        java.net.HttpURLConnection page = open(pageUrl);
        // The test fetches the page itself with `open` instead of reading it from the web view.
        String html = new String(page.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // The group captures the href of the link whose text is "Pay GBP 20.00". The href may be
        // relative.
        java.util.regex.Matcher pay = java.util.regex.Pattern.compile("href=\"([^\"]+)\">Pay GBP 20.00").matcher(html);
        assertTrue(html, pay.find());
        // The href is resolved against the page URL. Because `open` does not follow redirects, the
        // Location header of the response is the result address.
        String result = open(new java.net.URL(new java.net.URL(pageUrl), pay.group(1)).toString()).getHeaderField("Location");
        // Passes the result address to the web view's client as if the page navigated there. The
        // client then finishes the web screen.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, result);
        assertTrue(web.isFinishing());
        BookingJobsTest.returnResult(home, web);
        assertTrue(FormJobsTest.dialogSaying("Your payment for SR-") != null);
        com.google.gson.JsonObject paid = server.getStore().first("payments", t -> "WEB_PAGE".equals(t.get("PAYMENT_METHOD").getAsString()));
        assertEquals("20.00", paid.get("AMOUNT").getAsString());
    }

    /**
     * Look up asks a web service for the street light's column number. The answer arrives
     * asynchronously, so the test waits until the COLUMN_NO field has any text.
     */
    @Test
    public void streetLookupFillsTheColumnNumberFromTheWebService() {
        FormJobsTest.standAt(52.4862, -1.8904);
        MainActivity home = AppDriver.home("citizen@example.org", "citizen123");
        android.view.View form = FormJobsTest.reportForm(home, "Street light");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Look up"));
        CustomEditText column = RegistrationJobsTest.field(form, "COLUMN_NO");
        AppDriver.waitUntil("the web service's answer", () -> column.getText().length() > 0);
        assertEquals("7001", column.getText().toString());
    }

    /**
     * Unlike the card test, no test payment is set before Pay is tapped. The payment screen then
     * finishes with RESULT_CANCELED and P_PAYMENT_RESULT "FAILURE", and the number of stored
     * payments must not change.
     */
    @Test
    public void paymentTheProviderDoesNotTakeLeavesNoPaymentKept() {
        MainActivity home = BookingJobsTest.openTab("citizen@example.org", "citizen123", "Book a facility");
        holdSportsHall(home);
        // Payments are counted before Book, so the final check compares counts and does not depend
        // on payments already in the store.
        int kept = server.getStore().find("payments", t -> true).size();
        RegistrationJobsTest.tap(RegistrationJobsTest.button(home.getWindow().getDecorView(), "Book"));
        com.ZI.BPN.utils.PaymentActivity pay = AppDriver.nextScreen(com.ZI.BPN.utils.PaymentActivity.class);
        RegistrationJobsTest.tap(pay.findViewById(R.id.btn_pay));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertEquals("FAILURE", shadowOf(pay).getResultIntent().getStringExtra("P_PAYMENT_RESULT"));
        BookingJobsTest.returnResult(home, pay);
        assertEquals(kept, server.getStore().find("payments", t -> true).size());
    }

    /** The bin-day form also holds an item with no type, which stands as an empty row. */
    @Test
    public void citizenFindsTheBinDaysOfTheirPostcode() {
        MainActivity home = BookingJobsTest.openTab("citizen@example.org", "citizen123", "Bin day");
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(home.getWindow().getDecorView(), "POSTCODE") != null);
        // Fills in the postcode. Tapping Find then asks for the collection days of the addresses
        // at that postcode.
        BookingJobsTest.field(home, "POSTCODE").setText("NT1 1AA");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(home.getWindow().getDecorView(), "Find"));
        // Waits for the first line that names the address, then requires both the general waste
        // line and the recycling line.
        AppDriver.waitUntil("the bin days", () -> AppDriver.texts(home).contains("collection for 1 High Street"));
        String shown = AppDriver.texts(home);
        assertTrue(shown, shown.contains("General waste collection for 1 High Street, Northtown, NT1 1AA")
                && shown.contains("Recycling collection for 1 High Street, Northtown, NT1 1AA"));
    }

    /**
     * Worker stock is added by choosing the category, then the sub-category, then the product, in
     * that order. The stored item's DATA must name the product and the quantity.
     */
    @Test
    public void workerAddsStockPickedByCategoryAndSubCategory() {
        com.ZI.BPN.mobileWorker.MWHomeFragmentActivity work = WorkerJobsTest.myWork();
        WorkerJobsTest.menu("Products");
        WorkerJobsTest.toolbarItem(work.findViewById(R.id.app_bar), "Add stock");
        com.ZI.BPN.mobileWorker.AddStockFragmentActivity stock = AppDriver.nextScreen(com.ZI.BPN.mobileWorker.AddStockFragmentActivity.class);
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(stock.getWindow().getDecorView(), "PROD_CATEGORY") != null);
        RegistrationJobsTest.choose(BookingJobsTest.field(stock, "PROD_CATEGORY"), "Medicines");
        RegistrationJobsTest.choose(BookingJobsTest.field(stock, "PROD_SUB_CATEGORY"), "Syrups");
        RegistrationJobsTest.choose(BookingJobsTest.field(stock, "PROD_PRODUCT"), "Cough syrup 100ml");
        BookingJobsTest.field(stock, "QUANTITY").setText("12");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(stock.getWindow().getDecorView(), "Add"));
        AppDriver.waitUntil("the stock kept", () -> !server.getStore().find("stock", t -> true).isEmpty());
        // DATA is taken as its JSON text, so the check only looks for the product name and "12"
        // anywhere inside it.
        String kept = server.getStore().first("stock", t -> true).get("DATA").toString();
        assertTrue(kept, kept.contains("Cough syrup 100ml") && kept.contains("12"));
    }

    /** Get next work narrowed to a form: the category picker lists the categories of the form chosen, also once another is chosen. */
    @Test
    public void workerPicksACategoryOfTheFormChosenForTheNextWork() {
        com.ZI.BPN.mobileWorker.MWHomeFragmentActivity work = WorkerJobsTest.myWork();
        WorkerJobsTest.toolbarItem(work.findViewById(R.id.app_bar), "Get next work");
        android.view.View form = work.findViewById(R.id.content_view);
        RegistrationJobsTest.choose(RegistrationJobsTest.field(form, "FORM"), "Report a problem");
        RegistrationJobsTest.choose(RegistrationJobsTest.field(form, "CATEGORY"), "Street light");
        // Confirms that the chosen category was written into the CATEGORY field.
        assertEquals("Street light", RegistrationJobsTest.field(form, "CATEGORY").getText().toString());
        RegistrationJobsTest.choose(RegistrationJobsTest.field(form, "FORM"), "Mobile worker");
        RegistrationJobsTest.choose(RegistrationJobsTest.field(form, "CATEGORY"), "Site inspection");
    }

    /**
     * Add with no amount must be refused with the required-questions dialog naming Amount. Once an
     * amount is given, exactly one bill is stored.
     */
    @Test
    public void workerAddsABillOnlyWithItsAmount() {
        com.ZI.BPN.mobileWorker.TaskDetailsFragmentActivity details = WorkerJobsTest.firstTask();
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Add bill");
        com.ZI.BPN.mobileWorker.AddBillingFormActivity bill = AppDriver.nextScreen(com.ZI.BPN.mobileWorker.AddBillingFormActivity.class);
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(bill.getWindow().getDecorView(), "AMOUNT") != null);
        RegistrationJobsTest.choose(BookingJobsTest.field(bill, "EXPENSE_TYPE"), "Labour");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(bill.getWindow().getDecorView(), "Add"));
        // The dialog text must include "Amount", the required field left empty.
        assertTrue(FormJobsTest.dialogSaying("Please answer these required questions").contains("Amount"));
        AppDriver.press(ShadowDialog.getLatestDialog());
        BookingJobsTest.field(bill, "AMOUNT").setText("42.50");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(bill.getWindow().getDecorView(), "Add"));
        AppDriver.waitUntil("the bill kept", () -> !server.getStore().find("bills", b -> true).isEmpty());
        // Exactly one bill after the retry shows that the refused first Add stored nothing.
        assertEquals(1, server.getStore().find("bills", b -> true).size());
        assertEquals("42.50", server.getStore().first("bills", b -> true).get("amount").getAsString());
    }

    /** From a task's Forms, the Site inspection form, answered Safe: Yes and Findings. */
    static android.app.Activity siteInspection(com.ZI.BPN.mobileWorker.TaskDetailsFragmentActivity details, String findings) {
        // The Forms toolbar item opens a picker. A form and a category are picked there, and
        // done_btn opens the form to fill.
        WorkerJobsTest.toolbarItem(details.findViewById(R.id.app_bar), "Forms");
        com.ZI.BPN.mobileWorker.CreateTaskFormFragmentActivity picker = AppDriver.nextScreen(com.ZI.BPN.mobileWorker.CreateTaskFormFragmentActivity.class);
        BookingJobsTest.pick(picker, R.id.et_form, "Mobile worker");
        BookingJobsTest.pick(picker, R.id.et_category, "Site inspection");
        RegistrationJobsTest.tap(picker.findViewById(R.id.done_btn));
        android.app.Activity form = AppDriver.nextScreen(com.ZI.BPN.mobileWorker.TaskCreateActivity.class);
        // The form's questions load asynchronously. FINDINGS appearing means the form is ready.
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(form.getWindow().getDecorView(), "FINDINGS") != null);
        RegistrationJobsTest.choose(BookingJobsTest.field(form, "SAFE"), "Yes");
        BookingJobsTest.field(form, "FINDINGS").setText(findings);
        // The form is returned unsaved, so callers can add more answers (such as a photo) before
        // they tap Save.
        return form;
    }

    /**
     * A saved task form waits in the local TaskForm table until a sync sends it. After the sync,
     * the task's form row opens the form the server returned.
     */
    @Test
    public void workerFillsATaskFormSentAtTheNextSync() {
        com.ZI.BPN.mobileWorker.TaskDetailsFragmentActivity details = WorkerJobsTest.firstTask();
        // Reads the task id the details screen was opened with, or 0 if the extra is missing. The
        // local query filters on this id.
        int taskId = details.getIntent().getIntExtra("task_id", 0);
        android.app.Activity form = siteInspection(details, "Barrier in place");
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form.getWindow().getDecorView(), "Save"));
        // Save writes locally. The query finds the form only if its row for this task has
        // sync_status 1.
        android.database.Cursor kept = com.ZI.BPN.database.DatabaseAccess.getInstance(form).openReadableDatabase()
                .rawQuery("SELECT json FROM TaskForm WHERE task_id = ? AND sync_status = 1", new String[]{String.valueOf(taskId)});
        assertTrue(kept.moveToFirst());
        assertTrue(kept.getString(0), kept.getString(0).contains("Barrier in place"));
        // Sends the auto-sync action straight to AlarmReceiver, so the sync starts at once instead
        // of at an alarm.
        form.sendBroadcast(new android.content.Intent(form, com.ZI.BPN.utils.AlarmReceiver.class).setAction("action_mw_auto_sync"));
        AppDriver.waitUntil("the form on the server", () -> !server.getStore().find("task_forms",
                f -> f.toString().contains("Barrier in place")).isEmpty());
        // getBoolean defaults to true, so a missing preference counts as a sync still required.
        // The wait ends only once the flag has been written as false.
        AppDriver.waitUntil("the sync", () -> !android.preference.PreferenceManager.getDefaultSharedPreferences(form).getBoolean("pref_is_sync_required", true));
        // the task opens again with the form the server sent back, and the form's row opens it
        android.app.Activity again = AppDriver.launch(com.ZI.BPN.mobileWorker.TaskDetailsFragmentActivity.class, details.getIntent());
        RegistrationJobsTest.tap(WorkerJobsTest.find(again.getWindow().getDecorView(), android.widget.TextView.class,
                t -> "Site inspection".contentEquals(t.getText())));
        android.app.Activity reopened = AppDriver.nextScreen(com.ZI.BPN.mobileWorker.TaskCreateActivity.class);
        AppDriver.waitUntil("the task form", () -> RegistrationJobsTest.field(reopened.getWindow().getDecorView(), "FINDINGS") != null);
    }

    /**
     * A photo answer is uploaded as a file during the sync, and the form's Photo answer names the
     * id of the file the server stored.
     */
    @Test
    public void workerSendsTheTaskFormsPhotoAtTheNextSync() throws Exception {
        // `takePhoto` is called once with no activity before the form exists, and again with the
        // form after the camera option is chosen.
        AppDriver.takePhoto(null);
        android.app.Activity form = siteInspection(WorkerJobsTest.firstTask(), "Cracked kerb");
        RegistrationJobsTest.tap(BookingJobsTest.field(form, "PHOTO"));
        // Tapping the PHOTO field opens a dialog, and alertTakePhoto is its camera option.
        RegistrationJobsTest.tap(AppDriver.dialog().findViewById(R.id.alertTakePhoto));
        AppDriver.takePhoto(form);
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form.getWindow().getDecorView(), "Save"));
        form.sendBroadcast(new android.content.Intent(form, com.ZI.BPN.utils.AlarmReceiver.class).setAction("action_mw_auto_sync"));
        AppDriver.waitUntil("the form on the server", () -> !server.getStore().find("task_forms",
                f -> f.toString().contains("Cracked kerb")).isEmpty());
        // the photo goes up first, and the form's Photo answer names the file the server kept
        com.google.gson.JsonObject photo = server.getStore().first("files", f -> "REPORT_EVI".equals(f.get("type").getAsString()));
        com.google.gson.JsonObject sent = server.getStore().first("task_forms", f -> f.toString().contains("Cracked kerb"));
        // The Photo answer is read as the third entry (index 2) of REPORT_DATA.
        com.google.gson.JsonObject answer = sent.getAsJsonObject("p_report_data").getAsJsonArray("REPORT_DATA").get(2).getAsJsonObject();
        // Joins the question and answer values with a space. For example, a stored file_id "17"
        // must give "Photo 17".
        assertEquals("Photo " + photo.get("file_id").getAsString(), answer.getAsJsonObject("QUESTION").get("VALUE").getAsString()
                + " " + answer.getAsJsonObject("ANSWER").get("VALUE").getAsString());
    }

    /**
     * From the first booking's case history, the Patient details form's Allergies label must open
     * the allergy history through the drawable on its right.
     */
    @Test
    public void doctorOpensTheHistoryOfAPatientsAllergies() {
        com.ZI.BPN.mobileWorker.MyRequestsListActivity bookings = ClinicJobsTest.bookings();
        RegistrationJobsTest.tap(ClinicJobsTest.row(bookings.findViewById(R.id.myAppointmentsRecyclerView), 0).findViewById(R.id.parent));
        android.app.Activity details = AppDriver.nextScreen(com.ZI.BPN.mobileWorker.MyRequestDetailsActivity.class);
        RegistrationJobsTest.tap(details.findViewById(R.id.btn_case_history));
        android.app.Activity caseSheet = AppDriver.nextScreen(com.ZI.BPN.mobileWorker.AppointmentsMDMActivity.class);
        // The grid exists before its adapter is set, so the test waits for both before it taps a
        // cell.
        AppDriver.waitUntil("the patient forms", () -> caseSheet.findViewById(R.id.gridview) != null
                && ((android.widget.GridView) caseSheet.findViewById(R.id.gridview)).getAdapter() != null);
        FormJobsTest.tapCell(caseSheet.findViewById(R.id.gridview), "Patient details");
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(caseSheet.getWindow().getDecorView(), "ALLERGIES") != null);
        // Index 2 of getCompoundDrawables is the right-hand drawable. The label is chosen because
        // it has one.
        android.widget.TextView label = WorkerJobsTest.find(caseSheet.getWindow().getDecorView(), android.widget.TextView.class,
                t -> "Allergies".contentEquals(t.getText()) && t.getCompoundDrawables()[2] != null);
        label.measure(0, 0);
        // Measuring and laying the label out at 480 px wide gives it a size, so x = 470 lands on
        // its right edge, where the drawable sits.
        label.layout(0, 0, 480, label.getMeasuredHeight());
        long t = android.os.SystemClock.uptimeMillis();
        // A single ACTION_DOWN at the drawable is enough to open the history screen.
        label.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 470, label.getHeight() / 2f, 0));
        com.ZI.BPN.mobileWorker.ItemHistoryActivity history = AppDriver.nextScreen(com.ZI.BPN.mobileWorker.ItemHistoryActivity.class);
        String shown = AppDriver.texts(history);
        assertTrue(shown, shown.contains("Penicillin") && shown.contains("Asha Rao"));
    }

    /** From the table screen of the Materials field, adds a row of the material and quantity. */
    static void addRow(MainActivity home, String material, String quantity) {
        // Expects the table screen to be the next started activity: on the first call after the
        // Materials field is tapped, and on later calls after the previous row's Save.
        com.ZI.BPN.TabularActivity table = AppDriver.nextScreen(com.ZI.BPN.TabularActivity.class);
        RegistrationJobsTest.tap(table.findViewById(R.id.add_expense_clickable));
        // add_expense_clickable finishes the table screen. Handing its result to home shows the
        // row's MATERIAL and MATERIAL_QTY fields.
        BookingJobsTest.returnResult(home, table);
        BookingJobsTest.field(home, "MATERIAL").setText(material);
        BookingJobsTest.field(home, "MATERIAL_QTY").setText(quantity);
        RegistrationJobsTest.tap(RegistrationJobsTest.button(home.getWindow().getDecorView(), "Save"));
    }

    /**
     * Two rows added through the table screen must leave the field reading " 2 item(s) selected."
     * and must reach the server as one answer holding both rows.
     */
    @Test
    public void workerSendsTwoRowsOfATable() {
        MainActivity home = BookingJobsTest.openTab("worker@example.org", "worker123", "Materials used");
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(home.getWindow().getDecorView(), "MATERIALS") != null);
        RegistrationJobsTest.tap(BookingJobsTest.field(home, "MATERIALS"));
        addRow(home, "Gravel", "3");
        addRow(home, "Sand", "2");
        // After the second row's Save, the table screen opens again, and done_text_clickable
        // closes it with the rows.
        com.ZI.BPN.TabularActivity table = AppDriver.nextScreen(com.ZI.BPN.TabularActivity.class);
        RegistrationJobsTest.tap(table.findViewById(R.id.done_text_clickable));
        BookingJobsTest.returnResult(home, table);
        // The expected text starts with a space, so the comparison is exact.
        assertEquals(" 2 item(s) selected.", BookingJobsTest.field(home, "MATERIALS").getText().toString());
        RegistrationJobsTest.tap(RegistrationJobsTest.button(home.getWindow().getDecorView(), "Submit"));
        // Polls for the answer stored under this item id.
        AppDriver.waitUntil("the rows on the server", () -> !server.getStore().find("answers",
                a -> "50211".equals(a.get("item_id").getAsString())).isEmpty());
        // the app's own answer to the submit is shown before the next test starts
        AppDriver.dialog();
        String rows = server.getStore().first("answers", a -> "50211".equals(a.get("item_id").getAsString())).get("answer").getAsString();
        assertTrue(rows, rows.contains("Gravel") && rows.contains("Sand") && rows.contains("3"));
    }

    @Test
    public void theTableScreenOpenedWithoutItsRowsCloses() {
        // The table screen is created with no intent extras, and must finish itself during
        // onCreate.
        com.ZI.BPN.TabularActivity table = org.robolectric.Robolectric.buildActivity(com.ZI.BPN.TabularActivity.class).create().get();
        assertTrue(table.isFinishing());
    }

    /** From the timesheet screen of the Timesheet field, adds the hours of the day shown, with a comment. */
    static void addHours(MainActivity home, String hours, String comment) {
        // Works the same way as `addRow`: the timesheet screen must be the next started activity,
        // add_timesheet_clickable hands over to the HOURS and COMMENTS fields on home, and Save
        // returns to the timesheet screen.
        com.ZI.BPN.TimeSheetActivity sheet = AppDriver.nextScreen(com.ZI.BPN.TimeSheetActivity.class);
        RegistrationJobsTest.tap(sheet.findViewById(R.id.add_timesheet_clickable));
        BookingJobsTest.returnResult(home, sheet);
        BookingJobsTest.field(home, "HOURS").setText(hours);
        BookingJobsTest.field(home, "COMMENTS").setText(comment);
        RegistrationJobsTest.tap(RegistrationJobsTest.button(home.getWindow().getDecorView(), "Save"));
    }

    /**
     * Two entries of 7.5 and 4 hours must show as " 2 item(s) selected." and reach the server as
     * one answer holding both entries.
     */
    @Test
    public void workerSendsTwoTimesheetEntries() {
        MainActivity home = BookingJobsTest.openTab("worker@example.org", "worker123", "Timesheet");
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(home.getWindow().getDecorView(), "TIMESHEET") != null);
        RegistrationJobsTest.tap(BookingJobsTest.field(home, "TIMESHEET"));
        addHours(home, "7.5", "Site A");
        addHours(home, "4", "Site B");
        com.ZI.BPN.TimeSheetActivity sheet = AppDriver.nextScreen(com.ZI.BPN.TimeSheetActivity.class);
        RegistrationJobsTest.tap(sheet.findViewById(R.id.done_text_clickable));
        BookingJobsTest.returnResult(home, sheet);
        assertEquals(" 2 item(s) selected.", BookingJobsTest.field(home, "TIMESHEET").getText().toString());
        RegistrationJobsTest.tap(RegistrationJobsTest.button(home.getWindow().getDecorView(), "Submit"));
        // Polls for the answer stored under this item id.
        AppDriver.waitUntil("the entries on the server", () -> !server.getStore().find("answers",
                a -> "50311".equals(a.get("item_id").getAsString())).isEmpty());
        // the app's own answer to the submit is shown before the next test starts
        AppDriver.dialog();
        String entries = server.getStore().first("answers", a -> "50311".equals(a.get("item_id").getAsString())).get("answer").getAsString();
        assertTrue(entries, entries.contains("7.5") && entries.contains("Site A") && entries.contains("Site B"));
    }
}
