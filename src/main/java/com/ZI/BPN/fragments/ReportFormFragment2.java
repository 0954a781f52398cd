package com.ZI.BPN.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ActivityResultHandler;
import com.ZI.BPN.Callback;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.MainActivity;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.views.SwipeControlViewPager;
import com.ZI.BPN.mobileWorker.TaskCreateActivity;
import com.ZI.BPN.pojos.ASSET_DATA;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.I_WS_INPUTS;
import com.ZI.BPN.pojos.LOCATION_DATA;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.PRODUCT_DATA;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.REVERSEGEOCODING;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for a paged report form. It collects evidence files, location, product, asset and
 * facility choices from child activities and keeps their values in draftValues under "draft_..."
 * keys or the owning field's I_ID.
 */
public class ReportFormFragment2 extends Fragment implements PageFragment.PageCallback, PageFragment.PageItemListener, ViewPager.f_2, WebServiceClient.ResultListener,ActivityResultHandler,Callback {

    private Bitmap thumbnail;
    private WebServiceClient webService;
    FragmentActivity activity;
    LinearLayout container;
    String imagePickerId;
    StringBuffer logBuffer = new StringBuffer();
    private Uri imageUri;
    private boolean isLoading = false;
    private HashMap<String, ArrayList<REPORT_DATA>> reportsByKey = new HashMap<>();
    private CustomEditText assetNameField;
    private ASSET_DATA assetData;
    TEXT_MESSAGES textMessages;
    LOCATION_DATA locationData;
    private double[] location;
    CustomEditText addressField;
    private String addressText;
    REVERSEGEOCODING reverseGeocoding;
    /**
     * This list is static, so it is shared by every instance of this fragment and outlives any one
     * of them.
     */
    public static ArrayList<String> selectedIds = new ArrayList<>();
    private CustomEditText productField;
    private PRODUCT_DATA productData;
    private CustomEditText productNameField;
    private CustomEditText focusedField = null;
    private int categoryId;
    static int pageCount = 0;
    private CustomEditText currentEvidence;
    private StringBuffer evidenceBuffer = new StringBuffer();
    private int currentPageIndex = 0;
    private int pageIndex = 0;
    private String selectedDate = null;
    static int itemIndex = 0;
    private String productCode;
    private String productSearchValue;
    private FormTextView webServiceItem;
    private HashMap<String, String> formValues = new HashMap<>();

    private CustomEditText calendarField = null;
    /**
     * Maps an evidence field's I_ID to every file captured for it, in capture order. Entries are
     * only ever added in this class.
     */
    private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceByField = new HashMap<>();
    private HashMap<String, String> draftValues = new HashMap<>();
    private ArrayList<View> pageViews = new ArrayList<>();
    WsButton submitButton;
    HashMap<String, String> draftAnswers = null;
    private static SwipeControlViewPager pager;
    int tabularItemIndex = 0;
    int calendarPageIndex = 0;
    /**
     * Items and pages are static, so they are shared across instances, as is the pager.
     */
    private static ArrayList<ITEM> items = new ArrayList<>();
    private static ArrayList<PAGE> pages = new ArrayList<>();
    CustomEditText facilityField;
    private double facilityAmount = 0;

