/*
 * Activity screen for capturing a signature. The user draws on a SignatureView, and Save writes
 * the drawing as a PNG named after the task ID, inserts an evidence row for it, updates the task's
 * status and returns RESULT_OK. The intent must carry a task info map under "TaskInfo" and a task
 * status under "TASK_STATUS". Both are read in onCreate and used only when saving. Cancel returns
 * RESULT_CANCELED, and Clear wipes the canvas.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ZI.BPN.SignatureView;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.EvidenceTable;
import com.ZI.BPN.pojos.TASK_STATU;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class SignatureCaptureFragment extends Activity implements View.OnClickListener {
    // define Signature capture canvas
    private SignatureView signatureView;
    private Button saveButton, cancelButton, clearButton;

    // To store Task info details
    private HashMap<String, String> taskInfo = new HashMap<String, String>();
    /**
     * Label texts for the three buttons, loaded before the layout is set up.
     */
    private TEXT_MESSAGES messages;
    /**
     * Status copied into the task row on save; without it, saving stops with a printed error after
     * the file and evidence row are written.
     */
    private TASK_STATU taskStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messages = AppUtils.getTextMessages(this);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mw_layout_signaturecapture);
        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        TypefaceUtils.applyTypeface(parentLayout);

        saveButton = (Button) findViewById(R.id.btnMWSave);
        cancelButton = (Button) findViewById(R.id.btnMWCancel);
        clearButton = (Button) findViewById(R.id.btnMWClear);

        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // Color.parseColor throws IllegalArgumentException for an invalid ZIApplication.textColor;
        // the Clear button keeps its layout text colour.
        saveButton.setTextColor(Color.parseColor(ZIApplication.textColor));
        cancelButton.setTextColor(Color.parseColor(ZIApplication.textColor));

        // Resource ID 0 removes each button's background.
        saveButton.setBackgroundResource(0);
        cancelButton.setBackgroundResource(0);
        clearButton.setBackgroundResource(0);

        saveButton.setText(messages.getMW_SAVE());
        cancelButton.setText(messages.getCANCEL_BUTTON());
        clearButton.setText(messages.getMW_SIGN_CLEAR());

        Intent thisIntent = getIntent();
        // Replaces the initial empty map with the caller's map; later lookups use "TASK_ID", the
        // upper-cased form of "task_id".
        taskInfo = (HashMap<String, String>) thisIntent.getSerializableExtra("TaskInfo");
        taskStatus = (TASK_STATU) thisIntent.getSerializableExtra("TASK_STATUS");

        signatureView = (SignatureView) findViewById(R.id.canvas);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMWSave:
                // Builds the view's drawing cache so that getDrawingCache returns a bitmap of what
                // has been drawn.
                signatureView.buildDrawingCache();
                Bitmap bitmap = signatureView.getDrawingCache();
                saveSignature(bitmap);
                AppLog.logError(SignatureCaptureFragment.class, "bitmap content is=========>" + bitmap);
                break;
            case R.id.btnMWCancel:
                // Cancel leaves no file or database change behind.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btnMWClear:
                // Only wipes the canvas; the screen stays open.
                signatureView.clear();
                break;
            default:

                break;
        }
    }

    /**
     * The file is written first, then the evidence row and task update. The result is RESULT_OK
     * only when these succeed; otherwise the error is printed and the screen stays open.
     */
    private void saveSignature(Bitmap b) {
        AppLog.logError(SignatureCaptureFragment.class, "mTaskInfoMap---" + taskInfo);
        AppLog.logError(SignatureCaptureFragment.class, " mTaskInfoMap.get(TaskTable.COLUMN_TASK_ID)---"
                + taskInfo.get("task_id".toUpperCase()));
        // The file name is the task ID plus ".png", so task 57 gives "57.png", and a missing ID
        // gives "null.png".
        String filepath = taskInfo.get("task_id".toUpperCase()) + ".png";

        File mfile = AppUtils.getFilesDirectory(this);
        // FileOutputStream overwrites by default, so saving again for the same task replaces the
        // earlier PNG.
        File signatureFile = new File(mfile.getAbsolutePath(), filepath);

        AppLog.logError(SignatureCaptureFragment.class, "Signature path====>" + signatureFile);

        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(signatureFile);
            // PNG is lossless, so compress ignores the quality value 70; a false result becomes an
            // exception so that no evidence row is written for a bad file.
            if (!b.compress(Bitmap.CompressFormat.PNG, 70, fout)) {
                throw new IOException("PNG compression failed");
            }
            fout.flush();
            // Closing here, before the database work, makes the close in the finally block a
            // harmless repeat.
            fout.close();

            // Inserts the evidence row, which in turn updates the task status.
            saveEvidence(filepath);

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("is_signature_captured", false);
            editor.commit();
            setResult(RESULT_OK);
            finish();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Inserts one TASK_SIGN evidence row for the saved file, closes the database, then updates the
     * task status; returns the row ID that insertRecord gives.
     */
    private long saveEvidence(String filepath) {

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();

        ContentValues contentValues = new ContentValues();

        Calendar calendar = Calendar.getInstance();
        Date creationDate = calendar.getTime();
        // Uses the same AppUtils.formatDateTime format that updateTaskStatus uses for updated_on.
        String evidance_date = AppUtils.formatDateTime(creationDate);

        contentValues.put("file_url", filepath);
        contentValues.put("evidence_type", "TASK_SIGN");
        contentValues.put("sync_status", "1");
        contentValues.put("evidence_date", evidance_date);
        // file_url and file_name both hold only the bare file name, not the directory path.
        contentValues.put("file_name", filepath);
        // report_id is set only when a task ID exists; a non-numeric ID makes Integer.parseInt
        // throw NumberFormatException, which the caller's catch prints.
        if(taskInfo.get("task_id".toUpperCase()) != null) {
            contentValues.put("report_id", Integer.parseInt(taskInfo.get("task_id".toUpperCase())));
        }
        long insetedID = databaseAccess.insertRecord(database, EvidenceTable.tableName, contentValues);
        AppLog.logError(SignatureCaptureFragment.class, "update evidance table Result is====>" + insetedID);
        // The database is closed before updateTaskStatus opens its own handle.
        database.close();
        updateTaskStatus();

        return insetedID;
    }

    /**
     * Writes the carried status code and value into the task row, marks it final, and stamps the
     * session user and the current time, through DatabaseAccess.insertTask keyed by the task ID.
     */
    private void updateTaskStatus() {

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("status", taskStatus.getCODE());
        contentValues.put("status_name", taskStatus.getVALUE());
        contentValues.put("is_final", true);

        String taskStatusValue = taskStatus.getVALUE();
        AppLog.logError(SignatureCaptureFragment.class,"" + taskStatusValue);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Calendar calendar = Calendar.getInstance();
        Date creationDate = calendar.getTime();

        // contentValues already holds three entries at this point, so this branch always runs.
        if (contentValues.size() > 0) {

            contentValues.put("sync_status", "1");
            contentValues.put("updated_by", SessionUtils.getUsername(this));
            contentValues.put("updated_on", AppUtils.formatDateTime(creationDate));
            // The key is the task ID as a string, which is "null" when the map lacks it.
            databaseAccess.insertTask(database, contentValues,
                    "" + taskInfo.get("task_id".toUpperCase()));
        }

    }
}
