/*
 * Robolectric tests that drive the app's screens to book a facility slot, pick products and assets
 * by category, fill a product cart and send products found by name or scanned code. They check
 * both the texts on screen and the records kept in the store of the server inherited from
 * BackendJobs. Each test logs in, taps a form field that starts a picker screen, gets that screen
 * from AppDriver.nextScreen and drives it. Robolectric does not deliver activity results by
 * itself, so returnResult hands the finished picker's result back to the home screen. The main
 * looper is idled after taps that post work, so dialogs and adapters are filled before they are
 * read.
 */
package com.ZI.BPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.ZI.BPN.fragments.FacilityCalendarViewActivity;
import com.zi.KanhaMedicalCentre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static org.robolectric.Shadows.shadowOf;

/** Facility slot booking, ... */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest extends BackendJobs {

    /** Logs in from the launcher and opens the Home tab with the given name. */
    static MainActivity openTab(String email, String password, String tabName) {
        // Login and tab switch go through AppDriver, so the returned home screen already shows the
        // named tab.
        MainActivity home = AppDriver.home(email, password);
        AppDriver.tapTab(home, tabName);
        return home;
    }

    /** The form field for the item code, anywhere on the screen. */
    static CustomEditText field(Activity screen, String code) {
        // Searching the decor view finds the field in any fragment of the window. A missing field
        // fails at once, with all the screen's texts in the message, instead of a null dereference
        // later in the test.
        CustomEditText f = RegistrationJobsTest.field(screen.getWindow().getDecorView(), code);
        if (f == null) {
            throw new AssertionError("no field " + code + " in " + AppDriver.texts(screen));
        }
        return f;
    }

    @Test
    public void citizenHoldsAFacilitySlot() {
        MainActivity home = openTab("citizen@example.org", "citizen123", "Book a facility");
        // The form loads after the tab opens, so the test waits for the field before field() would
        // throw.
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(home.getWindow().getDecorView(), "FACILITY") != null);
        CustomEditText facility = field(home, "FACILITY");
        facility.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog can be showing before its rows are loaded, so the wait also requires the
        // facility name in its texts.
        AppDriver.waitUntil("the facilities", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Sports hall"));
        // listIn returns the first ListView found depth-first in the dialog's view tree.
        ListView facilities = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Row 0 is taken as the Sports hall; the checks at the end expect that name.
        AppDriver.tapRow(facilities, 0);
        FacilityCalendarViewActivity calendar = AppDriver.nextScreen(FacilityCalendarViewActivity.class);
        ListView times = calendar.findViewById(R.id.list_view);
        // The slots are fetched behind a progress dialog. Reading the list is only meaningful once
        // no progress dialog is showing.
        AppDriver.waitUntil("the slots", () -> !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
        // The day the calendar opens on may have no free times, so another day is tapped until one
        // lists some.
        if (times.getAdapter().getCount() == 0) {
            tapDayWithSlots(calendar);
        }
        // The time is read before the tap, because the form field later reads "Sports hall @
        // <time>".
        String time = String.valueOf(times.getAdapter().getItem(0));
        AppDriver.tapRow(times, 0);
        String summary = AppDriver.texts(AppDriver.dialog().getWindow().getDecorView());
        // The summary is matched exactly, including the differing spaces after each pound sign; a
        // 20.00 fee with 0.00 tax gives a total shown as 20.0.
        assertTrue(summary, summary.contains("Fee: \u00a3 20.00\nTax: \u00a30.00\nTotal: \u00a320.0"));
        AppDriver.press(AppDriver.dialog()); // the cost summary: OK reserves the slot
        // The reservation goes to the server; the next dialog only appears once its answer has
        // arrived.
        AppDriver.waitUntil("the server's answer", () -> AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("The slot is held for you"));
        // Confirming the message finishes the calendar, and its result then carries the chosen
        // slot back to the form.
        AppDriver.press(ShadowDialog.getLatestDialog());
        assertTrue(calendar.isFinishing());
        returnResult(home, calendar);

        assertEquals("Sports hall @ " + time, facility.getText().toString());
        // The has() check skips bookings without a status code, so getAsString is never called on
        // a missing member.
        com.google.gson.JsonObject held = server.getStore().first("bookings",
                b -> b.has("status_code") && "RESERVED".equals(b.get("status_code").getAsString()));
        assertEquals("RESERVED", held.get("status_code").getAsString());
        assertEquals("Sports hall", held.get("facility_name").getAsString());
        // The field keeps the id of the reserved slot, which must equal the slot_id stored with
        // the booking.
        assertEquals(facility.getFACILITY_ID(), held.get("slot_id").getAsString());
    }

    @Test
    public void workerPicksAProductByCategory() {
        MainActivity home = openTab("worker@example.org", "worker123", "Request supplies");
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(home.getWindow().getDecorView(), "PRODUCT") != null);
        CustomEditText product = field(home, "PRODUCT");
        product.performClick();
        com.ZI.BPN.fragments.AddProductActivity picker = AppDriver.nextScreen(com.ZI.BPN.fragments.AddProductActivity.class);
        // Category, sub category and item are picked in that order; each list offers only the
        // entries under the pick before it.
        pick(picker, R.id.activity_name_et, "Medicines");
        pick(picker, R.id.outcome_name_et, "Syrups");
        pick(picker, R.id.outcome_result_et, "Cough syrup 100ml");
        // The add button finishes the picker only when a listed item was picked, as the drop tests
        // below show.
        picker.findViewById(R.id.addOutcomeBtn).performClick();
        assertTrue(picker.isFinishing());
        returnResult(home, picker);
        assertEquals("Cough syrup 100ml", product.getText().toString());
    }

    @Test
    public void workerPicksAnAssetByCategory() {
        MainActivity home = openTab("worker@example.org", "worker123", "Request supplies");
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(home.getWindow().getDecorView(), "ASSET") != null);
        CustomEditText asset = field(home, "ASSET");
        asset.performClick();
        com.ZI.BPN.fragments.AddAssetActivity picker = AppDriver.nextScreen(com.ZI.BPN.fragments.AddAssetActivity.class);
        pick(picker, R.id.activity_name_et, "Street furniture");
        pick(picker, R.id.outcome_name_et, "Bins");
        pick(picker, R.id.outcome_result_et, "Litter bin, High Street");
        picker.findViewById(R.id.addOutcomeBtn).performClick();
        assertTrue(picker.isFinishing());
        returnResult(home, picker);
        assertEquals("Litter bin, High Street", asset.getText().toString());
    }

    @Test
    public void anotherSubCategoryDropsTheAssetPickedBefore() {
        MainActivity home = openTab("worker@example.org", "worker123", "Request supplies");
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(home.getWindow().getDecorView(), "ASSET") != null);
        field(home, "ASSET").performClick();
        com.ZI.BPN.fragments.AddAssetActivity picker = AppDriver.nextScreen(com.ZI.BPN.fragments.AddAssetActivity.class);
        pick(picker, R.id.activity_name_et, "Street furniture");
        pick(picker, R.id.outcome_name_et, "Benches");
        pick(picker, R.id.outcome_result_et, "Bench, Market Square");
        pick(picker, R.id.outcome_name_et, "Bins");
        // the bench went with its sub category: a name typed in the asset field is no pick
        ((android.widget.EditText) picker.findViewById(R.id.outcome_result_et)).setText("Litter bin");
        picker.findViewById(R.id.addOutcomeBtn).performClick();
        // The typed text is not a pick, so the picker stays open.
        assertTrue(!picker.isFinishing());
        pick(picker, R.id.outcome_result_et, "Litter bin, High Street");
        picker.findViewById(R.id.addOutcomeBtn).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void anotherSubCategoryDropsTheProductPickedBefore() {
        MainActivity home = openTab("worker@example.org", "worker123", "Request supplies");
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(home.getWindow().getDecorView(), "PRODUCT") != null);
        field(home, "PRODUCT").performClick();
        com.ZI.BPN.fragments.AddProductActivity picker = AppDriver.nextScreen(com.ZI.BPN.fragments.AddProductActivity.class);
        pick(picker, R.id.activity_name_et, "Medicines");
        pick(picker, R.id.outcome_name_et, "Tablets");
        pick(picker, R.id.outcome_result_et, "Paracetamol 500mg");
        pick(picker, R.id.outcome_name_et, "Syrups");
        // the tablets went with their sub category: a name typed in the product field is no pick
        ((android.widget.EditText) picker.findViewById(R.id.outcome_result_et)).setText("Cough syrup");
        picker.findViewById(R.id.addOutcomeBtn).performClick();
        assertTrue(!picker.isFinishing());
    }

    @Test
    public void productsOfACategoryAreOfferedWithoutASubCategory() {
        MainActivity home = openTab("worker@example.org", "worker123", "Request supplies");
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(home.getWindow().getDecorView(), "PRODUCT") != null);
        field(home, "PRODUCT").performClick();
        com.ZI.BPN.fragments.AddProductActivity picker = AppDriver.nextScreen(com.ZI.BPN.fragments.AddProductActivity.class);
        pick(picker, R.id.activity_name_et, "Materials");
        picker.findViewById(R.id.outcome_result_et).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = AppDriver.dialog().findViewById(R.id.listview);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Cold lay asphalt 25kg", rows.getAdapter().getItem(0));
        assertEquals("Traffic cone", rows.getAdapter().getItem(1));
    }

    /** Adds the product at the given spinner row, in the quantity at the given row, from the cart. */
    static void addToCart(MainActivity home, int product, int quantity) {
        // The cart's add button opens the AddProduct screen; its own btn_add confirms the line.
        RegistrationJobsTest.tap(home.findViewById(R.id.btn_add));
        com.ZI.BPN.productplugin.AddProduct add = AppDriver.nextScreen(com.ZI.BPN.productplugin.AddProduct.class);
        ((android.widget.Spinner) add.findViewById(R.id.product)).setSelection(product);
        // Spinner selection callbacks are posted to the main looper, so it is idled before the
        // next spinner is set and before adding.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.Spinner) add.findViewById(R.id.product_quantity)).setSelection(quantity);
        shadowOf(Looper.getMainLooper()).idle();
        RegistrationJobsTest.tap(add.findViewById(R.id.btn_add));
        assertTrue(add.isFinishing());
        returnResult(home, add);
    }

    @Test
    public void workerOrdersTwoProductsWithTheReport() {
        MainActivity home = openTab("worker@example.org", "worker123", "Request supplies");
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(home.getWindow().getDecorView(), "ORDER") != null);
        // The form's view is kept before the cart opens, so Submit can be found on it after the
        // cart closes.
        View form = home.getWindow().getDecorView();
        field(home, "ORDER").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        addToCart(home, 1, 2);
        addToCart(home, 2, 0);
        ListView cart = ((androidx.fragment.app.ListFragment) home.getSupportFragmentManager()
                .findFragmentByTag("PRODUCT_CART")).getListView();
        assertEquals(2, cart.getAdapter().getCount());
        String row = AppDriver.texts(cart.getAdapter().getView(0, null, cart));
        assertTrue(row, row.contains("Paracetamol 500mg") && row.contains("3"));
        // Popping the back stack closes the cart fragment and returns to the form before it is
        // submitted.
        home.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Submit"));
        // The order is stored as the answer for item 50114; waiting on the store avoids reading it
        // before the upload ends.
        AppDriver.waitUntil("the order on the server", () -> !server.getStore().find("answers",
                a -> "50114".equals(a.get("item_id").getAsString())).isEmpty());
        String order = server.getStore().first("answers", a -> "50114".equals(a.get("item_id").getAsString()))
                .get("answer").getAsString();
        assertTrue(order, order.contains("Paracetamol 500mg") && order.contains("Cough syrup 100ml"));
    }

    @Test
    public void addWithNoProductChosenIsAnsweredByTheAlert() {
        MainActivity home = openTab("worker@example.org", "worker123", "Request supplies");
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(home.getWindow().getDecorView(), "ORDER") != null);
        field(home, "ORDER").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RegistrationJobsTest.tap(home.findViewById(R.id.btn_add));
        com.ZI.BPN.productplugin.AddProduct add = AppDriver.nextScreen(com.ZI.BPN.productplugin.AddProduct.class);
        RegistrationJobsTest.tap(add.findViewById(R.id.btn_add));
        // With nothing chosen, the add is answered by this alert and the AddProduct screen stays
        // open.
        FormJobsTest.dialogSaying("You have reached maximum quantity");
        assertTrue(!add.isFinishing());
    }

    @Test
    public void productWithoutATaxTypeIsOrderedAtItsPrice() {
        MainActivity home = openTab("worker@example.org", "worker123", "Request supplies");
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(home.getWindow().getDecorView(), "ORDER") != null);
        field(home, "ORDER").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        addToCart(home, 4, 1); // two bags of Road grit 25kg, 3.00 each, no tax type
        ListView cart = ((androidx.fragment.app.ListFragment) home.getSupportFragmentManager()
                .findFragmentByTag("PRODUCT_CART")).getListView();
        String row = AppDriver.texts(cart.getAdapter().getView(0, null, cart));
        // Quantity row 1 gives two bags. Two times 3.00 gives the Total of 6.0, and with no tax
        // type the tax is 0.0.
        assertTrue(row, row.contains("Road grit 25kg") && row.contains("Total: 6.0") && row.contains("Tax: 0.0"));
    }

    /** Opens the product search of the Request supplies form. */
    static com.ZI.BPN.mobileWorker.ProductSearchFragmentActivity productSearch(MainActivity home) {
        WorkerJobsTest.openTab(home, "Request supplies");
        // FIND_PRODUCT is a form field that starts the product search screen.
        AppDriver.waitUntil("the form", () -> RegistrationJobsTest.field(home.getWindow().getDecorView(), "FIND_PRODUCT") != null);
        field(home, "FIND_PRODUCT").performClick();
        return AppDriver.nextScreen(com.ZI.BPN.mobileWorker.ProductSearchFragmentActivity.class);
    }

    /** Finds a product on the search screen the Request supplies form opens, sends the form; returns the answer kept. */
    static com.google.gson.JsonObject sendFoundProduct(MainActivity home, java.util.function.Consumer<com.ZI.BPN.mobileWorker.ProductSearchFragmentActivity> find) {
        com.ZI.BPN.mobileWorker.ProductSearchFragmentActivity search = productSearch(home);
        View form = home.getWindow().getDecorView();
        find.accept(search);
        RegistrationJobsTest.tap(search.findViewById(R.id.add_stock_done_btn));
        assertTrue(search.isFinishing());
        returnResult(home, search);
        // Answers for item 50115 are counted before submitting. The wait then looks for a new one
        // even when an earlier call has already stored an answer there.
        int sent = server.getStore().find("answers", a -> "50115".equals(a.get("item_id").getAsString())).size();
        RegistrationJobsTest.tap(RegistrationJobsTest.button(form, "Submit"));
        AppDriver.waitUntil("the report on the server", () -> server.getStore().find("answers",
                a -> "50115".equals(a.get("item_id").getAsString())).size() > sent);
        // The dialog shown after sending is dismissed, so the form can be used again by a later
        // call.
        AppDriver.press(AppDriver.dialog());
        java.util.List<com.google.gson.JsonObject> kept = server.getStore().find("answers", a -> "50115".equals(a.get("item_id").getAsString()));
        // The newest answer for 50115 is the one just sent, because the store list grows with each
        // send.
        return kept.get(kept.size() - 1);
    }

    @Test
    public void workerSendsProductsFoundByNameAndByScannedCode() {
        MainActivity home = AppDriver.home("worker@example.org", "worker123");
        WorkerJobsTest.openTab(home, "My work");
        // The products must be synced before the search can match a name or a code.
        WorkerJobsTest.list(AppDriver.nextScreen(com.ZI.BPN.mobileWorker.MWHomeFragmentActivity.class)); // the sync brings the products
        com.google.gson.JsonObject typed = sendFoundProduct(home, search ->
                ((android.widget.EditText) search.findViewById(R.id.autocompleteProduct)).setText("Cough syrup 100ml"));
        // A typed full product name is sent as the answer as it stands.
        assertEquals("Cough syrup 100ml", typed.get("answer").getAsString());
        com.google.gson.JsonObject scanned = sendFoundProduct(home, search -> {
            RegistrationJobsTest.tap(search.findViewById(R.id.img_scan));
            // The scan button starts an activity for result whose intent uses the zxing SCAN
            // action. The test feeds back a result holding a barcode.
            Intent scan = shadowOf(search).getNextStartedActivityForResult().intent;
            assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
            shadowOf(search).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "5012345678900"));
            android.widget.EditText name = search.findViewById(R.id.autocompleteProduct);
            // The name is filled from the scanned code after the result arrives, so the test waits
            // before tapping done.
            AppDriver.waitUntil("the product of the code", () -> name.getText().length() > 0);
        });
        // The scanned code is resolved to Paracetamol 500mg, which becomes the sent answer.
        assertEquals("Paracetamol 500mg", scanned.get("answer").getAsString());
    }

    @Test
    public void productNameThatMatchesNoProductKeepsTheSearchOpen() {
        MainActivity home = AppDriver.home("worker@example.org", "worker123");
        WorkerJobsTest.openTab(home, "My work");
        WorkerJobsTest.list(AppDriver.nextScreen(com.ZI.BPN.mobileWorker.MWHomeFragmentActivity.class)); // the sync brings the products
        com.ZI.BPN.mobileWorker.ProductSearchFragmentActivity search = productSearch(home);
        ((android.widget.EditText) search.findViewById(R.id.autocompleteProduct)).setText("Cough syrup");
        RegistrationJobsTest.tap(search.findViewById(R.id.add_stock_done_btn));
        // Done is refused, so the search stays open.
        assertTrue(!search.isFinishing());
    }

    /** Taps a picker field and the entry with the given text in the list it shows. */
    static void pick(Activity screen, int fieldId, String entry) {
        // Tapping a picker field opens a dialog; idling lets it show with its rows.
        screen.findViewById(fieldId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = AppDriver.dialog().findViewById(R.id.listview);
        // Rows are compared by their string value, and the first equal row is tapped. An absent
        // entry fails with its name rather than tapping a wrong row.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(rows.getAdapter().getItem(i)))) {
                AppDriver.tapRow(rows, i);
                return;
            }
        }
        throw new AssertionError(entry + " not offered");
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    static void returnResult(Activity caller, Activity finished) {
        // paused while the other screen is in front, resumed when its result is back
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, caller, "performPause");
        // The result code and intent come from the finished screen's shadow, which records what it
        // passed to setResult.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        // performPause and performResume are not public Activity API, so they are called by
        // reflection.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, caller, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "result"));
        // Idling runs the work posted by onActivityResult and onResume, such as filling the field
        // from the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the days of the month shown (then of the next) until one lists free times. */
    static void tapDayWithSlots(FacilityCalendarViewActivity calendar) {
        // Taps are made in screen coordinates inside the calendar view, so both its width and its
        // row height are needed.
        com.github.sundeepk.compactcalendarview.CompactCalendarView days = calendar.findViewById(R.id.compactcalendar_view);
        ListView times = calendar.findViewById(R.id.list_view);
        // At most two months are searched, the one shown and the next; after that the test fails.
        for (int month = 0; month < 2; month++) {
            // Rows 1 to 6 hold the days and are tapped; row 0 is skipped.
            for (int row = 1; row <= 6; row++) {
                for (int col = 0; col < 7; col++) {
                    // Each tap hits a cell's centre. For a 700-pixel-wide view, col 3 gives x =
                    // 3.5 × 700 / 7 = 350; with 100 pixels per row, row 2 gives y = 250.
                    float x = (col + 0.5f) * days.getWidth() / 7;
                    float y = (row + 0.5f) * days.getHeightPerDay();
                    long t = android.os.SystemClock.uptimeMillis();
                    // A down event and an up event at the same point, 10 ms apart, make one tap on
                    // the day.
                    days.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                    days.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
                    shadowOf(Looper.getMainLooper()).idle();
                    // The first day whose tap fills the time list ends the search, leaving that
                    // day selected.
                    if (times.getAdapter().getCount() > 0) {
                        return;
                    }
                }
            }
            // The month is changed only after all 42 cells have been tapped without any free
            // times.
            days.scrollRight();
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no day with free times");
    }

    /**
     * The search is depth-first in child order and returns the first ListView found, or null when
     * there is none. A ListView is returned without searching its own children.
     */
    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
