/*
 * Lets a user add or edit one laboratory or radiology test entry for the booking passed in the
 * intent, stores it in local SQLite tables and flags that a sync is needed. initViews reads the
 * intent extras and fills the form from an existing detail row when REQ_DET_ID is given. It also
 * loads the test and referral choices into two name-to-id maps. When the button is pressed,
 * saveRequestDetail finds or creates the parent request row for the booking and type, then inserts
 * or updates the detail row and closes the screen. Each cursor opened by the load helpers is
 * closed by its caller.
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
import com.ZI.BPN.pojos.ORGANISATION;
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

public class AddLabReportActivity extends AppCompatActivity {
    /**
     * Test name field; its exact text is stored as the item and is also the key into productIds.
     */
    AutoCompleteTextView testType;
    /**
     * Referral field; its exact text is stored as referal and is also the key into referralIds.
     */
    AutoCompleteTextView referral;
    private EditText noteText, description;
    private TextView noteTitle;
    private Button addNoteButton;
    private TEXT_MESSAGES textMessages;
    private Tab tab;
    /**
     * Null when the screen opens to add a new test; otherwise the id of the detail row to prefill
     * and later write back.
     */
    private String requestDetailId;
    private SUB_PARAM subParam;
    private Cursor detailCursor, productCursor;
    private LookupValues lookupValues;
    /**
     * Both map the text shown in a dropdown to the id stored with it. They are filled once in
     * initViews, and a repeated name keeps the id of the last entry read.
     */
    private HashMap<String, String> productIds = new HashMap<>(), referralIds = new HashMap<>();
    /**
     * This method is used to load all laboratory or radiology test details from the database
     *
     * @param idType : Selects radiology or laboratory flag
     * @return cursor with laboratory or radiology records
     */

    private Cursor loadProducts(String idType) {
        // The readable database is not closed here because the returned cursor still reads from
        // it; initViews closes the cursor once it has read the rows.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor productCursor = databaseAccess.getProductsByType(database, idType);
        // The count is only logged; an empty cursor is still returned, and initViews then leaves
        // the test list without an adapter.
        int productCount = productCursor.getCount();
        AppLog.logInfo(AddLabReportActivity.class, "Products count===>" + productCount);

        return productCursor;
    }
    /**
     * This method is used to Retrieve the details of a laboratory or radiology request
     *
     * @param requestDet_ID : requested laboratory or radiology detail id
     * @return cursor to appointment details
     */

    private Cursor loadRequestDetails(String requestDet_ID) {
        // Follows the pattern of loadProducts: initViews moves to the first row, reads it and
        // closes the cursor.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor productCursor = databaseAccess.getRequestDetails(database, requestDet_ID);
        int productCount = productCursor.getCount();
        AppLog.logInfo(AddLabReportActivity.class, "Appointment request details count===>" + productCount);

        return productCursor;
    }
    /**
     * This method is used to fetch the requests of the given type for the current booking_id
     *
     * @param requestCode : request type, laboratory or radiology
     * @return cursor with details
     */

    private Cursor queryRequests(String requestCode) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(AddLabReportActivity.this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        // The code is upper-cased, so "Laboratory" becomes "LABORATORY", the same form
        // insertRequest writes into request_type. This lets a request created earlier for this
        // booking be found again.
        Cursor requestCursor = databaseAccess.getRecordsByTypeAndPk(database, requestCode.toUpperCase(),
                getIntent().getStringExtra("BOOKING_ID"));
        int requestCount = requestCursor.getCount();
        AppLog.logInfo(AddLabReportActivity.class, "Products count===>" + requestCount);

        return requestCursor;
    }
    /**
     * This method is used to Insert a new laboratory or radiology request into the request table
     *
     * @param requestCode : request type, laboratory or radiology
     *  @return time stamp to generate unique request id
     */

    private long insertRequest(String requestCode) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();
        ContentValues values = new ContentValues();

        // A single Calendar reading supplies both the formatted created_on text and the
        // millisecond value, so the two describe the same instant.
        Calendar c = Calendar.getInstance();

        Date createdDate = c.getTime();
        long timeString = c.getTimeInMillis();
        String date = AppUtils.formatDateTimeWithZone(createdDate);

        AppLog.logDebug(AddLabReportActivity.class, "Created ON date for Note----->" + date);
        values.put("act", "I");
        values.put("created_on", date);
        values.put("created_by", SessionUtils.getUserId(this));
        // The millisecond timestamp doubles as the new request id: a reading of 1000 ms stores
        // request_id 1000, and saveRequestDetail then writes "1000" into its detail row.
        values.put("request_id", timeString);
        values.put("request_type", requestCode.toUpperCase());
        // saveRequestDetail writes the same act "I" and sync_status "1" values for a newly
        // inserted detail row.
        values.put("sync_status", "1");
        values.put("type", QueryStrings.bookingRequestCode);
        values.put("type_pk", getIntent().getStringExtra("BOOKING_ID"));

        long insert = databaseAccess.insertRecord(database, RequestTable.tableName, values);

        AppLog.logDebug(AddLabReportActivity.class, "Insert Request table is====>" + insert);
        // Only a positive row id raises the shared pref_is_sync_required flag; commit writes it
        // synchronously before the method continues.
        if (insert > 0) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AddLabReportActivity.this);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("pref_is_sync_required", true);
            editor.commit();
        }

        // The database is closed before returning, so saveRequestDetail opens it again for its own
        // write.
        database.close();

        // The timestamp is returned whatever value insertRecord gave back.
        return timeString;
    }

    /**
     * Saves the selected test as a request detail, creating the parent request first
     * when the booking has none of this type yet.
     *
     * @param requestCode : request type, laboratory or radiology
     */
    private void saveRequestDetail(String requestCode) {
        // An empty id means this booking has no request of this type yet; if there are several,
        // only the first row's id is used.
        String requestId = "";
        Cursor requestCursor = queryRequests(requestCode);
        if (requestCursor != null && requestCursor.getCount() > 0) {
            requestCursor.moveToFirst();
            requestId = requestCursor.getString(requestCursor.getColumnIndexOrThrow("request_id"));
        }
        if (requestCursor != null)
            requestCursor.close();

        // Creating the parent request here gives every detail row a request_id that belongs to the
        // same booking and type.
        if (requestId.isEmpty()) {
            long t = insertRequest(requestCode);
            requestId = t + "";
        }
        AppLog.logDebug(AddLabReportActivity.class, "Request ID: " + requestId);

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(AddLabReportActivity.this);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();
        ContentValues values = new ContentValues();

        Calendar c = Calendar.getInstance();
        Date createdDate = c.getTime();
        String date = AppUtils.formatDateTimeWithZone(createdDate);

        AppLog.logDebug(AddLabReportActivity.class, "Created ON date for Note----->" + date);
        values.put("created_on", date);
        values.put("created_by", SessionUtils.getUserId(this));
        values.put("request_id", requestId);
        values.put("aft", "0");
        values.put("frequency", "");
        values.put("dosage", "0");
        values.put("item", testType.getText().toString());
        // ACT_FLAG, together with requestDetailId, chooses between insert and update below.
        String stringExtra = getIntent().getStringExtra("ACT_FLAG");
        // The id is looked up by the exact field text, so it matches only a name that appears in
        // the loaded product list.
        values.put("item_id", productIds.get(testType.getText().toString()));
        values.put("mor", "0");
        values.put("nig", "0");
        values.put("eve", "0");
        values.put("sync_status", "1");
        // Description, note and referral are put only when non-empty; an empty field leaves its
        // column out of values.
        if (description.getText() != null && !description.getText().toString().isEmpty())
            values.put("request_description", description.getText().toString());
        if (noteText.getText() != null && !noteText.getText().toString().isEmpty())
            values.put("note", noteText.getText().toString());
        if (referral.getText() != null && !referral.getText().toString().isEmpty()) {
            values.put("referal", referral.getText().toString());
            // The referral id is found the same way as item_id, by the exact organisation value
            // shown in the dropdown.
            values.put("referal_id", referralIds.get(referral.getText().toString()));
        }
        values.put("quantity", "0");
        values.put("time", "");
        values.put("updated_by", SessionUtils.getUserId(this));
        values.put("updated_on", date);
        long insert;
        // There are three cases. An existing id with ACT_FLAG set to anything but "I" updates the
        // row with act "U". No id inserts a new row whose request_det_id is the current
        // millisecond time. An existing id with ACT_FLAG missing or "I" updates the row, keeps act
        // "I" and writes the same id into request_det_id.
        if (requestDetailId != null && stringExtra != null && !stringExtra.equalsIgnoreCase("I")) {
            values.put("act", "U");
            insert = databaseAccess.updateRecord(database, RequestDetailsTable.tableName, values, requestDetailId);
        } else {
            if (requestDetailId == null) {
                values.put("request_det_id", System.currentTimeMillis());
                values.put("act", "I");
                insert = databaseAccess.insertRecord(database, RequestDetailsTable.tableName, values);
            } else {
                values.put("request_det_id", requestDetailId);
                values.put("act", "I");
                insert = databaseAccess.updateRecord(database, RequestDetailsTable.tableName, values, requestDetailId);
            }

        }

        // A positive value from either the insert or the update branch raises the sync flag.
        if (insert > 0) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AddLabReportActivity.this);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("pref_is_sync_required", true);
            editor.commit();
        }

        AppLog.logDebug(AddLabReportActivity.class, "Insert Request table is====>" + insert);
        database.close();
        // The screen closes after every save attempt, whether or not a row was written.
        finish();

    }
    /**
     * This method is used to show alert messages
     *
     * @param message: message text
     */

    private void showAlert(String message) {
        // Takes the title and button text from the application-wide messages, not the textMessages
        // field; the click listener receives this activity.
        new AlertDialog.Builder(this).setTitle(ZIApplication.textMessages.getCOMMON_MESSAGE()).setMessage(message).setPositiveButton(ZIApplication.textMessages.getOK_BUTTON(), new AddLabReportDialogClickListener(this)).show();
    }

    /**
     * Must run after setContentView, because every view is looked up by id. The TAB and SUB_PARAM
     * extras must be present, since tab and subParam are dereferenced without checks.
     */
    private void initViews() {

        textMessages = AppUtils.getTextMessages(this);
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        requestDetailId = getIntent().getStringExtra("REQ_DET_ID");
        subParam = (SUB_PARAM) getIntent().getSerializableExtra("SUB_PARAM");

        testType = (AutoCompleteTextView) findViewById(R.id.test_type);
        referral = (AutoCompleteTextView) findViewById(R.id.referal);
        addNoteButton = (Button) findViewById(R.id.addNoteBtn);
        noteText = (EditText) findViewById(R.id.note_text);
        description = (EditText) findViewById(R.id.desc);

        ((TextView) findViewById(R.id.test_type_title)).setText(textMessages.getTEST_TYPE_LABEL());
        ((TextView) findViewById(R.id.note_label)).setText(textMessages.getNOTE_LABEL());
        ((EditText) findViewById(R.id.desc)).setHint(textMessages.getDESCRIPTION_PLACEHOLDER());
        ((TextView) findViewById(R.id.title_desc)).setText(textMessages.getDESCRIPTION());
        ((EditText) findViewById(R.id.note_text)).setHint(textMessages.getNOTE_PLACEHOLDER());
        testType.setHint(textMessages.getTEST_TYPE_PLACEHOLDER());
        ((AutoCompleteTextView) findViewById(R.id.referal)).setHint(textMessages.getREFERAL_PLACEHOLDER());
        ((TextView) findViewById(R.id.referal_title)).setText(textMessages.getREFERAL_LABEL());
        noteTitle = (TextView) findViewById(R.id.note_title);

        // Edit mode reads the detail row once to prefill all four fields and expects the query to
        // return at least one row for this id.
        if (requestDetailId != null) {
            addNoteButton.setText(ZIApplication.textMessages.getDONE_BUTTON());
            detailCursor = loadRequestDetails(requestDetailId);
            detailCursor.moveToFirst();
            testType.setText(detailCursor.getString(detailCursor.getColumnIndexOrThrow("item")));
            referral.setText(detailCursor.getString(detailCursor.getColumnIndexOrThrow("referal")));
            noteText.setText(detailCursor.getString(detailCursor.getColumnIndexOrThrow("note")));
            description.setText(detailCursor.getString(detailCursor.getColumnIndexOrThrow("request_description")));
            detailCursor.close();
        } else {
            addNoteButton.setText(ZIApplication.textMessages.getCOMMON_ADD());
        }

        noteTitle.setText(subParam.getSP_TITLE());
        // Color.parseColor throws IllegalArgumentException if the tab colour string is not in a
        // format it recognises.
        noteTitle.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        addNoteButton.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));

        RelativeLayout noteHeader = (RelativeLayout) findViewById(R.id.notes_header_layout);

        // The header gets the full width and the shared header height held by the application.
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight);
        noteHeader.setLayoutParams(headerParams);
        noteHeader.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

        addNoteButton.setOnClickListener(view -> {
            if (testType.getText() != null && !testType.getText().toString().isEmpty()) {
                // Any TYPE other than LABORATORY, compared ignoring case, is saved as Radiology;
                // the TYPE extra is required here because the call is made on its value.
                saveRequestDetail(getIntent().getStringExtra("TYPE").equalsIgnoreCase("LABORATORY") ? "Laboratory" : "Radiology");
            } else {
                showAlert("Please select test type.");
            }
        });

        lookupValues = AppUtils.getLookupValues(this);
        ArrayList<String> referralList = new ArrayList<>();
        // Each organisation's value becomes a referral choice, and its code is kept as the id to
        // store for that choice.
        for (ORGANISATION organisation : lookupValues.getLOV_VALUES().getORGANISATION()) {
            String code = organisation.getCODE();
            AppLog.logDebug(AddLabReportActivity.class, " Referal Code: " + code);

            String value = organisation.getVALUE();
            AppLog.logDebug(AddLabReportActivity.class, " Referal Value: " + value);
            referralList.add(organisation.getVALUE());
            referralIds.put(organisation.getVALUE(), organisation.getCODE());
        }

        // The TYPE extra is mapped to a product type the same way the button handler maps it, so
        // the listed tests match the request type that is saved.
        productCursor = loadProducts(getIntent().getStringExtra("TYPE").equalsIgnoreCase("LABORATORY") ? "Laboratory" : "Radiology");
        ArrayAdapter<String> referralAdapter = new ArrayAdapter<String>(this, R.layout.textview_layout, referralList);
        referral.setAdapter(referralAdapter);
        // The dropdown touch listener is attached only when there is at least one choice to show.
        if (referralList.size() > 0) {
            referral.setOnTouchListener(new AddLabDropDownTouchListener(this));
        }

        if (productCursor != null && productCursor.getCount() > 0) {
            productCursor.moveToFirst();
            ArrayList<String> testList = new ArrayList<>();
            // The do-while is entered only after the count check and moveToFirst, so the first row
            // is read before the cursor advances.
            do {
                String name = productCursor.getString(productCursor.getColumnIndexOrThrow("name"));
                String productId = productCursor.getString(productCursor.getColumnIndexOrThrow("product_id"));
                AppLog.logDebug(AddLabReportActivity.class, " Product Name: " + name);
                testList.add(name);
                productIds.put(name, productId);
            } while (productCursor.moveToNext());

            ArrayAdapter<String> testAdapter = new ArrayAdapter<String>(this, R.layout.textview_layout, testList);
            testType.setAdapter(testAdapter);
            if (testList.size() > 0) {
                testType.setOnTouchListener(new AddLabSecondDropDownTouchListener(this));
            }
        }
        if (productCursor != null)
            productCursor.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lab_report);

        initViews();
    }


}
