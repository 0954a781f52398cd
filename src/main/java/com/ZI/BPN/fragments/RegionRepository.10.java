package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ActivityResultHandler;
import com.ZI.BPN.Callback;
import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.MainActivity;
import com.ZI.BPN.SpinnerInputView;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.TaskFormTable;
import com.ZI.BPN.mobileWorker.TaskCreateActivity;
import com.ZI.BPN.pojos.ANSWER;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.ITEM;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.QUESTION;
import com.ZI.BPN.pojos.REGION;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.REVERSEGEOCODING;
import com.ZI.BPN.pojos.ROOT_REPORT_DATA;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.ZI.BPN.views.SwipeControlViewPager;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionRepository extends Fragment
        implements PageFragment.PageCallback,
        PageFragment.PageItemListener, ViewPager.OnPageChangeListener, WebServiceClient.ResultListener, ActivityResultHandler, Callback {

    /**
     * These static fields are shared by all instances and outlive a single fragment.
     */
    public static ArrayList<String> selectedIds = new ArrayList<>();
    Tab tab;
    static int pageCount = 0;

    private static REGION currentRegion;
    private static ArrayList<PAGE> pages = new ArrayList<>();
    private static ArrayList<ITEM> items = new ArrayList<>();
    private static SwipeControlViewPager pager;
    private PageFragment idProvider;
    TEXT_MESSAGES textMessages;
    WsButton submitButton;
    private ROOT_REPORT_DATA rootReportData;
    private int taskId;
    private int categoryId;
    private int billingType;
    private String taskFormId;
    private String formName;
    private boolean isEditable;
    private CATEGORY category;

    /**
     * This static index is compared with the count reported for each uploaded file.
     */
    static int itemIndex = 0;
    private int billingTypePk;

    @Override
    public void onItemPicked(AdapterView<?> parent, View view, int position, long id) {

        SpinnerInputView dropdown = (SpinnerInputView) parent;

        // Position 0 is the first spinner entry. Picking it leaves the item views already built in
        // place.
        if(position==0)
            return;

        String name =dropdown.getI_NAME();

        AppLog.logError(RegionRepository.class, "onSpinnerItemselected----------->" + name);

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
        AppLog.logError(RegionRepository.class, "itemsList size----------->" + itemcount);


        if (items.size() > 0) {

            LinearLayout layoutInputDetails1 = (LinearLayout) dropdown.getParent();

            // Removing a child shifts the later children down one index, so i is stepped back to
            // look at the same index again. Without that, a LinearLayout right after a removed one
            // would be skipped. Only LinearLayout children go; the dropdown and any other views
            // stay.
            for (int i = 0; i < layoutInputDetails1.getChildCount(); i++) {
                View child = layoutInputDetails1.getChildAt(i);
                if (child instanceof LinearLayout) {
                    layoutInputDetails1.removeViewAt(i);
                    i--;
                }
            }


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // One LayoutParams instance, with 5px above and below, is shared by every item view
            // added below.
            layoutParams.setMargins(0, 5, 0, 5);

            for (ITEM item1 : items) {

                View itemlayout = idProvider.createItemView(item1, item1.getI_CODE(), false);

                layoutInputDetails1.addView(itemlayout, layoutParams);
            }

        }
        else
        {
            // With no matching items, the old item views are still removed and only the
            // non-LinearLayout children remain.
            LinearLayout layoutInputDetails1 = (LinearLayout) dropdown.getParent();

            for (int i = 0; i < layoutInputDetails1.getChildCount(); i++) {
                View child = layoutInputDetails1.getChildAt(i);

                if (child instanceof LinearLayout) {
                    layoutInputDetails1.removeViewAt(i);
                    i--;
                }
            }
        }
    }

    private int currentPage;
    private Uri imageUri;
    private int lastPageIndex;
    private SharedPreferences preferences;
    StringBuffer logBuffer = new StringBuffer();
    int pluginUploadCount = 0;
    private boolean isLoading = false;
    String imagePickerId;
    REVERSEGEOCODING reverseGeocoding;
    ProgressDialog progressDialog;
    FragmentActivity activity;
    private String extraName;
    private String extraValue;
    private ArrayList<View> pageViews = new ArrayList<>();


    private HashMap<String, String> answerMap = new HashMap<>();
    private ArrayList<REPORT_DATA> reportData = new ArrayList<>();
    private String questionValue;
    private ArrayList<String> errorList = new ArrayList<>();
    private int savedPageIndex;
    private WebServiceClient webService;
    private HashMap<String, ArrayList<EvidenceImagePaths>> evidenceByField = new HashMap<>();
    private StringBuffer evidenceBuffer = new StringBuffer();
    private ArrayList<REPORT_DATA> pendingReportData = new ArrayList<>();
    private ArrayList<ArrayList<REPORT_DATA>> reportGroups = new ArrayList<>();
    private CustomEditText currentEditText;
    private StringBuffer uploadBuffer;
    private HashMap<String, ArrayList<REPORT_DATA>> reportsByKey = new HashMap<>();
    private CustomEditText focusedField = null;
    private CustomEditText calendarField = null;
    private int currentPageIndex = 0;

    /**
     * category and its page list must be non-null, or the logging here throws
     * NullPointerException.
     */
    public void setCategory(CATEGORY category) {
        this.category = category;
        String c_NAME = this.category.getC_NAME();
        AppLog.logError(RegionRepository.class, "mCategory:" + c_NAME);
        int sizePg = this.category.getPAGES().size();

        AppLog.logError(RegionRepository.class, "mCategory:" + sizePg);
    }

    public void setTab(Tab tab2) {
        this.tab = tab2;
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
        AppLog.logError(RegionRepository.class, "---Error Received--" + value);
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
        AppLog.logError(RegionRepository.class, "== Files Uploaded Response ==" + value + " and position " + count);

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
                AppLog.logError(RegionRepository.class, "== Files Upload done===");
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

        AppLog.logError(RegionRepository.class, "== plugin_index===" + totalFileCount);
        AppLog.logError(RegionRepository.class, "== plugin_name===" + value);
        AppLog.logError(RegionRepository.class, "== index===" + position);
        AppLog.logError(RegionRepository.class, "== plugin_total_files_count===" + uploadCount);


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
            AppLog.logError(RegionRepository.class, "== Files Upload done===");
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

            AppLog.logError(RegionRepository.class, "Total Count:" + pluginItemsCount);
            AppLog.logError(RegionRepository.class, "Total plugin_index:" + totalFileCount);

            // When totalFileCount is null or empty, the answer is still queued but nothing is
            // submitted from this callback.
            if (totalFileCount != null && !totalFileCount.isEmpty()) {
                if (pluginUploadCount == Integer.parseInt(totalFileCount)) {

                    new SubmitReportTask().execute();

                }
            }

        }
    }

    public void setEditable(boolean editable2) {
        isEditable = editable2;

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

                LinearLayout basicInput1 = (LinearLayout) pageViews.get(currentPage);


                if (basicInput1 != null) {

                    RelativeLayout layoutInputDetails = null;

                    layoutInputDetails = (RelativeLayout) basicInput1.getChildAt(0);


                    for (int j = 0; layoutInputDetails != null && j < layoutInputDetails.getChildCount(); j++) {
                        if (layoutInputDetails.getChildAt(j) instanceof Button) {
                            // Every Button in the page's first RelativeLayout must be a WsButton,
                            // or this cast throws ClassCastException.
                            final WsButton button2 = (WsButton) layoutInputDetails.getChildAt(j);


                            if (button2 != null && button2.getB_BRANCH() != null) {
                                // When B_BRANCH is set, B_ALIGN must be non-null too, or
                                // equalsIgnoreCase throws. A LEFT-aligned button skips
                                // clearFormFields, so errorList keeps whatever it already holds.
                                if (!button2.getB_ALIGN().equalsIgnoreCase("LEFT"))
                                    clearFormFields(button2);


                                if (errorList.size() == 0) {
                                    currentPage = currentPage + 1;

                                    for (int i = 0; i < pages.size(); i++) {

                                        if (pages.get(i).getP_CODE().equalsIgnoreCase(button2.getB_BRANCH())) {
                                            currentPage = i;

                                            // currentPage is set before setCurrentItem on purpose.
                                            // The pager calls onPageSelected again for i, and that
                                            // call then finds position <= currentPage and does
                                            // nothing instead of validating again. If several
                                            // pages share the branch code, the last match wins.
                                            pager.setCurrentItem(i);
                                        }
                                    }

                                } else {
                                    // The "REGEX" marker shows the current field's own error
                                    // message instead of the numbered list.
                                    if (errorList.contains("REGEX")) {
                                        toastMessage(currentEditText.getI_ERR_MSG(), currentEditText);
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
        alertDialog.setPositiveButton(textMessages.getOK_BUTTON(), new ActivityFinishClickListener(this, messagePost));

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

        return idProvider.isTabular();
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

    public void setLabelMap(HashMap<String, String> draftAnswers2) {
        draftAnswers = draftAnswers2;
    }

    HashMap<String, String> draftAnswers = null;


    static class ItemViewHolder {

        private ImageView iconView;
        private TextView titleView;
        private TextView subtitleView;
        private TextView detailView;
        private TextView valueView;
        private LinearLayout rowLayout;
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
        builder.setPositiveButton(textMessages.getOK_BUTTON(), new ValidationDialogDismissListener(this));
        builder.show();

    }

    private void saveReport() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = databaseAccess.openWritableDatabase();

        ContentValues cv = new ContentValues();

        Date incidentDate41 = Calendar.getInstance().getTime();

        String createdDateTime = AppUtils.formatDateTime(incidentDate41);

        rootReportData.setREPORT_DATA(reportData);

        Type type = new ReportDataTask(RegionRepository.this).getType();

        Gson gson1 = new Gson();
        String json = gson1.toJson(rootReportData, type);

        AppLog.logError(RegionRepository.class, "Created ON date for Note----->" + createdDateTime);

        cv.put("created_on", createdDateTime);
        cv.put("task_id", taskId);
        // form_id is stored as text in preferences. A missing value gives 0, and a non-numeric
        // value throws NumberFormatException.
        cv.put("form_id", Integer.parseInt(preferences.getString("form_id", "0")));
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
        AppLog.logError(RegionRepository.class, "Insert Note Result is====>" + insertResult);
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
            AppLog.logError(RegionRepository.class, "Image: " + absolutePath);
            String uriText = String.valueOf(imageUri);
            AppLog.logError(RegionRepository.class, "outputFileUri:" + uriText);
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
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.INTERNAL_CONTENT_URI),
                3);
    }

    public void setBillingTypePk(int billingTypePk) {
        this.billingTypePk = billingTypePk;
    }

    public void pickVideo() {
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Video.Media.INTERNAL_CONTENT_URI),
                25);
    }

}
