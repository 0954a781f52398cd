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
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.ScrollView;
import com.ZI.BPN.FormEditText;
import com.ZI.BPN.TimesheetDetail;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.ROOT_REPORT_DATA;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.LocationService;
import java.io.FileOutputStream;
import android.widget.RadioButton;
import com.ZI.BPN.RadioInputGroup;
import com.ZI.BPN.SpinnerInputView;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_ORDER;
import com.ZI.BPN.mobileWorker.pojos.ProductsDrafts;
import com.ZI.BPN.pojos.ANSWER;
import com.ZI.BPN.pojos.AssetPlugin;
import com.ZI.BPN.pojos.LOCATION_VALUE;
import com.ZI.BPN.pojos.ProductPlugin;
import com.ZI.BPN.pojos.QUESTION;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.razorpay.Checkout;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AlertDialog;
import com.ZI.BPN.TabularActivity;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.BillingTable;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.MobileDataSync;
import com.ZI.BPN.mobileWorker.pojos.Billing;
import com.ZI.BPN.pojos.I_FACILITIES;
import com.ZI.BPN.pojos.PAYMENT_GATEWAY;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import android.os.Build;
import com.ZI.BPN.enums.ControlType;
import com.ZI.BPN.mobileWorker.ProductSearchFragmentActivity;
import java.util.Iterator;
import java.util.Map;
import com.ZI.BPN.gps.LLPGActivity;
import com.ZI.BPN.gps.MCSMapActivity;
import com.google.android.gms.maps.model.LatLng;
import org.json.JSONArray;
import android.app.Dialog;
import android.view.Window;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.ZI.BPN.MobileWorkerActivity;
import com.ZI.BPN.TimeSheetActivity;
import com.ZI.BPN.VideoViewActivity;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.productplugin.ProductCartFragment;
import com.ZI.BPN.utils.TypefaceUtils;
import android.widget.ArrayAdapter;
import com.ZI.BPN.pojos.SurveyFormsData;
import com.ZI.BPN.utils.SessionUtils;
import java.util.Calendar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.ZI.BPN.pojos.DraftReportData;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.preference.PreferenceManager;
import android.widget.AdapterView;
import com.ZI.BPN.database.TaskFormTable;
import com.google.gson.Gson;
import java.lang.reflect.Type;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.pojos.Report_Request_Params;
import com.ZI.BPN.utils.PaymentActivity;
import android.content.Context;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import com.ZI.BPN.WasteManagement.WasteHomeActivity;
import com.ZI.BPN.database.WasteCollectionTable;
import com.ZI.BPN.mobileWorker.pojos.WasteTask;
import com.ZI.BPN.pojos.FindMyBin;
import com.google.gson.reflect.TypeToken;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Fragment responsible for showing the pages of a form to the user.
 * Fragment for a paged report form. It collects evidence files, location, product, asset and
 * facility choices from child activities and keeps their values in draftValues under "draft_..."
 * keys or the owning field's I_ID.
 */
public class ReportFormFragment2 extends Fragment implements DynamicFormFragment.ButtonClickCallback, DynamicFormFragment.ItemSelectedCallback, ViewPager.OnPageChangeListener, WebServiceClient.ResultListener,ActivityResultHandler,Callback {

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

	/** Current working region object */
	private static REGION currentRegion;

	private boolean isEditable;
	private int lastPageIndex;
	private String taskFormId;
	private int categoryIndex;
	CustomEditText titleField;
	private CATEGORY category;
	Tab tab;
	private CustomEditText sectionField;
	private String imagePickerCode;
	private String sessionHeader;
	private String questionValue;
	private String extraName;
	private int savedPageIndex;
	private DynamicFormFragment idProvider;
	CustomEditText checkboxField;
	String selectedNames = "";
	String selectedCodes = "";
	ArrayList<String> selectedPositions = new ArrayList<String>();
	private ROOT_REPORT_DATA rootReportData;
	private int regionIndex;
	LocationService locationService;
	private int sectionIndex;
	ProgressDialog progressDialog;
	private double[] coordinates;
	String tabName;
	private StringBuffer uploadBuffer;
	private String extraValue;
	private int evidenceCount;
	private String primaryFlag;
	private String formName;
	private String formCode;
	private long sessionStartTime;
	int pageNumber = 0;
	private ArrayList<ArrayList<REPORT_DATA>> reportDataGroups = new ArrayList<ArrayList<REPORT_DATA>>();
	private HashMap<String, ArrayList<REPORT_DATA>> reportDataMap = new HashMap<String, ArrayList<REPORT_DATA>>();
	private ArrayList<ArrayList<REPORT_DATA>> tabularReportData = new ArrayList<ArrayList<REPORT_DATA>>();
	private ArrayList<String> stringList = new ArrayList<String>();
	private CustomEditText currentEditText = null;
	private int currentPage = 0;
	ArrayList<String> addedFieldIds = new ArrayList<String>();
	private HashMap<String, ArrayList<ArrayList<String>>> tabularValues = new HashMap<String, ArrayList<ArrayList<String>>>();
	private HashMap<String, ArrayList<ArrayList<String>>> calendarValues = new HashMap<String, ArrayList<ArrayList<String>>>();
	private ArrayList<TimesheetDetail> timesheetDetails = new ArrayList<TimesheetDetail>();
	private String selectedValue = null;
	private ArrayList<REPORT_DATA> reportData = new ArrayList<REPORT_DATA>();

	/**
	 * Container used to hold the datas input by user and sent as reports to
	 * backend
	 */
	private HashMap<String, String> reportAnswers = new HashMap<String, String>();
	String headerText = "";
	String footerText = "";
	ArrayList<String> errorList = new ArrayList<String>();
	private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceImagePaths = new HashMap<String, ArrayList<EvidenceImagePaths>>();
	private ArrayList<REPORT_DATA> pendingReportData = new ArrayList<REPORT_DATA>();
	private ArrayList<String> fieldNames = new ArrayList<String>();
	private String draftMarker = "";
	private HashMap<String, String> lookupValues = new HashMap<String, String>();
	private HashMap<String, String> extraValues = new HashMap<String, String>();
	private String productOrderKey = "";
	private long lastUpdateTime = 0L;
	private String resultText = "";
	private String statusText = "";
	private double totalValue = 0.0;
    ArrayList <String> displayItemIds = new ArrayList<String>();
    private String checkboxId;
    private HashMap<String, String> binDayValues = new HashMap<>();
	private int type;
	private int typePk;

	StringBuffer textBuffer = new StringBuffer();

	private HashMap<String, ArrayList<ArrayList<String>>> tabularData = new HashMap<>();
    LocationService uploader;
    private ArrayList<ArrayList<REPORT_DATA>> reportGroups = new ArrayList<ArrayList<REPORT_DATA>>();
    private ArrayList<ArrayList<REPORT_DATA>> reportGroups2 = new ArrayList<ArrayList<REPORT_DATA>>();
    private HashMap<String, ArrayList<ArrayList<String>>> rowValuesByKey = new HashMap<String, ArrayList<ArrayList<String>>>();


    private int taskId;
    private HashMap<String, String> answerMap = new HashMap<>();
    private int billingType;
    private int billingTypePk;
    int pluginUploadCount = 0;
    static  int pageCount_=0;
    private int lastChangedPage;
    private SharedPreferences prefs;
    private HashMap<String, ArrayList<ArrayList<String>>> tableData = new HashMap<>();
    private long reportId = 0;
    private String orderId="";
    private String paymentMessage="";
	private HashMap<String, String> labelMap = new HashMap<String, String>();
    private HashMap<String, String> textAnswers = new HashMap<>();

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