    /**
     * Results are routed by request code through independent if blocks rather than else-if, so
     * every block is tested on each call. Codes 27, 1, 19, 25 and 3 are acted on only while
     * hasStoragePermission() is true. The payment, facility, location, audio, asset, product and
     * time sheet codes are handled regardless. Blocks that read data before checking it expect a
     * non-null intent and throw NullPointerException without one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        AppLog.logError(ReportFormFragment2.class, "===onActivityResult===");

        //From Payment Gateway
        if (requestCode == 9290 && resultCode == Activity.RESULT_OK) {
            String pOrderId = data.getStringExtra("P_ORDER_ID");
            String pPaymentId = data.getStringExtra("P_PAYMENT_ID");
            String pOrderSignature = data.getStringExtra("P_ORDER_SIGNATURE");
            // The task receives the order id, payment id and signature in this order as positional
            // parameters.
            new ConfirmPaymentTask().execute(pOrderId, pPaymentId, pOrderSignature);
        }

        //Coming from Facilty item to update selected date and time
        if (requestCode == 98 && resultCode == Activity.RESULT_OK) {

            String selectedDate = data.getStringExtra("DATE");
            String selectedTime = data.getStringExtra("TIME");
            String slotId = data.getStringExtra("SLOT_ID");
            facilityAmount = data.getDoubleExtra("AMOUNT", 0);
            String currentText = facilityField.getText().toString();

            if (selectedDate != null && selectedTime != null && slotId != null) {

                // The selected time is appended to the current text, so each new selection adds
                // another " @ time". For example, "Hall @ 10:00" becomes "Hall @ 10:00 @ 11:00".
                facilityField.setText(currentText + " @ " + selectedTime);
                facilityField.setFACILITY_ID(slotId);
                facilityField.setFACILITY_DATE(selectedDate);
                facilityField.setFACILITY_TIME(selectedTime);
                // The amount is stored as the text of a double, so 250 is stored as "250.0".
                facilityField.setFACILITY_AMOUNT("" + facilityAmount);

            }
            String facilityAmountText = facilityField.getFACILITY_AMOUNT();
            AppLog.logError(ReportFormFragment2.class, "" + facilityAmountText);

        }

        if (hasStoragePermission()) {

            if (requestCode == 27) {

                // A missing P_RESULT reads as 0 and shows the failure dialog. Values other than 0
                // and 1 show nothing, and resultCode is not checked here.
                if (data.getIntExtra("P_RESULT", 0) == 1) {

                    String eMsg = data.getStringExtra("P_MESSAGE");
                    String title = textMessages.getSUBMIT_SUCCESS_TITLE();
                    showAlertDialog(eMsg, title);
                } else if (data.getIntExtra("P_RESULT", 0) == 0) {
                    String eMsg = data.getStringExtra("P_MESSAGE");
                    String title = textMessages.getSUBMIT_REPORT_FAILURE();
                    showAlertDialog(eMsg, title);
                }
            }

            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

                View imageView = null;

                if (!imageUri.getPath().isEmpty()) {

                    draftValues.put("draft_report_evidence", imageUri.getPath());

                    // logBuffer collects every captured path across all fields, each followed by
                    // "#", so after two captures it reads like "a.jpg#b.mp4#".
                    logBuffer.append(imageUri.getPath()).append("#");

                    ArrayList<EvidenceImagePaths> images = null;
                    EvidenceImagePaths evidenceImagePaths = null;
                    // Evidence is grouped by the current field's I_ID. Both branches build the
                    // same entry and differ only in whether the list already exists. The put after
                    // them is what registers a newly created list.
                    if (evidenceByField.containsKey(currentEvidence.getI_ID())) {

                        images = evidenceByField.get(currentEvidence.getI_ID());

                        evidenceImagePaths = new EvidenceImagePaths();
                        evidenceImagePaths.setImagePath(imageUri.getPath());
                        evidenceImagePaths.setEvidence_code(currentEvidence.getI_CODE());
                        evidenceImagePaths.setIs_primary(currentEvidence.getI_IS_PRIMARY());
                        evidenceImagePaths.setEvidence_id(currentEvidence.getI_ID());
                        evidenceImagePaths.setEvidence_que_name(currentEvidence.getI_NAME());
                        images.add(evidenceImagePaths);

                        AppLog.logError(ReportFormFragment2.class, " 1  size: " + images.size());

                    } else {

                        images = new ArrayList<>();

                        evidenceImagePaths = new EvidenceImagePaths();
                        evidenceImagePaths.setImagePath(imageUri.getPath());
                        evidenceImagePaths.setEvidence_code(currentEvidence.getI_CODE());
                        evidenceImagePaths.setIs_primary(currentEvidence.getI_IS_PRIMARY());
                        evidenceImagePaths.setEvidence_id(currentEvidence.getI_ID());
                        evidenceImagePaths.setEvidence_que_name(currentEvidence.getI_NAME());
                        images.add(evidenceImagePaths);

                        AppLog.logError(ReportFormFragment2.class, " 1  size: " + images.size());

                    }

                    evidenceByField.put(currentEvidence.getI_ID(), images);

                    File imgFile = new File(imageUri.getPath());

                    // If the file is missing, thumbnail keeps the bitmap left by the previous
                    // result. The new view then shows that older image.
                    if (imgFile.exists()) {

                        // The thumbnail is decoded from the bytes returned by compressImage, not
                        // from the file on disk, and then cropped to the gallery dimensions.
                        byte[] compressedImageBytes = webService.compressImage(imgFile.getAbsolutePath());
                        Bitmap decodedImage = BitmapFactory.decodeByteArray(compressedImageBytes, 0, compressedImageBytes.length);
                        thumbnail = ThumbnailUtils
                                .extractThumbnail(decodedImage, (int) getResources().getDimension(R.dimen.gallery_image_width),
                                        (int) getResources().getDimension(R.dimen.gallery_image_height));
                    }

                    ImageView imageView1 = new ImageView(activity);
                    imageView1.setImageBitmap(thumbnail);
                    imageView1.setPadding(5, 5, 5, 5);
                    imageView1.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.gallery_image_width),
                            (int) getResources().getDimension(R.dimen.gallery_image_height)));
                    imageView = imageView1;

                    imageView.setTag(imageUri.getPath());

                }

                // The picker's draft value puts the new "#"-terminated paths first, followed by
                // the earlier saved answer. For example, a logBuffer of "a.jpg#" and a saved
                // answer of "b.jpg" give "a.jpg#b.jpg".
                if (draftAnswers != null && draftAnswers.get(imagePickerId) != null) {

                    draftValues.put(imagePickerId, logBuffer.toString() + draftAnswers.get(imagePickerId));
                    draftValues.put("draft_evidance_paths", logBuffer.toString() + draftAnswers.get(imagePickerId));
                } else {
                    draftValues.put(imagePickerId, logBuffer.toString());
                    draftValues.put("draft_evidance_paths", logBuffer.toString());

                }

                imageView.setOnClickListener(new EvidenceImageClickListener(this));

                // The new view is added to the first child of every HorizontalScrollView in
                // container. That child must be a LinearLayout, or the cast throws
                // ClassCastException.
                for (int i = 0; i < container.getChildCount(); i++) {

                    if (container.getChildAt(i) instanceof HorizontalScrollView) {
                        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) container.getChildAt(i);
                        LinearLayout linearLayout = (LinearLayout) horizontalScrollView.getChildAt(0);
                        linearLayout.addView(imageView);

                        AppLog.logError(ReportFormFragment2.class, "----Child is a horizontal scrollview----");
                    }
                }
            }

            // The path is checked for null and empty before entering, so the inner null check
            // always passes at this point.
            if(requestCode == 19 && resultCode == Activity.RESULT_OK
                    && imageUri.getPath()!=null && !imageUri.getPath().isEmpty()){

                if(imageUri.getPath()!=null){

                    // The media scanner registers the new file so other media apps can list it;
                    // the callback is null because nothing waits for the scan.
                    MediaScannerConnection.scanFile(activity, new String[]{imageUri.getPath()}, new String[]{"mp4/3gp"},
                            null);

                    draftValues.put("draft_report_evidence", imageUri.getPath());
                    Log.i("TAG","Uri Path   "+imageUri.getPath());
                    logBuffer.append(imageUri.getPath()).append("#");

                    ArrayList<EvidenceImagePaths> images = null;
                    EvidenceImagePaths evidenceImagePaths = null;

                    if (evidenceByField.containsKey(currentEvidence.getI_ID())) {
                        images = evidenceByField.get(currentEvidence.getI_ID());
                        evidenceImagePaths = new EvidenceImagePaths();

                    } else {
                        images = new ArrayList<>();
                        evidenceImagePaths = new EvidenceImagePaths();

                    }

                    evidenceImagePaths.setImagePath(imageUri.getPath());
                    evidenceImagePaths.setEvidence_code(currentEvidence.getI_CODE());
                    evidenceImagePaths.setIs_primary(currentEvidence.getI_IS_PRIMARY());
                    evidenceImagePaths.setEvidence_id(currentEvidence.getI_ID());
                    evidenceImagePaths.setEvidence_que_name(currentEvidence.getI_NAME());
                    images.add(evidenceImagePaths);

                    evidenceByField.put(currentEvidence.getI_ID(), images);

                    File imgFile = new File(imageUri.getPath());


                    if (imgFile.exists()) {

                        // MICRO_KIND gives the smallest video thumbnail. ThumbnailUtils returns
                        // null when no frame can be read, and the view then shows no image.
                        thumbnail = ThumbnailUtils.createVideoThumbnail(imgFile.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND);

                    }

                }

                if (draftAnswers != null && draftAnswers.get(currentEvidence.getI_ID()) != null) {


                    // The per-field draft value is this path, then "#", then the earlier saved
                    // answer for the same field.
                    draftValues.put(currentEvidence.getI_ID(), imageUri.getPath() + "#" + draftAnswers.get(currentEvidence.getI_ID()));
                    draftValues.put("draft_evidance_paths", logBuffer.toString() + draftAnswers.get(imagePickerId));
                }else{

                    draftValues.put(currentEvidence.getI_ID(),imageUri.getPath());
                    draftValues.put("draft_evidance_paths", logBuffer.toString());

                }

                View imageView = null;

                ImageView imageView1 = new ImageView(activity);
                imageView1.setImageBitmap(thumbnail);
                imageView1.setLayoutParams(new LinearLayout.LayoutParams(
                        (int) getResources().getDimension(R.dimen.gallery_image_width),
                        (int) getResources().getDimension(R.dimen.gallery_image_height)));
                imageView1.setPadding(5, 5, 5, 5);
                imageView1.setTag(imageUri.getPath());
                imageView = imageView1;
                imageView.setOnClickListener(new EvidenceVideoClickListener(this));

                for (int i = 0; i < container.getChildCount(); i++) {

                    // Button children are only logged; only HorizontalScrollView children receive
                    // the thumbnail.
                    if (container.getChildAt(i) instanceof Button) {
                        AppLog.logError(ReportFormFragment2.class, "----CHild is a button----");
                    } else if (container.getChildAt(i) instanceof HorizontalScrollView) {
                        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) container.getChildAt(i);
                        LinearLayout linearLayout = (LinearLayout) horizontalScrollView.getChildAt(0);
                        linearLayout.addView(imageView);
                        AppLog.logError(ReportFormFragment2.class, "----CHild is a horizontal scrollview----");
                    }
                }
            }

            //For Gallery selection
            if (requestCode == 25 && resultCode == Activity.RESULT_OK) {

                Uri addedImageUri = data.getData();
                String path = null;
                if (addedImageUri.getPath() != null && !addedImageUri.getPath().isEmpty()) {


                    if (addedImageUri.getPath().startsWith("content://com.google.android.apps.photos.content")) {

                        try {
                            ContentResolver contentResolver = getActivity().getContentResolver();
                            InputStream inputStream = contentResolver.openInputStream(addedImageUri);
                            if (inputStream != null) {
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                path = saveBitmapToFile(bitmap, "" + System.currentTimeMillis());
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {

                        // DATA is index 2 of the projection. Rows are sorted newest first by
                        // DATE_TAKEN, so for a single-item URI the first row is the picked item.
                        ContentResolver cr = activity.getContentResolver();
                        String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATE_TAKEN,
                                MediaStore.Images.ImageColumns.DATA};
                        String selection = null;
                        String[] selectionArgs = null;
                        String sortOrder = projection[1] + " DESC";
                        Cursor cur = cr.query(addedImageUri, projection, selection, selectionArgs, sortOrder);
                        if (cur.moveToFirst()) {
                            path = cur.getString(2);
                        }
                    }

                    // If no path was resolved, nothing is recorded in the draft or the evidence
                    // map and no view is added.
                    if (path != null) {

                        draftValues.put("draft_report_evidence", path);
                        Log.i("TAG", "Uri Path   " + path);
                        logBuffer.append(path).append("#");


                        ArrayList<EvidenceImagePaths> temp = null;
                        EvidenceImagePaths evidenceImagePaths = null;
                        if (evidenceByField.containsKey(currentEvidence.getI_ID())) {
                            temp = evidenceByField.get(currentEvidence.getI_ID());
                            evidenceImagePaths = new EvidenceImagePaths();
                        } else {
                            temp = new ArrayList<>();
                            evidenceImagePaths = new EvidenceImagePaths();
                        }

                        evidenceImagePaths.setImagePath(path);
                        evidenceImagePaths.setEvidence_code(currentEvidence.getI_CODE());
                        evidenceImagePaths.setIs_primary(currentEvidence.getI_IS_PRIMARY());
                        evidenceImagePaths.setEvidence_id(currentEvidence.getI_ID());
                        evidenceImagePaths.setEvidence_que_name(currentEvidence.getI_NAME());
                        temp.add(evidenceImagePaths);

                        evidenceByField.put(currentEvidence.getI_ID(), temp);

                        File imgFile = new File(path);
                        AppLog.logError(ReportFormFragment2.class, imgFile.exists() + " File exists: " + imgFile.getAbsolutePath());

                        if (imgFile.exists()) {

                            String filepath = imgFile.getAbsolutePath();
                            AppLog.logError(ReportFormFragment2.class, " File exists: " + filepath);

                            thumbnail = ThumbnailUtils.createVideoThumbnail(imgFile.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND);

                        }

                        if (draftAnswers != null && draftAnswers.get(currentEvidence.getI_ID()) != null) {


                            draftValues.put(currentEvidence.getI_ID(), path + "#" + draftAnswers.get(currentEvidence.getI_ID()));
                            draftValues.put("draft_evidance_paths", logBuffer.toString() + draftAnswers.get(imagePickerId));
                        }else{

                            draftValues.put(currentEvidence.getI_ID(),path);
                            draftValues.put("draft_evidance_paths", logBuffer.toString());

                        }

                        ImageView imageView = new ImageView(activity);
                        imageView.setImageBitmap(thumbnail);

                        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                (int) getResources().getDimension(R.dimen.gallery_image_width),
                                (int) getResources().getDimension(R.dimen.gallery_image_height)));
                        imageView.setPadding(5, 5, 5, 5);
                        imageView.setTag(path);
                        imageView.setOnClickListener(new GalleryEvidenceClickListener(this));

                        for (int i = 0; i < container.getChildCount(); i++) {

                            if (container.getChildAt(i) instanceof Button) {
                                AppLog.logError(ReportFormFragment2.class, "----CHild is a button----");
                            } else if (container.getChildAt(i) instanceof HorizontalScrollView) {
                                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) container.getChildAt(i);
                                LinearLayout linearLayout = (LinearLayout) horizontalScrollView.getChildAt(0);
                                linearLayout.addView(imageView);
                                AppLog.logError(ReportFormFragment2.class, "----CHild is a horizontal scrollview----");
                            }
                        }
                    }
                }
            }


            if (requestCode == 3 && resultCode == Activity.RESULT_OK) {

                Uri addedImageUri = data.getData();
                String path = null;

                String DATA = String.valueOf(data.getData());
                AppLog.logError(ReportFormFragment2.class, "Data:" + DATA);

                String Path = addedImageUri.getPath();
                AppLog.logError(ReportFormFragment2.class, "Path:" + Path);

                if (addedImageUri.getPath() != null && !addedImageUri.getPath().isEmpty()) {

                    // Unlike the block above, this check uses the full URI string, scheme
                    // included.
                    if (data.getData().toString().startsWith("content://com.google.android.apps.photos.content")) {

                        try {

                            ContentResolver contentResolver = getActivity().getContentResolver();
                            InputStream inputStream = contentResolver.openInputStream(addedImageUri);

                            if (inputStream != null) {

                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                path = saveBitmapToFile(bitmap, "" + System.currentTimeMillis());
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {

                        ContentResolver cr = activity.getContentResolver();
                        String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATE_TAKEN,
                                MediaStore.Images.ImageColumns.DATA};
                        String selection = null;

                        String[] selectionArgs = null;
                        String sortOrder = projection[1] + " DESC";
                        Cursor cur = cr.query(addedImageUri, projection, selection, selectionArgs, sortOrder);
                        if (cur.moveToFirst()) {
                            path = cur.getString(2);
                        }
                        // The cursor is closed once the path has been read from it.
                        cur.close();
                    }

                    if (path != null) {

                        draftValues.put("draft_report_evidence", path);
                        Log.i("TAG", "Uri Path   " + path);
                        logBuffer.append(path).append("#");

                        ArrayList<EvidenceImagePaths> temp = null;
                        EvidenceImagePaths evidenceImagePaths = null;
                        if (evidenceByField.containsKey(currentEvidence.getI_ID())) {
                            temp = evidenceByField.get(currentEvidence.getI_ID());
                            evidenceImagePaths = new EvidenceImagePaths();
                        } else {
                            temp = new ArrayList<>();
                            evidenceImagePaths = new EvidenceImagePaths();
                        }

                        evidenceImagePaths.setImagePath(path);
                        evidenceImagePaths.setEvidence_code(currentEvidence.getI_CODE());
                        evidenceImagePaths.setIs_primary(currentEvidence.getI_IS_PRIMARY());
                        evidenceImagePaths.setEvidence_id(currentEvidence.getI_ID());
                        evidenceImagePaths.setEvidence_que_name(currentEvidence.getI_NAME());
                        temp.add(evidenceImagePaths);
                        evidenceByField.put(currentEvidence.getI_ID(), temp);

                        File imgFile = new File(path);
                        AppLog.logError(ReportFormFragment2.class, imgFile.exists() + " File exists: " + imgFile.getAbsolutePath());

                        // Compression and the thumbnail sit in a try block, so a failed decode
                        // still leaves the evidence recorded. Only the thumbnail keeps its
                        // previous value in that case.
                        try {

                            // Sizes are logged in whole kilobytes. For example, 2,048,000 bytes
                            // logs as 2000.
                            AppLog.logError(getClass()," Before COmpression : "+imgFile.length() / 1024L);

                            byte[] compressedImageBytes = webService.compressImage(imgFile.getAbsolutePath());
                            Bitmap decodedImage = BitmapFactory.decodeByteArray(compressedImageBytes, 0, compressedImageBytes.length);

                            int compressedBytesLength = compressedImageBytes.length;

                            AppLog.logError(getClass()," After COmpression : "+compressedBytesLength/1024);
                            thumbnail = ThumbnailUtils
                                    .extractThumbnail(decodedImage, (int) getResources().getDimension(R.dimen.gallery_image_width),
                                            (int) getResources().getDimension(R.dimen.gallery_image_height));
                        }catch (Exception e){

                            e.printStackTrace();
                        }


                        if (draftAnswers != null && draftAnswers.get(currentEvidence.getI_ID()) != null) {

                            draftValues.put(currentEvidence.getI_ID(), path + "#" + draftAnswers.get(currentEvidence.getI_ID()));
                            draftValues.put("draft_evidance_paths", logBuffer.toString()+ draftAnswers.get(imagePickerId));
                        }else{

                            draftValues.put(currentEvidence.getI_ID(),path);
                            draftValues.put("draft_evidance_paths", logBuffer.toString());

                        }
                        ImageView imageView = new ImageView(activity);
                        imageView.setImageBitmap(thumbnail);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                (int) getResources().getDimension(R.dimen.gallery_image_width),
                                (int) getResources().getDimension(R.dimen.gallery_image_height)));
                        imageView.setPadding(5, 5, 5, 5);
                        imageView.setTag(path);
                        imageView.setOnClickListener(new ViewClickForwarder(this));

                        for (int i = 0; i < container.getChildCount(); i++) {

                            if (container.getChildAt(i) instanceof Button) {
                                AppLog.logError(ReportFormFragment2.class, "----CHild is a button----");
                            } else if (container.getChildAt(i) instanceof HorizontalScrollView) {
                                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) container.getChildAt(i);
                                LinearLayout linearLayout = (LinearLayout) horizontalScrollView.getChildAt(0);
                                linearLayout.addView(imageView);
                                AppLog.logError(ReportFormFragment2.class, "----CHild is a horizontal scrollview----");
                            }
                        }

                    }
                }
            }

        }

        if (requestCode == 2 || requestCode == 100) {

            if (resultCode == Activity.RESULT_OK) {

                if (data != null) {

                    // locationData is replaced with an empty object before either branch runs. If
                    // the address field or the address text is null in the custom-address branch,
                    // the empty object is what remains.
                    locationData = new LOCATION_DATA();
                    location = data.getDoubleArrayExtra("location");
                    addressText = data.getStringExtra("address");
                    LOCATION_DATA locationData1 = (LOCATION_DATA) data.getSerializableExtra("custome_address");
                    reverseGeocoding = (REVERSEGEOCODING) data.getSerializableExtra("Object");

                    String customeAddress = String.valueOf(locationData1);
                    AppLog.logError(ReportFormFragment2.class, "Alex1 custome address:" + customeAddress);

                    // A custom address takes precedence over reverse geocoding. Its own fields are
                    // copied into the draft and it is marked as geocoded, whatever the geocode
                    // object holds.
                    if (locationData1 != null) {

                        if (addressField != null) {

                            if (addressText != null) {

                                // When the address equals the "no location" message, the field
                                // shows the "current location selected" message instead. The draft
                                // still stores the raw address text, unlike the branch below,
                                // which stores the message.
                                if (addressText.equalsIgnoreCase(textMessages.getNO_LOCATION_AVAILABLE())) {
                                    addressField.setText(textMessages.getCURRENT_LOCATION_SELECTED());
                                } else {
                                    addressField.setText(addressText);
                                }

                                draftValues.put(addressField.getI_ID(), addressText);

                                // location must hold at least two values, with latitude at index 0
                                // and longitude at index 1. A missing or shorter array throws here
                                // and at every later read.
                                locationData1.setINCIDENT_LATITUDE("" + location[0]);
                                locationData1.setINCIDENT_LONGITUDE("" + location[1]);
                                locationData1.setLOCATION(addressText);
                                locationData1.setIS_REVERSEGEOCODE_DONE(1);

                                draftValues.put("draft_report_city", locationData1.getREPORT_CITY());
                                draftValues.put("draft_report_country", locationData1.getREPORT_COUNTRY());
                                draftValues.put("draft_report_pincode", locationData1.getREPORT_PINCODE());
                                draftValues.put("draft_report_state", locationData1.getREPORT_STATE());
                                draftValues.put("draft_report_sublocality", locationData1.getREPORT_SUBLOCALITY());
                                draftValues.put("draft_report_address2", locationData1.getREPORT_ADDRESS2());
                                // The address number and address1 draft keys both take
                                // REPORT_ADDRESS1. The reverse-geocode branch likewise fills both
                                // from street_number.
                                draftValues.put("draft_report_address_number", locationData1.getREPORT_ADDRESS1());
                                draftValues.put("draft_report_address1", locationData1.getREPORT_ADDRESS1());
                                draftValues.put("draft_report_town", locationData1.getREPORT_TOWN());
                                draftValues.put("draft_report_county", locationData1.getREPORT_COUNTY());
                                draftValues.put("draft_report_geo_location_type", locationData1.getGEO_LOCATION_TYPE());
                                draftValues.put("draft_report_geo_types", locationData1.getGEO_TYPES());
                                draftValues.put("draft_report_usrn", locationData1.getREPORT_USRN());
                                draftValues.put("draft_report_uprn", locationData1.getREPORT_UPRN());
                                draftValues.put("draft_report_lat", ""+location[0]);
                                draftValues.put("draft_report_long", ""+location[1]);
                                draftValues.put("draft_report_address", addressText);
                                draftValues.put("draft_report_address3", locationData1.getREPORT_ADDRESS3());


                                locationData = locationData1;
                            }
                        }
                    } else {

                        if (addressField != null) {

                            if (addressText != null) {

                                AppLog.logError(ReportFormFragment2.class, "Alex2 custome address:" + addressText);
                                if (addressText.equalsIgnoreCase(textMessages.getNO_LOCATION_AVAILABLE())) {

                                    // If the configured message is null or empty, a fixed English
                                    // text is shown. The draft value at the next step still takes
                                    // the configured message as it is.
                                    if (textMessages.getCURRENT_LOCATION_SELECTED() != null && !textMessages.getCURRENT_LOCATION_SELECTED().isEmpty()) {
                                        addressField.setText(textMessages.getCURRENT_LOCATION_SELECTED());
                                    } else {
                                        addressField.setText("Current location selected");
                                    }
                                    draftValues.put(addressField.getI_ID(), textMessages.getCURRENT_LOCATION_SELECTED());

                                } else {
                                    addressField.setText(addressText);
                                    draftValues.put(addressField.getI_ID(), addressText);
                                }

                                locationData.setINCIDENT_LATITUDE("" + location[0]);
                                locationData.setINCIDENT_LONGITUDE("" + location[1]);
                                locationData.setLOCATION(addressText);

                                //Reverse Geocode responses
                                if (reverseGeocoding != null && reverseGeocoding.getStatus() != null &&
                                        reverseGeocoding.getStatus().equalsIgnoreCase("ok")
                                        && reverseGeocoding.getResults().size() > 0
                                        && reverseGeocoding.getResults().size() > 0 && reverseGeocoding.getResults().get(0) != null) {

                                    // Each address component is matched against the types in this
                                    // fixed order through an else-if chain. A component carrying
                                    // several types, such as both locality and sublocality, is
                                    // stored under the first match only.
                                    for (int k = 0; k < reverseGeocoding.getResults().get(0).getAddress_components().size(); k++) {

                                        //Locality
                                        if (reverseGeocoding.getResults().get(0).getAddress_components().get(k).getTypes().contains("locality")) {

                                            String locality = reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name();
                                            AppLog.logError(ReportFormFragment2.class, "Locality:" + locality);

                                            locationData.setREPORT_CITY(reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());
                                            draftValues.put("draft_report_city", reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());

                                        } else if (reverseGeocoding.getResults().get(0).getAddress_components().get(k).getTypes().contains("country")) {

                                            //country
                                            String country = reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name();
                                            AppLog.logError(ReportFormFragment2.class, "country:" + country);

                                            locationData.setREPORT_COUNTRY(reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());
                                            draftValues.put("draft_report_country", reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());

                                        } else if (reverseGeocoding.getResults().get(0).getAddress_components().get(k).getTypes().contains("postal_code")) {

                                            //postal_code
                                            String postalCode = reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name();
                                            AppLog.logError(ReportFormFragment2.class, "postal_code:" + postalCode);
                                            locationData.setREPORT_PINCODE(reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());
                                            draftValues.put("draft_report_pincode", reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());

                                        } else if (reverseGeocoding.getResults().get(0).getAddress_components().get(k).getTypes().contains("administrative_area_level_1")) {

                                            //administrative_area_level_1
                                            String administrativeAreaLevel = reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name();
                                            AppLog.logError(ReportFormFragment2.class, "administrative_area_level_1:" + administrativeAreaLevel);

                                            locationData.setREPORT_STATE(reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());
                                            draftValues.put("draft_report_state", reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());

                                        } else if (reverseGeocoding.getResults().get(0).getAddress_components().get(k).getTypes().contains("sublocality")) {

                                            //sublocality
                                            String sublocality = reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name();
                                            AppLog.logError(ReportFormFragment2.class, "sublocality:" + sublocality);

                                            locationData.setREPORT_SUBLOCALITY(reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());
                                            draftValues.put("draft_report_sublocality", reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());

                                        } else if (reverseGeocoding.getResults().get(0).getAddress_components().get(k).getTypes().contains("route")) {

                                            //route
                                            String route = reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name();
                                            AppLog.logError(ReportFormFragment2.class, "route:" + route);

                                            locationData.setREPORT_ADDRESS2(reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());
                                            draftValues.put("draft_report_address2", reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());

                                        } else if (reverseGeocoding.getResults().get(0).getAddress_components().get(k).getTypes().contains("street_number")) {

                                            //street_number
                                            String street = reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name();
                                            AppLog.logError(ReportFormFragment2.class, "street_number:" + street);
                                            locationData.setREPORT_ADDRESS1(reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());

                                            draftValues.put("draft_report_address_number", reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());
                                            draftValues.put("draft_report_address1", reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());

                                        } else if (reverseGeocoding.getResults().get(0).getAddress_components().get(k).getTypes().contains("postal_town")) {

                                            //postal town
                                            String town = reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name();
                                            AppLog.logError(ReportFormFragment2.class, "postal_town:" + town);
                                            locationData.setREPORT_TOWN(reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());
                                            draftValues.put("draft_report_town", reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());


                                        }else if(reverseGeocoding.getResults().get(0).getAddress_components().get(k).getTypes().contains("administrative_area_level_2")){

                                            //county
                                            String county = reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name();
                                            AppLog.logError(ReportFormFragment2.class, "administrative_area_level_2:" + county);
                                            locationData.setREPORT_COUNTY(reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());
                                            draftValues.put("draft_report_county", reverseGeocoding.getResults().get(0).getAddress_components().get(k).getLong_name());

                                        }

                                        //Geo_Location_Type
                                        if (!reverseGeocoding.getResults().get(0).getGeometry().getLocation_type().isEmpty()) {

                                            String map = reverseGeocoding.getResults().get(0).getGeometry().getLocation_type();
                                            AppLog.logError(ReportFormFragment2.class, "Geo Location Type:" + map);
                                            locationData.setGEO_LOCATION_TYPE(reverseGeocoding.getResults().get(0).getGeometry().getLocation_type());
                                            draftValues.put("draft_report_geo_location_type", reverseGeocoding.getResults().get(0).getGeometry().getLocation_type());
                                        }

                                        //Geo Types

                                        if (reverseGeocoding.getResults().get(0).getTypes().size() > 0) {

                                            // The result's types are joined with commas and the
                                            // trailing comma is cut. For example,
                                            // ["street_address", "premise"] becomes
                                            // "street_address,premise".
                                            String GEO_TYPE = "";

                                            for (int i = 0; i < reverseGeocoding.getResults().get(0).getTypes().size(); i++) {

                                                GEO_TYPE = GEO_TYPE + reverseGeocoding.getResults().get(0).getTypes().get(i) + ",";
                                            }

                                            if (GEO_TYPE.endsWith(",")) {

                                                GEO_TYPE = GEO_TYPE.substring(0, GEO_TYPE.length() - 1);
                                            }

                                            AppLog.logError(ReportFormFragment2.class, "GEO_TYPE:" + GEO_TYPE);
                                            locationData.setGEO_TYPES(GEO_TYPE);
                                            draftValues.put("draft_report_geo_types", GEO_TYPE);
                                        }
                                    }

                                    locationData.setIS_REVERSEGEOCODE_DONE(1);

                                    draftValues.put("draft_is_reversegeocoding_done", "1");
                                    AppLog.logError(ReportFormFragment2.class, "Test 111");
                                } else {

                                    AppLog.logError(ReportFormFragment2.class, "Test 222");
                                    locationData.setIS_REVERSEGEOCODE_DONE(0);
                                    draftValues.put("draft_is_reversegeocoding_done", "0");
                                }

                                draftValues.put("draft_report_lat", "" + location[0]);
                                draftValues.put("draft_report_long", "" + location[1]);

                                draftValues.put("draft_report_address", addressText);

                            } else {

                                draftValues.put("draft_report_lat", "" + location[0]);
                                draftValues.put("draft_report_long", "" + location[1]);
                                draftValues.put("draft_is_reversegeocoding_done","0");

                                if (textMessages.getCURRENT_LOCATION_SELECTED() != null && !textMessages.getCURRENT_LOCATION_SELECTED().isEmpty()) {
                                    addressField.setText(textMessages.getCURRENT_LOCATION_SELECTED());
                                } else {
                                    addressField.setText("Current location selected");
                                }
                                locationData.setINCIDENT_LATITUDE("" + location[0]);
                                locationData.setINCIDENT_LONGITUDE("" + location[1]);
                                locationData.setIS_REVERSEGEOCODE_DONE(0);
                            }

                            AppLog.logError(ReportFormFragment2.class, "address:" + addressText);
                        }
                    }

                    // This log reads location on every RESULT_OK with data, including the branches
                    // that never touched it, so the location extra is required for codes 2 and
                    // 100.
                    AppLog.logError(ReportFormFragment2.class, "lat\t" + location[0] + "\tLng\t" + location[1]);
                } else {

                    AppLog.logError(ReportFormFragment2.class, "===No Data found====");

                }
            } else if (resultCode == Activity.RESULT_CANCELED) {

                AppLog.logError(ReportFormFragment2.class, "===No Data found====");
                AppLog.logError(ReportFormFragment2.class, "=== Result Cancelled ====");
            }
        }

        // Audio results only update the evidence draft key and logBuffer. No entry goes into
        // evidenceByField and no thumbnail is added.
        if (requestCode == 9) {

            String TAG = "";

            TAG += String.valueOf(data != null ? data.getData() : null);

            AppLog.logError(ReportFormFragment2.class, "===audio captured=======" + TAG);
            if (resultCode == Activity.RESULT_OK) {

                Uri uri = data.getData();
                String URL = String.valueOf(uri);
                AppLog.logError(ReportFormFragment2.class, "" + URL);
                ContentResolver contentResolver = activity.getContentResolver();

                if (uri != null) {
                    String[] filePathColumn = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATE_ADDED,
                            MediaStore.Images.ImageColumns.DATA};
                    // Rows are sorted by DATE_ADDED descending, and column index 2 is the DATA
                    // path.
                    Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, filePathColumn[1] + " DESC");

                    // Move to first row
                    if (cursor.moveToFirst()) {

                        draftValues.put("draft_report_evidence", cursor.getString(2));
                        logBuffer.append(cursor.getString(2)).append("#");
                    }
                    cursor.close();
                }
            }
        }

        //asset selection
        if(requestCode==333 && resultCode==Activity.RESULT_OK && data!=null){

            // The ASSET_DATA extra is expected; it is read without a null check before the field
            // is filled.
            assetData = (ASSET_DATA) data.getSerializableExtra("ASSET_DATA");
            assetNameField.setText(assetData.getASSET_NAME());

        }

        //Product Selection
        if(requestCode==456 && resultCode==Activity.RESULT_OK && data!=null){

            // The PRODUCT_DATA extra is expected; it is read without a null check before the field
            // is filled.
            productData = (PRODUCT_DATA) data.getSerializableExtra("PRODUCT_DATA");
            productNameField.setText(productData.getPRODUCT_NAME());

        }


        // The product search result fills the field text, the product code and the search value,
        // and stores the code as the field's product id.
        if(requestCode == 26){

            if (resultCode == Activity.RESULT_OK && data != null){

                productField.setText(data.getStringExtra("VALUE"));
                productCode = data.getStringExtra("CODE");
                productSearchValue = data.getStringExtra("VALUE");
                productField.setP_PROD_ID(productCode);

                EditText editText_charge = findEditTextByCode("CHARGE");
                EditText editText_charge_uom = findEditTextByCode("CHARGE_UOM");

                // Charge and charge unit are filled only when both fields exist on the form, so a
                // form with just one of them gets neither.
                if (editText_charge != null && editText_charge_uom != null) {

                    editText_charge.setText(data.getStringExtra("CHARGE"));
                    editText_charge_uom.setText(data.getStringExtra("CHARGE_UOM"));
                }

                webServiceItem = (FormTextView)findViewByType("WEB_SERVICE_REF");

                if (webServiceItem != null) {
                    // The item's web service is called only when its call method is ONLOAD
                    // (case-insensitive). Any other method leaves the call to whatever triggers it
                    // elsewhere.
                    if (webServiceItem.getI_WS_CALL_METHOD().equalsIgnoreCase("ONLOAD")) {

                        try {
                            JSONObject postData = new JSONObject();
                            JSONObject inputData = new JSONObject();
                            String wsInputName = null, wsInputSource = null;

                            if(webServiceItem.getI_WS_INPUTS() != null && webServiceItem.getI_WS_INPUTS().size() > 0) {
                                for (int i = 0; i < webServiceItem.getI_WS_INPUTS().size(); i++) {
                                    I_WS_INPUTS input = webServiceItem.getI_WS_INPUTS().get(i);

                                    wsInputName = input.getI_WS_INPUT_NAME();
                                    wsInputSource = input.getI_WS_IN_SOURCE();

                                    // Input values are resolved by name. A P_CLIENT_ID input whose
                                    // source mentions CLIENT gets the stored client id,
                                    // P_PRODUCT_ID is resolved from placeholders, and P_LANGUAGE
                                    // gets the device language code. Every other input sends its
                                    // source text literally.
                                    if(wsInputName.contains("P_CLIENT_ID") && input.getI_WS_IN_SOURCE().contains("CLIENT")) {
                                        wsInputSource = AppUtils.getClientId(activity) + "";
                                    } else if(wsInputName.contains("P_PRODUCT_ID")) {
                                        // The Matcher keeps scanning the original source string
                                        // even though wsInputSource is reassigned inside the loop.
                                        // Each "#CODE#" placeholder is replaced by the P_PROD_ID
                                        // of the field with that code, so with two placeholders
                                        // only the last lookup survives. For example, "#PRODUCT#"
                                        // becomes the product id held by the field coded
                                        // "PRODUCT".
                                        Matcher matcher = Pattern.compile("#(.*?)#").matcher(wsInputSource);
                                        while (matcher.find()) {
                                            wsInputSource = (findEditTextByCode(matcher.group(1))).getP_PROD_ID();
                                        }
                                    } else if(wsInputName.contains("P_LANGUAGE")){
                                        wsInputSource = AppUtils.getLanguageCode(activity);
                                    }

                                    inputData.put(input.getI_WS_INPUT_NAME(), wsInputSource);
                                }
                            }

                            // I_ID, I_WS_ID and the council id must be numeric strings.
                            // Integer.parseInt throws NumberFormatException for anything else, and
                            // only JSONException is caught here, so that exception leaves the
                            // handler.
                            postData.put("P_ITEM_ID", Integer.parseInt(webServiceItem.getI_ID()));
                            postData.put("P_CLIENT_ID", AppUtils.getClientId(activity));
                            postData.put("P_USER_ID", AppUtils.getUserId(activity));
                            postData.put("P_WS_ID", Integer.parseInt(webServiceItem.getI_WS_ID()));
                            postData.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
                            postData.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(activity)));
                            postData.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
                            postData.put("P_WS_NAME", "iCallWebService");
                            postData.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
                            postData.put("P_INPUT", inputData);

                            // P_APP_ID is sent only when buildVariant is non-zero, so a zero
                            // variant omits the key entirely rather than sending 0.
                            if (AppConfig.buildVariant != 0) {
                                postData.put("P_APP_ID", AppConfig.buildVariant);
                            }

                            // Stored keys are requested before the call is queued, so the request
                            // is not built against a client that has no keys yet.
                            if (!AppUtils.hasStoredKeys(activity)) {
                                AppUtils.fetchClientZip(activity);
                            }

                            new ItemOutputTask().execute(postData.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        //Time sheet feed back
        if (requestCode == 30 || requestCode == 31) {

            if (resultCode == Activity.RESULT_OK) {

                Intent intent = data;
                Bundle args = intent.getBundleExtra("bundle");

                if (args != null) {

                    switch (args.getInt("operation")) {
                        case 300: {

                            AppLog.logError(ReportFormFragment2.class, "tabularItemIndex: " + tabularItemIndex);
                            // The pager moves to the page first, and that same page's fields are
                            // cleared afterwards.
                            pager.setCurrentItem(currentPageIndex);

                            if (activity instanceof MainActivity) {

                                ((MainActivity) activity).setBackPressHandler(this);
                            } else if (activity instanceof TaskCreateActivity) {

                                ((TaskCreateActivity) activity).setBackHandler(this);
                            }

                            // The cleared page comes from pageViews, so currentPageIndex must be a
                            // valid index into that list.
                            clearFormFields(pageViews.get(currentPageIndex));
                            selectedDate = args.getString("selected_date", null);


                            break;
                        }
                        case 500: {

                            AppLog.logError(ReportFormFragment2.class, "timeSheetItemIndex: " + calendarPageIndex);
                            pager.setCurrentItem(pageIndex);

                            if (activity instanceof MainActivity) {

                                ((MainActivity) activity).setBackPressHandler(this);

                            } else if (activity instanceof TaskCreateActivity) {

                                ((TaskCreateActivity) activity).setBackHandler(this);

                            }

                            clearFormFields(pageViews.get(pageIndex));
                            selectedDate = args.getString("selected_date", null);

                            break;
                        }
                        case 400: {

                            AppLog.logError(ReportFormFragment2.class, "tabularItemIndex: " + tabularItemIndex);
                            pager.setCurrentItem(tabularItemIndex);
                            // The count text starts with a space, so 3 selections show as " 3
                            // item(s) selected."
                            focusedField.setText(" " + args.getInt("COUNT") + " item(s) selected.");
                            if (activity instanceof MainActivity) {

                                ((MainActivity) activity).setBackPressHandler((Callback) null);

                            } else if (activity instanceof TaskCreateActivity) {

                                ((TaskCreateActivity) activity).setBackHandler((Callback) null);

                            }
                            break;
                        }
                        case 600: {

                            AppLog.logError(ReportFormFragment2.class, "timeSheetItemIndex: " + calendarPageIndex);
                            pager.setCurrentItem(calendarPageIndex);
                            calendarField.setText(" " + args.getInt("COUNT") + " item(s) selected.");
                            if (activity instanceof MainActivity) {

                                ((MainActivity) activity).setBackPressHandler((Callback) null);

                            } else if (activity instanceof TaskCreateActivity) {

                                ((TaskCreateActivity) activity).setBackHandler((Callback) null);

                            }
                            break;
                        }

                        default:
                            break;

                    }
                }
            } else {

                // Any result other than RESULT_OK sends the pager back to the first page and
                // clears the back handler.
                pager.setCurrentItem(0);

                if (activity instanceof MainActivity) {

                    ((MainActivity) activity).setBackPressHandler((Callback) null);

                } else if (activity instanceof TaskCreateActivity) {

                    ((TaskCreateActivity) activity).setBackHandler((Callback) null);

                }
            }
        }


    }

    /**
     * Uploads a single evidence file in the background.
     */
    class EvidenceUploadTask extends AsyncTask<EvidenceImagePaths, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(EvidenceImagePaths... params) {

