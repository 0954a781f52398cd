package com.ZI.BPN.fragments;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.DraftReportData;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.REVERSEGEOCODING;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.SerializedObjectStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class RegionRepository extends Fragment implements PageFragment.PageCallback, PageFragment.PageItemListener, ViewPager.OnPageChangeListener, com.ZI.BPN.utils.WebServiceClient.ResultListener, com.ZI.BPN.ActivityResultHandler, com.ZI.BPN.Callback {
    com.ZI.BPN.CustomEditText facilityField;
    /**
     * Static fields are shared by every instance of this fragment and outlive any single one.
     */
    private static REGION currentRegion;
    private int categoryId;
    private CATEGORY category;
    private SharedPreferences preferences;
    TEXT_MESSAGES textMessages;
    com.ZI.BPN.utils.LocationService uploader;
    LinearLayout container;
    String imagePickerId;
    static int pageCount = 0;
    static int itemIndex = 0;
    private static ArrayList<ITEM> items = new ArrayList();
    /**
     * Indexed in step with pageViews: the page at position i describes the view at position i.
     */
    private static ArrayList<PAGE> pages = new ArrayList();
    REVERSEGEOCODING reverseGeocoding;
    public static ArrayList<String> selectedIds = new ArrayList();
    com.ZI.BPN.ActivityCallback activityCallback;
    FragmentActivity activity;
    private Uri imageUri;
    StringBuffer logBuffer = new StringBuffer();
    private boolean isLoading = false;
    private ArrayList<ArrayList<REPORT_DATA>> reportGroups = new ArrayList();
    private HashMap<String, ArrayList<REPORT_DATA>> reportsByKey = new HashMap();
    private ArrayList<ArrayList<REPORT_DATA>> reportGroups2 = new ArrayList();
    private ArrayList<String> stringList = new ArrayList();
    private CustomEditText focusedField = null;
    private CustomEditText calendarField = null;
    private StringBuffer evidenceBuffer = new StringBuffer();
    /**
     * Evidence images grouped by field key. It is saved into a draft only when it holds at least
     * one image.
     */
    private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceByField = new HashMap();
    private ArrayList<REPORT_DATA> pendingReportData = new ArrayList();
    HashMap<String, String> draftAnswers = null;
    private HashMap<String, String> draftValues = new HashMap();
    private ArrayList<View> pageViews = new ArrayList();

    /**
     * Uploads a single evidence image. Only the first parameter is used, and any others are
     * ignored.
     */
    class EvidenceUploadTask extends AsyncTask<EvidenceImagePaths, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(EvidenceImagePaths... params) {
            int length = params.length;
            com.ZI.BPN.utils.AppLog.logError(EvidenceUploadTask.class, "Params length: " + length);

            EvidenceImagePaths data = params[0];
            // An is_primary value of "1" (compared without case) is sent as a primary evidence
            // upload; any other value is sent as a QA evidence upload. is_primary must not be
            // null.
            String actionName = data.getIs_primary().equalsIgnoreCase("1") ? "REPORT_EVI" : "REPORT_QA_EVI";
            // The two counts go to the service as strings.
            webService.uploadEvidenceWithTag(data.getImagePath(), "", evidenceBuffer, -1, actionName, null, data.getEvidence_id(), data.getEvidence_que_name(), "" + data.getNumber_of_plugins_count(), "" + data.getPlugin_evidences_count());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    static class ItemViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView subtitleView;
        private TextView valueView;
        private TextView detailView;
        private LinearLayout rowLayout;
    }

    /**
     * Saves the current form as a draft in the per-user store. The store keeps three parallel
     * lists (field values, report data, evidence map) that share one index per draft, so every
     * branch writes all three at the same position.
     */
    private void saveDraft2() {
        DraftReportData mDatabaseModel = (DraftReportData) SerializedObjectStore.loadObject(DraftReportData.class.getSimpleName(), activity, "_" + com.ZI.BPN.utils.AppUtils.getUserId(activity));
        String mDraftData = String.valueOf(draftValues);
        com.ZI.BPN.utils.AppLog.logError(RegionRepository.class, "mDraftReportDataMap:" + mDraftData);
        countEvidenceImages(evidenceByField);
        // Falls back to "0" when no form id has been saved in preferences.
        draftValues.put("draft_report_form_id", preferences.getString("form_id", "0"));
        String mDraftReportData = String.valueOf(draftValues);
        com.ZI.BPN.utils.AppLog.logError(RegionRepository.class, "mDraftReportDataMap: After adding current form id :" + mDraftReportData);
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
            Log.i(RegionRepository.class.getSimpleName(), "reportDataList : " + reportDataArrayList.toString());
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

        com.ZI.BPN.utils.AppLog.logError(RegionRepository.class, stringBuilder.append(mDatabaseModel.toString()).toString());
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
            com.ZI.BPN.utils.AppLog.logError(RegionRepository.class, "isSerialized:" + isSerialized);
        }
    }

    /**
     * Rebuilds pendingReportData from every page whose exec type is not "2". Pages and pageViews
     * must be in the same order, since page i decides whether view i is read. The returned list is
     * the field itself, and the next collect call clears it.
     */
    private ArrayList<REPORT_DATA> collectStandardReports() {
        int length = pageViews.size();
        com.ZI.BPN.utils.AppLog.logError(com.ZI.BPN.fragments.RegionRepository.class, "Number of pages in category:" + length);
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
        com.ZI.BPN.utils.AppLog.logError(RegionRepository.class, "mDraftReportDataMap-------->" + xx);
        int afterCollectionTempSize = pendingReportData.size();

        com.ZI.BPN.utils.AppLog.logError(RegionRepository.class, "After Collection temp size:" + afterCollectionTempSize);
        return pendingReportData;
    }

    /**
     * Same walk as collectStandardReports, but reads only pages whose exec type is "2".
     */
    private ArrayList<REPORT_DATA> collectExecType2Reports() {
        int length = pageViews.size();
        com.ZI.BPN.utils.AppLog.logError(com.ZI.BPN.fragments.RegionRepository.class, "Number of pages in category:" + length);
        pendingReportData.clear();
        int tempSize = pendingReportData.size();
        com.ZI.BPN.utils.AppLog.logError(RegionRepository.class, "temp size:" + tempSize);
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
        com.ZI.BPN.utils.AppLog.logError(RegionRepository.class, "mDraftReportDataMap-------->" + xx);
        int afterCollectionTempSize = pendingReportData.size();
        com.ZI.BPN.utils.AppLog.logError(RegionRepository.class, "After Collection temp size:" + afterCollectionTempSize);

        return pendingReportData;
    }

    /**
     * Reads only exec type "2" pages whose page id matches the one held by calendarField.
     * calendarField starts null and must be set before this is called.
     */
    private ArrayList<REPORT_DATA> collectPageReports() {
        int length = pageViews.size();
        com.ZI.BPN.utils.AppLog.logError(com.ZI.BPN.fragments.RegionRepository.class, "Number of pages in category:" + length);
        pendingReportData.clear();
        int tempSize = pendingReportData.size();
        com.ZI.BPN.utils.AppLog.logError(RegionRepository.class, "temp size:" + tempSize);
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
        com.ZI.BPN.utils.AppLog.logError(RegionRepository.class, "mDraftReportDataMap-------->" + xx);
        int afterCollectionTempSize = pendingReportData.size();
        com.ZI.BPN.utils.AppLog.logError(RegionRepository.class, "After Collection temp size:" + afterCollectionTempSize);
        return pendingReportData;
    }

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED.
     */
    private boolean hasCameraPermission() {
        int result = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
        return result == 0;
    }

    /**
     * Below API 23 permissions are granted at install time. From API 23 on, either the fine or the
     * coarse location grant is enough.
     */
    private boolean hasLocationPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            int result = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION");
            int result1 = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION");
            return result == 0 || result1 == 0;
        }
    }

    /**
     * Either the read or the write storage grant counts as having storage access.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            int result = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
            int result1 = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            return result == 0 || result1 == 0;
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

            String s = root.getAbsolutePath();
            com.ZI.BPN.utils.AppLog.logError(RegionRepository.class, "Image: " + s);
            if (file != null) {
                // The authority must match the FileProvider declared in the manifest, or
                // getUriForFile throws.
                this.imageUri = FileProvider.getUriForFile(this.activity, "com.zi.KanhaMedicalCentre.provider", file);
            }

            String s1 = String.valueOf(this.imageUri);
            com.ZI.BPN.utils.AppLog.logError(RegionRepository.class, "outputFileUri:" + s1);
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
}