                    ImageView thumbnailView = new ImageView(activity);
                    thumbnailView.setImageBitmap(thumbnail);
                    thumbnailView.setPadding(5, 5, 5, 5);
                    thumbnailView.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.gallery_image_width),
                            (int) getResources().getDimension(R.dimen.gallery_image_height)));
                    imageView = thumbnailView;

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

                imageView.setOnClickListener(new QfActionClickListener(this));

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

                ImageView thumbnailView = new ImageView(activity);
                thumbnailView.setImageBitmap(thumbnail);
                thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(
                        (int) getResources().getDimension(R.dimen.gallery_image_width),
                        (int) getResources().getDimension(R.dimen.gallery_image_height)));
                thumbnailView.setPadding(5, 5, 5, 5);
                thumbnailView.setTag(imageUri.getPath());
                imageView = thumbnailView;
                imageView.setOnClickListener(new QfCloseClickListener(this));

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
                                inputStream.close();
                                path = saveBitmapToFile(bitmap, "" + System.currentTimeMillis());
                            }
                        } catch (IOException e) {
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
                        cur.close();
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
                        imageView.setOnClickListener(new QfClickListener(this));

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
                                inputStream.close();
                                path = saveBitmapToFile(bitmap, "" + System.currentTimeMillis());
                            }
                        } catch (IOException e) {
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
                    LOCATION_DATA pickedLocation = (LOCATION_DATA) data.getSerializableExtra("custome_address");
                    reverseGeocoding = (REVERSEGEOCODING) data.getSerializableExtra("Object");

                    String customeAddress = String.valueOf(pickedLocation);
                    AppLog.logError(ReportFormFragment2.class, "Alex1 custome address:" + customeAddress);

                    // A custom address takes precedence over reverse geocoding. Its own fields are
                    // copied into the draft and it is marked as geocoded, whatever the geocode
                    // object holds.
                    if (pickedLocation != null) {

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
                                pickedLocation.setINCIDENT_LATITUDE("" + location[0]);
                                pickedLocation.setINCIDENT_LONGITUDE("" + location[1]);
                                pickedLocation.setLOCATION(addressText);
                                pickedLocation.setIS_REVERSEGEOCODE_DONE(1);

                                draftValues.put("draft_report_city", pickedLocation.getREPORT_CITY());
                                draftValues.put("draft_report_country", pickedLocation.getREPORT_COUNTRY());
                                draftValues.put("draft_report_pincode", pickedLocation.getREPORT_PINCODE());
                                draftValues.put("draft_report_state", pickedLocation.getREPORT_STATE());
                                draftValues.put("draft_report_sublocality", pickedLocation.getREPORT_SUBLOCALITY());
                                draftValues.put("draft_report_address2", pickedLocation.getREPORT_ADDRESS2());
                                // The address number and address1 draft keys both take
                                // REPORT_ADDRESS1. The reverse-geocode branch likewise fills both
                                // from street_number.
                                draftValues.put("draft_report_address_number", pickedLocation.getREPORT_ADDRESS1());
                                draftValues.put("draft_report_address1", pickedLocation.getREPORT_ADDRESS1());
                                draftValues.put("draft_report_town", pickedLocation.getREPORT_TOWN());
                                draftValues.put("draft_report_county", pickedLocation.getREPORT_COUNTY());
                                draftValues.put("draft_report_geo_location_type", pickedLocation.getGEO_LOCATION_TYPE());
                                draftValues.put("draft_report_geo_types", pickedLocation.getGEO_TYPES());
                                draftValues.put("draft_report_usrn", pickedLocation.getREPORT_USRN());
                                draftValues.put("draft_report_uprn", pickedLocation.getREPORT_UPRN());
                                draftValues.put("draft_report_lat", ""+location[0]);
                                draftValues.put("draft_report_long", ""+location[1]);
                                draftValues.put("draft_report_address", addressText);
                                draftValues.put("draft_report_address3", pickedLocation.getREPORT_ADDRESS3());


                                locationData = pickedLocation;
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

                                ((MainActivity) activity).setBackPressHandler(null);

                            } else if (activity instanceof TaskCreateActivity) {

                                ((TaskCreateActivity) activity).setBackHandler(null);

                            }
                            break;
                        }
                        case 600: {

                            AppLog.logError(ReportFormFragment2.class, "timeSheetItemIndex: " + calendarPageIndex);
                            pager.setCurrentItem(calendarPageIndex);
                            calendarField.setText(" " + args.getInt("COUNT") + " item(s) selected.");
                            if (activity instanceof MainActivity) {

                                ((MainActivity) activity).setBackPressHandler(null);

                            } else if (activity instanceof TaskCreateActivity) {

                                ((TaskCreateActivity) activity).setBackHandler(null);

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

                    ((MainActivity) activity).setBackPressHandler(null);

                } else if (activity instanceof TaskCreateActivity) {

                    ((TaskCreateActivity) activity).setBackHandler(null);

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

	/** Finds the region holding the item with the given id */
	static REGION findRegionByItemId(String ITEMId) {
		for (int i = 0; i < pages.size(); i++) {
			for (int j = 0; j < pages.get(i).getREGIONS().size(); j++) {
				for (int k = 0; k < pages.get(i).getREGIONS().get(j).getITEMS()
						.size(); k++) {
					if (ITEMId.equalsIgnoreCase(pages.get(i).getREGIONS()
							.get(j).getITEMS().get(k).getI_ID())) {

						currentRegion = pages.get(i).getREGIONS().get(j);
						return currentRegion;
					}
				}
			}
		}

		// When no item matches, this returns the region from the last successful call, and that is
		// null until one has succeeded.
		return currentRegion;
	}

	/**
	 * Saves the bitmap as a JPEG in external storage
	 * 
	 * @param BitmapImage
	 * @param photoName
	 * @return absolute path of the file, or an empty string on failure
	 */
	private String saveBitmapToFile(Bitmap BitmapImage, String photoName) {
		String path = Environment.getExternalStorageDirectory().toString();
		File file = new File(path);
		file.mkdirs();

		String imageName = "Image-" + photoName + ".jpg";
		File imageFile = new File(file, imageName);

		// Delete already existing files
		if (imageFile.exists())
			imageFile.delete();
		Log.i("LOAD", path + imageName);
		try (FileOutputStream fOutputStream = new FileOutputStream(imageFile)) {
			// JPEG quality 90 on the 0-100 scale. Any exception during the write makes the method
			// return "" instead of a path.
			BitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream);
			fOutputStream.flush();
			fOutputStream.close();
			return imageFile.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Function used to collect the currently addon fields from the draft page
	 */
	private ArrayList<String> collectFieldsFromView(View pageView,
			ArrayList<String> _4) {
		LinearLayout l = ((LinearLayout) pageView);
		ArrayList<String> _4x = new ArrayList<String>();
		for (int n = 0; n < l.getChildCount(); n++) {
			if (l.getChildAt(n) instanceof ScrollView) {

				LinearLayout ll = (LinearLayout) ((ScrollView) l.getChildAt(n))
						.getChildAt(0);
				for (int m = 0; m < ll.getChildCount(); m++) {

					if (ll.getChildAt(m) instanceof LinearLayout) {
						LinearLayout lly = (LinearLayout) ll.getChildAt(m);
						for (int x = 0; x < lly.getChildCount(); x++) {
							if (lly.getChildAt(x) instanceof LinearLayout) {
								LinearLayout llx = (LinearLayout) lly
										.getChildAt(x);
								for (int y = 0; y < llx.getChildCount(); y++) {

									if (llx.getChildAt(y) instanceof CustomEditText) {
										CustomEditText et = ((CustomEditText) llx
												.getChildAt(y));
										// This log is diagnostic only and does not affect what the
										// method returns.
										Log.i(ReportFormFragment2.class
												.getSimpleName(),
												"************ TExtView"
														+ et.getI_NAME() + ","
														+ et.getI_ID() + ","
														+ addedFieldIds.contains(et
																.getI_ID()));
										if (_4.contains(et.getI_ID()))
											_4x.add(et.getI_NAME() + ":"
													+ et.getI_ID());
									}

								}
							}
						}
					}

				}
			}
		}
		return _4x;
	}

	/**
	 * Collects "name:id" of the page items whose id is in the given list
	 */
	private ArrayList<String> collectFieldsFromPage(PAGE p, ArrayList<String> _4) {
		ArrayList<String> _4x = new ArrayList<String>();
		for (int reg = 0; reg < p.getREGIONS().size(); reg++) {

			for (int item = 0; item < p.getREGIONS().get(reg).getITEMS().size(); item++) {

				if (_4.contains(p.getREGIONS().get(reg).getITEMS().get(item).getI_ID()))
					_4x.add(p.getREGIONS().get(reg).getITEMS().get(item).getI_NAME()
							+ ":" + p.getREGIONS().get(reg).getITEMS().get(item).getI_ID());

			}
		}

		return _4x;
	}

	/**
	 * Fetching the items of the page with the given id whose parent lookup
	 * code matches the given lookup code
	 */
	static ArrayList<ITEM> getItemsByLookupCode(String regionCode,
			String lookupCode, String i_ID) {

		PAGE pageObj = null;
		// This local variable hides the static pageCount field, which is left untouched.
		int pageCount = pages.size();
		AppLog.logError(ReportFormFragment2.class, "mPageList:" + pageCount);
		String viewPage = String.valueOf(pager);
		AppLog.logError(ReportFormFragment2.class, "mViewPager:" + viewPage);

		AppLog.logError(ReportFormFragment2.class, "lookupcode:" + lookupCode);
		AppLog.logError(ReportFormFragment2.class, "lookupcode:" + i_ID);


		if (pages == null || pager == null || lookupCode == null)
			return items;

		for (int pageIndex = 0; pageIndex < pages.size(); pageIndex++) {
			if (pages.get(pageIndex).getP_ID().equalsIgnoreCase(i_ID)) {
				pageObj = pages.get(pageIndex);
				break;
			}
		}

		if (pageObj == null)
			return items;

		String code = pageObj.getP_CODE();

		AppLog.logError(ReportFormFragment2.class, "pageObj:" + code);

		// The clear happens only after a matching page is found, so the early returns above keep
		// the previous results.
		items.clear();
		for (int i = 0; i < pageObj.getREGIONS().size(); i++) {
			for (int j = 0; j < pageObj.getREGIONS().get(i).getITEMS().size(); j++) {
				String id = pageObj.getREGIONS().get(i).getITEMS().get(j).getI_PARENT_LOOKUP_CODE_ID();
				AppLog.logError(ReportFormFragment2.class, "I_PARENT_LOOKUP_CODE_ID:"+id);
				if (pageObj.getREGIONS().get(i).getITEMS().get(j).getI_PARENT_LOOKUP_CODE_ID() != null
						&& lookupCode.equalsIgnoreCase(pageObj.getREGIONS().get(i)
						.getITEMS().get(j).getI_PARENT_LOOKUP_CODE_ID())) {
					ITEM item = pageObj.getREGIONS().get(i).getITEMS().get(j);
					// This writes the page id onto the shared ITEM, so the change also shows
					// through pages.
					item.setP_ID(i_ID);
					items.add(item);
				}
			}
		}
		return items;
	}

	/** Clears all input fields of the page and focuses the first one */
	private void clearFormFields(View pageView) {
		LinearLayout l = ((LinearLayout) pageView);
		EditText cu = null;

		for (int n = 0; n < l.getChildCount(); n++) {
			if (l.getChildAt(n) instanceof ScrollView) {

				LinearLayout ll = (LinearLayout) ((ScrollView) l.getChildAt(n))
						.getChildAt(0);
				for (int m = 0; m < ll.getChildCount(); m++) {

					if (ll.getChildAt(m) instanceof LinearLayout) {
						LinearLayout lly = (LinearLayout) ll.getChildAt(m);
						for (int x = 0; x < lly.getChildCount(); x++) {
							if (lly.getChildAt(x) instanceof LinearLayout) {
								LinearLayout llx = (LinearLayout) lly
										.getChildAt(x);
								for (int y = 0; y < llx.getChildCount(); y++) {

									if (llx.getChildAt(y) instanceof CustomEditText) {
										((CustomEditText) llx.getChildAt(y))
												.setText("");
										// cu is overwritten by every field that is the first child
										// of its row. The field that gets focus is therefore the
										// one in the last such row.
										if (y == 0)
											cu = ((CustomEditText) llx
													.getChildAt(y));

									} else if (llx.getChildAt(y) instanceof LinearLayout) {
										// For a nested LinearLayout row, only the child at index 1
										// is cleared, and only when it is a CustomEditText.
										CustomEditText et = ((LinearLayout) llx
												.getChildAt(y)).getChildAt(1) instanceof CustomEditText ? (CustomEditText) ((LinearLayout) llx
												.getChildAt(y)).getChildAt(1)
												: null;
										if (et != null) {
											et.setText("");
										}

									} else if (llx.getChildAt(y) instanceof FormEditText) {
										((FormEditText) llx.getChildAt(y))
												.setText("");

									}

								}
							}
						}
					}

				}
			}
		}
		if (cu != null) {
			cu.requestFocus();
		}
	}
    
    // Walks the layout tree and collects a REPORT_DATA entry for every input field
    private void collectAnswers(LinearLayout parentLayout) {
    	for(int i=0; i<parentLayout.getChildCount(); i++)
		{
    		if(parentLayout.getChildAt(i) instanceof CustomEditText)
    		{
    		CustomEditText customEditText = ((CustomEditText)parentLayout.getChildAt(i));

    			if((customEditText).getI_TYPE()!=null&&(customEditText).getI_TYPE().equalsIgnoreCase("BOOKING"))	
    			{
    				 REPORT_DATA data = new REPORT_DATA();
    				 QUESTION question = new QUESTION();
    				 ANSWER answer = new ANSWER();
    			 	 // The BOOKING answer id is the facility id followed by "[][]"; the value is
    			 	 // the field text.
    			 	 answer.setID(((CustomEditText)parentLayout.getChildAt(i)).getFACILITY_ID()+"[][]");
    			 	 answer.setValue(((CustomEditText)parentLayout.getChildAt(i)).getText().toString());

    			 	 question.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_ID());
    			 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
    				 data.setQUESTION(question);
    				 data.setANSWER(answer);
    					pendingReportData.add(data);
    					  draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());

    			}
    			else
    			if((customEditText).getI_TYPE()!=null&&(customEditText).getI_TYPE().equalsIgnoreCase("LOCATION_PICKER"))	
    				{
    					LOCATION_VALUE value = new LOCATION_VALUE();
   				 		REPORT_DATA data = new REPORT_DATA();
   					    QUESTION question = new QUESTION();
   				 	    ANSWER answer = new ANSWER();
   						// The location comes from the first source that applies: the field's own
   						// data when I_LOC_DISP_MAP is 0, then locationData if both coordinates are
   						// non-null, then this field's draft entry. If none applies, the
   						// LOCATION_VALUE is sent without location data.
   						if(((CustomEditText) parentLayout.getChildAt(i)).getI_LOC_DISP_MAP()== 0)
   							{
   								value.setLOCATION_DATA( ( (CustomEditText)parentLayout.getChildAt(i)).getLocation_data());
   			
	    					 	data = new REPORT_DATA();
	    					    question = new QUESTION();
	    				 		answer = new ANSWER();   										
   							}
   							else
   							if(
   									locationData!= null && locationData.getINCIDENT_LATITUDE() != null  &&   locationData.getINCIDENT_LONGITUDE() !=null)
   							{
				    	 			AppLog.logError(ReportFormFragment2.class, "if 1");

				    	 			value.setLOCATION_DATA(locationData );
				    	 			data = new REPORT_DATA();
				    	 			question = new QUESTION();
				    	 			answer = new ANSWER();
   							}
   							else
   								if(draftAnswers != null && draftAnswers.get(((CustomEditText)parentLayout .getChildAt(i)).getI_ID()) != null)
   								{	
   									AppLog.logError(ReportFormFragment2.class,"if 2");
   									String	draftReportAddress = draftAnswers.get("draft_report_address");
   									AppLog.logError(ReportFormFragment2.class,"test   "+draftReportAddress);


   									// A drafted address that is null or equals one of the two
   									// placeholder messages means only coordinates were saved. Only
   									// lat and long are restored, IS_REVERSEGEOCODE_DONE is 0 and
   									// the address reads as the current-location message.
   									// textMessages must be set before this runs.
   									if(  draftAnswers.get("draft_report_address") == null || draftAnswers.get("draft_report_address").equalsIgnoreCase(textMessages.getNO_LOCATION_AVAILABLE())  || draftAnswers.get("draft_report_address").equalsIgnoreCase(textMessages.getCURRENT_LOCATION_SELECTED()))
   									{
   										AppLog.logError(ReportFormFragment2.class, "if 4");

   										//get log and lat
   										String	draftLongitude = draftAnswers.get("draft_report_long");
   										AppLog.logError(ReportFormFragment2.class, "Draft 1 :" + draftLongitude);
   										String draftLatitude = draftAnswers.get("draft_report_lat");
   										AppLog.logError(ReportFormFragment2.class, "Draft 1 :" + draftLatitude);

   										// This replaces the fragment-wide locationData. Once it
   										// holds both coordinates, any later LOCATION_PICKER field
   										// in the same pass takes the locationData branch above,
   										// not the draft branch.
   										locationData = new LOCATION_DATA();
   										locationData.setIS_REVERSEGEOCODE_DONE(0);
   										draftValues.put("draft_is_reversegeocoding_done","0");
   										draftValues.put("draft_report_long", draftAnswers.get("draft_report_long"));
   										draftValues.put("draft_report_lat", draftAnswers.get("draft_report_lat"));
   										draftValues.put("draft_report_address",textMessages.getCURRENT_LOCATION_SELECTED());
   										draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(), textMessages.getCURRENT_LOCATION_SELECTED());
   										locationData.setINCIDENT_LONGITUDE(draftAnswers.get("draft_report_long"));
   										locationData.setINCIDENT_LATITUDE(draftAnswers.get("draft_report_lat"));
   										locationData.setLOCATION(textMessages.getCURRENT_LOCATION_SELECTED());
   									}
   									// reverse geocoded address is stored in the draft
   									else
   									{
   										AppLog.logError(ReportFormFragment2.class, "if 3");

   										locationData = new LOCATION_DATA();
   										locationData.setREPORT_PINCODE(draftAnswers.get("draft_report_pincode"));
   										locationData.setREPORT_COUNTRY(draftAnswers.get("draft_report_country"));
   										locationData.setREPORT_CITY(draftAnswers.get("draft_report_city"));
   										locationData.setINCIDENT_LATITUDE(draftAnswers.get("draft_report_lat"));
   										locationData.setINCIDENT_LONGITUDE(draftAnswers.get("draft_report_long"));
   										locationData.setLOCATION(draftAnswers.get("draft_report_address"));
   										locationData.setREPORT_ADDRESS1(draftAnswers.get("draft_report_address1"));
   										locationData.setREPORT_ADDRESS2(draftAnswers.get("draft_report_address2"));
   										locationData.setREPORT_STATE(draftAnswers.get("draft_report_state"));
   										locationData.setGEO_LOCATION_TYPE(draftAnswers.get("draft_report_geo_location_type"));
   										locationData.setGEO_TYPES(draftAnswers.get("draft_report_geo_types"));
   										locationData.setREPORT_COUNTY(draftAnswers.get("draft_report_county"));
   										locationData.setREPORT_TOWN(draftAnswers.get("draft_report_town"));
   										locationData.setREPORT_SUBLOCALITY(draftAnswers.get("draft_report_sublocality"));
   										locationData.setREPORT_UPRN(draftAnswers.get("draft_report_uprn"));
   										locationData.setREPORT_USRN(draftAnswers.get("draft_report_usrn"));
   										locationData.setREPORT_ADDRESS3(draftAnswers.get("draft_report_address3"));
  	
   										locationData.setIS_REVERSEGEOCODE_DONE(1);
   										draftValues.put("draft_report_city", draftAnswers.get("draft_report_city"));
   										draftValues.put("draft_report_country", draftAnswers.get("draft_report_country"));
   										draftValues.put("draft_report_pincode", draftAnswers.get("draft_report_pincode"));
   										draftValues.put("draft_report_state", draftAnswers.get("draft_report_state"));
   										draftValues.put("draft_report_sublocality", draftAnswers.get("draft_report_sublocality"));
   										draftValues.put("draft_report_address2", draftAnswers.get("draft_report_address2"));
   										draftValues.put("draft_report_address_number", draftAnswers.get("draft_report_address_number"));
   										draftValues.put("draft_report_address1", draftAnswers.get("draft_report_address1"));
   										draftValues.put("draft_report_town", draftAnswers.get("draft_report_town"));
   										draftValues.put("draft_report_county", draftAnswers.get("draft_report_county"));
   										draftValues.put("draft_report_geo_location_type", draftAnswers.get("draft_report_geo_location_type"));
   										draftValues.put("draft_report_geo_types", draftAnswers.get("draft_report_geo_types"));
   										draftValues.put("draft_report_lat", draftAnswers.get("draft_report_lat"));
   										draftValues.put("draft_report_long", draftAnswers.get("draft_report_long"));
   										draftValues.put("draft_report_address", draftAnswers.get("draft_report_address"));
   										draftValues.put("draft_report_uprn", draftAnswers.get("draft_report_uprn"));
   										draftValues.put("draft_report_usrn", draftAnswers.get("draft_report_usrn"));
   										draftValues.put("draft_report_address3", draftAnswers.get("draft_report_address3"));
   										draftValues.put("draft_is_reversegeocoding_done", "1");
   										if(( (CustomEditText)parentLayout.getChildAt(i)).getText() != null)
   											draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),( (CustomEditText)parentLayout.getChildAt(i)).getText().toString());
   									}


   									value.setLOCATION_DATA(locationData);
						 			data = new REPORT_DATA();
						 		    question = new QUESTION();
						 	 	    answer = new ANSWER();  
   								}
   							

   							else{
						 			data = new REPORT_DATA();
						 		    question = new QUESTION();
						 	 	    answer = new ANSWER();  							
   							}
						 question.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_ID());
						 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
						 
						 answer.setID("");
					 	 // Unlike most fields, the answer value here is a LOCATION_VALUE object
					 	 // rather than a string, and the answer ID is always empty.
					 	 answer.setValue(value);
					 	 
						 data.setQUESTION(question);
						 data.setANSWER(answer);
 						pendingReportData.add(data);
 					}
    			else
    			if(customEditText.getI_TYPE()!=null&&(((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equals("IMAGE_PICKER")))
				{

					// This branch adds nothing to pendingReportData; it only records picker
					// details. With several pickers, the last one visited wins for imagePickerId,
					// imagePickerCode, questionValue and primaryFlag.
					imagePickerId = ((CustomEditText)parentLayout.getChildAt(i)).getI_ID();
    				imagePickerCode = ((CustomEditText)parentLayout.getChildAt(i)).getI_CODE();
    				questionValue = ((CustomEditText)parentLayout.getChildAt(i)).getI_NAME();
    				primaryFlag = ((CustomEditText)parentLayout.getChildAt(i)).getI_IS_PRIMARY();
    				draftValues.put("draft_report_is_primary",primaryFlag);
    				draftValues.put("draft_report_imagepicker_id",imagePickerId);
    				draftValues.put("draft_report_imagepicker_code",imagePickerCode);
    				draftValues.put("draft_report_imagepicker_name",questionValue);

    				if (  draftAnswers!=null && draftAnswers.get(((CustomEditText)parentLayout .getChildAt(i)).getI_ID()) != null){
					if(draftAnswers.get(imagePickerId)!= null)
					{

						// The drafted value is '#'-separated and only the first segment becomes
						// draft_report_evidence. "a#b" gives "a". A string made only of '#' splits
						// to an empty array, which the length check guards.
						String[] evidenceArray = draftAnswers.get(imagePickerId).split("#");
    				if(evidenceArray.length > 0)
    					draftValues.put("draft_report_evidence", evidenceArray[0]); 
					}    		
    				StringBuffer stringBuffer = new StringBuffer(); 
    				// evidenceByField must hold a list for this field id whenever the draft has an
    				// entry for it. The loop only logs each id and path.
    				ArrayList <EvidenceImagePaths> imagePaths = evidenceByField.get(((CustomEditText)parentLayout .getChildAt(i)).getI_ID());
    				for (int j = 0; j < imagePaths.size(); j++) {
    					String evidenceid = imagePaths.get(j).getEvidence_id();
    					String imagePath = imagePaths.get(j).getImagePath();
    					AppLog.logError(  ReportFormFragment2.class , evidenceid+"**********************"+imagePath);
					}
    				
    				// Whatever logBuffer holds is prepended to the drafted evidence string. With
    				// an empty buffer the drafted value is kept as it was.
    				String evidences = logBuffer.toString()+draftAnswers.get(imagePickerId);
   

    				draftValues.put(((CustomEditText)parentLayout .getChildAt(i)).getI_ID(), evidences);
   					String evidence_paths = logBuffer.toString()+draftAnswers.get("draft_evidance_paths");
   					draftValues.put("draft_evidance_paths",evidence_paths);

    				// These puts run after the ones above, so when a draft exists the drafted
    				// primary flag, picker id and picker code replace the values just read from
    				// the field.
    				draftValues.put("draft_report_is_primary",draftAnswers.get("draft_report_is_primary"));
    				draftValues.put("draft_report_imagepicker_id",draftAnswers.get("draft_report_imagepicker_id"));
    				draftValues.put("draft_report_imagepicker_code",draftAnswers.get("draft_report_imagepicker_code"));

  				}
 				}
    			else
					if(customEditText.getI_TYPE()!=null&&((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equals("CHECKBOX"))
					{
						checkboxId = ((CustomEditText)parentLayout.getChildAt(i)).getI_ID();
						// Checkbox text is comma-separated. Each part is matched
						// case-insensitively against the lookup answers, and matching code ids are
						// joined with ':'. "Red,Blue" with codes 3 and 7 gives "3:7". Parts are
						// not trimmed, so "Red, Blue" leaves " Blue" unmatched.
						if(((CustomEditText)parentLayout.getChildAt(i)).getText() != null && !((CustomEditText)parentLayout.getChildAt(i)).getText().toString().equals(""))
						{
							String shell[] = null;
							String lookupCodeId="";
							if(((CustomEditText)parentLayout.getChildAt(i)).getText().toString().contains(","))
							{
								shell = ((CustomEditText)parentLayout.getChildAt(i)).getText().toString().split(",");
								for(int k=0; k<shell.length; k++)
								{
									for(int j=0; j<((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().size(); j++)
									{
										if(((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER() != null && shell[k].equalsIgnoreCase(((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER()))
										{
											lookupCodeId += ((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER_LOOKUP_CODE_ID()+":";
										}
									}
								}
							}
							else
							{
								// With a single value and several matching lookups, the last match
								// wins.
								for(int j=0; j<((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().size(); j++)
								{
									if(((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER() != null && ((CustomEditText)parentLayout.getChildAt(i)).getText().toString().equalsIgnoreCase(((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER()))
									{
										lookupCodeId = ((CustomEditText)parentLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(j).getI_LU_ANSWER_LOOKUP_CODE_ID();
									}
								}
							}
							// drop the trailing ':' separator
							if(lookupCodeId.length()>0&&lookupCodeId.contains(":"))
								lookupCodeId = lookupCodeId.substring(0, lookupCodeId.length() - 1);
							 REPORT_DATA data = new REPORT_DATA();
							 QUESTION question = new QUESTION();
							 ANSWER answer = new ANSWER();
						 	 question.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_ID());
						 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
						 	 answer.setID(lookupCodeId);
						 	 answer.setValue(((CustomEditText)parentLayout.getChildAt(i)).getText().toString());
						 	 data.setQUESTION(question);
						 	 data.setANSWER(answer);
						pendingReportData.add(data);
						draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());

						}
						else
						{
							 // An empty checkbox still yields a report entry with empty id and
							 // value, but draftValues is not updated for it.
							 REPORT_DATA data = new REPORT_DATA();
							 QUESTION question = new QUESTION();
							 ANSWER answer = new ANSWER();
							  question = new QUESTION();
							  answer = new ANSWER();
						 	  data = new REPORT_DATA();
							 question.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_ID());
						 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
						 	 answer.setID("");
						 	 answer.setValue("");
						 	 data.setQUESTION(question);
						 	 data.setANSWER(answer);
							pendingReportData.add(data);
						}
					}
					else if(((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE()!=null&&(((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equalsIgnoreCase("PAYMENT_INTG")))	{
						 	 REPORT_DATA data = new REPORT_DATA();
						 	 QUESTION question = new QUESTION();
						 	 ANSWER answer = new ANSWER();

							 	 		 answer.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_PG_ID());	
										 answer.setValue(((CustomEditText)parentLayout.getChildAt(i)).getI_PG_ID());	
										 question.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_ID());
							 	 		 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
							 	 		 data.setQUESTION(question);
											data.setANSWER(answer);
											pendingReportData.add(data);
											draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());
									 	    draftMarker =((CustomEditText)parentLayout.getChildAt(i)).getI_PG_ID();
											// Checkout.preload warms up the Razorpay checkout
											// before the payment step, so activity must already be
											// set. The payment gateway id serves as both answer id
											// and value and is kept in draftMarker.
											Checkout.preload(activity);
						}
					else
						if(((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE()!=null&&(((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equals("SELECT_LIST")|| ((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equalsIgnoreCase(ControlType.TOGGLE_SWITCH.getLabel())))	{
						 	 REPORT_DATA data = new REPORT_DATA();
						 	 QUESTION question = new QUESTION();
						 	 ANSWER answer = new ANSWER();
						 	 question.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_ID());
						 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
						 	if(((CustomEditText)parentLayout.getChildAt(i)).getText().toString().length()>0){
						 		
						 		// For COLLECTION_TYPE and ROUND, the chosen name, its id, the item
						 		// code and the item id are also written to SharedPreferences with
						 		// commit(), which blocks until written. prefs must be
						 		// non-null here.
						 		if(((CustomEditText)parentLayout.getChildAt(i)).getI_CODE()!=null&&( (CustomEditText)parentLayout.getChildAt(i)).getI_CODE().equalsIgnoreCase("COLLECTION_TYPE")){
						 			String lulcId=( (CustomEditText)parentLayout.getChildAt(i)).getBIN_TYPE_ID();
						 			AppLog.logError(ReportFormFragment2.class, "lookup code id:"+lulcId);
						 			answer.setID( (
									(CustomEditText)parentLayout.getChildAt(i)).getBIN_TYPE_ID() );
						 			answer.setValue(( (CustomEditText)parentLayout.getChildAt(i)).getText().toString() );
					       		   	  SharedPreferences.Editor editor = prefs.edit();
					   		   		  AppLog.logError(ReportFormFragment2.class,"Collection Type:--------------->"+  ( (CustomEditText)parentLayout.getChildAt(i)).getText().toString());
					   		   		  AppLog.logError(ReportFormFragment2.class,"Collection code----------->"+  ( (CustomEditText)parentLayout.getChildAt(i)).getBIN_TYPE_ID());
					   		       
					   		      editor.putString("waste_wb_collection_type_name",  ((CustomEditText)parentLayout.getChildAt(i)).getText().toString());	   		    
					   		      editor.putString("waste_wb_collection_type_id",  ( (CustomEditText)parentLayout.getChildAt(i)).getBIN_TYPE_ID());
					   		      editor.putString("waste_collection_type_item_code",  (  (CustomEditText)parentLayout.getChildAt(i)).getI_CODE());	   		    
					   		      editor.putString("waste_collection_type_item_id",  ( (CustomEditText)parentLayout.getChildAt(i)).getI_ID());		       		       
					     		  editor.commit(); 	
						 		}
						 		else
						 		if(((CustomEditText)parentLayout.getChildAt(i)).getI_CODE()!=null&&( (CustomEditText)parentLayout.getChildAt(i)).getI_CODE().equalsIgnoreCase("ROUND")){
						 			String lulcId=( (CustomEditText)parentLayout.getChildAt(i)).getROUND_ID();
						 			AppLog.logError(ReportFormFragment2.class, "lookup code id:"+lulcId);
						 			answer.setID( (
									(CustomEditText)parentLayout.getChildAt(i)).getROUND_ID() );
						 			answer.setValue(( (CustomEditText)parentLayout.getChildAt(i)).getText().toString() );
					       		   	SharedPreferences.Editor editor = prefs.edit();
					       		  AppLog.logError(ReportFormFragment2.class,"ROUND Type:--------------->"+  ( (CustomEditText)parentLayout.getChildAt(i)).getText().toString());
					       		AppLog.logError(ReportFormFragment2.class,"ROUND code----------->"+  ( (CustomEditText)parentLayout.getChildAt(i)).getROUND_ID());
					   		   
					   		      editor.putString("waste_wb_round_name",  ((CustomEditText)parentLayout.getChildAt(i)).getText().toString());	   		    
					   		      editor.putString("waste_wb_round_id",  ( (CustomEditText)parentLayout.getChildAt(i)).getROUND_ID());
					   		      editor.putString("waste_round_item_code",  (  (CustomEditText)parentLayout.getChildAt(i)).getI_CODE());	   		    
					   		      editor.putString("waste_round_item_id",  ( (CustomEditText)parentLayout.getChildAt(i)).getI_ID());		       		       
					     		  editor.commit(); 	
						 		}
						 		
						 		else
						 		if(((CustomEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE()!=null  && ( (CustomEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE()!=null && ((CustomEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE().equalsIgnoreCase("WASTE")) {
									answer.setID( (titleField).getLOOKUP_ANSWER_ID() );		
									answer.setValue(((titleField).getText().toString()));
								}else{
									// The answer id is the lookup code found from the field id and
									// its displayed text.
									String lulcId=getItemLookupCodeId(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(), ((CustomEditText)parentLayout.getChildAt(i)).getText().toString());
									AppLog.logError(ReportFormFragment2.class, "lookup code id:"+lulcId);
									answer.setID( getItemLookupCodeId(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(), ((CustomEditText)parentLayout.getChildAt(i)).getText().toString()) );
									answer.setValue( ((CustomEditText)parentLayout.getChildAt(i)).getText().toString() );
						 	 }
						 	}
						 	else
						 	{
						 		 answer.setID( "" );	
						 		 answer.setValue( "" );
						 	}
						 	data.setQUESTION(question);
						 	data.setANSWER(answer);
						pendingReportData.add(data);
						draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());
						// binDayValues is keyed by item code, so a later field with the same code
						// overwrites an earlier one. This entry is stored even when the text is
						// empty.
						binDayValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_CODE(),getItemAnswerCode(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(), ((CustomEditText)parentLayout.getChildAt(i)).getText().toString()));

						}
						else if ( ((CustomEditText)parentLayout.getChildAt(i))!=null&&((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE()!= null && ( (CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equalsIgnoreCase("PRODUCT_SEARCH") ) {

							REPORT_DATA data = new REPORT_DATA();
							 QUESTION question = new QUESTION();
							 ANSWER answer = new ANSWER();
							 // The answer comes from productCode and productSearchValue held by
							 // the fragment, not from the field text. Only the text goes to the
							 // draft.
							 answer.setID(productCode);
							 answer.setValue(productSearchValue);
							 question.setID(( (CustomEditText)parentLayout.getChildAt(i)).getI_ID());
						 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
						 	 data.setQUESTION(question);
						 	 data.setANSWER(answer);
						 	 pendingReportData.add(data);
							 draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());

						}else if ( ((CustomEditText)parentLayout.getChildAt(i))!=null && ((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE()!= null && ( (CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER") ) {
							REPORT_DATA data = new REPORT_DATA();
							 QUESTION question = new QUESTION();
							 ANSWER answer = new ANSWER();
							ProductsDrafts productsDraftObj;
							productsDraftObj = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_"+( (CustomEditText)parentLayout.getChildAt(i)).getI_ID());
							// With no saved ProductsDrafts for this field, continue skips it
							// entirely, so neither pendingReportData nor draftValues gets an entry
							// for it.
							if(productsDraftObj== null)
								continue;
						 	HashMap<String, PRODUCT_ORDER> productsList = productsDraftObj.getListOfProducts();
						 	AppLog.logError(ReportFormFragment2.class, "====mUserDetailsMap===="+draftAnswers+"");
						 	// The lookup key is "draft_" + categoryId + "_" + item code when a
						 	// draft is being edited, else categoryId + "_" + item code. For
						 	// example, category 12 with code P1 gives "draft_12_P1" for a draft
						 	// and "12_P1" otherwise.
						 	productOrderKey = (  (this.draftAnswers != null ? "draft_" : "") +  (this.categoryId) + "_" +  ( (CustomEditText)parentLayout.getChildAt(i)).getI_CODE());
				 			
						 	AppLog.logError(ReportFormFragment2.class, "===mKeyToRetriveProductOrder==="+productOrderKey+"");
						 	PRODUCT_ORDER productOrder = productsList.get( productOrderKey	);
						 	AppLog.logError(ReportFormFragment2.class, productOrder+"************"+ ( (CustomEditText)parentLayout.getChildAt(i)).getI_CODE());
						 	// Nothing is reported for an order that is missing or has no lines.
						 	if(productOrder!= null && productOrder.getOrders()!= null && productOrder.getOrders().getOrder().size()!= 0) {
								Double grand_total = 0.0;
								Double total_tax = 0.0;
								// Serial numbers are 1-based in list order. The grand total is the
								// sum of line totals plus the sum of line taxes. For example,
								// lines of 10.0 and 5.5 with taxes 1.0 and 0.5 give total_tax 1.5
								// and grand_total 17.0, each rounded to two decimals.
								for(int j=0; j<productOrder.getOrders().getOrder().size();j++){
				 					grand_total = grand_total + productOrder.getOrders().getOrder().get(j).getTotal();
				 					productOrder.getOrders().getOrder().get(j).setSrno(j+1);
				 					total_tax = total_tax + productOrder.getOrders().getOrder().get(j).getTax();
			 					}
			 					grand_total = grand_total + total_tax;
			 					
			 					productOrder.getOrders().setGrand_total(AppUtils.roundTo2Decimals(grand_total));
			 					
			 					productOrder.getOrders().setTotal_tax(AppUtils.roundTo2Decimals(total_tax));
			 					productsList.put(((CustomEditText)parentLayout.getChildAt(i)).getI_CODE(), productOrder);
			 					productsDraftObj.setListOfProducts( productsList );
			 					 boolean isSerialized = SerializedObjectStore.saveObject(productsDraftObj, activity, "_"+AppUtils.getUserId(activity));
			 					 AppLog.logError(ReportFormFragment2.class, "isSerialized:"+isSerialized);
			 					 
			 					 ProductsDrafts storedDrafts;
			 					 // The report carries the order read back from storage under
			 					 // productOrderKey, not the in-memory productOrder, which is
			 					 // discarded below.
			 					 storedDrafts = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_"+AppUtils.getUserId(activity));
			 					productsList.clear();
			 					productOrder = null;
			 					productOrder= storedDrafts.getListOfProducts().get( productOrderKey	);
							 	 data = new REPORT_DATA();
							 	 question = new QUESTION();
							 	 answer = new ANSWER();
								 question.setID(( (CustomEditText)parentLayout.getChildAt(i)).getI_ID());
							 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
						 		String anserId = getItemLookupCodeId(((CustomEditText)parentLayout.getChildAt(i)).getI_CODE(), ((CustomEditText)parentLayout.getChildAt(i)).getText().toString());
						 		AppLog.logError(ReportFormFragment2.class, "anser id is---->"+anserId);
						 		
						 		answer.setID(  ""  ); 
						 		answer.setValue(productOrder);
								data.setQUESTION(question);
							 	data.setANSWER(answer);
							 	pendingReportData.add(data);
							 	
							 	draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());
			 				}
						}
						 else if ( ((CustomEditText)parentLayout.getChildAt(i))!=null && ((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE()!= null && ( (CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equalsIgnoreCase("ASSETS") ) {


							REPORT_DATA data = new REPORT_DATA();
							QUESTION question = new QUESTION();
							ANSWER answer = new ANSWER();	

						 	 question.setID(( (CustomEditText)parentLayout.getChildAt(i)).getI_ID());
						 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
						 		
						 		answer.setID(  ""  ); 
						 		AssetPlugin assetPlugin = new AssetPlugin();
						 		// assetData, and productData in the PRODUCTS branch below, must be
						 		// set on the fragment before collection; they are wrapped as they
						 		// stand.
						 		assetPlugin.setASSET_DATA( assetData);
						 		answer.setValue(assetPlugin);
								data.setQUESTION(question);
							 	data.setANSWER(answer);
							 	pendingReportData.add(data);
							 	
							 	draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());

						}
						 else if ( ((CustomEditText)parentLayout.getChildAt(i))!=null && ((CustomEditText)parentLayout.getChildAt(i)).getI_TYPE()!= null && ( (CustomEditText)parentLayout.getChildAt(i)).getI_TYPE().equalsIgnoreCase("PRODUCTS") ) {


							 REPORT_DATA data = new REPORT_DATA();
							 QUESTION question = new QUESTION();
							 ANSWER answer = new ANSWER();	

							 question.setID(( (CustomEditText)parentLayout.getChildAt(i)).getI_ID());
							 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());

							 answer.setID(  ""  ); 
							 ProductPlugin productPlugin = new ProductPlugin();
							 productPlugin.setPRODUCT_DATA(productData);
							 answer.setValue(productPlugin);
							 Log.i(ReportFormFragment2.class.getSimpleName(), "*************************" + productPlugin);
							 data.setQUESTION(question);
							 data.setANSWER(answer);
							 pendingReportData.add(data);

							 draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());

						 }
						 else
						{
						 REPORT_DATA data = new REPORT_DATA();
						 QUESTION question = new QUESTION();
						 ANSWER answer = new ANSWER();
					 	 question.setID(((CustomEditText)parentLayout.getChildAt(i)).getI_ID());
					 	 question.setVALUE(((CustomEditText)parentLayout.getChildAt(i)).getI_NAME());
					 	 if(((CustomEditText)parentLayout.getChildAt(i)).getText().toString().equals("")) {

					 		 answer.setID( "" );	
					 		 answer.setValue( "" );
					 	 }
					 	else
						{	 answer.setID( "" );
							answer.setValue((( CustomEditText)parentLayout.getChildAt(i)).getText().toString());

						}	
						data.setQUESTION(question);
						data.setANSWER(answer);		 	 
						pendingReportData.add(data);
						draftValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_ID(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());
						binDayValues.put(((CustomEditText)parentLayout.getChildAt(i)).getI_CODE(),((CustomEditText)parentLayout.getChildAt(i)).getText().toString());

						}
    			}

    		else if(parentLayout.getChildAt(i) instanceof RadioInputGroup)
 			{
    			RadioInputGroup radioInputGroup = ((RadioInputGroup)parentLayout.getChildAt(i));
 				 REPORT_DATA data = new REPORT_DATA();
				 QUESTION question = new QUESTION();
				 ANSWER answer = new ANSWER();
			 	 question.setID(((RadioInputGroup)parentLayout.getChildAt(i)).getI_ID());
			 	 question.setVALUE(((RadioInputGroup)parentLayout.getChildAt(i)).getI_NAME());
			 	             
				if(radioInputGroup.getCheckedRadioButtonId() != -1) {
					 
					RadioButton radioButton = (RadioButton) radioInputGroup.findViewById(radioInputGroup.getCheckedRadioButtonId());
					// The answer id is the checked button's view id, not a lookup code, and the
					// draft keeps that view id too. -1 means nothing is checked.
					answer.setID(radioInputGroup.getCheckedRadioButtonId()+"");
				 	answer.setValue(radioButton.getText().toString().toString());

					draftValues.put(((RadioInputGroup)parentLayout.getChildAt(i)).getI_ID(), radioInputGroup.getCheckedRadioButtonId()+"");

				}
				else
				{
					answer.setID("");
				 	answer.setValue("");
				}

				data.setQUESTION(question);
			 	data.setANSWER(answer);
				pendingReportData.add(data);
				// An unchecked group records an empty string under its item code.
				binDayValues.put(radioInputGroup.getI_CODE(), answer.getValue()+"");
 			}
    		else if(parentLayout.getChildAt(i) instanceof SpinnerInputView )
 			{
    			SpinnerInputView spinnerInputView = (SpinnerInputView )parentLayout.getChildAt(i);
				 REPORT_DATA data = new REPORT_DATA();
				 QUESTION question = new QUESTION();
				 ANSWER answer = new ANSWER();
				 question.setID(((SpinnerInputView)parentLayout.getChildAt(i)).getI_ID());
				 question.setVALUE(((SpinnerInputView)parentLayout.getChildAt(i)).getI_NAME());
				 if(spinnerInputView.getSelectedItem() != null)
				 {
				 answer.setID(getItemLookupCodeId(spinnerInputView.getI_ID(), spinnerInputView.getSelectedItem().toString()));				 	
				 answer.setValue(spinnerInputView.getSelectedItem().toString());
				 data.setQUESTION(question);
				 data.setANSWER(answer);
				pendingReportData.add(data);
				// The draft keeps the selected position, not the text, so restoring it relies on
				// the same item order.
				draftValues.put(((SpinnerInputView)parentLayout.getChildAt(i)).getI_ID(), spinnerInputView.getSelectedItemPosition()+"");
				 }
				 else
				 {
				 answer.setID("");				 	
				 answer.setValue("");
				 data.setQUESTION(question);
				 data.setANSWER(answer);
				pendingReportData.add(data);
				draftValues.put(((SpinnerInputView)parentLayout.getChildAt(i)).getI_ID(), spinnerInputView.getSelectedItemPosition()+"");
				 }
 			}
    		else if(parentLayout.getChildAt(i) instanceof LinearLayout)	{
	    		LinearLayout innerLayout = (LinearLayout) parentLayout.getChildAt(i);
	    		collectAnswers( innerLayout );
    		}
    		else if(parentLayout.getChildAt(i) instanceof FormEditText)
    			{
	    				FormEditText time = (FormEditText) parentLayout.getChildAt(i);
	    				 REPORT_DATA data = new REPORT_DATA();
	   				 	QUESTION question = new QUESTION();
	   				 	ANSWER answer = new ANSWER();
				 	 	question.setID(((FormEditText)parentLayout.getChildAt(i)).getI_ID());
				 	 	question.setVALUE(((FormEditText)parentLayout.getChildAt(i)).getI_NAME());
						// DATETIME text goes through formatDateMinutesZoned and TIME text through
						// getCurrentTime, while DATE is kept as typed. Empty text, or any other
						// keyboard type, leaves the value null and falls to the empty answer
						// below.
						if(((FormEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE()!= null && ((FormEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME"))
						{
							if(!((FormEditText)parentLayout.getChildAt(i)).getText().toString().equals(""))
							{
								String dateTime = AppUtils.formatDateMinutesZoned(time.getText().toString() );
								AppLog.logError(  ReportFormFragment2.class  , "====="+"DATETIME"+"====="+dateTime);
				 	 	 		answer.setID("");	
				 	 	 		answer.setValue( AppUtils.formatDateMinutesZoned(time.getText().toString()));
							}	
						}
						else
						if(!((FormEditText)parentLayout.getChildAt(i)).getText().toString().equals("")&&((FormEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE()!= null && ((FormEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE().equalsIgnoreCase("DATE")){
	 						answer.setID("");	
	 	 	 				answer.setValue(((FormEditText)parentLayout.getChildAt(i) ).getText().toString() );	
						}
						else
						if(!((FormEditText)parentLayout.getChildAt(i)).getText().toString().equals("")&&((FormEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE()!= null && ((FormEditText)parentLayout.getChildAt(i)).getI_KEYBOARD_TYPE().equalsIgnoreCase("TIME")) {
	 						answer.setID("");
						 		answer.setValue( AppUtils.getCurrentTime(time.getText().toString()));
						}

						// The cast holds because every branch above sets a String value. The draft
						// keeps the raw typed text, not the converted value.
						if(answer.getValue()!=null&& !((String) answer.getValue()).equalsIgnoreCase("")) {
							 data.setQUESTION(question);
						 	 data.setANSWER(answer);
							pendingReportData.add(data);
							draftValues.put(((FormEditText)parentLayout.getChildAt(i)).getI_ID(),((FormEditText)parentLayout.getChildAt(i)).getText().toString());

						}
						else 	{
							answer.setID( "" );	
			 				answer.setValue( "" );	
							data.setQUESTION(question);
						 	data.setANSWER(answer);		 	 
							pendingReportData.add(data);
						}
    			
    		}
    		
    		
		}
    	// This runs at every recursion level, so nested layouts each log the running total.
    	int size = pendingReportData.size();
 		AppLog.logError(ReportFormFragment2.class,"----Report data size-----"+size);
        
    }

	private void openTabular(CustomEditText textEdit) {

        Intent in = new Intent(getActivity(), TabularActivity.class);

        Bundle b = new Bundle();

        String displayItem = "";
        // If no page id matches, currentPageIndex keeps its earlier value and displayItem stays
        // empty, so the headers come from whichever page was used last.
        for (int i = 0; i < pages.size(); i++) {
            PAGE page = pages.get(i);
            if (page.getP_ID().equalsIgnoreCase(textEdit.getI_PAGE_IDS())) {
                currentPageIndex = i;
                displayItem = textEdit.getI_DISP_ITEMS();
                break;
            }
        }

        displayItemIds.clear();

        // StringTokenizer skips empty tokens, so "a::b" yields [a, b] and an empty string yields
        // no ids.
        if (displayItem != null) {
            StringTokenizer st = new StringTokenizer(displayItem, ":");
            while (st.hasMoreTokens()) {
                displayItemIds.add(st.nextToken());
            }
            Log.i(DynamicFormFragment.class.getSimpleName(), "****************QV" + displayItemIds);
        }

        stringList.clear();

        // pageViews must hold a view at currentPageIndex, or this throws
        // IndexOutOfBoundsException.
        stringList = collectFieldsFromView(pageViews.get(currentPageIndex), displayItemIds);
        int headerCount = stringList.size();
        AppLog.logError(ReportFormFragment2.class, "Headers list of page to be loaded:" + headerCount);
        AppLog.logError(ReportFormFragment2.class, "currentTabularItemPageIndex " + currentPageIndex);

        ArrayList<ArrayList<String>> dataList = new ArrayList<>();

        AppLog.logError(ReportFormFragment2.class, "HashMap: " + tabularData);
        // A field with no saved rows opens the tabular screen with an empty list.
        if (tabularData.get(textEdit.getI_ID()) != null) {
            dataList = tabularData.get(textEdit.getI_ID());
            AppLog.logError(ReportFormFragment2.class, textEdit.getI_ID() + " :ArrayList: " + dataList);

        }

        b.putStringArrayList("data_header", stringList);
        b.putSerializable("data_tabular_list", dataList);
        // The column count always equals the number of headers sent above.
        b.putInt("data_column_count", stringList.size());


        in.putExtra("bundle", b);
        // The result of the tabular screen is matched by request code 30 when it comes back.
        startActivityForResult(in, 30);

    }

	private void showPaymentGatewayDialog(CustomEditText textEdit, String gatewayCodes) {
		List<PAYMENT_GATEWAY> gateways = new ArrayList<>();
		List<String> codes = new ArrayList<>();
		// the codes come as one value or as a ':' separated list
		if (gatewayCodes != null && gatewayCodes.contains(":")) {
			Collections.addAll(codes, gatewayCodes.split(":"));
		} else if (gatewayCodes != null && !gatewayCodes.isEmpty()) {
			codes.add(gatewayCodes);
		}

		// The list keeps the order of the codes, not of the stored values. A code that matches no
		// gateway adds nothing, and a code that matches several gateways adds each of them.
		for (int i = 0; i < codes.size(); i++) {
			for (int j = 0; j < ZIApplication.lookupValues.getLOV_VALUES().getPAYMENT_GATEWAY().size(); j++) {
				PAYMENT_GATEWAY gateway = ZIApplication.lookupValues.getLOV_VALUES().getPAYMENT_GATEWAY().get(j);
				if (gateway.getCODE().equalsIgnoreCase(codes.get(i))) {
					gateways.add(gateway);
				}
			}
		}

		// Index i in gatewayNames and index i in gateways refer to the same gateway.
		String[] gatewayNames = new String[gateways.size()];
		for (int i = 0; i < gateways.size(); i++) {
			gatewayNames[i] = gateways.get(i).getVALUE();
		}

		AlertDialog.Builder bDialog = new AlertDialog.Builder(activity);
		bDialog.setTitle(textEdit.getI_NAME());
		bDialog.setItems(gatewayNames, new PaymentGatewayClickListener(this, textEdit, gateways));
		bDialog.create().show();
	}

	private void saveBilling(Billing billing) {
		ContentValues values = new ContentValues();
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
		SQLiteDatabase database = databaseAccess.openWritableDatabase();
		try {
			database.beginTransaction();
			// When there is no id, billing_id is left out of the values, so a new row gets none
			// from here.
			if (billing.getBilling_id() != null) {
				values.put("billing_id", billing.getBilling_id());
			}
			values.put("billing_date", billing.getBilling_date());
			values.put("billing_type", billing.getBilling_type());
			values.put("billing_type_id", billing.getBilling_type_id());
			values.put("charge", billing.getCharge());
			values.put("created_by", billing.getCreated_by());
			values.put("created_on", billing.getCreated_on());
			values.put("charge_uom", billing.getCharge_uom());
			values.put("details", billing.getDetails());
			values.put("disp_seq", billing.getDisp_seq());
			values.put("expense_type", billing.getExpense_type());
			values.put("expense_type_id", billing.getExpense_type_id());
			values.put("product", billing.getProduct());
			values.put("product_id", billing.getProduct_id());
			AppLog.logError(MobileDataSync.class, " Pat quantity:" + billing.getQuantity());
			// a missing quantity counts as one
			values.put("quantity", billing.getQuantity() != null && !billing.getQuantity().isEmpty()
					? Integer.parseInt(billing.getQuantity()) : 1);
			values.put("ref_number", billing.getRef_number());
			// type and typePk come from this fragment's fields, not from the billing, so each row
			// saved here is tied to the fragment's current record.
			values.put("type", type);
			values.put("type_pk", typePk);
			values.put("tax_id", billing.getTax_id());
			values.put("tax_percentage", billing.getTax_percentage());
			AppLog.logError(MobileDataSync.class, "File Content:" + billing.getBilling_id());
			AppLog.logError(MobileDataSync.class, "File Content:" + billing.getProduct());

			// an existing billing row is updated, otherwise a new one is inserted
			if (new BillingTable().existsById(database, "" + billing.getBilling_id())) {
				databaseAccess.updateRecord(database, BillingTable.tableName, values, "" + billing.getBilling_id());
			} else {
				databaseAccess.insertRecord(database, BillingTable.tableName, values);
			}
			// This is reached only when building the values and the write both succeed. Any
			// exception skips it, so endTransaction rolls the write back.
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs on every path, so the transaction begun above is always ended.
			database.endTransaction();
		}
		database.close();
	}

	private void showMessageDialog(String message, CustomEditText textEdit) {

		AlertDialog.Builder bDialog = new AlertDialog.Builder(activity);
		bDialog.setTitle(textMessages.getCOMMON_MESSAGE());

		bDialog.setMessage(message);
		bDialog.setPositiveButton(textMessages.getOK_BUTTON(), new FocusEditTextListener2(this, textEdit));
		bDialog.show();
	}

	private void showFacilityDialog(List<I_FACILITIES> facility_list, boolean isShowMapButton) {
		List<String> facility_ids = new ArrayList<>();
		// facility_ids and facilityNames are filled in step with facility_list, so one index
		// refers to the same facility in all three.
		String[] facilityNames = new String[facility_list.size()];
		if (facility_list != null && facility_list.size() > 0) {
			for (int i = 0; i < facility_list.size(); i++) {
				facility_ids.add("" + facility_list.get(i).getFACILITY_ID());
				facilityNames[i] = facility_list.get(i).getFACILITY();
			}
		}

		AlertDialog.Builder bDialog = new AlertDialog.Builder(activity);

		Button mapButton = new Button(activity);
		mapButton.setText(textMessages.getMAP_FACILITY_BUTTON());

		RelativeLayout parent = new RelativeLayout(activity);

		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		parent.addView(mapButton, lParams);

		ListView list = new ListView(activity);

		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		listParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		listParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		parent.addView(list, listParams);

		bDialog.setView(parent);

		final AlertDialog dialog = bDialog.create();
		dialog.show();

		mapButton.setOnClickListener(new DismissAndRefreshClickListener(this, dialog));

		// The button is always created and added. It is only hidden, so the layout is the same
		// either way.
		if (isShowMapButton)
			mapButton.setVisibility(View.VISIBLE);
		else
			mapButton.setVisibility(View.GONE);

		FacilityAdapter adapter = new FacilityAdapter(facility_list);

		list.setAdapter(adapter);

		// The positive button reuses the map button's text.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, textMessages.getMAP_FACILITY_BUTTON(),
				new NoOpDialogListener3(this));

		list.setOnItemClickListener(new FacilityItemClickListener(this, dialog, facilityNames, facility_ids, facility_list));
	}


	/**
	 * Walks the form from the button's grandparent: each ScrollView child, its first child, then
	 * two levels of LinearLayouts. Each LinearLayout at the last level goes to validateLayout. The
	 * casts expect LinearLayouts at those positions, and the method returns true in every case.
	 */
	private boolean collectFieldNames(WsButton button) {

        errorList.clear();

        //getting parent layout of form
        LinearLayout formParent = ((LinearLayout) button.getParent().getParent());
        for (int i = 0; i < formParent.getChildCount(); i++) {
            //getting container of questions/group/pages

            if (formParent.getChildAt(i) instanceof ScrollView) {
                //for containing pages/questions
                LinearLayout container = (LinearLayout) ((ScrollView) formParent.getChildAt(i)).getChildAt(0);
                for (int j = 0; j < container.getChildCount(); j++) {
                    if (container.getChildAt(j) instanceof LinearLayout) {
                        LinearLayout containerSC = (LinearLayout) container.getChildAt(j);
                        for (int k = 0; k < containerSC.getChildCount(); k++) {
                            if (containerSC.getChildAt(k) instanceof LinearLayout) {
                                validateLayout((LinearLayout) containerSC.getChildAt(k));


                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Routes a click by view type. CustomEditText fields dispatch on I_TYPE or keyboard type,
     * WsButton dispatches on action code or branch, and ImageView opens media.
     */
    void handleViewClick(View view) {

        CustomEditText customEditText;

        AppLog.logError(ReportFormFragment2.class, "perFormClick called--->" + view.getClass().getSimpleName() + "," + (view instanceof CustomEditText ? ((CustomEditText) view).getI_TYPE() : ""));

        // Hide keyboard
        AppUtils.hideKeyboard(activity, view);

        // Handle special CustomEditText types
        if (view instanceof CustomEditText) {
            customEditText = ((CustomEditText) view);
            // The BOOKING, WASTE and PRODUCT_SEARCH tests guard against null, but the branches
            // after them call getI_TYPE() directly, so I_TYPE must be non-null from there on.
            // WASTE is tested on the keyboard type ahead of the later type tests, so a field with
            // a WASTE keyboard takes that branch whatever its later type.
            if (customEditText.getI_TYPE() != null && customEditText.getI_TYPE().equalsIgnoreCase("BOOKING")) {
                facilityField = customEditText;
                // When the field already holds facilities, they are shown without a network call.
                if (facilityField.getI_FACILITIES() != null && facilityField.getI_FACILITIES().size() > 0) {
                    showFacilityDialog(facilityField.getI_FACILITIES(), false);
                } else {
                    if (AppUtils.isNetworkAvailable(activity)) {
                        new FacilityListTask().execute(facilityField.getI_ID());
                    } else {
                        showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new OpenWirelessSettingsReportFormListener(this), new NoOpDialogListener7(this));
                    }
                }
            } else if (customEditText.getI_KEYBOARD_TYPE() != null && customEditText.getI_KEYBOARD_TYPE().equalsIgnoreCase("WASTE")) {
                titleField = (CustomEditText) view;
                // This needs both a network connection and a REPORT_UPRN, and if either is missing
                // the internet-check dialog is shown.
                if (AppUtils.isNetworkAvailable(activity) && locationData != null && locationData.getREPORT_UPRN() != null) {
                    new DynamicAnswersTask().execute(titleField.getI_ID(), locationData.getREPORT_UPRN());
                } else
                    showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new WifiSettingsListener2(this), new NoOpReportFormDialogListener(this));
            } else if (customEditText.getI_TYPE() != null && customEditText.getI_TYPE().equalsIgnoreCase("PRODUCT_SEARCH")) {
                productField = (CustomEditText) view;
                Intent productSearch = new Intent(activity, ProductSearchFragmentActivity.class);
                productSearch.putExtra("TAB", tab);
                productSearch.putExtra("HEADER", productField.getI_NAME());
                // 26 is the request code that the product search result is matched against.
                startActivityForResult(productSearch, 26);
            } else if (customEditText.getI_TYPE().equalsIgnoreCase(ControlType.LOCATION_PICKER.getLabel()) && customEditText.getI_LOC_DISP_MAP() == 1) {
                addressField = (CustomEditText) view;
                if (addressField.getText() != null && addressField.getText().toString() != null && !addressField.getText().toString().isEmpty()) {
                    showImagePickDialog(addressField);
                } else {
                    openLocationMap(addressField);
                }
                return;
            } else if (customEditText.getI_TYPE().equalsIgnoreCase(ControlType.IMAGE_PICKER.getLabel())) {
                // The picker id, code and primary flag are stored on the fragment before the
                // dialog opens. container is the parent LinearLayout of the field.
                currentEvidence = (CustomEditText) view;
                primaryFlag = currentEvidence.getI_IS_PRIMARY();
                imagePickerCode = currentEvidence.getI_CODE();
                imagePickerId = currentEvidence.getI_ID();
                draftValues.put("draft_report_is_primary", primaryFlag);
                showImagePickDialog2(currentEvidence);
                container = (LinearLayout) currentEvidence.getParent();
                return;
            } else if (customEditText.getI_TYPE().equalsIgnoreCase("TABULAR")) {
                // Tabular and calendar fields open only when their section check passes, and they
                // record the current pager page.
                if (isSectionValid(category.getC_NAME())) {
                    focusedField = customEditText;
                    tabularItemIndex = pager.getCurrentItem();
                    openTabular(customEditText);
                }
            } else if (customEditText.getI_TYPE().equalsIgnoreCase("CALENDAR")) {
                calendarField = customEditText;
                if (canProceed(category.getC_NAME())) {
                    calendarPageIndex = pager.getCurrentItem();
                    openTimeSheet(calendarField);
                }
            } else if (customEditText.getI_TYPE().equalsIgnoreCase("ASSETS")) {
                assetNameField = customEditText;
                openAddAsset();
            } else if (customEditText.getI_TYPE().equalsIgnoreCase(ControlType.CHECKBOX.getLabel())) {
                checkboxField = customEditText;
                showMultiChoiceDialog(checkboxField);
            } else if (customEditText.getI_TYPE().equalsIgnoreCase("PAYMENT_INTG")) {
                // PAYMENT_INTG reuses checkboxField as the current field.
                String pgIds = category.getC_PG_IDS();
                AppLog.logError(ReportFormFragment2.class, "C_PG_IDS:" + pgIds);
                checkboxField = customEditText;
                showPaymentGatewayDialog(checkboxField, category.getC_PG_IDS());
            } else if (customEditText.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {

                // If no ancestor matches, these empty layouts have no children, and the WsButton
                // scan below finds nothing.
                LinearLayout lay = new LinearLayout(activity);
                RelativeLayout rel = new RelativeLayout(activity);

                String ss = String.valueOf(view.getParent().getParent().getParent().getParent().getParent());
                AppLog.logError(ReportFormFragment2.class, "" + ss);

                // Locate the page layout that holds this field
                if (view.getParent().getParent().getParent().getParent().getParent() instanceof ScrollView) {
                    if (view.getParent().getParent().getParent().getParent() instanceof LinearLayout) {
                        lay = (LinearLayout) view.getParent().getParent().getParent().getParent();
                    }
                } else if (view.getParent().getParent().getParent().getParent().getParent() instanceof LinearLayout) {
                    lay = (LinearLayout) view.getParent().getParent().getParent().getParent().getParent();
                }

                // The first child of the page layout is read as the RelativeLayout that holds the
                // page buttons. If any WsButton is there, the page's reports are collected before
                // the cart opens, and the returned list is not kept.
                if (lay.getChildAt(0) instanceof RelativeLayout) {
                    rel = (RelativeLayout) lay.getChildAt(0);
                }

                // savedPageIndex records the pager page at the moment the cart opens.
                savedPageIndex = pager.getCurrentItem();

                AppLog.logError(ReportFormFragment2.class, "*************mSavedPageIndex***********" + savedPageIndex);

                for (int i = 0; i < rel.getChildCount(); i++) {

                    if (rel.getChildAt(i) instanceof WsButton) {

                        AppLog.logError(ReportFormFragment2.class, "***********Validation Item found**********");
                        collectStandardReports();
                        break;
                    }
                }

                customEditText = (CustomEditText) view;
                openProductCart(customEditText);

            } else if (customEditText.getI_TYPE().equalsIgnoreCase("PRODUCTS")) {

                productNameField = (CustomEditText) view;
                openAddProduct();
            }
        }

        // Handle WsButton actions
        if (view instanceof WsButton) {
            submitButton = (WsButton) view;
            String buttonAction = submitButton.getB_ACTION_CODE();
            AppLog.logError(ReportFormFragment2.class, "perFormButtonClick called- action is--" + buttonAction);
            String buttonBranch = submitButton.getB_BRANCH();
            AppLog.logError(ReportFormFragment2.class, "perFormButtonClick called and branch to---" + buttonBranch);
            if (submitButton.getB_CODE() != null && submitButton.getB_CODE().equalsIgnoreCase("WEB_SERVICE_REF")) {
                webServiceItem = (FormTextView) findViewByType("WEB_SERVICE_REF");

                // Only items whose I_WS_CALL_METHOD is ONCLICK are called from a button, and that
                // method must be non-null.
                if (webServiceItem != null && webServiceItem.getI_WS_CALL_METHOD().equalsIgnoreCase("ONCLICK")) {
                    try {
                        JSONObject params = new JSONObject();
                        JSONObject pInput = new JSONObject();
                        if (webServiceItem.getI_WS_INPUTS() != null && webServiceItem.getI_WS_INPUTS().size() > 0) {
                            for (int i = 0; i < webServiceItem.getI_WS_INPUTS().size(); i++) {
                                I_WS_INPUTS input = webServiceItem.getI_WS_INPUTS().get(i);

                                String paramName = input.getI_WS_INPUT_NAME();
                                String inputValue = input.getI_WS_IN_SOURCE();

                                // Each input starts from its configured source string. Names are
                                // matched with contains, so any name holding P_CLIENT_ID,
                                // P_PRODUCT_ID or P_LANGUAGE is rewritten, and that includes
                                // P_LANGUAGE_CODE. The client id replaces the source only when the
                                // source mentions CLIENT.
                                if (paramName.contains("P_CLIENT_ID") && input.getI_WS_IN_SOURCE().contains("CLIENT")) {
                                    inputValue = "" + AppUtils.getClientId(activity);
                                } else if (paramName.contains("P_PRODUCT_ID")) {
                                    // Each #CODE# placeholder names a field, and that field's
                                    // P_PROD_ID becomes the value. For example, "#ABC#" looks up
                                    // the field with code ABC. With several placeholders the last
                                    // one wins, and with none the source text is sent unchanged.
                                    // The field found must exist, since its result is
                                    // dereferenced.
                                    Pattern placeholderPattern = Pattern.compile("#(.*?)#");
                                    Matcher placeholderMatcher = placeholderPattern.matcher(inputValue);
                                    while (placeholderMatcher.find()) {
                                        CustomEditText ce = findEditTextByCode(placeholderMatcher.group(1));
                                        inputValue = ce.getP_PROD_ID();
                                    }
                                } else if (paramName.contains("P_LANGUAGE")) {
                                    inputValue = AppUtils.getLanguageCode(activity);
                                }

                                pInput.put(input.getI_WS_INPUT_NAME(), inputValue);
                            }
                        }
                        // Integer.parseInt throws NumberFormatException for an I_ID, I_WS_ID or
                        // council id that is not a plain integer. The JSONException catch below
                        // does not cover that exception.
                        params.put("P_ITEM_ID", Integer.parseInt(webServiceItem.getI_ID()));
                        params.put("P_CLIENT_ID", AppUtils.getClientId(activity));
                        params.put("P_USER_ID", AppUtils.getUserId(activity));
                        params.put("P_WS_ID", Integer.parseInt(webServiceItem.getI_WS_ID()));
                        params.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
                        params.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(activity)));
                        params.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
                        params.put("P_WS_NAME", "iCallWebService");
                        params.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
                        params.put("P_INPUT", pInput);
                        // P_APP_ID is sent only when buildVariant is nonzero.
                        if (AppConfig.buildVariant != 0) {
                            params.put("P_APP_ID", AppConfig.buildVariant);
                        }
                        if (!AppUtils.hasStoredKeys(activity)) {
                            AppUtils.fetchClientZip(activity);
                        }
                        new ItemOutputTask().execute(params.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A WEB_SERVICE_REF button reaches this point after starting its call, so it also runs
            // its action code or branch.
            if (submitButton.getB_BRANCH() == null) {
                if (submitButton.getB_ACTION_CODE() != null && (submitButton.getB_ACTION_CODE().equalsIgnoreCase("iSubmitReport") || submitButton.getB_ACTION_CODE().equalsIgnoreCase("doSubmit") || submitButton.getB_ACTION_CODE().equalsIgnoreCase("saveDynamicData"))) {
                    // Each action runs collectFieldNames before it reads errorList, and that order
                    // must be kept.
                    collectFieldNames(submitButton);
                    // The button stays disabled while a submit runs, and every failure path below
                    // enables it again.
                    submitButton.setEnabled(false);
                    reportData.clear();

                    final ContentValues usageValues = new ContentValues();
                    // active_time is the number of milliseconds since sessionStartTime. For
                    // example, a start of 1,000,000 and a now of 1,045,000 give 45,000. The two
                    // currentTimeMillis calls are separate, so end_ts can land slightly past
                    // start_ts + active_time.
                    usageValues.put("active_time", System.currentTimeMillis() - sessionStartTime);
                    usageValues.put("end_ts", System.currentTimeMillis());
                    usageValues.put("start_ts", sessionStartTime);
                    usageValues.put("type", "BUTTON");
                    usageValues.put("type_pk", submitButton.getB_ID());


                    // Usage is logged before the network check, so offline attempts are recorded
                    // too.
                    AppUtils.logUsageRecord(activity, usageValues);

                    if (AppUtils.isNetworkAvailable(activity)) {
                        if (errorList.size() == 0) {
                            reportData = collectStandardReports();
                            Log.i(ReportFormFragment2.class.getSimpleName(), "******************" + reportData.toString());

                            // In tabular sections, the question whose ID equals the form title
                            // carries all saved rows (reportGroups) as its answer. Row fields
                            // listed in displayItemIds are left out of the submission.
                            if (isSectionValid(category.getC_NAME())) {
                                ArrayList<REPORT_DATA> filteredData = new ArrayList<>();

                                for (REPORT_DATA data : reportData) {
                                    if (data.getQUESTION().getID().equalsIgnoreCase(idProvider.getFormTitle())) {
                                        data.getANSWER().setValue(reportGroups);
                                    } else if (displayItemIds.contains(data.getQUESTION().getID())) {
                                        continue;
                                    }
                                    filteredData.add(data);
                                }
                                reportData = filteredData;
                            }

                            // A Timesheet category submits only the questions whose VALUE is
                            // Timesheet, with the saved rows (reportGroups2) as their answer, and
                            // every other question is dropped. This runs after the tabular filter,
                            // so both filters can apply.
                            if (category.getC_NAME().equalsIgnoreCase("Timesheet")) {
                                ArrayList<REPORT_DATA> filteredData = new ArrayList<>();

                                for (REPORT_DATA data : reportData) {
                                    if (data.getQUESTION().getVALUE().equalsIgnoreCase("Timesheet")) {
                                        data.getANSWER().setValue(reportGroups2);
                                        filteredData.add(data);
                                    }
                                }
                                reportData = filteredData;
                            }

                            // When a draft is loaded and images exist, the evidence is uploaded
                            // and SubmitReportTask is not started in this method. Otherwise the
                            // report is submitted directly.
                            if (draftAnswers != null && evidenceByField != null) {

                                Iterator it = evidenceByField.entrySet().iterator();

                                int length = countEvidenceImages(evidenceByField);

                                if (length > 0) {
                                    while (it.hasNext()) {

                                        Map.Entry pairs = (Map.Entry) it.next();
                                        ArrayList<EvidenceImagePaths> value = (ArrayList<EvidenceImagePaths>) pairs.getValue();


                                        // itemIndex is static and is overwritten for each map
                                        // entry, so it ends as the size of the last entry's list.
                                        itemIndex = value.size();
                                        // One progress dialog is shared by all map entries and
                                        // is shown only when none is already showing.
                                        if (progressDialog == null || !progressDialog.isShowing())
                                            progressDialog = ProgressDialog.show(activity, "", textMessages.getSUBMIT_FILE_INFO(), false, false);
                                        int size = evidenceByField.size();
                                        AppLog.logError(ReportFormFragment2.class, "==== plug in evidence plugins size: ===" + size);
                                        int imagesLength = itemIndex;
                                        AppLog.logError(ReportFormFragment2.class, "==== Length: ===" + imagesLength);

                                        String plugInImageKey = String.valueOf(pairs.getKey());
                                        AppLog.logError(ReportFormFragment2.class, "=======================Image Picker ID===============" + plugInImageKey);

                                        for (int i = 0; i < value.size(); i++) {
                                            String imgID = value.get(i).getEvidence_id();
                                            AppLog.logError(ReportFormFragment2.class, "Image Picker ID:" + imgID);

                                            String imgCode = value.get(i).getEvidence_code();
                                            AppLog.logError(ReportFormFragment2.class, "Image Picker Code:" + imgCode);

                                            String isPrimary = value.get(i).getIs_primary();
                                            AppLog.logError(ReportFormFragment2.class, "Image Picker IS Primary:" + isPrimary);

                                            String imgPath = value.get(i).getImagePath();
                                            AppLog.logError(ReportFormFragment2.class, "Image Picker Image Path:" + imgPath);

                                            // Each upload carries the image count of its own field
                                            // and the overall count from countEvidenceImages. For
                                            // example, with field A holding 2 images and field B
                                            // holding 3, A's uploads get 2, B's get 3, and all of
                                            // them carry the same total.
                                            value.get(i).setPlugin_evidences_count(value.size());
                                            value.get(i).setNumber_of_plugins_count(length);

                                            try {
                                                // Since Honeycomb, execute() runs AsyncTasks one at
                                                // a time on a serial executor, so these uploads run
                                                // in sequence. The branch below uses
                                                // THREAD_POOL_EXECUTOR and runs them in parallel.
                                                new EvidenceUploadTask().execute(value.get(i));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        AppLog.logError(ReportFormFragment2.class, "===============================================");

                                    }

                                } else {
                                    // When there are no images but an image picker was touched, an
                                    // entry with an empty answer ID and value is added for that
                                    // picker. The local reportData shadows the field, which is
                                    // reached through this.reportData.
                                    if (imagePickerId != null && !imagePickerId.isEmpty()) {
                                        QUESTION question = new QUESTION();
                                        ANSWER answer = new ANSWER();
                                        REPORT_DATA reportData = new REPORT_DATA();

                                        question.setID(imagePickerId);
                                        question.setVALUE(questionValue);

                                        answer.setID("");
                                        answer.setValue("");

                                        reportData.setQUESTION(question);
                                        reportData.setANSWER(answer);


                                        this.reportData.add(reportData);
                                    }

                                    Log.i(ReportFormFragment2.class.getSimpleName(), "********************* value" + this.reportData);
                                    new SubmitReportTask().execute();
                                }
                            } else if (logBuffer.length() > 0) {
                                // This branch has no count check, so an empty map starts neither
                                // an upload nor a report submit.
                                Iterator it = evidenceByField.entrySet().iterator();

                                int length = countEvidenceImages(evidenceByField);

                                while (it.hasNext()) {

                                    Map.Entry pairs = (Map.Entry) it.next();
                                    ArrayList<EvidenceImagePaths> value = (ArrayList<EvidenceImagePaths>) pairs.getValue();

                                    itemIndex = value.size();
                                    if (progressDialog == null || !progressDialog.isShowing())
                                        progressDialog = ProgressDialog.show(activity, "", textMessages.getSUBMIT_FILE_INFO(), false, false);
                                    int size = evidenceByField.size();
                                    AppLog.logError(ReportFormFragment2.class, "==== plug in evidence plugins size: ===" + size);
                                    int imagesLength = itemIndex;
                                    AppLog.logError(ReportFormFragment2.class, "==== Length: ===" + imagesLength);

                                    String plugInImageKey = String.valueOf(pairs.getKey());
                                    AppLog.logError(ReportFormFragment2.class, "=======================Image Picker ID===============" + plugInImageKey);

                                    for (int i = 0; i < value.size(); i++) {
                                        String imgID = value.get(i).getEvidence_id();
                                        AppLog.logError(ReportFormFragment2.class, "Image Picker ID:" + imgID);

                                        String imgCode = value.get(i).getEvidence_code();
                                        AppLog.logError(ReportFormFragment2.class, "Image Picker Code:" + imgCode);

                                        String isPrimary = value.get(i).getIs_primary();
                                        AppLog.logError(ReportFormFragment2.class, "Image Picker IS Primary:" + isPrimary);

                                        String imgPath = value.get(i).getImagePath();
                                        AppLog.logError(ReportFormFragment2.class, "Image Picker Image Path:" + imgPath);

                                        value.get(i).setPlugin_evidences_count(value.size());
                                        value.get(i).setNumber_of_plugins_count(length);

                                        try {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                                new EvidenceUploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, value.get(i));
                                            } else {
                                                new EvidenceUploadTask().execute(value.get(i));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    AppLog.logError(ReportFormFragment2.class, "===============================================");
                                }

                            } else {
                                // imagePickerId is not checked here, so when no picker was touched
                                // a null id is added as it is.
                                if (!canProceed(category.getC_NAME())) {
                                    QUESTION question = new QUESTION();
                                    ANSWER answer = new ANSWER();
                                    REPORT_DATA reportData = new REPORT_DATA();

                                    question.setID(imagePickerId);
                                    question.setVALUE(questionValue);

                                    answer.setID("");
                                    answer.setValue("");

                                    reportData.setQUESTION(question);
                                    reportData.setANSWER(answer);


                                    this.reportData.add(reportData);
                                }

                                Log.i(ReportFormFragment2.class.getSimpleName(), "******************" + reportData.toString());
                                new SubmitReportTask().execute();
                            }
                        } else {
                            submitButton.setEnabled(true);
                            // When errorList holds REGEX, the I_ERR_MSG of currentEditText is
                            // shown, so currentEditText must be set by then. Otherwise the general
                            // error list is shown.
                            if (errorList.contains("REGEX"))
                                showMessageDialog(currentEditText.getI_ERR_MSG(), currentEditText);
                            else
                                showValidationErrors();
                        }
                    } else {
                        submitButton.setEnabled(true);
                        showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new NoOpClickListener5(this), new NoOpReportFormDialogListener2(this));
                    }

                    return;
                } else if (submitButton.getB_ACTION_CODE() != null && submitButton.getB_ACTION_CODE().equalsIgnoreCase("iPopView")) {

                    if (taskFormId != null && !taskFormId.isEmpty()) {
                        activity.finish();
                    } else if (isSectionValid(category.getC_NAME())) {
                        if (isPageExecutable(-1)) {
                            openTabular(focusedField);
                            ((MainActivity) activity).setBackPressHandler(null);
                        } else {
                            activity.getSupportFragmentManager().popBackStack();
                        }
                    } else if (canProceed(category.getC_NAME())) {
                        if (isPageExecutable(-1)) {
                            openTimeSheet(calendarField);
                            ((MainActivity) activity).setBackPressHandler(null);
                        } else {
                            activity.getSupportFragmentManager().popBackStack();
                        }
                    } else {
                        activity.getSupportFragmentManager().popBackStack();
                    }

                } else if (submitButton.getB_ACTION_CODE() != null && submitButton.getB_ACTION_CODE().equalsIgnoreCase("SAVE")) {
                    // The tabular save and the timesheet save are two separate ifs, not else-if,
                    // so both run if both section checks pass. Each also requires
                    // isPageExecutable(-1).
                    if (isSectionValid(category.getC_NAME())) {
                        if (isPageExecutable(-1)) {
                            collectFieldNames(submitButton);
                            if (errorList.size() == 0) {
                                submitButton.setEnabled(false);

                                Log.i(ReportFormFragment2.class.getSimpleName(), "SAVE BUTTON ACTION" + collectStandardReports().toString());
                                ArrayList<REPORT_DATA> currentReportData = collectExecType2Reports();
                                Log.i(ReportFormFragment2.class.getSimpleName(), "REPORT DATA " + currentReportData);
                                // A row counts as empty unless some row field in displayItemIds
                                // has a non-empty answer. An empty row returns to the table
                                // without being saved. getValue() must be non-null.
                                boolean isEmpty = true;
                                for (REPORT_DATA data : currentReportData) {
                                    if (displayItemIds.contains(data.getQUESTION().getID()) && (!data.getANSWER().getValue().toString().equalsIgnoreCase(""))) {

                                        isEmpty = false;
                                    }
                                }
                                if (isEmpty) {
                                    openTabular(focusedField);
                                    submitButton.setEnabled(true);
                                    return;
                                }

                                ArrayList<REPORT_DATA> tabularReportGroups = new ArrayList<REPORT_DATA>();
                                ArrayList<String> currentTabularItemheaderList = new ArrayList<String>();
                                for (REPORT_DATA data : currentReportData) {

                                    if (displayItemIds.contains(data.getQUESTION().getID())) {

                                        // Each row field is placed at its header position in
                                        // stringList, whose keys have the form VALUE + ":" + ID.
                                        // ArrayList.add(index, ...) needs an index between 0 and
                                        // the current size, so answers must arrive in header
                                        // order. A field missing from stringList gives -1 and
                                        // throws. With headers ["Name:12", "Qty:13"], answers for
                                        // 12 and then 13 give ["Bob", "3"]; if the answer for 13
                                        // came first, it would throw IndexOutOfBoundsException.
                                        int index = stringList.indexOf(data.getQUESTION().getVALUE() + ":" + data.getQUESTION().getID());
                                        String ss = String.valueOf(displayItemIds);
                                        AppLog.logError(ReportFormFragment2.class, "" + ss);
                                        AppLog.logError(ReportFormFragment2.class, "" + index);
                                        currentTabularItemheaderList.add(index, data.getANSWER().getValue().toString());
                                        tabularReportGroups.add(data);
                                    }
                                }

                                AppLog.logError(ReportFormFragment2.class, " Data: " + String.valueOf(currentTabularItemheaderList));

                                AppLog.logError(ReportFormFragment2.class, " hashmap data: " + String.valueOf(tabularData));

                                ArrayList<ArrayList<String>> hashData;

                                // Rows pile up per field ID in tabularData and reportGroups.
                                // reportsByKey keeps only the latest row's group for that field,
                                // because put replaces the earlier one.
                                if (tabularData.get(focusedField.getI_ID()) != null) {
                                    hashData = tabularData.get(focusedField.getI_ID());
                                } else hashData = new ArrayList<ArrayList<String>>();
                                hashData.add(currentTabularItemheaderList);
                                tabularData.put(focusedField.getI_ID(), hashData);

                                reportGroups.add(tabularReportGroups);
                                reportsByKey.put(focusedField.getI_ID(), tabularReportGroups);

                                Log.i(ReportFormFragment2.class.getSimpleName(), "*****************************" + reportGroups.toString());

                                openTabular((focusedField));

                                submitButton.setEnabled(true);
                            } else {
                                submitButton.setEnabled(true);
                                if (errorList.contains("REGEX"))
                                    showMessageDialog(currentEditText.getI_ERR_MSG(), currentEditText);
                                else
                                    showValidationErrors();
                            }
                        }
                    }

                    if (canProceed(category.getC_NAME())) {
                        if (isPageExecutable(-1)) {
                            collectFieldNames(submitButton);
                            if (errorList.size() == 0) {
                                submitButton.setEnabled(false);


                                // The logged list and the list used below come from two separate
                                // calls.
                                Log.i(ReportFormFragment2.class.getSimpleName(), "SAVE BUTTON ACTION" + collectPageReports().toString());
                                ArrayList<REPORT_DATA> currentReportData = collectPageReports();
                                ArrayList<REPORT_DATA> currentTabularItemDetailList = new ArrayList<REPORT_DATA>();
                                TimesheetDetail tabularItemAsObject = new TimesheetDetail();

                                ArrayList<String> currentTabularItemheaderList = new ArrayList<String>();
                                // One blank slot is made per header so that set(index, ...) below
                                // can fill columns in any order, and columns with no answer stay
                                // "". A field whose "VALUE:ID" key is not in stringList gives
                                // index -1, and set throws.
                                for (int i = 0; i < stringList.size(); i++) {
                                    currentTabularItemheaderList.add(i, "");
                                }
                                AppLog.logError(ReportFormFragment2.class, "currentTabularItemheaderList:" + String.valueOf(stringList));

                                for (REPORT_DATA data : currentReportData) {

                                    int index = stringList.indexOf(data.getQUESTION().getVALUE() + ":" + data.getQUESTION().getID());
                                    AppLog.logError(ReportFormFragment2.class, "currentTabularItemheaderList:" + index);
                                    currentTabularItemheaderList.set(index, data.getANSWER().getValue().toString());

                                    // A switch on a String throws NullPointerException when VALUE
                                    // is null. The listed labels are kept in the row detail list,
                                    // and Hours, Add your Comments and Type are also copied onto
                                    // the TimesheetDetail. Any other label reaches default, whose
                                    // continue skips the add below, but that label's column has
                                    // already been filled above.
                                    switch (data.getQUESTION().getVALUE()) {
                                        case "Tasks":
                                            break;
                                        case "Project":
                                            break;
                                        case "Cost center":
                                            break;
                                        case "Hours":
                                            tabularItemAsObject.setHours(data.getANSWER().getValue().toString());
                                            break;
                                        case "Add your Comments":
                                            tabularItemAsObject.setComments(data.getANSWER().getValue().toString());
                                            break;
                                        case "Type":
                                            tabularItemAsObject.setTimesheetType(data.getANSWER().getValue().toString());
                                            break;
                                        case "Service requests":
                                            break;
                                        case "Cases":
                                            break;
                                        default:
                                            continue;
                                    }

                                    currentTabularItemDetailList.add(data);
                                }

                                // Every timesheet row ends with a DATE entry that carries
                                // selectedDate, and the same value goes onto the TimesheetDetail.
                                // A null selectedDate is stored as it is.
                                REPORT_DATA reportData = new REPORT_DATA();

                                QUESTION question = new QUESTION();
                                question.setID("");
                                question.setVALUE("DATE");

                                ANSWER answer = new ANSWER();
                                answer.setValue(selectedDate);
                                answer.setID("DATE");

                                reportData.setANSWER(answer);
                                reportData.setQUESTION(question);

                                tabularItemAsObject.setDate(selectedDate);

                                currentTabularItemDetailList.add(reportData);

                                reportGroups2.add(currentTabularItemDetailList);
                                timesheetDetails.add(tabularItemAsObject);

                                ArrayList<ArrayList<String>> hashData;

                                if (rowValuesByKey.get(calendarField.getI_ID()) != null) {
                                    hashData = rowValuesByKey.get(calendarField.getI_ID());
                                } else hashData = new ArrayList<ArrayList<String>>();
                                hashData.add(currentTabularItemheaderList);
                                rowValuesByKey.put(calendarField.getI_ID(), hashData);

                                Log.i(ReportFormFragment2.class.getSimpleName(), "*****************************" + reportGroups2.toString());

                                openTimeSheet(calendarField);

                                submitButton.setEnabled(true);
                            } else {
                                submitButton.setEnabled(true);
                                if (errorList.contains("REGEX"))
                                    showMessageDialog(currentEditText.getI_ERR_MSG(), currentEditText);
                                else
                                    showValidationErrors();
                            }
                        }
                    }


                } else if (submitButton.getB_ACTION_CODE() != null && submitButton.getB_ACTION_CODE().equalsIgnoreCase("iSaveForLater")) {
                    // Save for later writes the draft without checking errorList.
                    collectFieldNames(submitButton);
                    collectStandardReports();
                    saveDraft2();
                } else if (submitButton.getB_ACTION_CODE() != null && submitButton.getB_ACTION_CODE().equalsIgnoreCase("iAddBill")) {
                    collectFieldNames(submitButton);
                    if (AppUtils.isNetworkAvailable(activity)) {
                        if (errorList.size() == 0) {
                            reportData = collectStandardReports();
                            new AddBillTask().execute();
                        } else if (errorList.contains("REGEX"))
                            showMessageDialog(currentEditText.getI_ERR_MSG(), currentEditText);
                        else
                            showValidationErrors();
                    } else {
                        submitButton.setEnabled(true);
                        showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new NoOpDialogClickListener(this), new NoOpClickListener(this));
                    }
                } else if (submitButton.getB_ACTION_CODE() != null && submitButton.getB_ACTION_CODE().equalsIgnoreCase("iAddStock")) {
                    collectFieldNames(submitButton);
                    if (AppUtils.isNetworkAvailable(activity)) {
                        if (errorList.size() == 0) {
                            reportData = collectStandardReports();
                            new AddStockTask().execute();
                        } else if (errorList.contains("REGEX"))
                            showMessageDialog(currentEditText.getI_ERR_MSG(), currentEditText);
                        else
                            showValidationErrors();
                    } else {
                        submitButton.setEnabled(true);
                        showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new WifiSettingsListener(this), new EmptyDialogListener(this));
                    }
                } else if (submitButton.getB_ACTION_CODE() != null && submitButton.getB_ACTION_CODE().equalsIgnoreCase("iSubmitTaskForm")) {
                    // Non-editable forms save the report and the draft, then finish the activity.
                    // Editable forms save the report only.
                    if (!isEditable) {
                        submitButton.setEnabled(false);
                        collectFieldNames(submitButton);
                        if (errorList.size() == 0) {
                            reportData = collectStandardReports();

                            if (isSectionValid(category.getC_NAME())) {
                                // Only fields outside the row set count here. The form is empty
                                // when every non-row answer is blank, which is the reverse of the
                                // SAVE test.
                                boolean isEmpty = true;
                                for (REPORT_DATA data : reportData) {
                                    if (!displayItemIds.contains(data.getQUESTION().getID()) && (!data.getANSWER().getValue().toString().equalsIgnoreCase(""))) {

                                        isEmpty = false;
                                    }
                                }
                                if (isEmpty) {
                                    Log.i(ReportFormFragment2.class.getSimpleName(), "Cannot Add Empty Data");
                                    activity.finish();
                                    return;
                                }

                                Log.i(ReportFormFragment2.class.getSimpleName(), "******************" + reportData.toString());

                                ArrayList<REPORT_DATA> filteredData = new ArrayList<>();

                                for (REPORT_DATA data : reportData) {
                                    // A question whose ID has saved rows in reportsByKey gets them
                                    // wrapped as a one-element list of rows. Other row fields are
                                    // dropped.
                                    if (reportsByKey.get(data.getQUESTION().getID()) != null) {
                                        ArrayList<ArrayList<REPORT_DATA>> group = new ArrayList<ArrayList<REPORT_DATA>>();
                                        group.add(reportsByKey.get(data.getQUESTION().getID()));
                                        data.getANSWER().setValue(group);
                                    } else if (displayItemIds.contains(data.getQUESTION().getID())) {
                                        continue;
                                    }
                                    filteredData.add(data);
                                }
                                reportData = filteredData;
                                Log.i(ReportFormFragment2.class.getSimpleName(), "****************** after" + reportData.toString());
                            }

                            saveReport();
                            saveDraft();
                            activity.finish();


                        } else {
                            submitButton.setEnabled(true);
                            if (errorList.contains("REGEX"))
                                showMessageDialog(currentEditText.getI_ERR_MSG(), currentEditText);
                            else
                                showValidationErrors();
                        }
                    } else {
                        submitButton.setEnabled(false);
                        collectFieldNames(submitButton);
                        if (errorList.size() == 0) {
                            reportData = collectStandardReports();

                            if (isSectionValid(category.getC_NAME())) {
                                boolean isEmpty = true;
                                for (REPORT_DATA data : reportData) {
                                    if (!displayItemIds.contains(data.getQUESTION().getID()) && (!data.getANSWER().getValue().toString().equalsIgnoreCase(""))) {

                                        isEmpty = false;
                                    }
                                }
                                if (isEmpty) {
                                    Log.i(ReportFormFragment2.class.getSimpleName(), "Cannot Add Empty Data");
                                    activity.getSupportFragmentManager().popBackStack();
                                    return;
                                }

                                Log.i(ReportFormFragment2.class.getSimpleName(), "******************" + reportData.toString());

                                ArrayList<REPORT_DATA> filteredData = new ArrayList<>();

                                for (REPORT_DATA data : reportData) {
                                    // The editable path attaches all rows (reportGroups) to the
                                    // question that matches the form title, the same way the
                                    // submit path does.
                                    if (data.getQUESTION().getID().equalsIgnoreCase(idProvider.getFormTitle())) {
                                        data.getANSWER().setValue(reportGroups);
                                    } else if (displayItemIds.contains(data.getQUESTION().getID())) {
                                        continue;
                                    }
                                    filteredData.add(data);
                                }
                                reportData = filteredData;
                                Log.i(ReportFormFragment2.class.getSimpleName(), "****************** after" + reportData.toString());
                            }

                            saveReport();
                            activity.getSupportFragmentManager().popBackStack();


                        } else {
                            submitButton.setEnabled(true);
                            if (errorList.contains("REGEX"))
                                showMessageDialog(currentEditText.getI_ERR_MSG(), currentEditText);
                            else
                                showValidationErrors();
                        }
                    }
                } else if (submitButton.getB_ACTION_CODE() != null && submitButton.getB_ACTION_CODE().equalsIgnoreCase("iFindBinDay")) {
                    submitButton.setEnabled(false);
                    collectFieldNames(submitButton);
                    // Earlier bin day values and report data are cleared before the new lookup
                    // collects fresh ones.
                    binDayValues.clear();
                    reportData.clear();

                    if (AppUtils.isNetworkAvailable(activity)) {
                        if (errorList.size() == 0) {
                            reportData = collectStandardReports();
                            new BinDayTask().execute(submitButton.getB_ACTION_CODE());
                        } else {
                            submitButton.setEnabled(true);
                            if (errorList.contains("REGEX"))
                                showMessageDialog(currentEditText.getI_ERR_MSG(), currentEditText);
                            else
                                showValidationErrors();
                        }
                    } else {
                        submitButton.setEnabled(true);
                        showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new OpenWirelessSettingsListener(this), new NoOpDialogListener3(this));
                    }
                } else if (submitButton.getB_ACTION_CODE() != null && submitButton.getB_ACTION_CODE().equalsIgnoreCase("iGetWasteCollection")) {
                    submitButton.setEnabled(false);
                    collectFieldNames(submitButton);
                    reportData.clear();

                    if (AppUtils.isNetworkAvailable(activity)) {
                        if (errorList.size() == 0) {
                            reportData = collectStandardReports();
                            new ReportSubmitTask().execute(submitButton.getB_ACTION_CODE());
                        } else {
                            submitButton.setEnabled(true);
                            if (errorList.contains("REGEX"))
                                showMessageDialog(currentEditText.getI_ERR_MSG(), currentEditText);
                            else
                                showValidationErrors();
                        }
                    } else {
                        submitButton.setEnabled(true);
                        showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new OpenWirelessSettingsListener2(this), new NoOpDialogListener2(this));
                    }
                } else if (submitButton != null && (submitButton.getB_ACTION_CODE() != null && submitButton.getB_ACTION_CODE().equalsIgnoreCase("iSubmitWeighBridge"))) {
                    submitButton.setEnabled(false);
                    collectFieldNames(submitButton);
                    reportData.clear();

                    if (AppUtils.isNetworkAvailable(activity)) {
                        if (errorList.size() == 0) {
                            reportData = collectStandardReports();
                            new WeighBridgeTask().execute(submitButton.getB_ACTION_CODE());
                        } else {
                            submitButton.setEnabled(true);
                            if (errorList.contains("REGEX"))
                                showMessageDialog(currentEditText.getI_ERR_MSG(), currentEditText);
                            else
                                showValidationErrors();
                        }
                    } else {
                        submitButton.setEnabled(true);
                        showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new OpenWirelessSettingsReportFormListener2(this), new NoOpDialogListener3(this));
                    }
                }
            } else {
                // With a branch set, LEFT-aligned buttons move without validation, and all others
                // run collectFieldNames and move only when errorList is empty. currentPage is
                // incremented first and then replaced by the index of the page whose P_ID equals
                // B_BRANCH. If no page matches, the pager stays put but currentPage still grows by
                // one. B_ALIGN must be non-null.
                if (submitButton.getB_ALIGN().equalsIgnoreCase("LEFT")) {
                    currentPage++;
                    if (submitButton.getB_BRANCH() != null) {
                        // This loop has no break, so when several pages share the branch P_ID the
                        // last one wins; the loop below stops at the first. For pages with P_IDs
                        // [A, B, B] and branch B, a LEFT button goes to index 2 and any other
                        // button to index 1.
                        for (int j = 0; j < pages.size(); j++) {
                            if (pages.get(j).getP_ID().equalsIgnoreCase(submitButton.getB_BRANCH())) {
                                int pageIndex = pager.getCurrentItem();
                                AppLog.logError(ReportFormFragment2.class, "Curent page index:  639   " + pageIndex);
                                currentPage = j;
                                pager.setCurrentItem(j);

                            }
                        }
                    }
                } else {

                    collectFieldNames(submitButton);
                    if (errorList.size() == 0) {
                        currentPage++;
                        if (submitButton.getB_BRANCH() != null) {
                            for (int j = 0; j < pages.size(); j++) {
                                String P_ID = pages.get(j).getP_ID();
                                AppLog.logError(ReportFormFragment2.class, "P_ID" + P_ID);
                                if (pages.get(j).getP_ID().equalsIgnoreCase(submitButton.getB_BRANCH())) {
                                    int pageIndex = pager.getCurrentItem();
                                    AppLog.logError(ReportFormFragment2.class, "Curent page index:  610" + pageIndex);
                                    currentPage = j;
                                    pager.setCurrentItem(j, true);
                                    int pageCount = pager.getChildCount();
                                    AppLog.logError(ReportFormFragment2.class, "Pages count:" + pageCount);
                                    AppLog.logError(ReportFormFragment2.class, "j:" + j);
                                    AppLog.logError(ReportFormFragment2.class, "after page index:" + pager.getCurrentItem());
                                    break;
                                }
                            }
                        }
                    } else if (errorList.contains("REGEX")) {
                        showMessageDialog(currentEditText.getI_ERR_MSG(), currentEditText);
                    } else {
                        showValidationErrors();
                    }
                }
            }

        }

        // ImageView clicks open the media view, and this runs after the checks above rather than
        // instead of them.
        if (view instanceof ImageView) {
            openMediaView(view);
        }
    }

    /* =======================
     * MAP NAVIGATION
     * =======================
     */

    /**
     * Opens the appropriate map screen based on the location map configuration.
     * Supports both map-based and coordinate-based entry points.
     */
    void openLocationMap(CustomEditText field) {

        // Without location permission this only asks for it and returns, so no screen is opened on
        // this call.
        if (!hasLocationPermission()) {
            requestLocationPermission();
            return;
        }

        Intent intent;
        int requestCode;

        // A value of "1" opens the map, "0" opens the LLPG screen, and anything else, including
        // null, falls through to the default map branch.
        String mapDisplayMode = field.getLOC_DISP_MAP();
        AppLog.logError(ReportFormFragment2.class, "LOC_DISP_MAP: " + mapDisplayMode);

        // ===== OPEN MAP (Display map = 1) =====
        if (field.getLOC_DISP_MAP() != null
                && field.getLOC_DISP_MAP().equalsIgnoreCase("1")) {

            intent = new Intent(activity, MCSMapActivity.class);

            // If the item id is null, the extra is left off rather than sent as null.
            if (addressField.getI_ID() != null) {
                intent.putExtra("P_ITEM_ID", addressField.getI_ID());
            }

            if (categoryId != 0) {
                // A categoryId of 0 is treated as unset. Any other value is sent as a string, not
                // an int.
                intent.putExtra("I_NEARBY_CATEGORY_ID", "" + categoryId);
            }

            if (AppUtils.getCouncilId(activity) != null) {
                intent.putExtra("I_NEARBY_COUNCIL", AppUtils.getCouncilId(activity));
            }

            if (field.getSHOW_COUNCIL_LOC() != null) {
                // This branch sends SHOW_COUNCIL_LOC as an int and throws NumberFormatException on
                // a non-numeric value. The LLPG branch sends the same key as a String.
                intent.putExtra("SHOW_COUNCIL_LOC",
                        Integer.parseInt(field.getSHOW_COUNCIL_LOC()));
            }

            // Map configuration metadata
            ITEM mapItem = new ITEM();
            mapItem.setI_MAP_COPYRIGHTS(addressField.getI_MAP_COPYRIGHTS());
            mapItem.setI_MAP_OVERLAY(addressField.getI_MAP_OVERLAY());
            mapItem.setI_MAP_OVERLAY_URL(addressField.getI_MAP_OVERLAY_URL());
            mapItem.setI_LAYERS(addressField.getI_LAYERS());
            intent.putExtra("ITEM", mapItem);

            if (addressField.getI_NEARBY_REPORT() != null) {
                intent.putExtra("I_NEARBY_REPORT", addressField.getI_NEARBY_REPORT());
            }

            // A prior selection is passed only when both the coordinates and the geocoding result
            // exist. location[0] is read as latitude and location[1] as longitude, so the array
            // must hold at least two values in that order.
            if (location != null && reverseGeocoding != null) {
                intent.putExtra("address", addressText);
                intent.putExtra("Object", reverseGeocoding);
                intent.putExtra("USER_SELECTED_VALUE",
                        new LatLng(location[0], location[1]));
            }

            AppLog.logError(ReportFormFragment2.class, "" + extraName);
            AppLog.logError(ReportFormFragment2.class, "" + extraValue);

            // These extras are sent even when null.
            intent.putExtra("tab_bg_color", extraName);
            intent.putExtra("tab_text_color", extraValue);

            // Both map branches use code 2 and the LLPG branch uses 500. Any result handling keyed
            // on these values has to change with them.
            requestCode = 2;
        }

        // ===== OPEN LLPG SCREEN WITH CURRENT POSITION (Display map = 0) =====
        else if (field.getLOC_DISP_MAP() != null
                && field.getLOC_DISP_MAP().equalsIgnoreCase("0")) {

            // CLEAR_TOP removes any activities above an existing LLPGActivity in the task instead
            // of stacking a second copy.
            intent = new Intent(activity, LLPGActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // With no known current position this returns silently and discards the intent built
            // above.
            if (HomeFragment.longitude == null || HomeFragment.latitude == null) {
                return;
            }

            intent.putExtra("CUR_LAT", HomeFragment.latitude);
            intent.putExtra("CUR_LONG", HomeFragment.longitude);

            String councilLocFlag = field.getSHOW_COUNCIL_LOC();
            AppLog.logError(ReportFormFragment2.class, "SHOW_COUNCIL_LOC:" + councilLocFlag);

            if (field.getSHOW_COUNCIL_LOC() != null) {
                intent.putExtra("SHOW_COUNCIL_LOC", field.getSHOW_COUNCIL_LOC());
            }

            requestCode = 500;
        }

        // ===== DEFAULT MAP FALLBACK =====
        else {
            // This mirrors the "1" branch except that SHOW_COUNCIL_LOC is never sent.
            intent = new Intent(activity, MCSMapActivity.class);

            if (addressField.getI_ID() != null) {
                intent.putExtra("P_ITEM_ID", addressField.getI_ID());
            }

            if (categoryId != 0) {
                intent.putExtra("I_NEARBY_CATEGORY_ID", "" + categoryId);
            }

            if (AppUtils.getCouncilId(activity) != null) {
                intent.putExtra("I_NEARBY_COUNCIL", AppUtils.getCouncilId(activity));
            }

            ITEM mapItem = new ITEM();
            mapItem.setI_MAP_COPYRIGHTS(addressField.getI_MAP_COPYRIGHTS());
            mapItem.setI_MAP_OVERLAY(addressField.getI_MAP_OVERLAY());
            mapItem.setI_MAP_OVERLAY_URL(addressField.getI_MAP_OVERLAY_URL());
            mapItem.setI_LAYERS(addressField.getI_LAYERS());
            intent.putExtra("ITEM", mapItem);

            if (addressField.getI_NEARBY_REPORT() != null) {
                intent.putExtra("I_NEARBY_REPORT", addressField.getI_NEARBY_REPORT());
            }

            if (location != null && reverseGeocoding != null) {
                intent.putExtra("address", addressText);
                intent.putExtra("Object", reverseGeocoding);
                intent.putExtra("USER_SELECTED_VALUE",
                        new LatLng(location[0], location[1]));
            }

            AppLog.logError(ReportFormFragment2.class, "" + extraName);
            AppLog.logError(ReportFormFragment2.class, "" + extraValue);

            intent.putExtra("tab_bg_color", extraName);
            intent.putExtra("tab_text_color", extraValue);

            requestCode = 2;
        }

        startActivityForResult(intent, requestCode);
    }

    /**
     * Builds a pick-list from the "I_LOOKUPS" array. Every entry needs both keys, and one missing
     * key aborts the whole dialog through the catch below. An empty array still shows a dialog
     * with no items.
     */
    private void showLookupDialog(JSONObject responseObject) {

        try {
            JSONArray lookupArray = responseObject.getJSONArray("I_LOOKUPS");

            // The two arrays are filled in parallel by index, so the position of the picked text
            // gives its lookup id.
            String[] lookupTexts = new String[lookupArray.length()];
            String[] lookupIds = new String[lookupArray.length()];

            for (int i = 0; i < lookupArray.length(); i++) {
                JSONObject item = lookupArray.getJSONObject(i);
                lookupTexts[i] = item.getString("I_LU_ANSWER");
                lookupIds[i] = item.getString("I_LU_ANSWER_LOOKUP_CODE_ID");
            }

            AlertDialog.Builder dialogBuilder =
                    new AlertDialog.Builder(activity);

            dialogBuilder.setTitle(titleField.getI_NAME());

            dialogBuilder.setItems(
                    lookupTexts,
                    new SpinnerSelectListener(this, lookupTexts, lookupIds)
            );

            dialogBuilder.create().show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Walks the form inputs of the given layout, collects the entered answers and
     * records the names of missing or invalid inputs in errorList.
     */
    private boolean validateLayout(LinearLayout rowLayout){
        // Each child overwrites isValid, so the returned value is whatever the last child that set
        // it left. Failures from earlier children show up only in errorList, except the paths that
        // return false at once.
        boolean isValid = true;
        // Children are visited in layout order. A return from inside the loop stops the walk, so
        // later fields are neither checked nor collected.
        for(int i=0; i<rowLayout.getChildCount(); i++){
            if(rowLayout.getChildAt(i) instanceof CustomEditText){
                CustomEditText view = (CustomEditText)rowLayout.getChildAt(i);
                AppLog.logError(ReportFormFragment2.class,"----Report validation item name---->"+view.getI_ID());

                    // A non-empty field with a regex is decided by the regex alone, whatever its
                    // type or required flag. A match takes the plain-text path here, so
                    // type-specific handling such as checkbox lookup IDs is skipped.
                    if(view.getI_REGEXP() !=null && !view.getText().toString().isEmpty()){
                        if(view.getText().toString().matches(view.getI_REGEXP())){
                            REPORT_DATA reportData = new REPORT_DATA();
                            QUESTION question = new QUESTION();
                            ANSWER answer = new ANSWER();

                            question.setID(view.getI_ID());
                            question.setVALUE(view.getI_NAME());
                            answer.setID("");
                            answer.setValue(view.getText().toString());

                            if(!((String) answer.getValue()).equalsIgnoreCase(""))
                            {
                                reportData.setQUESTION(question);
                                reportData.setANSWER(answer);
                                this.reportData.add(reportData);

                                reportAnswers.put(view.getI_CODE(), view.getText().toString());
                            }
                            isValid = true;
                        }
                        else{
                            // A regex mismatch aborts the whole walk. currentEditText points at
                            // the offending field so the caller can focus it.
                            String code = view.getI_REGEXP();
                            AppLog.logError(ReportFormFragment2.class,"Regex:"+code);
                            AppLog.logError(ReportFormFragment2.class,"======validation falied==========3");
                            errorList.add("REGEX");
                            currentEditText = view;
                            return false;
                        }
                    }
                    else if((view.getI_VALIDATION_TYPE()!=null)&&(view.getI_VALIDATION_TYPE().equalsIgnoreCase("VALUE_BETWEEN")))
                    {
                        if(!view.getText().toString().equals("")) {
                            // Min, max and text must all parse as int, or parseInt throws
                            // NumberFormatException. The bounds are inclusive: with min "1" and
                            // max "10", "10" passes and "11" fails.
                            int ival_min = Integer.parseInt(view.getI_MIN_VAL());
                            int ival_max = Integer.parseInt(view.getI_MAX_VAL());
                            int ival_val = Integer.parseInt(view.getText().toString());

                            if ((ival_val <= ival_max) && (ival_val >= ival_min)) {
                                REPORT_DATA reportData = new REPORT_DATA();
                                QUESTION question = new QUESTION();
                                ANSWER answer = new ANSWER();

                                question.setID(view.getI_ID());
                                question.setVALUE(view.getI_NAME());
                                answer.setID("");
                                answer.setValue(view.getText().toString());

                                if (!((String) answer.getValue()).equalsIgnoreCase("")) {
                                    reportData.setQUESTION(question);
                                    reportData.setANSWER(answer);
                                    this.reportData.add(reportData);

                                    reportAnswers.put(view.getI_CODE(), view.getText().toString());
                                }
                                isValid = true;
                            } else {
                                AppLog.logError(ReportFormFragment2.class,"======validation falied==========1");
                                errorList.add("REGEX");
                                currentEditText = view;
                                return false;
                            }
                        }

                    }
                    else if((view.getText()!=null)&&(view.getI_CODE().equalsIgnoreCase("EMAIL")))
                    {
                        // Non-empty text with a regex was already handled above. So a regex
                        // failing here means empty text that the regex rejects, which fails even
                        // when the field is not required.
                        if((view.getI_REGEXP()!=null)&&(!view.getText().toString().matches(view.getI_REGEXP())))
                        {
                            errorList.add("REGEX");
                            currentEditText = view;
                            return false;
                        }
                        else
                        {
                            if (view.getText() != null && view.getText().toString().length() > 0) {

                                REPORT_DATA reportData = new REPORT_DATA();
                                QUESTION question = new QUESTION();
                                ANSWER answer = new ANSWER();

                                question.setID(view.getI_ID());
                                question.setVALUE(view.getI_NAME());
                                answer.setID("");
                                answer.setValue(view.getText().toString());

                                if (!((String) answer.getValue()).equalsIgnoreCase("")) {
                                    reportData.setQUESTION(question);
                                    reportData.setANSWER(answer);
                                    this.reportData.add(reportData);

                                    reportAnswers.put(view.getI_CODE(), view.getText().toString());
                                }
                                isValid = true;
                            }

                        }

                    }
                else if(view.getI_IS_REQUIRED()!=null&&view.getI_IS_REQUIRED().equalsIgnoreCase("1")&&view.getText().toString()!=null&&view.getText().toString().equalsIgnoreCase("")) {
                    String inputType = view.getI_TYPE();
                    AppLog.logError(ReportFormFragment2.class,"IMAGE PICKER:"+inputType);
                    // Caches the first parent seen. The image picker branch below reassigns
                    // container to this view's parent anyway.
                    if(this.container == null)
                        this.container = (LinearLayout)view.getParent();
                    if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equals("IMAGE_PICKER"))&& this.container!=null){
                        imagePickerId = view.getI_ID();
                        primaryFlag = view.getI_IS_PRIMARY();
                        // imagePickerCode is stored before it is reassigned below, so these
                        // entries carry the code left by the previously handled image picker, or
                        // null on the first one.
                        draftValues.put("draft_report_is_primary", primaryFlag);
                        draftValues.put("draft_report_imagepicker_id", imagePickerId);
                        draftValues.put("draft_report_imagepicker_code", imagePickerCode);

                        reportAnswers.put("draft_report_is_primary", primaryFlag);
                        reportAnswers.put("draft_report_imagepicker_id", imagePickerId);
                        reportAnswers.put("draft_report_imagepicker_code", imagePickerCode);

                        container = (LinearLayout) view.getParent();
                        imagePickerCode = view.getI_CODE();
                        String imageEditorCode = imagePickerCode;
                        AppLog.logError(ReportFormFragment2.class,"imageEditorCode:"+imageEditorCode);
                        // a required image picker is valid only when it holds at least one evidence image
                        for (int j = 0; j < container.getChildCount(); j++) {
                            if (container.getChildAt(j) instanceof HorizontalScrollView) {
                                HorizontalScrollView horizontalScrollView = ((HorizontalScrollView) container.getChildAt(j));
                                // Assumes the scroll view's first child is a LinearLayout holding
                                // one child per evidence image. When there are several scroll
                                // views, the last one decides isValid.
                                LinearLayout linearLayout = (LinearLayout) horizontalScrollView.getChildAt(0);
                                int evidenceCount = linearLayout.getChildCount();
                                AppLog.logError(ReportFormFragment2.class,"Evidence count:"+evidenceCount);
                                if(linearLayout.getChildCount()>0){
                                    isValid = true;
                                }else{
                                    errorList.add(view.getI_NAME());
                                    isValid = false;
                                }
                            }
                        }
                    }else if((view.getI_VALIDATION_TYPE()!=null)&&(view.getI_VALIDATION_TYPE().equalsIgnoreCase("VALUE_BETWEEN"))){
                        if(view.getText()!=null&&!view.getText().toString().equals("")) {
                            int ival_min = Integer.parseInt(view.getI_MIN_VAL());
                            int ival_max = Integer.parseInt(view.getI_MAX_VAL());
                            int ival_val = Integer.parseInt(view.getText().toString());

                            if ((ival_val <= ival_max) && (ival_val >= ival_min)) {
                                REPORT_DATA reportData = new REPORT_DATA();
                                QUESTION question = new QUESTION();
                                ANSWER answer = new ANSWER();

                                question.setID(view.getI_ID());
                                question.setVALUE(view.getI_NAME());
                                answer.setID("");
                                answer.setValue(view.getText().toString());

                                if (!((String) answer.getValue()).equalsIgnoreCase("")) {
                                    reportData.setQUESTION(question);
                                    reportData.setANSWER(answer);
                                    this.reportData.add(reportData);

                                    reportAnswers.put(view.getI_CODE(), view.getText().toString());
                                }
                                isValid = true;
                            } else {
                                AppLog.logError(ReportFormFragment2.class,"======validation falied==========2");
                                errorList.add(view.getI_ERR_MSG());
                                isValid = false;
                            }
                        }
                    }else if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER"))){
                        if(view.getI_IS_REQUIRED()==null||!view.getI_IS_REQUIRED().equalsIgnoreCase("1"))
                        {
                            new REPORT_DATA();
                            new QUESTION();
                            new ANSWER();
                            ProductsDrafts mProductsDrafts = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + view.getI_ID());
                            if (mProductsDrafts != null) {
                                HashMap<String, PRODUCT_ORDER> mPRODUCT_ORDER = mProductsDrafts.getListOfProducts();
                                AppLog.logError(ReportFormFragment2.class,"====mUserDetailsMap===="+draftAnswers);
                                productOrderKey = draftAnswers!=null?"draft_":"";
                                productOrderKey+=categoryId+"_"+ view.getI_CODE();
                                AppLog.logError(ReportFormFragment2.class,"===mKeyToRetriveProductOrder==="+productOrderKey);
                                PRODUCT_ORDER productOrder = mPRODUCT_ORDER.get(productOrderKey);
                                AppLog.logError(ReportFormFragment2.class,productOrder+"************"+view.getI_CODE());
                                if (productOrder != null && productOrder.getOrders() != null && productOrder.getOrders().getOrder().size() != 0) {
                                    Double totalValue = 0d, taxValue = 0d;
                                    for (int indexPrd = 0; indexPrd < productOrder.getOrders().getOrder().size(); indexPrd++) {
                                        totalValue = totalValue + productOrder.getOrders().getOrder().get(indexPrd).getTotal();
                                        productOrder.getOrders().getOrder().get(indexPrd).setSrno(indexPrd + 1);
                                        taxValue = taxValue + productOrder.getOrders().getOrder().get(indexPrd).getTax();
                                    }
                                    totalValue += taxValue;
                                    productOrder.getOrders().setGrand_total(AppUtils.roundTo2Decimals(totalValue));
                                    productOrder.getOrders().setTotal_tax(AppUtils.roundTo2Decimals(taxValue));
                                    mPRODUCT_ORDER.put(view.getI_CODE(), productOrder);
                                    mProductsDrafts.setListOfProducts(mPRODUCT_ORDER);
                                    //Saving products to Serilized file
                                    boolean issSerialized = SerializedObjectStore.saveObject(mProductsDrafts, activity, "_" + AppUtils.getUserId(activity));
                                    AppLog.logError(ReportFormFragment2.class,"isSerialized:" +issSerialized);
                                    ProductsDrafts storedDrafts = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + AppUtils.getUserId(activity));
                                    mPRODUCT_ORDER.clear();
                                    PRODUCT_ORDER orderListProduct=storedDrafts.getListOfProducts().get(productOrderKey);
                                    REPORT_DATA reportData = new REPORT_DATA();
                                    QUESTION question = new QUESTION();
                                    ANSWER answer = new ANSWER();

                                    question.setID(view.getI_ID());
                                    question.setVALUE(view.getI_NAME());
                                    String id = getItemLookupCodeId(view.getI_CODE(), view.getText().toString());
                                    AppLog.logError(ReportFormFragment2.class,"anser id is---->"+id);
                                    answer.setID("");
                                    answer.setValue(orderListProduct);
                                    reportData.setQUESTION(question);
                                    reportData.setANSWER(answer);
                                    this.reportData.add(reportData);
                                    draftValues.put(view.getI_ID(), view.getText().toString());
                                }
                            }
                        }
                        else
                        {
                            // Drafts are loaded from the file suffixed with this field's ID. The
                            // order key is the category and field code, e.g. categoryId 12 and
                            // code "ORD" give "12_ORD", or "draft_12_ORD" while draftAnswers is
                            // set.
                            ProductsDrafts mProductsDrafts = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + view.getI_ID());
                            if (mProductsDrafts != null) {
                                HashMap<String, PRODUCT_ORDER> mPRODUCT_ORDER = mProductsDrafts.getListOfProducts();
                                AppLog.logError(ReportFormFragment2.class,"====mUserDetailsMap===="+draftAnswers);
                                productOrderKey = draftAnswers!=null?"draft_":"";
                                productOrderKey+=categoryId+"_"+ view.getI_CODE();
                                AppLog.logError(ReportFormFragment2.class,"===mKeyToRetriveProductOrder==="+productOrderKey);
                                PRODUCT_ORDER productOrder = mPRODUCT_ORDER.get(productOrderKey);
                                // A stored order with an empty list is an error. No stored order
                                // for the key adds neither an error nor an answer.
                                if (productOrder != null && productOrder.getOrders() != null && productOrder.getOrders().getOrder().size() == 0) {
                                    errorList.add(view.getI_NAME());
                                    isValid = false;
                                }
                                new REPORT_DATA();
                                new QUESTION();
                                new ANSWER();
                                AppLog.logError(ReportFormFragment2.class,productOrder+"************"+view.getI_CODE());
                                if (productOrder != null && productOrder.getOrders() != null && productOrder.getOrders().getOrder().size() != 0) {
                                    Double totalValue = 0d, taxValue = 0d;
                                    // Serial numbers are rewritten as 1..n in list order. Line
                                    // totals and taxes are summed, e.g. totals 100.00 and 50.00
                                    // with taxes 18.00 and 9.00 give total tax 27.00 and grand
                                    // total 177.00.
                                    for (int indexPrd = 0; indexPrd < productOrder.getOrders().getOrder().size(); indexPrd++) {
                                        totalValue = totalValue + productOrder.getOrders().getOrder().get(indexPrd).getTotal();
                                        productOrder.getOrders().getOrder().get(indexPrd).setSrno(indexPrd + 1);
                                        taxValue = taxValue + productOrder.getOrders().getOrder().get(indexPrd).getTax();
                                    }
                                    totalValue += taxValue;
                                    productOrder.getOrders().setGrand_total(AppUtils.roundTo2Decimals(totalValue));
                                    productOrder.getOrders().setTotal_tax(AppUtils.roundTo2Decimals(taxValue));
                                    // Also stores the order under the bare field code, next to the
                                    // existing productOrderKey entry.
                                    mPRODUCT_ORDER.put(view.getI_CODE(), productOrder);
                                    mProductsDrafts.setListOfProducts(mPRODUCT_ORDER);
                                    //Saving products to Serilized file
                                    boolean issSerialized = SerializedObjectStore.saveObject(mProductsDrafts, activity, "_" + AppUtils.getUserId(activity));
                                    AppLog.logError(ReportFormFragment2.class,"isSerialized:" +issSerialized);
                                    ProductsDrafts storedDrafts = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + AppUtils.getUserId(activity));
                                    // Cleared only after saving, so the saved file keeps the
                                    // entries.
                                    mPRODUCT_ORDER.clear();
                                    PRODUCT_ORDER orderListProduct=storedDrafts.getListOfProducts().get(productOrderKey);
                                    REPORT_DATA reportData = new REPORT_DATA();
                                    QUESTION question = new QUESTION();
                                    ANSWER answer = new ANSWER();

                                    question.setID(view.getI_ID());
                                    question.setVALUE(view.getI_NAME());
                                    String id = getItemLookupCodeId(view.getI_CODE(), view.getText().toString());
                                    AppLog.logError(ReportFormFragment2.class,"anser id is---->"+id);
                                    answer.setID("");
                                    answer.setValue(orderListProduct);
                                    reportData.setQUESTION(question);
                                    reportData.setANSWER(answer);
                                    this.reportData.add(reportData);
                                    draftValues.put(view.getI_ID(), view.getText().toString());
                                }
                            }
                            else
                            {
                                errorList.add(view.getI_NAME());
                                isValid = false;
                            }
                        }
                    }else{
                        errorList.add(view.getI_NAME());
                        isValid = false;
                    }
                }else{

                    // Checkbox text is a comma-separated list of selected labels. Each label is
                    // matched against the lookups without trimming, and matching lookup code IDs
                    // are joined with ":". For example, "Red,Blue" with Red→7 and Blue→9 gives
                    // "7:9". Unmatched labels add nothing.
                    if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equals("CHECKBOX"))&&(view.getText()!=null&&!view.getText().toString().equals(""))){
                        checkboxId = view.getI_ID();
                        String answertext = ((CustomEditText)rowLayout.getChildAt(i)).getText().toString();
                        String[] answerArray = answertext.split(",");
                        String answerId = "";
                        for(int j=0; j<answerArray.length; j++) {
                            for (int k = 0; k < ((CustomEditText)rowLayout.getChildAt(i)).getI_LOOKUPS_LIST().size(); k++) {
                                if (((CustomEditText)rowLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(k).getI_LU_ANSWER() != null && answerArray[j].equalsIgnoreCase(((CustomEditText)rowLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(k).getI_LU_ANSWER())) {

                                    answerId += ((CustomEditText)rowLayout.getChildAt(i)).getI_LOOKUPS_LIST().get(k).getI_LU_ANSWER_LOOKUP_CODE_ID() + ":";
                                }
                            }
                        }
                        // Drops the trailing ":" left by the join.
                        if(answerId.length()>0) {
                            int i_temp = answerId.length()-1;
                            answerId = answerId.substring(0, i_temp);
                        }

                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();
                        REPORT_DATA reportData = new REPORT_DATA();

                        String id = ((CustomEditText)rowLayout.getChildAt(i)).getI_ID();
                        AppLog.logError(ReportFormFragment2.class,"view.getI_ID()" + "---------------" + id);


                        question.setID(((CustomEditText)rowLayout.getChildAt(i)).getI_ID());
                        question.setVALUE(((CustomEditText)rowLayout.getChildAt(i)).getI_NAME());
                        answer.setID(answerId);
                        answer.setValue(((CustomEditText) rowLayout.getChildAt(i)).getText().toString());

                        reportData.setQUESTION(question);
                        reportData.setANSWER(answer);

                        this.reportData.add(reportData);

                        reportAnswers.put(view.getI_CODE(), view.getText().toString());
                    }
                    else if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equals("LOCATION_PICKER")))
                    {
                        LOCATION_VALUE loc=new LOCATION_VALUE();
                        // a map-based picker without a selected location adds no answer
                        if(view.getI_LOC_DISP_MAP()==0||(locationData!=null&&locationData.getINCIDENT_LATITUDE()!=null&&locationData.getINCIDENT_LONGITUDE()!=null))
                        {
                            // A picker without map display supplies its own location. A map-based
                            // one takes the fragment's locationData.
                            if(view.getI_LOC_DISP_MAP()==0)
                                loc.setLOCATION_DATA(view.getLocation_data());
                            else
                                loc.setLOCATION_DATA(locationData);
                            QUESTION question = new QUESTION();
                            ANSWER answer = new ANSWER();
                            REPORT_DATA reportData = new REPORT_DATA();

                            question.setID(((CustomEditText)rowLayout.getChildAt(i)).getI_ID());
                            question.setVALUE(((CustomEditText)rowLayout.getChildAt(i)).getI_NAME());
                            answer.setID("");
                            answer.setValue(loc);
                            reportData.setQUESTION(question);
                            reportData.setANSWER(answer);

                            this.reportData.add(reportData);

                            reportAnswers.put(view.getI_CODE(), view.getText().toString());
                        }
                    }
                    else if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equals("IMAGE_PICKER")))
                    {
                        // A non-required image picker only records its ID and code. It adds no
                        // answer and has no evidence check.
                        imagePickerId = view.getI_ID();
                        imagePickerCode = view.getI_CODE();
                        draftValues.put("draft_report_imagepicker_id", imagePickerId);
                        draftValues.put("draft_report_imagepicker_code", imagePickerCode);
                        reportAnswers.put("draft_report_imagepicker_id", imagePickerId);
                        reportAnswers.put("draft_report_imagepicker_code", imagePickerCode);
                    }
                    else if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equalsIgnoreCase(ControlType.TOGGLE_SWITCH.getLabel()))||(view.getI_TYPE()!=null)&&(view.getI_TYPE().equals("SELECT_LIST"))) {
                        // getI_IS_REQUIRED() is dereferenced without a null check here, so these
                        // types need the flag set.
                        if((view.getI_IS_REQUIRED().equalsIgnoreCase("1")&&(view.getText()!=null&&view.getText().toString().equals(""))))
                        {
                            errorList.add(view.getI_NAME());
                        }
                        else
                        {
                            REPORT_DATA reportData = new REPORT_DATA();
                            QUESTION question = new QUESTION();
                            ANSWER answer = new ANSWER();

                            question.setID(view.getI_ID());
                            question.setVALUE(view.getI_NAME());
                            // The lookup for these types is by field ID.
                            String id = getItemLookupCodeId(view.getI_ID(), view.getText().toString());
                            AppLog.logError(ReportFormFragment2.class,"anser id is---->"+id);
                            answer.setID(getItemLookupCodeId(view.getI_ID(), view.getText().toString()));
                            answer.setValue(view.getText().toString());
                            if (view.getText().toString().length() > 0) {
                                reportData.setQUESTION(question);
                                reportData.setANSWER(answer);
                                this.reportData.add(reportData);
                                reportAnswers.put(view.getI_CODE(), view.getText().toString());
                            }
                        }
                    }
                    else if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER"))){

                        // For product orders here, the key has no "draft_" prefix. A missing order
                        // only adds to errorList, because isValid is set true at the end of this
                        // branch.
                        if((view.getI_IS_REQUIRED()!=null&&view.getI_IS_REQUIRED().equalsIgnoreCase("1")))
                        {
                            ProductsDrafts mProductsDrafts = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + view.getI_ID());
                            PRODUCT_ORDER productOrder;
                            if (mProductsDrafts == null || (productOrder = mProductsDrafts.getListOfProducts().get(categoryId+"_"+ view.getI_CODE())) == null || productOrder.getOrders() == null || productOrder.getOrders().getOrder().size() == 0) {
                                errorList.add(view.getI_NAME());
                            }
                        }
                        else{
                            ProductsDrafts mProductsDrafts = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_" + view.getI_ID());
                            if (mProductsDrafts != null) {
                                PRODUCT_ORDER productOrder = mProductsDrafts.getListOfProducts().get(categoryId+"_"+ view.getI_CODE());
                                if (productOrder != null && productOrder.getOrders() != null) {
                                    productOrder.getOrders().getOrder().size();
                                }
                            }
                        }

                    }
                    else if((view.getI_TYPE()!=null)&&(view.getI_TYPE().equalsIgnoreCase("BOOKING"))){
                        if(view.getI_IS_REQUIRED().equalsIgnoreCase("1"))
                        {
                            // Required bookings need a facility. The error goes to errorList only,
                            // as with the other types in this branch.
                            if(view.getFACILITY_ID()==null||(view.getFACILITY_ID()!=null&&view.getFACILITY_ID().equals(""))) {
                                errorList.add(view.getI_NAME());
                            }
                            else
                            {
                                REPORT_DATA reportData = new REPORT_DATA();
                                QUESTION question = new QUESTION();
                                ANSWER answer = new ANSWER();

                                question.setID(view.getI_ID());
                                question.setVALUE(view.getI_NAME());
                                String id = getItemLookupCodeId(view.getI_ID(), view.getText().toString());
                                AppLog.logError(ReportFormFragment2.class,"anser id is---->"+id);
                                // The answer ID is the facility ID followed by "[][]", e.g. "F1"
                                // gives "F1[][]".
                                answer.setID(view.getFACILITY_ID()+"[][]");
                                answer.setValue(view.getText().toString());
                                if (view.getText().toString().length() > 0) {
                                    reportData.setQUESTION(question);
                                    reportData.setANSWER(answer);
                                    this.reportData.add(reportData);
                                    reportAnswers.put(view.getI_CODE(), view.getText().toString());
                                }
                            }

                        }
                        else
                        {
                            REPORT_DATA reportData = new REPORT_DATA();
                            QUESTION question = new QUESTION();
                            ANSWER answer = new ANSWER();

                            question.setID(view.getI_ID());
                            question.setVALUE(view.getI_NAME());
                            String id = getItemLookupCodeId(view.getI_ID(), view.getText().toString());
                            AppLog.logError(ReportFormFragment2.class,"anser id is---->"+id);
                            // With no facility, string concatenation makes this "null[][]".
                            answer.setID(view.getFACILITY_ID()+"[][]");
                            answer.setValue(view.getText().toString());
                            if (view.getText().toString().length() > 0) {
                                reportData.setQUESTION(question);
                                reportData.setANSWER(answer);
                                this.reportData.add(reportData);
                                reportAnswers.put(view.getI_CODE(), view.getText().toString());
                            }
                        }
                    }
                    else
                    {
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();

                        question.setID(view.getI_ID());
                        question.setVALUE(view.getI_NAME());
                        answer.setID("");
                        answer.setValue(view.getText().toString());
                        if (!view.getText().toString().equals("")) {
                            reportData.setQUESTION(question);
                            reportData.setANSWER(answer);
                            this.reportData.add(reportData);
                            reportAnswers.put(view.getI_CODE(), view.getText().toString());
                        }
                    }
                    // Every field in this branch counts as valid for the return value, even where
                    // errorList gained an entry above.
                    isValid = true;
                }
                // Runs after every CustomEditText that did not return earlier, not only after
                // failing ones, so this condition can stop the walk at the first text field.
                // category must be set before validation.
                if (canProceed(this.category.getC_NAME()) && reportGroups2.size() == 0 && !isPageExecutable(-1)) {
                    currentEditText = view;
                    errorList.add(view.getI_NAME());
                    return false;
                }
            }

            else if(rowLayout.getChildAt(i) instanceof RadioInputGroup)
            {
                RadioInputGroup radiogrp = (RadioInputGroup)rowLayout.getChildAt(i);

                // A checked ID of -1 means no button is selected.
                String id = String.valueOf(radiogrp.getCheckedRadioButtonId());
                AppLog.logError(ReportFormFragment2.class,"CustomRadion BUtton is" + "========>" + id);


                if((radiogrp.getI_IS_REQUIRED().equalsIgnoreCase("1"))&&(radiogrp.getCheckedRadioButtonId()==-1))
                {
                    errorList.add(radiogrp.getI_NAME());
                    isValid = false;
                }
                else
                {
                    if (radiogrp.getCheckedRadioButtonId() == -1)
                    {

                    }
                    else
                    {
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();

                        question.setID(radiogrp.getI_ID());
                        question.setVALUE(radiogrp.getI_NAME());
                        RadioButton radioButton = (RadioButton) radiogrp.findViewById(radiogrp.getCheckedRadioButtonId());
                        // The answer ID is the checked button's view ID, and the value is its
                        // label.
                        answer.setID(radiogrp.getCheckedRadioButtonId() + "");
                        answer.setValue(radioButton.getText().toString());
                        reportData.setQUESTION(question);
                        reportData.setANSWER(answer);
                        this.reportData.add(reportData);
                        reportAnswers.put(radiogrp.getI_CODE(), radioButton.getText().toString());
                        isValid = true;
                    }
                }

            }
            else if(rowLayout.getChildAt(i) instanceof SpinnerInputView)
            {
                SpinnerInputView spinnerInputView = (SpinnerInputView)rowLayout.getChildAt(i);


                // String.valueOf keeps this log line working when nothing is selected.
                String crashcode=String.valueOf(spinnerInputView.getSelectedItem());
                AppLog.logError(ReportFormFragment2.class,"Crash:"+crashcode);

                if((spinnerInputView.getI_IS_REQUIRED().equalsIgnoreCase("1"))&&spinnerInputView.getSelectedItem()==null)
                {
                    errorList.add(spinnerInputView.getI_NAME());
                    isValid = false;
                }
                else
                {
                    if (spinnerInputView.getSelectedItem() == null) {

                    }
                    else
                    {
                        REPORT_DATA reportData = new REPORT_DATA();
                        QUESTION question = new QUESTION();
                        ANSWER answer = new ANSWER();

                        question.setID(spinnerInputView.getI_ID());
                        question.setVALUE(spinnerInputView.getI_NAME());

                        answer.setID(getItemLookupCodeId(spinnerInputView.getI_ID(), spinnerInputView.getSelectedItem().toString()));
                        answer.setValue(String.valueOf(spinnerInputView.getSelectedItem()));
                        // The "no value" entry and the placeholder count as valid but add no
                        // answer. textMessages must be set before validation.
                        if(!spinnerInputView.getSelectedItem().toString().equalsIgnoreCase(textMessages.getNULL_LOV())&&!spinnerInputView.getSelectedItem().toString().equalsIgnoreCase(spinnerInputView.getI_PLACEHOLDER())) {
                            reportData.setQUESTION(question);
                            reportData.setANSWER(answer);
                            this.reportData.add(reportData);
                            reportAnswers.put(spinnerInputView.getI_CODE(), spinnerInputView.getSelectedItem().toString());
                        }
                        isValid = true;
                    }
                }
            }

                else if(rowLayout.getChildAt(i) instanceof LinearLayout)
            {
                // The nested result replaces isValid, so a later sibling can overwrite a nested
                // failure. Nested errors still stay in errorList.
                isValid = validateLayout((LinearLayout)rowLayout.getChildAt(i));
            }
            else if(rowLayout.getChildAt(i) instanceof FormEditText)
            {
                FormEditText value = (FormEditText)rowLayout.getChildAt(i);
                // Required and empty is an error. Otherwise, non-empty text is collected as a
                // plain answer.
                if(value.getI_IS_REQUIRED() !=null&&value.getI_IS_REQUIRED().equalsIgnoreCase("1")&&value.getText().toString()!=null&&value.getText().toString().equalsIgnoreCase(""))
                {
                    errorList.add(value.getI_NAME());
                    isValid = false;
                }
                else
                {
                    REPORT_DATA reportData = new REPORT_DATA();
                    QUESTION question = new QUESTION();
                    ANSWER answer = new ANSWER();

                    question.setID(value.getI_ID());
                    question.setVALUE(value.getI_NAME());

                    if(value.getI_KEYBOARD_TYPE()!=null&&value.getI_KEYBOARD_TYPE().equalsIgnoreCase("DATETIME"))
                    {
                    }
                    answer.setID("");
                    answer.setValue(value.getText().toString());

                    if(!((String) answer.getValue()).equalsIgnoreCase(""))
                    {
                        reportData.setQUESTION(question);
                        reportData.setANSWER(answer);
                        this.reportData.add(reportData);

                        reportAnswers.put(value.getI_CODE(), value.getText().toString());
                    }
                    isValid = true;

                }

            }
        }
        return isValid;
    }

	/**
	 * Returns the answer code for the lookup whose answer equals title exactly, or null if the
	 * owning region or a match is missing. Priority items compare against the global priority list
	 * ignoring case.
	 */
	private String getItemAnswerCode(String itemID, String title) {
		AppLog.logError(ReportFormFragment2.class,
				" 4235 itemCode: " + itemID);
		REGION region = findRegionByItemId(itemID); // <= ITEM owner
		if (region == null) {
			return null;
		}
		for (ITEM item : region.getITEMS()) {
			if (item.getI_ID().equals(itemID)) {
				String REgionItem = (item.getI_ID());
				AppLog.logError(ReportFormFragment2.class,
						"4248 REgion Item: " + REgionItem);
				if (item.getI_TYPE().equalsIgnoreCase("Priority")) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					for (int i = 0; i < lookupValues.getLOV_VALUES()
							.getPRIORITY().size(); i++) {
						if (lookupValues.getLOV_VALUES().getPRIORITY().get(i)
								.getVALUE().equalsIgnoreCase(title)) {
							String code = lookupValues.getLOV_VALUES()
									.getPRIORITY().get(i).getCODE();
							return code;
						}
					}
					// The continue skips this item's own lookups, so a Priority item can only
					// resolve through the global priority list and otherwise yields null.
					continue;
				}
				// The lookup list itself must be non-null here, while null entries and null
				// answers are skipped.
				for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
					if (item.getI_LOOKUPS().get(i) != null
							&& item.getI_LOOKUPS().get(i).getI_LU_ANSWER() != null
							&& item.getI_LOOKUPS().get(i).getI_LU_ANSWER()
									.equals(title)) {
						String code = item.getI_LOOKUPS().get(i)
								.getI_LU_ANSWER_CODE();
						return code;
					}
				}

			}
		}
		return null;
	}

	/**
	 * Offers camera, gallery and cancel only, since the audio and video buttons are hidden below.
	 */
	private void showImagePickDialog(final CustomEditText text) {
		final Dialog alertDialog = new Dialog(activity);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.image_pick_options);
		alertDialog.show();

		LinearLayout mainLayout = (LinearLayout) alertDialog
				.findViewById(R.id.mainregitrationFailedLayout);
		TypefaceUtils.applyTypeface(mainLayout);

		Button cameraButton = (Button) alertDialog
				.findViewById(R.id.alertTakePhoto);
		Button galleryButton = (Button) alertDialog
				.findViewById(R.id.alertPickFromGallery);
		Button videoRecButton = (Button) alertDialog
				.findViewById(R.id.alertRecordVideo);
		Button cancelButton = (Button) alertDialog
				.findViewById(R.id.alertCancelBtn);
		Button audioRecButton = (Button) alertDialog
				.findViewById(R.id.alertRecordAudio);

		cameraButton.setText(textMessages.getEDIT_LOCATION());
		galleryButton.setText(textMessages.getCHANGE_LOCATION());
		cancelButton.setText(textMessages.getCANCEL_BUTTON());
		audioRecButton.setText("Record Audio");
		audioRecButton.setVisibility(View.GONE);
		videoRecButton.setVisibility(View.GONE);

		cameraButton.setOnClickListener(new FindAddressClickListener(this,
				alertDialog, text));
		galleryButton.setOnClickListener(new ReportAddressDialogListener(this,
				alertDialog));

		cancelButton.setOnClickListener(new DismissDialogListener8(this,
				alertDialog));
	}
	private void openProductCart(CustomEditText text) {
		ProductCartFragment productCartFragment = new ProductCartFragment();
		productCartFragment.setDraftReportSelected(draftAnswers!=null);
		// The cart key keeps draft carts apart from other carts. For example, with categoryId 12
		// and item code "QTY", a draft gives "draft_12_QTY" and a non-draft gives "12_QTY".
		productCartFragment.setCustomItemId(text.getI_ID());
		productCartFragment.setMaxCartQuantity(text.getI_CART_MAX_QTY());
		productCartFragment.setItemId((draftAnswers!=null ? "draft_" : "" )+ categoryId +"_"+text.getI_CODE());

		FragmentManager fragmentManager = activity
				.getSupportFragmentManager();
		productCartFragment.setTitle(text.getI_NAME());
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// The container depends on the host activity: content_view inside TaskCreateActivity and
		// realtabcontent elsewhere.
		if (activity instanceof TaskCreateActivity) {
			fragmentTransaction.add(R.id.content_view, productCartFragment, "PRODUCT_CART");
		} else {

			fragmentTransaction.add(R.id.realtabcontent, productCartFragment, "PRODUCT_CART");
		}

		// Putting the transaction on the back stack lets Back close the cart and return to the
		// form.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		fragmentTransaction.commit();
	}

	/**
	 * The view's tag holds the media path. Paths ending in ".mp4" or ".3gp" (case-sensitive) open
	 * VideoViewActivity, and anything else opens an image preview. The target container differs
	 * for MobileWorkerActivity. Any exception, such as a null tag, is printed and nothing opens.
	 */
	private void openMediaView(View img) {
		try {
			if (activity instanceof MobileWorkerActivity) {
				if (img.getTag().toString().endsWith(".mp4")
						|| img.getTag().toString().endsWith(".3gp")) {
					Intent intent = new Intent(activity,
							VideoViewActivity.class);
					intent.putExtra("VIDEO_URL", img.getTag().toString());
					startActivity(intent);

				} else {
					AppLog.logError(getClass(), "Image clicked ");

					ImagePreviewFragment imageFragment = new ImagePreviewFragment(
							img.getTag().toString());
					FragmentTransaction transaction = activity
							.getSupportFragmentManager().beginTransaction();

					transaction.add(R.id.content_frame, imageFragment);

					// and add the transaction to the back stack
					transaction.addToBackStack(null);

					// Commit the transaction
					transaction.commit();
				}
			} else {
				if (img.getTag().toString().endsWith(".mp4")
						|| img.getTag().toString().endsWith(".3gp")) {
					Intent intent = new Intent(activity,
							VideoViewActivity.class);
					intent.putExtra("VIDEO_URL", img.getTag().toString());
					startActivity(intent);

				} else {
					AppLog.logError(getClass(), "Image clicked ");

					ImagePreviewFragment imageFragment = new ImagePreviewFragment(
							img.getTag().toString());
					FragmentTransaction transaction = activity
							.getSupportFragmentManager().beginTransaction();

					transaction.add(R.id.realtabcontent, imageFragment);

					// and add the transaction to the back stack
					transaction.addToBackStack(null);

					// Commit the transaction
					transaction.commit();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sums the list sizes over all keys. For example, lists of 2 and 3 give 5, and a null or empty
	 * map gives 0. A null list value throws. Everything else here only logs.
	 */
	private int countEvidenceImages(
			HashMap<String, ArrayList<EvidenceImagePaths>> evidenceImagePaths) {
		int evidenceImagesCount=0;
		if (evidenceImagePaths != null && evidenceImagePaths.size() > 0) {

			Iterator<Map.Entry<String, ArrayList<EvidenceImagePaths>>> entries = evidenceImagePaths
					.entrySet().iterator();
			while (entries.hasNext()) {

				Map.Entry<String, ArrayList<EvidenceImagePaths>> entry = entries.next();
				String ID = String.valueOf(entry.getKey());

				AppLog.logError(ReportFormFragment2.class, " ID: " + ID);
				ArrayList<EvidenceImagePaths> ID_Images = entry.getValue();
				evidenceImagesCount += ID_Images.size();
				AppLog.logError(
						ReportFormFragment2.class,
						"=======================Image Picker ID==============="
								+ String.valueOf(entry.getKey()));
				for (int i = 0; i < ID_Images.size(); i++) {
					String image_picker_id = ID_Images.get(i).getEvidence_id();
					AppLog.logError(ReportFormFragment2.class,
							"Image Picker ID:" + image_picker_id);
					String image_picker_code = ID_Images.get(i)
							.getEvidence_code();
					AppLog.logError(ReportFormFragment2.class,
							"Image Picker Code:" + image_picker_code);
					String image_picker_is_primary = ID_Images.get(i)
							.getIs_primary();
					AppLog.logError(ReportFormFragment2.class,
							"Image Picker IS Primary:"
									+ image_picker_is_primary);
					String image_picker_image_path = ID_Images.get(i)
							.getImagePath();
					AppLog.logError(ReportFormFragment2.class,
							"Image Picker Image Path:"
									+ image_picker_image_path);
				}
				AppLog.logError(ReportFormFragment2.class,
						"===============================================");
			}
		}
		AppLog.logError(ReportFormFragment2.class,"Total Evidence count: "+evidenceImagesCount);
		return evidenceImagesCount;
	}

	/**
	 * Like getItemAnswerCode, but returns the lookup code id and maps certain item codes to global
	 * lookup lists.
	 */
	private String getItemLookupCodeId(String itemID, String title) {
		AppLog.logError(ReportFormFragment2.class,
				"4191 temCode: " + itemID);
		REGION region = findRegionByItemId(itemID); // <= ITEM owner
		if (region == null) {
			return null;
		}
		for (ITEM item : region.getITEMS()) {
			if (item.getI_ID().equals(itemID)) {
				String REgionItem = (item.getI_ID());
				AppLog.logError(ReportFormFragment2.class,
						"4202 REgion Item: " + REgionItem);
				if (item.getI_TYPE().equalsIgnoreCase("Priority")) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					for (int i = 0; i < lookupValues.getLOV_VALUES()
							.getPRIORITY().size(); i++) {
						if (lookupValues.getLOV_VALUES().getPRIORITY().get(i)
								.getVALUE().equalsIgnoreCase(title)) {
							String code = lookupValues.getLOV_VALUES()
									.getPRIORITY().get(i).getCODE();
							return code;
						}
					}
					continue;
				}

				// When the item code is one of the special codes, only that global list is
				// searched, and the continue keeps the item's own lookups from ever being
				// consulted. CHARGE_UOM is compared ignoring case, but the two price codes must
				// match exactly.
				if (item.getI_CODE() != null
						&& (item.getI_CODE().equalsIgnoreCase("CHARGE_UOM")
								|| item.getI_CODE().equals("BUYING_PRICE_UOM") || item
								.getI_CODE().equals("SELLING_PRICE_UOM"))) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					for (int i = 0; i < lookupValues.getLOV_VALUES()
							.getCURRENCIES().size(); i++) {
						if (lookupValues.getLOV_VALUES().getCURRENCIES().get(i)
								.getVALUE().equalsIgnoreCase(title)) {

							String code = lookupValues.getLOV_VALUES()
									.getCURRENCIES().get(i).getCODE();
							return code;
						}
					}
					continue;
				} else if (item.getI_CODE() != null
						&& item.getI_CODE().equalsIgnoreCase("EXPENSE_TYPE")) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					for (int i = 0; i < lookupValues.getLOV_VALUES()
							.getBILLING_EXPENSE_TYPE().size(); i++) {
						if (lookupValues.getLOV_VALUES()
								.getBILLING_EXPENSE_TYPE().get(i).getVALUE()
								.equalsIgnoreCase(title)) {
							String code = lookupValues.getLOV_VALUES()
									.getBILLING_EXPENSE_TYPE().get(i).getCODE();
							return code;
						}
					}
					continue;
				} else if (item.getI_CODE() != null
						&& item.getI_CODE().equalsIgnoreCase("EBS_IEXP_TYPE")) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					Log.i(ReportFormFragment2.class.getSimpleName(),
							"+++++++++++++++++" + title);
					// EBS_IEXP_TYPE resolves against the same BILLING_EXPENSE_TYPE list as
					// EXPENSE_TYPE.
					for (int i = 0; i < lookupValues.getLOV_VALUES()
							.getBILLING_EXPENSE_TYPE().size(); i++) {
						if (lookupValues.getLOV_VALUES()
								.getBILLING_EXPENSE_TYPE().get(i).getVALUE()
								.equalsIgnoreCase(title)) {
							String code = lookupValues.getLOV_VALUES()
									.getBILLING_EXPENSE_TYPE().get(i).getCODE();
							return code;
						}
					}
					continue;
				} else if (item.getI_CODE() != null
						&& item.getI_CODE().equalsIgnoreCase("LOCAL_TAX")) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					for (int i = 0; i < lookupValues.getLOV_VALUES().getTAX()
							.size(); i++) {

						// A null or empty title never matches a tax value, so it returns null
						// instead of throwing.
						if (title != null && !title.isEmpty()
								&& title.equalsIgnoreCase(lookupValues
										.getLOV_VALUES().getTAX().get(i)
										.getVALUE())) {
							String code = lookupValues.getLOV_VALUES()
									.getTAX().get(i).getCODE();
							return code;
						}
					}
					continue;
				} else if (item.getI_CODE() != null
						&& item.getI_CODE().equalsIgnoreCase("STORE")) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					for (int i = 0; i < lookupValues.getLOV_VALUES().getSTORES()
							.size(); i++) {

						// STORE matches when the title contains a store value, not when it equals
						// it, and the first store in list order wins. With stores "Main" then
						// "Main Annex", the title "Main Annex" returns the code of "Main".
						if (title != null
								&& !title.isEmpty()
								&& title.contains(lookupValues.getLOV_VALUES()
										.getSTORES().get(i).getVALUE())) {
							String code = lookupValues.getLOV_VALUES()
									.getSTORES().get(i).getCODE();
							return code;
						}
					}
					continue;
				}

				for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
					if (item.getI_LOOKUPS().get(i) != null
							&& item.getI_LOOKUPS().get(i).getI_LU_ANSWER() != null
							&& item.getI_LOOKUPS().get(i).getI_LU_ANSWER()
									.equals(title)) {
						String code = item.getI_LOOKUPS().get(i)
								.getI_LU_ANSWER_LOOKUP_CODE_ID();
						return code;
					}
				}

			}
		}
		return null;
	}
	/**
	 * Opens the time sheet for the item's page. The headers are that page's display-item fields,
	 * and the rows are any previously stored values for this item.
	 */
	private void openTimeSheet(final CustomEditText text) {
		Intent sheetIntent = new Intent(getActivity(), TimeSheetActivity.class);
		Bundle bundle = new Bundle();

		// If no page id matches, gdl_def stays "" and contributes no ids, and pageIndex keeps
		// whatever value it last held. That value starts at 0.
		String gdl_def = "";
		for (int i = 0; i < pages.size(); i++) {
			if (pages.get(i).getP_ID().equalsIgnoreCase(text.getI_PAGE_IDS())) {
				pageIndex = i;
				gdl_def = text.getI_DISP_ITEMS();

				break;
			}

		}
		if (gdl_def != null) {
			StringTokenizer st = new StringTokenizer(gdl_def, ":");
			// Display item ids are colon-separated, so "11:12:13" adds "11", "12" and "13". The
			// list is appended to and not reset, so ids from earlier calls remain.
			while (st.hasMoreTokens()) {
				displayItemIds.add(st.nextToken());
			}
			Log.e(DynamicFormFragment.class.getSimpleName(), "****************Acme"
					+ displayItemIds);
		}

		stringList.clear();
		// Headers come from the page at pageIndex, which throws if pages is empty.
		stringList = collectFieldsFromPage(pages.get(pageIndex), displayItemIds);
		AppLog.logError(ReportFormFragment2.class, "DISPLAY_ITEM_IDS:" + gdl_def);

		String current_page_id = text.getI_PAGE_IDS();
		AppLog.logError(ReportFormFragment2.class, "PAGE_ID:" + current_page_id);

		ArrayList<ArrayList<String>> dataRows = new ArrayList<>();

		String map = String.valueOf(tabularData);
		AppLog.logError(ReportFormFragment2.class, "HashMap: " + map);
		// Existing rows are looked up by item id. With no entry, an empty row list is sent, and
		// tabularData is only logged.
		if (rowValuesByKey.get(text.getI_ID()) != null) {
			dataRows = rowValuesByKey.get(text.getI_ID());
			String itemId = (text.getI_ID());
			String value_to_pass = String.valueOf(dataRows);
			AppLog.logError(ReportFormFragment2.class, itemId + " :ArrayList: "
					+ value_to_pass);
		}

		bundle.putStringArrayList("data_header", stringList); // headers name
		// The column count always equals the number of headers.
		bundle.putInt("data_column_count", stringList.size());
		bundle.putSerializable("data_tabular_list", dataRows);

		sheetIntent.putExtra("bundle", bundle);
		// Request code 31 is how the result handler recognises the time sheet's reply.
		startActivityForResult(sheetIntent, 31);
	}
	/**
	 * Same matching as getItemLookupCodeId without the special item codes. A null lookup list is
	 * skipped, but null entries or answers would throw, and titles must match exactly.
	 */
	private String findLookupCodeId(String itemID, String title) {
		AppLog.logError(ReportFormFragment2.class,
				title + "4143 itemCode: " + itemID);
		REGION region = findRegionByItemId(itemID); // <= ITEM owner
		if (region == null) {
			return null;
		}
		for (ITEM item : region.getITEMS()) {
			String REgionItem = (item.getI_ID());
			AppLog.logError(ReportFormFragment2.class, "REgion Item: "
					+ REgionItem);
			if (item.getI_ID().equals(itemID)) {
				if (item.getI_TYPE().equalsIgnoreCase("Priority")) {
					LookupValues lookupValues = com.ZI.BPN.utils.AppUtils
							.getLookupValues(activity);
					for (int i = 0; i < lookupValues.getLOV_VALUES()
							.getPRIORITY().size(); i++) {
						if (lookupValues.getLOV_VALUES().getPRIORITY().get(i)
								.getVALUE().equalsIgnoreCase(title)) {
							String code = lookupValues.getLOV_VALUES()
									.getPRIORITY().get(i).getCODE();
							return code;
						}
					}
					continue;
				}
				// Unlike getItemAnswerCode, a missing lookup list yields null instead of throwing.
				if (item.getI_LOOKUPS() != null) {
					for (int i = 0; i < item.getI_LOOKUPS().size(); i++) {
						if (item.getI_LOOKUPS().get(i).getI_LU_ANSWER()
								.equals(title)) {
							String code = item.getI_LOOKUPS().get(i)
									.getI_LU_ANSWER_LOOKUP_CODE_ID();
							return code;
						}
					}
				}

			}
		}
		return null;
	}


    // Searches all page layouts for the edit field with the given I_ID
    private CustomEditText findEditTextById(String i_ID) {
        // Walks a fixed nesting: page LinearLayout, then ScrollView, then LinearLayout, then row
        // LinearLayout, then cell LinearLayout. A page root or ScrollView child of another type
        // throws ClassCastException. Matching ignores case, the first hit in page order wins, and
        // null means no field matched.
        for (int i = 0; i < pageViews.size(); i++) {
            LinearLayout ll = (LinearLayout) pageViews.get(i);

            for (int k = 0; k < ll.getChildCount(); k++) {
                if (ll.getChildAt(k) instanceof ScrollView) {
                    LinearLayout linearLayout = (LinearLayout) ((ScrollView) (ll.getChildAt(k))).getChildAt(0);
                    for (int l = 0; l < linearLayout.getChildCount(); l++) {
                        if (linearLayout.getChildAt(l) instanceof LinearLayout) {
                            LinearLayout row = (LinearLayout) linearLayout.getChildAt(l);
                            for (int m = 0; m < row.getChildCount(); m++) {
                                if (row.getChildAt(m) instanceof LinearLayout) {
                                    LinearLayout cell = (LinearLayout) row.getChildAt(m);
                                    for (int n = 0; n < cell.getChildCount(); n++) {
                                        if (cell.getChildAt(n) instanceof CustomEditText) {
                                            CustomEditText etext = (CustomEditText) cell.getChildAt(n);
                                            if (etext.getI_ID() != null && etext.getI_ID().equalsIgnoreCase(i_ID)) {
                                                return etext;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Also returned when pageViews is empty.
        return null;
    }

    /**
     * Opens a multi-select list of the field's lookup answers, with the field's current
     * comma-separated text pre-checked.
     */
    private void showMultiChoiceDialog(final CustomEditText et_field) {
        AppLog.logError(ReportFormFragment2.class, "showCheckBoxDialog---");

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(et_field.getI_NAME());
        alert.setView(R.layout.alert_list);
        // The list and OK button are looked up only after show(), since the dialog's content
        // exists only then.
        final AlertDialog alertDialog = alert.create();
        alertDialog.show();
        // Only its length is used; it sets how many lookup answers are copied.
        String[] choiceText = new String[et_field.getI_LOOKUPS_LIST().size()];
        selectedIds.clear();
        // Row k of the adapter is lookup k, which lets setItemChecked(k) below use lookup indexes
        // directly.
        for (int i = 0; i < choiceText.length; i++) {
            selectedIds.add(et_field.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER());
        }

        ListView listView = (ListView) alertDialog.findViewById(R.id.choice_list);
        listView.setAdapter(new ArrayAdapter(activity,
                R.layout.list_item_multiple_choice, selectedIds));
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Empty text checks nothing. Parts are not trimmed, so "A, B" checks A but not " B". Parts
        // matching no lookup are ignored, and lookups with a null answer are skipped.
        if ((et_field.getText() != null) && !(et_field.getText().toString().equalsIgnoreCase(""))) {

            String[] answers = et_field.getText().toString().split(",");

            for (int j = 0; j < answers.length; j++) {
                for (int k = 0; k < et_field.getI_LOOKUPS_LIST().size(); k++) {
                    if (et_field.getI_LOOKUPS_LIST().get(k).getI_LU_ANSWER() != null) {
                        if (answers[j].equalsIgnoreCase(et_field.getI_LOOKUPS_LIST().get(k).getI_LU_ANSWER())) {
                            listView.setItemChecked(k, true);
                        }
                    }
                }
            }
        }

        listView.setOnItemClickListener(new NoOpItemClickListener(this));


        Button ok = (Button) alertDialog.findViewById(R.id.button1);
        ok.setText(textMessages.getOK_BUTTON());

        ok.setOnClickListener(new LookupSelectClickListener(this, listView, et_field, alertDialog));

    }

    private void showAlertDialog(String msg, String header) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(header);
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(textMessages.getOK_BUTTON(),
                new PopBackStackDialogListener(this));
        alertDialog.show();
    }


    /**
     * Same walk and rules as findEditTextById, but matches on I_CODE.
     */
    private CustomEditText findEditTextByCode(String i_CODE) {
        for (int i = 0; i < pageViews.size(); i++) {
            LinearLayout ll = (LinearLayout) pageViews.get(i);

            for (int k = 0; k < ll.getChildCount(); k++) {
                if (ll.getChildAt(k) instanceof ScrollView) {
                    LinearLayout linearLayout = (LinearLayout) ((ScrollView) (ll.getChildAt(k))).getChildAt(0);
                    for (int l = 0; l < linearLayout.getChildCount(); l++) {
                        if (linearLayout.getChildAt(l) instanceof LinearLayout) {
                            LinearLayout row = (LinearLayout) linearLayout.getChildAt(l);
                            for (int m = 0; m < row.getChildCount(); m++) {
                                if (row.getChildAt(m) instanceof LinearLayout) {
                                    LinearLayout cell = (LinearLayout) row.getChildAt(m);
                                    for (int n = 0; n < cell.getChildCount(); n++) {
                                        if (cell.getChildAt(n) instanceof CustomEditText) {
                                            CustomEditText etext = (CustomEditText) cell.getChildAt(n);
                                            if (etext.getI_CODE() != null && etext.getI_CODE().equalsIgnoreCase(i_CODE)) {
                                                return etext;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Evidence source picker. Each listener gets the dialog so it can act on it.
     */
    private void showImagePickDialog2(final CustomEditText et) {
        final Dialog imgPickDialog = new Dialog(activity);
        imgPickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imgPickDialog.setContentView(R.layout.image_pick_options);

        imgPickDialog.show();
        TypefaceUtils.applyTypeface((LinearLayout) imgPickDialog.findViewById(R.id.mainregitrationFailedLayout));
        // Despite the name, this is the take-photo button; checkbox_yes_button picks from the
        // gallery.
        Button checkbox_no_button = (Button) imgPickDialog.findViewById(R.id.alertTakePhoto);
        Button checkbox_yes_button = (Button) imgPickDialog.findViewById(R.id.alertPickFromGallery);
        Button alertRecordvideo = (Button) imgPickDialog.findViewById(R.id.alertRecordVideo);
        Button alertcancelbtn = (Button) imgPickDialog.findViewById(R.id.alertCancelBtn);
        Button alertRecordAudio= (Button) imgPickDialog.findViewById(R.id.alertRecordAudio);
        Button alertPickvideo= (Button) imgPickDialog.findViewById(R.id.alertpickvideo);

        checkbox_no_button.setText(textMessages.getEVIDENCE_CAMERA());
        checkbox_yes_button.setText(textMessages.getEVIDENCE_LIBRARY());
        alertRecordvideo.setText(textMessages.getEVIDENCE_VIDEO());
        alertcancelbtn.setText(textMessages.getCANCEL_BUTTON());

        // A fixed label, not taken from textMessages.
        alertRecordAudio.setText("Record Audio");
        // Falls back to a fixed label when no text is configured for picking a video.
        alertPickvideo.setText(textMessages.getEVIDENCE_LIBRARY_VIDEO() != null ? textMessages.getEVIDENCE_LIBRARY_VIDEO()
                : "SELECT VIDEO FROM LIBRARY");
        alertPickvideo.setVisibility(View.VISIBLE);


        alertRecordAudio.setOnClickListener(new DismissAndClearClickListener(this,imgPickDialog));

        alertPickvideo.setOnClickListener(new DismissAndRefreshListener(this,imgPickDialog));

        checkbox_no_button.setOnClickListener(new DismissAndRetryListener(this,imgPickDialog));



        checkbox_yes_button.setOnClickListener(new DialogCloseListener(this,imgPickDialog));

        alertRecordvideo.setOnClickListener(new DismissAndNotifyClick(this,imgPickDialog));

        alertcancelbtn.setOnClickListener(new DismissOnClickListener(this,imgPickDialog));



    }


    /**
     * Built like showAlertDialog; only the OK listener class differs.
     */
    private void showMessageDialog(String msg, String header) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(header);
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(textMessages.getOK_BUTTON(), new PopBackStackListener(this));
        alertDialog.show();

    }


    /**
     * Same walk as findEditTextById, but also accepts FormTextView. Whichever of the two types
     * matches first in view order is returned.
     */
    private View findViewByType(String type) {
        for (int i = 0; i < pageViews.size(); i++) {
            LinearLayout ll = (LinearLayout) pageViews.get(i);

            for (int k = 0; k < ll.getChildCount(); k++) {
                if (ll.getChildAt(k) instanceof ScrollView) {
                    LinearLayout linearLayout = (LinearLayout) ((ScrollView) (ll.getChildAt(k))).getChildAt(0);
                    for (int l = 0; l < linearLayout.getChildCount(); l++) {
                        if (linearLayout.getChildAt(l) instanceof LinearLayout) {
                            LinearLayout row = (LinearLayout) linearLayout.getChildAt(l);
                            for (int m = 0; m < row.getChildCount(); m++) {
                                if (row.getChildAt(m) instanceof LinearLayout) {
                                    LinearLayout cell = (LinearLayout) row.getChildAt(m);
                                    for (int n = 0; n < cell.getChildCount(); n++) {
                                        if (cell.getChildAt(n) instanceof CustomEditText) {
                                            CustomEditText eText = (CustomEditText) cell.getChildAt(n);
                                            if (eText.getI_TYPE() != null && eText.getI_TYPE().equalsIgnoreCase(type)) {
                                                return eText;
                                            }
                                        } else if (cell.getChildAt(n) instanceof FormTextView) {
                                            FormTextView eText = (FormTextView) cell.getChildAt(n);
                                            if (eText.getI_TYPE() != null && eText.getI_TYPE().equalsIgnoreCase(type)) {
                                                return eText;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Saves the draft into three lists that must stay index-aligned: metadata maps, report data
     * lists and evidence maps. Entry i of each belongs to the same task form.
     */
    private void saveDraft() {

        // The store is keyed by class name plus "_" and the user id, so each user has a separate
        // file.
        SurveyFormsData surveyFormsData = (SurveyFormsData) SerializedObjectStore.loadObject(
                SurveyFormsData.class.getSimpleName(), activity, "_" +
                        AppUtils.getUserId(activity));
        String timeStamp = AppUtils.formatDateTime(
                Calendar.getInstance().getTime());
        AppLog.logError(ReportFormFragment2.class, "mDraftReportDataMap: " + draftValues);
        AppLog.logError(ReportFormFragment2.class, "mReportDataList: " + reportData);
        AppLog.logError(ReportFormFragment2.class, "P_TASK_FORM_ID: " + taskFormId);
        // "0" is used when no form_id preference is set.
        draftValues.put("P_FORM_ID", prefs.getString("form_id", "0"));
        draftValues.put("P_CATEGORY_ID", "" + categoryId);
        draftValues.put("P_TASK_ID", "" + taskId);
        draftValues.put("P_TASK_FORM_ID", taskFormId);
        draftValues.put("IS_UPDATED", "1");
        draftValues.put("created_on", timeStamp);
        draftValues.put("form_name", formName);
        draftValues.put("category_name", category.getC_NAME());
        draftValues.put("created_by", SessionUtils.getUserName(activity));
        draftValues.put("task_form_id", "");
        // Used only for logging here; the branches below count again to choose the evidence entry.
        int count = countEvidenceImages( evidenceByField );
        AppLog.logError( ReportFormFragment2.class, "  getTotalEvidencesCount( mImagePickerPluginDataMap ) ==============" + count );

        /*
         Not loaded surveyFormsData from the stored file means file is not created yet. Create a new object of SurveyForms and
         attach all data into it and save it.
        */
        if (surveyFormsData == null) {
            // No stored file yet: this draft becomes the only entry in each of the three lists.
            surveyFormsData = SurveyFormsData.getInstance();

            // Create new instance of ArrayList<HashMap<String,String>> and attach it to surveyFormsData
            ArrayList<HashMap<String, String>> listofSavedSurveyform = new ArrayList<>();
            listofSavedSurveyform.add(draftValues);
            surveyFormsData.setListofSavedSurveyformDetails(listofSavedSurveyform);

            ArrayList<ArrayList<REPORT_DATA>> finalReportList = new ArrayList<>();
            finalReportList.add(reportData);
            surveyFormsData.setmReportDataList(finalReportList);
            // Save and return
            ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>> evidenceList = new ArrayList<HashMap< String, ArrayList<EvidenceImagePaths> > >();
            // An empty map still holds the slot, so evidence index i keeps matching draft i.
            evidenceList.add( countEvidenceImages(evidenceByField) > 0 ? evidenceByField : new HashMap<String,ArrayList<EvidenceImagePaths>>());
            surveyFormsData.setEvidenceMapList( evidenceList );
            boolean isSerialized = SerializedObjectStore.saveObject(surveyFormsData, activity, "_" +
                    AppUtils.getUserId(activity));
            AppLog.logError(ReportFormFragment2.class, "isSerialized:" + isSerialized);
            return;
        } else {

            // surveyFormsData is loaded from Serialized file, Now data will be manipulated and then this file will be saved
            AppLog.logError( ReportFormFragment2.class, "  getTotalEvidencesCount( mImagePickerPluginDataMap ) ==============" + countEvidenceImages( evidenceByField ) );

            ArrayList<HashMap<String, String>> listofSavedSurveyform = surveyFormsData.getListofSavedSurveyformDetails();
            ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>> evidenceList = surveyFormsData.getEvidenceMapList();
            ArrayList<ArrayList<REPORT_DATA>> finalReportList = surveyFormsData.getmReportDataList();
            // This value is only logged; the loop below resets it to 0.
            int labelZeroindex=listofSavedSurveyform.size();
            AppLog.logError( ReportFormFragment2.class, "list of reprots size: " + labelZeroindex );

            boolean hasGotTaskFormId = false;
            // Matches P_TASK_FORM_ID ignoring case; entries without that key are skipped. Only the
            // first match is replaced because of the break.
            for (labelZeroindex = 0; labelZeroindex < listofSavedSurveyform.size(); ++labelZeroindex) {
                AppLog.logError(ReportFormFragment2.class, "Task FOrm ID:" + listofSavedSurveyform.get(labelZeroindex).get("P_TASK_FORM_ID"));
                String map = taskFormId;
                AppLog.logError(ReportFormFragment2.class, "map: " + map);

                /**
                 * Check if current task_form_id already exists in listofSavedSurveyformDetails
                 * if condition return true that means report data was saved for current
                 * task_form_id previously, I mean this form is edit mode not a new form.
                 */

                if (listofSavedSurveyform.get(labelZeroindex).get("P_TASK_FORM_ID") != null
                        && listofSavedSurveyform.get(labelZeroindex).get("P_TASK_FORM_ID")
                        .equalsIgnoreCase(taskFormId)) {
                    // Removing and re-adding at the same index keeps the entry's position, so the
                    // three lists stay aligned.
                    listofSavedSurveyform.remove(labelZeroindex);
                    finalReportList.remove(labelZeroindex);

                    listofSavedSurveyform.add(labelZeroindex, draftValues);
                    finalReportList.add(labelZeroindex, reportData);

                    // Save and return
                    surveyFormsData.setmReportDataList(finalReportList);
                    surveyFormsData.setListofSavedSurveyformDetails(listofSavedSurveyform);
                    int labelCountBefore = evidenceList.size();
                    AppLog.logError( ReportFormFragment2.class, "Before :" + labelCountBefore );
                    // Relies on evidenceList being as long as the other lists; a shorter list
                    // throws IndexOutOfBoundsException here.
                    evidenceList.remove(labelZeroindex);
                    evidenceList.add( labelZeroindex, countEvidenceImages( evidenceByField )  > 0 ? evidenceByField : new HashMap<String, ArrayList<EvidenceImagePaths>>() );
                    surveyFormsData.setEvidenceMapList( evidenceList );
                    int labelCountAfter = surveyFormsData.getEvidenceMapList().size();

                    AppLog.logError( ReportFormFragment2.class, "Before :" + labelCountAfter );
                    SerializedObjectStore.saveObject(surveyFormsData, activity, "_" +
                            AppUtils.getUserId(activity));
                    hasGotTaskFormId = true;
                    break;
                }
            }

            // New task form: appended to the end of all three lists, so each grows by one and they
            // stay aligned.
            if (!hasGotTaskFormId) {
                listofSavedSurveyform.add(draftValues);
                finalReportList.add(reportData);
                // Save and return
                surveyFormsData.setmReportDataList(finalReportList);
                surveyFormsData.setListofSavedSurveyformDetails(listofSavedSurveyform);
                int labelCountBefore = evidenceList.size();
                AppLog.logError( ReportFormFragment2.class, "Before :" + labelCountBefore );
                evidenceList.add( countEvidenceImages( evidenceByField ) > 0 ? evidenceByField : new HashMap<String, ArrayList<EvidenceImagePaths>>() );
                surveyFormsData.setEvidenceMapList( evidenceList );
                int labelCountAfter = surveyFormsData.getEvidenceMapList().size();
                AppLog.logError( ReportFormFragment2.class, "Before :" + labelCountAfter );
                SerializedObjectStore.saveObject(surveyFormsData, activity, "_" +
                        AppUtils.getUserId(activity));

            }


        }
    }

    /**
     * Saves the current form as a draft in the per-user store. The store keeps three parallel
     * lists (field values, report data, evidence map) that share one index per draft, so every
     * branch writes all three at the same position.
     */
    private void saveDraft2() {
        DraftReportData mDatabaseModel = (DraftReportData) SerializedObjectStore.loadObject(DraftReportData.class.getSimpleName(), activity, "_" + com.ZI.BPN.utils.AppUtils.getUserId(activity));
        String mDraftData = String.valueOf(draftValues);
        com.ZI.BPN.utils.AppLog.logError(ReportFormFragment2.class, "mDraftReportDataMap:" + mDraftData);
        countEvidenceImages(evidenceByField);
        // Falls back to "0" when no form id has been saved in preferences.
        draftValues.put("draft_report_form_id", prefs.getString("form_id", "0"));
        String mDraftReportData = String.valueOf(draftValues);
        com.ZI.BPN.utils.AppLog.logError(ReportFormFragment2.class, "mDraftReportDataMap: After adding current form id :" + mDraftReportData);
        StringBuilder stringBuilder;
        // No store exists yet for this user, so a new model is created holding this draft as its
        // only entry, at index 0.
        if (mDatabaseModel == null) {
            mDatabaseModel = DraftReportData.getInstance();
            ArrayList<HashMap<String, String>> listofreports = new ArrayList();
            listofreports.add(draftValues);
            ArrayList<ArrayList<REPORT_DATA>> reportDataList = new ArrayList();
            if (isSectionValid(category.getC_NAME())) {
                ArrayList<REPORT_DATA> temp = new ArrayList();
                Iterator iterator = pendingReportData.iterator();

                // Keep only the listed questions; the request lines carry the collected line groups
                while (iterator.hasNext()) {
                    REPORT_DATA each = (REPORT_DATA) iterator.next();
                    switch (each.getQUESTION().getVALUE()) {
                        case "Expense Request Lines":
                        case "Reimbursement Request Lines":
                            // No break here: the request-line questions take the collected line
                            // groups and then fall through so they are also kept.
                            each.getANSWER().setValue(reportGroups);
                        case "Expected Date":
                        case "Travel Currency":
                        case "Reason For Travel":
                        case "Currency Type":
                        case "Purpose":
                            temp.add(each);
                        // Any other question falls out of the switch without being added, so it is
                        // dropped from the saved report data.
                        default:
                    }
                }

                pendingReportData = temp;
            }

            reportDataList.add(pendingReportData);
            mDatabaseModel.setListofreports(listofreports);
            mDatabaseModel.setReportDataArrayList(reportDataList);
            mDatabaseModel.setUniqueId(System.currentTimeMillis());
            ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>> evidenceMapList = new ArrayList();
            // An empty map is stored when there are no evidence images so the evidence list stays
            // the same length as the other two lists.
            evidenceMapList.add(countEvidenceImages(evidenceByField) > 0 ? evidenceByField : new HashMap());
            mDatabaseModel.setEvidenceMapList(evidenceMapList);
            SerializedObjectStore.saveObject(mDatabaseModel, activity, "_" + com.ZI.BPN.utils.AppUtils.getUserId(activity));
            stringBuilder = (new StringBuilder()).append("1isSerialized:");
        } else if (draftAnswers != null && draftAnswers.size() > 0 && draftAnswers.get("draft_report_index") != null) {
            ArrayList<HashMap<String, String>> listofreports = mDatabaseModel.getListofreports();
            listofreports.set(Integer.parseInt(draftAnswers.get("draft_report_index")), draftValues);
            ArrayList<ArrayList<REPORT_DATA>> reportDataArrayList = mDatabaseModel.getReportDataArrayList();
            Log.i(ReportFormFragment2.class.getSimpleName(), "reportDataList : " + reportDataArrayList.toString());
            reportDataArrayList.set(Integer.parseInt(draftAnswers.get("draft_report_index")), pendingReportData);
            mDatabaseModel.setListofreports(listofreports);
            mDatabaseModel.setReportDataArrayList(reportDataArrayList);
            ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>> evidenceMapList = mDatabaseModel.getEvidenceMapList();
            if (countEvidenceImages(evidenceByField) > 0) {
                evidenceMapList.set(Integer.parseInt(draftAnswers.get("draft_report_index")), evidenceByField);
            } else {
                evidenceMapList.set(Integer.parseInt(draftAnswers.get("draft_report_index")), new HashMap());
            }

            // This branch leaves the model's unique id as it was; only the other two branches set
            // it from the current time.
            mDatabaseModel.setEvidenceMapList(evidenceMapList);
            SerializedObjectStore.saveObject(mDatabaseModel, activity, "_" + com.ZI.BPN.utils.AppUtils.getUserId(activity));
            stringBuilder = (new StringBuilder()).append("2isSerialized:");
        } else {
            ArrayList<HashMap<String, String>> listofreports = mDatabaseModel.getListofreports();
            listofreports.add(draftValues);
            ArrayList<ArrayList<REPORT_DATA>> reportDataList = mDatabaseModel.getReportDataArrayList();
            reportDataList.add(pendingReportData);
            mDatabaseModel.setUniqueId(System.currentTimeMillis());
            mDatabaseModel.setReportDataArrayList(reportDataList);
            mDatabaseModel.setListofreports(listofreports);
            ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>> evidenceMapList = mDatabaseModel.getEvidenceMapList();
            evidenceMapList.add(countEvidenceImages(evidenceByField) > 0 ? evidenceByField : new HashMap());
            mDatabaseModel.setEvidenceMapList(evidenceMapList);
            SerializedObjectStore.saveObject(mDatabaseModel, activity, "_" + com.ZI.BPN.utils.AppUtils.getUserId(activity));
            stringBuilder = (new StringBuilder()).append("3isSerialized:");
        }

        com.ZI.BPN.utils.AppLog.logError(ReportFormFragment2.class, stringBuilder.append(mDatabaseModel.toString()).toString());
        showMessageDialog(textMessages.getDRAFT_SUCCESS_MSG(), textMessages.getCOMMON_MESSAGE());
    }

    /**
     * Flags the draft at the given index as submitted by setting "true" as a string value. Does
     * nothing when the user has no store. The index must be a numeric string within the list.
     */
    private void markDraftSubmitted(String index) {
        DraftReportData mDatabaseModel = (DraftReportData) SerializedObjectStore.loadObject(DraftReportData.class.getSimpleName(), activity, "_" + com.ZI.BPN.utils.AppUtils.getUserId(activity));
        if (mDatabaseModel != null) {
            ArrayList<HashMap<String, String>> reportDataMap = mDatabaseModel.getListofreports();
            HashMap<String, String> newVal = reportDataMap.get(Integer.parseInt(index));
            newVal.put("draft_report_is_submitted", "true");
            reportDataMap.set(Integer.parseInt(index), newVal);
            mDatabaseModel.setListofreports(reportDataMap);
            boolean isSerialized = SerializedObjectStore.saveObject(mDatabaseModel, activity, "_" + com.ZI.BPN.utils.AppUtils.getUserId(activity));
            com.ZI.BPN.utils.AppLog.logError(ReportFormFragment2.class, "isSerialized:" + isSerialized);
        }
    }

    /**
     * Rebuilds pendingReportData from every page whose exec type is not "2". Pages and pageViews
     * must be in the same order, since page i decides whether view i is read. The returned list is
     * the field itself, and the next collect call clears it.
     */
    private ArrayList<REPORT_DATA> collectStandardReports() {
        int length = pageViews.size();
        com.ZI.BPN.utils.AppLog.logError(com.ZI.BPN.fragments.ReportFormFragment2.class, "Number of pages in category:" + length);
        pendingReportData.clear();
        // Category and creation time are written into draftValues on every call, replacing earlier
        // values.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        draftValues.put("draft_report_category_id", "" + categoryId);
        draftValues.put("draft_report_category_name", category.getC_NAME());
        draftValues.put("draft_report_created_on", sdf.format(date));
        for (int i = 0; i < pageViews.size(); ++i) {
            if (!pages.get(i).getP_EXEC_TYPE().equalsIgnoreCase("2")) {
                LinearLayout pnl = (LinearLayout) pageViews.get(i);
                for (int a = 0; a < pnl.getChildCount(); ++a) {
                    // Expected view tree: page layout, then ScrollView, then a root LinearLayout,
                    // then section LinearLayouts, then one LinearLayout per question. Children of
                    // other types are skipped at each level.
                    if (pnl.getChildAt(a) instanceof ScrollView) {
                        LinearLayout pnlRoot = (LinearLayout) ((ScrollView) pnl.getChildAt(a)).getChildAt(0);

                        for (int b = 0; b < pnlRoot.getChildCount(); ++b) {
                            if (pnlRoot.getChildAt(b) instanceof LinearLayout) {
                                LinearLayout sectionLL = (LinearLayout) pnlRoot.getChildAt(b);
                                for (int c = 0; c < sectionLL.getChildCount(); ++c) {
                                    if (sectionLL.getChildAt(c) instanceof LinearLayout) {
                                        LinearLayout questionLL = (LinearLayout) sectionLL.getChildAt(c);
                                        collectAnswers(questionLL);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String xx = String.valueOf(draftValues);
        com.ZI.BPN.utils.AppLog.logError(ReportFormFragment2.class, "mDraftReportDataMap-------->" + xx);
        int afterCollectionTempSize = pendingReportData.size();

        com.ZI.BPN.utils.AppLog.logError(ReportFormFragment2.class, "After Collection temp size:" + afterCollectionTempSize);
        return pendingReportData;
    }

    /**
     * Same walk as collectStandardReports, but reads only pages whose exec type is "2".
     */
    private ArrayList<REPORT_DATA> collectExecType2Reports() {
        int length = pageViews.size();
        com.ZI.BPN.utils.AppLog.logError(com.ZI.BPN.fragments.ReportFormFragment2.class, "Number of pages in category:" + length);
        pendingReportData.clear();
        int tempSize = pendingReportData.size();
        com.ZI.BPN.utils.AppLog.logError(ReportFormFragment2.class, "temp size:" + tempSize);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        draftValues.put("draft_report_category_id", "" + categoryId);
        draftValues.put("draft_report_category_name", category.getC_NAME());
        draftValues.put("draft_report_created_on", sdf.format(date));
        for (int i = 0; i < pageViews.size(); ++i) {
            if (pages.get(i).getP_EXEC_TYPE().equalsIgnoreCase("2")) {
                LinearLayout pnl = (LinearLayout) pageViews.get(i);
                for (int a = 0; a < pnl.getChildCount(); ++a) {
                    if (pnl.getChildAt(a) instanceof ScrollView) {
                        LinearLayout pnlRoot = (LinearLayout) ((ScrollView) pnl.getChildAt(a)).getChildAt(0);

                        for (int b = 0; b < pnlRoot.getChildCount(); ++b) {
                            if (pnlRoot.getChildAt(b) instanceof LinearLayout) {
                                LinearLayout sectionLL = (LinearLayout) pnlRoot.getChildAt(b);
                                for (int c = 0; c < sectionLL.getChildCount(); ++c) {
                                    if (sectionLL.getChildAt(c) instanceof LinearLayout) {
                                        LinearLayout questionLL = (LinearLayout) sectionLL.getChildAt(c);
                                        collectAnswers(questionLL);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String xx = String.valueOf(draftValues);
        com.ZI.BPN.utils.AppLog.logError(ReportFormFragment2.class, "mDraftReportDataMap-------->" + xx);
        int afterCollectionTempSize = pendingReportData.size();
        com.ZI.BPN.utils.AppLog.logError(ReportFormFragment2.class, "After Collection temp size:" + afterCollectionTempSize);

        return pendingReportData;
    }

    /**
     * Reads only exec type "2" pages whose page id matches the one held by calendarField.
     * calendarField starts null and must be set before this is called.
     */
    private ArrayList<REPORT_DATA> collectPageReports() {
        int length = pageViews.size();
        com.ZI.BPN.utils.AppLog.logError(com.ZI.BPN.fragments.ReportFormFragment2.class, "Number of pages in category:" + length);
        pendingReportData.clear();
        int tempSize = pendingReportData.size();
        com.ZI.BPN.utils.AppLog.logError(ReportFormFragment2.class, "temp size:" + tempSize);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        draftValues.put("draft_report_category_id", "" + categoryId);
        draftValues.put("draft_report_category_name", category.getC_NAME());
        draftValues.put("draft_report_created_on", sdf.format(date));
        for (int i = 0; i < pageViews.size(); ++i) {
            if (pages.get(i).getP_EXEC_TYPE().equalsIgnoreCase("2") && (pages.get(i)).getP_ID().equalsIgnoreCase(calendarField.getI_PAGE_IDS())) {
                LinearLayout pnl = (LinearLayout) pageViews.get(i);
                for (int a = 0; a < pnl.getChildCount(); ++a) {
                    if (pnl.getChildAt(a) instanceof ScrollView) {
                        LinearLayout pnlRoot = (LinearLayout) ((ScrollView) pnl.getChildAt(a)).getChildAt(0);

                        for (int b = 0; b < pnlRoot.getChildCount(); ++b) {
                            if (pnlRoot.getChildAt(b) instanceof LinearLayout) {
                                LinearLayout sectionLL = (LinearLayout) pnlRoot.getChildAt(b);
                                for (int c = 0; c < sectionLL.getChildCount(); ++c) {
                                    if (sectionLL.getChildAt(c) instanceof LinearLayout) {
                                        LinearLayout questionLL = (LinearLayout) sectionLL.getChildAt(c);
                                        collectAnswers(questionLL);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String xx = String.valueOf(draftValues);
        com.ZI.BPN.utils.AppLog.logError(ReportFormFragment2.class, "mDraftReportDataMap-------->" + xx);
        int afterCollectionTempSize = pendingReportData.size();
        com.ZI.BPN.utils.AppLog.logError(ReportFormFragment2.class, "After Collection temp size:" + afterCollectionTempSize);
        return pendingReportData;
    }

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED.
     */
    private boolean hasCameraPermission() {
        int result = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below API 23 permissions are granted at install time. From API 23 on, either the fine or the
     * coarse location grant is enough.
     */
    private boolean hasLocationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int result = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION");
            int result1 = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION");
            return result == PackageManager.PERMISSION_GRANTED || result1 == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Either the read or the write storage grant counts as having storage access.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int result = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
            int result1 = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            return result == PackageManager.PERMISSION_GRANTED || result1 == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void openAddAsset() {
        Intent addAsset = new Intent(activity, AddAssetActivity.class);
        addAsset.putExtra("MODULE_TYPE", category.getC_CODE());
        // The result comes back to onActivityResult under request code 333.
        startActivityForResult(addAsset, 333);
    }

    /**
     * Asks the system sound recorder for a clip of at most 20 seconds, with the result returned
     * under request code 9. Any exception, such as no app handling the action, is printed and
     * nothing else happens.
     */
    final void recordSound() {
        try {
            Intent i = new Intent("android.provider.MediaStore.RECORD_SOUND");
            i.putExtra("output", new File(com.ZI.BPN.utils.AppUtils.getFilesDirectory(this.activity) + "/" + com.ZI.BPN.config.PrefKeys.AUDIO_DIRECTORY + "/"));
            i.putExtra("android.intent.extra.durationLimit", 20);
            this.startActivityForResult(i, 9);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final void captureImage() {
        if (this.hasCameraPermission()) {
            // Photos go to the public DCIM folder. mkdir creates only the last path segment, so
            // the parent must already exist.
            File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
            if (!root.exists()) {
                root.mkdir();
            }

            File file = null;

            try {
                // The file is named by the current time in milliseconds, giving "<millis>.png", so
                // repeated captures do not overwrite each other.
                file = new File(root.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");

            } catch (Exception e) {
            }

            com.ZI.BPN.utils.AppLog.logError(ReportFormFragment2.class, "Image: " + root.getAbsolutePath());
            if (file != null) {
                // The authority must match the FileProvider declared in the manifest, or
                // getUriForFile throws.
                this.imageUri = FileProvider.getUriForFile(this.activity, "com.zi.KanhaMedicalCentre.provider", file);
            }

            com.ZI.BPN.utils.AppLog.logError(ReportFormFragment2.class, "outputFileUri:" + String.valueOf(this.imageUri));
            Intent captureImageIntent = new Intent();
            captureImageIntent.setAction("android.media.action.IMAGE_CAPTURE");
            captureImageIntent.putExtra("output", this.imageUri);
            // The camera writes through the content URI; the plain file URI is kept for reading the result
            this.imageUri = Uri.fromFile(file);
            // The camera result arrives under request code 1, the same number the camera
            // permission request uses; the two come back through different callbacks.
            this.startActivityForResult(captureImageIntent, 1);
        } else {
            this.requestCameraPermission();
        }

    }

    private void openAddProduct() {
        Intent addAsset = new Intent(activity, AddProductActivity.class);
        addAsset.putExtra("MODULE_TYPE", category.getC_CODE());
        startActivityForResult(addAsset, 456);
    }

    /**
     * The grant result arrives in onRequestPermissionsResult with request code 1. The location
     * request uses 2 and the storage request uses 3.
     */
    private void requestCameraPermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA");
        this.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
    }

    private void requestLocationPermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION");
        this.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 2);
    }

    private void requestStoragePermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION");
        this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 3);
    }

    @Override
    public void onItemPicked(AdapterView<?> parent, View view, int position, long id) {

        SpinnerInputView dropdown = (SpinnerInputView) parent;

        // Position 0 is the first spinner entry. Picking it leaves the item views already built in
        // place.
        if(position==0)
            return;

        String name =dropdown.getI_NAME();

        AppLog.logError(ReportFormFragment2.class, "onSpinnerItemselected----------->" + name);

        // items is static and shared by every instance, so it is cleared before the lookup result
        // replaces it.
        items.clear();

        String lookup_code_id = findLookupCodeId(dropdown.getI_ID(), dropdown.getSelectedItem().toString());

        items = getItemsByLookupCode(dropdown.getSelectedItem().toString(), lookup_code_id, dropdown.getP_ID());

        // The fetched list is copied first so that filtering reads the full set while the shared
        // list is emptied and refilled.
        ArrayList<ITEM> tempItems = new ArrayList<ITEM>();
        tempItems.addAll(items);
        items.clear();
        items.addAll(AppUtils.filterItems(tempItems, activity));


        LinearLayout layoutInputDetails = (LinearLayout) dropdown.getParent();

        int itemcount = items.size();
        AppLog.logError(ReportFormFragment2.class, "itemsList size----------->" + itemcount);


        if (items.size() > 0) {

            LinearLayout parentLayout = (LinearLayout) dropdown.getParent();

            // Removing a child shifts the later children down one index, so i is stepped back to
            // look at the same index again. Without that, a LinearLayout right after a removed one
            // would be skipped. Only LinearLayout children go; the dropdown and any other views
            // stay.
            for (int i = 0; i < parentLayout.getChildCount(); i++) {
                View child = parentLayout.getChildAt(i);
                if (child instanceof LinearLayout) {
                    parentLayout.removeViewAt(i);
                    i--;
                }
            }


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // One LayoutParams instance, with 5px above and below, is shared by every item view
            // added below.
            layoutParams.setMargins(0, 5, 0, 5);

            for (ITEM item : items) {

                View itemlayout = idProvider.createItemView(item, item.getI_CODE(), false);

                parentLayout.addView(itemlayout, layoutParams);
            }

        }
        else
        {
            // With no matching items, the old item views are still removed and only the
            // non-LinearLayout children remain.
            LinearLayout parentLayout = (LinearLayout) dropdown.getParent();

            for (int i = 0; i < parentLayout.getChildCount(); i++) {
                View child = parentLayout.getChildAt(i);

                if (child instanceof LinearLayout) {
                    parentLayout.removeViewAt(i);
                    i--;
                }
            }
        }
    }

    /**
     * category and its page list must be non-null, or the logging here throws
     * NullPointerException.
     */
    public void setCategory(CATEGORY category) {
        this.category = category;
        String c_NAME = this.category.getC_NAME();
        AppLog.logError(ReportFormFragment2.class, "mCategory:" + c_NAME);
        int sizePg = this.category.getPAGES().size();

        AppLog.logError(ReportFormFragment2.class, "mCategory:" + sizePg);
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }

    public void setExtras(String extraName, String extraValue) {
        this.extraName = extraName;
        this.extraValue = extraValue;
    }

    public void showDialog(String title, String message, DialogInterface.OnClickListener yesClickListener, DialogInterface.OnClickListener noClickListener) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(textMessages.getOK_BUTTON(), yesClickListener);
        alertDialog.setNegativeButton(textMessages.getCANCEL_BUTTON(), noClickListener);
        alertDialog.show();
    }

    public void updateEvidenceImagePaths(HashMap<String, ArrayList<EvidenceImagePaths>> result) {

        // Every key present in result has its list replaced wholesale. Keys not in result keep
        // their evidence.
        this.evidenceByField.keySet().removeAll(result.keySet());
        this.evidenceByField.putAll(result);

    }


    @Override
    public void onResponse(JSONObject response) {

        String value = String.valueOf(response);
        AppLog.logError(ReportFormFragment2.class, "---Error Received--" + value);
        // Any response on this path ends the upload round. The index and log buffer are reset and
        // the progress dialog is closed.
        itemIndex = 0;

        if (logBuffer != null)
            logBuffer.delete(0, logBuffer.length());
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onResponseWithCount(JSONObject response, int count) {

        String value = String.valueOf(response);
        AppLog.logError(ReportFormFragment2.class, "== Files Uploaded Response ==" + value + " and position " + count);

        JSONObject messageJobj = response;

        // A server message stops here. The alert is shown and no report is queued or submitted.
        if (messageJobj.has("P_MESSAGE")) {
            try {
                showAlertDialog(messageJobj.getString("P_MESSAGE"), textMessages.getCOMMON_ALERT());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Only the response whose count equals the static itemIndex finishes the upload.
            // Earlier responses only log.
            if (count == itemIndex) {
                AppLog.logError(ReportFormFragment2.class, "== Files Upload done===");
                itemIndex = 0;
                if (logBuffer != null)
                    logBuffer.delete(0, logBuffer.length());
                if (uploadBuffer != null)
                    uploadBuffer.delete(0, uploadBuffer.length());
                webService.resetCount();

                QUESTION questionObj = new QUESTION();
                ANSWER answerObj = new ANSWER();
                REPORT_DATA reportItem = new REPORT_DATA();
                questionObj.setID(imagePickerId);
                questionObj.setVALUE(questionValue);
                // Evidence paths are joined with ':'. One trailing separator is trimmed, so
                // "a.jpg:b.jpg:" becomes "a.jpg:b.jpg".
                if (evidenceBuffer.toString().endsWith(":")) {
                    evidenceBuffer.delete(evidenceBuffer.length() - 1, evidenceBuffer.length());
                }
                answerObj.setValue(evidenceBuffer.toString());
                answerObj.setID("");
                reportItem.setQUESTION(questionObj);
                reportItem.setANSWER(answerObj);

                pendingReportData.add(reportItem);

                new SubmitReportTask().execute();

            }
        }
    }

    public void onPluginUploadProgress(JSONObject response, int position, String questionId, String value, String totalFileCount) {


    }

    //Plugin Items
    public void onPluginFileUploaded(JSONObject response, int position, String questionId, String value, String totalFileCount, String uploadCount) {

        AppLog.logError(ReportFormFragment2.class, "== plugin_index===" + totalFileCount);
        AppLog.logError(ReportFormFragment2.class, "== plugin_name===" + value);
        AppLog.logError(ReportFormFragment2.class, "== index===" + position);
        AppLog.logError(ReportFormFragment2.class, "== plugin_total_files_count===" + uploadCount);


        // This counts every plugin file callback across all questions. The report is submitted
        // only when the count reaches totalFileCount.
        pluginUploadCount = pluginUploadCount + 1;

        int uploadCountInt = 0;
        if (!uploadCount.isEmpty()) {
            uploadCountInt = Integer.parseInt(uploadCount);
        }
        // An empty uploadCount counts as 0, so then the callback for position 0 ends the question.
        // A non-numeric value throws NumberFormatException.
        if (position == uploadCountInt) {
            AppLog.logError(ReportFormFragment2.class, "== Files Upload done===");
            itemIndex = 0;
            webService.resetCount();
            QUESTION questionObj = new QUESTION();
            ANSWER answerObj = new ANSWER();
            REPORT_DATA reportItem = new REPORT_DATA();
            questionObj.setID(questionId);
            questionObj.setVALUE(value);
            if (evidenceBuffer.toString().endsWith(":")) {
                evidenceBuffer.delete(evidenceBuffer.length() - 1, evidenceBuffer.length());
            }
            answerObj.setValue(evidenceBuffer.toString());
            answerObj.setID("");
            // The buffer is emptied here so the next plugin question starts with no paths.
            evidenceBuffer.delete(0, evidenceBuffer.length());
            reportItem.setQUESTION(questionObj);
            reportItem.setANSWER(answerObj);

            pendingReportData.add(reportItem);

            int pluginItemsCount = pluginUploadCount;

            AppLog.logError(ReportFormFragment2.class, "Total Count:" + pluginItemsCount);
            AppLog.logError(ReportFormFragment2.class, "Total plugin_index:" + totalFileCount);

            // When totalFileCount is null or empty, the answer is still queued but nothing is
            // submitted from this callback.
            if (totalFileCount != null && !totalFileCount.isEmpty()) {
                if (pluginUploadCount == Integer.parseInt(totalFileCount)) {

                    new SubmitReportTask().execute();

                }
            }

        }
    }

    public void setEditable(boolean editable) {
        isEditable = editable;

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // While savedPageIndex is non-zero, page changes are not checked at all.
        if (savedPageIndex != 0)
            return;
        if (position >= lastPageIndex) {
            if (position <= currentPage) {

            } else {
                // This snaps a forward swipe back to the current page first. The nested
                // onPageSelected call gets position == currentPage and falls into the empty
                // branch. Moving forward only happens through the branch button below.
                pager.setCurrentItem(currentPage);

                LinearLayout pageLayout = (LinearLayout) pageViews.get(currentPage);


                if (pageLayout != null) {

                    RelativeLayout layoutInputDetails = null;

                    layoutInputDetails = (RelativeLayout) pageLayout.getChildAt(0);


                    for (int j = 0; layoutInputDetails != null && j < layoutInputDetails.getChildCount(); j++) {
                        if (layoutInputDetails.getChildAt(j) instanceof Button) {
                            // Every Button in the page's first RelativeLayout must be a WsButton,
                            // or this cast throws ClassCastException.
                            final WsButton button = (WsButton) layoutInputDetails.getChildAt(j);


                            if (button != null && button.getB_BRANCH() != null) {
                                // When B_BRANCH is set, B_ALIGN must be non-null too, or
                                // equalsIgnoreCase throws. A LEFT-aligned button skips
                                // collectFieldNames, so errorList keeps whatever it already holds.
                                if (!button.getB_ALIGN().equalsIgnoreCase("LEFT"))
                                    collectFieldNames(button);


                                if (errorList.size() == 0) {
                                    currentPage = currentPage + 1;

                                    for (int i = 0; i < pages.size(); i++) {

                                        if (pages.get(i).getP_ID().equalsIgnoreCase(button.getB_BRANCH())) {
                                            currentPage = i;

                                            // currentPage is set before setCurrentItem on purpose.
                                            // The pager calls onPageSelected again for i, and that
                                            // call then finds position <= currentPage and does
                                            // nothing instead of validating again. If several
                                            // pages share the branch id, the last match wins.
                                            pager.setCurrentItem(i);
                                        }
                                    }

                                } else {
                                    // The "REGEX" marker shows the current field's own error
                                    // message instead of the numbered list.
                                    if (errorList.contains("REGEX")) {
                                        showMessageDialog(currentEditText.getI_ERR_MSG(), currentEditText);
                                    } else {
                                        showValidationErrors();
                                    }
                                }
                            }
                        }
                    }

                }
            }
        } else {
            // Swiping back before the first allowed page snaps to the current page.
            pager.setCurrentItem(currentPage);
        }
    }

    public void showAlert(String message, String title) {

        final String messagePost = message;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage(message);
        alertDialog.setTitle(title);
        alertDialog.setPositiveButton(textMessages.getOK_BUTTON(), new PopBackStackClickListener(this, messagePost));

        alertDialog.show();
    }

    public void setAnswerMap(HashMap<String, String> answers) {
        // The map is kept by reference, not copied.
        answerMap = answers;
    }

    public boolean canProceed(String category_name) {

        return idProvider.isReadOnly();
    }

    public boolean isSectionValid(String category_name) {

        return idProvider.isRequired();
    }

    // -1 checks the page currently shown in the pager
    public boolean isPageExecutable(int position) {
        if (position == -1) {
            return pages.get(pager.getCurrentItem()).getP_EXEC_TYPE().equalsIgnoreCase("2");
        }
        // The null check only covers null entries. A position outside pages throws
        // IndexOutOfBoundsException.
        return pages.get(position) != null ? pages.get(position).getP_EXEC_TYPE().equalsIgnoreCase("2") : false;
    }

    @Override
    public void onComplete() {

        // The tabular check runs before the read-only check, so the tabular view wins when both
        // hold. Both need the shown page to be executable.
        if (isSectionValid(category.getC_NAME()) && isPageExecutable(-1))
            openTabular(focusedField);
        else if (canProceed(category.getC_NAME()) && isPageExecutable(-1))
            openTimeSheet(calendarField);

        // The host must be MainActivity or TaskCreateActivity, otherwise the cast throws
        // ClassCastException.
        if (activity instanceof MainActivity)
            ((MainActivity) activity).setBackPressHandler(null);
        else
            ((TaskCreateActivity) activity).setBackHandler(null);
    }

    public void setLabelMap(HashMap<String, String> draftAnswers) {
        this.draftAnswers = draftAnswers;
    }


    private void showValidationErrors() {
        String message = textMessages.getREPORT_VALIDATION_BODY();


        int count = 1;
        StringBuffer tempErrorsBuffer = new StringBuffer();
        for (int i = 0; i < errorList.size(); i++) {
            tempErrorsBuffer.append(count++ + ". " + errorList.get(i) + "\n");
        }

        // The body text must contain '#', or indexOf returns -1 and substring throws. Everything
        // from the first '#' on is replaced by the numbered list. For example, "Fix: #" with
        // errors A and B becomes "Fix: \n1. A\n2. B\n".
        message = message.replace(message.substring(message.indexOf("#"), message.length()), "\n" + tempErrorsBuffer);

        // This drops the trailing newline left by the last list entry.
        message = message.substring(0, message.length() - 1);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(textMessages.getCOMMON_MESSAGE());
        builder.setMessage(String.valueOf(message));
        builder.setPositiveButton(textMessages.getOK_BUTTON(), new QfDialogDismissListener(this));
        builder.show();

    }

    private void saveReport() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = databaseAccess.openWritableDatabase();

        ContentValues cv = new ContentValues();


        String createdDateTime = AppUtils.formatDateTime(Calendar.getInstance().getTime());

        rootReportData.setREPORT_DATA(reportData);

        Type type = new RootReportDataTypeToken(ReportFormFragment2.this).getType();

        String json = new Gson().toJson(rootReportData, type);

        AppLog.logError(ReportFormFragment2.class, "Created ON date for Note----->" + createdDateTime);

        cv.put("created_on", createdDateTime);
        cv.put("task_id", taskId);
        // form_id is stored as text in preferences. A missing value gives 0, and a non-numeric
        // value throws NumberFormatException.
        cv.put("form_id", Integer.parseInt(prefs.getString("form_id", "0")));
        cv.put("category_id", categoryId);
        cv.put("sync_status", 1);
        cv.put("form_name", formName);
        cv.put("category_name", category.getC_NAME());
        cv.put("json", json);
        cv.put("created_by", SessionUtils.getSessionUserId(activity));

        long insertResult = 0;
        // A known taskFormId updates that row. Otherwise a new row is inserted with an empty
        // task_form_id.
        if (taskFormId != null && !taskFormId.isEmpty()) {
            insertResult = databaseAccess.updateRecord(db, TaskFormTable.tableName, cv, taskFormId);
        } else {
            cv.put("task_form_id", "");
            insertResult = databaseAccess.insertRecord(db, TaskFormTable.tableName, cv);
        }
        // The sync flag is only raised when a row was written. commit() writes it synchronously,
        // before the activity finishes.
        if (insertResult > 0) {

            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            edit.putBoolean("pref_is_sync_required", true);
            edit.commit();
        }
        AppLog.logError(ReportFormFragment2.class, "Insert Note Result is====>" + insertResult);
        // The database is closed and the activity finishes with RESULT_OK whatever the insert or
        // update returned.
        db.close();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();


    }

    final void showFacilityInputDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        final EditText edittext = new EditText(activity);
        alert.setView(edittext);
        alert.setTitle(textMessages.getMAP_FACILITY_BUTTON_TITLE());
        alert.setMessage(textMessages.getMAP_FACILITY_BUTTON_MESSAGE());

        alert.setPositiveButton(textMessages.getOK_BUTTON(), new SearchDialogClickListener(this, edittext));

        alert.setNegativeButton(textMessages.getCANCEL_BUTTON(), new NoOpDialogListener4(this));

        alert.show();

    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public void captureVideo() {
        if (hasCameraPermission()) {
            File dcimDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    .getAbsolutePath());
            if (!dcimDir.exists()) {
                dcimDir.mkdir();
            }
            File videoFile = null;
            try {
                videoFile = new File(dcimDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (videoFile != null) {
                imageUri = FileProvider.getUriForFile(activity, "com.example.fieldapp.provider", videoFile);
            }
            String absolutePath = dcimDir.getAbsolutePath();
            AppLog.logError(ReportFormFragment2.class, "Image: " + absolutePath);
            String uriText = String.valueOf(imageUri);
            AppLog.logError(ReportFormFragment2.class, "outputFileUri:" + uriText);
            Intent intent = new Intent();
            intent.setAction("android.media.action.VIDEO_CAPTURE");
            // Recording is limited to 10 seconds. Quality 0 selects the low-quality setting.
            intent.putExtra("android.intent.extra.durationLimit", 10);
            intent.putExtra("android.intent.extra.videoQuality", 0);
            // The camera app gets the FileProvider content Uri, because file Uris passed to other
            // apps throw FileUriExposedException from API 24 on.
            intent.putExtra("output", imageUri);
            // the camera gets the content Uri, the stored Uri is the plain file Uri
            imageUri = Uri.fromFile(videoFile);
            // Request codes 19, 3 and 25 tell the video capture, image pick and video pick results
            // apart.
            startActivityForResult(intent, 19);
        } else {
            requestCameraPermission();
        }
    }

    public void setBillingType(int billingType) {
        this.billingType = billingType;
    }

    public void setTaskFormId(String taskFormId) {
        this.taskFormId = taskFormId;
    }

    public void pickImage() {
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                3);
    }

    public void setBillingTypePk(int billingTypePk) {
        this.billingTypePk = billingTypePk;
    }

    public void pickVideo() {
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
                25);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity or this cast throws. Only MainActivity and
        // TaskCreateActivity register this fragment to receive activity results.
        this.activity = (FragmentActivity) activity;

        if (this.activity instanceof MainActivity){
            ((MainActivity) this.activity).setResultHandler(this);
        } else if(this.activity instanceof  TaskCreateActivity){
            ((TaskCreateActivity) this.activity).setResultHandler(this);
        }
    }

    @Override
    public void onButtonClicked(View view) {
        handleViewClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logError(ReportFormFragment2.class,"******onCreate()*************");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.logError(ReportFormFragment2.class,"******onCreateView()*************");
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        idProvider = new DynamicFormFragment(activity, this);
        webService = new WebServiceClient(activity, this);

        rootReportData = new ROOT_REPORT_DATA();
        // category_id is stored as a string and defaults to "1". A non-numeric value throws
        // NumberFormatException.
        categoryId = Integer.parseInt(prefs.getString("category_id", "1"));

        pager = new SwipeControlViewPager(activity);
        uploader=new LocationService(activity);

        textMessages = AppUtils.getTextMessages(activity);

        AppLog.logError(ReportFormFragment2.class, "*************mSavedPageIndex***********" + savedPageIndex);

        // Adapter source: draftValues alone when there are no draftAnswers. The two maps merged
        // when both exist. Otherwise draftAnswers as is, or the record's answers (setAnswerMap)
        // when there are none.
        if (draftAnswers==null && draftValues!=null && draftValues.size()>0){
            pager.setAdapter(new PagesAdapter(activity,draftValues,evidenceByField));
        }
        else if (draftValues!= null && draftValues.size()>0){
            // This branch is reached only when draftAnswers is non-null. On a shared key, the
            // draftValues entry overwrites the draft answer.
            draftAnswers.putAll(draftValues);

            pager.setAdapter(new PagesAdapter(activity,draftAnswers,evidenceByField));
        }else if (draftAnswers!= null && draftAnswers.size()>0){
            pager.setAdapter(new PagesAdapter(activity,draftAnswers,evidenceByField));
        }
        else {
            pager.setAdapter(new PagesAdapter(activity,draftAnswers!=null?draftAnswers:answerMap,evidenceByField));
        }
        currentPage = pager.getCurrentItem();
        lastChangedPage = pager.getCurrentItem();

        // category must be set before the view is created. Swiping and page-change tracking are
        // enabled only when neither check holds for the category name.
        if (!isSectionValid(category.getC_NAME()) && !canProceed(category.getC_NAME()) && !isSectionValid(category.getC_NAME())){
            pager.setOnPageChangeListener(this);
            pager.setEnableSwipe(true);
        } else {
            isSectionValid(category.getC_NAME());
            pager.setEnableSwipe(false);
        }

        return pager;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the user data the Checkout library keeps when the fragment is destroyed.
        Checkout.clearUserData(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // When the fragment was opened for a task form, leaving it also closes the host activity.
        if (taskFormId!=null && !taskFormId.isEmpty()){
            activity.finish();
        }

        AppLog.logError(ReportFormFragment2.class,"******onDetach()*************");
    }


    @Override
    public void onPause() {
        super.onPause();
        AppLog.logError(ReportFormFragment2.class,"**********onPause()***********");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        AppLog.logError(ReportFormFragment2.class,"Request Code: " + requestCode);
        AppLog.logError(ReportFormFragment2.class,"Permissions: " + String.valueOf(permissions));
        AppLog.logError(ReportFormFragment2.class,"Grant Results : " + String.valueOf(grantResults));

        // Code 1 resumes image capture and code 2 resumes the location map for the address field.
        // These codes must match the ones used when the permissions were requested.
        if (requestCode == 1){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                captureImage();
            }
        }
        else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openLocationMap(addressField);

            }
        }


    }



    @Override
    public void onResume() {
        super.onResume();
        if (!hasStoragePermission()) {
            requestStoragePermission();
        }
        AppLog.logError(ReportFormFragment2.class,"=====Number of Pages in ViewPager===="+pager.getChildCount());

        // 0 means there is no page to restore. Resetting it makes the restore happen once, not on
        // every resume.
        if(savedPageIndex != 0) {
            pager.setCurrentItem(savedPageIndex,true);
            savedPageIndex = 0;
        }

        int backStackSize=activity.getSupportFragmentManager().getBackStackEntryCount();
        AppLog.logError(AppUtils.class,"Back Stack size=="+backStackSize);

        // onStop measures active time from this value, so each resume/stop pair logs one usage
        // record.
        sessionStartTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        ContentValues cv = new ContentValues();
        // For example, resumed at 1000 ms and stopped at 61000 ms gives an active_time of 60000
        // ms.
        long time = System.currentTimeMillis() - sessionStartTime;
        cv.put("active_time", time);
        cv.put("end_ts", System.currentTimeMillis());
        cv.put("start_ts", sessionStartTime);
        cv.put("type", "CATEGORY");
        // type_pk is left out of the record when the category has no id.
        if (category.getC_ID() != null)
            cv.put("type_pk", category.getC_ID());
        AppUtils.logUsageRecord(activity, cv);
    }

    class SubmitReportTask extends AsyncTask<Void, JSONObject, JSONObject> {
        final ReportFormFragment2 repository = ReportFormFragment2.this;

        @Override
        protected void onPreExecute() {

            // The dialog is created once. If it already exists, only its message is changed, and
            // that is posted to the UI thread.
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(activity,
                        "", textMessages.getSUBMIT_REPORT_INFO(), false, false);
            } else {
                // change the progress message
                AppLog.logError(SubmitReportTask.class, " change Messgae========");
                SubmitMessageRunnable messageRunnable = new SubmitMessageRunnable(this);
                activity.runOnUiThread(messageRunnable);

            }
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {

            JSONObject jresponse = null;
            rootReportData.setREPORT_DATA(reportData);

            try {
                Report_Request_Params reqParams = new Report_Request_Params();
                reqParams.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
                reqParams.setP_CATEGORY_ID(categoryId);
                reqParams.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                reqParams.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                // A missing or empty form_id throws NumberFormatException. It is caught below, the
                // task returns null, and the failure alert is shown.
                reqParams.setP_FORM_ID(Integer.parseInt(prefs.getString("form_id", "")));
                reqParams.setP_USER_ID(AppUtils.getUserId(activity));
                reqParams.setP_WS_NAME("iSubmitReport");
                reqParams.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                reqParams.setP_REPORT_DATA(rootReportData);
                reqParams.setP_CLIENT_ID(AppUtils.getClientId(activity));
                // The saveDynamicData action sends the report to submitDynamicData instead, typed
                // 201 and keyed by billingTypePk.
                if (submitButton!=null && submitButton.getB_ACTION_CODE()!=null) {
                    if (submitButton.getB_ACTION_CODE().equalsIgnoreCase("saveDynamicData")) {
                        reqParams.setP_WS_NAME("submitDynamicData");
                        reqParams.setP_TYPE_PK(billingTypePk);
                        reqParams.setP_TYPE(201);
                        reqParams.setP_UPDATED_BY(SessionUtils.getUpdatedBy(activity));
                    }
                }

                // 0 means a new report. A non-zero id kept from an earlier payment response makes
                // this submit refer to the same report.
                if (reportId != 0)
                    reqParams.setP_REPORT_ID(reportId);
                AppLog.logError(getClass(), "Amount:" + facilityAmount);
                // Sent as a draft only when draftMarker is non-empty and the amount is non-zero. A
                // marker with an amount of 0.0 still sends "N".
                reqParams.setP_IS_DRAFT((draftMarker != null && !draftMarker.isEmpty() && facilityAmount!=0.00)?"Y":"N");

                // The app id is sent only when buildVariant is non-zero.
                if (AppConfig.buildVariant != 0) {
                    reqParams.setP_APP_ID(AppConfig.buildVariant);
                }

                Type type = new SubmitReportTypeToken(this).getType();
                String json = new Gson().toJson(reqParams, type);

                // Keys are fetched first when none are stored, so the encryption on the next line
                // runs after them.
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);
                }

                String encryptedData = AppUtils.encryptRequest(activity, json);

                jresponse = webService.postJson(encryptedData);

                AppLog.logError(getClass(),"--------Submit Report WebService Response is---------");

                if(jresponse!=null) {
                    AppLog.logError(getClass(), "P_RESULT>>" + jresponse.toString());
                }

            } catch (Exception e) {

                e.printStackTrace();
                // The dialog is only dismissed here, not cleared, so onPostExecute still finds it
                // and dismisses it again.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            return jresponse;
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            boolean isShowing = progressDialog.isShowing();
            AppLog.logError(SubmitReportTask.class, " Progress is showing " + isShowing);

            if (progressDialog != null) {
                AppLog.logError(SubmitReportTask.class, " Progress is showing ");
               progressDialog.dismiss();
               progressDialog = null;
            }
            //clear product item drafts
            pendingReportData.clear();
            // Runs before the response is checked. Every file in the drafts directory whose name
            // contains the ProductsDrafts class name is deleted, whether or not the submit
            // succeeded.
            String directoryPath= AppUtils.getFilesDirectory(activity) + "/" + PrefKeys.draftsDirName;
            File dir = new File(directoryPath);
            File[] files = dir.listFiles();
            for (int j = 0; j < files.length; j++) {
                Log.d("Files", "FileName:" + files[j].getName());
                if (files[j].getName().contains(ProductsDrafts.class.getSimpleName())){
                    File draftFile = new File(files[j].getAbsolutePath());
                    draftFile.delete();
                }
            }
            // The stored drafts are kept per user through the "_" + user id suffix.
            ProductsDrafts productsDrafts = (ProductsDrafts) SerializedObjectStore.loadObject(ProductsDrafts.class.getSimpleName(), activity, "_"+ AppUtils.getUserId(activity));
            if (productsDrafts!=null) {
                HashMap<String, PRODUCT_ORDER> map = productsDrafts.getListOfProducts();
                int toRemove=-1;
                // The loop only tests whether productOrderKey is present. toRemove serves as a
                // flag, and an empty key removes nothing.
                for (int i = 0; i < map.size(); i++) {
                    if (!productOrderKey.equals("") && map.get(productOrderKey) != null) {
                        toRemove = i;
                    }
                }
                if (toRemove!=-1) {
                    map.remove(productOrderKey);
                }

                productsDrafts.setListOfProducts(map);
                // The map is saved back under the same per-user suffix, even when nothing was
                // removed.
                boolean isSerialized = SerializedObjectStore.saveObject(productsDrafts, activity,"_"+ AppUtils.getUserId(activity));
                AppLog.logError(SubmitReportTask.class, "isSerialized:"+isSerialized);
            }
            try {
                // Now handle the result based on the return value
                if (response != null && response.has("P_RESULT") && response.getInt("P_RESULT") == 1) {
                    pluginUploadCount = 0;
                    // The submit button is enabled again only on success.
                    submitButton.setEnabled(true);
                    if (draftAnswers!=null && draftAnswers.get("draft_report_index")!=null){
                        // A report opened from a draft carries its index under draft_report_index,
                        // and that draft is marked as submitted.
                        markDraftSubmitted(draftAnswers.get("draft_report_index"));
                    }
                    // Order of precedence: a payment order first, then a payment page URL, then a
                    // plain message.
                    if (response.has("P_ORDER_ID")) {
                        // Payment flow
                        reportId = response.getLong("P_REPORT_ID");
                        orderId = response.getString("P_ORDER_ID");
                        paymentMessage = response.getString("P_MESSAGE");

                        Intent intent = new Intent(activity, PaymentActivity.class);
                        intent.putExtra("ORDER_ID", orderId);
                        intent.putExtra("REPORT_ID", reportId);
                        intent.putExtra("P_RESPONSE", response.getString("P_RESPONSE"));
                        intent.putExtra("TAB", tab);
                        // The payment result returns with request code 9290.
                        startActivityForResult(intent, 9290);
                    } else if (response.has("P_PG_URL")) {
                        // WebView flow
                        try {
                            Intent intent = new Intent(activity, ZIWebViewActivity.class);
                            intent.putExtra("TAB", tab);
                            if (response.has("P_MESSAGE")) {
                                intent.putExtra("P_MESSAGE", response.getString("P_MESSAGE"));
                            }
                            if (response.has("P_RESULT")) {
                                intent.putExtra("P_RESULT", response.getInt("P_RESULT"));
                            }
                            intent.putExtra("APEX_WEBVIEW", response.getString("P_PG_URL"));
                            // The web page result returns with request code 27.
                            startActivityForResult(intent, 27);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    else if (response.has("P_RESULT") && response.has("P_MESSAGE")) {
                        if (response.getInt("P_RESULT") == 1) {
                            if (isSectionValid(category.getC_NAME()) || canProceed(category.getC_NAME())) {

                                // The collected rows are replaced with empty lists, so the next
                                // report starts clean.
                                stringList = new ArrayList<>();
                                timesheetDetails = new ArrayList<TimesheetDetail>();
                                reportGroups = new ArrayList<ArrayList<REPORT_DATA>>();
                                reportGroups2 = new ArrayList<ArrayList<REPORT_DATA>>();

                                /*************Reset the form********************/
                                if (isSectionValid(category.getC_NAME())){
                                    // The first page is cleared only when isPageExecutable(-1) is
                                    // false.
                                    if (!isPageExecutable(-1)){
                                        clearFormFields(pageViews.get(0));
                                    }
                                }
                                // isLoading is set on success for both reset categories and for
                                // "Attendence".
                                isLoading = true;
                            } else if (category.getC_NAME().equalsIgnoreCase("Attendence")) {
                                isLoading = true;
                            }
                            // Alert with server message
                            showAlertDialog(response.getString("P_MESSAGE"), textMessages.getSUBMIT_SUCCESS_TITLE());
                        } else {
                            /************Saving draft report data************/
                            collectStandardReports();
                            saveDraft2();
                        }
                    }
                }
                else {
                    // General failure
                    showAlertDialog(textMessages.getSUBMIT_REPORT_FAILURE(), textMessages.getCOMMON_MESSAGE());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }




    }

	/**
	 * Adapter for viewpager
	 */
	class PagesAdapter extends PagerAdapter {
		Context context;

		public PagesAdapter(Context context, Map<String, String> hintsMap,
                            HashMap<String, ArrayList<EvidenceImagePaths>> savedEvidence) {
			super();
			this.context = context;
			// pages is static and shared by every instance of this fragment. Clearing it here
			// means the most recently built adapter decides its contents.
			pages.clear();
			pageViews.clear();
			int size = category.getPAGES().size();
			AppLog.logError(PagesAdapter.class, "Number of pages:" + size);
			if (category != null) {
				for (int i = 0; i < category.getPAGES().size(); i++) {
					pages.add(category.getPAGES().get(i));
					String pageId = category.getPAGES().get(i).getP_ID();
					AppLog.logError(PagesAdapter.class, "#####################################################" + pageId);
					// Every page view is built up front here, so getCount is fixed once the
					// constructor returns.
					View v = idProvider.buildReportView(category.getPAGES().get(i),
									category.getPAGES().get(i).getP_NAME(), hintsMap, savedEvidence, extraName,
											extraValue, null);
					pageViews.add(v);
				}
			}
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Any view held in pageViews reports its index. A view not in the list gets -1, which
			// ViewPager reads as POSITION_UNCHANGED, not POSITION_NONE, so that page is kept
			// rather than dropped.
			return pageViews.indexOf(object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return super.getPageTitle(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pageViews.get(position);
			// Each page view is built once and reused. Adding it again only works because
			// destroyItem removed it from the container first.
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so matching is by identity.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			super.restoreState(state, loader);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}// end of ItemViewHolder

	/**
	 * Async task to fetch the dynamic answers of an item
	 */
	private class DynamicAnswersTask extends AsyncTask<String, Void, JSONObject> {
		ProgressDialog progressDialog;

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject data = null;
			WebServiceClient client = new WebServiceClient(activity, null);
			try {
				JSONObject paramObject = new JSONObject();
				JSONObject innerObject = new JSONObject();
				for (int i = 0; i < params[0].length(); i++) {
					if (i > 0)
						continue;
					innerObject.put("UPRN", locationData.getREPORT_UPRN());

				}
				paramObject.put("P_ITEM_ID", Integer.parseInt(params[0]));
				paramObject.put("P_PARAMS_VALUE", innerObject);
				paramObject.put("P_CLIENT_ID", AppUtils.getClientId(activity));
				paramObject.put("P_USER_ID", AppUtils.getUserId(activity));
				paramObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
				// A council id that is not numeric throws here, and the catch leaves data null.
				// showLookupDialog then receives null.
				paramObject.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(activity)));
				paramObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
				paramObject.put("P_WS_NAME", "iGetDynamicAnswers");
				paramObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
				// P_APP_ID is sent only for a non-zero build variant. With variant 0 the key is
				// absent from the request.
				if (AppConfig.buildVariant != 0)
					paramObject.put("P_APP_ID", AppConfig.buildVariant);

				// Prepare the request key if needed before encoding the request
				if (!AppUtils.hasStoredKeys(activity))
					AppUtils.fetchClientZip(activity);

				String encryptedString = AppUtils.encryptRequest(activity, paramObject.toString());
				data = client.postJson(encryptedString);

			} catch (Exception e) {
			}
			return data;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			/* Dismiss the progress dialog */
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			try {
				AppLog.logError(getClass(), " Response: " + result);
				showLookupDialog(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			/* Show progress dialog */
			progressDialog = ProgressDialog.show(activity, "", ZIApplication.textMessages.getACTIVITY_UPDATING());
		}
	}// end of DynamicAnswersTask

	/**
	 * Asynchronous task that sends the waste data and stores the returned tasks
	 * in the local database
	 */
	class ReportSubmitTask extends AsyncTask<String, Void, JSONObject> {
		ProgressDialog progressDialog;
		long elapsedTime = 0;

		private ReportSubmitTask() {
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject data = null;

			new WebServiceClient(activity, null);

			// The request carries the reportData list as it stands when the task starts running.
			rootReportData.setREPORT_DATA(reportData);

			DatabaseAccess access = DatabaseAccess.getInstance(ZIApplication.appContext);
			SQLiteDatabase db = access.openWritableDatabase();
			try {

				Report_Request_Params reportRequest = new Report_Request_Params();
				reportRequest.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
				reportRequest.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
				reportRequest.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
				reportRequest.setP_WS_NAME(params[0]);
				reportRequest.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
				reportRequest.setP_WASTE_DATA(rootReportData);
				reportRequest.setP_CLIENT_ID(AppUtils.getClientId(activity));
				// As in the lookup request, the app id is left unset when the build variant is 0.
				if (AppConfig.buildVariant != 0)
					reportRequest.setP_APP_ID(AppConfig.buildVariant);

				Type type = new TypeToken<Report_Request_Params>() {
				}.getType();
				String jsonServiceRequest = new Gson().toJson(reportRequest,
						type);

				// Prepare the request key if needed before encoding the request
				if (!AppUtils.hasStoredKeys(activity))
					AppUtils.fetchClientZip(activity);

				jsonServiceRequest = AppUtils.encryptRequest(activity, jsonServiceRequest);

				long before = System.currentTimeMillis();
				data = webService.postJson(jsonServiceRequest);
				AppLog.logError(getClass(), "Total Time for webservice REsponse: "
						+ ((System.currentTimeMillis() - before) / 1000));

				if (data != null) {
					long start_time = System.currentTimeMillis();

					WasteCollectionTable wasteCollectionTable = new WasteCollectionTable();
					// This delete runs before the transaction opens and is not rolled back with
					// it. If parsing or an insert fails afterwards, the table stays empty until
					// the next successful response.
					int result = wasteCollectionTable.deleteAll(db);
					AppLog.logError(getClass(), " Number of records delelted are: " + result);

					// Parse JSon response
					WasteTask wasteTask = new Gson().fromJson(data.toString(),
							WasteTask.class);

					db.beginTransaction();
					for (int i = 0; i < wasteTask.getTask().size(); i++) {
						ContentValues values = new ContentValues();

						values.put("address", wasteTask.getTask().get(i).getAddress());
						values.put("latitude", wasteTask.getTask().get(i).getLatitude());
						values.put("longitude", wasteTask.getTask().get(i).getLongitude());
						values.put("status", wasteTask.getTask().get(i).getStatus());
						values.put("status_name", wasteTask.getTask().get(i).getStatus_name());
						values.put("subject", wasteTask.getTask().get(i).getSubject());
						values.put("task_type", wasteTask.getTask().get(i).getTask_type());
						values.put("task_id", wasteTask.getTask().get(i).getTask_id());
						values.put("street_name", wasteTask.getTask().get(i).getStreet_name());
						values.put("lifecycle_id", wasteTask.getTask().get(i).getLifecycle_id());
						values.put("route_sequence", wasteTask.getTask().get(i).getRoute_sequence());
						AppLog.logError(getClass(),
								"route_sequence:" + wasteTask.getTask().get(i).getRoute_sequence());
						values.put("distance", 0);

						WasteCollectionTable wwCollectionTable = new WasteCollectionTable();
						// The table was emptied just before, so this lookup only finds rows
						// inserted earlier in this same loop. A task_id repeated in the response
						// updates its first row instead of adding a second one.
						boolean isRecordExists = wwCollectionTable.existsByTaskId(db,
								"" + wasteTask.getTask().get(i).getTask_id());

						if (isRecordExists)
							elapsedTime = access.updateRecord(db, WasteCollectionTable.tableName, values,
									"" + wasteTask.getTask().get(i).getTask_id());
						else
							elapsedTime = access.insertRecord(db, WasteCollectionTable.tableName, values);
					}
					// This is reached only when every task has been written. Any exception skips
					// it, so the endTransaction in the finally block rolls back all inserts from
					// this response.
					db.setTransactionSuccessful();

					AppLog.logError(getClass(), " Total time to insert " + elapsedTime + " records: "
							+ ((System.currentTimeMillis() - start_time) / 1000));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The transaction is only open when a response was stored
				if (db.inTransaction())
					db.endTransaction();
			}
			return data;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			/* Dismiss the progress dialog */
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			try {
				// The button is re-enabled whatever the outcome, so the user can resubmit after a
				// failure.
				submitButton.setEnabled(true);

				AppLog.logError(getClass(), "WebSErvice Res:" + result + " ");
				// Only a non-null response leads back to the home screen. A null one leaves the
				// form open with no message.
				if (result != null) {

					Intent intent = new Intent(activity, WasteHomeActivity.class);
					intent.putExtra("TAB", tab);
					// CLEAR_TOP returns to an existing WasteHomeActivity and finishes the screens
					// above it, so this form is not left on the back stack.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			} catch (Exception e) {
			}
		}

		@Override
		protected void onPreExecute() {
			// The last argument makes the dialog non-cancelable, so back cannot close it while the
			// request runs.
			progressDialog = ProgressDialog.show(activity, "", textMessages.getCOMMON_LOADING(), false, false);
		}

	}

	class BinDayTask extends AsyncTask<String, Void, JSONObject> {
		ProgressDialog progressDialog;

		private BinDayTask() {
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject data = null;

			new WebServiceClient(activity, null);

			rootReportData.setREPORT_DATA(reportData);

			try {

				Report_Request_Params reportRequest = new Report_Request_Params();
				reportRequest.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
				reportRequest.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
				reportRequest.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
				reportRequest.setP_WS_NAME(params[0]);
				reportRequest.setP_USER_ID(AppUtils.getUserId(activity));
				reportRequest.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
				reportRequest.setP_JSON_DATA(rootReportData);
				reportRequest.setP_CLIENT_ID(AppUtils.getClientId(activity));
				// A missing preference gives 0. A stored value that is not numeric throws, and the
				// catch leaves data null.
				reportRequest.setP_FORM_ID(Integer.parseInt(prefs.getString("form_id", "0")));
				reportRequest.setP_CATEGORY_ID(Integer.parseInt(prefs.getString("category_id", "0")));
				if (AppConfig.buildVariant != 0)
					reportRequest.setP_APP_ID(AppConfig.buildVariant);
				Type type = new TypeToken<Report_Request_Params>() {
				}.getType();
				String jsonServiceRequest = new Gson().toJson(reportRequest,
						type);

				// Prepare the request key if needed before encoding the request
				if (!AppUtils.hasStoredKeys(activity))
					AppUtils.fetchClientZip(activity);

				jsonServiceRequest = AppUtils.encryptRequest(activity, jsonServiceRequest);

				data = webService.postJson(jsonServiceRequest);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return data;
		}

		@Override
		protected void onPostExecute(JSONObject result) {

			/* Dismiss the progress dialog */
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			try {
				submitButton.setEnabled(true);

				// A null result throws here and the catch below ignores it, so the user sees
				// neither the bin list nor an alert. A P_RESULT other than 1 falls through to
				// P_MESSAGE, if present.
				if (result.has("P_RESULT") && result.getInt("P_RESULT") == 1 && result.has("P_DATA")) {
					FindMyBin bins = new Gson().fromJson(result.toString(),
							FindMyBin.class);

					AppLog.logDebug(getClass(), "Note: " + bins.getP_NOTE());
					AppLog.logDebug(getClass(), "Result: " + bins.getP_RESULT());
					AppLog.logDebug(getClass(), "P_DATA: " + bins.getP_DATA().size());

					FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager()
							.beginTransaction();
					BinListFragment viewReportFragment = new BinListFragment();
					String label = prefs.getString("category_name", "");
					viewReportFragment.setStyle(extraName, extraValue, label, result.getString("P_NOTE"));
					viewReportFragment.setBinData(bins);
					// The form is replaced and the transaction is added to the back stack, so back
					// returns to this form.
					fragmentTransaction.replace(com.zi.KanhaMedicalCentre.R.id.realtabcontent, viewReportFragment, "");
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();
					for (int i = 0; i < bins.getP_DATA().size(); i++) {
						AppLog.logError(getClass(), bins.getP_DATA().get(i).getTitle() + "");
						AppLog.logError(getClass(), "" + bins.getP_DATA().get(i).getDateTime());
						AppLog.logError(getClass(), "" + bins.getP_DATA().get(i).getMessage());
						AppLog.logError(getClass(), bins.getP_DATA().get(i).getIconURL() + "");
					}
				} else if (result.has("P_MESSAGE")) {
					showAlert(result.getString("P_MESSAGE"), textMessages.getCOMMON_ALERT());
				}

			} catch (Exception e) {
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(activity, "", textMessages.getCOMMON_LOADING(), false, false);
		}

	}// end of BinDayTask

    class MapUserTask extends AsyncTask<String, JSONObject, JSONObject> {

        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... param) {

            WebServiceClient webServiceClient = new WebServiceClient(activity);
            JSONObject jsonObject = null;
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("P_REF_ID", param[0]);
                jsonObj.put("P_CLIENT_ID", AppUtils.getClientId(activity));
                jsonObj.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
                jsonObj.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(activity)));
                jsonObj.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
                jsonObj.put("P_WS_NAME", "mapUser");
                jsonObj.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
                jsonObj.put("P_USER_ID", SessionUtils.getSessionUserId(activity));
                // Fetch the client zip when no keys are stored
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);
                }
                String encryptedData = AppUtils.encryptRequest(activity, jsonObj.toString());
                jsonObject = webServiceClient.postJson(encryptedData);
            } catch (Exception exception) {
                exception.printStackTrace();

            }

            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
            try {
                AppLog.logError(getClass(), "Response:" + result);
                if (result.has("P_RESULT")) {
                    // Handle result success or error
                    if (result.getInt("P_RESULT") == 1) {
                        // Success
                        new FacilityListTask().execute(facilityField.getI_ID());
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(activity, "",
                    ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(ZIApplication.textMessages.getCOMMON_LOADING());
        }
    }

    private class FacilityListTask extends AsyncTask<String, Void, JSONObject> {

        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... param) {

            WebServiceClient webServiceClient = new WebServiceClient(activity, null);
            JSONObject jsonObject = null;
            JSONObject jsonObj = new JSONObject();

            try {
                jsonObj.put("P_ITEM_ID", Integer.parseInt(param[0]));
                jsonObj.put("P_CLIENT_ID", AppUtils.getClientId(activity));
                jsonObj.put("P_USER_ID", AppUtils.getUserId(activity));
                jsonObj.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
                jsonObj.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(activity)));
                jsonObj.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
                jsonObj.put("P_WS_NAME", "getFacilityLists");
                jsonObj.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
                if (AppConfig.buildVariant != 0) {
                    jsonObj.put("P_APP_ID", AppConfig.buildVariant);
                }

                // Fetch the client zip when no keys are stored
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);
                }
                String encryptedData = AppUtils.encryptRequest(activity, jsonObj.toString());
                jsonObject = webServiceClient.postJson(encryptedData);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
            try {
                AppLog.logError(getClass(), " Response: " + result);
                if (result == null) {
                    showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), null, null);
                    return;
                }

                JSONArray jArray = result.getJSONArray("LIST");

                List<I_FACILITIES> facilitiesList = new ArrayList<I_FACILITIES>();
                if (jArray != null && jArray.length() > 0) {
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject list = jArray.getJSONObject(i);

                        I_FACILITIES Facilities = new I_FACILITIES();
                        if (list.has("FACILITY_ID")) {
                            // Long value field
                            Facilities.setFACILITY_ID(list.getLong("FACILITY_ID"));
                        }
                        if (list.has("FACILITY")) {
                            // String value field
                            Facilities.setFACILITY((list.getString("FACILITY")));
                        }

                        if (list.has("TEXT")) {
                            // String value field
                            Facilities.setTEXT((list.getString("TEXT")));
                        }
                        if (list.has("SUB_TEXT")) {
                            // String value field
                            Facilities.setSUB_TEXT((list.getString("SUB_TEXT")));
                        }
                        if (list.has("PHOTO_THUMB_URL")) {
                            // String value field
                            Facilities.setPHOTO_THUMB_URL((list.getString("PHOTO_THUMB_URL")));
                        }
                        if (list.has("DETAILS")) {
                            // String value field
                            Facilities.setDETAILS((list.getString("DETAILS")));
                        }
                        facilitiesList.add(Facilities);
                    }
                }
                //Show Facility List
                boolean cancelable = true;
                showFacilityDialog(facilitiesList, cancelable);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(activity, "", ZIApplication.textMessages.getACTIVITY_UPDATING());
        }
    }


    class FacilityAdapter extends BaseAdapter {
        List<I_FACILITIES> facilitiesList;
        LayoutInflater inflater = activity.getLayoutInflater();

        FacilityAdapter(List<I_FACILITIES> docList) {
            facilitiesList = docList;
        }

        public int getCount() {
            return facilitiesList.size();
        }

        public Object getItem(int position) {
            return facilitiesList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Create a holder
            ItemViewHolder facilitiesViewHolder;
            if (convertView == null) {
                facilitiesViewHolder = new ItemViewHolder();
                convertView = inflater.inflate(R.layout.doctor_list_view, null);
                facilitiesViewHolder.titleView = (TextView) convertView
                        .findViewById(R.id.doc_name);
                facilitiesViewHolder.subtitleView = (TextView) convertView
                        .findViewById(R.id.doc_qualification);
                facilitiesViewHolder.valueView = (TextView) convertView
                        .findViewById(R.id.doc_speciality);

                facilitiesViewHolder.detailView = (TextView) convertView
                        .findViewById(R.id.doc_gender);
                facilitiesViewHolder.iconView = (ImageView) convertView
                        .findViewById(R.id.doc_img);
                facilitiesViewHolder.rowLayout = (LinearLayout) convertView
                        .findViewById(R.id.parent_layout);

                convertView.setTag(facilitiesViewHolder);
            } else {
                // get holder back...much faster than inflate
                facilitiesViewHolder = (ItemViewHolder) convertView.getTag();
            }
            TypefaceUtils.applyTypeface(facilitiesViewHolder.rowLayout);
            // Bind the data efficiently with the holder.
            facilitiesViewHolder.titleView.setText(facilitiesList.get(position).getFACILITY());
            facilitiesViewHolder.detailView.setText(facilitiesList.get(position).getDETAILS());
            facilitiesViewHolder.subtitleView.setText(facilitiesList.get(position).getTEXT());
            facilitiesViewHolder.valueView.setText(facilitiesList.get(position).getSUB_TEXT());
            if (URLUtil.isValidUrl(facilitiesList.get(position).getPHOTO_THUMB_URL())) {
                RequestCreator mPicassoRequest = Picasso.get().load(facilitiesList.get(position).getPHOTO_THUMB_URL());
                mPicassoRequest.placeholder(getResources().getDrawable(R.drawable.loading));
                mPicassoRequest.transform(new RoundedCornerTransform(ZIApplication.headerHeight / 2, 4));
                mPicassoRequest.into(facilitiesViewHolder.iconView);
            }

            return convertView;
        }

    }


    public class RoundedCornerTransform implements Transformation {

        private final int radius;
        private final int margin;

        // radius is the corner radius
        // margin is the inset of the rounded rectangle
        public RoundedCornerTransform(int radius, int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(),
                    source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin,
                    source.getHeight() - margin), radius, radius, paint);


            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            return "rounded";
        }
    }

    private class ItemOutputTask extends AsyncTask<String, Void, JSONObject> {

        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(String... param) {

            WebServiceClient webServiceClient = new WebServiceClient(activity, null);
            JSONObject jsonObject = null;

            try {

                String encryptedData = AppUtils.encryptRequest(activity, param[0]);
                jsonObject = webServiceClient.postJson(encryptedData);
            } catch (Exception exception) {

            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
            try {
                AppLog.logError(getClass(), " Response: " + result);
                if (result != null) {
                    JSONArray outputItems = result.getJSONArray("OUTPUT_DATA");
                    for (int i = 0; i < outputItems.length(); i++) {
                        if (outputItems.getJSONObject(i).getString("OP_ITEM_ID").equals("-1") &&
                                outputItems.getJSONObject(i).getString("OP_TYPE").equalsIgnoreCase("DISPLAY")) {

                            String html = outputItems.getJSONObject(i).getString("VAL");
                            LinearLayout parentLayout = (LinearLayout) webServiceItem.getParent();
                            webServiceItem.setText(outputItems.getJSONObject(i).getString("NAME"));
                            WebView view = new WebView(activity);
                            view.getSettings().setJavaScriptEnabled(true);
                            view.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
                            view.setFocusable(false);
                            view.setFocusableInTouchMode(false);
                            if (parentLayout.getChildCount() > 0) {
                                for (int j = 0; j < parentLayout.getChildCount(); j++) {
                                    if (parentLayout.getChildAt(j) instanceof WebView) {
                                        parentLayout.removeViewAt(j);
                                    }
                                }
                            }
                            parentLayout.addView(view);
                        } else if (outputItems.getJSONObject(i).getString("OP_TYPE").equalsIgnoreCase("SAVE_TO_ITEM")) {
                            String itemId = outputItems.getJSONObject(i).getString("OP_ITEM_ID");
                            CustomEditText editText = findEditTextById(itemId);
                            editText.setText(outputItems.getJSONObject(i).getString("VAL"));
                        }
                    }

                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(activity, "", ZIApplication.textMessages.getACTIVITY_UPDATING());
        }


    }

    /**
     * Submits the form as stock data through iAddStock. The fragment-level progressDialog is
     * shared with AddBillTask. If it is already open, only its message is changed.
     */
    class AddStockTask extends AsyncTask<Void, JSONObject, JSONObject> {
        final ReportFormFragment2 outer = ReportFormFragment2.this;
        @Override
        protected void onPreExecute() {

            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(activity, "", textMessages.getSUBMIT_REPORT_INFO(), false, false);
            } else {
                AppLog.logError(AddStockTask.class, " change Messgae========");

                ProgressMessageRunnable runnable = new ProgressMessageRunnable(this);
                activity.runOnUiThread(runnable);

            }

        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject jsonObject = null;
            // The collected rows are attached to the root object before it is serialized, so rows
            // added after this point are not sent.
            rootReportData.setREPORT_DATA(reportData);
            try {

                Report_Request_Params report_request_params = new Report_Request_Params();
                // A council id that is not numeric throws NumberFormatException. The catch below
                // turns this into a null result, which is reported as a failure.
                report_request_params.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
                report_request_params.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                report_request_params.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                report_request_params.setP_USER_ID(AppUtils.getUserId(activity));
                report_request_params.setP_WS_NAME("iAddStock");
                report_request_params.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                report_request_params.setP_STOCK_DATA(rootReportData);
                report_request_params.setP_CREATED_BY(SessionUtils.getCreatedBy(activity));
                report_request_params.setP_CLIENT_ID(AppUtils.getClientId(activity));
                // P_APP_ID is set only for a non-zero build variant. With zero the field keeps its
                // default.
                if (AppConfig.buildVariant != 0) {
                    report_request_params.setP_APP_ID(AppConfig.buildVariant);
                }

                // Gson serializes using the type from this helper's getType().
                Type type = new AddStockTypeToken(this).getType();
                Gson gson = new Gson();
                String report_request_paramsJson = gson.toJson(report_request_params, type);

                // Encrypting data
                if (!AppUtils.hasStoredKeys(activity)){
                    AppUtils.fetchClientZip(activity);
                }
                String encryptedGalleryData = AppUtils.encryptRequest(activity, report_request_paramsJson);
                //Posting data
                jsonObject = webService.postJson(encryptedGalleryData);
                AppLog.logError(getClass(), "--------"+ "Submit Report" + " WebService Response is---------");
                if (jsonObject != null) {
                    AppLog.logError(getClass(), "P_RESULT>>" + jsonObject.toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            return jsonObject;
        }


        @Override
        protected void onPostExecute(JSONObject res) {

            AppLog.logError(AddStockTask.class, " Progress is showing " + progressDialog.isShowing());
            if (progressDialog != null) {
                AppLog.logError(AddStockTask.class, " Progress is showing ");
                progressDialog.dismiss();
                progressDialog = null;

            }
            // Cleared after every attempt, whether it succeeded or failed.
            pendingReportData.clear();
            if (res != null) {
                // The submit button is re-enabled only when a response arrives. A null result
                // leaves it as it was.
                submitButton.setEnabled(true);
                // A response lacking either P_RESULT or P_MESSAGE shows no dialog at all.
                if (res.has("P_RESULT") && res.has("P_MESSAGE")) {
                    try {

                        showAlertDialog(res.getString("P_MESSAGE"), textMessages.getSUBMIT_SUCCESS_TITLE());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                showAlertDialog(textMessages.getSUBMIT_REPORT_FAILURE(), textMessages.getCOMMON_MESSAGE());
            }

        }
    }

    /**
     * Same flow as AddStockTask, but sends through iAddBill and adds the billing type and its key.
     * The bill data goes in P_BILL_DATA.
     */
    class AddBillTask extends AsyncTask<Void, JSONObject, JSONObject> {
        final ReportFormFragment2 owner = ReportFormFragment2.this;
        @Override
        protected void onPreExecute() {

            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(activity, "", textMessages.getSUBMIT_REPORT_INFO(), false, false);
            } else {
                AppLog.logError(AddBillTask.class, " change Messgae========");

                SubmitMessageUpdater updater = new SubmitMessageUpdater(this);
                activity.runOnUiThread(updater);

            }

        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject jsonObject = null;
            rootReportData.setREPORT_DATA(reportData);
            try {

                Report_Request_Params report_request_params = new Report_Request_Params();
                report_request_params.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
                // billingType and billingTypePk must be set before execute. Otherwise they go out
                // as 0.
                report_request_params.setP_TYPE(billingType);
                report_request_params.setP_TYPE_PK(billingTypePk);
                report_request_params.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                report_request_params.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                report_request_params.setP_USER_ID(AppUtils.getUserId(activity));
                report_request_params.setP_WS_NAME("iAddBill");
                report_request_params.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                report_request_params.setP_BILL_DATA(rootReportData);
                report_request_params.setP_CREATED_BY(SessionUtils.getCreatedBy(activity));
                report_request_params.setP_CLIENT_ID(AppUtils.getClientId(activity));
                if (AppConfig.buildVariant != 0) {
                    report_request_params.setP_APP_ID(AppConfig.buildVariant);
                }

                Type type = new AddBillTypeToken(this).getType();
                Gson gson = new Gson();
                String report_request_paramsJson = gson.toJson(report_request_params, type);

                // Encrypting data
                if (!AppUtils.hasStoredKeys(activity)){
                    AppUtils.fetchClientZip(activity);
                }
                String encryptedGalleryData = AppUtils.encryptRequest(activity, report_request_paramsJson);
                //Posting data
                jsonObject = webService.postJson(encryptedGalleryData);
                AppLog.logError(getClass(), "--------"+ "Submit Report" + " WebService Response is---------");
                if (jsonObject != null) {
                    AppLog.logError(getClass(), "P_RESULT>>" + jsonObject.toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            return jsonObject;
        }


        @Override
        protected void onPostExecute(JSONObject res) {

            AppLog.logError(AddBillTask.class, " Progress is showing " + progressDialog.isShowing());
            if (progressDialog != null) {
                AppLog.logError(AddBillTask.class, " Progress is showing ");
                progressDialog.dismiss();
                progressDialog = null;

            }
            pendingReportData.clear();
            if (res != null) {
                submitButton.setEnabled(true);
                if (res.has("P_RESULT") && res.has("P_MESSAGE")) {
                    try {

                        // P_BILL_DETAILS is read as a JSON string and mapped to Billing. It is
                        // saved before the success alert; both branches show the same alert.
                        if(res.has("P_BILL_DETAILS")){

                            Billing billing = new Gson().fromJson(res.getString("P_BILL_DETAILS"), Billing.class);
                            AppLog.logError(getClass(), " ** Billing Details **");
                            AppLog.logError(getClass(), " ** billing_id :" + billing.getBilling_id());
                            AppLog.logError(getClass(), " ** billing_type_id :" + billing.getBilling_type_id());
                            AppLog.logError(getClass(), " ** Billing Details **");

                            saveBilling(billing);

                            showAlertDialog(res.getString("P_MESSAGE"), textMessages.getSUBMIT_SUCCESS_TITLE());

                        }else{
                            showAlertDialog(res.getString("P_MESSAGE"), textMessages.getSUBMIT_SUCCESS_TITLE());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                showAlertDialog(textMessages.getSUBMIT_REPORT_FAILURE(), textMessages.getCOMMON_MESSAGE());
            }

        }
    }

    /**
     * Sends the form as weigh-bridge data. The service name comes from params[0], so execute needs
     * at least one argument.
     */
    class WeighBridgeTask extends AsyncTask< String, Void, JSONObject> {
        /**
         * Its own dialog, separate from the fragment's shared progressDialog, so closing it does
         * not affect the stock or bill dialog.
         */
        ProgressDialog progressDialog;
        long startTime = 0;

        private WeighBridgeTask() {}

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(activity, "", textMessages.getCOMMON_LOADING(), false, false);
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            JSONObject jsonObject = null;
            WebServiceClient webservice = new WebServiceClient(activity, null);
            // Rows are attached to the root object here as well, before serialization.
            rootReportData.setREPORT_DATA(reportData);
            // The shared database instance is opened for writing before the request is built.
            DatabaseAccess database = DatabaseAccess.getInstance(ZIApplication.appContext);
            database.openWritableDatabase();
            try {
                try {
                    Report_Request_Params report_request_params = new Report_Request_Params();
                    report_request_params.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
                    report_request_params.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                    report_request_params.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                    report_request_params.setP_WS_NAME(params[0]);
                    report_request_params.setP_USER_ID(AppUtils.getUserId(activity));
                    report_request_params.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                    report_request_params.setP_WEIGH_BRIDGE_DATA(rootReportData);
                    report_request_params.setP_CLIENT_ID(AppUtils.getClientId(activity));
                    if (AppConfig.buildVariant != 0) {
                        report_request_params.setP_APP_ID(AppConfig.buildVariant);
                    }

                    Type type = new WeighBridgeTypeToken(this).getType();
                    Gson gson = new Gson();
                    String report_request_paramsJson = gson.toJson(report_request_params, type);

                    // Encrypting data
                    if (!AppUtils.hasStoredKeys(activity)){
                        AppUtils.fetchClientZip(activity);
                    }
                    String encryptedGalleryData = AppUtils.encryptRequest(activity, report_request_paramsJson);
                    //Posting data
                    jsonObject = webService.postJson(encryptedGalleryData);
                    if (jsonObject != null) {
                        Long res = System.currentTimeMillis();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {

            }
            return jsonObject;
        }


        @Override
        protected void onPostExecute(JSONObject res) {

            // Dismisses only this task's own dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // Unlike the stock and bill tasks, the button is re-enabled whatever the result,
                // including null.
                submitButton.setEnabled(true);
                AppLog.logError(getClass(), "WebSErvice Res:" + res + " ");
                // An alert is shown only when the response carries P_MESSAGE. Errors reading it
                // are ignored.
                if (res != null && res.has("P_MESSAGE")) {
                    showAlert(res.getString("P_MESSAGE"), textMessages.getCOMMON_ALERT());
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Confirms a payment against the current report. Needs three arguments in this order: order
     * id, payment id, order signature.
     */
    class ConfirmPaymentTask extends AsyncTask<String, Void, JSONObject> {
        ProgressDialog progressDialog;
        long startTime = 0;

        private ConfirmPaymentTask() {}

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(activity, "", textMessages.getCOMMON_LOADING(), false, false);
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            JSONObject jsonObject = null;
            WebServiceClient webservice = new WebServiceClient(activity, null);
            try {
                try {
                    Report_Request_Params report_request_params = new Report_Request_Params();
                    report_request_params.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
                    report_request_params.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                    report_request_params.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                    report_request_params.setP_WS_NAME("iConfirmPayment");
                    report_request_params.setP_USER_ID(AppUtils.getUserId(activity));
                    report_request_params.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                    report_request_params.setP_CLIENT_ID(AppUtils.getClientId(activity));
                    report_request_params.setP_ERROR_CODE("");
                    // params[0] is the order id, params[2] the signature and params[1] the payment
                    // id. Fewer than three arguments throws, which the catch turns into a null
                    // result.
                    report_request_params.setP_ORDER_ID(params[0]);
                    report_request_params.setP_ORDER_SIGNATURE(params[2]);
                    report_request_params.setP_PAYMENT_ID(params[1]);
                    report_request_params.setP_PAYMENT_MESSAGE("");
                    // The result is always reported as "SUCCESS", with an empty error code and
                    // message.
                    report_request_params.setP_PAYMENT_RESULT("SUCCESS");
                    // reportId starts at 0 and is sent as-is if it has not been assigned.
                    report_request_params.setP_REPORT_ID(reportId);
                    if (AppConfig.buildVariant != 0) {
                        report_request_params.setP_APP_ID(AppConfig.buildVariant);
                    }

                    Type type = new ConfirmPaymentTypeToken(this).getType();
                    Gson gson = new Gson();
                    String report_request_paramsJson = gson.toJson(report_request_params, type);

                    // Encrypting data
                    if (!AppUtils.hasStoredKeys(activity)){
                        AppUtils.fetchClientZip(activity);
                    }
                    String encryptedGalleryData = AppUtils.encryptRequest(activity, report_request_paramsJson);
                    //Posting data
                    jsonObject = webService.postJson(encryptedGalleryData);
                    if (jsonObject != null) {
                        Long res = System.currentTimeMillis();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {

            }
            return jsonObject;
        }


        @Override
        protected void onPostExecute(JSONObject res) {

            // Closes this task's own dialog. The fragment's shared progressDialog is left
            // untouched.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // The button is re-enabled even when no response came back.
                submitButton.setEnabled(true);
                AppLog.logError(getClass(), "WebSErvice Res:" + res + " ");
                if (res != null && res.has("P_MESSAGE")) {
                    showAlert(res.getString("P_MESSAGE"), textMessages.getCOMMON_ALERT());
                }
            } catch (Exception e) {

            }
        }
    }
}
