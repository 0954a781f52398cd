package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ActivityResultHandler;
import com.ZI.BPN.Callback;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.GPSTracerHelper;
import com.ZI.BPN.MainActivity;
import com.ZI.BPN.TimesheetDetail;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.mobileWorker.TaskCreateActivity;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT_ORDER;
import com.ZI.BPN.mobileWorker.pojos.ProductsDrafts;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.REVERSEGEOCODING;
import com.ZI.BPN.pojos.ROOT_REPORT_DATA;
import com.ZI.BPN.pojos.Report_Request_Params;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.LocationService;
import com.ZI.BPN.utils.PaymentActivity;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.ZI.BPN.views.SwipeControlViewPager;
import com.razorpay.Checkout;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionRepository extends Fragment implements DynamicFormFragment.ButtonClickCallback, DynamicFormFragment.ItemSelectedCallback, ViewPager.OnPageChangeListener, WebServiceClient.ResultListener, ActivityResultHandler,Callback{


    private static REGION currentRegion;
    private static SwipeControlViewPager pager;
    public static ArrayList<String> selectedIds=new ArrayList<String>();
    static  int pageCount_=0;
    static  int  itemIndex=0;
    private static ArrayList<ITEM> items=new ArrayList<>();
    private static ArrayList<PAGE> pages = new ArrayList<PAGE>();
    private String taskFormId;
    private int categoryId;
    private WebServiceClient webService;
    private CATEGORY category;
    Tab tab;
    private int currentPage;
    private int lastChangedPage;
    private DynamicFormFragment idProvider;
    private SharedPreferences prefs;
    CustomEditText focusedField;
    TEXT_MESSAGES textMessages;
    private GPSTracerHelper gpsTracer;
    private ROOT_REPORT_DATA rootReportData;
    CustomEditText addressField;
    LocationService uploader;
    private int billingTypePk;
    ProgressDialog progressDialog;
    String imagePickerId;
    REVERSEGEOCODING reverseGeocoding;
    WsButton submitButton;
    FragmentActivity activity;
    private int savedPageIndex;
    private long sessionStartTime;

    StringBuffer logBuffer = new StringBuffer();
    int pluginUploadCount = 0;
    private boolean isLoading=false;
    private ArrayList<ArrayList<REPORT_DATA>> reportGroups =new ArrayList<ArrayList<REPORT_DATA>>();
    private HashMap<String, ArrayList<REPORT_DATA>> reportDataMap = new HashMap<>();
    private ArrayList<ArrayList<REPORT_DATA>> reportGroups2 =new ArrayList<>();
    private ArrayList<String> stringList=new ArrayList<>();
    private CustomEditText currentEditText=null;
    private HashMap<String, ArrayList<ArrayList<String>>> tableData = new HashMap<>();
    private ArrayList<TimesheetDetail> timesheetDetails=new ArrayList<TimesheetDetail>();
    private ArrayList<REPORT_DATA> reportData=new ArrayList<REPORT_DATA>();
    private StringBuffer evidenceBuffer=new StringBuffer();
    private HashMap<String,ArrayList<EvidenceImagePaths>> evidenceByField=new HashMap<>();
    private ArrayList<REPORT_DATA> pendingReportData=new ArrayList<>();
    private HashMap<String, String> draftValues = new HashMap<>();
    private ArrayList<View> pageViews=new ArrayList<>();
    HashMap<String,String> draftAnswers=null;
    private String productOrderKey="";
    private String draftMarker="";
    private long reportId = 0;
    private String orderId="";
    private String paymentMessage="";
    private double facilityAmount = 0.0;


    class EvidenceUploadTask extends AsyncTask<EvidenceImagePaths, Void, Void> {

        @Override
        protected Void doInBackground(EvidenceImagePaths... evidencePaths) {
            int length = evidencePaths.length;
            AppLog.logError(EvidenceUploadTask.class, "Params length: " + length);
            // Only the first path is uploaded. Any further arguments are ignored, and a call with
            // no arguments throws ArrayIndexOutOfBoundsException.
            EvidenceImagePaths evidence = evidencePaths[0];
            // Primary evidences and QA evidences are uploaded under different types
            String uploadType = evidence.getIs_primary().equalsIgnoreCase("1") ? "REPORT_EVI" : "REPORT_QA_EVI";
            // The upload runs on this background thread. The plugin counts are passed as strings
            // built by concatenation, e.g. 3 becomes "3".
            webService.uploadImage(evidence.getImagePath(), "", evidenceBuffer, -1, uploadType, null, evidence.getEvidence_id(),
                    evidence.getEvidence_que_name(), "" + evidence.getNumber_of_plugins_count(),
                    "" + evidence.getPlugin_evidences_count());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    static class ItemViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private TextView detailView;
        private TextView valueView;
        private ImageView iconView;
        private LinearLayout rowLayout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity or this cast throws. Only MainActivity and
        // TaskCreateActivity register this fragment to receive activity results.
        this.activity = (FragmentActivity) activity;

        if (this.activity instanceof MainActivity){
            ((MainActivity) this.activity).setActivityResultHandler(this);
        } else if(this.activity instanceof  TaskCreateActivity){
            ((TaskCreateActivity) this.activity).setActivityResultHandler(this);
        }
    }

    @Override
    public void onButtonClicked(View view) {
        handleViewClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logError(RegionRepository.class,"******onCreate()*************");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.logError(RegionRepository.class,"******onCreateView()*************");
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

        AppLog.logError(RegionRepository.class, "*************mSavedPageIndex***********" + savedPageIndex);

        // Adapter source: draftValues alone when there are no draftAnswers. The two maps merged
        // when both exist. Otherwise draftAnswers as is, which may be null.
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
            pager.setAdapter(new PagesAdapter(activity,draftAnswers,evidenceByField));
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

        AppLog.logError(RegionRepository.class,"******onDetach()*************");
    }


    @Override
    public void onPause() {
        super.onPause();
        AppLog.logError(RegionRepository.class,"**********onPause()***********");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        AppLog.logError(RegionRepository.class,"Request Code: " + requestCode);
        AppLog.logError(RegionRepository.class,"Permissions: " + String.valueOf(permissions));
        AppLog.logError(RegionRepository.class,"Grant Results : " + String.valueOf(grantResults));

        // Code 1 resumes image capture and code 2 resumes the location map for the focused field.
        // These codes must match the ones used when the permissions were requested.
        if (requestCode == 1){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                captureImage();
            }
        }
        else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openLocationMap(focusedField);

            }
        }


    }



    @Override
    public void onResume() {
        super.onResume();
        if (!hasStoragePermission()) {
            requestStoragePermission();
        }
        int s=pager.getChildCount();
        AppLog.logError(RegionRepository.class,"=====Number of Pages in ViewPager===="+s);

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

                Type type = new ReportRequestCallback3(this).b();
                String json = new c.g.c.q().a(reqParams, type);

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



}
