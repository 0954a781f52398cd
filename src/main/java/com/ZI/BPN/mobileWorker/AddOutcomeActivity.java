/*
 * Collects a three-level choice of activity, outcome and result from the lookup values held by the
 * application, plus a free-text note. It saves them as one row in the outcome table for the record
 * given by TYPE and TYPE_PK. Activities are filtered once in onCreate by CATEGORY_ID, and each
 * later dialog is filtered by the choice above it, so the fields are meant to be filled top to
 * bottom. validateAndSave checks the activity, outcome and result fields before saveOutcome writes
 * the row, raises the sync flag and returns RESULT_OK.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.OutcomeTable;
import com.ZI.BPN.pojos.ACTIVITY;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.OUTCOME;
import com.ZI.BPN.pojos.Result;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AddOutcomeActivity extends FragmentActivity implements View.OnClickListener {
    EditText activityName;
    EditText outcomeName;
    EditText resultName;
    /**
     * activities is filled once in onCreate; outcomes and results are rebuilt each time their
     * dialog opens.
     */
    ArrayList<ACTIVITY> activities = new ArrayList<>();
    ArrayList<OUTCOME> outcomes = new ArrayList<>();

    ArrayList<Result> results = new ArrayList<>();
    /**
     * The current selections; validateAndSave requires all three to be non-null before anything is
     * saved.
     */
    ACTIVITY activity;
    OUTCOME outcome;
    Result result;

    TEXT_MESSAGES textMessages;
    private int type;
    private int typePk;
    private String category;
    private EditText noteInput;
    private LookupValues lookupValues;
    private Button addButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_outcome_layout);

        textMessages = ZIApplication.textMessages;

        Intent intent = getIntent();
        // Missing TYPE or TYPE_PK extras default to 0, and that value is stored as it is.
        type = intent.getIntExtra("TYPE", 0);
        typePk = intent.getIntExtra("TYPE_PK", 0);
        // If CATEGORY_ID is absent this is null, so equals below never matches and the activity
        // list stays empty.
        category = intent.getStringExtra("CATEGORY_ID");

        activityName = (EditText) findViewById(R.id.activity_name_et);
        outcomeName = (EditText) findViewById(R.id.outcome_name_et);
        resultName = (EditText) findViewById(R.id.outcome_result_et);
        noteInput = (EditText) findViewById(R.id.outcome_note);
        addButton = (Button) findViewById(R.id.addOutcomeBtn);
        titleView = (TextView) findViewById(R.id.title);

        // Each hint falls back to a fixed English word when its message is null or empty; the
        // title is set only when the outcome message exists.
        if (textMessages.getSELECT_ACTIVITY() != null && !textMessages.getSELECT_ACTIVITY().isEmpty()) {
            activityName.setHint(textMessages.getSELECT_ACTIVITY());
        } else {
            activityName.setHint("Activity");
        }

        if (textMessages.getSELECT_OUTCOME() != null && !textMessages.getSELECT_OUTCOME().isEmpty()) {
            outcomeName.setHint(textMessages.getSELECT_OUTCOME());
            titleView.setText(textMessages.getOUTCOME());
        } else {
            outcomeName.setHint("Outcome");
        }

        if (textMessages.getRESULT() != null && !textMessages.getRESULT().isEmpty()) {
            resultName.setHint(textMessages.getRESULT());
        } else {
            resultName.setHint("Result");
        }

        if (textMessages.getADD_NOTE() != null && !textMessages.getADD_NOTE().isEmpty()) {
            noteInput.setHint(textMessages.getADD_NOTE());
        } else {
            noteInput.setHint("Add note");
        }

        activityName.setOnClickListener(this);
        outcomeName.setOnClickListener(this);
        resultName.setOnClickListener(this);
        addButton.setOnClickListener(this);

        addButton.setText(textMessages.getCOMMON_ADD());

        lookupValues = ZIApplication.lookupValues;

        // Category ids are compared with case-sensitive equals, while the outcome and result
        // dialogs match ids ignoring case.
        for (int i = 0; i < lookupValues.getLOV_VALUES().getACTIVITY().size(); i++) {
            if (lookupValues.getLOV_VALUES().getACTIVITY().get(i).getCATEGORY_ID().equals(category)) {
                activities.add(lookupValues.getLOV_VALUES().getACTIVITY().get(i));
            }
        }
    }

    @Override
    public void onClick(View v) {

        // All three fields and the add button share this one handler and are told apart by view
        // id.
        switch (v.getId()) {
            case R.id.activity_name_et:
                showActivityDialog();
                break;

            case R.id.outcome_name_et:
                showOutcomeDialog();
                break;

            case R.id.outcome_result_et:
                showResultDialog();
                break;

            case R.id.addOutcomeBtn:
                validateAndSave();
                break;
        }
    }

    private void validateAndSave() {

        // Both the selected objects and the visible texts must be present; if any is missing, the
        // button does nothing and shows no message.
        if (activity != null && outcome != null && result != null && !activityName.getText().toString().isEmpty() && !outcomeName.getText().toString().isEmpty() && !resultName.getText().toString().isEmpty())
            saveOutcome();
    }

    private void showActivityDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(textMessages.getSELECT_ACTIVITY());
        dialog.setContentView(R.layout.list_search_layout);
        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        EditText searchInput = ((EditText) dialog.findViewById(R.id.et_hint));
        // The search box in the shared list layout is hidden, so the dialog offers only the plain
        // list.
        searchInput.setVisibility(View.GONE);
        TextView sortTitle = ((TextView) dialog.findViewById(R.id.sort_title));
        sortTitle.setText(textMessages.getSELECT_ACTIVITY());

        String[] list = new String[activities.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = activities.get(i).getACTIVITY_NAME();
            AppLog.logDebug(AddOutcomeActivity.class, list[i] + "");
        }
        // With no entries the dialog still opens, but without an adapter or item listener, so
        // nothing can be picked.
        if (list.length > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddOutcomeActivity.this, R.layout.customtextview_layout, R.id.textview_list_item, list);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            listView.setAdapter(adapter);
            // The listener receives this activity and the dialog, so a pick can act on both.
            listView.setOnItemClickListener(new ActivityItemClickListener(this, dialog));
        }
        dialog.show();

    }

    private void showOutcomeDialog() {

        // Returns early until an activity name is shown; after this point activity is
        // dereferenced, so it must be set whenever the field has text.
        if (activityName.getText() == null || activityName.getText().toString() == null || activityName.getText().toString().isEmpty())
            return;
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(textMessages.getSELECT_OUTCOME());
        dialog.setContentView(R.layout.list_search_layout);
        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        EditText searchInput = ((EditText) dialog.findViewById(R.id.et_hint));
        searchInput.setVisibility(View.GONE);
        TextView sortTitle = ((TextView) dialog.findViewById(R.id.sort_title));
        sortTitle.setText(textMessages.getSELECT_OUTCOME());

        // Cleared first so that reopening the dialog does not append duplicates; an outcome is
        // kept when its ACTIVITY_ID matches ignoring case, so "a1" matches "A1".
        outcomes.clear();
        for (int i = 0; i < lookupValues.getLOV_VALUES().getOUTCOME().size(); i++) {
            if (activity.getACTIVITY_ID().equalsIgnoreCase(lookupValues.getLOV_VALUES().getOUTCOME().get(i).getACTIVITY_ID()))
                outcomes.add(lookupValues.getLOV_VALUES().getOUTCOME().get(i));
        }

        String[] list = new String[outcomes.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = outcomes.get(i).getOUTCOME_NAME();
            AppLog.logDebug(AddOutcomeActivity.class, list[i] + "");
        }

        if (list.length > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddOutcomeActivity.this, R.layout.customtextview_layout, R.id.textview_list_item, list);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new OutcomeItemClickListener(this, dialog));
        }
        dialog.show();
    }

    private void showResultDialog() {

        // Returns early until an outcome name is shown, keeping the top-to-bottom order of
        // choices.
        if (outcomeName.getText() == null || outcomeName.getText().toString() == null || outcomeName.getText().toString().isEmpty())
            return;
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(textMessages.getSELECT_RESULT());
        dialog.setContentView(R.layout.list_search_layout);
        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        EditText searchInput = ((EditText) dialog.findViewById(R.id.et_hint));
        searchInput.setVisibility(View.GONE);
        TextView sortTitle = ((TextView) dialog.findViewById(R.id.sort_title));
        sortTitle.setText(textMessages.getSELECT_RESULT());

        results.clear();
        for (int i = 0; i < lookupValues.getLOV_VALUES().getRESULT().size(); i++) {
            // When no outcome is chosen, every entry is skipped, which leaves an empty list and a
            // dialog with nothing to pick.
            if (outcome == null)
                continue;
            if (outcome.getOUTCOME_ID().equalsIgnoreCase(lookupValues.getLOV_VALUES().getRESULT().get(i).getOUTCOME_ID()))
                results.add(lookupValues.getLOV_VALUES().getRESULT().get(i));
        }

        String[] list = new String[results.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = results.get(i).getRESULT_NAME();
            AppLog.logDebug(AddOutcomeActivity.class, list[i] + "");
        }

        if (list.length > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddOutcomeActivity.this, R.layout.customtextview_layout, R.id.textview_list_item, list);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ResultItemClickListener(this, dialog));
        }
        dialog.show();
    }

    private void saveOutcome() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();

        ContentValues values = new ContentValues();

        Calendar c = Calendar.getInstance();
        Date createdDate = c.getTime();
        String date = AppUtils.formatDateTime(createdDate);

        // Both the display names and the ids of the three choices are stored, so the row keeps the
        // text shown at the time of saving.
        values.put("outcome_name", outcome.getOUTCOME_NAME());
        values.put("activity_name", activity.getACTIVITY_NAME());
        values.put("result_name", result.getRESULT_NAME());
        values.put("note", noteInput.getText().toString());
        values.put("type_pk", typePk);
        values.put("sync_status", "1");
        values.put("type", type);
        values.put("created_by", SessionUtils.getUserId(this));
        values.put("created_on", AppUtils.formatDateTime(createdDate));
        values.put("result", result.getRESULT_ID());
        values.put("activity", activity.getACTIVITY_ID());
        values.put("outcome", outcome.getOUTCOME_ID());
        // A positive row id raises the same shared sync flag that the other entry screens use.
        long insert = databaseAccess.insertRecord(database, OutcomeTable.tableName, values);
        if (insert > 0) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("pref_is_sync_required", true);
            editor.commit();
        }
        AppLog.logDebug(AddOutcomeActivity.class, "Insert OUtcome Result is====>" + insert);
        database.close();
        // RESULT_OK is sent back whatever insertRecord returned, and the screen then closes.
        setResult(Activity.RESULT_OK);
        finish();

    }
}
