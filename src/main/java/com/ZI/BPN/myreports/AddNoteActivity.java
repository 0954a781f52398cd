/*
 * Collects a note title and body for one booking and stores it as a local row, picking the table
 * by the TYPE extra. onCreate reads the BOOKING_ID, TYPE and TAB extras and styles the header from
 * the tab. For type 2001 it also fills the visibility radio buttons from the stored MWParams
 * note-type options. The add button checks both fields, then type 3001 goes to saveNote and type
 * 2001 to saveNoteAndSync. Each save inserts one row, finishes the activity when the insert
 * returns a positive value, and closes the database handle either way; only saveNoteAndSync also
 * flags in shared preferences that a sync is required.
 */
package com.ZI.BPN.myreports;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.CommentTable;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.MRCommentTable;
import com.ZI.BPN.mobileWorker.pojos.MWParams;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.zi.KanhaMedicalCentre.R;

import java.util.Calendar;
import java.util.List;

public class AddNoteActivity extends AppCompatActivity {

    /**
     * Shown only for type 2001. saveNoteAndSync reads its checked button, whose tag onCreate sets
     * to a visibility code.
     */
    private RadioGroup visibilityGroup;
    private EditText descriptionEdit, titleEdit;
    /**
     * Key of the booking the note belongs to, stored as type_pk; it is null when the BOOKING_ID
     * extra is absent.
     */
    private String bookingId;
    private Button backButton, addNoteButton;
    private TextView titleView;
    private Tab tab;
    private TEXT_MESSAGES messages;
    /**
     * Value of the TYPE extra. 2001 and 3001 pick the save path; with any other value the add
     * button only checks the fields.
     */
    private int type;
    /**
     * Visibility that saveNote always stores, and that saveNoteAndSync stores when the checked
     * button carries no tag.
     */
    private String defaultVisibility = "PUBLIC";

