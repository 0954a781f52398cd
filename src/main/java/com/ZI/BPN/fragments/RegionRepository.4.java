package com.ZI.BPN.fragments;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ActivityResultHandler;
import com.ZI.BPN.Callback;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;
import com.ZI.BPN.MainActivity;
import com.ZI.BPN.TimesheetDetail;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.constants.ControlType;
import com.ZI.BPN.mobileWorker.ProductSearchFragmentActivity;
import com.ZI.BPN.pojos.ANSWER;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.I_WS_INPUTS;
import com.ZI.BPN.pojos.LOCATION_DATA;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.QUESTION;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.REVERSEGEOCODING;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.LocationService;
import com.ZI.BPN.utils.WebServiceClient;
import com.ZI.BPN.views.SwipeControlViewPager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment hosting a dynamic, paged form.
 */
public class RegionRepository extends Fragment implements DynamicFormFragment.ButtonClickCallback, DynamicFormFragment.ItemSelectedCallback, ViewPager.f_2,
        WebServiceClient.ResultListener, ActivityResultHandler, Callback {

    /**
     * This is static, so every instance shares it, and it lasts as long as the process does.
     */
    public static ArrayList<String> selectedIds = new ArrayList<String>();
    TEXT_MESSAGES textMessages;
    CustomEditText titleField;
    LinearLayout container;
    LOCATION_DATA locationData;
    FragmentActivity activity;
    Tab tab;
    REVERSEGEOCODING reverseGeocoding;
    ProgressDialog progressDialog;
    LocationService uploader;
    private String taskFormId;
    WsButton submitButton;
    /**
     * pageCount, itemIndex, items, pages, currentRegion and pager are static and shared by all
     * instances, so a second instance overwrites the first instance's pages and pager.
     */
    static int pageCount = 0;
    static int itemIndex = 0;
    private static ArrayList<ITEM> items = new ArrayList<>();
    private static ArrayList<PAGE> pages = new ArrayList<>();
    String imagePickerId;
    CustomEditText addressField;
    CustomEditText checkboxField;
    private String primaryFlag;
    private String imagePickerCode;
    CustomEditText facilityField;
    private static REGION currentRegion;
    private FormTextView webServiceItem;
    StringBuffer logBuffer = new StringBuffer();
    private int savedPageIndex;
    private long sessionStartTime;
    private static SwipeControlViewPager pager;
    private boolean isLoading = false;
    private ArrayList<ArrayList<REPORT_DATA>> reportGroups = new ArrayList<ArrayList<REPORT_DATA>>();
    private HashMap<String, ArrayList<REPORT_DATA>> reportsByKey = new HashMap<String, ArrayList<REPORT_DATA>>();
    private ArrayList<ArrayList<REPORT_DATA>> reportGroups2 = new ArrayList<ArrayList<REPORT_DATA>>();
    private ArrayList<String> stringList = new ArrayList<String>();
    private CustomEditText productNameField;
    private CustomEditText productField;
    private CustomEditText focusedField = null;
    private CustomEditText calendarField = null;
    ArrayList<String> displayItemIds = new ArrayList<String>();
    private HashMap<String, ArrayList<ArrayList<String>>> tabularData = new HashMap<String, ArrayList<ArrayList<String>>>();
    private HashMap<String, ArrayList<ArrayList<String>>> rowValuesByKey = new HashMap<String, ArrayList<ArrayList<String>>>();
    private ArrayList<TimesheetDetail> timesheetDetails = new ArrayList<TimesheetDetail>();
    private String selectedDate = null;
    private ArrayList<REPORT_DATA> reportData = new ArrayList<>();
    private StringBuffer evidenceBuffer = new StringBuffer();
    private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceByField = new HashMap<>();
    private int currentPage;
    private DynamicFormFragment idProvider;
    private HashMap<String, String> draftValues = new HashMap<String, String>();
    private ArrayList<String> errorList = new ArrayList<String>();
    private CustomEditText assetNameField;
    private CustomEditText currentEditText;
    private String questionValue;
    private CATEGORY category;
    private boolean isEditable;
    private int categoryId;
    private CustomEditText currentEvidence;
    HashMap<String, String> draftAnswers = null;
    private HashMap<String, String> binDayValues = new HashMap<String, String>();
    int tabularItemIndex = 0;
    int calendarPageIndex = 0;

    /**
     * Routes a click by view type. CustomEditText fields dispatch on I_TYPE or keyboard type,
     * WsButton dispatches on action code or branch, and ImageView opens media.
     */
    private void handleViewClick(View view) {

        CustomEditText customEditText;

        AppLog.logError(RegionRepository.class, "perFormClick called--->" + view.getClass().getSimpleName() + "," + (view instanceof CustomEditText ? ((CustomEditText) view).getI_TYPE() : ""));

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
                        showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new ActivityFinishDialog(this), new NoOpDialogListener7(this));
                    }
                }
            } else if (customEditText.getI_KEYBOARD_TYPE() != null && customEditText.getI_KEYBOARD_TYPE().equalsIgnoreCase("WASTE")) {
                titleField = (CustomEditText) view;
                // This needs both a network connection and a REPORT_UPRN, and if either is missing
                // the internet-check dialog is shown.
                if (AppUtils.isNetworkAvailable(activity) && locationData.getREPORT_UPRN() != null) {
                    new DynamicAnswersTask().execute(titleField.getI_ID(), locationData.getREPORT_UPRN());
                } else
                    showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new WifiSettingsListener2(this), new NoOpQfDialogListener(this));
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
                AppLog.logError(RegionRepository.class, "C_PG_IDS:" + pgIds);
                checkboxField = customEditText;
                showPaymentGatewayDialog(checkboxField, category.getC_PG_IDS());
            } else if (customEditText.getI_TYPE().equalsIgnoreCase("PRODUCT_ORDER")) {

                // If no ancestor matches, these empty layouts have no children, and the WsButton
                // scan below finds nothing.
                LinearLayout lay = new LinearLayout(activity);
                RelativeLayout rel = new RelativeLayout(activity);

                String ss = String.valueOf(view.getParent().getParent().getParent().getParent().getParent());
                AppLog.logError(RegionRepository.class, "" + ss);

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

                AppLog.logError(RegionRepository.class, "*************mSavedPageIndex***********" + savedPageIndex);

                for (int i = 0; i < rel.getChildCount(); i++) {

                    if (rel.getChildAt(i) instanceof WsButton) {

                        AppLog.logError(RegionRepository.class, "***********Validation Item found**********");
                        collectStandardReports();
                        break;
                    }
                }

                customEditText = (CustomEditText) view;
                showProductCartOrder(customEditText);

            } else if (customEditText.getI_TYPE().equalsIgnoreCase("PRODUCTS")) {

                productNameField = (CustomEditText) view;
                openAddProduct();
            }
        }

        // Handle WsButton actions
        if (view instanceof WsButton) {
            submitButton = (WsButton) view;
            String buttonAction = submitButton.getB_ACTION_CODE();
            AppLog.logError(RegionRepository.class, "perFormButtonClick called- action is--" + buttonAction);
            String buttonBranch = submitButton.getB_BRANCH();
            AppLog.logError(RegionRepository.class, "perFormButtonClick called and branch to---" + buttonBranch);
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
                                I_WS_INPUTS input = (I_WS_INPUTS) webServiceItem.getI_WS_INPUTS().get(i);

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
                                    Pattern pattern2 = Pattern.compile("#(.*?)#");
                                    Matcher matcher2 = pattern2.matcher(inputValue);
                                    while (matcher2.find()) {
                                        CustomEditText ce = findEditTextByCode(matcher2.group(1));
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
                    // Each action runs clearFormFields before it reads errorList, and that order
                    // must be kept.
                    clearFormFields(submitButton);
                    // The button stays disabled while a submit runs, and every failure path below
                    // enables it again.
                    submitButton.setEnabled(false);
                    reportData.clear();

                    final ContentValues cv3 = new ContentValues();
                    // active_time is the number of milliseconds since sessionStartTime. For
                    // example, a start of 1,000,000 and a now of 1,045,000 give 45,000. The two
                    // currentTimeMillis calls are separate, so end_ts can land slightly past
                    // start_ts + active_time.
                    cv3.put("active_time", System.currentTimeMillis() - sessionStartTime);
                    cv3.put("end_ts", System.currentTimeMillis());
                    cv3.put("start_ts", sessionStartTime);
                    cv3.put("type", "BUTTON");
                    cv3.put("type_pk", submitButton.getB_ID());


                    // Usage is logged before the network check, so offline attempts are recorded
                    // too.
                    AppUtils.logUsageRecord(activity, cv3);

                    if (AppUtils.isNetworkAvailable(activity)) {
                        if (errorList.size() == 0) {
                            reportData = collectStandardReports();
                            Log.i(RegionRepository.class.getSimpleName(), "******************" + reportData.toString());

                            // In tabular sections, the question whose ID equals the form title
                            // carries all saved rows (reportGroups) as its answer. Row fields
                            // listed in displayItemIds are left out of the submission.
                            if (isSectionValid(category.getC_NAME())) {
                                ArrayList<REPORT_DATA> reportData2 = new ArrayList<>();

                                for (REPORT_DATA data : reportData) {
                                    if (data.getQUESTION().getID().equalsIgnoreCase(idProvider.getFormTitle())) {
                                        data.getANSWER().setValue(reportGroups);
                                    } else if (displayItemIds.contains(data.getQUESTION().getID())) {
                                        continue;
                                    }
                                    reportData2.add(data);
                                }
                                reportData = reportData2;
                            }

                            // A Timesheet category submits only the questions whose VALUE is
                            // Timesheet, with the saved rows (reportGroups2) as their answer, and
                            // every other question is dropped. This runs after the tabular filter,
                            // so both filters can apply.
                            if (category.getC_NAME().equalsIgnoreCase("Timesheet")) {
                                ArrayList<REPORT_DATA> reportData2 = new ArrayList<>();

                                for (REPORT_DATA data : reportData) {
                                    if (data.getQUESTION().getVALUE().equalsIgnoreCase("Timesheet")) {
                                        data.getANSWER().setValue(reportGroups2);
                                        reportData2.add(data);
                                    }
                                }
                                reportData = reportData2;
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
                                        // One progress dialog is shown per map entry, and
                                        // progressDialog keeps only the latest one.
                                        progressDialog = ProgressDialog.show(activity, "", textMessages.getSUBMIT_FILE_INFO(), false, false);
                                        int size = evidenceByField.size();
                                        AppLog.logError(RegionRepository.class, "==== plug in evidence plugins size: ===" + size);
                                        int imagesLength = itemIndex;
                                        AppLog.logError(RegionRepository.class, "==== Length: ===" + imagesLength);

                                        String plugInImageKey = String.valueOf(pairs.getKey());
                                        AppLog.logError(RegionRepository.class, "=======================Image Picker ID===============" + plugInImageKey);

                                        for (int i = 0; i < value.size(); i++) {
                                            String imgID = value.get(i).getEvidence_id();
                                            AppLog.logError(RegionRepository.class, "Image Picker ID:" + imgID);

                                            String imgCode = value.get(i).getEvidence_code();
                                            AppLog.logError(RegionRepository.class, "Image Picker Code:" + imgCode);

                                            String isPrimary = value.get(i).getIs_primary();
                                            AppLog.logError(RegionRepository.class, "Image Picker IS Primary:" + isPrimary);

                                            String imgPath = value.get(i).getImagePath();
                                            AppLog.logError(RegionRepository.class, "Image Picker Image Path:" + imgPath);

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
                                        AppLog.logError(RegionRepository.class, "===============================================");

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

                                    Log.i(RegionRepository.class.getSimpleName(), "********************* value" + this.reportData);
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
                                    progressDialog = ProgressDialog.show(activity, "", textMessages.getSUBMIT_FILE_INFO(), false, false);
                                    int size = evidenceByField.size();
                                    AppLog.logError(RegionRepository.class, "==== plug in evidence plugins size: ===" + size);
                                    int imagesLength = itemIndex;
                                    AppLog.logError(RegionRepository.class, "==== Length: ===" + imagesLength);

                                    String plugInImageKey = String.valueOf(pairs.getKey());
                                    AppLog.logError(RegionRepository.class, "=======================Image Picker ID===============" + plugInImageKey);

                                    for (int i = 0; i < value.size(); i++) {
                                        String imgID = value.get(i).getEvidence_id();
                                        AppLog.logError(RegionRepository.class, "Image Picker ID:" + imgID);

                                        String imgCode = value.get(i).getEvidence_code();
                                        AppLog.logError(RegionRepository.class, "Image Picker Code:" + imgCode);

                                        String isPrimary = value.get(i).getIs_primary();
                                        AppLog.logError(RegionRepository.class, "Image Picker IS Primary:" + isPrimary);

                                        String imgPath = value.get(i).getImagePath();
                                        AppLog.logError(RegionRepository.class, "Image Picker Image Path:" + imgPath);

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
                                    AppLog.logError(RegionRepository.class, "===============================================");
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

                                Log.i(RegionRepository.class.getSimpleName(), "******************" + reportData.toString());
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
                        showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new NoOpClickListener5(this), new NoOpQfDialogListener2(this));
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
                            activity.getSupportFragmentManager().A();
                        }
                    } else if (canProceed(category.getC_NAME())) {
                        if (isPageExecutable(-1)) {
                            openTimeSheet(calendarField);
                            ((MainActivity) activity).setBackPressHandler(null);
                        } else {
                            activity.getSupportFragmentManager().A();
                        }
                    } else {
                        activity.getSupportFragmentManager().A();
                    }

                } else if (submitButton.getB_ACTION_CODE() != null && submitButton.getB_ACTION_CODE().equalsIgnoreCase("SAVE")) {
                    // The tabular save and the timesheet save are two separate ifs, not else-if,
                    // so both run if both section checks pass. Each also requires
                    // isPageExecutable(-1).
                    if (isSectionValid(category.getC_NAME())) {
                        if (isPageExecutable(-1)) {
                            clearFormFields(submitButton);
                            if (errorList.size() == 0) {
                                submitButton.setEnabled(false);

                                Log.i(RegionRepository.class.getSimpleName(), "SAVE BUTTON ACTION" + collectStandardReports().toString());
                                ArrayList<REPORT_DATA> currentReportData = collectExecType2Reports();
                                Log.i(RegionRepository.class.getSimpleName(), "REPORT DATA " + currentReportData);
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
                                        AppLog.logError(RegionRepository.class, "" + ss);
                                        AppLog.logError(RegionRepository.class, "" + index);
                                        currentTabularItemheaderList.add(index, data.getANSWER().getValue().toString());
                                        tabularReportGroups.add(data);
                                    }
                                }

                                String s = String.valueOf(currentTabularItemheaderList);
                                AppLog.logError(RegionRepository.class, " Data: " + s);

                                String s1 = String.valueOf(tabularData);
                                AppLog.logError(RegionRepository.class, " hashmap data: " + s1);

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

                                Log.i(RegionRepository.class.getSimpleName(), "*****************************" + reportGroups.toString());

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
                            clearFormFields(submitButton);
                            if (errorList.size() == 0) {
                                submitButton.setEnabled(false);


                                // The logged list and the list used below come from two separate
                                // calls.
                                Log.i(RegionRepository.class.getSimpleName(), "SAVE BUTTON ACTION" + collectPageReports().toString());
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
                                String s1 = String.valueOf(stringList);
                                AppLog.logError(RegionRepository.class, "currentTabularItemheaderList:" + s1);

                                for (REPORT_DATA data : currentReportData) {

                                    int index = stringList.indexOf(data.getQUESTION().getVALUE() + ":" + data.getQUESTION().getID());
                                    AppLog.logError(RegionRepository.class, "currentTabularItemheaderList:" + index);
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

                                Log.i(RegionRepository.class.getSimpleName(), "*****************************" + reportGroups2.toString());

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
                    clearFormFields(submitButton);
                    collectStandardReports();
                    saveDraft2();
                } else if (submitButton.getB_ACTION_CODE() != null && submitButton.getB_ACTION_CODE().equalsIgnoreCase("iAddBill")) {
                    if (AppUtils.isNetworkAvailable(activity)) {
                        // With errors, nothing is shown and the button state is left as it is.
                        if (errorList.size() == 0) {
                            reportData = collectStandardReports();
                            new AddBillTask().execute();
                        }
                    } else {
                        submitButton.setEnabled(true);
                        showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new NoOpDialogClickListener(this), new NoOpClickListener(this));
                    }
                } else if (submitButton.getB_ACTION_CODE() != null && submitButton.getB_ACTION_CODE().equalsIgnoreCase("iAddStock")) {
                    if (AppUtils.isNetworkAvailable(activity)) {
                        if (errorList.size() == 0) {
                            reportData = collectStandardReports();
                            new AddStockTask().execute();
                        }
                    } else {
                        submitButton.setEnabled(true);
                        showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new WifiSettingsListener(this), new EmptyDialogListener(this));
                    }
                } else if (submitButton.getB_ACTION_CODE() != null && submitButton.getB_ACTION_CODE().equalsIgnoreCase("iSubmitTaskForm")) {
                    // Non-editable forms save the report and the draft, then finish the activity.
                    // Editable forms save the report only.
                    if (!isEditable) {
                        submitButton.setEnabled(false);
                        clearFormFields(submitButton);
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
                                    Log.i(RegionRepository.class.getSimpleName(), "Cannot Add Empty Data");
                                    activity.finish();
                                    return;
                                }

                                Log.i(RegionRepository.class.getSimpleName(), "******************" + reportData.toString());

                                ArrayList<REPORT_DATA> reportData2 = new ArrayList<>();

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
                                    reportData2.add(data);
                                }
                                reportData = reportData2;
                                Log.i(RegionRepository.class.getSimpleName(), "****************** after" + reportData.toString());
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
                        clearFormFields(submitButton);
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
                                    Log.i(RegionRepository.class.getSimpleName(), "Cannot Add Empty Data");
                                    activity.getSupportFragmentManager().A();
                                    return;
                                }

                                Log.i(RegionRepository.class.getSimpleName(), "******************" + reportData.toString());

                                ArrayList<REPORT_DATA> reportData2 = new ArrayList<>();

                                for (REPORT_DATA data : reportData) {
                                    // The editable path attaches all rows (reportGroups) to the
                                    // question that matches the form title, the same way the
                                    // submit path does.
                                    if (data.getQUESTION().getID().equalsIgnoreCase(idProvider.getFormTitle())) {
                                        data.getANSWER().setValue(reportGroups);
                                    } else if (displayItemIds.contains(data.getQUESTION().getID())) {
                                        continue;
                                    }
                                    reportData2.add(data);
                                }
                                reportData = reportData2;
                                Log.i(RegionRepository.class.getSimpleName(), "****************** after" + reportData.toString());
                            }

                            saveReport();
                            activity.getSupportFragmentManager().A();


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
                    clearFormFields(submitButton);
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
                        showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new OpenWirelessSettingsListener(this), new BinDayNegativeListener(this));
                    }
                } else if (submitButton.getB_ACTION_CODE() != null && submitButton.getB_ACTION_CODE().equalsIgnoreCase("iGetWasteCollection")) {
                    submitButton.setEnabled(false);
                    clearFormFields(submitButton);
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
                    clearFormFields(submitButton);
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
                        showDialog(textMessages.getCOMMON_MESSAGE(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), new WeighBridgePositiveListener(this), new WeighBridgeNegativeListener(this));
                    }
                }
            } else {
                // With a branch set, LEFT-aligned buttons move without validation, and all others
                // run clearFormFields and move only when errorList is empty. currentPage is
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
                                AppLog.logError(RegionRepository.class, "Curent page index:  639   " + pageIndex);
                                currentPage = j;
                                pager.setCurrentItem(j);

                            }
                        }
                    }
                } else {

                    clearFormFields(submitButton);
                    if (errorList.size() == 0) {
                        currentPage++;
                        if (submitButton.getB_BRANCH() != null) {
                            for (int j = 0; j < pages.size(); j++) {
                                String P_ID = pages.get(j).getP_ID();
                                AppLog.logError(RegionRepository.class, "P_ID" + P_ID);
                                if (pages.get(j).getP_ID().equalsIgnoreCase(submitButton.getB_BRANCH())) {
                                    int pageIndex = pager.getCurrentItem();
                                    AppLog.logError(RegionRepository.class, "Curent page index:  610" + pageIndex);
                                    currentPage = j;
                                    pager.setCurrentItem(j, true);
                                    int pageCount = pager.getChildCount();
                                    AppLog.logError(RegionRepository.class, "Pages count:" + pageCount);
                                    AppLog.logError(RegionRepository.class, "j:" + j);
                                    int pageIndex2 = pager.getCurrentItem();
                                    AppLog.logError(RegionRepository.class, "after page index:" + pageIndex2);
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

    /**
     * Each task uploads one image, and only its first parameter is used. An is_primary of "1"
     * uploads as REPORT_EVI and anything else as REPORT_QA_EVI, and is_primary must be non-null.
     * All tasks write into the same evidenceBuffer, and both counts are sent as decimal strings.
     */
    class EvidenceUploadTask extends AsyncTask<EvidenceImagePaths, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(EvidenceImagePaths... location) {
            int length = location.length;
            AppLog.logError(EvidenceUploadTask.class, "Params length: " + length);
            EvidenceImagePaths data = location[0];

            String reportEviType;

            if (data.getIs_primary().equalsIgnoreCase("1"))
                reportEviType = "REPORT_EVI";
            else
                reportEviType = "REPORT_QA_EVI";

            webService.uploadEvidenceWithTag(data.getImagePath(), "", evidenceBuffer, -1, reportEviType, null, data.getEvidence_id(), data.getEvidence_que_name(), "" + data.getNumber_of_plugins_count(), "" + data.getPlugin_evidences_count());

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Holds the view references of one list row.
     */
    static class ItemViewHolder {
        private TextView titleView, detailView, subtitleView, valueView;
        private LinearLayout rowLayout;
        private ImageView iconView;
    }

}
