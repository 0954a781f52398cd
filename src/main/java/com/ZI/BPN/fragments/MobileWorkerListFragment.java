/*
 * Lists the worker's reports or tasks from the local SQLite database. Before reloading, it can
 * push saved drafts, evidence files and rejected ids to the server. onCreate derives final task
 * status codes and a priority CASE fragment from lookup values, onCreateView wires a statically
 * cached view, and onResume runs LoadListTask, or RefreshTask when PrefKeys.reportsSynced is set.
 * RefreshTask drives a blocking chain: draft file uploads, onResponseWithCount, submitNextReport,
 * UploadEvidenceListTask, then SyncDataTask and a list refresh. The static listType,
 * displayedRows, uploadCount and pendingUploads and the instance reportList are shared by every
 * step, so each query refills lists that the adapter and click handlers read.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.ZI.BPN.MobileWorkerActivity;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.MobileDataSync;
import com.ZI.BPN.mobileWorker.pojos.CursorDataHolder;
import com.ZI.BPN.mobileWorker.pojos.MWParams;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM_;
import com.ZI.BPN.mobileWorker.pojos.SURVAY_POJO;
import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;
import com.ZI.BPN.mobileWorker.pojos.Task;
import com.ZI.BPN.pojos.ANSWER;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.EvidenceImagePaths;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.QUESTION;
import com.ZI.BPN.pojos.REJECT_REPORTS_TASKS;
import com.ZI.BPN.pojos.REPORT_DATA;
import com.ZI.BPN.pojos.ROOT_REPORT_DATA;
import com.ZI.BPN.pojos.Report;
import com.ZI.BPN.pojos.SURVEY_FORM_POJO;
import com.ZI.BPN.pojos.SurveyFormsData;
import com.ZI.BPN.pojos.TEST;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.ImageLoader;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.SwipeDismissTouchListener;
import com.ZI.BPN.utils.ThemeLoader;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives drawer clicks from the hosting activity through onDrawerItemSelected. It also receives
 * upload results through onResponseWithCount, because webServiceClient is built in onCreateView
 * with this fragment as its listener.
 */
