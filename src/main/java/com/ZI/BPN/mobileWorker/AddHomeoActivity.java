/*
 * Shows a form for one prescription line (drug, potency group, value, dispensing method, grain,
 * timing, frequency, days, dosage and note) and saves it to the local request tables under request
 * type HOMEO. onCreate first runs loadLovValues, which fills the picker lists and the
 * display-to-code maps from the stored list-of-values and from the products of type Pharmacy. It
 * then runs initViews, which binds the views, prefills them from an existing detail row when one
 * is being edited, and attaches the picker listeners. The add button calls validateAndSave and
 * then saveRequestDetail, which finds or creates the parent request row for the booking, inserts
 * or updates the detail row, sets the sync-required preference and closes the screen. The maps
 * must be filled before initViews runs, because prefill turns stored codes back into display text
 * through them.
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
import android.view.View;
import android.view.ViewGroup;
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
import com.ZI.BPN.pojos.C_POTENCY_VALUES;
import com.ZI.BPN.pojos.LM_POTENCY_VALUES;
import com.ZI.BPN.pojos.LOV_VALUES;
import com.ZI.BPN.pojos.METHOD_OF_DISPENSING;
import com.ZI.BPN.pojos.POTENCY_GROUP;
import com.ZI.BPN.pojos.PRESCRIPTION_FREQ;
import com.ZI.BPN.pojos.PRESCRIPTION_TIME;
import com.ZI.BPN.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.pojos.X_POTENCY_VALUES;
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

public class AddHomeoActivity extends AppCompatActivity {
    private CheckBox morningBox;
    private CheckBox afternoonBox;
    private CheckBox eveningBox;
    private CheckBox nightBox;
    private Tab tab;
    private SUB_PARAM subParam;
    /**
     * Taken from the REQ_DET_ID extra; when null the screen adds a new detail row, and otherwise
     * it loads and rewrites the row with this id.
     */
    private String requestDetailId;
    private Cursor detailCursor;
    private TEXT_MESSAGES messages;
    EditText potencyGroupInput;
    EditText potencyValueInput;
    EditText potencyModInput;
    private EditText potencyGrainInput;
    EditText drugNameInput;
    EditText timeInput;
    EditText frequencyInput;
    private EditText durationInput;
    private EditText dosageInput;
    private Button addNoteButton;
    private Button backButton;
    private EditText noteInput;
    /**
     * Display text to stored code for the time picker; saveRequestDetail uses it to turn the
     * chosen text into a code, and displayFor uses it in reverse when prefilling.
     */
    private HashMap<String,String> timeCodes = new HashMap<>();
    private HashMap<String,String> frequencyCodes = new HashMap<>();
    private HashMap<String,String> productIds = new HashMap<>();
    HashMap<String,String> groupCodes = new HashMap<>();
    private HashMap<String,String> modCodes = new HashMap<>();
    private HashMap<String,String> xPotencyCodes = new HashMap<>();
    private HashMap<String,String> cPotencyCodes = new HashMap<>();
    private HashMap<String,String> lmPotencyCodes = new HashMap<>();
    /**
     * Display texts in list-of-values order; the picker adapters made in initViews wrap these
     * lists, so they must be filled before those adapters are built.
     */
    private ArrayList<String> timeValues = new ArrayList<>();
    private ArrayList<String> frequencyValues = new ArrayList<>();
    private ArrayList<String> productNames = new ArrayList<>();
    private ArrayList<String> groupValues = new ArrayList<>();
    private ArrayList<String> modValues = new ArrayList<>();
    ArrayList<String> xPotencyValues = new ArrayList<>();
    ArrayList<String> cPotencyValues = new ArrayList<>();
    ArrayList<String> lmPotencyValues = new ArrayList<>();

    /**
     * The order matters: loadLovValues fills the maps and lists that initViews reads while
     * prefilling and while building the adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_prescription);
        loadLovValues();
        initViews();
    }

    /**
     * Returns an open cursor over the detail row with this id; the caller moves and closes it, and
     * the database handle is not closed here.
     */
    private Cursor getAppointmentDetails(String id){

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(AddHomeoActivity.this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor cursor  =  databaseAccess.getRequestDetails(database, id);

        int respCount = cursor.getCount();
        AppLog.logInfo(AddHomeoActivity.class, "Appointment request details count===>" + respCount);

        return cursor;

    }

    /**
     * Reverse lookup: scans the map for the entry whose code equals the given code and returns its
     * display key, or the code itself when none matches. For example, with {"Before food"→"BF"},
     * "BF" gives "Before food" and "ZZ" gives "ZZ". A null code gives null, and when two keys
     * share a code, whichever the HashMap reaches first wins.
     */
    private String displayFor(HashMap<String,String> codes, String code){
        for(Map.Entry<String,String> entry : codes.entrySet()){
            if(entry.getValue() != null && entry.getValue().equals(code)){
                return entry.getKey();
            }
        }
        return code;
    }

    /**
     * Opens a list dialog over the adapter's items; the chosen item is handled by
     * AdapterItemSelectListener, which gets the adapter and the target EditText, and cancel is
     * handled by AddHomeoDismissListener.
     */
    final void showPickerDialog(ArrayAdapter<String> adapter, EditText editText) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(AddHomeoActivity.this);
        builder.setNegativeButton("cancel", new AddHomeoDismissListener(this));

        builder.setAdapter(adapter, new AdapterItemSelectListener(this,adapter,editText));
        builder.show();
    }

    /**
     * Looks up request rows for the upper-cased type and for the booking id from the BOOKING_ID
     * extra; saveRequestDetail reads request_id from the first row and closes the cursor.
     */
    private Cursor getProductCursor(String requestType){
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(AddHomeoActivity.this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();

        Cursor cursor = databaseAccess.getRecordsByTypeAndPk(database,requestType.toUpperCase(), getIntent().getStringExtra("BOOKING_ID"));
        int respCount = cursor.getCount();
        AppLog.logInfo(AddHomeoActivity.class, "Products count===>" + respCount);
        return cursor;
    }

    /**
     * Creates the parent request row for this booking and type, and returns the millisecond
     * timestamp it used as request_id so the detail row can point to it.
     */
    private long insertRequest(String requestType){
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(AddHomeoActivity.this);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();
        ContentValues contentValues = new ContentValues();

        Calendar c = Calendar.getInstance();
        Date today = c.getTime();
        // The id and the created_on text both come from the same Calendar instant, so they
        // describe the same moment.
        long id = c.getTimeInMillis();
        String todayTime = AppUtils.formatDateTimeWithZone(today);

        AppLog.logError(AddHomeoActivity.class, "Created ON date for Note----->" + todayTime);
        contentValues.put("created_on", todayTime);
        contentValues.put("created_by", SessionUtils.getUserId(AddHomeoActivity.this));
        contentValues.put("request_id", id);
        contentValues.put("request_type", requestType.toUpperCase());
        contentValues.put("sync_status","1");
        contentValues.put("type", QueryStrings.bookingRequestCode);
        contentValues.put("type_pk", getIntent().getStringExtra("BOOKING_ID"));
        contentValues.put("act","I");

        long response = databaseAccess.insertRecord(database,RequestTable.tableName, contentValues);
        AppLog.logError(AddHomeoActivity.class, "Insert Request table is====>" + response);
        database.close();
        return id;
    }

    /**
     * Builds a full set of detail column values from the form, links them to the booking's
     * request, writes them, and then finishes the activity whether or not the write succeeded.
     */
    private void saveRequestDetail(String requestType){
        Cursor cursor = getProductCursor(requestType);
        String requestId="";
        // An existing request for this booking and type is reused, so every detail saved for it
        // shares one request_id; only the first row is read.
        if(cursor != null && cursor.getCount()>0){
            cursor.moveToFirst();
            requestId = cursor.getString(cursor.getColumnIndexOrThrow("request_id"));
        }
        if(cursor != null)
            cursor.close();
        // A new parent request is inserted only when no request was found, or when the row found
        // has an empty request_id.
        if(requestId.isEmpty())
            requestId = ""+insertRequest(requestType);
        AppLog.logError(AddHomeoActivity.class, "Request ID: " + requestId);
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(AddHomeoActivity.this);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();
        ContentValues contentValues = new ContentValues();

        Calendar c = Calendar.getInstance();
        Date today = c.getTime();
        String todayTime = AppUtils.formatDateTimeWithZone(today);

        AppLog.logError(AddHomeoActivity.class, "Created ON date for Note----->" + todayTime);
        contentValues.put("created_on", todayTime);
        contentValues.put("created_by", SessionUtils.getUserId(AddHomeoActivity.this));
        contentValues.put("request_id", requestId);
        // Counts the checked time-of-day boxes, from 0 to 4; each box is also stored as "1" or
        // "0".
        int times=0;
        if(morningBox.isChecked()){
            contentValues.put("mor", "1");
            times++;
        }else{
            contentValues.put("mor", "0");
        }
        if(afternoonBox.isChecked()){
            contentValues.put("aft", "1");
            times++;
        }else{
            contentValues.put("aft", "0");
        }
        if(eveningBox.isChecked()){
            contentValues.put("eve", "1");
            times++;
        }else{
            contentValues.put("eve", "0");
        }
        if(nightBox.isChecked()){
            contentValues.put("nig", "1");
            times++;
        }else{
            contentValues.put("nig", "0");
        }

        // The inputs hold display text, and the stored column needs the code; text that is not a
        // key in the map stores null.
        contentValues.put("time", timeCodes.get(timeInput.getText().toString()));
        contentValues.put("frequency", frequencyCodes.get(frequencyInput.getText().toString()));
        // The potency group text picks the map that decodes the value: X, C or LM, in any case.
        // Any other group text leaves the code as "", which is what gets stored.
        String potencyValueCode = "";
        if(potencyGroupInput.getText().toString().equalsIgnoreCase("X")){
            potencyValueCode = xPotencyCodes.get(potencyValueInput.getText().toString());
        }
        else if(potencyGroupInput.getText().toString().equalsIgnoreCase("C")){
            potencyValueCode = cPotencyCodes.get(potencyValueInput.getText().toString());
        }
        else if(potencyGroupInput.getText().toString().equalsIgnoreCase("LM")){
            potencyValueCode = lmPotencyCodes.get(potencyValueInput.getText().toString());
        }
        contentValues.put("po_values", potencyValueCode);
        // The group and dispensing-method texts are decoded through their own maps, while the
        // grain is stored exactly as typed.
        contentValues.put("po_group", groupCodes.get(potencyGroupInput.getText().toString()));
        contentValues.put("po_mod", modCodes.get(potencyModInput.getText().toString()));
        contentValues.put("po_grain", potencyGrainInput.getText().toString());

        // days is written only when the field is non-empty; otherwise duration stays 0 and the
        // quantity below comes out as "0".
        int duration = 0;
        if(durationInput.getText()!=null && !durationInput.getText().toString().isEmpty()){
            contentValues.put("days", durationInput.getText().toString());
            duration = Integer.parseInt(durationInput.getText().toString());
        }
        // An empty dosage is stored as "1".
        if(dosageInput.getText()!=null && !dosageInput.getText().toString().isEmpty()){
            contentValues.put("dosage", dosageInput.getText().toString());
        }else{
            contentValues.put("dosage", "1");
        }

        contentValues.put("item", drugNameInput.getText().toString());
        // item keeps the typed or picked name, while item_id is the product id mapped from that
        // name, or null for a name that is not in the Pharmacy list.
        contentValues.put("item_id", productIds.get(drugNameInput.getText().toString()));
        contentValues.put("sync_status","1");
        if(noteInput.getText()!=null && !noteInput.getText().toString().isEmpty()){
            contentValues.put("note", noteInput.getText().toString());
        }
        contentValues.put("referal", "");
        contentValues.put("referal_id", "");
        AppLog.logError(AddHomeoActivity.class, "Times: " + times);
        AppLog.logError(AddHomeoActivity.class, "days: " + duration);


            // Quantity is the number of checked time-of-day boxes times the days entered, for
            // example morning and night over 5 days gives "10".
            contentValues.put("quantity", "" + times * duration);

        contentValues.put("updated_by", SessionUtils.getUserId(AddHomeoActivity.this));
        contentValues.put("updated_on", todayTime);
        // The act value chosen below is stored with the row and tells the sync process whether to
        // insert or update it.
        long response;
        String act = getIntent().getStringExtra("ACT_FLAG");
        AppLog.logError(AddHomeoActivity.class,"ACT_FLAG"+act);
        // A new row gets a millisecond timestamp as request_det_id and act I, and is inserted.
        if (requestDetailId == null) {
            contentValues.put("request_det_id", System.currentTimeMillis());
            contentValues.put("act", "I");
            response = databaseAccess.insertRecord(database, RequestDetailsTable.tableName, contentValues);
        } else {
            if (act != null && !act.equalsIgnoreCase("I")) {
                contentValues.put("act", "U");
                response = databaseAccess.updateRecord(database, RequestDetailsTable.tableName, contentValues, requestDetailId);
            } else {
                contentValues.put("request_det_id", requestDetailId);
                contentValues.put("act", "I");
                response = databaseAccess.updateRecord(database, RequestDetailsTable.tableName, contentValues, requestDetailId);
            }
        }
        // The sync-required preference is set only when the write reports a positive result;
        // commit writes it before finish runs.
        if (response > 0) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("pref_is_sync_required", true);
            editor.commit();
        }
        AppLog.logError(AddHomeoActivity.class, "Insert Request table is====>" + response);
        database.close();
        finish();
    }

    /**
     * Shows a one-button message whose title and button text come from ZIApplication.textMessages;
     * DialogDismissListener handles the button.
     */
    private void showErrorDialog(String message){
        new AlertDialog.Builder(AddHomeoActivity.this)
                .setTitle(ZIApplication.textMessages.getCOMMON_MESSAGE())
                .setMessage(message)
                .setPositiveButton(ZIApplication.textMessages.getOK_BUTTON(), new DialogDismissListener(this)).show();
    }

    /**
     * Returns an open cursor over products of type Pharmacy; loadLovValues reads it and closes it.
     */
    private Cursor getPharmacyCursor(){
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(AddHomeoActivity.this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();

        Cursor cursor = databaseAccess.getProductsByType(database,"Pharmacy");
        int respCount = cursor.getCount();
        AppLog.logInfo(AddHomeoActivity.class, "Products count===>" + respCount);
        return cursor;
    }

    /**
     * Each list-of-values group adds its display values, in order, to the list for its picker and
     * maps each value to its code. A display value that appears twice shows twice in the picker,
     * but its map keeps only the last code.
     */
    private void loadLovValues(){
        LOV_VALUES lovValues = AppUtils.getLookupValues(this).getLOV_VALUES();
        for(PRESCRIPTION_TIME pt : lovValues.getPRESCRIPTION_TIME()){
            timeValues.add(pt.getVALUE());
            timeCodes.put(pt.getVALUE(),pt.getCODE());
            String msg = " Freq time: "+pt.getCODE();
            AppLog.logError(AddHomeoActivity.class, msg);
        }
        for(PRESCRIPTION_FREQ pf : lovValues.getPRESCRIPTION_FREQ()){
            frequencyValues.add(pf.getVALUE());
            frequencyCodes.put(pf.getVALUE(),pf.getCODE());
            String msg = " Freq Code: "+pf.getCODE();
            AppLog.logError(AddHomeoActivity.class, msg);
        }
        for(POTENCY_GROUP pf : lovValues.getPOTENCY_GROUP()){
            groupValues.add(pf.getVALUE());
            groupCodes.put(pf.getVALUE(),pf.getCODE());
            String msg = " PO Group Code: "+pf.getCODE();
            AppLog.logError(AddHomeoActivity.class, msg);
        }
        for(METHOD_OF_DISPENSING pf : lovValues.getMETHOD_OF_DISPENSING()){
            modValues.add(pf.getVALUE());
            modCodes.put(pf.getVALUE(),pf.getCODE());
            String msg = " PO MOD Code: "+pf.getCODE();
            AppLog.logError(AddHomeoActivity.class, msg);
        }
        for(X_POTENCY_VALUES pf : lovValues.getX_POTENCY_VALUES()){
            xPotencyValues.add(pf.getVALUE());
            xPotencyCodes.put(pf.getVALUE(),pf.getCODE());
            String msg = " PO X Code: "+pf.getCODE();
            AppLog.logError(AddHomeoActivity.class, msg);
        }
        for(LM_POTENCY_VALUES pf : lovValues.getLM_POTENCY_VALUES()){
            lmPotencyValues.add(pf.getVALUE());
            lmPotencyCodes.put(pf.getVALUE(),pf.getCODE());
            String msg = " PO LM Code: "+pf.getCODE();
            AppLog.logError(AddHomeoActivity.class, msg);
        }
        for(C_POTENCY_VALUES pf : lovValues.getC_POTENCY_VALUES()){
            cPotencyValues.add(pf.getVALUE());
            cPotencyCodes.put(pf.getVALUE(),pf.getCODE());
            String msg = " PO C Code: "+pf.getCODE();
            AppLog.logError(AddHomeoActivity.class, msg);
        }
        // The drug picker lists every product name, and productIds maps each name to its
        // product_id; with duplicate names the last id read wins.
        Cursor productCursor = getPharmacyCursor();
        if(productCursor != null && productCursor.getCount()>0){
            productCursor.moveToFirst();
            do {
                    String name = productCursor.getString(productCursor.getColumnIndexOrThrow("name"));
                    String productId = productCursor.getString(productCursor.getColumnIndexOrThrow("product_id"));
                    productNames.add(name);
                    productIds.put(name,productId);

            }while(productCursor.moveToNext());
        }
        if(productCursor != null)
            productCursor.close();
    }

    /**
     * Reads the REQ_DET_ID, SUB_PARAM and TAB extras. SUB_PARAM and TAB are dereferenced below
     * without a check, so both must be present, and the tab's colours must be strings that
     * Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    private void initViews(){

        messages = AppUtils.getTextMessages(AddHomeoActivity.this);
        requestDetailId = getIntent().getStringExtra("REQ_DET_ID");
        subParam = (SUB_PARAM)getIntent().getSerializableExtra("SUB_PARAM");
        tab  = (Tab)getIntent().getSerializableExtra("TAB");
        drugNameInput = findViewById(R.id.drug_name);
        frequencyInput = findViewById(R.id.prescription_freq);
        timeInput = findViewById(R.id.prescription_time);
        potencyModInput = findViewById(R.id.potency_mod);
        potencyValueInput = findViewById(R.id.potency_values);
        potencyGroupInput = findViewById(R.id.potency_group);
        potencyGrainInput = findViewById(R.id.potency_grain);
        potencyModInput.setHint(messages.getPLEASE_SELECT());
        potencyValueInput.setHint(messages.getPLEASE_SELECT());
        potencyGroupInput.setHint(messages.getPLEASE_SELECT());
        potencyGroupInput.setVisibility(View.VISIBLE);
        potencyModInput.setVisibility(View.VISIBLE);
        potencyValueInput.setVisibility(View.VISIBLE);
        potencyGrainInput.setVisibility(View.VISIBLE);
        noteInput = findViewById(R.id.desc);
        durationInput = findViewById(R.id.duration);
        dosageInput = findViewById(R.id.dosage);
        morningBox = findViewById(R.id.mor_checkbox);
        afternoonBox = findViewById(R.id.aft_checkbox);
        eveningBox = findViewById(R.id.eve_checkbox);
        nightBox = findViewById(R.id.nig_checkbox);
        nightBox.setText(messages.getNIGHT_LABEL());
        eveningBox.setText(messages.getEVENING_LABEL());
        afternoonBox.setText(messages.getAFTERNOON_LABEL());
        morningBox.setText(messages.getMORNING_LABEL());

        addNoteButton = findViewById(R.id.addNoteBtn);
        backButton = findViewById(R.id.backBtn);

        TextView title = findViewById(R.id.note_title);
        title.setText(subParam.getSP_TITLE());
        title.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        addNoteButton.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        drugNameInput.setHint(messages.getDRUG_NAME_PLACEHOLDER());
        dosageInput.setHint(messages.getDOSAGE_PLACEHOLDER());
        durationInput.setHint(messages.getDURATION());
        frequencyInput.setHint(messages.getFREQUENCY_PLACEHOLDER());
        timeInput.setHint(messages.getTIME_PLACEHOLDER());
        TextView medicineTimeTitle = findViewById(R.id.medicine_time);
        medicineTimeTitle.setText(messages.getMEDICINE_TIME_LABEL());
        noteInput.setHint(messages.getNOTE_PLACEHOLDER());
        RelativeLayout notesHeaderLayout = findViewById(R.id.notes_header_layout);
        // The header takes the full width and the height held in ZIApplication.headerHeight, and
        // is coloured with the tab's background colour.
        notesHeaderLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight));
        notesHeaderLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

        addNoteButton.setOnClickListener(view -> {
                    validateAndSave();
        });
        // In edit mode the detail row must exist, since the first row is read without checking
        // that moveToFirst succeeded. Stored time, frequency and potency codes are shown as their
        // display text, which save maps back to the codes; other fields are shown as stored.
        if(requestDetailId != null){
            detailCursor = getAppointmentDetails(requestDetailId);
            detailCursor.moveToFirst();
            // The group is decoded first because its display text decides which potency map
            // decodes po_values. For a group other than X, C or LM the map stays empty, so the raw
            // stored value code is shown.
            String groupText = displayFor(groupCodes, detailCursor.getString(detailCursor.getColumnIndexOrThrow("po_group")));
            potencyGroupInput.setText(groupText);
            HashMap<String,String> valueCodes = new HashMap<>();
            if("X".equalsIgnoreCase(groupText)){
                valueCodes = xPotencyCodes;
            }else if("C".equalsIgnoreCase(groupText)){
                valueCodes = cPotencyCodes;
            }else if("LM".equalsIgnoreCase(groupText)){
                valueCodes = lmPotencyCodes;
            }
            potencyValueInput.setText(displayFor(valueCodes, detailCursor.getString(detailCursor.getColumnIndexOrThrow("po_values"))));
            potencyModInput.setText(displayFor(modCodes, detailCursor.getString(detailCursor.getColumnIndexOrThrow("po_mod"))));
            // Grain, item, note, days and dosage were stored as typed, so they are shown without
            // any lookup.
            potencyGrainInput.setText(detailCursor.getString(detailCursor.getColumnIndexOrThrow("po_grain")));
            drugNameInput.setText(detailCursor.getString(detailCursor.getColumnIndexOrThrow("item")));
            timeInput.setText(displayFor(timeCodes, detailCursor.getString(detailCursor.getColumnIndexOrThrow("time"))));
            frequencyInput.setText(displayFor(frequencyCodes, detailCursor.getString(detailCursor.getColumnIndexOrThrow("frequency"))));
            noteInput.setText(detailCursor.getString(detailCursor.getColumnIndexOrThrow("note")));
            durationInput.setText(detailCursor.getString(detailCursor.getColumnIndexOrThrow("days")));
            dosageInput.setText(detailCursor.getString(detailCursor.getColumnIndexOrThrow("dosage")));
            // A box is checked only when its column holds 1, and otherwise it keeps its default
            // state.
            if(detailCursor.getInt(detailCursor.getColumnIndexOrThrow("mor")) == 1) {
                morningBox.setChecked(true);
            }
            if(detailCursor.getInt(detailCursor.getColumnIndexOrThrow("aft")) == 1) {
                afternoonBox.setChecked(true);
            }
            if(detailCursor.getInt(detailCursor.getColumnIndexOrThrow("eve")) == 1) {
                eveningBox.setChecked(true);
            }
            if(detailCursor.getInt(detailCursor.getColumnIndexOrThrow("nig")) == 1) {
                nightBox.setChecked(true);
            }
            detailCursor.close();
            // The button reads Done when editing and Add when creating; both run the same
            // validateAndSave.
            addNoteButton.setText(ZIApplication.textMessages.getDONE_BUTTON());
        }else{
            addNoteButton.setText(ZIApplication.textMessages.getCOMMON_ADD());
        }

        // These adapters wrap the lists filled by loadLovValues. Each picker field gets its own
        // listener class, which is given the activity and the adapter to show.
        ArrayAdapter<String> products = new ArrayAdapter<>(this,R.layout.textview_layout,productNames);
        drugNameInput.setOnClickListener(new AddHomeoClickListener(this,products));

        ArrayAdapter<String> freq = new ArrayAdapter<>(this,R.layout.textview_layout,frequencyValues);
        frequencyInput.setOnClickListener(new AddHomeoAdapterClickListener2(this,freq));

        ArrayAdapter<String> times = new ArrayAdapter<>(this,R.layout.textview_layout,timeValues);
        timeInput.setOnClickListener(new AddHomeoClickListener2(this,times));

        ArrayAdapter<String> groups = new ArrayAdapter<>(this,R.layout.textview_layout,groupValues);
        potencyGroupInput.setOnClickListener(new ClearSearchClickListener(this,groups));

        potencyValueInput.setOnClickListener(new AddHomeoTypeClickListener(this));

        ArrayAdapter<String> mods = new ArrayAdapter<>(this,R.layout.textview_layout,modValues);
        potencyModInput.setOnClickListener(new AddHomeoAdapterClickListener(this,mods));

    }

    private void validateAndSave(){
        // Saving requires every field but the dosage and note to be filled and at least one
        // time-of-day box to be checked, so times and days in saveRequestDetail are then set.
        if(!potencyModInput.getText().toString().isEmpty() && !potencyGroupInput.getText().toString().isEmpty() && !potencyValueInput.getText().toString().isEmpty() && !potencyGrainInput.getText().toString().isEmpty()
        && !timeInput.getText().toString().isEmpty() && !frequencyInput.getText().toString().isEmpty() && !drugNameInput.getText().toString().isEmpty()
                && !durationInput.getText().toString().isEmpty() &&
                (nightBox.isChecked() || eveningBox.isChecked() || afternoonBox.isChecked() || morningBox.isChecked())){
            // HOMEO is used twice in saveRequestDetail: first to find the booking's existing
            // request, and then as request_type if a new request has to be created.
            saveRequestDetail("HOMEO");
        }else{
                // The same mandatory-fields message is shown whichever check fails, and nothing is
                // written.
                showErrorDialog(messages.getMANDATORY_MESSAGE());
        }
    }


}
