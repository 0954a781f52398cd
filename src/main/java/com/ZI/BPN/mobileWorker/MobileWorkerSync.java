/*
 * Pushes a mobile worker's offline data to the server in three chained phases and then clears the
 * local copies. start() runs PrepareSyncTask, which picks the user's saved survey forms flagged
 * IS_UPDATED. UploadFilesTask uploads each form's local draft files, and the returned file URLs
 * are folded into that form before submitReport queues it in formPojos. After the last form,
 * CollectEvidenceTask uploads unsynced evidence and file rows from the database, and
 * onResponseWithCount starts SyncDataTask once the uploader's count matches the pending total.
 * SyncDataTask sends one encrypted iMWSync request with local ids, records and forms; on success
 * it deletes the synced tables, drafts and incident files, while the syncing flag and the static
 * counters decide which phase each upload response belongs to.
 */
package com.ZI.BPN.mobileWorker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.fragments.HomeFragment;
import com.ZI.BPN.mobileWorker.pojos.ProductsDrafts;
import com.ZI.BPN.mobileWorker.pojos.SURVAY_POJO;
import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;
import com.ZI.BPN.pojos.ANSWER;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.QUESTION;
import com.ZI.BPN.pojos.REJECT_REPORTS_TASKS;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.ROOT_REPORT_DATA;
import com.ZI.BPN.pojos.Report;
import com.ZI.BPN.pojos.SURVEY_FORM_POJO;
import com.ZI.BPN.pojos.SurveyFormsData;
import com.ZI.BPN.pojos.TEST;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.mobileWorker.pojos.Task;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the WebServiceClient listener in start(), so upload responses come back through
 * onResponse and onResponseWithCount; the fields below carry state between those callbacks and the
 * background tasks.
 */
public class MobileWorkerSync implements WebServiceClient.ResultListener {

    /**
     * Server URLs read from P_FILE_URL during draft uploads, each followed by '#'. They are
     * written into the matching form's draft_evidance_paths and emptied once stored.
     */
    private StringBuffer uploadedUrls = new StringBuffer();
    /**
     * The current form's draft_evidance_paths as a '#'-separated list. It is emptied before each
     * next form and after a finished batch, so paths of one form never mix with another's.
     */
    private StringBuffer pendingPaths = new StringBuffer();
    /**
     * Handed to the uploader with each draft file. After the batch, its text with one trailing ':'
     * removed becomes the ANSWER value of the image-picker entry, and then it is emptied.
     */
    private StringBuffer answerBuffer = new StringBuffer();
    /**
     * Report answers per selected form, kept at the same index as savedForms; the image-picker
     * entry built in onResponseWithCount is appended to the list at currentIndex.
     */
    private ArrayList<ArrayList<REPORT_DATA>> reportDataLists = new ArrayList<ArrayList<REPORT_DATA>>();
    /**
     * Created in start(); every upload and the final sync request go through it, and it reports
     * back to this object.
     */
    private WebServiceClient uploader;
    /**
     * Taken from the form whose drafts are uploading and read back in onResponseWithCount to build
     * the question of the added REPORT_DATA; isPrimary selects REPORT_EVI or REPORT_QA_EVI.
     */
    private String imagePickerId, imagePickerName, isPrimary;
    /**
     * Index into savedForms and reportDataLists of the form being processed; submitReport moves it
     * on to the next form.
     */
    private int currentIndex;
    /**
     * Localised texts for buttons and alerts, set in start(); the dialogs and the failure check in
     * SyncDataTask.onPostExecute read it, so nothing that uses it may run before start().
     */
    private TEXT_MESSAGES messages;
    private SharedPreferences prefs;
    /**
     * Handed to the uploader with each stored evidence upload; one trailing ':' is trimmed once
     * all evidence responses have come back.
     */
    private StringBuffer evidenceBuffer = new StringBuffer();
    /**
     * Saved forms whose IS_UPDATED is "1", rebuilt on every loadSavedSurveyForms call.
     */
    private ArrayList<HashMap<String, String>> savedForms = new ArrayList<HashMap<String, String>>();
    /**
     * Forms built by submitReport and sent as the task form list in SyncDataTask; cleared only
     * after a successful sync, so a failed run keeps them.
     */
    private ArrayList<SURVEY_FORM_POJO> formPojos = new ArrayList<SURVEY_FORM_POJO>();
    /**
     * Shown by PrepareSyncTask when progress is requested and dismissed by onResponse or by
     * SyncDataTask.onPostExecute.
     */
    ProgressDialog progressDialog;
    /**
     * Used for dialogs; SyncDataTask falls back to a Toast on the application context when it is
     * null.
     */
    Context context;
    /**
     * Read in PrepareSyncTask.onPreExecute, so it must be set before start().
     */
    private boolean showProgress;
    // number of stored evidence uploads whose responses are still awaited
    static int pendingEvidenceCount;
    // number of draft report files whose responses are still awaited
    static int pendingFileCount;
    /**
     * When true, start() and SyncDataTask skip syncCallback and the offline and server-failure
     * dialogs. A success P_MESSAGE and the final error toast are still shown.
     */
    private boolean silent;
    /**
     * Told when a sync run ends, whether it worked or not, unless silent. It is null after the
     * no-argument constructor and after the activity constructor with a non-ExpressWorkerActivity.
     */
    SyncCallback syncCallback;
    /**
     * True from loadSavedSurveyForms until the last saved form is queued. While it is true, upload
     * responses count toward draft files; otherwise they count toward stored evidence.
     */
    boolean syncing;
    /**
     * P_TASK_ID of the form whose drafts are uploading; used to find that form again in the stored
     * SurveyFormsData, then reset to empty.
     */
    private String taskId = "";

    /**
     * Takes the sync callback from the fragment; each type check that matches stores the fragment
     * as the callback and keeps the context.
     */
    public MobileWorkerSync(Fragment fragment, Context context) {
        if (fragment instanceof MenuActionHandler) {
            syncCallback = (MenuActionHandler) fragment;
            this.context = context;
        }
        if (fragment instanceof SrDetailsFragment) {
            syncCallback = (SrDetailsFragment) fragment;
            this.context = context;
        }
        if (fragment instanceof SectionsFragment) {
            syncCallback = (SectionsFragment) fragment;
            this.context = context;
        }
        if (fragment instanceof SrDetailsFragment2) {
            syncCallback = (SrDetailsFragment2) fragment;
            this.context = context;
        }
        if (fragment instanceof ServiceRequestDetailsFragment) {
            syncCallback = (ServiceRequestDetailsFragment) fragment;
            this.context = context;
        }
        if (fragment instanceof ReportDetailsFragment) {
            syncCallback = (ReportDetailsFragment) fragment;
            this.context = context;
        }
        if (fragment instanceof TaskDetailsFragment) {
            syncCallback = (TaskDetailsFragment) fragment;
            this.context = context;
        }

        // Whatever matched above, this step decides the callback: the fragment when it is a
        // MenuActionHandler, otherwise the context cast to MyRequestsListActivity. The cast throws
        // ClassCastException when the context is some other non-null type.
        if (fragment instanceof MenuActionHandler) {
            syncCallback = (MenuActionHandler) fragment;
            this.context = context;
        } else {
            this.context = context;
            syncCallback = (MyRequestsListActivity) context;
        }
    }

