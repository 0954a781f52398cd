/*
 * Collects the inputs for an attendance lookup and sends it to a web service: the user picks a
 * date, time, course, subject, section and class through dialogs, and attaches images from the
 * camera or the gallery. Each attached image's path goes into imagePaths, and its thumbnail is
 * added inside the HorizontalScrollView under evidence_layout_parent. Upload replies arrive at
 * onResponseWithCount, which counts them against imagePaths. Once every image has a reply, it
 * passes the collected file ids to LoadAttendanceTask. That task posts an encrypted request, then
 * either opens AttendenceResultActivity with the parsed users or shows a "No data found" alert.
 */
package com.ZI.BPN.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.CLASS;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.gson.Gson;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements ResultListener so that replies from networkHelper, which is built with this activity
 * as its listener, come back to onResponse and onResponseWithCount.
 */
public class AttendenceActivity extends AppCompatActivity implements WebServiceClient.ResultListener{


    /**
     * LoadAttendanceTask reads teacherField's tag as an integer class id, for both the request
     * body and the result screen's CLASS extra.
     */
    EditText teacherField,dateField,timeField,courseField,subjectField,sectionField;

    /**
     * launchCamera first sets this to a FileProvider content Uri for the camera app, then replaces
     * it with a file Uri, so that onActivityResult can use getPath() as a real filesystem path.
     */
    private Uri imageUri;
    /**
     * The most recently built thumbnail, shared by the camera and gallery branches of
     * onActivityResult.
     */
    private Bitmap thumbnail;
    /**
     * Created in onCreate. It compresses attached images, uploads media and posts the encrypted
     * attendance request.
     */
    private WebServiceClient networkHelper;

    TEXT_MESSAGES messages;
    /**
     * Paths of attached images in the order they were added. Its size is the number of upload
     * replies onResponseWithCount waits for.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();

    /**
     * Passed to uploadMedia as a shared buffer. onResponseWithCount strips one trailing colon
     * before the contents are sent as P_FILE_ID.
     */
    private StringBuffer uploadedFileIds = new StringBuffer();
    /**
     * Upload replies received so far. The shown code only increments it.
     */
    int uploadCount=0;