            int l = params.length;
            AppLog.logError(EvidenceUploadTask.class, "Params length: " + l);
            // Only the first argument is uploaded and any further ones are ignored. Calling the
            // task with no arguments throws ArrayIndexOutOfBoundsException.
            EvidenceImagePaths evidenceImagePaths = params[0];
            String type = "REPORT_QA_EVI";

            // Primary evidence ("1", case-insensitive) is tagged REPORT_EVI and everything else
            // REPORT_QA_EVI. A null primary flag throws here.
            if (evidenceImagePaths.getIs_primary().equalsIgnoreCase("1")) {

                type = "REPORT_EVI";
            }

            // The shared evidenceBuffer is passed through, so each upload writes into the same
            // buffer.
            webService.uploadEvidenceWithTag(evidenceImagePaths.getImagePath(), "",
                    evidenceBuffer, -1, type, null, evidenceImagePaths.getEvidence_id(),
                    evidenceImagePaths.getEvidence_que_name(),
                    "" + evidenceImagePaths.getNumber_of_plugins_count(),
                    "" + evidenceImagePaths.getPlugin_evidences_count());

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }


    static class ItemViewHolder {
        private TextView titleView, detailView, valueView, subtitleView;
        private ImageView iconView;
        private LinearLayout rowLayout;
    }

}