public class MobileWorkerListFragment extends ListFragment implements View.OnClickListener,
        MobileWorkerActivity.DrawerItemListener, WebServiceClient.ResultListener {
    /**
     * Either "Reports" or "Tasks"; onClick switches it. Every query, parse and adapter branch
     * tests it with equalsIgnoreCase("Reports"), so any other value is handled as tasks. Being
     * static, the choice survives when the fragment is recreated.
     */
    public static String listType = "Reports";

    /**
     * Static so a recreated fragment can find the previous root view; onCreateView detaches it
     * from its old parent before inflating a replacement.
     */
    static View cachedView;
    /**
     * Set in onAttach; the adapter's inflater, the check-in preference reads and the checkout
     * dialog all use it instead of the instance activity field.
     */
    static Context staticContext;

    /**
     * Replaced by showReportList on every reload. ReportListAdapter.filterItems calls
     * notifyDataSetChanged through this field, so it must point at the adapter currently being
     * filtered.
     */
    public static ReportListAdapter listAdapter;
    /**
     * parseCursorRows and setRows clear and refill this single list and return it. Any list they
     * returned earlier is therefore emptied by the next parse. openDetailFragment, finalizeTask,
     * rejectTask and the map view read rows from here by position.
     */
    static ArrayList<CursorDataHolder> displayedRows = new ArrayList<CursorDataHolder>();
    /**
     * Number of local draft files queued by submitSingleReport. onResponseWithCount treats a
     * response whose index equals this value as the last draft upload, then resets it to 0.
     */
    static int uploadCount = 0;
    /**
     * Number of unsynced evidence rows found by UploadEvidenceListTask. When an upload response
     * arrives with this index, onResponseWithCount starts SyncDataTask.
     */
    static int pendingUploads = 0;

    /**
     * SQL CASE fragment that maps numeric priority codes to their display text, rebuilt in
     * onCreate and onResume. It stays "" when the lookup has no priorities.
     */
    public static String caseStatement = "";
    /**
     * Assigned in onCreateView. loadRows, queryListRows, rejectTask and the sync tasks read it, so
     * they need the view to have been created first.
     */
    private SharedPreferences prefs;
    FragmentActivity activity;
    TEXT_MESSAGES messages;

    private CLIENT client;
    private LookupValues lookupValues;
    private CLIENT_PARAMS clientParams;
    private String brandColour;
    private DrawerLayout drawerLayout;
    private MWParams mwParams;

    private TextView reportsSegment;
    private TextView tasksSegment;

    private ImageView rightMenuView;
    private ImageView leftMenuView;

    private ArrayList<SURVEY_FORM_POJO> surveyForms = new ArrayList<SURVEY_FORM_POJO>();
    /**
     * savedSurveys and reportDataList are parallel lists loaded from the stored SurveyFormsData.
     * Entry p of one describes the same draft as entry p of the other.
     */
    private ArrayList<HashMap<String, String>> savedSurveys = new ArrayList<HashMap<String, String>>();
    /**
     * Passed to webServiceClient.uploadEvidence for draft files. When the last draft file has been
     * answered, onResponseWithCount strips a trailing ':' and stores the text as the answer of a
     * new REPORT_DATA entry, then empties it.
     */
    private StringBuffer answerBuffer = new StringBuffer();
    private ArrayList<ArrayList<REPORT_DATA>> reportDataList = new ArrayList<ArrayList<REPORT_DATA>>();
    /**
     * draftSurveys and draftReportData hold only the drafts flagged IS_UPDATED "1". They keep the
     * same index pairing as savedSurveys and reportDataList.
     */
    private ArrayList<HashMap<String, String>> draftSurveys = new ArrayList<HashMap<String, String>>();
    private ArrayList<ArrayList<REPORT_DATA>> draftReportData = new ArrayList<ArrayList<REPORT_DATA>>();
    /**
     * Index into draftSurveys and draftReportData of the draft being submitted. submitNextReport
     * advances it, and onResponseWithCount appends the answer to draftReportData at this index.
     */
    private int currentIndex;
    /**
     * '#'-separated evidence paths of the draft being submitted. It is emptied after each draft
     * and when its uploads finish.
     */
    private StringBuffer evidencePathBuffer = new StringBuffer();
    /**
     * Written by bindRowButtons from the selected row's coordinates, only when both values are
     * present; otherwise the previous row's values remain.
     */
    Double latitude = null;
    Double longitude = null;
    private WebServiceClient webServiceClient;
    /**
     * Copied from the current draft. "1" makes UploadEvidenceFileTask send REPORT_EVI, and any
     * other value, including null, sends REPORT_QA_EVI.
     */
    private String isPrimary;
    /**
     * Becomes the question id of the REPORT_DATA entry that onResponseWithCount appends once a
     * draft's files are uploaded.
     */
    private String imagePickerId;
    /**
     * Passed to webServiceClient.uploadEvidence for unsynced evidence rows. A trailing ':' is
     * removed when the last of those responses arrives.
     */
    private StringBuffer evidenceUploadBuffer = new StringBuffer();
    private ArrayList<String> evidenceTypes = new ArrayList<String>();

    /**
     * sideBarParam is picked from the left drawer and sortParam from the right drawer, both by
     * drawer position in onDrawerItemSelected. loadRows logs sortParam's code, so it only runs
     * after a sort item was chosen.
     */
    private SUB_PARAM sideBarParam;
    private SUB_PARAM_ sortParam;
    /**
     * True while draft files are being uploaded. processDraftSurveys sets it, and it is cleared
     * before the evidence-list upload. It decides which branch of onResponseWithCount handles a
     * response.
     */
    boolean isEvidenceUpload;

    /**
     * -2 means no row is selected. getView binds the action buttons for this position once, then
     * sets it back to -2.
     */
    int selectedPosition = -2;
    /**
     * Rows behind the visible list. onListItemClick, bindRowButtons and the row listeners look
     * rows up here by list position, and filterItems refills it with the matching rows.
     */
    ArrayList<CursorDataHolder> reportList = new ArrayList<CursorDataHolder>();
    /**
     * sortColumn and sortOrder are both empty until a right-drawer sort is chosen.
     * reloadWithStatus, queryListRows and the reset paths reuse them.
     */
    private String sortColumn = "";
    private String sortOrder = "";
    /**
     * Comma-separated codes of task statuses whose IS_FINAL is "1", built once in onCreate. Every
     * task query receives it as its status filter.
     */
    private String finalTaskStatusCodes = "";
    public EditText searchField;
    /**
     * Detached from searchField and replaced on each LoadListTask, so only one watcher filters the
     * list at a time.
     */
    private TextWatcher searchWatcher;
    /**
     * '#'-joined P_FILE_URL values returned for the current draft's uploads. They are written back
     * into the saved draft's draft_evidance_paths.
     */
    private StringBuffer serverFileUrls = new StringBuffer();
    /**
     * P_TASK_ID of the draft being uploaded. It is matched against saved forms in
     * onResponseWithCount and cleared after the first match.
     */
    private String draftTaskId = "";
    /**
     * Given to DialogHelper in onCreateView when the arguments say login is required and
     * SessionUtils reports login state 0.
     */
    DialogInterface.OnClickListener loginRequiredListener = new TdDialogDismissListener(
            MobileWorkerListFragment.this);
    /**
     * Task objects rebuilt next to displayedRows whenever tasks are parsed, and cleared on every
     * parse.
     */
    ArrayList<Task> taskList = new ArrayList<Task>();

    /**
     * Opens a readable database, asks getRecordsByTypeId for rows of this report whose type
     * matches the given pattern (getView passes "image%"), closes the database and returns the
     * cursor. The caller must close the cursor, as getView does.
     */
    private Cursor queryEvidenceCursor(int reportId, String type) {
        Cursor cursor = null;
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqLiteDatabase = databaseAccess.openReadableDatabase();
        cursor = databaseAccess.getRecordsByTypeId(sqLiteDatabase, reportId, type);
        int imageCount = cursor.getCount();
        AppLog.logDebug(MobileWorkerListFragment.class, "URLcount " + imageCount);
        sqLiteDatabase.close();
        return cursor;
    }

    /**
     * Maps a report status code to its display text, comparing codes case-insensitively. The first
     * match wins, and "" comes back when nothing matches or the STATUS list is null.
     */
    private String getStatusValue(String statusCode) {
        String statusVal = "";
        AppLog.logDebug(MobileWorkerListFragment.class, "===statusCode====" + statusCode);
        // Fallback when no lookup values are held yet. They are read from the files directory
        // under the fingerprint folder and the lower-cased language code; for language "EN" the
        // path ends in "/en/".
        if (null == lookupValues) {
            FormStorage formStorage = new FormStorage(activity);
            PreferenceManager.getDefaultSharedPreferences(activity);
            String fingerPrint = PrefKeys.fingerprintP;
            String filepath = AppUtils.getFilesDirectory(activity) + "/" + fingerPrint + "/"
                    + AppUtils.getLanguageCode(activity).toLowerCase() + "/";
            AppLog.logDebug(ThemeLoader.class, "-----filepath-----" + filepath);
            lookupValues = formStorage.loadLookupValues(filepath);
        }

        if (lookupValues.getLOV_VALUES().getSTATUS() != null) {
            for (int j = 0; j < lookupValues.getLOV_VALUES().getSTATUS().size(); j++) {
                String reportStatusCode = lookupValues.getLOV_VALUES().getSTATUS().get(j).getCODE();
                AppLog.logDebug(MobileWorkerListFragment.class, "===Report Status Code====" + reportStatusCode);
                String reportstatusVal = lookupValues.getLOV_VALUES().getSTATUS().get(j).getVALUE();
                AppLog.logDebug(MobileWorkerListFragment.class, "===Report Status Value====" + reportstatusVal);
                if (lookupValues.getLOV_VALUES().getSTATUS().get(j)
                        .getCODE().equalsIgnoreCase(statusCode)) {
                    statusVal = lookupValues.getLOV_VALUES().getSTATUS().get(j).getVALUE();
                    break;
                }
            }
        }
        return statusVal;
    }

    /**
     * Runs on FetchListTask's background thread with the chosen sort column and order. When
     * autoroute is on, only the stored route ids are queried; an empty id string returns an empty
     * list without touching the database. The cursor is turned into rows by parseCursorRows, which
     * also closes it.
     */
    private ArrayList<CursorDataHolder> loadRows(String columnString, String orderByString) {
        ArrayList<CursorDataHolder> list = new ArrayList<CursorDataHolder>();

        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        if (listType.equalsIgnoreCase("Reports")) {
            if (!prefs.getBoolean("is_autoroute_selected", false)) {
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
                sqLiteDatabase = databaseAccess.openReadableDatabase();
                cursor = databaseAccess.getSortedReports(sqLiteDatabase, columnString, orderByString, "false", 0, null);
                AppLog.logDebug(MobileWorkerListFragment.class, sortParam.getSP_CODE() + ":" + cursor.getCount());
                AppLog.logInfo(MobileWorkerListFragment.class, "Count" + cursor.getColumnCount());
                sqLiteDatabase.close();
            }
            else {

                if (prefs.getString("autoroute_report_ids", "").equals("")) {
                    return list;
                } else {
                    // Report route ids are stored with a trailing comma, so "12,15," is passed on
                    // as "12,15". Task route ids below are passed unchanged.
                    String routeIds = prefs.getString("autoroute_report_ids", "");
                    // drop the trailing comma
                    String editedRouteId = (String) routeIds.subSequence(0, routeIds.length() - 1);
                    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
                    sqLiteDatabase = databaseAccess.openReadableDatabase();
                    cursor = databaseAccess.getReportsInOrder(sqLiteDatabase, columnString, orderByString,
                            editedRouteId);
                    AppLog.logDebug(MobileWorkerListFragment.class, sortParam.getSP_CODE() + ":" + cursor.getCount());
                    AppLog.logInfo(MobileWorkerListFragment.class, "Count" + cursor.getColumnCount());
                    sqLiteDatabase.close();
                }

            }

        } else {//for Tasks
            if (!prefs.getBoolean("is_autoroute_selected", false)) {
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
                sqLiteDatabase = databaseAccess.openReadableDatabase();
                cursor = databaseAccess.getTasksSorted(sqLiteDatabase, columnString, orderByString);
                AppLog.logDebug(MobileWorkerListFragment.class, sortParam.getSP_CODE() + ":" + cursor.getCount());
                AppLog.logInfo(MobileWorkerListFragment.class, "Count" + cursor.getColumnCount());
                sqLiteDatabase.close();
            }
            else {

                if (prefs.getString("autoroute_task_ids", "").equals("")) {
                    return list;
                } else {
                    String routeIds = prefs.getString("autoroute_task_ids", "");
                    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
                    sqLiteDatabase = databaseAccess.openReadableDatabase();
                    cursor = databaseAccess.getTasksInOrder(sqLiteDatabase, columnString, orderByString, routeIds);
                    AppLog.logDebug(MobileWorkerListFragment.class, sortParam.getSP_CODE() + ":" + cursor.getCount());
                    AppLog.logInfo(MobileWorkerListFragment.class, "Count" + cursor.getColumnCount());
                    sqLiteDatabase.close();
                }

            }
        }
        // Every branch that reaches this point has assigned the cursor, since the two empty-route
        // cases returned earlier.
        list = parseCursorRows(cursor);
        return list;

    }

    /**
     * Opens the detail screen for a row taken from displayedRows, not from the filtered
     * reportList. listPos is position plus one and each lookup subtracts one again, so the index
     * is unchanged. The detail fragment is added on top of the list and put on the back stack, so
     * Back returns to the list.
     */
    void openDetailFragment(int position, View v) {
        Bundle args = null;
        int listPos = position + 1;

        AppLog.logDebug(MobileWorkerListFragment.class, "Clicked Position " + listPos);
        AppUtils.hideKeyboard(activity, v);
        // args stays null when there are no rows; ids are parsed with Integer.parseInt, so a
        // non-numeric id throws here.
        if (displayedRows.size() > 0) {
            String category_Name = displayedRows.get(listPos - 1)
                    .getMw_reportNameTxtVw();
            AppLog.logDebug(MobileWorkerListFragment.class, "category_Name" + category_Name);

            args = new Bundle();

            if (displayedRows.get(listPos - 1).getMw_reportIdTxtVw() != null) {
                args.putInt("report_id",
                        Integer.parseInt(displayedRows.get(listPos - 1)
                                .getMw_reportIdTxtVw()));
            }
            if (displayedRows.get(listPos - 1).getMw_taskID() != null) {
                args.putInt("task_id",
                        Integer.parseInt(displayedRows.get(listPos - 1)
                                .getMw_taskID()));
            }

        }

        if (listType.equalsIgnoreCase("Reports")) {

            FragmentTransaction transaction = activity
                    .getSupportFragmentManager().beginTransaction();

            Fragment detailFragment = Fragment.instantiate(activity,
                    ReportDetailsFragment.class.getName());
            ((ReportDetailsFragment) detailFragment).setReportArgs(args);

            transaction.add(R.id.content_frame, detailFragment);
            transaction.addToBackStack(null);
            transaction.commit();

        }

        else {

            String taskId = displayedRows.get(listPos - 1).getMw_taskID();

            AppLog.logDebug(MobileWorkerListFragment.class, "-----------Display Task fragment------------------------" + taskId);

            FragmentTransaction transaction = activity
                    .getSupportFragmentManager().beginTransaction();

            Fragment detailFragment = Fragment.instantiate(activity,
                    MobileWorkerTaskFragment.class.getName());
            ((MobileWorkerTaskFragment) detailFragment).init(activity, displayedRows.get(listPos - 1).getMw_taskID());

            transaction.add(R.id.content_frame, detailFragment);
            transaction.addToBackStack(null);
            transaction.commit();

        }
    }

    /**
     * Toggles the action buttons of one row: each visible status, directions or reject button is
     * hidden and each hidden one is shown, so binding the same row twice collapses them again. It
     * also stores the row's coordinates in latitude and longitude. A position at or past the end
     * of reportList does nothing.
     */
    private void bindRowButtons(final int position, ListItemHolder viewHolder) {

        Button allowBtn = viewHolder.checkinButton;
        Button status_btn = viewHolder.statusButton;
        Button directions_btn = viewHolder.directionsButton;
        Button reject_btn = viewHolder.rejectButton;

        if (position >= reportList.size()) {
            return;
        }

        AppLog.logDebug(MobileWorkerListFragment.class, "doAnimation:::::::::::::::::::::::::::::::"+position);

        int newSize = reportList.size();
        AppLog.logDebug(MobileWorkerListFragment.class, "====new list size=======" + newSize);
        String newTaskID = reportList.get(position).getMw_taskID();

        AppLog.logDebug(MobileWorkerListFragment.class, "====new list size task id=======" + newTaskID);
        String newReportID = reportList.get(position).getMw_reportIdTxtVw();
        AppLog.logDebug(MobileWorkerListFragment.class, "====new list size  report id=======" + newReportID);
        String statusBtn;

        // Reports never show the check-in button or its state image; for tasks the check-in button
        // is toggled like the other buttons.
        if (listType.equalsIgnoreCase("Reports")) {
            if (reportList.get(position).getMw_reportLat() != null
                    && reportList.get(position).getMw_reportLong() != null) {
                latitude = Double.parseDouble(reportList.get(position)
                        .getMw_reportLat());
                longitude = Double.parseDouble(reportList.get(position)
                        .getMw_reportLong());
            }
            statusBtn = reportList.get(position).getMw_statusTxtVw();
            String reportId = reportList.get(position)
                    .getMw_reportIdTxtVw();
            AppLog.logDebug(MobileWorkerListFragment.class, "status:" + statusBtn);
            AppLog.logDebug(MobileWorkerListFragment.class, "Id:" + reportId);

            viewHolder.checkinButton.setVisibility(View.GONE);
            viewHolder.checkinStateImage.setVisibility(View.GONE);

        } else {
            if (allowBtn != null && allowBtn.getVisibility() == View.VISIBLE) {
                allowBtn.setVisibility(View.GONE);
            } else if (allowBtn != null) {
                allowBtn.setVisibility(View.VISIBLE);
            }

            if (position <= reportList.size() && reportList.get(position).getMw_taskLat() != null
                    && reportList.get(position).getMw_taskLong() != null) {
                latitude = Double.parseDouble(reportList.get(position)
                        .getMw_taskLat());
                longitude = Double.parseDouble(reportList.get(position)
                        .getMw_taskLong());
            }

            // For tasks the status button shows mw_taskStatus, which parseCursorRows fills with
            // display text but buildHolder fills with the raw code.
            statusBtn = reportList.get(position).getMw_taskStatus();

            reportList.get(position).getMw_taskID();
        }
        directions_btn.setText(messages.getMW_DIRECTIONS());
        reject_btn.setText(messages.getMW_REJECT());

        if (reject_btn != null) {
            reject_btn.setOnClickListener(new RejectAlertClickListener(MobileWorkerListFragment.this, position));
        }

        int statusVisibility = status_btn.getVisibility();

        AppLog.logDebug(MobileWorkerListFragment.class, "statusBtn.isShown()=====" + statusVisibility);
        if (status_btn != null && (status_btn.getVisibility() == View.VISIBLE)) {
            status_btn.setVisibility(View.GONE);
        } else if (status_btn != null) {
            AppLog.logDebug(MobileWorkerListFragment.class, "====statusBtn===" + statusBtn);
            status_btn.setText(statusBtn);
            status_btn.setVisibility(View.VISIBLE);
        }
        if (directions_btn != null && (directions_btn.getVisibility() == View.VISIBLE)) {
            directions_btn.setVisibility(View.GONE);
        } else if (directions_btn != null) {
            directions_btn.setVisibility(View.VISIBLE);
        }

        if (reject_btn != null && (reject_btn.getVisibility() == View.VISIBLE)) {
            reject_btn.setVisibility(View.GONE);
        } else if (reject_btn != null) {
            reject_btn.setVisibility(View.VISIBLE);
        }

        // Once a check-in is recorded, only the checked-in task's row keeps the button, now
        // labelled "Options". Its click goes to TaskClickListener with this row's position.
        boolean is_check_in_done_Reports = PreferenceManager.getDefaultSharedPreferences(staticContext)
                .getBoolean("pref_is_checkin_done", false);
        if (is_check_in_done_Reports) {
            if (reportList != null && reportList.get(position).getMw_taskID() != null && !reportList.get(position).getMw_taskID()
                    .equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences(staticContext).getString("pref_check_in_task_id", ""))) {
                allowBtn.setVisibility(View.GONE);
            } else {
                allowBtn.setVisibility(View.VISIBLE);
            }

            allowBtn.setText("Options");
            allowBtn.setOnClickListener(new TaskClickListener(MobileWorkerListFragment.this, position));
        }


    }

    /**
     * Reject confirmation that cannot be dismissed by tapping outside. OK hands the status code
     * and row position to ReportOrSlotDialogListener, and Cancel goes to RefreshAdapterListener;
     * both listeners get this fragment so they can call back into it.
     */
    void showRejectConfirm(String msg, final int pos, final String StatusCode) {

        new AlertDialog.Builder(activity)
                .setTitle(messages.getMW_REJECT()).setMessage(msg)
                .setCancelable(false)

                .setPositiveButton(messages.getOK_BUTTON(),
                        new ReportOrSlotDialogListener(MobileWorkerListFragment.this, StatusCode, pos))
                .setNegativeButton(messages.getCANCEL_BUTTON(),
                        new RefreshAdapterListener(MobileWorkerListFragment.this))
                .show();
    }

    /**
     * Single-button alert whose OK goes to TdDismissClickListener; the map view uses it when no
     * rows have a location.
     */
    private void showAlert(String title, String msg, String code) {

        new AlertDialog.Builder(activity).setTitle(title)
                .setMessage(msg).setCancelable(false)
                .setPositiveButton(messages.getOK_BUTTON(),
                        new TdDismissClickListener(MobileWorkerListFragment.this))
                .show();

    }

    private void submitSingleReport(HashMap<String, String> draft,
                                    ArrayList<REPORT_DATA> reportData, int position) {
        AppLog.logDebug(MobileWorkerListFragment.class, "SubmitSingleReport:------------");

        if (draft.get("draft_evidance_paths") != null) {
            isPrimary = draft.get("draft_report_is_primary");
            imagePickerId = draft
                    .get("draft_report_imagepicker_id");
            draftTaskId = draft.get("P_TASK_ID");
            String evidencePaths = draft.get("draft_evidance_paths");

            AppLog.logDebug(MobileWorkerListFragment.class, "==All Paths===" + evidencePaths);

            evidencePathBuffer
                    .append(draft.get("draft_evidance_paths"));
            if (evidencePathBuffer.toString().endsWith("#")) {
                evidencePathBuffer.delete(
                        evidencePathBuffer.length() - 1,
                        evidencePathBuffer.length());
            }

            String[] imagePaths = evidencePathBuffer.toString().split("#");

            ArrayList<String> localFilePaths = new ArrayList<String>();

            for (int i = 0; i < imagePaths.length; i++) {
                String file_url = imagePaths[i];
                if (!file_url.contains("http://")) {
                    localFilePaths.add(file_url);
                }
            }

            uploadCount = localFilePaths.size();

            if (localFilePaths.size() > 0) {
                for (String item : localFilePaths) {

                    // executeOnExecutor with the thread pool needs HONEYCOMB or later. get()
                    // blocks the calling thread until the task finishes, so files are queued one
                    // after another.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        try {
                            AsyncTask<String, Void, Void> uploadEvidenceFileTask = new UploadEvidenceFileTask();
                            uploadEvidenceFileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
                            uploadEvidenceFileTask.get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            AsyncTask<String, Void, Void> uploadEvidenceFileTask = new UploadEvidenceFileTask();
                            uploadEvidenceFileTask.execute(item);
                            uploadEvidenceFileTask.get();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }

                    AppLog.logDebug(MobileWorkerListFragment.class, "Final Paths----->"+ item);
                }
                return;
            }
        }
        submitNextReport(position);
    }

    /**
     * Maps a task status code to display text. Unlike getStatusValue there is no break, so the
     * last matching entry wins. It relies on onCreate having set lookupValues.
     */
    private String getTaskStatusValue(String statusCode) {
        String statusVal = "";
        for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
            if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().equalsIgnoreCase(statusCode)
                    ) {
                statusVal = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getVALUE();
            }
        }
        return statusVal;
    }

    /**
     * The status code tells RejectAllDialogListener whether reports or tasks are being rejected
     * (MW_REJECT_ALL_SR or MW_REJECT_ALL_TASK). The editor it receives comes from the default
     * shared preferences, the same store as the prefs field.
     */
    private void showRejectAllConfirm(String title, String msg,
                                      String statusCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        builder.setTitle(title).setMessage(msg).setCancelable(false)
                .setPositiveButton(messages.getOK_BUTTON(),
                        new RejectAllDialogListener(MobileWorkerListFragment.this, statusCode, editor))
                .setNegativeButton(messages.getCANCEL_BUTTON(),
                        new TdDismissListener(MobileWorkerListFragment.this)).show();
    }


    /**
     * Matches either the code or the display value because row status may hold either:
     * parseCursorRows stores display text and buildHolder stores the raw code. It returns the icon
     * path or URL, or "" when nothing matches.
     */
    private String getTaskStatusIcon(String lifeCycleId) {
        for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
            if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i)
                    .getCODE().equalsIgnoreCase(lifeCycleId) || lookupValues.getLOV_VALUES().getTASK_STATUS().get(i)
                    .getVALUE().equalsIgnoreCase(lifeCycleId)) {
                return lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getINDICATOR_ICON();
            }
        }
        return "";
    }

    /**
     * Called after a draft's files are handled, with that draft's index. It advances currentIndex
     * and either submits the next draft or, after the last one, switches to the unsynced-evidence
     * upload. Example with three drafts: position 0 gives index 1 and submits draft 1; position 2
     * gives index 3 and starts UploadEvidenceListTask. A single draft goes straight to the
     * evidence upload because of the size check.
     */
    private void submitNextReport(int position) {

        currentIndex = position;

        ROOT_REPORT_DATA rootReportData = new ROOT_REPORT_DATA();
        ArrayList<REPORT_DATA> rd = draftReportData.get(position);
        rootReportData.setREPORT_DATA(rd);

        SURVEY_FORM_POJO pojo = new SURVEY_FORM_POJO();

        surveyForms.add(pojo);

        currentIndex++;

        if (draftSurveys.size() > 1 && currentIndex < draftSurveys.size()) {
            submitSingleReport(draftSurveys.get(currentIndex),
                    draftReportData.get(currentIndex), currentIndex);
            // These buffers are emptied only after the nested submission returns.
            evidencePathBuffer.delete(0, evidencePathBuffer.length());
            answerBuffer.delete(0, answerBuffer.length());
        } else {
            isEvidenceUpload = false;
            try {
                AsyncTask<Void, Void, Void> uploadEvidenceListTask = new UploadEvidenceListTask();
                uploadEvidenceListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                uploadEvidenceListTask.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads one unsynced evidence file through webServiceClient, with evidenceUploadBuffer
     * collecting the response text. A null type is sent as REPORT_EVI. For TASK_SIGN the stored
     * path is relative, so the files directory is prefixed. The id is parsed as an int in both
     * branches, so a non-numeric id throws NumberFormatException.
     */
    private void uploadEvidence(String typeId, String filePath, String type) {

        String evidenceType = type;
        HashMap<String, String> fileUploadMap = new HashMap<String, String>();
        int technicalId = -1;
        if (type != null) {
            fileUploadMap.put("P_TYPE", type);
        } else {
            evidenceType = "REPORT_EVI";
            fileUploadMap.put("P_TYPE", evidenceType);
        }
        if (type != null && type.equalsIgnoreCase("TASK_SIGN")) {
            fileUploadMap.put("P_ID", typeId);
            File folder = AppUtils
                    .getFilesDirectory(MobileWorkerListFragment.staticContext);
            filePath = folder.getAbsolutePath() + "/" + filePath;
            technicalId = Integer.parseInt(typeId);
        } else {
            fileUploadMap.put("P_ID", typeId + "");
            technicalId = Integer.parseInt(typeId);
        }
        String mimeType = "image/*";

        if (filePath.endsWith(".mp4")) {
            mimeType = "video/mp4";
            fileUploadMap.put("P_FILE_NAME", "video.mp4");

        } else if (filePath.endsWith(".3gp")) {
            mimeType = "video/3gp";
            fileUploadMap.put("P_FILE_NAME", new File(filePath).getName());
        } else {
            fileUploadMap.put("P_FILE_NAME", "sample.png");
        }

        fileUploadMap.put("P_MIME_TYPE", mimeType);

        webServiceClient.uploadEvidence(filePath, "",
                evidenceUploadBuffer, technicalId, evidenceType, null, "",
                "", "");
    }

    /**
     * Reuses the image-pick dialog layout as a check-out menu at half the screen width: "Extend"
     * goes to DismissViewClickListener, "Check out" to ResetCheckInClickListener and cancel to
     * CloseAndRefreshListener. The pick-video button ends up hidden because the later
     * setVisibility call wins.
     */
    void showCheckoutDialog(final String id) {
        final Dialog dialog = new Dialog(staticContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_pick_options);
        dialog.show();

        LinearLayout mainLayout = (LinearLayout) dialog.findViewById(R.id.mainregitrationFailedLayout);
        TypefaceUtils.applyTypeface(mainLayout);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        mainLayout.setLayoutParams(new FrameLayout.LayoutParams(screenWidth / 2,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        Button takePhotoButton = (Button) dialog.findViewById(R.id.alertTakePhoto);
        Button pickFromGalleryButton = (Button) dialog.findViewById(R.id.alertPickFromGallery);
        Button recordVideoButton = (Button) dialog.findViewById(R.id.alertRecordVideo);
        Button cancelButton = (Button) dialog.findViewById(R.id.alertCancelBtn);
        Button recordAudioButton = (Button) dialog.findViewById(R.id.alertRecordAudio);
        Button pickVideoButton = (Button) dialog.findViewById(R.id.alertpickvideo);

        takePhotoButton.setText("Extend");

        recordVideoButton.setText("Call Supervisor");
        pickFromGalleryButton.setText("Check out");

        cancelButton.setText(ZIApplication.textMessages.getCANCEL_BUTTON());

        pickVideoButton.setVisibility(View.VISIBLE);
        pickVideoButton.setVisibility(View.GONE);
        recordVideoButton.setVisibility(View.VISIBLE);
        takePhotoButton.setOnClickListener(new DismissViewClickListener(MobileWorkerListFragment.this, dialog));

        pickFromGalleryButton.setOnClickListener(new ResetCheckInClickListener(MobileWorkerListFragment.this, dialog));

        cancelButton.setOnClickListener(new CloseAndRefreshListener(MobileWorkerListFragment.this, dialog));
    }


    /**
     * Marks the report at this displayedRows position with is_final "true" and flags
     * pref_is_sync_required so the next refresh sends it. It then re-queries reports with the same
     * "false" filter argument the list load uses.
     */
    void finalizeTask(int position) {

        AppLog.logDebug(MobileWorkerListFragment.class, "Save Task Details on Back key press//////////////////////");
        DatabaseAccess databaseAccess = DatabaseAccess
                .getInstance(activity);
        SQLiteDatabase writeableDB = databaseAccess
                .openWritableDatabase();
        ContentValues cv = new ContentValues();
        String reportId = displayedRows.get(position).getMw_reportIdTxtVw();
        AppLog.logDebug(MobileWorkerListFragment.class, "" + reportId);
        cv.put("is_final", "true");

        int reportUpdated = databaseAccess.updateReport(writeableDB, cv, displayedRows.get(position).getMw_reportIdTxtVw());

        String taskDeviationReason = displayedRows.get(position).getMw_reportIdTxtVw();
        AppLog.logDebug(MobileWorkerListFragment.class, "update task table Result is====>" + reportUpdated + " --for report id--->" + taskDeviationReason);
        writeableDB.close();
        SharedPreferences prefs = PreferenceManager

                .getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("pref_is_sync_required", true);
        editor.commit();

        reloadWithStatus("false");
    }

    /**
     * Rejects the task at this displayedRows position. Its id is appended to the comma-separated
     * pref_reject_task_ids, for example "" becomes "41" and "41" becomes "41,57", with no
     * duplicate check. The task is then marked is_final and a sync is flagged.
     * getPrefRejectedTaskIds parses the same string when SyncDataTask builds its request.
     */
    void rejectTask(int position) {

        AppLog.logDebug(MobileWorkerListFragment.class, "Save Task Details on Back key press//////////////////////");
        DatabaseAccess databaseAccess = DatabaseAccess
                .getInstance(activity);
        SQLiteDatabase writeableDB = databaseAccess
                .openWritableDatabase();
        ContentValues cv = new ContentValues();

        String rejectTaskIds = prefs.getString("pref_reject_task_ids", "");
        if (rejectTaskIds.isEmpty()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pref_reject_task_ids", displayedRows.get(position).getMw_taskID());
            editor.commit();
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pref_reject_task_ids", rejectTaskIds + "," + displayedRows.get(position).getMw_taskID());
            editor.commit();
        }

        int size = displayedRows.size();
        AppLog.logDebug(MobileWorkerListFragment.class, "====size of the tasks is===="+size);
        String reportId = displayedRows.get(position).getMw_reportIdTxtVw();
        AppLog.logDebug(MobileWorkerListFragment.class, "" + reportId);
        cv.put("is_final", "true");

        int reportUpdated = databaseAccess.updateTask(writeableDB, cv, Integer.parseInt(displayedRows.get(position).getMw_taskID()));

        String taskDeviationReason = displayedRows.get(position).getMw_taskID();
        AppLog.logDebug(MobileWorkerListFragment.class, "update task table Result is====>" + reportUpdated + " --for report id--->" + taskDeviationReason);

        SharedPreferences defaultPrefs = PreferenceManager

                .getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = defaultPrefs.edit();
        editor.putBoolean("pref_is_sync_required", true);
        editor.commit();
        writeableDB.close();
        // The argument is not used; reloadTasks always queries with finalTaskStatusCodes and
        // "false", ignoring the current sort.
        reloadTasks("false");


    }

    /**
     * Re-queries reports with the current sortColumn and sortOrder, passing statusFilter as the filter
     * argument.
     */
    private void reloadWithStatus(String statusFilter) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqLiteDatabase = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getSortedReports(sqLiteDatabase, sortColumn, sortOrder, statusFilter, 0, null);
        AppLog.logInfo(MobileWorkerListFragment.class, "Count" + cursor.getColumnCount());
        // parseCursorRows closes the cursor, so only the database is closed afterwards.
        ArrayList<CursorDataHolder> updateReportListt = parseCursorRows(cursor);
        showReportList(updateReportListt);
        sqLiteDatabase.close();
    }

    /**
     * Runs SyncDataTask on the thread pool and blocks until it finishes. UploadEvidenceListTask
     * calls it when no evidence is pending; interruption and execution errors are only printed.
     */
    private void runSyncTask() {
        try {
            AsyncTask<Void, JSONObject, JSONObject> dataTask = new SyncDataTask();
            dataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            dataTask.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    private void reloadTasks(String s) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqLiteDatabase = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getTasksFiltered(sqLiteDatabase, null, null, finalTaskStatusCodes, "false", 0, null);
        AppLog.logInfo(MobileWorkerListFragment.class, "Count" + cursor.getColumnCount());
        ArrayList<CursorDataHolder> updateReportListt = parseCursorRows(cursor);
        showReportList(updateReportListt);
        sqLiteDatabase.close();
    }

    /**
     * Collects every report_id from getReportIds; SyncDataTask sends them as LOCAL_REPORT_IDS. An
     * empty cursor yields an empty list.
     */
    private ArrayList<Integer> getLocalReportIds() {
        AppLog.logDebug(MobileWorkerListFragment.class, "---------getReject Report IDS----------");

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqLiteDatabase = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getReportIds(sqLiteDatabase, null, null);
        AppLog.logInfo(MobileWorkerListFragment.class, "Count" + cursor.getColumnCount());
        ArrayList<Integer> reportIds = new ArrayList<Integer>();
        if (cursor != null && cursor.moveToFirst()) {
            do {

                int report_id = cursor.getInt(cursor.getColumnIndex("report_id"));
                reportIds.add(report_id);

            } while (cursor.moveToNext());

        }
        cursor.close();
        sqLiteDatabase.close();
        return reportIds;
    }

    /**
     * Collects every task_id from getAllTaskIds, sent as LOCAL_TASK_IDS.
     */
    private ArrayList<Integer> getLocalTaskIds() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqLiteDatabase = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getAllTaskIds(sqLiteDatabase, null, null);
        AppLog.logInfo(MobileWorkerListFragment.class, "Count" + cursor.getColumnCount());
        ArrayList<Integer> taskIds = new ArrayList<Integer>();
        if (cursor != null && cursor.moveToFirst()) {
            do {

                int report_id = cursor.getInt(cursor.getColumnIndex("task_id"));
                taskIds.add(report_id);

            } while (cursor.moveToNext());

        }
        cursor.close();
        sqLiteDatabase.close();
        return taskIds;
    }

    /**
     * Collects the report ids returned by getFinalReportIds; SyncDataTask sends them as
     * REJECT_REPORT_IDS.
     */
    private ArrayList<Integer> getRejectedReportIds() {

        AppLog.logDebug(MobileWorkerListFragment.class, "---------getReject Report IDS----------");

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqLiteDatabase = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getFinalReportIds(sqLiteDatabase, null, null);
        AppLog.logInfo(MobileWorkerListFragment.class, "Count" + cursor.getColumnCount());
        ArrayList<Integer> reportIds = new ArrayList<Integer>();
        if (cursor != null && cursor.moveToFirst()) {
            do {

                int report_id = cursor.getInt(cursor.getColumnIndex("report_id"));
                reportIds.add(report_id);

            } while (cursor.moveToNext());

        }
        cursor.close();
        sqLiteDatabase.close();
        return reportIds;
    }

    /**
     * Parses pref_reject_task_ids into integers: "41,57" gives [41, 57], "41" gives [41] and ""
     * gives an empty list. String.split drops trailing empty parts, so "41," also gives [41]. A
     * non-numeric entry throws, which SyncDataTask catches, ending the sync with a null result.
     */
    private ArrayList<Integer> getPrefRejectedTaskIds() {
        ArrayList<Integer> taskIds = new ArrayList<Integer>();


        String rejectTaskIds = prefs.getString("pref_reject_task_ids", "");
        AppLog.logDebug(MobileWorkerListFragment.class, "---------getReject Report IDS----------"+rejectTaskIds);

        if (!rejectTaskIds.isEmpty() && rejectTaskIds.contains(",")) {

            String[] ids = rejectTaskIds.split(",");
            for (int i = 0; i < ids.length; i++) {
                taskIds.add(Integer.parseInt(ids[i]));
            }
        } else if (!rejectTaskIds.isEmpty()) {
            taskIds.add(Integer.parseInt(rejectTaskIds));
        }

        return taskIds;
    }

    /**
     * Background query for LoadListTask. Without an active route, reports come from the sorted
     * query and tasks from the final-status filter. With a route, each id is looked up separately
     * and turned into one holder by buildHolder. For example, "7,9" yields two rows in route
     * order, and setRows then installs them as displayedRows. buildHolder keeps raw status codes,
     * unlike parseCursorRows.
     */
    private ArrayList<CursorDataHolder> queryListRows() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqLiteDatabase = databaseAccess.openReadableDatabase();
        ArrayList<CursorDataHolder> rows = new ArrayList<CursorDataHolder>();
        ArrayList<CursorDataHolder> rowData;
        boolean b = listType.equalsIgnoreCase("Reports");
        // shared across the autoroute loops; an empty id reuses the previous cursor
        Cursor cursor = null;

        if (b) {
            if (!prefs.getBoolean("is_autoroute_selected", false) || prefs.getString("autoroute_report_ids", "").equalsIgnoreCase("")) {
                Cursor listCursor = databaseAccess.getSortedReports(sqLiteDatabase, sortColumn, sortOrder, "false", 0, null);
                AppLog.logInfo(MobileWorkerListFragment.class, "Count" + listCursor.getCount());
                rowData = parseCursorRows(listCursor);
                rows.addAll(rowData);

            }else{
                AppLog.logDebug(MobileWorkerListFragment.class, "------Pref is true---------");

                if (!prefs.getString("autoroute_report_ids", "").equalsIgnoreCase("")) {

                    rowData = new ArrayList<CursorDataHolder>();
                    if (prefs.getString("autoroute_report_ids", "").contains(",")) {

                        String string = prefs.getString("autoroute_report_ids", "");
                        String[] stringArray = string.split(",");
                        for (int j = 0; j < stringArray.length; j++) {
                            String rowId = stringArray[j];
                            AppLog.logDebug(MobileWorkerListFragment.class, "Autoroute id:" + rowId);

                            if (stringArray[j] != null && !stringArray[j].equals("")) {
                                cursor = databaseAccess.getReportStatus(sqLiteDatabase, Integer.parseInt(stringArray[j]), "false");
                            }
                            rowData.add(buildHolder(cursor));
                        }

                    }
                    else if (!prefs.getString("autoroute_report_ids", "").equals("")) {

                        Cursor singleCursor = databaseAccess.getReportStatus(sqLiteDatabase, Integer.parseInt(prefs.getString("autoroute_report_ids", "")), "false");
                        rowData.add(buildHolder(singleCursor));
                    }

                    ArrayList<CursorDataHolder> rowData2 = setRows(rowData);

                    rows.addAll(rowData2);
                }
            }

        }
        else {
            if (!prefs.getBoolean("is_autoroute_selected", false) || prefs.getString("autoroute_task_ids", "").equalsIgnoreCase("")) {
                String cccc = finalTaskStatusCodes;

                AppLog.logDebug(MobileWorkerListFragment.class, "-------------------Task Segment-------------" + cccc);

                Cursor listCursor = databaseAccess.getTasksFiltered(sqLiteDatabase, null, null, finalTaskStatusCodes, "false", 0, null);
                AppLog.logInfo(MobileWorkerListFragment.class, "Count" + listCursor.getCount());
                rowData = parseCursorRows(listCursor);
            } else {
                AppLog.logDebug(MobileWorkerListFragment.class, "------Pref is true---------");

                if (prefs.getString("autoroute_task_ids", "").equalsIgnoreCase("")) {
                    Cursor listCursor = databaseAccess.getTasksFiltered(sqLiteDatabase, null, null, finalTaskStatusCodes, "false", 0, null);
                    AppLog.logInfo(MobileWorkerListFragment.class, "Count" + listCursor.getCount());
                    rowData = parseCursorRows(listCursor);

                } else {

                    rowData = new ArrayList<CursorDataHolder>();

                    if (prefs.getString("autoroute_task_ids", "").contains(",")) {

                        String string = prefs.getString("autoroute_task_ids", "");
                        String[] stringArray = string.split(",");
                        for (int j = 0; j < stringArray.length; j++) {
                            String rowId = stringArray[j];
                            AppLog.logDebug(MobileWorkerListFragment.class, "Autoroute id:" + rowId);
                            if (!stringArray[j].equals("")) {
                                cursor = databaseAccess.getRecordsByIdAndType(sqLiteDatabase, Integer.parseInt(stringArray[j]), "false");
                            }
                            rowData.add(buildHolder(cursor));

                        }
                    } else if (!prefs.getString("autoroute_task_ids", "").equals("")) {

                        Cursor singleCursor = databaseAccess.getRecordsByIdAndType(sqLiteDatabase, Integer.parseInt(prefs.getString("autoroute_task_ids", "")), "false");
                        rowData.add(buildHolder(singleCursor));
                    }

                    rowData = setRows(rowData);
                }


            }
            rows.addAll(rowData);

        }
        sqLiteDatabase.close();
        return rows;
    }

    /**
     * Runs after a successful sync. It drops any active route so the full list comes back, then
     * re-queries reports with the current sort, or tasks with the final-status filter.
     */
    private void refreshListAfterSync() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqLiteDatabase = databaseAccess.openReadableDatabase();
        AppLog.logDebug(MobileWorkerListFragment.class, "===============================refreshListAfterSync===============================================");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_autoroute_selected", false);
        editor.putString("autoroute_report_ids", "");
        editor.putString("autoroute_task_ids", "");
        editor.commit();
        Cursor cursor;
        if (listType.equalsIgnoreCase("Reports")) {
            cursor = databaseAccess.getSortedReports(sqLiteDatabase, sortColumn, sortOrder, "false", 0, null);
            AppLog.logInfo(MobileWorkerListFragment.class, "Count" + cursor.getColumnCount());
        } else {
            cursor = databaseAccess.getTasksFiltered(sqLiteDatabase, null, null, finalTaskStatusCodes, "false", 0, null);
        }
        ArrayList<CursorDataHolder> reports = parseCursorRows(cursor);
        showReportList(reports);
        sqLiteDatabase.close();

    }

    /**
     * Entry point of the refresh chain, called on RefreshTask's background thread. It loads the
     * drafts saved under the class name plus "_" and the user id, and keeps those with IS_UPDATED
     * "1" together with their report data at the same index. It then submits the first kept draft.
     * With no saved data or no updated drafts it goes straight to the unsynced-evidence upload,
     * which ends in the sync request.
     */
    private void processDraftSurveys() {
        isEvidenceUpload = true;

        SurveyFormsData data = (SurveyFormsData) SerializedObjectStore
                .loadObject(SurveyFormsData.class.getSimpleName(), activity,
                        "_" + AppUtils.getUserId(activity));

        AppLog.logDebug(MobileWorkerListFragment.class, "Test:" + data);

        if (null != data) {
            savedSurveys = data
                    .getListofSavedSurveyformDetails();
            reportDataList = data.getmReportDataList();

            AppLog.logDebug(MobileWorkerListFragment.class, "Total Report size:"
                    + savedSurveys.size());
            AppLog.logDebug(MobileWorkerListFragment.class,
                    "Total Report Data Size:" + reportDataList.size());

            draftSurveys.clear();
            draftReportData.clear();

            currentIndex = 0;

            // only drafts flagged as updated are submitted
            for (int p = 0; p < savedSurveys.size(); p++) {
                HashMap<String, String> draft = savedSurveys.get(p);
                if (draft.get("IS_UPDATED") != null
                        && draft.get("IS_UPDATED").equalsIgnoreCase("1")) {
                    draftSurveys.add(draft);
                    draftReportData.add(reportDataList.get(p));
                }
            }

            if (draftSurveys.size() > 0) {
                submitSingleReport(draftSurveys.get(currentIndex),
                        draftReportData.get(currentIndex), currentIndex);

            } else {

                isEvidenceUpload = false;
                try {
                    AsyncTask<Void, Void, Void> uploadEvidenceListTask = new UploadEvidenceListTask();
                    uploadEvidenceListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    uploadEvidenceListTask.get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppLog.logDebug(MobileWorkerListFragment.class, "Test:"+  "   syncMobielworkerTaskkkkkkkkkkkkkkkkkkkkkkk");
            isEvidenceUpload = false;

            try {
                AsyncTask<Void, Void, Void> uploadEvidenceListTask = new UploadEvidenceListTask();
                uploadEvidenceListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                uploadEvidenceListTask.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks every report from getReportIds as final, flags a sync and reloads the list in the
     * background. The writable database is closed before LoadListTask starts.
     */
    final void finalizeReportsAndReload() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqLiteDatabase = databaseAccess.openWritableDatabase();
        Cursor cursor = databaseAccess.getReportIds(sqLiteDatabase, null, null);
        AppLog.logInfo(MobileWorkerListFragment.class, "Count" + cursor.getColumnCount());

        if (cursor != null && cursor.moveToFirst()) {
            do {
                ContentValues cv = new ContentValues();

                cv.put("is_final", "true");

                databaseAccess.updateReport(sqLiteDatabase, cv, cursor.getString(cursor.getColumnIndex("report_id")));
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();
        SharedPreferences prefs = PreferenceManager

                .getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("pref_is_sync_required", true);
        editor.commit();

        new LoadListTask().execute();

    }


    /**
     * Marks every task returned by getTasksNotIn for the final status codes as final. Each id is
     * appended to pref_reject_task_ids. The preference is re-read and committed on each pass, so
     * ids accumulate: starting from "" with tasks 3 and 4 it becomes "3", then "3,4".
     */
    final void finalizeTasksAndReload() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqLiteDatabase = databaseAccess.openWritableDatabase();
        Cursor cursor = databaseAccess.getTasksNotIn(sqLiteDatabase, null, null, finalTaskStatusCodes);
        AppLog.logInfo(MobileWorkerListFragment.class, "Count" + cursor.getColumnCount());

        if (cursor != null && cursor.moveToFirst()) {
            do {
                ContentValues cv = new ContentValues();

                cv.put("is_final", "true");

                databaseAccess.updateTask(sqLiteDatabase, cv, Integer.parseInt(cursor.getString(cursor.getColumnIndex("task_id"))));

                String rejectTaskIds = prefs.getString("pref_reject_task_ids", "");
                if (rejectTaskIds.isEmpty()) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("pref_reject_task_ids", cursor.getString(cursor.getColumnIndex("task_id")));
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("pref_reject_task_ids", rejectTaskIds + "," + cursor.getString(cursor.getColumnIndex("task_id")));
                    editor.commit();
                }
            } while (cursor.moveToNext());
        }

        sqLiteDatabase.close();
        SharedPreferences defaultPrefs = PreferenceManager

                .getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = defaultPrefs.edit();
        editor.putBoolean("pref_is_sync_required", true);
        editor.commit();

        new LoadListTask().execute();
    }


    /**
     * Turns a report or task cursor into row holders, refilling and returning the shared
     * displayedRows (and taskList for tasks). The cursor is closed in the finally block. An
     * exception, such as a missing column, is printed, and the rows read so far are kept.
     */
    public ArrayList<CursorDataHolder> parseCursorRows(Cursor c) {

        int rowCount = c.getCount();
        AppLog.logDebug(MobileWorkerListFragment.class, "===Cursor Row Count===" + rowCount);

        taskList.clear();
        displayedRows.clear();
        if (c != null && c.moveToFirst()) {

            try {
                do {
                    if (listType.equalsIgnoreCase("Reports")) {
                        CursorDataHolder holder = new CursorDataHolder();
                        int incidentCategoryID = c.getInt(
                                c.getColumnIndex("_id"));
                        holder.setMw_reportIdTxtVw(incidentCategoryID + "");
                        String incidentCategoryName = c
                                .getString(c
                                        .getColumnIndex("category_name"));
                        holder.setMw_reportNameTxtVw(incidentCategoryName);
                        String status = c.getString(c
                                .getColumnIndex("status"));

                        // Reports store the display text of their status, looked up through
                        // getStatusValue, not the raw code.
                        holder.setMw_statusTxtVw(getStatusValue(status));

                        holder.setMw_reportIncidentLocation(c.getString(c
                                .getColumnIndex("incident_location")));
                        holder.setMw_reportLat(c.getString(c
                                .getColumnIndex("incident_latitude")));
                        holder.setMw_reportLong(c.getString(c
                                .getColumnIndex("incident_longitude")));

                        holder.setMw_priority(c.getString(c
                                .getColumnIndex("priority")));
                        String date = c.getString(c
                                .getColumnIndex("incident_submission_date"));
                        holder.setMw_submissionDate(date);

                        displayedRows.add(holder);

                        // The list is re-sorted after every added row, and only the final sort
                        // decides the result. Only "ASC" and "DSC" are recognised here, and
                        // onDrawerItemSelected stores "DSC" as "DESC", so a descending date sort
                        // keeps the database order. Any other column also keeps the database
                        // order. With no sort chosen, rows are newest submission first.
                        if (sortColumn != null && !sortColumn.isEmpty() && sortOrder != null && !sortOrder.isEmpty()) {
                            if (sortColumn.equalsIgnoreCase("incident_submission_date") && sortOrder.equalsIgnoreCase("ASC")) {
                                Collections.sort(displayedRows, new CursorDataHolder.OrderbyReportSubmissionDate());

                            } else if (sortColumn.equalsIgnoreCase("incident_submission_date") && sortOrder.equalsIgnoreCase("DSC")) {
                                Collections.sort(displayedRows, Collections.reverseOrder(new CursorDataHolder.OrderbyReportSubmissionDate()));
                            }
                        } else {
                            Collections.sort(displayedRows, Collections.reverseOrder(new CursorDataHolder.OrderbyReportSubmissionDate()));
                        }

                    }

                    // for tasks
                    else {
                        // Each task row is kept twice: as a Task in taskList and as a display
                        // holder in displayedRows.
                        Task task = new Task();
                        task.setSubject(c.getString(c
                                .getColumnIndex("subject")));
                        task.setTask_id(c.getInt(c
                                .getColumnIndex("task_id")));
                        task.setTask_description(c.getString(c
                                .getColumnIndex("task_description")));
                        task.setTask_type(c.getInt(c.getColumnIndex("task_type")));
                        task.setActual_end(c.getString(c.getColumnIndex("actual_end")));
                        task.setAddress(c.getString(c.getColumnIndex("address")));
                        task.setForm_id(c.getString(c.getColumnIndex("form_id")));
                        task.setCategory_id(c.getString(c.getColumnIndex("category_id")));
                        task.setLifecycle_id(c.getString(c.getColumnIndex("lifecycle_id")));
                        task.setStatus(c.getInt(c.getColumnIndex("status")));

                        taskList.add(task);

                        CursorDataHolder holder = new CursorDataHolder();

                        holder.setMw_taskID(c.getInt(c.getColumnIndex("task_id")) + "");

                        holder.setMw_taskAddressTxtVw(c.getString(c.getColumnIndex("address")));

                        holder.setMw_taskNameTxtVw(c.getString(c.getColumnIndex("task_description")));

                        holder.setMw_reportIdTxtVw(c.getInt(c.getColumnIndex("report_id")) + "");
                        holder.setMw_taskSubject(c.getString(c
                                .getColumnIndex("subject")));
                        holder.setMw_taskLat(c.getString(c
                                .getColumnIndex("latitude")));
                        holder.setMw_taskLong(c.getString(c
                                .getColumnIndex("longitude")));

                        // Both the task status and the generic status field get the display text
                        // from getTaskStatusValue.
                        holder.setMw_taskStatus(getTaskStatusValue(c.getString(c
                                .getColumnIndex("status"))));
                        holder.setMw_taskType(c.getString(c.getColumnIndex("type")));
                        holder.setMw_taskActualEndDate(c.getString(c.getColumnIndex("actual_end")));
                        holder.setMw_taskFormId(c.getString(c.getColumnIndex("form_id")));
                        holder.setMw_taskCategoryID(c.getString(c.getColumnIndex("category_id")));
                        holder.setMw_tasklifiCycleID(c.getString(c.getColumnIndex("lifecycle_id")));
                        holder.setMw_statusTxtVw(getTaskStatusValue(c.getString(c
                                .getColumnIndex("status"))));
                        holder.setMw_contactName(c.getString(c.getColumnIndex("contact_name")));
                        holder.setMw_taskCreated_on(c.getString(c.getColumnIndex("created_on")));
                        holder.setMw_taskUpdated_on(c.getString(c.getColumnIndex("updated_on")));

                        displayedRows.add(holder);

                        // Tasks always end up ordered by most recently updated first.
                        Collections.sort(displayedRows, Collections.reverseOrder(new CursorDataHolder.OrderbyUpdatedDate()));
                    }
                } while (c.moveToNext());

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }

        }

        return displayedRows;
    }

    /**
     * Handles drawer clicks. RIGHT_MENU items sort reports by a "column,order" code. LEFT_MENU
     * items switch between list and map view, open other screens or ask to reject all. Branches
     * that build a transaction fall through to the single commit at the end. The list view,
     * reject-all branches and unknown codes return early, and the map view also returns early when
     * nothing can be shown.
     */
    @Override
    public void onDrawerItemSelected(View v, final int position, String param) {
        AppLog.logDebug(MobileWorkerListFragment.class, "===========Drawer navigation Item clicked=====================" + position);
        FragmentTransaction transaction;

        AppUtils.hideKeyboard(activity, v);

        if (param.equalsIgnoreCase("RIGHT_MENU")) {

            drawerLayout.closeDrawer(Gravity.RIGHT);

            sortParam = mwParams.getMW_INCIDENT_SORT().getSUB_PARAMS().get(position);

            String listItemCode = sortParam.getSP_CODE();
            AppLog.logDebug(MobileWorkerListFragment.class, "====List Item Code====" + listItemCode);


            String columnString = null;
            String orderByString = null;

            AppLog.logDebug(MobileWorkerListFragment.class, "*****columnString:" + columnString);
            AppLog.logDebug(MobileWorkerListFragment.class, "*****orderByString:" + orderByString);

            // sort code is "<column>,<order>"
            String[] listData = sortParam.getSP_CODE().split(",");
            // Sorting applies only to reports and to codes with exactly two parts. "DSC" is
            // rewritten to SQL "DESC"; for example "incident_submission_date,DSC" loads with
            // column incident_submission_date and order DESC.
            if (listType.equalsIgnoreCase("Reports")) {
                if (listData.length == 2) {
                    if (listData[1].equalsIgnoreCase("DSC")) {

                        sortColumn = listData[0];
                        sortOrder = "DESC";
                        new FetchListTask().execute(listData[0], "DESC");

                    } else {
                        sortColumn = listData[0];
                        sortOrder = listData[1];
                        new FetchListTask().execute(listData[0], listData[1]);
                    }
                }
            }

        }

        else if (param.equalsIgnoreCase("LEFT_MENU")) {

            drawerLayout.closeDrawer(Gravity.LEFT);

            sideBarParam = mwParams.getMW_INCIDENT_SIDEBAR()
                    .getSUB_PARAMS().get(position);

            // List view clears any route and reloads on the UI thread, using the current sort for
            // reports or the final-status filter for tasks.
            if (sideBarParam.getSP_CODE().equalsIgnoreCase("LIST_VIEW")) {

                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("is_autoroute_selected", false);
                editor.putString("autoroute_report_ids", "");
                editor.putString("autoroute_task_ids", "");
                editor.commit();


                Cursor cursor = null;
                DatabaseAccess databaseAccess = DatabaseAccess
                        .getInstance(activity);
                SQLiteDatabase sqLiteDatabase = databaseAccess.openReadableDatabase();

                if (listType.equalsIgnoreCase("Reports")) {
                    cursor = databaseAccess.getSortedReports(sqLiteDatabase, sortColumn, sortOrder, "false", 0, null);
                } else {
                    cursor = databaseAccess.getTasksFiltered(sqLiteDatabase, null, null, finalTaskStatusCodes, "false", 0, null);
                }

                AppLog.logInfo(MobileWorkerListFragment.class, "Count" + cursor.getColumnCount());
                ArrayList<CursorDataHolder> reports = parseCursorRows(cursor);
                showReportList(reports);
                sqLiteDatabase.close();
                return;
            } else if (sideBarParam.getSP_CODE().equalsIgnoreCase("MAP_VIEW")) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("is_autoroute_selected", false);
                editor.putString("autoroute_report_ids", "");
                editor.putString("autoroute_task_ids", "");
                editor.commit();


                transaction = activity.getSupportFragmentManager()
                        .beginTransaction();

                ArrayList<LatLng> latLngsList;
                DatabaseAccess databaseAccess = DatabaseAccess
                        .getInstance(activity);
                SQLiteDatabase sqLiteDatabase = databaseAccess.openReadableDatabase();

                if (listType.equalsIgnoreCase("Reports")) {
                    latLngsList = databaseAccess.getLocationsForReports(sqLiteDatabase, sortColumn, sortOrder, "false");
                } else {
                    latLngsList = databaseAccess.getLocations(sqLiteDatabase, null, null, finalTaskStatusCodes, "false");
                }
                AppLog.logDebug(MobileWorkerListFragment.class, "===latLngsList===" + latLngsList);
                AppLog.logInfo(MobileWorkerListFragment.class, "latLngsList" + latLngsList.size());
                sqLiteDatabase.close();

                // The map opens only when the database returns locations and displayedRows is
                // non-empty. It replaces the list under the tag "MAPS", and the rows are passed
                // along with the locations.
                if (latLngsList.size() != 0 && displayedRows.size() != 0) {
                    CouncilMapFragment2 mapFragment = new CouncilMapFragment2();
                    mapFragment.setData(latLngsList, displayedRows, activity);
                    transaction.replace(R.id.content_frame, mapFragment, "MAPS");
                    transaction.addToBackStack(null);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                } else {
                    showAlert(messages.getCOMMON_MESSAGE(), messages.getMW_NO_TASKS_REPORTS_WITH_LOC(), "");
                    return;
                }

            } else if (sideBarParam.getSP_CODE().equalsIgnoreCase("MW_GET_NEXT_WORK")) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("is_autoroute_selected", false);
                editor.putString("autoroute_report_ids", "");
                editor.putString("autoroute_task_ids", "");
                editor.commit();

                transaction = activity.getSupportFragmentManager()
                        .beginTransaction();
                CategoryFragment formFragment = new CategoryFragment();
                formFragment.setFormName("MW_GET_WORK");
                transaction.replace(R.id.content_frame, formFragment);
                transaction.addToBackStack(null);
            } else if (sideBarParam.getSP_CODE().equalsIgnoreCase("MW_AUTO_ROUTE")) {

                transaction = activity.getSupportFragmentManager().beginTransaction();
                Fragment routeFragment = Fragment.instantiate(activity, RouteSelectFragment.class.getName());
                ((RouteSelectFragment) routeFragment).setListType(listType);
                ((RouteSelectFragment) routeFragment)
                        .setHeaderTitle(sideBarParam.getSP_TITLE());

                transaction.replace(R.id.content_frame, routeFragment);

                transaction.addToBackStack(null);
            } else if (sideBarParam.getSP_CODE()
                    .equalsIgnoreCase("MW_REJECT_ALL_SR")) {
                String reject_title = messages.getMW_REJECT();
                String reject_msg = messages
                        .getMW_REJECT_REPORT_ALERT();
                showRejectAllConfirm(reject_title, reject_msg,
                        sideBarParam.getSP_CODE());
                return;
            } else if (sideBarParam.getSP_CODE().equalsIgnoreCase("MW_REJECT_ALL_TASK")) {
                String reject_title = messages.getMW_REJECT();
                String reject_msg = messages
                        .getMW_REJECT_ALL_TASKS_ALERT();
                showRejectAllConfirm(reject_title, reject_msg,
                        sideBarParam.getSP_CODE());
                return;
            } else if (sideBarParam.getSP_CODE().equalsIgnoreCase("CHERRY_PICK")) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("is_autoroute_selected", false);
                editor.putString("autoroute_report_ids", "");
                editor.putString("autoroute_task_ids", "");
                editor.commit();
                transaction = activity.getSupportFragmentManager().beginTransaction();
                Fragment routeFragment = Fragment.instantiate(activity, RouteSelectFragment.class.getName());
                ((RouteSelectFragment) routeFragment).setListType(listType);
                ((RouteSelectFragment) routeFragment).setDoneMode(true);
                ((RouteSelectFragment) routeFragment)
                        .setHeaderTitle(sideBarParam.getSP_TITLE());

                transaction.replace(R.id.content_frame, routeFragment);

                transaction.addToBackStack(null);
            } else {
                return;
            }

            transaction.commit();
        }
    }

    /**
     * Row data is read at position from reportList, which holds the filtered rows.
     */
    @Override
    public void onListItemClick(ListView listView, View v, int position, long id) {
        AppLog.logDebug(MobileWorkerListFragment.class, "Clicked Position " + position);
        AppUtils.hideKeyboard(activity, listView);
        if (reportList.size() > 0 && position >= 0) {
            int index = position;
            String category_Name = reportList.get(index).getMw_reportNameTxtVw();
            AppLog.logDebug(MobileWorkerListFragment.class, "category_Name" + category_Name);

            Bundle args = new Bundle();
            if (reportList.get(index).getMw_reportIdTxtVw() != null) {
                String selectedReportId = reportList.get(index).getMw_reportIdTxtVw();
                AppLog.logDebug(MobileWorkerListFragment.class, "Selected Reportid id====" + selectedReportId);
                args.putInt("report_id", Integer.parseInt(reportList.get(index).getMw_reportIdTxtVw()));
            }
            if (reportList.get(index).getMw_taskID() != null) {
                String selectedTaskId = reportList.get(index).getMw_taskID();
                AppLog.logDebug(MobileWorkerListFragment.class, "===selected task id======" + selectedTaskId);
                args.putInt("task_id", Integer.parseInt(reportList.get(index).getMw_taskID()));
            }

            // Unlike openDetailFragment, the detail screen replaces the list instead of being
            // added on top of it.
            if (listType.equalsIgnoreCase("Reports")) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                Fragment detailFragment = Fragment.instantiate(activity, ReportDetailsFragment.class.getName());
                ((ReportDetailsFragment) detailFragment).setReportArgs(args);
                transaction.replace(R.id.content_frame, detailFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                Fragment detailFragment = Fragment.instantiate(activity, MobileWorkerTaskFragment.class.getName());
                ((MobileWorkerTaskFragment) detailFragment).init(activity, reportList.get(index).getMw_taskID());
                transaction.replace(R.id.content_frame, detailFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }

    /**
     * Sorted reload from the right drawer. It shows a progress dialog, runs loadRows off the UI
     * thread and installs the rows with showReportList.
     */
    private class FetchListTask extends AsyncTask<String, Void, ArrayList<CursorDataHolder>> {

        ProgressDialog progressDialog;

        @Override
        protected ArrayList<CursorDataHolder> doInBackground(String... params) {
            return loadRows(params[0], params[1]);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(activity, "",
                    "Fetching data...");
        }

        @Override
        protected void onPostExecute(
                ArrayList<CursorDataHolder> result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            if (result != null) {
                showReportList(result);
            }
        }
    }

    /**
     * Full reload used on start, on segment changes and after finalizing. It runs queryListRows
     * off the UI thread. Afterwards it colours the active segment with the app's primary colour,
     * shows the sort button only for reports, copies the rows into displayedRows and reportList,
     * installs the adapter and attaches a fresh search watcher.
     */
    class LoadListTask extends AsyncTask<Void, Void, ArrayList<CursorDataHolder>> {

        ProgressDialog progressDialog;

        private LoadListTask() {
        }

        @Override
        protected ArrayList<CursorDataHolder> doInBackground(Void... params) {
            return queryListRows();
        }

        @Override
        protected void onPreExecute() {

            // Messages are reloaded before the dialog because its text comes from them.
            messages = AppUtils.getTextMessages(activity);
            progressDialog = ProgressDialog.show(activity, "",
                    messages.getACTIVITY_UPDATING());
        }

        @Override
        protected void onPostExecute(
                ArrayList<CursorDataHolder> result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (listType.equalsIgnoreCase("Reports")) {
                reportsSegment
                        .setTextColor(Color.parseColor(ZIApplication.primaryColor));
                tasksSegment
                        .setTextColor(Color.GRAY);
                rightMenuView.setVisibility(View.VISIBLE);
            } else {
                reportsSegment
                        .setTextColor(Color.GRAY);
                tasksSegment
                        .setTextColor(Color.parseColor(ZIApplication.primaryColor));
                rightMenuView.setVisibility(View.GONE);
            }

            if (result != null) {

                // result is the new list built by queryListRows, not displayedRows itself, so
                // clearing displayedRows first does not lose the rows.
                if (displayedRows != null) {
                    displayedRows.clear();
                    displayedRows.addAll(result);
                    reportList.clear();
                    reportList.addAll(result);
                }

                showReportList(result);
                if (listAdapter != null) {
                    setListAdapter(listAdapter);
                }

                if (!prefs.getString("pref_mw_sync_last_upated_date", "").equals("")) {
                    AppLog.logDebug(LoadListTask.class, "*********TIME IS REFRESHED***********");
                }

                // The previous watcher is removed so typing does not trigger filters on old
                // adapters.
                if (searchWatcher != null) {
                    searchField.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new ReportSearchWatcher(LoadListTask.this);
                searchField.addTextChangedListener(searchWatcher);
            }
        }
    }

    /**
     * Builds a new adapter over results and installs it as the list adapter and in listAdapter.
     * The adapter copies the rows into its own lists, so later clearing of the shared
     * displayedRows does not empty what is shown.
     */
    public void showReportList(ArrayList<CursorDataHolder> results) {
        AppLog.logDebug(MobileWorkerListFragment.class, "=====updateReportList======" + results.size());
        reportList.clear();
        reportList.addAll(results);

        listAdapter = new ReportListAdapter(results);
        setListAdapter(listAdapter);

    }

    /**
     * Error responses from the web client are only logged.
     */
    @Override
    public void onResponse(JSONObject errorJson) {
        AppLog.logInfo(MobileWorkerListFragment.class, "errorJson" + errorJson);
    }

    /**
     * Called by the web client after each upload, with a running response count in index. While
     * draft files upload, returned file URLs are collected. When index reaches uploadCount, the
     * draft's answer and server paths are saved and the next draft is started. Otherwise, when
     * index equals pendingUploads, the evidence uploads are finished and the sync request runs.
     * The draft branch is tested first, so the evidence branch can only fire when it does not
     * match.
     */
    @Override
    public void onResponseWithCount(JSONObject successJson, int index) {

        AppLog.logDebug(MobileWorkerListFragment.class, "successJson index" + index);
        AppLog.logDebug(MobileWorkerListFragment.class, "Evidence Response Json---->"+successJson);

        // Each server URL is followed by '#', the same separator submitSingleReport splits on.
        if (isEvidenceUpload && successJson.has("P_FILE_URL")) {
            try {
                serverFileUrls.append(successJson.get("P_FILE_URL") + "#");
                AppLog.logDebug(getClass(), "**************serverReturnedFileURLs***********"
                        + serverFileUrls);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (isEvidenceUpload && index == uploadCount) {
            AppLog.logDebug(MobileWorkerListFragment.class, "== Files Upload done===");

            uploadCount = 0;
            if (evidencePathBuffer != null) {
                evidencePathBuffer.delete(0, evidencePathBuffer.length());
            }

            // The response counter is reset so the next batch of uploads counts from the start
            // again.
            webServiceClient.resetCount();

            QUESTION question = new QUESTION();
            ANSWER answer = new ANSWER();
            REPORT_DATA reportData = new REPORT_DATA();
            question.setID(imagePickerId);
            question.setVALUE("");
            answer.setID("");

            // Example: an answer buffer of "u1:u2:" is stored as "u1:u2".
            if (answerBuffer.toString().endsWith(":")) {
                answerBuffer.delete(answerBuffer.length() - 1,
                        answerBuffer.length());
            }
            answer.setValue(answerBuffer.toString());
            reportData.setQUESTION(question);
            reportData.setANSWER(answer);
            draftReportData.get(currentIndex).add(reportData);

            answerBuffer.delete(0, answerBuffer.length());

            SurveyFormsData data = (SurveyFormsData) SerializedObjectStore
                    .loadObject(SurveyFormsData.class.getSimpleName(), activity,
                            "_" + AppUtils.getUserId(activity));

            if (data != null) {
                ArrayList<HashMap<String, String>> saveSurveyFormList = data.getListofSavedSurveyformDetails();

                for (int i = 0; i < saveSurveyFormList.size(); i++) {
                    // The first saved form whose P_TASK_ID matches gets the server URLs as its
                    // evidence paths and is saved. draftTaskId is then cleared, so later forms
                    // with non-empty task ids do not match.
                    if (saveSurveyFormList.get(i).get("P_TASK_ID") != null && saveSurveyFormList.get(i).get("P_TASK_ID")
                            .equalsIgnoreCase(draftTaskId)) {
                        HashMap<String, String> item = saveSurveyFormList.get(i);
                        item.put("draft_evidance_paths", serverFileUrls.toString());
                        saveSurveyFormList.remove(i);
                        saveSurveyFormList.add(i, item);

                        serverFileUrls.delete(0, serverFileUrls.length());
                        draftTaskId = "";
                        String eviPaths = item.get("draft_evidance_paths");
                        AppLog.logDebug(MobileWorkerListFragment.class, "**************evidence paths***********" + eviPaths);
                        data.setListofSavedSurveyformDetails(saveSurveyFormList);
                        SerializedObjectStore.saveObject(data, activity, "_" + AppUtils.getUserId(activity));
                    }
                }
            }
            // currentIndex still names the draft just finished; submitNextReport advances it.
            submitNextReport(currentIndex);
        } else if (pendingUploads == index) {
            pendingUploads = 0;
            // When every unsynced evidence file has been answered, the trailing ':' is trimmed and
            // the sync request is sent, blocking until it completes.
            if (evidenceUploadBuffer.toString().endsWith(":")) {
                evidenceUploadBuffer.delete(
                        evidenceUploadBuffer.length() - 1,
                        evidenceUploadBuffer.length());
            }
            webServiceClient.resetCount();

            if (successJson != null) {
                successJson.toString().contains("P_FILE_URL");
            }
            try {
                AsyncTask<Void, JSONObject, JSONObject> dataTask = new SyncDataTask();
                dataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                dataTask.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one holder from a single-record cursor used for route rows. With several rows, later
     * rows overwrite earlier ones, and an empty cursor yields an empty holder. Status values are
     * stored raw, not looked up. Exceptions are swallowed, and the cursor is always closed.
     */
    public CursorDataHolder buildHolder(Cursor c) {

        int rowCount = c.getCount();
        AppLog.logDebug(MobileWorkerListFragment.class, "===Cursor Row Count===" + rowCount);

        CursorDataHolder holder = new CursorDataHolder();

        if (c != null && c.moveToFirst()) {

            try {
                do {
                    if (listType.equalsIgnoreCase("Reports")) {
                        int incidentCategoryID = c.getInt(
                                c.getColumnIndex("_id"));
                        holder.setMw_reportIdTxtVw(incidentCategoryID + "");
                        String incidentCategoryName = c
                                .getString(c
                                        .getColumnIndex("category_name"));
                        holder.setMw_reportNameTxtVw(incidentCategoryName);
                        String status = c.getString(c
                                .getColumnIndex("status"));

                        holder.setMw_statusTxtVw(status);

                        holder.setMw_reportIncidentLocation(c.getString(c
                                .getColumnIndex("incident_location")));
                        holder.setMw_reportLat(c.getString(c
                                .getColumnIndex("incident_latitude")));
                        holder.setMw_reportLong(c.getString(c
                                .getColumnIndex("incident_longitude")));

                        holder.setMw_priority(c.getString(c
                                .getColumnIndex("priority")));

                    }

                    // for tasks
                    else {

                        holder.setMw_taskID(c.getInt(c.getColumnIndex("task_id")) + "");

                        holder.setMw_taskAddressTxtVw(c.getString(c.getColumnIndex("address")));
                        holder.setMw_taskNameTxtVw(c.getString(c.getColumnIndex("task_description")));
                        holder.setMw_taskSubject(c.getString(c
                                .getColumnIndex("subject")));
                        holder.setMw_taskLat(c.getString(c
                                .getColumnIndex("latitude")));
                        holder.setMw_taskLong(c.getString(c
                                .getColumnIndex("longitude")));

                        holder.setMw_taskStatus(c.getString(c
                                .getColumnIndex("status")));
                        holder.setMw_taskType(c.getString(c.getColumnIndex("type")));
                        holder.setMw_taskActualEndDate(c.getString(c.getColumnIndex("actual_end")));
                        holder.setMw_taskFormId(c.getString(c.getColumnIndex("form_id")));
                        holder.setMw_taskCategoryID(c.getString(c.getColumnIndex("category_id")));
                        holder.setMw_tasklifiCycleID(c.getString(c.getColumnIndex("lifecycle_id")));


                    }
                } while (c.moveToNext());

            } catch (Exception e) {
            } finally {
                c.close();
            }

        }
        return holder;
    }

    /**
     * Installs already built holders as displayedRows. For tasks it rebuilds taskList, parsing id,
     * type and status with Integer.parseInt, so non-numeric values throw. Route rows from
     * buildHolder carry raw status codes, which is what this parse needs. The argument is a list
     * of holders, despite its name.
     */
    public ArrayList<CursorDataHolder> setRows(
            ArrayList<CursorDataHolder> cursor) {

        displayedRows.clear();
        taskList.clear();
        displayedRows.addAll(cursor);

        if (!listType.equalsIgnoreCase("Reports")) {
            for (int j = 0; j < cursor.size(); j++) {
                Task task = new Task();
                task.setSubject(cursor.get(j).getMw_taskSubject());
                task.setTask_id(Integer.parseInt(cursor.get(j).getMw_taskID()));

                task.setTask_description(cursor.get(j).getMw_taskNameTxtVw());
                task.setTask_type(Integer.parseInt(cursor.get(j).getMw_taskType()));
                task.setActual_end(cursor.get(j).getMw_taskActualEndDate());
                task.setStatus(Integer.parseInt(cursor.get(j).getMw_taskStatus()));
                task.setAddress(cursor.get(j).getMw_taskAddressTxtVw());
                task.setForm_id(cursor.get(j).getMw_taskFormId());
                task.setCategory_id(cursor.get(j).getMw_taskCategoryID());
                task.setLifecycle_id(cursor.get(j).getMw_tasklifiCycleID());

                taskList.add(task);
            }
        }
        String cccccc = String.valueOf(cursor);
        AppLog.logDebug(MobileWorkerListFragment.class, "arrayList:" + cccccc);

        return displayedRows;
    }

    /**
     * Reads the unsynced evidence rows, keeping only those with a file_url, as type, path and
     * report id for UploadEvidenceListTask.
     */
    public ArrayList<EvidenceImagePaths> getEvidenceImages() {
        ArrayList<EvidenceImagePaths> imagePathList = new ArrayList<EvidenceImagePaths>();
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqLiteDatabase = databaseAccess.openReadableDatabase();
        Cursor imagesCursor = databaseAccess.getUnsyncedEvidence(sqLiteDatabase);
        int imageCount = imagesCursor.getCount();
        AppLog.logDebug(MobileWorkerListFragment.class, "imagesCursor siizeeeeee" + imageCount);

        if (imagesCursor != null && imagesCursor.moveToFirst()) {
            do {
                if(imagesCursor.getString(imagesCursor.getColumnIndex("file_url"))!=null) {
                    EvidenceImagePaths evidenceImage = new EvidenceImagePaths();
                    evidenceImage.setEvidenceType(imagesCursor.getString(imagesCursor.getColumnIndex("evidence_type")));
                    evidenceImage.setImagePath(imagesCursor.getString(imagesCursor.getColumnIndex("file_url")));
                    evidenceImage.setReportId(imagesCursor.getString(imagesCursor.getColumnIndex("report_id")));
                    imagePathList.add(evidenceImage);
                }
            } while (imagesCursor.moveToNext());
        }
        imagesCursor.close();
        sqLiteDatabase.close();
        return imagePathList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The cast requires the host to be a FragmentActivity. Both references are stored before
     * super.onAttach, so onCreate can already use activity.
     */
    @Override
    public void onAttach(Activity activity) {
        this.activity = (FragmentActivity) activity;

        staticContext = activity;

        super.onAttach(activity);
    }

    /**
     * Each menu button closes the opposite drawer before toggling its own. Segment taps clear the
     * search text and reload only when listType actually changes. The right drawer is unlocked for
     * reports and locked closed for tasks, since sorting exists only for reports.
     */
    @Override
    public void onClick(View v) {
        AppLog.logDebug(MobileWorkerListFragment.class, "Clicked View ID:" + v.getId());
        AppUtils.hideKeyboard(activity, v);
        switch (v.getId()) {
            case R.id.leftMenu:
                drawerLayout.closeDrawer(Gravity.RIGHT);
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;

            case R.id.rightMenu:
                drawerLayout.closeDrawer(Gravity.LEFT);
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;

            case R.id.seg_reports:
                searchField.setText("");
                rightMenuView.setVisibility(View.VISIBLE);
                reportsSegment.setTextColor(Color.parseColor(ZIApplication.primaryColor));
                tasksSegment.setTextColor(Color.GRAY);

                if (!listType.equals("Reports")) {
                    DrawerLayout dL = (DrawerLayout) activity
                            .findViewById(R.id.drawer_layout);
                    dL.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                            Gravity.RIGHT);
                }

                if (!listType.equalsIgnoreCase("Reports")) {
                    listType = "Reports";
                    new LoadListTask().execute();
                }

                break;
            case R.id.seg_tasks:
                DrawerLayout dL = (DrawerLayout) activity
                        .findViewById(R.id.drawer_layout);
                dL.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                        Gravity.RIGHT);

                rightMenuView.setVisibility(View.GONE);
                reportsSegment
                        .setTextColor(Color.GRAY);
                searchField.setText("");
                tasksSegment.setTextColor(Color.parseColor(ZIApplication.primaryColor));

                if (!listType.equalsIgnoreCase("Tasks")) {
                    listType = "Tasks";
                    new LoadListTask().execute();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Precomputes query fragments from the lookup values. Final task codes are trimmed and joined;
     * for example, final codes " 5" and "7" give "5,7" once the trailing comma is removed.
     * Priorities 1 "High" and 2 "Low" give "( CASE WHEN r.priority =1 THEN 'High' WHEN r.priority
     * =2 THEN 'Low'  END ),". IS_FINAL must equal "1" exactly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        messages = AppUtils.getTextMessages(activity);

        client = AppUtils.getClient(activity);
        lookupValues = AppUtils.getLookupValues(activity);


        for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
            if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1")) {
                finalTaskStatusCodes += lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().trim() + ",";
            }
        }

        if (finalTaskStatusCodes.endsWith(",")) {
            finalTaskStatusCodes = finalTaskStatusCodes.substring(0, finalTaskStatusCodes.length() - 1);
        }

        String priorityCases = "";

        for (int i = 0; i < lookupValues.getLOV_VALUES().getPRIORITY().size(); i++) {
            priorityCases += "WHEN r.priority =" + lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCODE() + " THEN '"
                    + lookupValues.getLOV_VALUES().getPRIORITY().get(i).getVALUE() + "' ";
        }
        if (!priorityCases.isEmpty()) {
            caseStatement = "( CASE " + priorityCases + " END ),";
        }

        String mCaseStatement = caseStatement;
        String commaSeperatedFinalTask = finalTaskStatusCodes;
        AppLog.logDebug(MobileWorkerListFragment.class, "===case statement=====" + mCaseStatement);
        AppLog.logDebug(MobileWorkerListFragment.class, "====commaSeperatedFinalTaskStatusCodes======" + commaSeperatedFinalTask);

    }


    /**
     * Checks whether login is required, inflates the list layout into the static cachedView and
     * wires the segments and menu buttons. It also reads prefs, drawer parameters and header
     * sizing, and creates webServiceClient with this fragment as its result listener. The list
     * itself is loaded later, in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        AppUtils.updateLastLocation(activity);

        // Login Required Handling
        Bundle args = getArguments();
        if (args != null && args.getString("IS_LOGIN_REQUIRED") != null) {
            String strIsLoginRequired = args
                    .getString("IS_LOGIN_REQUIRED");

            // The dialog only warns the user; view creation continues either way.
            if (null != strIsLoginRequired && !strIsLoginRequired.isEmpty() && strIsLoginRequired.equalsIgnoreCase("1")) {
                // If login required for this icon, show dialog to user
                if (SessionUtils.getLoginState(activity) == 0) {

                    TEXT_MESSAGES textMessages = ZIApplication.textMessages;
                    DialogHelper dialogHelper = new DialogHelper(activity);
                    dialogHelper
                            .showDialog(
                                    textMessages.getMESSAGES_VIEW_TITLE(),
                                    textMessages
                                            .getCOMMON_ALERT_LOGIN_REQUIRED(),
                                    textMessages.getOK_BUTTON(),
                                    loginRequiredListener);

                }
            }
        }
        // The static view from an earlier instance may still sit in an old container, so it is
        // detached before a new one is inflated and stored.
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
            activity.getSupportFragmentManager().beginTransaction().commit();
        }
        try {
            cachedView = inflater.inflate(R.layout.mw_reports_layout, container,
                    false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        LinearLayout parenLayout = (LinearLayout) cachedView.findViewById(R.id.parent_layout);
        TypefaceUtils.applyTypeface(parenLayout);
        AppUtils.hideKeyboard(activity, cachedView);
        messages = AppUtils.getTextMessages(activity);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        reportsSegment = (TextView) cachedView.findViewById(R.id.seg_reports);
        tasksSegment = (TextView) cachedView.findViewById(R.id.seg_tasks);

        reportsSegment.setText(messages.getMW_SERVICE_REQUESTS_TITLE());
        tasksSegment.setText(messages.getMW_TASKS_TITLE());

        rightMenuView = (ImageView) cachedView.findViewById(R.id.rightMenu);
        leftMenuView = (ImageView) cachedView.findViewById(R.id.leftMenu);


        reportsSegment.setOnClickListener(this);
        tasksSegment.setOnClickListener(this);

        rightMenuView.setOnClickListener(this);
        leftMenuView.setOnClickListener(this);

        if (!listType.equals("Reports")) {
            DrawerLayout dL = (DrawerLayout) activity
                    .findViewById(R.id.drawer_layout);
            dL.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                    Gravity.RIGHT);
        }

        rightMenuView.setColorFilter(Color.parseColor(ZIApplication.primaryColor));
        leftMenuView.setColorFilter(Color.parseColor(ZIApplication.primaryColor));

        clientParams = AppUtils.getClientParams(activity);
        // apply colour scheme
        if (clientParams.getAPPLY_BRAND_COLOUR() != null) {
            brandColour = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
        }

        drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);

        // The drawer parameters are loaded without a user suffix; onDrawerItemSelected indexes
        // into their sidebar and sort lists.
        mwParams = (MWParams) SerializedObjectStore
                .loadObject(MWParams.class.getSimpleName(), activity,
                        null);

        LinearLayout.LayoutParams titleTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight);

        RelativeLayout header = (RelativeLayout) cachedView.findViewById(R.id.headerLayout);
        header.setLayoutParams(titleTextViewParams);

        cachedView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));

        webServiceClient = new WebServiceClient(activity, this);

        searchField = (EditText) cachedView.findViewById(R.id.searchField);

        return cachedView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rebuilds the priority CASE fragment and starts loading. When PrefKeys.reportsSynced is set,
     * the flag is cleared and RefreshTask runs uploads and sync before its own list load;
     * otherwise LoadListTask loads at once. It also fixes drawer locks for the current list type,
     * clears the search text and attaches a swipe-to-dismiss listener on HONEYCOMB and later.
     */
    @Override
    public void onResume() {
        super.onResume();

        getListView().setBackgroundColor(Color.LTGRAY);

        String priorityCases = "";

        for (int i = 0; i < lookupValues.getLOV_VALUES().getPRIORITY().size(); i++) {
            priorityCases += "WHEN r.priority =" + lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCODE() + " THEN '"
                    + lookupValues.getLOV_VALUES().getPRIORITY().get(i).getVALUE() + "' ";
        }
        if (!priorityCases.isEmpty()) {
            caseStatement = "( CASE " + priorityCases + " END ),";
        }


        if (PrefKeys.reportsSynced) {
            AppLog.logDebug(MobileWorkerListFragment.class, "======SYNC REQUIRED=============");
            PrefKeys.reportsSynced = false;
            new RefreshTask().execute();
        } else {
            AppLog.logDebug(MobileWorkerListFragment.class, "======SYNC NOOTTTTT REQUIRED FETCH REPORTS=============");
            new LoadListTask().execute();
        }

        if (!listType.equals("Reports")) {
            DrawerLayout dL = (DrawerLayout) activity
                    .findViewById(R.id.drawer_layout);
            dL.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                    Gravity.RIGHT);

            ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                    Gravity.LEFT);
        } else {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        if (!prefs.getString("pref_mw_sync_last_upated_date", "").equals("")) {
            AppLog.logDebug(MobileWorkerListFragment.class, "*********TIME IS REFRESHED***********");
        }

        searchField.setVisibility(View.VISIBLE);
        searchField.setText("");

        ListView listView = getListView();

        // Set SwipeDismissTouchListener
        AppLog.logDebug(MobileWorkerListFragment.class, "--------onResume---------");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && listView != null) {
            SwipeDismissTouchListener listener = new SwipeDismissTouchListener(listView, new ListSwipeHandler(
                    MobileWorkerListFragment.this));
            listView.setOnTouchListener(listener);
            listView.setOnScrollListener(listener.makeScrollListener());
        }

        getListView().requestFocus();
    }


    /**
     * Adapter over a snapshot of rows. allItems keeps the full set, and items holds the rows that
     * pass the current search. filterItems also refills the fragment's reportList, keeping click
     * positions aligned with what is shown.
     */
    class ReportListAdapter extends BaseAdapter {

        final MobileWorkerListFragment outer = MobileWorkerListFragment.this;

        private List<CursorDataHolder> items = new ArrayList<CursorDataHolder>();

        LayoutInflater inflater = LayoutInflater.from(staticContext);
        ListItemHolder viewHolder;
        ImageLoader imageLoader;
        private ArrayList<CursorDataHolder> allItems;


        ReportListAdapter(ArrayList<CursorDataHolder> data) {

            imageLoader = new ImageLoader(staticContext, R.drawable.ic_launcher);

            AppLog.logDebug(ReportListAdapter.class, "======" + data.size());

            items.addAll(data);
            reportList.addAll(data);

            allItems = new ArrayList<>();
            allItems.addAll(items);

        }

        /**
         * Case-insensitive substring search over names, priority, status, addresses, location,
         * ids, subject and contact name. For example, "pot" keeps a report named "Pothole". An
         * empty query restores every row. Task ids are compared without lower-casing, which
         * matters only for letters. The list is refreshed through the listAdapter field.
         */
        public void filterItems(String charText) {
            charText = charText.toLowerCase();

            items.clear();
            reportList.clear();

            if (charText.length() == 0) {
                items.addAll(allItems);
                reportList.addAll(allItems);
            } else {
                for (CursorDataHolder item : allItems) {
                    if (item.getMw_reportNameTxtVw() != null && item.getMw_reportNameTxtVw().toLowerCase()
                            .contains(charText) || (item.getMw_priority() != null && item.getMw_priority().toLowerCase()
                            .contains(charText))
                            || (item.getMw_statusTxtVw() != null && item.getMw_statusTxtVw().toLowerCase().contains(charText))
                            || (item.getMw_taskAddressTxtVw() != null && item.getMw_taskAddressTxtVw().toLowerCase().contains(charText))
                            || (item.getMw_reportIncidentLocation() != null && item.getMw_reportIncidentLocation().toLowerCase().contains(charText))
                            || (item.getMw_taskNameTxtVw() != null && item.getMw_taskNameTxtVw().toLowerCase().contains(charText))
                            || (item.getMw_reportIdTxtVw() != null && item.getMw_reportIdTxtVw().toLowerCase().contains(charText))
                            || (item.getMw_taskSubject() != null && item.getMw_taskSubject().toLowerCase().contains(charText))
                            || (item.getMw_taskID() != null && item.getMw_taskID().contains(charText))
                            || (item.getMw_contactName() != null && item.getMw_contactName().toLowerCase().contains(charText))
                            ) {
                        String mw_reportIdTxtVw1 = item.getMw_reportIdTxtVw();
                        AppLog.logDebug(ReportListAdapter.class, "----" + mw_reportIdTxtVw1);
                        items.add(item);
                    }

                }

                reportList.addAll(items);
            }

            listAdapter.notifyDataSetChanged();
        }


        @Override
        public int getCount() {

            return items.size();
        }

        /**
         * getItem always returns null and getItemId always 0, so row data must be read from items
         * or reportList by position.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Binds one row, reusing the holder stored in the view's tag. Only the selected row gets
         * its action buttons toggled; other rows hide them. The arrow's view id is set to the
         * position so its click listener can find the row. Reports show their first image evidence
         * or a stored image path. Tasks show their status icon, address and a red timer on the
         * checked-in task.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                viewHolder = new ListItemHolder();

                view = inflater.inflate(R.layout.layout_mobile_worker_list_item,
                        parent, false);

                viewHolder.itemImage = (ImageView) view.findViewById(R.id.mw_report_item_image);
                viewHolder.nameText = (TextView) view.findViewById(R.id.mw_report_name);
                viewHolder.addressText = (TextView) view.findViewById(R.id.mw_task_address_txt);

                viewHolder.directionsButton = (Button) view.findViewById(R.id.mw_report_directions);
                viewHolder.statusButton = (Button) view.findViewById(R.id.mw_report_status);
                viewHolder.rejectButton = (Button) view.findViewById(R.id.mw_report_reject);
                viewHolder.arrowImage = (ImageView) view.findViewById(R.id.mw_arrow);
                viewHolder.checkinStateImage = (ImageView) view.findViewById(R.id.checkin_in_state_imag);
                viewHolder.checkinButton = (Button) view.findViewById(R.id.mw_task_checkin);

                viewHolder.parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);


                view.setTag(viewHolder);
            } else {
                viewHolder = (ListItemHolder) view.getTag();
            }
            TypefaceUtils.applyTypeface(viewHolder.parentLayout);
            viewHolder.parentLayout.setBackgroundColor(Color.WHITE);
            ImageView imageVw = (ImageView) view
                    .findViewById(R.id.mw_report_item_image);
            Cursor imagesCursor = null;
            imageVw.setColorFilter(null);


            if (selectedPosition != -2 && position == selectedPosition) {
                bindRowButtons(selectedPosition, viewHolder);
                selectedPosition = -2;
            } else {
                viewHolder.directionsButton.setVisibility(View.GONE);
                viewHolder.statusButton.setVisibility(View.GONE);
                viewHolder.rejectButton.setVisibility(View.GONE);
                viewHolder.checkinButton.setVisibility(View.GONE);
            }

            viewHolder.arrowImage.setId(position);
            viewHolder.arrowImage.setOnClickListener(new MapRouteItemClickListener(ReportListAdapter.this));
            viewHolder.directionsButton.setOnClickListener(new OpenMapsDirectionsListener(ReportListAdapter.this));
            viewHolder.statusButton.setOnClickListener(new AdapterRefreshListener(ReportListAdapter.this));
            String imgPath = items.get(position).getMw_incidentImageVw();
            AppLog.logDebug(ReportListAdapter.class, "=image path==" + imgPath);

            viewHolder.itemImage.setColorFilter(null);
            if (listType.equalsIgnoreCase("Reports")) {
                if (items.get(position).getMw_reportIdTxtVw() != null) {
                    imagesCursor = queryEvidenceCursor(
                            Integer.parseInt(items.get(position)
                                    .getMw_reportIdTxtVw()), "image%");
                }

                // Remote images are shown through a server thumbnail: a path ending in "/a.jpg" is
                // loaded as "/a_THUMB.jpg". Local paths are used unchanged.
                if (imagesCursor != null && imagesCursor.getCount() > 0) {
                    imagesCursor.moveToPosition(0);
                    imgPath = imagesCursor
                            .getString(imagesCursor
                                    .getColumnIndex("file_url"));

                    // remote images have a server-side thumbnail variant
                    if (imgPath != null && imgPath.contains("http")) {
                        if (imgPath.contains(".png")) {
                            imgPath = imgPath.replace(".png", "_THUMB.png");
                        } else if (imgPath.contains(".jpeg")) {
                            imgPath = imgPath.replace(".jpeg", "_THUMB.jpeg");
                        } else if (imgPath.contains(".jpg")) {
                            imgPath = imgPath.replace(".jpg", "_THUMB.jpg");
                        }
                    }

                } else {
                    imgPath = items.get(position)
                            .getMw_incidentImageVw();
                }
                if (imagesCursor != null) {
                    imagesCursor.close();
                }

                // Paths containing "http:" go through Picasso with a loading placeholder and the
                // launcher icon on error. Other non-empty paths are decoded from disk only when
                // the file exists.
                if (imgPath != null && imgPath.contains("http:")) {
                    RequestCreator request = Picasso.get().load(imgPath);
                    request.placeholder(getResources().getDrawable(R.drawable.loading));
                    request.centerCrop();
                    request.resize((int) getResources().getDimension(R.dimen.list_item_image_width), (int) getResources().getDimension(R.dimen.list_item_image_height));
                    request.error(getResources().getDrawable(R.drawable.ic_launcher));
                    request.into(imageVw);

                } else if (imgPath != null && !imgPath.equals("")) {
                    try {
                        File file = new File(imgPath);

                        if (file.exists()) {
                            Bitmap croppedImage = BitmapFactory
                                    .decodeFile(file.getAbsolutePath());

                            croppedImage = ThumbnailUtils
                                    .extractThumbnail(
                                            croppedImage,
                                            (int) getResources().getDimension(R.dimen.list_item_image_height),
                                            (int) getResources().getDimension(R.dimen.list_item_image_width));


                            viewHolder.itemImage.setImageBitmap(croppedImage);
                            viewHolder.itemImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.list_item_image_height), (int) getResources().getDimension(R.dimen.list_item_image_width));


                            viewHolder.itemImage.setLayoutParams(layoutParams);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // With no path at all, the launcher icon is shown.
                if (imgPath == null) {
                    viewHolder.itemImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
                }
                viewHolder.itemImage.setVisibility(View.VISIBLE);

                viewHolder.nameText.setText(items.get(position).getMw_reportIdTxtVw() + " - " + items.get(position).getMw_reportNameTxtVw());
                viewHolder.addressText.setText(items.get(position).getMw_reportIncidentLocation());
            } else {// tasks
                // The status held by the row may be a code or display text; getTaskStatusIcon
                // accepts either and returns "" when unknown.
                String lifecycleid = getTaskStatusIcon(items.get(position).getMw_taskStatus());

                if (lifecycleid != null && !lifecycleid.equals("") && lifecycleid.contains("http:")) {
                    RequestCreator request = Picasso.get().load(lifecycleid);
                    request.placeholder(getResources().getDrawable(R.drawable.loading));
                    request.centerCrop();
                    request.resize((int) getResources().getDimension(R.dimen.list_item_image_width), (int) getResources().getDimension(R.dimen.list_item_image_height));
                    request.error(getResources().getDrawable(R.drawable.ic_launcher));
                    request.into(viewHolder.itemImage);

                } else {
                    try {
                        File file = new File(lifecycleid);

                        if (file.exists()) {
                            Bitmap croppedImage = BitmapFactory
                                    .decodeFile(file.getAbsolutePath());

                            croppedImage = ThumbnailUtils
                                    .extractThumbnail(
                                            croppedImage,
                                            (int) getResources().getDimension(R.dimen.list_item_image_width),
                                            (int) getResources().getDimension(R.dimen.list_item_image_height));


                            viewHolder.itemImage.setImageBitmap(croppedImage);
                            viewHolder.itemImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.list_item_image_width), (int) getResources().getDimension(R.dimen.list_item_image_height));


                            viewHolder.itemImage.setLayoutParams(layoutParams);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                viewHolder.nameText.setText(items.get(position).getMw_taskID() + " - " + items.get(position).getMw_taskSubject());
                viewHolder.addressText.setText(items.get(position).getMw_taskAddressTxtVw());

                if (items.get(position).getMw_taskAddressTxtVw() != null && !items.get(position).getMw_taskAddressTxtVw().isEmpty()) {
                    viewHolder.addressText.setText(items.get(position).getMw_taskAddressTxtVw());
                    viewHolder.addressText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.addressText.setVisibility(View.GONE);

                }
                // The timer icon marks the task whose id matches pref_check_in_task_id; other task
                // rows hide it.
                if (items.get(position).getMw_taskID() != null && !items.get(position).getMw_taskID().equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences(staticContext).getString("pref_check_in_task_id", ""))) {
                    viewHolder.checkinStateImage.setVisibility(View.GONE);
                } else {
                    viewHolder.checkinStateImage.setVisibility(View.VISIBLE);
                    viewHolder.checkinStateImage.setImageDrawable(getResources().getDrawable(R.drawable.timer));
                    viewHolder.checkinStateImage.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);

                }

            }

            return view;

        }
    }

    /**
     * View references of one list row, created once per inflated view and kept in its tag.
     */
    static class ListItemHolder {
        ImageView itemImage;
        TextView nameText;
        TextView addressText;
        Button rejectButton;
        Button directionsButton;
        Button statusButton;
        ImageView arrowImage;
        LinearLayout parentLayout;
        Button checkinButton;
        ImageView checkinStateImage;
    }

    /**
     * Sends the sync request and applies the server's reply. The background step gathers local
     * ids, notes, progress, rejected ids and tasks, fetches client keys if none are stored, then
     * serializes and encrypts the request. Any exception returns null, which shows "Error from
     * server". On a reply with P_RESPONSE, the local task, note, progress, booking and evidence
     * tables are cleared, deletions are applied, preferences are reset and the list is reloaded.
     */
    class SyncDataTask extends AsyncTask<Void, JSONObject, JSONObject> {
        long elapsedTime = 0;
        long startTime = 0;

        @Override
        protected void onPreExecute() {
            AppLog.logDebug(SyncDataTask.class, "Mobile Worker Data SYnc started....");
        }

        @Override
        protected JSONObject doInBackground(Void... params) {

            try {
                startTime = System.currentTimeMillis();
                SURVAY_POJO surveyPojo = new SURVAY_POJO();
                surveyPojo.setLOCAL_REPORT_IDS(getLocalReportIds());
                surveyPojo.setLOCAL_TASK_IDS(getLocalTaskIds());
                surveyPojo.setNote(MobileDataSync.loadNotes(activity));
                surveyPojo.setProgress(MobileDataSync.loadTaskProgress(activity));
                surveyPojo.setREJECT_REPORT_IDS(getRejectedReportIds());
                surveyPojo.setREJECT_TASK_IDS(getPrefRejectedTaskIds());
                surveyPojo.setTask(MobileDataSync.loadTasks(activity));

                // =========Check if client Id Exists=================
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);
                }
                // ===================================================
                SYNC_POJO syncPojo = new SYNC_POJO();
                syncPojo.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                syncPojo.setP_CLIENT_ID(AppUtils.getClientId(activity));
                syncPojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
                syncPojo.setP_CUR_LAT("");
                syncPojo.setP_CUR_LNG("");
                syncPojo.setP_DATA(new TEST());
                syncPojo.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                syncPojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                syncPojo.setP_INPUT_FORMAT("JSON");
                // A build variant of 0 leaves P_APP_ID unset.
                if (AppConfig.buildVariant != 0) {
                    syncPojo.setP_APP_ID(AppConfig.buildVariant);
                }
                // A sync id of "0" sends an empty sync payload instead of the gathered local data.
                // The id must be numeric, because it is parsed just below.
                if (AppUtils.getMwSyncId().equals("0")) {
                    syncPojo.setP_SYNC_DATA(new SURVAY_POJO());
                } else {
                    syncPojo.setP_SYNC_DATA(surveyPojo);
                }
                syncPojo.setP_SYNC_ID(Integer.parseInt(AppUtils.getMwSyncId()));
                syncPojo.setP_USER_ID(AppUtils.getUserId(activity));
                syncPojo.setP_WS_NAME("iMWSync");


                Type syncPojoType = new WorkerListSyncTypeToken(this).getType();
                String json = new com.google.gson.Gson().toJson(syncPojo,
                        syncPojoType);
                json = AppUtils.encryptRequest(activity, json);

                return webServiceClient.syncData(json);

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {

            AppLog.logDebug(SyncDataTask.class, "=========" + result);

            if (result != null && result.has("P_RESPONSE")) {
                SharedPreferences.Editor editor = prefs.edit();

                try {
                    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
                    SQLiteDatabase sqLiteDatabase = databaseAccess
                            .openWritableDatabase();
                    databaseAccess.deleteTasksAll(sqLiteDatabase);
                    databaseAccess.deleteNotes(sqLiteDatabase);
                    databaseAccess.deleteTaskProgress(sqLiteDatabase);
                    databaseAccess.deleteFinalTasks(sqLiteDatabase);
                    databaseAccess.deleteBookings(sqLiteDatabase);
                    databaseAccess.deleteEvidence(sqLiteDatabase);
                    sqLiteDatabase.close();

                    surveyForms.clear();

                    SurveyFormsData data = (SurveyFormsData) SerializedObjectStore
                            .loadObject(SurveyFormsData.class.getSimpleName(), activity,
                                    "_" + AppUtils.getUserId(activity));

                    // Every saved draft is marked IS_UPDATED "0", so processDraftSurveys will not
                    // resubmit it on the next refresh.
                    if (data != null) {
                        ArrayList<HashMap<String, String>> saveSurveyFormList = data
                                .getListofSavedSurveyformDetails();

                        for (int i = 0; i < saveSurveyFormList.size(); i++) {
                            saveSurveyFormList.get(i).put("IS_UPDATED", "0");
                        }

                        data.setListofSavedSurveyformDetails(saveSurveyFormList);
                        SerializedObjectStore.saveObject(data, activity, "_" + AppUtils.getUserId(activity));
                    }

                    File folder = new File(AppUtils.getFilesDirectory(staticContext) + "/iMWIncident");
                    AppLog.logDebug(getClass(), "" + folder.listFiles());

                    // Each file in the iMWIncident folder is parsed, and only results of type
                    // REJECT_REPORTS_TASKS are acted on. A file that fails to parse is printed and
                    // skipped.
                    File[] syncFiles = folder.listFiles();
                    for (File file : syncFiles != null ? syncFiles : new File[0]) {
                        Object REPORTS_TASK = null;
                        try {
                            FileInputStream fis = new FileInputStream(file);
                            REPORTS_TASK = MobileDataSync.parseJsonFile(staticContext, file.getName(),
                                    fis, true);
                            fis.close();
                        } catch (Exception parseError) {
                            parseError.printStackTrace();
                        }

                        if (REPORTS_TASK instanceof REJECT_REPORTS_TASKS) {

                            REJECT_REPORTS_TASKS deletedReportsAndTasks = (REJECT_REPORTS_TASKS) REPORTS_TASK;

                            List<Report> report = deletedReportsAndTasks.getDeleted().getReport();
                            String rejectedReportIds = "";
                            // Deleted ids are joined with commas and the trailing comma is
                            // dropped: reports 3 and 8 give "3,8", and no reports give "".
                            for (int i = 0; i < report.size(); i++) {
                                rejectedReportIds += report.get(i).getReport_id() + ",";
                            }

                            List<Task> tasks = deletedReportsAndTasks.getDeleted().getTask();
                            String rejectedTaskIds = "";
                            for (int i = 0; i < tasks.size(); i++) {
                                rejectedTaskIds += tasks.get(i).getTask_id() + ",";
                            }
                            if (rejectedReportIds.length() > 0)
                                rejectedReportIds = rejectedReportIds.substring(0, rejectedReportIds.length() - 1);

                            if (rejectedTaskIds.length() > 0)
                                rejectedTaskIds = rejectedTaskIds.substring(0, rejectedTaskIds.length() - 1);

                            AppLog.logDebug(getClass(), "Report Ids to be delted:" + rejectedReportIds);
                            AppLog.logDebug(getClass(), "Task Ids to be delted:" + rejectedTaskIds);

                            SQLiteDatabase deleteDatabase = databaseAccess.openWritableDatabase();
                            databaseAccess.deleteReports(deleteDatabase, rejectedReportIds, null);

                            databaseAccess.deleteTasks(deleteDatabase, rejectedTaskIds, null);
                            deleteDatabase.close();

                        }

                    }

                    // The reject-all flags, the sync-required flag and the rejected task id list
                    // are reset only after the server confirmed the sync.
                    editor.putBoolean("pref_is_reject_all_reports_selected", false);
                    editor.putBoolean("pref_is_reject_all_tasks_selected", false);

                    editor.putBoolean("pref_is_sync_required", false);
                    editor.putString("pref_reject_task_ids", "");
                    editor.commit();

                    elapsedTime = System.currentTimeMillis() - startTime;

                    AppLog.logDebug(getClass(), "====##Total Time###=====" + elapsedTime);
                    refreshListAfterSync();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(activity, "Error from server", Toast.LENGTH_LONG).show();
            }

        }

    }


    /**
     * Refresh chain started from onResume. With network available, the background step runs
     * processDraftSurveys, which blocks through the draft uploads, evidence uploads and sync;
     * without network it does nothing. Either way, the list is reloaded on the thread pool
     * afterwards.
     */
    private class RefreshTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {

            if (AppUtils
                    .isNetworkAvailable(activity)) {

                processDraftSurveys();
                AppLog.logDebug(RefreshTask.class, "--------------------------------doInBackground----------------------------------------");
            }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            AppLog.logDebug(RefreshTask.class, "--------------------------------onPost----------------------------------------");

            new LoadListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(activity, "",
                    messages.getACTIVITY_UPDATING());
            AppLog.logDebug(RefreshTask.class, "--------------------------------onPreExecute()----------------------------------------");

        }

    }

    /**
     * Uploads one local draft file whose path is the single argument. The evidence type comes from
     * isPrimary, the technical id is -1, and the response text is collected in answerBuffer.
     */
    class UploadEvidenceFileTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... filePathArray) {

            HashMap<String, String> fileUploadMap = new HashMap<String, String>();
            String evidenceType;
            if (isPrimary != null && isPrimary.equalsIgnoreCase("1")) {
                fileUploadMap.put("P_TYPE", "REPORT_EVI");
                evidenceType = "REPORT_EVI";
            } else {
                fileUploadMap.put("P_TYPE", "REPORT_QA_EVI");
                evidenceType = "REPORT_QA_EVI";
            }

            String mimeType = "image/*";

            if (filePathArray[0].endsWith(".mp4")) {
                mimeType = "video/mp4";
                fileUploadMap.put("P_FILE_NAME", "video.mp4");

            } else if (filePathArray[0].endsWith(".3gp")) {
                mimeType = "video/3gp";
                fileUploadMap.put("P_FILE_NAME", new File(filePathArray[0]).getName());
            } else {
                fileUploadMap.put("P_FILE_NAME", "sample.png");
            }

            fileUploadMap.put("P_MIME_TYPE", mimeType);

            AppLog.logDebug(UploadEvidenceFileTask.class, "fileUploadMap:" + fileUploadMap);

            webServiceClient.uploadEvidence(filePathArray[0], "",
                    answerBuffer, -1, evidenceType, null, "",
                    "", "");

            return null;
        }

        @Override
        protected void onPostExecute(Void message) {

        }

    }

    /**
     * Uploads every unsynced evidence file. pendingUploads is set first, so onResponseWithCount
     * can start the sync once that many responses have arrived. With nothing to upload, the sync
     * runs directly and blocks this background thread.
     */
    class UploadEvidenceListTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            AppLog.logDebug(UploadEvidenceListTask.class, "doInBackground starteddddddddddddddd");
            messages = AppUtils
                    .getTextMessages(activity);

            new ArrayList<String>();
            ArrayList<EvidenceImagePaths> allImages = getEvidenceImages();

            String imagePathsList = String.valueOf(allImages);
            AppLog.logInfo(UploadEvidenceListTask.class, "==imagePaths==" + imagePathsList);

            pendingUploads = allImages.size();

            String evidenst = String.valueOf(evidenceTypes);
            AppLog.logInfo(UploadEvidenceListTask.class, "==evidenceTypeList==" + evidenst);

            if (pendingUploads > 0) {
                AppLog.logDebug(UploadEvidenceListTask.class, "Updating evidences to server......................");
                for (int i = 0; i < allImages.size(); i++) {
                    uploadEvidence(allImages.get(i).getReportId(), allImages.get(i).getImagePath(),
                            allImages.get(i).getEvidenceType());
                }
            } else {
                runSyncTask();
            }

            return null;
        }


        @Override
        protected void onPreExecute() {
            AppLog.logDebug(UploadEvidenceListTask.class, "onPreeeeeeeeeeeeeeeeeeeeeeeeee");

        }

        @Override
        protected void onPostExecute(Void message) {
            AppLog.logDebug(UploadEvidenceListTask.class, "onPostExecute......");

        }
    }

}
