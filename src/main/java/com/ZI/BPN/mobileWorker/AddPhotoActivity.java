/*
 * Lets the user attach a photo, video or gallery image as evidence and stores it as a local
 * database row to be synced later. onCreate reads the TYPE, TYPE_PK and UPLOAD_FILE extras and
 * opens a four-button chooser. takePhoto, recordVideo and pickFromGallery launch external
 * activities under request codes 1, 19 and 3. onActivityResult turns each result into a file path
 * and opens a caption dialog, whose Done button saves to the evidence or files table and finishes
 * the activity with RESULT_OK. fileUri carries the capture target from launch to result and
 * survives recreation through the saved-instance bundle.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.EvidenceTable;
import com.ZI.BPN.database.FilesTable;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class AddPhotoActivity extends FragmentActivity {
    private Uri fileUri;
    /**
     * TYPE extra, 0 when absent; written only to the files table's type column.
     */
    int type;
    /**
     * TYPE_PK extra, 0 when absent; becomes report_id in evidence rows, type_pk in files rows, and
     * is sent with uploads.
     */
    private int typePk;
    /**
     * UPLOAD_FILE extra; true routes the caption dialog to saveReportEvidence, false routes it to
     * saveEvidence.
     */
    private boolean uploadFile;
    /**
     * Set by the storage permission answer and cleared at the end of every onResume, so it skips
     * exactly one re-request.
     */
    private boolean storageAnswered;

    /**
     * Inserts an evidence row of type REPORT_EVI linked to typePk, using the local path as both
     * file and thumbnail URL, then closes the database and finishes with RESULT_OK whether or not
     * the insert succeeded.
     */
    void saveReportEvidence(ContentValues contentValues, String path, String mimeType, String caption) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        File file = new File(path);
        Calendar calendar = Calendar.getInstance();
        Date time = calendar.getTime();
        // A null or empty caption leaves the caption key out of the row instead of storing an
        // empty string.
        if (caption != null && !caption.isEmpty()) {
            contentValues.put("caption", caption);
        }
        contentValues.put("file_url", path);
        contentValues.put("file_name", file.getName());
        contentValues.put("report_id", Integer.valueOf(this.typePk));
        contentValues.put("sync_status", "1");
        contentValues.put("evidence_type", "REPORT_EVI");
        contentValues.put("mime_type", mimeType);
        contentValues.put("file_thumb_url", path);
        contentValues.put("evidence_date", AppUtils.formatDateTime(time));
        long rowId = databaseAccess.insertRecord(database, EvidenceTable.tableName, contentValues);
        // The sync flag is raised only for a positive row id, so a failed insert does not request
        // a sync; commit() writes it before finish() runs.
        if (rowId > 0) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("pref_is_sync_required", true);
            editor.commit();
        }
        AppLog.logInfo(AddPhotoActivity.class, "Evidence inserted row Id==>" + rowId);
        database.close();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds the caption dialog around the pager_layout view; the dialog has no buttons of its
     * own, and the Done button inside the layout saves the row and finishes the activity, which
     * closes the dialog.
     */
    private void showCaptionDialog(String path, boolean upload, ContentValues contentValues, String mimeType) {
        AppLog.logError(AddPhotoActivity.class, "---Show Alert ----" + path);
        AppLog.logError(AddPhotoActivity.class, "---Show Alert ----" + upload);
        AppLog.logError(AddPhotoActivity.class, "---Show Alert ----" + mimeType);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(ZIApplication.textMessages.getEVIDENCE_CAPTION());
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.pager_layout, null);
        EditText editText = (EditText) dialogView.findViewById(R.id.caption_text);
        Button button = (Button) dialogView.findViewById(R.id.done_button);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.imageView);
        editText.setHint(ZIApplication.textMessages.getEVIDENCE_CAPTION_PLACEHOLDER());
        editText.setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
        final String selectedPath = path;
        final ContentValues values = contentValues;
        final String selectedMimeType = mimeType;
        final EditText captionText = editText;
        View.OnClickListener captionListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The upload flag passed by onActivityResult, which is always this.uploadFile,
                // picks the target table.
                if (upload) {
                    saveReportEvidence(values, selectedPath, selectedMimeType, captionText.getText().toString());
                } else {
                    saveEvidence(values, selectedPath, selectedMimeType, captionText.getText().toString());
                }
            }
        };
        button.setOnClickListener(captionListener);
        // A remote URL is loaded through Picasso with loading and error drawables; a filesystem
        // path such as /storage/emulated/0/DCIM/x.png is not a valid URL, so it takes the file
        // branch and is decoded only if the file exists.
        if (URLUtil.isValidUrl(path)) {
            RequestCreator request = Picasso.get().load(path);
            request.placeholder(getResources().getDrawable(R.drawable.loading));
            request.error(getResources().getDrawable(R.drawable.ic_launcher));
            request.into(imageView);
        } else {
            File file = new File(path);
            if (file.exists()) {
                imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            }
        }
        builder.setView(dialogView);
        builder.show();
    }

    /**
     * Inserts a files-table row for the item identified by type and typePk, recording size,
     * creator and creation time, then ends the activity exactly as saveReportEvidence does.
     */
    final void saveEvidence(ContentValues contentValues, String path, String mimeType, String caption) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Date time = Calendar.getInstance().getTime();
        File file = new File(path);
        AppLog.logError(AddPhotoActivity.class, path + "");
        if (caption != null && !caption.isEmpty()) {
            contentValues.put("caption", caption);
        }
        contentValues.put("file_url", path);
        contentValues.put("file_thumb_url", path);
        contentValues.put("file_name", file.getName());
        contentValues.put("type_pk", Integer.valueOf(this.typePk));
        contentValues.put("type", Integer.valueOf(this.type));
        contentValues.put("sync_status", "1");
        contentValues.put("mime_type", mimeType);
        long bytesPerKb = 1024;
        // Size in whole kilobytes by integer division: 1,536,000 bytes gives 1500, and any file
        // under 1024 bytes gives 0.
        contentValues.put("file_size", Long.valueOf(file.length() / bytesPerKb));
        contentValues.put("created_by", SessionUtils.getUserId(this));
        contentValues.put("created_on", AppUtils.formatDateTime(time));
        long rowId = databaseAccess.insertRecord(database, FilesTable.tableName, contentValues);
        if (rowId > 0) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("pref_is_sync_required", true);
            editor.commit();
        }
        AppLog.logInfo(AddPhotoActivity.class, "Evidence inserted row Id==>" + rowId);
        database.close();
        setResult(RESULT_OK);
        finish();
    }

    final boolean hasCameraPermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true; otherwise a grant of
     * either read or write storage is enough.
     */
    private boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Captures a photo into DCIM under a millisecond-timestamp name; the result arrives in
     * onActivityResult under request code 1.
     */
    final void takePhoto() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        if (!file.exists()) {
            // mkdir creates only the last directory level and its result is not checked.
            file.mkdir();
        }
        File imageFile = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(file.getAbsolutePath());
            sb.append("/");
            sb.append(System.currentTimeMillis());
            sb.append(".png");
            imageFile = new File(sb.toString());
        } catch (Exception e) {
        }
        AppLog.logError(AddPhotoActivity.class, "Image: " + file.getAbsolutePath());
        if (imageFile != null) {
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws; the content URI lets the camera app write to the file.
            this.fileUri = FileProvider.getUriForFile(this, "com.zi.KanhaMedicalCentre.provider", imageFile);
        }
        AppLog.logError(AddPhotoActivity.class, "outputFileUri:" + this.fileUri);
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the image to the
        // target file instead of returning a thumbnail.
        intent.putExtra("output", this.fileUri);
        // Keep the plain file URI so the captured file's path can be read on result
        this.fileUri = Uri.fromFile(imageFile);
        startActivityForResult(intent, 1);
    }

    /**
     * Asks for CAMERA under request code 1; a grant makes onRequestPermissionsResult call
     * takePhoto, so the capture resumes without another tap.
     */
    final void requestCameraPermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA");
        requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
    }

    /**
     * Asks for both storage permissions under code 3. The gallery pick also uses code 3, but
     * permission results and activity results come back through separate callbacks, so the two
     * never mix.
     */
    private void requestStoragePermissions() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_COARSE_LOCATION");
        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 3);
    }

    /**
     * Shows a title-less dialog whose four buttons get labels from the app's text messages. Each
     * listener receives this activity and the dialog, so it can act on the activity and close the
     * dialog.
     */
    private void showImagePickOptions() {
        TEXT_MESSAGES messages = ZIApplication.textMessages;
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_pick_options);
        dialog.show();
        Button photoButton = (Button) dialog.findViewById(R.id.alertTakePhoto);
        Button galleryButton = (Button) dialog.findViewById(R.id.alertPickFromGallery);
        Button videoButton = (Button) dialog.findViewById(R.id.alertRecordVideo);
        Button cancelButton = (Button) dialog.findViewById(R.id.alertCancelBtn);
        photoButton.setText(messages.getEVIDENCE_CAMERA());
        galleryButton.setText(messages.getEVIDENCE_LIBRARY());
        videoButton.setText(messages.getEVIDENCE_VIDEO());
        cancelButton.setText(messages.getCANCEL_BUTTON());
        photoButton.setOnClickListener(new PhotoOptionClickListener(this, dialog));
        galleryButton.setOnClickListener(new AddPhotoDialogListener(this, dialog));
        videoButton.setOnClickListener(new PhotoChoiceListener(this, dialog));
        cancelButton.setOnClickListener(new CloseDialogListener(this, dialog));
    }

    /**
     * Records a video into DCIM named <millis>.mp4, following the same URI steps as takePhoto; the
     * result arrives under request code 19.
     */
    public void recordVideo() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        if (!file.exists()) {
            file.mkdir();
        }
        File videoFile = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(file.getAbsolutePath());
            sb.append("/");
            sb.append(System.currentTimeMillis());
            sb.append(".mp4");
            videoFile = new File(sb.toString());
        } catch (Exception e) {
        }
        AppLog.logError(AddPhotoActivity.class, "Image: " + file.getAbsolutePath());
        if (videoFile != null) {
            this.fileUri = FileProvider.getUriForFile(this, "com.zi.KanhaMedicalCentre.provider", videoFile);
        }
        AppLog.logError(AddPhotoActivity.class, "Image: " + file.getAbsolutePath());
        AppLog.logError(AddPhotoActivity.class, "outputFileUri:" + this.fileUri);
        Intent intent = new Intent();
        intent.setAction("android.media.action.VIDEO_CAPTURE");
        // The duration limit is in seconds, so recordings stop at 10 seconds, and video quality 0
        // asks the recorder for low quality.
        intent.putExtra("android.intent.extra.durationLimit", 10);
        intent.putExtra("android.intent.extra.videoQuality", 0);
        // Lets the recording app read the content URI as well as write to it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("output", this.fileUri);
        // Keep the plain file URI so the recorded file's path can be read on result
        this.fileUri = Uri.fromFile(videoFile);
        startActivityForResult(intent, 19);
    }

    public void pickFromGallery() {
        // Picks from the external images collection, and the result comes back under request code
        // 3.
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
    }

    /**
     * Handles request codes 1, 19 and 3 in independent checks. A cancelled photo or video leaves
     * the activity open with the chooser gone, while a cancelled gallery pick ends it with
     * RESULT_CANCELED.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String selectedPath;
        super.onActivityResult(requestCode, resultCode, intent);
        AppLog.logError(AddPhotoActivity.class, "===onActivityResult===");
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ContentValues contentValues = new ContentValues();
            if (!this.fileUri.getPath().isEmpty()) {
                showCaptionDialog(this.fileUri.getPath(), this.uploadFile, contentValues, "image/*");
            }
        }
        if (requestCode == 19 && resultCode == RESULT_OK) {
            ContentValues videoValues = new ContentValues();
            if (!this.fileUri.getPath().isEmpty()) {
                showCaptionDialog(this.fileUri.getPath(), this.uploadFile, videoValues, "video/*");
            }
        }
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // A successful pick with no data URI is ignored, which leaves the activity open.
                Uri data = intent.getData();
                ContentResolver contentResolver = getContentResolver();
                if (data != null) {
                    selectedPath = null;
                    ContentValues galleryValues = new ContentValues();
                    // The _data column (index 2) holds the file path, and sorting by datetaken
                    // DESC makes the first row the newest. If there is no row or no path, the
                    // caption dialog is not shown.
                    String[] projection = {"_id", "datetaken", "_data"};
                    // Builds the sort order "datetaken DESC".
                    StringBuilder sb = new StringBuilder();
                    sb.append(projection[1]);
                    sb.append(" DESC");
                    Cursor galleryCursor = contentResolver.query(data, projection, null, null, sb.toString());
                    if (galleryCursor.moveToFirst()) {
                        AppLog.logError(AddPhotoActivity.class, "Path===" + galleryCursor.getString(2));
                        selectedPath = galleryCursor.getString(2);
                    }
                    // The cursor is closed before the dialog opens, whether or not a row was
                    // found.
                    galleryCursor.close();
                    if (selectedPath != null) {
                        showCaptionDialog(selectedPath, this.uploadFile, galleryValues, "image/*");
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * fileUri is restored first, so a result arriving after the activity was recreated still finds
     * the capture path; the chooser is shown again on every creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.fileUri = savedInstanceState.getParcelable("fileUri");
        }
        setContentView(R.layout.activity_task_create);
        Intent intent = getIntent();
        this.type = intent.getIntExtra("TYPE", 0);
        this.typePk = intent.getIntExtra("TYPE_PK", 0);
        this.uploadFile = intent.getBooleanExtra("UPLOAD_FILE", false);
        showImagePickOptions();
        int currentType = this.type;
        int currentTypePk = this.typePk;
        AppLog.logError(AddPhotoActivity.class, "" + currentType + "   " + currentTypePk);
    }

    /**
     * Saves the capture URI, because the activity can be destroyed while the camera or recorder is
     * in the foreground.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("fileUri", this.fileUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLog.logError(AddPhotoActivity.class, "Request Code: " + requestCode);
        AppLog.logError(AddPhotoActivity.class, "Permissions: " + permissions);
        AppLog.logError(AddPhotoActivity.class, "Grant Results : " + grantResults);
        // Only the camera request retries the capture. A storage answer only spares the resume
        // that follows it (the permission screen closing) from asking again.
        if (requestCode == 3) {
            this.storageAnswered = true;
        }
        // grantResults is empty when the request is interrupted, so the length check comes before
        // reading index 0.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A denied storage permission is requested again each time the activity returns to the
        // foreground, except on the resume that brings the answer to that request.
        if (!hasStoragePermission() && !this.storageAnswered) {
            requestStoragePermissions();
        }
        // Cleared on every resume, so only the resume that directly follows the storage answer
        // skips the request.
        this.storageAnswered = false;
    }

    /**
     * Uploads a file on a background thread behind a blocking progress dialog, then finishes the
     * activity with RESULT_OK.
     */
    class UploadTask extends AsyncTask<String, Void, Void> {
        /**
         * Created with the task, then replaced in onPreExecute by the dialog that is actually
         * shown.
         */
        ProgressDialog progressDialog = new ProgressDialog(AddPhotoActivity.this);

        UploadTask() {
        }

        @Override
        protected Void doInBackground(String... params) {
            // execute must be given at least two strings, which become the first two upload
            // arguments, or params[1] throws; the evidence is always sent as REPORT_EVI against
            // typePk.
            new WebServiceClient(AddPhotoActivity.this, null).uploadEvidence(params[0], params[1], new StringBuffer(), AddPhotoActivity.this.typePk, "REPORT_EVI", null, "", "", "");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressDialog dialog = this.progressDialog;
            // Checked before dismissing, since onPostExecute only closes a dialog that is still
            // showing.
            if (dialog != null && dialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            AddPhotoActivity.this.setResult(RESULT_OK);
            AddPhotoActivity.this.finish();
        }

        @Override
        protected void onPreExecute() {
            TEXT_MESSAGES messages = ZIApplication.textMessages;
            AddPhotoActivity addPhotoActivity = AddPhotoActivity.this;
            // The final false makes the dialog non-cancelable, so the user has to wait until
            // onPostExecute dismisses it.
            this.progressDialog = ProgressDialog.show(addPhotoActivity, "", messages.getCOMMON_PLEASE_WAIT(), false, false);
        }
    }
}