    /**
     * Only dismissed, and only if it is showing, in LoadAttendanceTask.onPostExecute.
     */
    ProgressDialog progressDialog ;
    /*
     * This method is used to save captured/selected image
     */
    private String saveBitmap(Bitmap finalBitmap, String serialNo) {
        // Writes into the root of external storage, not into a subfolder. Any older file with the
        // same name is deleted first, so the returned path always points to this bitmap.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root);
        myDir.mkdirs();
        // A serialNo of "42" gives the name "Image-42.jpg". The gallery caller passes the current
        // millisecond count, so names differ between calls.
        String fname = "Image-"+serialNo+".jpg";
        File file = new File(myDir, fname);
        if (file.exists())
            file.delete();
        Log.i("LOAD", root + fname);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90. The stream is flushed and closed before the path is returned.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            return file.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
            // Any write failure returns an empty string rather than null.
            return "";
        }

    }


    final void showDatePicker() {
        // Opens the picker on today's date. Calendar months are zero-based, so the month passed is
        // too. AttendenceDateListener receives the date the user picks.
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new AttendenceDateListener(this), year, month, day);

        datePickerDialog.show();
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    final boolean hasStoragePermission() {
        // Storage counts as granted below API 23, or when either the read or the write permission
        // has been granted; one of the two is enough.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
    final void launchCamera() {
        if (hasCameraPermission()) {
            // Create folder where images  will  be stored
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
            if (!imagesFolder.exists()) {
                imagesFolder.mkdir();
            }

            // generate image name using current date time
            File image = null;
            try {
                // The file name is the current millisecond count with a .png suffix, so each
                // capture gets a new name.
                image = new File(imagesFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
            } catch (Exception ex) {

            }
            String Image = imagesFolder.getAbsolutePath();
            AppLog.logError(AttendenceActivity.class, "Image: " + Image);

            if (image != null) {
                // The camera app can only write to the file through a content Uri from this
                // FileProvider authority, so that form goes into EXTRA_OUTPUT.
                imageUri = FileProvider.getUriForFile(
                        this,
                        "com.zi.KanhaMedicalCentre.provider",
                        image
                );
            }


            // Create camera captude image intent


            String outputFileUri = String.valueOf(imageUri);
            AppLog.logError(AttendenceActivity.class, "outputFileUri:" + outputFileUri);
            Intent captureIntent = new Intent();
            captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Store path
            imageUri = Uri.fromFile(image);

            // Request code 1 selects the camera branch of onActivityResult.
            startActivityForResult(captureIntent, 1);
        } else {
            // Without permission, nothing launches yet. A grant under request code 1 calls
            // launchCamera again from onRequestPermissionsResult.
            requestCameraPermission();
        }
    }
    private void requestCameraPermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
        // Permission request code 1 is the one onRequestPermissionsResult checks before
        // relaunching the camera.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    }
    final void requestStoragePermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Code 3 is not handled in onRequestPermissionsResult, so granting storage does not resume
        // anything by itself.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                3);
    }
/*
    * This method is  used to build dialog which opens gallery/camera
    */

    final void showImageOptionsDialog() {
        // The dialog is shown before its views are looked up. The buttons all come from the
        // image_pick_options layout.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_pick_options);
        dialog.show();

        LinearLayout mainregitrationFailedLayout = dialog.findViewById(R.id.mainregitrationFailedLayout);

        TypefaceUtils.applyTypeface(mainregitrationFailedLayout);

        Button mAlertTakePhoto = (Button) dialog.findViewById(R.id.alertTakePhoto);
        Button mAlertPickFromGallery = (Button) dialog.findViewById(R.id.alertPickFromGallery);
        Button mAlertRecordVideo = (Button) dialog.findViewById(R.id.alertRecordVideo);
        Button mAlertRecordAudio = (Button) dialog.findViewById(R.id.alertRecordAudio);
        Button mAlertPickFromGalleryVideo = (Button) dialog.findViewById(R.id.alertpickvideo);

        Button mAlertCancelBtn = (Button) dialog.findViewById(R.id.alertCancelBtn);

        // Only the take-photo, pick-from-gallery and cancel buttons stay visible. The audio and
        // video buttons still get text and listeners but are hidden.
        mAlertPickFromGalleryVideo.setVisibility(View.GONE);
        mAlertRecordAudio.setVisibility(View.GONE);
        mAlertRecordVideo.setVisibility(View.GONE);

        mAlertTakePhoto.setText(messages.getEVIDENCE_CAMERA());
        mAlertPickFromGallery.setText(messages.getEVIDENCE_LIBRARY());
        mAlertRecordVideo.setText(messages.getEVIDENCE_VIDEO());
        mAlertCancelBtn.setText(messages.getCANCEL_BUTTON());
        mAlertRecordAudio.setText("Record Audio");

        // Falls back to a fixed label when the message set has no text for the video-library
        // option.
        String videoLib = messages.getEVIDENCE_LIBRARY_VIDEO() != null ? messages.getEVIDENCE_LIBRARY_VIDEO()
                : "SELECT VIDEO FROM LIBRARY";

        mAlertPickFromGalleryVideo.setText(videoLib);

        mAlertPickFromGalleryVideo.setVisibility(View.GONE);

        // Every option listener gets both this activity and the dialog, so it can act on the
        // activity and close the dialog.
        mAlertRecordAudio.setOnClickListener(new AttendanceDialogListener(this, dialog));
        mAlertPickFromGalleryVideo.setOnClickListener(new DismissAttendenceListener2(this, dialog));

        mAlertTakePhoto.setOnClickListener(new DismissAndInvokeAttendenceListener(this, dialog));
        mAlertPickFromGallery.setOnClickListener(new GalleryPickDialogListener(this, dialog));


        mAlertRecordVideo.setOnClickListener(new DismissDialogListener12(this,dialog));
        mAlertCancelBtn.setOnClickListener(new CloseDialogListener4(this,dialog));

    }

    final void showCourseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Course");
        // A fixed list of choices. ItemSpinnerListener gets the same array so it can turn a
        // clicked index into its text.
        final String[] cs = {"MPC", "MEC", "BPC", "CEC"};


        builder.setItems(cs,new ItemSpinnerListener(this,cs));
        AlertDialog alert = builder.create();
        alert.show();
    }

    final void showClassDialog() {

        // Labels come from the stored lookup values. An empty CLASS list gives a dialog with no
        // items.
        List<CLASS> course = AppUtils.getLookupValues(this).getLOV_VALUES().getCLASS();
        final String[] cs = new String[course.size()];
        final String[] ids = new String[course.size()];

        // cs and ids are parallel: index i in both comes from the same CLASS entry.
        for (int i = 0 ; i < course.size() ; i++){

            cs[i]=course.get(i).getVALUE();
            ids[i]=course.get(i).getCODE();

        }


        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("");

        // Gets both arrays, so a clicked index yields both the shown value and its code.
        builder.setItems(cs,new SelectionClickListener(this,cs,ids));
        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }
    final void showSectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Section");
        // A fixed list of sections, mapped by index in SecondChoiceDialogListener.
        final String[] cs = {"A", "B", "C", "D"};


        builder.setItems(cs,new SecondChoiceDialogListener(this,cs));
        AlertDialog alert = builder.create();
        alert.show();
    }
    final void showSubjectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Subject");
        // A fixed list of subjects, mapped by index in ChoiceDialogListener.
        final String[] cs = {"Physics", "MATHS", "SCIENCE", "ENGLISH"};


        builder.setItems(cs,new ChoiceDialogListener(this,cs));
        AlertDialog alert = builder.create();
        alert.show();
    }

    final void showTimePicker() {
        final Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // Starts at the current hour and minute. The false argument selects a 12-hour display, and
        // TimePickedListener receives the chosen time.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickedListener(this), hour, minute, false);

        timePickerDialog.show();


    }

    /**
     * Single-response callbacks are ignored. Upload progress is tracked only through
     * onResponseWithCount.
     */
    @Override
    public void onResponse(JSONObject responseJson) {

    }

    public void pickFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 3 routes the result to the gallery branch of onActivityResult. The pick
        // draws on external media content, where user photos are kept.
        startActivityForResult(galleryIntent, 3);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result branches run only when hasStoragePermission is true; otherwise the picked or
        // captured image is not attached.
        boolean permission = hasStoragePermission();
        AppLog.logError(AttendenceActivity.class, "++++++++++onActivityResult+++++++++" + permission);
        if (hasStoragePermission()) {
            String selectedImagePath = null;
            ImageView children = null;
            // Camera branch: matches the request code 1 used by launchCamera.
            if (requestCode == 1 && resultCode == RESULT_OK) {


                // imageUri is a file Uri here, so getPath() is the filesystem path of the capture
                // target.
                if (!imageUri.getPath().isEmpty()) {
                    // The path is recorded before the file's existence is checked, so it counts
                    // toward the uploads that onResponseWithCount waits for.
                    imagePaths.add(imageUri.getPath());
                    selectedImagePath = imageUri.getPath();

                    AppLog.logError(AttendenceActivity.class, "selectedImagePath:" + selectedImagePath);
                    File file = new File(imageUri.getPath());

                    boolean exists = file.exists();
                    AppLog.logError(AttendenceActivity.class, "selectedImagePath:      " + exists);


                    if (file.exists()) {
                        AppLog.logError(AttendenceActivity.class, file.getAbsolutePath());
                        // compressImage returns encoded bytes. They are decoded and center-cropped
                        // to the gallery thumbnail dimensions.
                        byte[] dataimage = networkHelper.compressImage(file.getAbsolutePath());
                        thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeByteArray(dataimage, 0, dataimage.length),
                                (int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height));
                    }

                    children = new ImageView(this);
                    children.setImageBitmap(thumbnail);

                    children.setPadding(5, 5, 5, 5);
                    children.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height)));
                    // The tag carries the image path for the click listener.
                    children.setTag(imageUri.getPath());

                }


                // Camera thumbnails get AttendanceClickListener; gallery thumbnails get
                // AttendanceTClickListener instead.
                children.setOnClickListener(new AttendanceClickListener(this));
                LinearLayout parentLayout = (LinearLayout) findViewById(R.id.evidence_layout_parent);
                // The thumbnail goes into the LinearLayout that is the first child of a
                // HorizontalScrollView found among evidence_layout_parent's children.
                for (int i = 0; i < parentLayout.getChildCount(); i++) {
                    if (parentLayout.getChildAt(i) instanceof HorizontalScrollView) {
                        ((LinearLayout) ((HorizontalScrollView) parentLayout.getChildAt(i)).getChildAt(0)).addView(children);
                        AppLog.logError(AttendenceActivity.class, "----Child is a horizontal scrollview----");
                    }
                }

            }

            // Gallery branch: matches the request code 3 used by pickFromGallery.
            if (requestCode == 3 && resultCode == RESULT_OK) {
                String path = null;
                Uri uri = data.getData();
                AppLog.logError(AttendenceActivity.class, "Data:" + String.valueOf(data.getData()));
                String p = uri.getPath();
                AppLog.logError(AttendenceActivity.class, "Path:" + p);
                if (uri.getPath() != null && !uri.getPath().isEmpty()) {


                    // Uris from this photos provider are read as a stream and copied to a local
                    // JPEG through saveBitmap, which supplies a real file path.
                    if (data.getData().toString().startsWith("content://com.google.android.apps.photos.content")) {
                        try {
                            InputStream is = getContentResolver().openInputStream(uri);
                            if (is != null) {
                                Bitmap bMap = BitmapFactory.decodeStream(is);
                                path = saveBitmap(bMap, "" + System.currentTimeMillis());
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {

                        // Other Uris are queried for their DATA column, which holds the file path,
                        // ordered by date taken with the newest first.
                        ContentResolver cr = this.getContentResolver();
                        String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATA};
                        String selection = projection[1] + " DESC";
                        Cursor cu = cr.query(uri, projection, null, null, selection);
                        // Index 2 in the projection is DATA. With no rows, path stays null and
                        // nothing is attached.
                        if (cu.moveToFirst()) {
                            path = cu.getString(2);
                        }
                        cu.close();
                        AppLog.logError(AttendenceActivity.class, "$$$$$$$$$$$$$$$$$$$$$$$$$$" + path);
                    }


                    if (path != null) {
                        Log.i("TAG", "Uri Path   " + path);
                        imagePaths.add(path);
                        File file = new File(path);
                        // Size in kilobytes, used only for logging: a 2,048,000-byte file logs as
                        // 2000.
                        long length = file.length() / 1024;
                        boolean exists = file.exists();
                        String absolutePath = file.getAbsolutePath();

                        AppLog.logError(AttendenceActivity.class, length + "  " + exists + " File exists: " + absolutePath);
                        // Decoding failures are caught, so the thumbnail view is still added with
                        // whatever thumbnail holds.
                        try {
                            byte[] dataimage = networkHelper.compressImage(file.getAbsolutePath());
                            thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeByteArray(dataimage, 0, dataimage.length),
                                    (int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        children = new ImageView(this);
                        children.setImageBitmap(thumbnail);
                        children.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.gallery_image_width), (int) getResources().getDimension(R.dimen.gallery_image_height)));
                        children.setPadding(5, 5, 5, 5);
                        children.setTag(path);
                        children.setOnClickListener(new AttendanceTClickListener(this));
                        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.evidence_layout_parent);
                        for (int i = 0; i < parentLayout.getChildCount(); i++) {
                            // Button children are skipped; only HorizontalScrollView children
                            // receive the thumbnail.
                            if (parentLayout.getChildAt(i) instanceof Button) {
                                AppLog.logError(AttendenceActivity.class, "----CHild is a button----");
                            } else if (parentLayout.getChildAt(i) instanceof HorizontalScrollView) {
                                ((LinearLayout) ((HorizontalScrollView) parentLayout.getChildAt(i)).getChildAt(0)).addView(children);
                                AppLog.logError(AttendenceActivity.class, "----CHild is a horizontal scrollview----");
                            }
                        }


                    }
                }


            }

        }
    }
    /**
     * Uploads a single path with the tag "ZI_ATTENDENCE", sharing uploadedFileIds. It returns null
     * because the reply reaches the activity through its listener methods.
     */
    class SaveAttendanceTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected JSONObject doInBackground(String... params) {

            // Only params[0] is sent, so each execute call uploads one image.
            networkHelper.uploadMedia(params[0], "", uploadedFileIds, -1, "ZI_ATTENDENCE", null, "", "", "", "");

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {

            super.onPostExecute(jsonObject);
        }
    }

    @Override
    public void onResponseWithCount(JSONObject responseJson, int count) {
        AppLog.logError(AttendenceActivity.class, "2");
        AppLog.logError(AttendenceActivity.class, "File upload response: " + uploadedFileIds.toString());
        uploadCount = uploadCount + 1;
        if (imagePaths.size() == uploadCount) {
            if (uploadedFileIds.toString().endsWith(":")) {
                uploadedFileIds.delete(uploadedFileIds.length() - 1, uploadedFileIds.length());
            }
            LoadAttendanceTask loadAttendance = new LoadAttendanceTask();

            loadAttendance.execute(uploadedFileIds.toString());

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.activity_attendence);
        DisplayMetrics metrics = getResources()
                .getDisplayMetrics();
        // Used only to size the header at 8% of the screen height: 1920 pixels gives (int) 153.6 =
        // 153.
        int height = metrics.heightPixels;

        // Texts for the image options dialog come from this application-wide message set.
        messages = ZIApplication.textMessages;
        networkHelper = new WebServiceClient(this, this, false);

        teacherField =   (EditText) findViewById(R.id.et_teacher);
        dateField =   (EditText) findViewById(R.id.et_date);
        timeField =   (EditText) findViewById(R.id.et_time);
        courseField =   (EditText) findViewById(R.id.et_course);
        subjectField =   (EditText) findViewById(R.id.et_subject);
        sectionField =   (EditText) findViewById(R.id.et_section);

        TextView evidenceBtn2=(TextView)findViewById(R.id.tv_evidence);
        evidenceBtn2.setOnClickListener(new AttendanceClickListener2(this));

        TextView nextBtn=(TextView)findViewById(R.id.tv_next);
        nextBtn.setOnClickListener(new AttendanceSubmitListener(this));
        // Each form field opens its own picker through a listener holding this activity. The
        // picked value is written back by the listener classes.
        teacherField.setOnClickListener(new AttendanceQClickListener(this));
        dateField.setOnClickListener(new AttendanceHClickListener(this));
        timeField.setOnClickListener(new TimeFieldClickListener(this));
        courseField.setOnClickListener(new AttendenceButtonClickListener(this));
        subjectField.setOnClickListener(new AttendenceSecondClickListener(this));
        sectionField.setOnClickListener(new AttendenceRefreshClickListener(this));

        ImageView backarrow = (ImageView) findViewById(R.id.back_arrow);
        backarrow.setImageDrawable(AppUtils.createIconView(this, R.string.fa_angle_left));
        backarrow.setOnClickListener(new AttendenceFinishClickListener(this));

        AppUtils.createIconView(this, R.string.fa_photo);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.header);
        // The header's layout params are replaced so its height follows the screen, not the layout
        // file.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.08)));
        relativeLayout.setLayoutParams(layoutParams);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        AppLog.logError(AttendenceActivity.class, "Request Code: " + requestCode);
        AppLog.logError(AttendenceActivity.class, "Permissions: " + permissions);
        AppLog.logError(AttendenceActivity.class, "Grant Results : " + grantResults);
        // Only the camera request is acted on: on a grant, launchCamera runs again and now passes
        // its permission check.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            }
        }
    }



    /**
     * Builds and posts the attendance lookup off the main thread. It then shows the outcome on the
     * main thread.
     */
    class LoadAttendanceTask extends AsyncTask<String, Void, JSONObject> {
        final AttendenceActivity outer = AttendenceActivity.this;

        private LoadAttendanceTask() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected JSONObject doInBackground(String... params) {

            JSONObject jsonResult = null;
            WebServiceClient webServiceClient = new WebServiceClient(AttendenceActivity.this,AttendenceActivity.this,false);
            try {

                // The request carries client, device, language and access-key fields, plus the
                // joined file ids and the service name.
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("P_CLIENT_ID", AppUtils.getClientId(AttendenceActivity.this));
                jsonBody.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(AttendenceActivity.this));
                jsonBody.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(AttendenceActivity.this));
                jsonBody.put("P_APP_VERSION", "8");
                // P_CLASS_ID is added only when a class has been chosen. A tag that is not numeric
                // makes parseInt throw, and the catch below then returns null.
                if (teacherField.getTag()!=null&&teacherField.getTag().toString()!= null){
                    jsonBody.put("P_CLASS_ID", Integer.parseInt(teacherField.getTag().toString()));
                }
                jsonBody.put("P_ACCESS_KEY", AppUtils.getAccessKey(AttendenceActivity.this));
                jsonBody.put("P_FILE_ID",params[0]);

                jsonBody.put("P_WS_NAME", "iGetAttendance");
                // Runs before encryptRequest, so any key fetch finishes before the body is
                // encrypted.
                if (!AppUtils.hasStoredKeys(AttendenceActivity.this)) {
                    AppUtils.fetchClientZip(AttendenceActivity.this);
                }

                String result = AppUtils.encryptRequest(AttendenceActivity.this, jsonBody.toString());
                // The encrypted string is posted through the activity's networkHelper, not the
                // local client built above.
                jsonResult = networkHelper.postJson(result);

            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure while building or posting yields null, which onPostExecute treats as
                // no data.
                jsonResult = null;
            }

            return jsonResult;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // A progress dialog, if one is present and showing, is dismissed whatever the result.
            ProgressDialog content_load_progress_bar = progressDialog;
            if (content_load_progress_bar != null) {
                if (content_load_progress_bar.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            try {

                AppLog.logError(this.getClass(),"Result:"+jsonObject);
                // A reply counts as a success only when it has a "users" key. Anything else,
                // including null, shows the alert.
                if ( jsonObject!=null && jsonObject.has("users")) {

                    // Gson maps the reply onto AttendanceResponse, whose users field matches the
                    // "users" key.
                    AttendanceResponse response = new Gson().fromJson(jsonObject.toString(), AttendanceResponse.class);

                    Intent intent = new Intent(AttendenceActivity.this, AttendenceResultActivity.class);
                    // Both response classes implement Serializable so they can travel as an intent
                    // extra.
                    intent.putExtra("DATA", response);

                    intent.putExtra("CLASS",Integer.parseInt(teacherField.getTag().toString()));
                    startActivity(intent);
                    // Finishing this screen means going back from the result screen does not
                    // return to the filled form.
                    finish();
                }else{

                    android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(AttendenceActivity.this)
                            .create();
                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage("No data found.");
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                            new NoDataAlertListener(this));
                    alertDialog.show();


                }

            } catch (Exception e) {

            }

        }
    }

    /**
     * Carries the users list from the reply. It has no setter, because Gson fills the private
     * field directly.
     */
    public class AttendanceResponse implements Serializable {

        private List<AttendanceItem> users;

        public List<AttendanceItem> getUsers() {
            return users;
        }
    }

    /**
     * One user entry. Its fields match the JSON keys id, code, value, title and description.
     */
    public class AttendanceItem implements Serializable {

        private int id;
        private String code;
        private String value;
        private String title;
        private String description;

        public String getCode() {
            return code;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getValue() {
            return value;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Boxes the primitive id, so the result is never null. An entry without an id is left at
         * 0.
         */
        public Integer getId() {
            return id;
        }
    }
}