    /**
     * Leaves context and syncCallback null. With silent left false, start() and
     * SyncDataTask.onPostExecute call syncCallback, so such an instance needs setSilent(true)
     * before start().
     */
    public MobileWorkerSync() {

    }

    /**
     * Uses the activity as context; the callback is set only when it is an ExpressWorkerActivity
     * and otherwise stays null.
     */
    public MobileWorkerSync(FragmentActivity activity) {
        context = activity;
        if (activity instanceof ExpressWorkerActivity)
            syncCallback = (ExpressWorkerActivity) activity;
    }

    /**
     * Turns the saved form at index into a SURVEY_FORM_POJO holding its report data and queues it
     * in formPojos. It then moves on: the next form is submitted, or after the last one the
     * evidence phase starts.
     */
    private void submitReport(final int index) {
        currentIndex = index;
        ROOT_REPORT_DATA reportData = new ROOT_REPORT_DATA();
        reportData.setREPORT_DATA(reportDataLists.get(index));
        SURVEY_FORM_POJO formPojo = new SURVEY_FORM_POJO();
        // Ids are parsed with Integer.parseInt, so a present but non-numeric value throws
        // NumberFormatException; absent keys leave the field unset.
        if (savedForms.get(index).get("P_CATEGORY_ID") != null) {
            formPojo.setCategory_id(Integer.parseInt(savedForms.get(index).get("P_CATEGORY_ID")));
        }
        if (savedForms.get(index).get("P_FORM_ID") != null) {
            formPojo.setForm_id(Integer.parseInt(savedForms.get(index).get("P_FORM_ID")));
        }

        formPojo.setP_report_data(reportData);

        if (savedForms.get(index).get("P_TASK_ID") != null) {
            formPojo.setTask_id(Integer.parseInt(savedForms.get(index).get("P_TASK_ID")));
        }

        if (savedForms.get(index).get("P_TASK_FORM_ID") != null) {
            formPojo.setTask_form_id(Integer.parseInt(savedForms.get(index).get("P_TASK_FORM_ID")));
        }

        formPojo.setCreated_on(savedForms.get(index).get("created_on"));
        formPojo.setForm_name(savedForms.get(index).get("form_name"));
        formPojo.setCategory_name(savedForms.get(index).get("category_name"));
        formPojo.setCreated_by(savedForms.get(index).get("created_by"));

        // The lowercase task_form_id, when non-empty, replaces any P_TASK_FORM_ID set above.
        if (savedForms.get(index).get("task_form_id") != null && !savedForms.get(index).get("task_form_id").isEmpty()) {
            formPojo.setTask_form_id(Integer.parseInt(savedForms.get(index).get("task_form_id")));
        }

        formPojos.add(formPojo);

        // Example with three forms: index 0 gives 1 and submits form 1, index 1 gives 2 and
        // submits form 2, and index 2 gives 3, which ends the loop and starts the evidence phase.
        currentIndex = currentIndex + 1;
        if (savedForms.size() > 1 && currentIndex < savedForms.size()) {
            // The next form's drafts must start from empty buffers; otherwise UploadFilesTask
            // would append to the previous form's paths and answer text.
            pendingPaths.delete(0, pendingPaths.length());
            answerBuffer.delete(0, answerBuffer.length());
            submitSingleReport(savedForms.get(currentIndex), reportDataLists.get(currentIndex), currentIndex);
        } else {
            // Clearing syncing before the evidence uploads sends their responses to the evidence
            // branch of onResponseWithCount.
            syncing = false;
            try {
                new CollectEvidenceTask().execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works out the upload type and record id for one stored evidence or file row. It hands the
     * file to the uploader with evidenceBuffer, and the response arrives in onResponseWithCount.
     */
    private void uploadEvidence(EvidenceImagePaths evidenceImagePaths) {
        HashMap<String, String> fileUploadMap = new HashMap<String, String>();

        String reportId = evidenceImagePaths.getReportId();
        String path = evidenceImagePaths.getImagePath();
        String evidenceType = evidenceImagePaths.getEvidenceType();
        String details = evidenceImagePaths.getDetails();

        String fileType = evidenceImagePaths.getFile_type();
        int reportPkId = -1;
        // Type rules: file_type "306" becomes BOOKING, with its id taken from file_type_pk. Any
        // other file_type passes as is. Rows without a file_type use evidence_type, or REPORT_EVI
        // when that is null too.
        if (fileType != null) {
            if (evidenceImagePaths.getFile_type().equalsIgnoreCase("306")) {
                fileUploadMap.put("P_TYPE", "booking");
                fileUploadMap.put("P_ID", evidenceImagePaths.getFile_type_pk());
                reportPkId = Integer.parseInt(evidenceImagePaths.getFile_type_pk());
                fileType = "BOOKING";
            } else {
                fileUploadMap.put("P_TYPE", evidenceImagePaths.getFile_type());
                fileType = evidenceImagePaths.getFile_type();
            }
        } else {
            if (evidenceType != null) {
                fileUploadMap.put("P_TYPE", evidenceType);
                fileType = evidenceType;
            } else {
                fileUploadMap.put("P_TYPE", "REPORT_EVI");
                fileType = "REPORT_EVI";
            }
        }

        // TASK_SIGN paths are stored relative to the app files directory and are made absolute
        // here. For every other row, the report id is used only when no file_type_pk exists; for
        // example, a file row of a non-306 type with type_pk set keeps reportPkId at -1.
        if (evidenceType != null && evidenceType.equalsIgnoreCase("TASK_SIGN")) {
            fileUploadMap.put("P_ID", reportId);
            path = AppUtils.getFilesDirectory(ZIApplication.appContext).getAbsolutePath() + "/" + path;
            // The report id must be numeric text here; Integer.parseInt throws on null or any
            // other text.
            reportPkId = Integer.parseInt(reportId);
        } else {
            if (evidenceImagePaths.getFile_type_pk() == null) {
                fileUploadMap.put("P_ID", "" + reportId);
                reportPkId = Integer.parseInt(reportId);
            }

        }

        String mimeType = "image/*";
        if (path.endsWith(".mp4")) {
            mimeType = "video/mp4";
            fileUploadMap.put("P_FILE_NAME", "video.mp4");
        } else {
            if (path.endsWith(".3gp")) {
                mimeType = "video/3gp";
                File file = new File(path);
                fileUploadMap.put("P_FILE_NAME", file.getName());
            } else {
                mimeType = "image/*";
                fileUploadMap.put("P_FILE_NAME", "sample.png");
            }
        }


        fileUploadMap.put("P_MIME_TYPE", mimeType);
        // The path, details, fileType and reportPkId chosen above go to the uploader; each
        // response's count is compared with pendingEvidenceCount.
        uploader.uploadEvidence(path, details, evidenceBuffer, reportPkId, fileType, evidenceImagePaths, "", "", "");
    }

    /**
     * Forms with a draft_evidance_paths value first upload those files in UploadFilesTask, which
     * reaches submitReport after the uploads answer. Forms without that value are submitted at
     * once.
     */
    private void submitSingleReport(final HashMap<String, String> formDetail, ArrayList<REPORT_DATA> reportData, final int index) {
        String paths = formDetail.get("draft_evidance_paths");
        AppLog.logDebug(MobileWorkerSync.class, "SubmitSingleReport:------------" + paths);

        if (formDetail.get("draft_evidance_paths") != null) {
            try {
                // The index is passed as text and parsed back in UploadFilesTask.
                new UploadFilesTask().execute(index + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            submitReport(index);
        }

    }

    /**
     * Starts the final sync request on a new background task; used when there is no evidence to
     * upload.
     */
    private void syncMobileWorkerData() {
        try {
            new SyncDataTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises each queued form with Gson and joins the results into a bracketed array such as
     * [{…},{…}] for the debug log; an empty queue gives []. The caller receives formPojos itself.
     */
    private ArrayList<SURVEY_FORM_POJO> buildSurveyFormJson() {
        String json = "";
        Type dependentTypeFinal;
        for (int i = 0; i < formPojos.size(); i++) {
            dependentTypeFinal = new SurveyFormTypeToken(this).getType();
            Gson gson = new Gson();
            String objectString = String.valueOf(formPojos.get(i));
            AppLog.logDebug(MobileWorkerSync.class, "Json Object:" + i + objectString);
            String formJson = gson.toJson(formPojos.get(i), dependentTypeFinal);
            AppLog.logDebug(MobileWorkerSync.class, "Josn String:" + i + formJson);
            json = json + formJson + ",";
        }
        // Cuts the trailing comma left by the loop, unless nothing was appended.
        String finalStr = json.length() > 0 ? json.substring(0, json.length() - 1) : json;
        finalStr = "[" + finalStr + "]";
        AppLog.logDebug(MobileWorkerSync.class, "Final Survey Form Json:" + finalStr);
        return formPojos;
    }

    /**
     * Returns the asset_id of every row of the asset table in cursor order, or an empty list when
     * there are no rows; the value logged as Count is the column count, not the row count.
     */
    private ArrayList<Integer> getAssetIds() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(ZIApplication.appContext);
        Cursor bookmarkCursor = databaseAccess.getAssetTable(databaseAccess.openReadableDatabase(), null, null);
        int count = bookmarkCursor.getColumnCount();
        AppLog.logInfo(MobileWorkerSync.class, "Count" + count);
        ArrayList<Integer> bookmarkList = new ArrayList<>();
        if (bookmarkCursor != null) {
            if (bookmarkCursor.moveToFirst()) {
                do {
                    bookmarkList.add(bookmarkCursor.getInt(bookmarkCursor.getColumnIndex("asset_id")));
                } while (bookmarkCursor.moveToNext());
            }
            bookmarkCursor.close();
        }
        return bookmarkList;
    }

    /**
     * Returns the booking_id of every row from getBookingIds in cursor order, sent as
     * LOCAL_BOOKING_IDS; there are no rows, so the list is empty.
     */
    private ArrayList<Integer> getBookingIds() {
        AppLog.logDebug(MobileWorkerSync.class, "---------Booking IDS----------");
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(ZIApplication.appContext);
        Cursor bookmarkCursor = databaseAccess.getBookingIds(databaseAccess.openReadableDatabase(), null, null);
        int count = bookmarkCursor.getColumnCount();
        AppLog.logInfo(MobileWorkerSync.class, "Count" + count);
        ArrayList<Integer> bookmarkList = new ArrayList<>();
        if (bookmarkCursor != null) {
            if (bookmarkCursor.moveToFirst()) {
                do {
                    bookmarkList.add(bookmarkCursor.getInt(bookmarkCursor.getColumnIndex("booking_id")));
                } while (bookmarkCursor.moveToNext());
            }
            bookmarkCursor.close();
        }
        return bookmarkList;
    }

    /**
     * Returns the report_id of every row from getReportIds, sent as LOCAL_REPORT_IDS; empty when
     * the query has no rows.
     */
    private ArrayList<Integer> getRejectedReportIds() {
        AppLog.logDebug(MobileWorkerSync.class, "---------getReject Report IDS----------");
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(ZIApplication.appContext);
        Cursor bookmarkCursor = databaseAccess.getReportIds(databaseAccess.openReadableDatabase(), null, null);
        int count = bookmarkCursor.getColumnCount();
        AppLog.logInfo(MobileWorkerSync.class, "Count" + count);
        ArrayList<Integer> bookmarkList = new ArrayList<>();
        if (bookmarkCursor != null) {
            if (bookmarkCursor.moveToFirst()) {
                do {
                    bookmarkList.add(bookmarkCursor.getInt(bookmarkCursor.getColumnIndex("report_id")));
                } while (bookmarkCursor.moveToNext());
            }
            bookmarkCursor.close();
        }
        return bookmarkList;
    }

    /**
     * Returns the task_id of every row from getAllTaskIds, sent as LOCAL_TASK_IDS; empty when the
     * query has no rows.
     */
    private ArrayList<Integer> getTaskIds() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(ZIApplication.appContext);
        Cursor bookmarkCursor = databaseAccess.getAllTaskIds(databaseAccess.openReadableDatabase(), null, null);
        int count = bookmarkCursor.getColumnCount();
        AppLog.logInfo(MobileWorkerSync.class, "Count" + count);
        ArrayList<Integer> bookmarkList = new ArrayList<>();
        if (bookmarkCursor != null) {
            if (bookmarkCursor.moveToFirst()) {
                do {
                    bookmarkList.add(bookmarkCursor.getInt(bookmarkCursor.getColumnIndex("task_id")));
                } while (bookmarkCursor.moveToNext());
            }
            bookmarkCursor.close();
        }
        return bookmarkList;
    }

    /**
     * Returns the report_id of every row from getFinalReportIds, sent as REJECT_REPORT_IDS; empty
     * when the query has no rows.
     */
    private ArrayList<Integer> getDeletedReportIds() {
        AppLog.logDebug(MobileWorkerSync.class, "---------getReject Report IDS----------");
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(ZIApplication.appContext);
        Cursor bookmarkCursor = databaseAccess.getFinalReportIds(databaseAccess.openReadableDatabase(), null, null);
        int count = bookmarkCursor.getColumnCount();
        AppLog.logInfo(MobileWorkerSync.class, "Count" + count);
        ArrayList<Integer> bookmarkList = new ArrayList<>();
        if (bookmarkCursor != null) {
            if (bookmarkCursor.moveToFirst()) {
                do {
                    bookmarkList.add(bookmarkCursor.getInt(bookmarkCursor.getColumnIndex("report_id")));
                } while (bookmarkCursor.moveToNext());
            }
            bookmarkCursor.close();
        }
        return bookmarkList;
    }

    /**
     * Returns the task_id of every row from getFinalTaskIds, sent as REJECT_TASK_IDS; empty when
     * the query has no rows.
     */
    private ArrayList<Integer> getDeletedTaskIds() {
        AppLog.logDebug(MobileWorkerSync.class, "---------getReject Report IDS----------");
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(ZIApplication.appContext);
        Cursor bookmarkCursor = databaseAccess.getFinalTaskIds(databaseAccess.openReadableDatabase(), null, null);
        int count = bookmarkCursor.getColumnCount();
        AppLog.logInfo(MobileWorkerSync.class, "Count" + count);
        ArrayList<Integer> bookmarkList = new ArrayList<>();
        if (bookmarkCursor != null) {
            if (bookmarkCursor.moveToFirst()) {
                do {
                    bookmarkList.add(bookmarkCursor.getInt(bookmarkCursor.getColumnIndex("task_id")));
                } while (bookmarkCursor.moveToNext());
            }
            bookmarkCursor.close();
        }
        return bookmarkList;
    }

    /**
     * Selects the saved forms still flagged IS_UPDATED "1" and starts the form phase with the
     * first of them. With no stored data or no flagged form, it goes straight to the evidence
     * phase.
     */
    private void loadSavedSurveyForms() {
        syncing = true;
        SurveyFormsData surveyFormsData = null;
        // Forms are stored per user, under a key ending in "_" plus the user id;
        // onResponseWithCount and SyncDataTask save back under the same key.
        surveyFormsData = (SurveyFormsData) SerializedObjectStore.loadObject(
                SurveyFormsData.class.getSimpleName(),
                ZIApplication.appContext, "_" + AppUtils.getUserId(ZIApplication.appContext));

        if (surveyFormsData != null) {

            ArrayList<HashMap<String, String>> listofSavedSurveyformDetails = surveyFormsData.getListofSavedSurveyformDetails();
            ArrayList<ArrayList<REPORT_DATA>> mReportDataList = surveyFormsData.getmReportDataList();
            int totalSize = listofSavedSurveyformDetails.size();
            AppLog.logDebug(MobileWorkerSync.class, "Total Report size:" + totalSize);
            int totalReportDataSize = mReportDataList.size();
            AppLog.logDebug(MobileWorkerSync.class, "Total Report Data Size:" + totalReportDataSize);

            // Both lists are rebuilt together so index i refers to the same form in each;
            // mReportDataList must have at least as many entries as the details list. Example:
            // flags 1, 0, 1 keep stored entries 0 and 2 as indexes 0 and 1.
            savedForms.clear();
            reportDataLists.clear();
            currentIndex = 0;
            for (int i = 0; i < listofSavedSurveyformDetails.size(); i++) {
                HashMap<String, String> singleReport = listofSavedSurveyformDetails.get(i);
                if (singleReport.get("IS_UPDATED") != null && singleReport.get("IS_UPDATED").equalsIgnoreCase("1")) {
                    savedForms.add(singleReport);
                    reportDataLists.add(mReportDataList.get(i));
                }
            }
            if (savedForms.size() > 0) {
                submitSingleReport(savedForms.get(currentIndex), reportDataLists.get(currentIndex), currentIndex);
            } else {
                syncing = false;
                try {
                    new CollectEvidenceTask().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppLog.logDebug(MobileWorkerSync.class, "Start  SyncMobileWorkerTask");
            syncing = false;
            try {
                new CollectEvidenceTask().execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gathers every pending upload from two queries: evidence rows, marked for the old web-service
     * call, and file rows, marked for the new one and carrying their type, type_pk and file name.
     * Rows without a file_url are skipped. The file cursor is read only when the evidence cursor
     * exists, and both cursors and the database are closed before returning.
     */
    public ArrayList<EvidenceImagePaths> collectEvidencePaths() {
        ArrayList<EvidenceImagePaths> imagePaths = new ArrayList<>();
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(ZIApplication.appContext);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor imagesCursor = databaseAccess.getUnsyncedEvidence(database);
        Cursor assetCusror = databaseAccess.getUnsyncedFiles(database);
        int size = imagesCursor.getCount();

        AppLog.logDebug(MobileWorkerSync.class, "imagesCursor siizeeeeee" + size);
        if (imagesCursor != null) {
            String fileUrl;
            if (imagesCursor.moveToFirst()) {
                do {
                    fileUrl = imagesCursor.getString(imagesCursor.getColumnIndex("file_url"));
                    if (fileUrl != null) {
                        EvidenceImagePaths evidenceImagePaths = new EvidenceImagePaths();
                        evidenceImagePaths.setEvidenceType(imagesCursor.getString(imagesCursor.getColumnIndex("evidence_type")));
                        evidenceImagePaths.setImagePath(imagesCursor.getString(imagesCursor.getColumnIndex("file_url")));
                        evidenceImagePaths.setReportId(imagesCursor.getString(imagesCursor.getColumnIndex("report_id")));
                        evidenceImagePaths.setDetails(imagesCursor.getString(imagesCursor.getColumnIndex("caption")));
                        evidenceImagePaths.setUseNewWSCall(false);
                        imagePaths.add(evidenceImagePaths);
                    }
                } while (imagesCursor.moveToNext());
            }
            if (assetCusror != null) {
                if (assetCusror.moveToFirst()) {
                    do {
                        fileUrl = assetCusror.getString(assetCusror.getColumnIndex("file_url"));
                        if (fileUrl != null) {
                            EvidenceImagePaths evidenceImagePaths = new EvidenceImagePaths();
                            // For file rows, the mime_type column fills the evidence type, which
                            // uploadEvidence checks for TASK_SIGN and uses when file_type is null.
                            evidenceImagePaths.setEvidenceType(assetCusror.getString(assetCusror.getColumnIndex("mime_type")));
                            evidenceImagePaths.setImagePath(assetCusror.getString(assetCusror.getColumnIndex("file_url")));
                            evidenceImagePaths.setUseNewWSCall(true);
                            evidenceImagePaths.setFile_name(assetCusror.getString(assetCusror.getColumnIndexOrThrow("file_name")));
                            evidenceImagePaths.setFile_type(assetCusror.getString(assetCusror.getColumnIndexOrThrow("type")));
                            evidenceImagePaths.setFile_type_pk(assetCusror.getString(assetCusror.getColumnIndexOrThrow("type_pk")));
                            evidenceImagePaths.setDetails(assetCusror.getString(assetCusror.getColumnIndexOrThrow("caption")));
                            imagePaths.add(evidenceImagePaths);
                        }
                    } while (assetCusror.moveToNext());
                }
            }
        }
        imagesCursor.close();
        if (assetCusror != null) {
            assetCusror.close();
        }
        database.close();
        return imagePaths;
    }


    /**
     * Shows the progress dialog on the thread that calls execute, then runs the form phase in the
     * background.
     */
    private class PrepareSyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            // Network is checked again because it can drop between start() and this run; without a
            // network, nothing further runs.
            if (AppUtils.isNetworkAvailable(ZIApplication.appContext)) {
                AppLog.logDebug(PrepareSyncTask.class, " ======= doInBackground() =======");
                loadSavedSurveyForms();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown only when there is a context and setShowProgress(true) was
            // called. The user cannot cancel it, and it is closed when the sync ends.
            if (showProgress && context != null) {
                progressDialog = ProgressDialog.show(context, null, null, true);
                progressDialog.setContentView(R.layout.progress_bar_layout);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }
    }


    /**
     * Needs both context and messages; messages is set in start(), so this may only be called
     * after start().
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener onPositiveClick, DialogInterface.OnClickListener onNegativeClick) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(messages.getOK_BUTTON(), onPositiveClick)
                .setNegativeButton(messages.getCANCEL_BUTTON(), onNegativeClick)
                .show();
    }

    /**
     * Only closes a showing progress dialog; no phase is advanced from here.
     */
    @Override
    public void onResponse(JSONObject result) {
        AppLog.logDebug(MobileWorkerSync.class, "====onErrorReceived====");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Routes each upload response by the syncing flag. During the form phase, it collects returned
     * URLs and finishes the current form when count reaches pendingFileCount. Otherwise, it waits
     * for count to reach pendingEvidenceCount and then sends the sync request.
     */
    @Override
    public void onResponseWithCount(JSONObject result, int count) {

        if (syncing) {
            // Each returned URL is followed by '#', the separator UploadFilesTask splits on, so
            // the stored list can be split again on a later run.
            if (result.has("P_FILE_URL")) {
                try {
                    uploadedUrls.append(result.get("P_FILE_URL") + "#");
                    AppLog.logDebug(this.getClass(), "**************serverReturnedFileURLs***********" + uploadedUrls);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Example: with two local drafts pendingFileCount is 2, so the response carrying count 2
        // closes the batch.
        if (syncing && count == pendingFileCount) {
            AppLog.logDebug(MobileWorkerSync.class, "== Files Upload done===");
            pendingFileCount = 0;
            if (pendingPaths != null) {
                pendingPaths.delete(0, pendingPaths.length());
            }
            uploader.resetCount();
            QUESTION questionPojo = new QUESTION();
            ANSWER answerPojo = new ANSWER();
            REPORT_DATA reportDataPojo = new REPORT_DATA();
            // The drafts become one extra answer in the form: the question holds the image
            // picker's id and name, and the answer holds answerBuffer. A buffer ending in ':' has
            // that single character removed first.
            questionPojo.setID(imagePickerId);
            questionPojo.setVALUE(imagePickerName);
            answerPojo.setID("");
            if (answerBuffer.toString().endsWith(":")) {
                answerBuffer.delete(answerBuffer.length() - 1,
                        answerBuffer.length());
            }
            answerPojo.setValue(answerBuffer.toString());

            reportDataPojo.setQUESTION(questionPojo);
            reportDataPojo.setANSWER(answerPojo);

            // currentIndex still points at the form whose drafts were uploaded, because
            // submitReport advances it only when called below.
            reportDataLists.get(currentIndex).add(reportDataPojo);

            answerBuffer.delete(0, answerBuffer.length());

            // The stored form's draft_evidance_paths is replaced by the returned URLs;
            // UploadFilesTask skips any entry containing http on a later run.
            SurveyFormsData surveyFormsData = (SurveyFormsData) SerializedObjectStore.loadObject(
                    SurveyFormsData.class.getSimpleName(),
                    ZIApplication.appContext, "_" +
                            AppUtils.getUserId(ZIApplication.appContext));
            if (surveyFormsData != null) {
                ArrayList<HashMap<String, String>> listofSavedSurveyformDetails = surveyFormsData.getListofSavedSurveyformDetails();
                for (int k = 0; k < listofSavedSurveyformDetails.size(); k++) {
                    if (listofSavedSurveyformDetails.get(k).get("P_TASK_ID") != null) {
                        // After a match, taskId and uploadedUrls are cleared, so later entries
                        // with the same task id are left as they were.
                        if (listofSavedSurveyformDetails.get(k).get("P_TASK_ID").equalsIgnoreCase(taskId)) {
                            HashMap<String, String> formModel = listofSavedSurveyformDetails.get(k);
                            formModel.put("draft_evidance_paths", uploadedUrls.toString());
                            listofSavedSurveyformDetails.remove(k);
                            listofSavedSurveyformDetails.add(k, formModel);
                            uploadedUrls.delete(0, uploadedUrls.length());
                            taskId = "";
                            String paths = formModel.get("draft_evidance_paths");
                            AppLog.logDebug(MobileWorkerSync.class, "**************evidence paths***********" + paths);
                            surveyFormsData.setListofSavedSurveyformDetails(listofSavedSurveyformDetails);
                            SerializedObjectStore.saveObject(surveyFormsData, ZIApplication.appContext, "_" +
                                    AppUtils.getUserId(ZIApplication.appContext));
                        }
                    }
                }
            }

            // Queues the finished form and moves on to the next form or to the evidence phase.
            submitReport(currentIndex);

        } else {
            // Evidence phase: a count equal to pendingEvidenceCount means every stored evidence
            // upload has answered.
            if (pendingEvidenceCount == count) {
                pendingEvidenceCount = 0;
                if (evidenceBuffer.toString().endsWith(":")) {
                    evidenceBuffer.delete(evidenceBuffer.length() - 1, evidenceBuffer.length());
                }
                uploader.resetCount();
                try {
                    // The sync request starts only after all evidence uploads have answered.
                    new SyncDataTask().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the pending evidence and file rows and uploads each one; with none pending, it goes
     * straight to the sync request. pendingEvidenceCount is set before any upload, so
     * onResponseWithCount can detect the last response.
     */
    class CollectEvidenceTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            ArrayList<EvidenceImagePaths> imagePaths = new ArrayList<>();
            imagePaths = collectEvidencePaths();
            AppLog.logInfo(CollectEvidenceTask.class, "==imagePaths==" + imagePaths);
            pendingEvidenceCount = imagePaths.size();
            if (pendingEvidenceCount > 0) {
                AppLog.logDebug(CollectEvidenceTask.class, "Updating evidences to server......................");
                for (int i = 0; i < imagePaths.size(); i++) {
                    uploadEvidence(imagePaths.get(i));
                }
            } else {
                syncMobileWorkerData();
            }
            return null;
        }
    }

    /**
     * Builds and sends the encrypted iMWSync request and clears the synced local data when the
     * server answers success. It then reports the outcome on the main thread.
     */
    class SyncDataTask extends AsyncTask<Void, JSONObject, JSONObject> {
        /**
         * Measures only the request and cleanup time, for the debug log.
         */
        long startTime;
        long elapsedTime = 0;

        @Override
        protected void onPreExecute() {
            AppLog.logDebug(SyncDataTask.class, "Mobile Worker Data SYnc started....");
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            JSONObject result = null;
            try {
                startTime = System.currentTimeMillis();
                SURVAY_POJO surveyPojo = new SURVAY_POJO();
                // Local ids and records come from the database and MobileDataSync; the forms
                // queued by submitReport are added last.
                surveyPojo.setLOCAL_BOOKING_IDS(getBookingIds());
                surveyPojo.setBooking(MobileDataSync.loadBookings(ZIApplication.appContext));
                surveyPojo.setLOCAL_REPORT_IDS(getRejectedReportIds());
                surveyPojo.setLOCAL_TASK_IDS(getTaskIds());
                surveyPojo.setLOCAL_ASSET_IDS(getAssetIds());
                surveyPojo.setNote(MobileDataSync.loadNotes(ZIApplication.appContext));
                surveyPojo.setOutcome(MobileDataSync.loadOutcomes(ZIApplication.appContext));
                surveyPojo.setComment(MobileDataSync.loadComments(ZIApplication.appContext));
                surveyPojo.setProgress(MobileDataSync.loadTaskProgress(ZIApplication.appContext));
                surveyPojo.setREJECT_REPORT_IDS(getDeletedReportIds());
                surveyPojo.setREJECT_TASK_IDS(getDeletedTaskIds());
                surveyPojo.setTask(MobileDataSync.loadTasks(ZIApplication.appContext));
                surveyPojo.setAsset(MobileDataSync.loadAssets(ZIApplication.appContext));
                surveyPojo.setRequest(MobileDataSync.loadRequests(ZIApplication.appContext));
                surveyPojo.setTaskForm(buildSurveyFormJson());

                // Client keys are fetched first so that the access key and client id read below
                // exist.
                if (!AppUtils.hasStoredKeys(ZIApplication.appContext)) {
                    AppUtils.fetchClientZip(ZIApplication.appContext);
                }


                SYNC_POJO syncMainPojo = new SYNC_POJO();
                syncMainPojo.setP_ACCESS_KEY(AppUtils.getAccessKey(ZIApplication.appContext));
                syncMainPojo.setP_CLIENT_ID(AppUtils.getClientId(ZIApplication.appContext));
                // The council id must be numeric text; otherwise parseInt throws, and the outer
                // catch returns null, which onPostExecute treats as failure.
                syncMainPojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(ZIApplication.appContext)));
                // Location comes from static fields of HomeFragment, whatever they last held.
                syncMainPojo.setP_CUR_LAT(HomeFragment.latitude);
                syncMainPojo.setP_CUR_LNG(HomeFragment.longitude);
                syncMainPojo.setP_DATA(new TEST());
                syncMainPojo.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(ZIApplication.appContext));
                syncMainPojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(ZIApplication.appContext));
                syncMainPojo.setP_INPUT_FORMAT("JSON");

                // With sync id "0", a fresh SURVAY_POJO with nothing set replaces the collected
                // data, so none of the local records are sent.
                if (AppUtils.getMwSyncId().equals("0")) {
                    surveyPojo = new SURVAY_POJO();
                }
                syncMainPojo.setP_SYNC_DATA(surveyPojo);

                // P_APP_ID is set only for a non-zero build variant.
                if (AppConfig.buildVariant != 0)
                    syncMainPojo.setP_APP_ID(AppConfig.buildVariant);

                syncMainPojo.setP_SYNC_ID(Integer.parseInt(AppUtils.getMwSyncId()));
                syncMainPojo.setP_USER_ID(AppUtils.getUserId(ZIApplication.appContext));
                syncMainPojo.setP_WS_NAME("iMWSync");

                // Gson serialises using the full generic type from the token, and the JSON is then
                // encrypted before it is posted.
                Type dependentTypeFinal = new SyncDataTypeToken(this).getType();
                Gson gson = new Gson();

                String jsonString = gson.toJson(syncMainPojo, dependentTypeFinal);
                jsonString = AppUtils.encryptRequest(ZIApplication.appContext, jsonString);
                result = uploader.syncData(jsonString);
                if (result != null) {
                    if (result.has("P_RESPONSE")) {
                        // Only a success response clears local data; any other answer leaves
                        // everything in place for the next run.
                        if (result.getString("P_RESPONSE").equalsIgnoreCase("success")) {
                            SharedPreferences.Editor prefsEditor = prefs.edit();
                            try {
                                // The tables whose contents were just sent are emptied through one
                                // writable connection.
                                DatabaseAccess deleteDatabaseAccess = DatabaseAccess.getInstance(ZIApplication.appContext);
                                SQLiteDatabase sqLiteDatabase = deleteDatabaseAccess.openWritableDatabase();
                                deleteDatabaseAccess.deleteTasksAll(sqLiteDatabase);
                                deleteDatabaseAccess.deleteNotes(sqLiteDatabase);
                                deleteDatabaseAccess.deleteTaskProgress(sqLiteDatabase);
                                deleteDatabaseAccess.deleteFinalTasks(sqLiteDatabase);
                                deleteDatabaseAccess.deleteBookings(sqLiteDatabase);
                                deleteDatabaseAccess.deleteEvidence(sqLiteDatabase);
                                deleteDatabaseAccess.deleteOutcomes(sqLiteDatabase);
                                deleteDatabaseAccess.deleteOldEntries(sqLiteDatabase);
                                deleteDatabaseAccess.deleteCounters(sqLiteDatabase);
                                deleteDatabaseAccess.deleteMrComments(sqLiteDatabase);
                                deleteDatabaseAccess.deleteRequestRecords(sqLiteDatabase);
                                deleteDatabaseAccess.deleteRequests(sqLiteDatabase);

                                // The queued forms are dropped so a later sync does not send them
                                // again.
                                formPojos.clear();
                                // mark all saved forms as synced
                                SurveyFormsData surveyFormsData = null;
                                surveyFormsData = (SurveyFormsData) SerializedObjectStore.loadObject(
                                        SurveyFormsData.class.getSimpleName(), ZIApplication.appContext, "_" +
                                                AppUtils.getUserId(ZIApplication.appContext));
                                if (surveyFormsData != null) {
                                    ArrayList<HashMap<String, String>> listofSavedSurveyformDetails = surveyFormsData.getListofSavedSurveyformDetails();

                                    // Every stored form is marked synced with IS_UPDATED "0", so
                                    // loadSavedSurveyForms will not pick it up again; its task
                                    // form records are removed by P_TASK_FORM_ID.
                                    for (int k = 0; k < listofSavedSurveyformDetails.size(); k++) {
                                        HashMap<String, String> singleReport = listofSavedSurveyformDetails.get(k);
                                        singleReport.put("IS_UPDATED", "0");
                                        deleteDatabaseAccess.deleteTaskFormRecords(sqLiteDatabase, listofSavedSurveyformDetails.get(k).get("P_TASK_FORM_ID"));
                                        deleteDatabaseAccess.deleteRecords(sqLiteDatabase, "1");
                                    }
                                    surveyFormsData.setListofSavedSurveyformDetails(listofSavedSurveyformDetails);
                                    SerializedObjectStore.saveObject(surveyFormsData, ZIApplication.appContext, "_" +
                                            AppUtils.getUserId(ZIApplication.appContext));
                                }
                                // Only draft files whose names contain the ProductsDrafts class
                                // name are deleted from the drafts folder.
                                String filePath = AppUtils.getFilesDirectory(ZIApplication.appContext) + "/" + PrefKeys.draftsDirName;
                                File directory = new File(filePath);
                                // File.listFiles() returns null when the folder does not exist;
                                // the loop below then does nothing.
                                File[] files = directory.listFiles();

                                for (int i = 0; files != null && i < files.length; i++) {
                                    Log.d("Files", "FileName:" + files[i].getName());
                                    if (files[i].getName().contains(ProductsDrafts.class.getSimpleName())) {
                                        File deleteFile = new File(files[i].getAbsolutePath());
                                        deleteFile.delete();
                                    }
                                }

                                sqLiteDatabase.close();
                                // Each iMWIncident file is parsed. For REJECT_REPORTS_TASKS
                                // content, the deleted reports and tasks are removed locally by
                                // comma-separated ids; for example, reports 12 and 15 give
                                // "12,15".
                                File dataDirectories = new File(AppUtils.getFilesDirectory(ZIApplication.appContext) + "/iMWIncident");
                                AppLog.logDebug(getClass(), "" + dataDirectories.listFiles());
                                File[] dataFiles = dataDirectories.listFiles();
                                for (File dataFile : dataFiles != null ? dataFiles : new File[0]) {
                                    FileInputStream fis = new FileInputStream(dataFile);
                                    Object object = MobileDataSync.parseJsonFile(ZIApplication.appContext, dataFile.getName(), fis, true);
                                    fis.close();
                                    if (object instanceof REJECT_REPORTS_TASKS) {
                                        REJECT_REPORTS_TASKS reportsTasks = (REJECT_REPORTS_TASKS) object;
                                        List<Report> reportArrayList = reportsTasks.getDeleted().getReport();
                                        String reportids = "";
                                        for (int m = 0; m < reportArrayList.size(); m++) {
                                            reportids = reportids + reportArrayList.get(m).getReport_id() + ",";
                                        }
                                        List<Task> taskList = reportsTasks.getDeleted().getTask();
                                        String taskIds = "";
                                        for (int m = 0; m < taskList.size(); m++) {
                                            taskIds = taskIds + taskList.get(m).getTask_id() + ",";
                                        }

                                        // Cuts the trailing comma left by the loop; an empty list
                                        // stays empty.
                                        if (reportids.length() > 0) {
                                            reportids = reportids.substring(0, reportids.length() - 1);
                                        }

                                        if (taskIds.length() > 0) {
                                            taskIds = taskIds.substring(0, taskIds.length() - 1);
                                        }

                                        AppLog.logDebug(getClass(), "Report Ids to be delted:" + reportids);
                                        AppLog.logDebug(getClass(), "Task Ids to be delted:" + taskIds);

                                        SQLiteDatabase writableDatabase = deleteDatabaseAccess.openWritableDatabase();
                                        deleteDatabaseAccess.deleteReports(writableDatabase, reportids, null);
                                        deleteDatabaseAccess.deleteTasks(writableDatabase, taskIds, null);
                                        writableDatabase.close();
                                    }
                                }

                                // After parsing, every file in iMWIncident and then the folder
                                // itself are deleted.
                                String path = AppUtils.getFilesDirectory(ZIApplication.appContext) + "/iMWIncident";
                                if (path != null) {
                                    File dir = new File(path);
                                    if (dir.isDirectory()) {
                                        String[] children = dir.list();
                                        for (int i = 0; i < children.length; i++) {
                                            new File(dir, children[i]).delete();
                                        }
                                        dir.delete();
                                    }
                                }
                                // Resets the reject-all and sync-required flags and the rejected
                                // task ids; commit writes them synchronously.
                                prefsEditor.putBoolean("pref_is_reject_all_reports_selected", false);
                                prefsEditor.putBoolean("pref_is_reject_all_tasks_selected", false);
                                prefsEditor.putBoolean("pref_is_sync_required", false);
                                prefsEditor.putString("pref_reject_task_ids", "");
                                prefsEditor.commit();
                                elapsedTime = System.currentTimeMillis() - startTime;
                                AppLog.logDebug(getClass(), "====##Total Time###=====" + elapsedTime);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }


                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // Returns the server result for any response whose cleanup did not throw, including
            // non-success answers.
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            AppLog.logDebug(SyncDataTask.class, "========SYNC HANDLER =" + result);

            try {
                // On success, the callback runs unless silent and the progress dialog closes. Any
                // P_MESSAGE is then shown as a dialog, or as a toast when there is no context.
                if (result != null && result.has("P_RESPONSE")
                        && result.getString("P_RESPONSE").equalsIgnoreCase("success")) {

                    if (!silent)
                        syncCallback.onSyncComplete();

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                    if (result.has("P_MESSAGE")) {
                        if (context != null) {
                            DialogHelper dialogHelper = new DialogHelper(context);
                            dialogHelper.showDialog(messages.getCOMMON_ALERT(), result.getString("P_MESSAGE"), messages.getOK_BUTTON(), new SyncDialogDismissListener(this));
                        } else {
                            Toast.makeText(ZIApplication.appContext, result.getString("P_MESSAGE"), Toast.LENGTH_LONG).show();

                        }
                    }
                } else {
                    // failure

                    if (!silent) {
                        // A dialog or toast appears only when the response names one of the two
                        // known server-failure texts; any other failure gets only the generic
                        // toast below.
                        if (result != null && result.has("P_RESPONSE")) {
                            if (result.getString("P_RESPONSE").equalsIgnoreCase(messages.getSERVER_NOT_REACHABLE()) ||
                                    result.getString("P_RESPONSE").equalsIgnoreCase(messages.getSERVER_ISSUE())) {
                                if (context != null) {
                                    DialogHelper dialogHelper = new DialogHelper(context);
                                    dialogHelper.showDialog(messages.getCOMMON_ALERT(), result.getString("P_RESPONSE"), messages.getOK_BUTTON(), new SyncDialogCancelListener(this));
                                } else {
                                    Toast.makeText(ZIApplication.appContext, result.getString("P_RESPONSE"), Toast.LENGTH_LONG).show();

                                }
                            }
                        }
                    }

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                    if (!silent)
                        syncCallback.onSyncComplete();

                    // Shown on every failure, including a null result, whether silent or not.
                    Toast.makeText(ZIApplication.appContext, "Error from server", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Implemented by the screens passed to the constructors. It is called when a sync run ends, on
     * success or failure, and when start() finds no network, unless silent.
     */
    public interface SyncCallback {
        void onSyncComplete();
    }

    /**
     * Call before start(); start() and SyncDataTask.onPostExecute read the flag.
     */
    public void setSilent(boolean isSilent) {
        silent = isSilent;
    }

    public void setShowProgress(boolean flag) {
        showProgress = flag;
    }

    /**
     * Entry point. It creates the uploader with this object as listener and loads prefs and
     * messages before any task needs them, then starts the form phase when a network is available.
     * When offline and not silent, the callback runs at once and a dialog offers the wireless
     * settings.
     */
    public void start() {
        AppLog.logDebug(MobileWorkerSync.class, " ======= Strat() =======");
        uploader = new WebServiceClient(ZIApplication.appContext, this, true);
        prefs = PreferenceManager
                .getDefaultSharedPreferences(ZIApplication.appContext);
        messages = ZIApplication.textMessages;

        if (AppUtils.isNetworkAvailable(ZIApplication.appContext)) {
            new PrepareSyncTask().execute();
        } else {
            if (!silent) {
                syncCallback.onSyncComplete();
                showConfirmDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new WirelessSettingsClickListener(this), new EmptyDialogClickListener(this));
            }
        }
    }

    /**
     * Uploads the local draft files of savedForms entry params[0] as REPORT_EVI when the form is
     * primary, and as REPORT_QA_EVI otherwise. The picker id, name and task id are kept for
     * onResponseWithCount. If no local paths remain, no upload is started and the form is submitted at once.
     */
    class UploadFilesTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                HashMap<String, String> fileUploadMap = new HashMap<String, String>();
                AppLog.logDebug(getClass(), "" + params[0]);
                AppLog.logDebug(getClass(), "" + savedForms.get(Integer.parseInt(params[0])));
                // params[0] is the index into savedForms, as text.
                HashMap<String, String> formDetail = savedForms.get(Integer.parseInt(params[0]));
                isPrimary = formDetail.get("draft_report_is_primary");
                imagePickerId = formDetail.get("draft_report_imagepicker_id");
                imagePickerName = formDetail.get("draft_report_imagepicker_name");
                taskId = formDetail.get("P_TASK_ID");
                AppLog.logDebug(getClass(), "==All Paths===" + formDetail.get("draft_evidance_paths"));
                // The paths are appended, not replaced; submitReport and onResponseWithCount empty
                // the buffer before each form so it starts empty here.
                pendingPaths.append(formDetail.get("draft_evidance_paths"));
                // Example: "a.jpg#b.mp4#" loses its final '#' and splits into the two entries
                // "a.jpg" and "b.mp4".
                if (pendingPaths.toString().endsWith("#")) {
                    pendingPaths.delete(pendingPaths.length() - 1, pendingPaths.length());
                }
                String pathArray[] = pendingPaths.toString().split("#");
                ArrayList<String> pathsList = new ArrayList<String>();
                // paths already holding a server URL were uploaded earlier
                for (int t = 0; t < pathArray.length; t++) {
                    if (!pathArray[t].contains("http")) {
                        pathsList.add(pathArray[t]);
                    }
                }

                // The count is set before any upload starts so onResponseWithCount can tell when
                // the last one answers. Example: three entries, one of them containing http, give
                // 2.
                pendingFileCount = pathsList.size();
                if (pathsList.size() > 0) {
                    for (String path : pathsList) {
                        String fileType = "REPORT_EVI";
                        if (isPrimary != null && isPrimary.equalsIgnoreCase("1")) {
                            fileUploadMap.put("P_TYPE", "REPORT_EVI");
                            fileType = "REPORT_EVI";
                        } else {
                            fileUploadMap.put("P_TYPE", "REPORT_QA_EVI");
                            fileType = "REPORT_QA_EVI";
                        }

                        String mimeType = "image/*";
                        if (path.endsWith(".mp4")) {
                            mimeType = "video/mp4";
                            fileUploadMap.put("P_FILE_NAME", "video.mp4");
                        } else {
                            if (path.endsWith(".3gp")) {
                                mimeType = "video/3gp";
                                File file = new File(path);
                                fileUploadMap.put("P_FILE_NAME", file.getName());
                            } else {
                                mimeType = "image/*";
                                fileUploadMap.put("P_FILE_NAME", "sample.png");
                            }
                        }
                        fileUploadMap.put("P_MIME_TYPE", mimeType);
                        AppLog.logDebug(getClass(), "fileUploadMap:" + fileUploadMap);
                        // Each file goes with answerBuffer and no record id (-1); its response
                        // returns to onResponseWithCount, which finishes the form after the last
                        // one.
                        uploader.uploadEvidence(path, "", answerBuffer, -1, fileType, null, "", "", "");
                        AppLog.logDebug(getClass(), "Final Paths----->" + path);
                    }
                } else {
                    // With every entry already uploaded there is nothing to wait for, so the form
                    // is submitted here.
                    pendingPaths.delete(0, pendingPaths.length());
                    submitReport(Integer.parseInt(params[0]));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
