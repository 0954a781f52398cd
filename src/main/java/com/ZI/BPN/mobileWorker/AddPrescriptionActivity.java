/*
 * Lets the user add or edit one pharmacy prescription line for a booking, storing it in the local
 * SQLite database. onCreate first fills the time, frequency and product lookup maps and lists,
 * then initViews binds the widgets. When the REQ_DET_ID extra is present, initViews fills the
 * fields from the stored row, and it attaches picker listeners to the drug, frequency and time
 * fields. Pressing the add button runs validateAndSave, and that runs insertPrescription.
 * insertPrescription reuses the booking's existing PHARMACY request or creates one, then inserts
 * or updates the detail row. When the write reports a positive result it flags the default
 * preferences for sync, and it always finishes the activity.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.database.RequestDetailsTable;
import com.ZI.BPN.database.RequestTable;
import com.ZI.BPN.pojos.LOV_VALUES;
import com.ZI.BPN.pojos.PRESCRIPTION_FREQ;
import com.ZI.BPN.pojos.PRESCRIPTION_TIME;
import com.ZI.BPN.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.SessionUtils;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AddPrescriptionActivity extends AppCompatActivity {

	private Cursor cursor;
	/**
	 * Taken from the REQ_DET_ID extra; null means a new detail row, otherwise it is the id of the
	 * row being edited.
	 */
	private String requestDetId;
	/**
	 * Maps each displayed time label to the code written to the "time" column; filled once in
	 * initPrescriptionData, and a repeated label keeps the last code.
	 */
	private HashMap<String, String> timeCodes = new HashMap<>();
	private HashMap<String, String> frequencyCodes = new HashMap<>();
	/**
	 * Maps product name to product_id, so the item_id saved is looked up from whatever text is in
	 * the drug field; duplicate names keep the last id.
	 */
	private HashMap<String, String> productIds = new HashMap<>();
	/**
	 * These three lists keep the lookup order and are wrapped directly by the picker adapters
	 * built in initViews.
	 */
	private ArrayList<String> timeValues = new ArrayList<>();
	private ArrayList<String> frequencyValues = new ArrayList<>();
	private ArrayList<String> productNames = new ArrayList<>();
	private TEXT_MESSAGES textMessages;
	private Tab tab;
	private SUB_PARAM subParam;

	EditText drugName, timeInput, frequencyInput;
	private EditText dosageInput, durationInput, descriptionInput;

	private Button addNoteButton, backButton;
	private CheckBox morningCheckBox, afternoonCheckBox, eveningCheckBox,
		nightCheckBox;

	/**
	 * Returns the detail row cursor still open; initViews moves to its first row and closes it.
	 */
	private Cursor getPriscriptionDetails(String reqDetID) {
		DatabaseAccess databaseAccess = DatabaseAccess
			.getInstance(AddPrescriptionActivity.this);
		final SQLiteDatabase database = databaseAccess.openReadableDatabase();

		final Cursor dataCursor = databaseAccess.getRequestDetails(database,
			reqDetID);

		int numberOfNotes = dataCursor.getCount();
		AppLog.logInfo(AddPrescriptionActivity.class,
			"Appointment request details count===>" + numberOfNotes);
		return dataCursor;
	}

	/**
	 * Shows the adapter's entries as a list dialog and hands both the adapter and the target field
	 * to SuggestionSelectListener, which handles the chosen row.
	 */
	final void showOptionsDialog(final ArrayAdapter<String> dataAdapter,
		final EditText editText) {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(
			AddPrescriptionActivity.this);
		dialog.setNegativeButton("cancel",
			new PrescriptionDialogCancelListener(this));

		dialog.setAdapter(dataAdapter,
			new SuggestionSelectListener(this, dataAdapter, editText));
		dialog.show();
	}

	/**
	 * Looks up request rows by the upper-cased type and the booking id from the BOOKING_ID extra;
	 * the cursor is returned open and the caller closes it.
	 */
	private Cursor getPrescriptionRequestById(String reqId) {
		DatabaseAccess databaseAccess = DatabaseAccess
			.getInstance(AddPrescriptionActivity.this);
		final SQLiteDatabase database = databaseAccess.openReadableDatabase();

		final Cursor dataCursor = databaseAccess.getRecordsByTypeAndPk(
			database, reqId.toUpperCase(),
			getIntent().getStringExtra("BOOKING_ID"));

		int numberOfNotes = dataCursor.getCount();
		AppLog.logInfo(AddPrescriptionActivity.class,
			"Products count===>" + numberOfNotes);
		return dataCursor;
	}

	/**
	 * Creates the parent request row for this booking and returns its request_id.
	 */
	private long insertPrescriptionRequest(String ItemType) {
		final DatabaseAccess databaseAccess = DatabaseAccess
			.getInstance(AddPrescriptionActivity.this);
		final SQLiteDatabase database = databaseAccess.openWritableDatabase();
		final ContentValues requestinfo = new ContentValues();

		final Calendar calendarCreatedOn = Calendar.getInstance();
		final Date dateCreatedOn = calendarCreatedOn.getTime();
		// The creation time in milliseconds doubles as request_id, so the returned id is known
		// without reading back the insert result.
		final long requestID = calendarCreatedOn.getTimeInMillis();
		String modifiedCreatedOn = AppUtils
			.formatDateTimeWithZone(dateCreatedOn);
		AppLog.logError(AddPrescriptionActivity.class,
			"Created ON date for Note----->" + modifiedCreatedOn);

		requestinfo.put("created_on", modifiedCreatedOn);
		requestinfo.put("created_by",
			SessionUtils.getUserId(AddPrescriptionActivity.this));
		requestinfo.put("request_id", requestID);
		requestinfo.put("request_type",
			ItemType.toUpperCase());

		// sync_status "1" and act "I" are the same markers insertPrescription puts on new detail
		// rows.
		requestinfo.put("sync_status", "1");

		requestinfo.put("type",
			QueryStrings.bookingRequestCode);
		requestinfo.put("type_pk",
			getIntent().getStringExtra("BOOKING_ID"));
		requestinfo.put("act", "I");

		final long actionResult = databaseAccess.insertRecord(database,
			RequestTable.tableName, requestinfo);
		AppLog.logError(AddPrescriptionActivity.class,
			"Insert Request table is====>" + actionResult);
		database.close();
		// Returns the generated id regardless of actionResult, which is only logged.
		return requestID;
	}

	/**
	 * Builds the detail row from the form and writes it under the booking's request, which is
	 * looked up or created first.
	 */
	private void insertPrescription(String ItemType) {
		Cursor prescriptionRequestCursor = getPrescriptionRequestById(
			ItemType);

		String requestID;

		String lastrequestId = "";
		if (prescriptionRequestCursor != null
			&& prescriptionRequestCursor.getCount() > 0) {
			prescriptionRequestCursor.moveToFirst();
			lastrequestId = prescriptionRequestCursor.getString(
				prescriptionRequestCursor.getColumnIndexOrThrow(
					"request_id"));
		}

		// The cursor is closed before any write so the lookup cursor is not held across the
		// insert.
		if (prescriptionRequestCursor != null)
			prescriptionRequestCursor.close();

		// Reuse the existing pharmacy request of this booking, else create one
		if (lastrequestId.isEmpty()) {
			requestID = "" + insertPrescriptionRequest(ItemType);
		} else
			requestID = lastrequestId;

		AppLog.logError(AddPrescriptionActivity.class,
			"Request ID: " + requestID);

		final DatabaseAccess databaseAccess = DatabaseAccess
			.getInstance(AddPrescriptionActivity.this);
		final SQLiteDatabase database = databaseAccess.openWritableDatabase();
		final ContentValues requestDetailValues = new ContentValues();

		final Calendar calendarCreatedOn = Calendar.getInstance();
		final Date dateCreatedOn = calendarCreatedOn.getTime();
		String modifiedCreatedOn = AppUtils
			.formatDateTimeWithZone(dateCreatedOn);
		AppLog.logError(AddPrescriptionActivity.class,
			"Created ON date for Note----->" + modifiedCreatedOn);

		requestDetailValues.put("created_on",
			modifiedCreatedOn);
		requestDetailValues.put("created_by",
			SessionUtils.getUserId(AddPrescriptionActivity.this));
		requestDetailValues.put("request_id",
			requestID);

		// Counts the checked time slots; together with days it gives the stored quantity.
		int times = 0;

		if (morningCheckBox.isChecked()) {
			requestDetailValues.put("mor", "1");
			times += 1;
		} else {
			requestDetailValues.put("mor", "0");
		}

		if (afternoonCheckBox.isChecked()) {
			requestDetailValues.put("aft", "1");
			times += 1;
		} else {
			requestDetailValues.put("aft", "0");
		}

		if (eveningCheckBox.isChecked()) {
			requestDetailValues.put("eve", "1");
			times += 1;
		} else {
			requestDetailValues.put("eve", "0");
		}

		if (nightCheckBox.isChecked()) {
			requestDetailValues.put("nig", "1");
			times += 1;
		} else {
			requestDetailValues.put("nig", "0");
		}

		// The field holds a display label; the map turns it back into its code, and text that is
		// not a known label stores null.
		requestDetailValues.put("time",
			timeCodes.get(timeInput.getText().toString()));

		requestDetailValues.put("frequency",
			frequencyCodes.get(frequencyInput.getText().toString()));

		// validateAndSave refuses an empty duration, so days is set here. Non-numeric text makes
		// parseInt throw NumberFormatException.
		int days = 0;

		if (durationInput.getText() != null
			&& !durationInput.getText().toString().isEmpty()) {
			requestDetailValues.put("days",
				durationInput.getText().toString());
			days = Integer.parseInt(durationInput.getText().toString());
		}
		if (dosageInput.getText() != null
			&& !dosageInput.getText().toString().isEmpty()) {
			requestDetailValues.put("dosage",
				dosageInput.getText().toString());
		} else {
			// An empty dosage field is saved as "1".
			requestDetailValues.put("dosage", "1");
		}

		requestDetailValues.put("item",
			drugName.getText().toString());
		// A drug name typed by hand that is not in the product list stores a null item_id.
		requestDetailValues.put("item_id",
			productIds.get(drugName.getText().toString()));

		requestDetailValues.put("sync_status", "1");

		if (descriptionInput.getText() != null
			&& !descriptionInput.getText().toString().isEmpty()) {
			requestDetailValues.put("note",
				descriptionInput.getText().toString());
		}

		requestDetailValues.put("referal", "");
		requestDetailValues.put("referal_id", "");

		AppLog.logError(AddPrescriptionActivity.class, "Times: " + times);
		AppLog.logError(AddPrescriptionActivity.class, "days: " + days);

		// quantity = slots per day × days, e.g. morning and night checked with duration 5 gives 2
		// × 5 = 10.
		requestDetailValues.put("quantity",
			times * days + "");

		requestDetailValues.put("updated_by",
			SessionUtils.getUserId(AddPrescriptionActivity.this));
		requestDetailValues.put("updated_on",
			modifiedCreatedOn);

		long actionResult;

		String actionFlag = getIntent()
			.getStringExtra("ACT_FLAG");
		AppLog.logError(AddPrescriptionActivity.class,
			"ACT_FLAG" + actionFlag);

		// Editing a row whose ACT_FLAG is present and not "I" marks it "U" and updates it in
		// place.
		if (requestDetId != null && actionFlag != null
			&& !actionFlag.equalsIgnoreCase("I")) {

			requestDetailValues.put("act", "U");

			actionResult = databaseAccess.updateRecord(database,
				RequestDetailsTable.tableName, requestDetailValues,
				requestDetId);
		} else if (requestDetId == null) {
			requestDetailValues.put("request_det_id",
				System.currentTimeMillis());
			requestDetailValues.put("act", "I");

			actionResult = databaseAccess.insertRecord(database,
				RequestDetailsTable.tableName, requestDetailValues);
		} else {
			requestDetailValues.put("request_det_id",
				requestDetId);
			requestDetailValues.put("act", "I");

			actionResult = databaseAccess.updateRecord(database,
				RequestDetailsTable.tableName, requestDetailValues,
				requestDetId);
		}

		// The sync flag is raised only when the insert or update reports a positive result.
		if (actionResult > 0) {
			final SharedPreferences defaultSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
			final SharedPreferences.Editor editor = defaultSharedPreferences
				.edit();
			editor.putBoolean("pref_is_sync_required", true);
			editor.commit();
		}
		AppLog.logError(AddPrescriptionActivity.class,
			"Insert Request table is====>" + actionResult);
		database.close();
		// The activity closes whether or not the write succeeded.
		finish();
	}

	/**
	 * This method generates an AlertDialog with the text passed in it along
	 * with a positive button, and listener to handle of that button
	 *
	 * @param message the description to be displayed in the dialog
	 */
	private void showDialog(final String message) {
		new AlertDialog.Builder(AddPrescriptionActivity.this)
			.setTitle(ZIApplication.textMessages.getCOMMON_MESSAGE())
			.setMessage(message).setPositiveButton(
			ZIApplication.textMessages.getOK_BUTTON(),
			new PrescriptionDialogDismissListener(this)).show();
	}

	/**
	 * Reads products of type "Pharmacy" for the drug picker; the cursor is returned open and
	 * initPrescriptionData closes it.
	 */
	private Cursor getPharmacyNames() {
		DatabaseAccess databaseAccess = DatabaseAccess
			.getInstance(AddPrescriptionActivity.this);
		final SQLiteDatabase database = databaseAccess.openReadableDatabase();

		final Cursor dataCursor = databaseAccess.getProductsByType(database,
			"Pharmacy");

		int numberOfNotes = dataCursor.getCount();
		AppLog.logInfo(AddPrescriptionActivity.class,
			"Products count===>" + numberOfNotes);
		return dataCursor;
	}

	/**
	 * Loads the lookup values into the time and frequency maps and lists, and the pharmacy
	 * products into productNames and productIds; initViews depends on these being filled first.
	 */
	private void initPrescriptionData() {
		final LOV_VALUES lovValues = AppUtils
			.getLookupValues(AddPrescriptionActivity.this).getLOV_VALUES();

		String freqValue;
		String freqCode;
		for (PRESCRIPTION_TIME freq : lovValues.getPRESCRIPTION_TIME()) {
			// The label goes into the picker list and the label-to-code pair goes into the map;
			// freqValue and freqCode are reused by both loops.
			timeValues.add((freqValue = freq.getVALUE()));
			timeCodes.put(freqValue, (freqCode = freq.getCODE()));
			AppLog.logError(AddPrescriptionActivity.class,
				" Freq time: " + freqCode);
		}
		for (PRESCRIPTION_FREQ freq : lovValues.getPRESCRIPTION_FREQ()) {
			frequencyValues.add((freqValue = freq.getVALUE()));
			frequencyCodes.put(freqValue, (freqCode = freq.getCODE()));
			AppLog.logError(AddPrescriptionActivity.class,
				" Freq Code: " + freqCode);
		}

		Cursor drugs = getPharmacyNames();
		// moveToFirst runs only after getCount() > 0, so the do-while never reads from an empty
		// cursor.
		if (drugs != null && drugs.getCount() > 0) {
			drugs.moveToFirst();
			do {
				final String name = drugs.getString(
					drugs.getColumnIndexOrThrow("name"));
				final String id = drugs.getString(
					drugs.getColumnIndexOrThrow("product_id"));

				productNames.add(name);
				productIds.put(name, id);

			} while (drugs.moveToNext());
		}
		if (drugs != null)
			drugs.close();
	}

	/**
	 * Reads the intent extras and binds every widget. SUB_PARAM and TAB must be supplied, because
	 * both are dereferenced without null checks.
	 */
	private void initViews() {
		textMessages = AppUtils.getTextMessages(this);

		requestDetId = getIntent()
			.getStringExtra("REQ_DET_ID");
		subParam = (SUB_PARAM) getIntent()
			.getSerializableExtra("SUB_PARAM");
		tab = (Tab) getIntent().getSerializableExtra("TAB");

		drugName = (EditText) findViewById(R.id.drug_name);
		frequencyInput = (EditText) findViewById(R.id.prescription_freq);
		timeInput = (EditText) findViewById(R.id.prescription_time);

		descriptionInput = (EditText) ((findViewById(R.id.desc)));
		durationInput = ((EditText) findViewById(R.id.duration));
		dosageInput = ((EditText) findViewById(R.id.dosage));
		morningCheckBox = ((CheckBox) findViewById(R.id.mor_checkbox));
		afternoonCheckBox = ((CheckBox) findViewById(R.id.aft_checkbox));
		eveningCheckBox = ((CheckBox) findViewById(R.id.eve_checkbox));
		nightCheckBox = ((CheckBox) findViewById(R.id.nig_checkbox));

		nightCheckBox.setText(textMessages.getNIGHT_LABEL());
		eveningCheckBox.setText(textMessages.getEVENING_LABEL());
		afternoonCheckBox.setText(textMessages.getAFTERNOON_LABEL());
		morningCheckBox.setText(textMessages.getMORNING_LABEL());

		addNoteButton = (Button) findViewById(R.id.addNoteBtn);
		backButton = (Button) findViewById(R.id.backBtn);
		TextView title = (TextView) findViewById(R.id.note_title);
		title.setText(subParam.getSP_TITLE());
		// Color.parseColor throws IllegalArgumentException if the tab colour string cannot be
		// parsed.
		title.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));

		addNoteButton.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));

		drugName.setHint(textMessages.getDRUG_NAME_PLACEHOLDER());
		dosageInput.setHint(textMessages.getDOSAGE_PLACEHOLDER());
		durationInput.setHint(textMessages.getDURATION());
		frequencyInput.setHint(textMessages.getFREQUENCY_PLACEHOLDER());
		timeInput.setHint(textMessages.getTIME_PLACEHOLDER());

		((TextView) findViewById(R.id.medicine_time)).setText(
			textMessages.getMEDICINE_TIME_LABEL());
		descriptionInput.setHint(textMessages.getNOTE_PLACEHOLDER());

		RelativeLayout headerLayout;
		headerLayout = (RelativeLayout) findViewById(R.id.notes_header_layout);
		headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight));
		headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

		addNoteButton.setOnClickListener((view) -> validateAndSave());

		// In edit mode the stored row fills the form. moveToFirst is not checked, so the row for
		// REQ_DET_ID is assumed to exist.
		if (requestDetId != null) {
			cursor = getPriscriptionDetails(requestDetId);
			cursor.moveToFirst();
			drugName.setText(
				cursor.getString(cursor.getColumnIndexOrThrow("item")));
			// Stored time and frequency codes are turned back into display labels; a code with no
			// matching label is shown as is.
			timeInput.setText(displayValueForCode(timeCodes,
				cursor.getString(cursor.getColumnIndexOrThrow("time"))));
			frequencyInput.setText(displayValueForCode(frequencyCodes,
				cursor.getString(cursor.getColumnIndexOrThrow("frequency"))));
			descriptionInput.setText(
				cursor.getString(cursor.getColumnIndexOrThrow("note")));
			durationInput.setText(
				cursor.getString(cursor.getColumnIndexOrThrow("days")));
			dosageInput.setText(
				cursor.getString(cursor.getColumnIndexOrThrow("dosage")));

			// A box is only ticked when the stored column equals 1; any other value leaves it
			// unchecked.
			if (cursor.getInt(cursor.getColumnIndexOrThrow("mor")) == 1)
				morningCheckBox.setChecked(true);

			if (cursor.getInt(cursor.getColumnIndexOrThrow("aft")) == 1)
				afternoonCheckBox.setChecked(true);

			if (cursor.getInt(cursor.getColumnIndexOrThrow("eve")) == 1)
				eveningCheckBox.setChecked(true);

			if (cursor.getInt(cursor.getColumnIndexOrThrow("nig")) == 1)
				nightCheckBox.setChecked(true);

			cursor.close();

			addNoteButton.setText(ZIApplication.textMessages.getDONE_BUTTON());
		} else
			addNoteButton.setText(ZIApplication.textMessages.getCOMMON_ADD());

		// Each adapter wraps the list filled in initPrescriptionData; tapping a field opens the
		// matching picker through its listener.
		final ArrayAdapter<String> itemNamesAdapter = new ArrayAdapter<>(this,
			R.layout.textview_layout, productNames);
		drugName.setOnClickListener(
			new PrescriptionAdapterClickListener(this, itemNamesAdapter));

		final ArrayAdapter<String> frequencyAdapter = new ArrayAdapter<>(this,
			R.layout.textview_layout, frequencyValues);
		frequencyInput.setOnClickListener(
			new PrescriptionTypeClickListener(this, frequencyAdapter));

		final ArrayAdapter<String> timeAdapter = new ArrayAdapter<>(this,
			R.layout.textview_layout, timeValues);
		timeInput.setOnClickListener(
			new AddPrescriptionClickListener(this, timeAdapter));
	}

	/**
	 * Drug name, time, frequency and duration must be filled and at least one time slot checked.
	 * Otherwise the mandatory-field dialog is shown and nothing is saved.
	 */
	private void validateAndSave() {
		if (!timeInput.getText().toString().isEmpty()
			&& !frequencyInput.getText().toString().isEmpty()
			&& !drugName.getText().toString().isEmpty() && !durationInput
			.getText().toString().isEmpty() && (nightCheckBox.isChecked() || eveningCheckBox
			.isChecked() || afternoonCheckBox.isChecked()
			|| morningCheckBox.isChecked())) {

			// "PHARMACY" is the type used both to find an existing request and, as request_type,
			// when creating one.
			insertPrescription("PHARMACY");
		} else {
			showDialog(textMessages.getMANDATORY_MESSAGE());
		}

	}

	/**
	 * Reverse lookup by a linear scan of the map entries, returning the first label whose code
	 * equals the given code. HashMap order is unspecified, so if two labels share a code either
	 * may be returned. When nothing matches, the code itself is returned, and a null code returns
	 * null.
	 */
	private static String displayValueForCode(HashMap<String, String> codes,
		String code) {
		for (Map.Entry<String, String> entry : codes.entrySet()) {
			if (entry.getValue() != null && entry.getValue().equals(code))
				return entry.getKey();
		}
		return code;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById, and initPrescriptionData must come
		// before initViews so the prefill can translate codes and the adapters have data.
		setContentView(R.layout.activity_add_prescription);
		initPrescriptionData();
		initViews();
	}
}