    /**
     * Alert with the common title, msg as its body and an OK button; used for the empty-field
     * warning.
     */
    private void showMessage(String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).
                setTitle(messages.getCOMMON_MESSAGE()).setMessage(msg)
                .setPositiveButton(messages.getOK_BUTTON(), new AddNoteDismissClickListener(this)).show();
    }

    /**
     * Stores the visibility of the checked button. The layout always checks one; a button that
     * got no code in onCreate (the options hidden, or its code not offered) stores
     * defaultVisibility instead.
     */
    private long saveNoteAndSync() {
        DatabaseAccess db = DatabaseAccess.getInstance(this);
        SQLiteDatabase writableSQLiteDatabase = db.openWritableDatabase();
        ContentValues values = new ContentValues();
        String createdOn = AppUtils.formatDateTimeWithZone(Calendar.getInstance().getTime());
        AppLog.logError(AddNoteActivity.class,"Created ON date for Note----->"+createdOn);
        long row = 0;
        //  For Getting note visibility by Id
        int selectedId = visibilityGroup.getCheckedRadioButtonId();
        RadioButton selected = (RadioButton)visibilityGroup.findViewById(selectedId);
        String noteVisibility = selected.getText().toString();
        AppLog.logError(AddNoteActivity.class," Note visibility : "+noteVisibility);

        values.put("created_on", createdOn);
        values.put("note_matter", descriptionEdit.getText().toString());
        values.put("note_title", titleEdit.getText().toString());
        // The tag is the SP_CODE set in onCreate, upper-cased, so a code of "Private" is stored as
        // "PRIVATE". An untagged button falls back to defaultVisibility. The button text read
        // above is only logged.
        values.put("note_visibility", selected.getTag() != null ? selected.getTag().toString().toUpperCase() : defaultVisibility);
        values.put("type_pk", bookingId);
        values.put("sync_status", "1");
        // Both save paths write the same fixed sync_status and type values; only the table, the
        // visibility and the sync flag differ.
        values.put("type", "306");
        values.put("created_by", SessionUtils.getSessionUserName(this));
        values.put("user_id", AppUtils.getUserId(this));
        values.put("photo", SessionUtils.getUserPhoto(this));
        // A result above zero counts as success; any other result leaves the screen open so the
        // user can try again.
        row = db.insertRecord(writableSQLiteDatabase, CommentTable.tableName, values);
        if (row > 0) {
            // Marks in the default shared preferences that a sync is required. commit writes
            // synchronously before the activity finishes.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("pref_is_sync_required", true);
            editor.commit();
            // finish only schedules the close, so the log line and the database close below still
            // run.
            finish();
        }
        AppLog.logError(AddNoteActivity.class,"Insert Note Result is====>"+row);
        writableSQLiteDatabase.close();
        return row;
    }

    /**
     * Same insert as saveNoteAndSync but into MRCommentTable, always with defaultVisibility, and
     * without the sync preference.
     */
    private long saveNote() {
        DatabaseAccess db = DatabaseAccess.getInstance(this);
        SQLiteDatabase writableSQLiteDatabase = db.openWritableDatabase();
        ContentValues values = new ContentValues();
        String createdOn = AppUtils.formatDateTimeWithZone(Calendar.getInstance().getTime());
        AppLog.logError(AddNoteActivity.class,"Created ON date for Note----->"+createdOn);
        long row = 0;
        values.put("created_on", createdOn);
        values.put("note_matter", descriptionEdit.getText().toString());
        values.put("note_title", titleEdit.getText().toString());
        values.put("note_visibility", defaultVisibility);
        values.put("type_pk", bookingId);
        values.put("sync_status", "1");
        values.put("type", "306");
        values.put("created_by", SessionUtils.getSessionUserName(this));
        values.put("user_id", AppUtils.getUserId(this));
        values.put("photo", SessionUtils.getUserPhoto(this));
        row = db.insertRecord(writableSQLiteDatabase, MRCommentTable.tableName, values);
        if (row > 0) {
            finish();
        }
        AppLog.logError(AddNoteActivity.class,"Insert Note Result is====>"+row);
        writableSQLiteDatabase.close();
        return row;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mw_add_note_layout);
        messages = AppUtils.getTextMessages(this);
        bookingId = getIntent().getStringExtra("BOOKING_ID");
        type = getIntent().getIntExtra("TYPE",0);
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        RelativeLayout top_bg_layout = findViewById(R.id.notes_header_layout);
        // Color.parseColor throws IllegalArgumentException on a malformed color string, so the tab
        // must carry valid header colors.
        top_bg_layout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        final LookupValues lookupValues = ZIApplication.lookupValues;
        backButton = findViewById(R.id.backBtn);
        addNoteButton = findViewById(R.id.addNoteBtn);
        titleView = findViewById(R.id.note_title);
        titleView.setText(tab.getTAB_NAME());
        titleView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        descriptionEdit = findViewById(R.id.note_desc_edtTxt);
        titleEdit = findViewById(R.id.note_title_edtTxt);
        visibilityGroup = findViewById(R.id.note_visibility);
        backButton.setBackgroundResource(0);
        addNoteButton.setBackgroundResource(0);

         addNoteButton.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
         /*    -------------        Code for Note Visibility----------------       */
        MWParams mwParams = (MWParams) SerializedObjectStore.loadObject(MWParams.class.getSimpleName(), this, null);
        // The type test comes first, so mwParams is read only for type 2001. For any other type,
        // or when no note-type options exist, the group stays hidden.
        if(type==2001 && mwParams.getNOTE_TYPE()!=null &&
                mwParams.getNOTE_TYPE().getSUB_PARAMS() != null) {
            visibilityGroup.setVisibility(View.VISIBLE);
            List<SUB_PARAM> noteVisibilities = mwParams.getNOTE_TYPE().getSUB_PARAMS();
            // Each option is matched by SP_CODE, ignoring case, to one of three fixed radio
            // buttons; a code other than PUBLIC, PRIVATE or INTERNAL is skipped. If two options
            // share a code, both write to the same button, so the later one's title and tag
            // remain.
            for(int i=0; i<noteVisibilities.size(); i++) {
                SUB_PARAM vis = noteVisibilities.get(i);

                String visTitle = vis.getSP_TITLE();

                AppLog.logError(AddNoteActivity.class,"Note TYpe"+visTitle);

                String visvalue = vis.getSP_VALUE();
                AppLog.logError(AddNoteActivity.class,"Note TYpe"+visvalue);

                String visCode = vis.getSP_CODE();
                AppLog.logError(AddNoteActivity.class,"Note TYpe"+visCode);

                int visId = 0;
                if(vis.getSP_CODE().equalsIgnoreCase("PUBLIC")) {
                    visId = R.id.publicNote;
                } else if(vis.getSP_CODE().equalsIgnoreCase("PRIVATE")) {
                    visId = R.id.privateNote;
                } else if(vis.getSP_CODE().equalsIgnoreCase("INTERNAL")) {
                    visId = R.id.internalNote;
                } else {
                    continue;
                }
                RadioButton button = findViewById(visId);
                button.setText(vis.getSP_TITLE());
                button.setVisibility(View.VISIBLE);
                // This tag carries the code into saveNoteAndSync; a button that no option matched
                // gets no tag here.
                button.setTag(vis.getSP_CODE());

            }
        } else {
            visibilityGroup.setVisibility(View.GONE);
        }




        addNoteButton.setText(messages.getCOMMON_ADD());
        backButton.setText(messages.getBACK_BUTTON());
        descriptionEdit.setHint(messages.getMW_ADD_NOTE_CONTENT_HINT());
        titleEdit.setHint(messages.getADD_NOTE_VIEW_TITLE());
        addNoteButton.setOnClickListener(v -> {
            // Both fields must be non-empty. No trimming is done, so a title of a single space
            // passes.
            if((titleEdit.getText() == null || descriptionEdit.getText() == null)
                    || (titleEdit.getText().toString().isEmpty() || descriptionEdit.getText().toString().isEmpty())) {
                showMessage(messages.getADD_NOTE_TITLE_MESSAGE_BODY());
            } else {
                // 3001 saves without the sync flag and 2001 saves and flags a sync; any other type
                // does nothing once the fields pass the check.
                if(type == 3001) {
                    saveNote();
                } else if(type == 2001) {
                    saveNoteAndSync();
                }
            }
        });


        backButton.setOnClickListener(v -> finish());
    }

}
