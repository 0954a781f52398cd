/*
 * Captures a handwritten signature and saves it as a PNG in the app's files directory, named from
 * the task id in the TaskInfo extra. A record is then written to the evidence table. Listeners for
 * the pad and the clear and save buttons are attached in onCreate, with the save path ending in
 * saveSignatureImage. A failed write shows an error toast and keeps the screen open. A successful
 * one triggers a media scan, stores the record and finishes with RESULT_OK.
 */
package com.ZI.BPN.mobileWorker;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.EvidenceTable;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class SignatureActivity extends FragmentActivity {

    private EditText captionField;
    /**
     * Replaced in onCreate by the TaskInfo extra, so every later read uses the intent's map.
     */
    private HashMap<String,String> taskInfoMap = new HashMap<>();
    SignaturePad signaturePad;
    Button clearButton;
    Button saveButton;
    private static String[]permissions={ Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signature_layout);
        taskInfoMap = (HashMap<String,String>)getIntent().getSerializableExtra("TaskInfo");
        signaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        captionField = (EditText)findViewById(R.id.signature_pad_caption);
        clearButton = (Button) findViewById(R.id.clear_button);
        saveButton = (Button) findViewById(R.id.save_button);
        signaturePad.setOnSignedListener(new SignaturePadStateListener(this));
        clearButton.setText(ZIApplication.textMessages.getMW_SIGN_CLEAR());
        saveButton.setText(ZIApplication.textMessages.getMW_SAVE());
        captionField.setHint(ZIApplication.textMessages.getEVIDENCE_CAPTION());
        clearButton.setOnClickListener(new SignatureClearClickListener(this));
        saveButton.setOnClickListener(new SignatureSaveClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and a denial just shows a toast.
        switch (requestCode) {
            case 1:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Cannot write images to external storage", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    void saveSignatureImage(Bitmap signatureBitmap) {

        Calendar c = Calendar.getInstance();
        Date date = c.getTime();

        String taskInfo = String.valueOf(taskInfoMap);
        AppLog.logError(SignatureActivity.class, "mTaskInfoMap---" + taskInfo);
        String taskInfoId= taskInfoMap.get("task_id".toUpperCase());
        AppLog.logError(SignatureActivity.class, " mTaskInfoMap.get(TaskTable.COLUMN_TASK_ID)---" + taskInfoId);
        long dt = c.getTimeInMillis();
        // The key is "TASK_ID". For task "42" saved at millis 123456, the name is "42_123456.png".
        // A missing id gives "null_123456.png".
        String imageName = String.valueOf(taskInfoMap.get("task_id".toUpperCase())) + "_" + dt + ".png";

        String path = AppUtils.getFilesDirectory(this).getAbsolutePath();
        File imageFile = new File(path, imageName);

        String sigPath = String.valueOf(imageFile);
        AppLog.logError(SignatureActivity.class, "Signature path====>" + sigPath);
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 70 has no effect.
            boolean compressed = signatureBitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
            fos.flush();
            fos.close();
            // Cleared after a successful close so the finally block does not close the stream
            // again.
            fos = null;
            saved = compressed;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // saved is true only when compress returned true and no exception occurred.
        if (!saved) {
            Toast.makeText(this, ZIApplication.textMessages.getERROR_CONTACT_ADMIN(), Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs only after a confirmed write, so the scan and the database row both refer to an
        // existing file.
        broadcastMediaScan(imageFile);
        saveEvidenceRecord(imageName);

        setResult(FragmentActivity.RESULT_OK);
        finish();
    }

    /**
     * Stores only the file name, not the full path, in file_url and file_name. The caption is
     * stored only when non-empty. report_id comes from TASK_ID, and parseInt throws if that value
     * is not numeric.
     */
    private long saveEvidenceRecord(String imageName) {
        DatabaseAccess databaseAccess =  DatabaseAccess.getInstance(SignatureActivity.this);
        SQLiteDatabase db = databaseAccess.openWritableDatabase();
        ContentValues values = new ContentValues();
        Date dt = Calendar.getInstance().getTime();
        values.put("file_url", imageName);
        values.put("evidence_type", "TASK_SIGN");
        values.put("sync_status", "1");
        values.put("evidence_date", AppUtils.formatDateTime(dt));
        values.put("file_name", imageName);
        if (captionField!=null&&captionField.getText()!=null&&!captionField.getText().toString().isEmpty()) {
            values.put("caption", captionField.getText().toString());
        }

        values.put("file_name", imageName);
        if (taskInfoMap.get("task_id".toUpperCase()) != null) {
            values.put("report_id", Integer.parseInt(taskInfoMap.get("task_id".toUpperCase())));
        }

        long imageId = databaseAccess.insertRecord(db, EvidenceTable.tableName, values);
        AppLog.logError(SignatureActivity.class, "update evidance table Result is====>" + imageId);
        db.close();
        setResult(FragmentActivity.RESULT_OK);
        finish();
        return imageId;
    }

    /**
     * Asks the media scanner to index the new file through its file URI.
     */
    private void broadcastMediaScan(File imageFile) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(imageFile);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

}
