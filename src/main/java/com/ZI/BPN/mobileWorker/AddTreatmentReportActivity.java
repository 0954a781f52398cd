/*
 * Lets a user add or edit one treatment entry for a booking and saves it to the local database.
 * onCreate inflates the layout, then initViews reads the TAB, SUB_PARAM and REQ_DET_ID extras and
 * styles the header. It fills the test-type autocomplete from "Treatment" products and, when a
 * request detail id is given, prefills the form. The button checks the required fields, then
 * saveTreatmentDetail reuses the booking's request or creates one with insertRequest. It then
 * inserts or updates the detail row, raises the pref_is_sync_required flag and closes the screen.
 * productIds links the two steps by mapping each shown product name to its id.
 */
package com.ZI.BPN.mobileWorker;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.database.RequestDetailsTable;
import com.ZI.BPN.database.RequestTable;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AddTreatmentReportActivity extends AppCompatActivity {

    AutoCompleteTextView testType;
    /**
     * Filled in initViews with product name as key and product_id as value, and read in
     * saveTreatmentDetail with the typed text. If two products share a name, the later id wins.
     * Text that matches no name gives a null item_id.
     */
    private HashMap<String, String> productIds = new HashMap<>();
    private HashMap<String, String> cache = new HashMap<String, String>();

    private LookupValues lookupValues;
    private TextView noteTitle;
    private EditText description;
    private Button addNoteButton;
    private EditText note;
    /**
     * Taken from the REQ_DET_ID extra. Null means a new entry; a value switches on prefilling in
     * initViews and the update paths in saveTreatmentDetail.
     */
    private String requestDetId;
    private TEXT_MESSAGES textMessages;
    private Tab tab;
    private SUB_PARAM subParam;

    private EditText interval, duration;
    private Cursor requestCursor;
    private Cursor productsCursor;

    /**
     * Returns an open cursor, not yet positioned, over the request detail rows for the id. The
     * caller must move it and close it; the count is only logged.
     */
    private Cursor fetchAppointmentDetails(String requestDetId) {
        Cursor returnCursor;
        DatabaseAccess dba = DatabaseAccess.getInstance(this);
        SQLiteDatabase db = dba.openReadableDatabase();
        returnCursor = dba.getRequestDetails(db, requestDetId);
        int count = returnCursor.getCount();
        AppLog.logInfo(AddTreatmentReportActivity.class, "Appointment request details count===>" + count);
        return returnCursor;
    }

    /**
     * Upper-cases the type, so "Treatment" is queried as "TREATMENT", the form insertRequest
     * stores as request_type. It filters by the BOOKING_ID extra, so it finds requests already
     * made for this booking.
     */
    private Cursor getProductsByBooking(String product_type) {
        Cursor returnCursor;
        DatabaseAccess dba = DatabaseAccess.getInstance(this);
        SQLiteDatabase db = dba.openReadableDatabase();
        returnCursor = dba.getRecordsByTypeAndPk(db, product_type.toUpperCase(), getIntent().getStringExtra("BOOKING_ID"));
        int count = returnCursor.getCount();
        AppLog.logInfo(AddTreatmentReportActivity.class, "Products count===>" + count);
        return returnCursor;
    }

    /**
     * Unlike getProductsByBooking, the type is passed through without upper-casing.
     */
    private Cursor getProducts(String product_type) {
        Cursor returnCursor;
        DatabaseAccess dba = DatabaseAccess.getInstance(this);
        SQLiteDatabase db = dba.openReadableDatabase();
        returnCursor = dba.getProductsByType(db, product_type);
        int count = returnCursor.getCount();
        AppLog.logInfo(AddTreatmentReportActivity.class, "Products count===>" + count);
        return returnCursor;
    }

    /**
     * Creates the request row that groups detail rows for the booking. It returns the millisecond
     * timestamp used as request_id, not the row id returned by the insert.
     */
    private long insertRequest(String product_type) {
        long inRe = 0;
        DatabaseAccess dba = DatabaseAccess.getInstance(AddTreatmentReportActivity.this);
        SQLiteDatabase db = dba.openWritableDatabase();
        ContentValues treValues = new ContentValues();
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        long currentTimeMilliSeconds = cal.getTimeInMillis();
        String createdOn = AppUtils.formatDateTimeWithZone(date);
        AppLog.logError(AddTreatmentReportActivity.class, "Created ON date for Note----->" + createdOn);
        // Inserting Row
        treValues.put("created_on", createdOn);
        treValues.put("created_by", SessionUtils.getLoggedInUser(this));
        // The current time in milliseconds doubles as the request id and as the method's return
        // value.
        treValues.put("request_id", currentTimeMilliSeconds);
        treValues.put("request_type", product_type.toUpperCase());
        treValues.put("sync_status", "1");
        treValues.put("type", Integer.valueOf(QueryStrings.bookingRequestCode));
        treValues.put("type_pk", getIntent().getStringExtra("BOOKING_ID"));
        // "I" marks the row as an insert; saveTreatmentDetail uses "U" for updates.
        treValues.put("act", "I");

        inRe = dba.insertRecord(db, RequestTable.tableName, treValues);
        AppLog.logError(AddTreatmentReportActivity.class, "Insert Request table is====>" + inRe);
        // insertRecord's result is tested against zero, so the sync flag is only raised when a
        // positive row id comes back.
        if (inRe > 0) {
            // set isSyncRequired to true
            final SharedPreferences.Editor sPe = PreferenceManager.getDefaultSharedPreferences(this).edit();
            sPe.putBoolean("pref_is_sync_required", true);
            sPe.commit();
        }
        db.close();
        return currentTimeMilliSeconds;
    }

    /**
     * Function to save Treatment Detail to Request Details Table.
     *
     */
    private void saveTreatmentDetail(String product_type) {
        // Stays empty when the booking has no treatment request yet, which the check below relies
        // on.
        String requestId = "";

        Cursor cursor = getProductsByBooking(product_type);
        if (cursor != null && cursor.getCount() > 0) {
            // Only the first matching row is used, so the booking's first request id is reused.
            cursor.moveToFirst();
            requestId = cursor.getString(cursor.getColumnIndexOrThrow("request_id"));
        }
        if (cursor != null)
            cursor.close();

        // Example: a booking with no "TREATMENT" request gets a new one here, and its timestamp is
        // turned into a string for the detail row.
        if (requestId.isEmpty())
            requestId = "" + insertRequest(product_type);

        AppLog.logError(AddTreatmentReportActivity.class, "Request ID: " + requestId);

        DatabaseAccess dba = DatabaseAccess.getInstance(AddTreatmentReportActivity.this);
        SQLiteDatabase db = dba.openWritableDatabase();
        ContentValues reValues = new ContentValues();
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        String createdOn = AppUtils.formatDateTimeWithZone(date);
        AppLog.logError(AddTreatmentReportActivity.class, "Created ON date for Note----->" + createdOn);
        // Inserting Row
        reValues.put("created_on", createdOn);
        reValues.put("created_by", SessionUtils.getLoggedInUser(this));
        reValues.put("request_id", requestId);
        reValues.put("item", testType.getText().toString());
        // Looks up the id by the visible text, so only a name that matches a loaded product gets
        // an item_id.
        reValues.put("item_id", productIds.get(testType.getText().toString()));
        reValues.put("duration", duration.getText().toString());
        reValues.put("interval", interval.getText().toString());
        reValues.put("sync_status", "1");

        // An empty description or note is left out of the values instead of being saved as an
        // empty string.
        if (description.getText() != null && !description.getText().toString().isEmpty()) {
            reValues.put("request_description", description.getText().toString());
        }
        if (note.getText() != null && !note.getText().toString().isEmpty()) {
            reValues.put("note", note.getText().toString());
        }
        reValues.put("updated_by", SessionUtils.getLoggedInUser(this));
        reValues.put("updated_on", createdOn);
        String action = getIntent().getStringExtra("ACT_FLAG");
        long treR = 0;
        // update Records
        if (requestDetId != null && action != null && !action.equalsIgnoreCase("I")) {
            reValues.put("act", "U");
            treR = dba.updateRecord(db, RequestDetailsTable.tableName, reValues, requestDetId);
        } else {
            // if requestDetailId is null then assign a timestamp-based id and perform insert action
            if (requestDetId == null) {
                long currentTimeMilliSeconds = System.currentTimeMillis();
                reValues.put("request_det_id", currentTimeMilliSeconds);
                reValues.put("act", "I");
                treR = dba.insertRecord(db, RequestDetailsTable.tableName, reValues);
            } else {
                // Rewrites the same request_det_id so the updated row keeps its key while still
                // being flagged as an insert.
                reValues.put("request_det_id", requestDetId);
                reValues.put("act", "I");
                treR = dba.updateRecord(db, RequestDetailsTable.tableName, reValues, requestDetId);
            }
        }
        // check transaction status
        if (treR > 0) {
            // set isSyncRequired to true
            final SharedPreferences.Editor sPe = PreferenceManager.getDefaultSharedPreferences(this).edit();
            sPe.putBoolean("pref_is_sync_required", true);
            sPe.commit();
        }
        AppLog.logError(AddTreatmentReportActivity.class, "Insert Request table is====>" + treR);
        db.close();

        // The screen closes after every save, whatever the database result.
        finish();
    }

    /**
     * Function to show Error Dialog
     *
     * @param message message shown in the dialog
     */
    private void showErrorDialog(String message) {
        // The title and button text come from ZIApplication.textMessages; only the body comes from
        // the caller.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(ZIApplication.textMessages.getCOMMON_MESSAGE())
                .setMessage(message)
                .setPositiveButton(ZIApplication.textMessages.getOK_BUTTON(), new TreatmentDialogDismissListener(this));
        builder.show();
    }

    /**
     * Function to initialize UI Views
     */
    private void initViews() {
        // set text messages
        textMessages = AppUtils.getTextMessages(this);

        // TAB and SUB_PARAM are used below without null checks, so both extras must be supplied.
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        subParam = (SUB_PARAM) getIntent().getSerializableExtra("SUB_PARAM");
        requestDetId = getIntent().getStringExtra("REQ_DET_ID");

        testType = findViewById(R.id.test_type);
        addNoteButton = findViewById(R.id.addNoteBtn);
        note = findViewById(R.id.note);
        description = findViewById(R.id.desc);
        duration = findViewById(R.id.et_duration);
        interval = findViewById(R.id.et_interval);
        noteTitle = findViewById(R.id.note_title);
        noteTitle.setText(subParam.getSP_TITLE());
        // Color.parseColor throws IllegalArgumentException for strings it can't parse, so the tab
        // colours must be in a form such as "#RRGGBB".
        noteTitle.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        addNoteButton.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));

        RelativeLayout rl = findViewById(R.id.notes_header_layout);
        // Gives the header the app-wide header height at full width, then paints it with the tab
        // background colour.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight);
        rl.setLayoutParams(lp);
        rl.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

        // set text to text views
        TextView testTypeLabel = findViewById(R.id.test_type_title);
        testTypeLabel.setText(textMessages.getTEST_TYPE_LABEL());
        testType.setHint(textMessages.getTEST_TYPE_PLACEHOLDER());

        EditText desc = findViewById(R.id.desc);
        desc.setHint(textMessages.getDESCRIPTION_PLACEHOLDER());
        TextView descLabel = findViewById(R.id.title_desc);
        descLabel.setText(textMessages.getDESCRIPTION());

        // Test type, interval and duration are required; description and note are optional.
        addNoteButton.setOnClickListener(v -> {
            // Perform validations
            if (testType.getText() == null || testType.getText().toString().isEmpty()
                    || interval.getText() == null || interval.getText().toString().isEmpty()
                    || duration.getText() == null || duration.getText().toString().isEmpty()) {
                showErrorDialog(textMessages.getMANDATORY_MESSAGE());
            } else {
                // Save treatment detail to Database
                saveTreatmentDetail("Treatment");
            }
        });

        lookupValues = AppUtils.getLookupValues(this);

        // Each row adds its name to the dropdown list and its name-to-id pair to productIds. The
        // cursor is closed once the list is built.
        productsCursor = getProducts("Treatment");
        if (productsCursor != null && productsCursor.getCount() > 0) {
            productsCursor.moveToFirst();
            ArrayList<String> list = new ArrayList<>();
            do {
                String productName = productsCursor.getString(productsCursor.getColumnIndexOrThrow("name"));
                String productId = productsCursor.getString(productsCursor.getColumnIndexOrThrow("product_id"));
                AppLog.logError(AddTreatmentReportActivity.class, " Product Name: " + productName);
                list.add(productName);
                productIds.put(productName, productId);
            } while (productsCursor.moveToNext());

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    R.layout.textview_layout, list);
            testType.setAdapter(adapter);
            // The touch listener is only attached when the adapter has entries to show.
            if (list.size() > 0)
                testType.setOnTouchListener(new DropdownTouchListener(this));
        }
        if (productsCursor != null)
            productsCursor.close();

        // Edit mode: the button reads DONE and the five fields are filled from the first detail
        // row before its cursor is closed.
        if (requestDetId != null) {
            addNoteButton.setText(ZIApplication.textMessages.getDONE_BUTTON());
            requestCursor = fetchAppointmentDetails(requestDetId);
            requestCursor.moveToFirst();
            testType.setText(requestCursor.getString(requestCursor.getColumnIndexOrThrow("item")));
            interval.setText(requestCursor.getString(requestCursor.getColumnIndexOrThrow("interval")));
            duration.setText(requestCursor.getString(requestCursor.getColumnIndexOrThrow("duration")));
            description.setText(requestCursor.getString(requestCursor.getColumnIndexOrThrow("request_description")));
            note.setText(requestCursor.getString(requestCursor.getColumnIndexOrThrow("note")));
            requestCursor.close();
        } else {
            addNoteButton.setText(ZIApplication.textMessages.getCOMMON_ADD());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initViews, because every findViewById there needs the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_treatment_report);
        initViews();
    }


}
