/*
 * Shows one stored report as a detail screen: its status and priority from the report row, a strip
 * of photo thumbnails, and five rows that open questions, location, documents, tasks and notes in
 * other fragments. The host calls setReportArgs before the view is created. onCreateView then
 * reads report_id and task_id, opens database cursors, folds them into one VisitRecord through
 * captureReportData, and fills the screen. Camera, gallery and video results return through
 * onActivityResult, are stored as evidence rows, and set a shared preference flag saying a sync is
 * needed. While that flag is set, or while offline, status changes are refused. Otherwise the
 * allowed next statuses come from the client's lifecycle rules, are sent to the server by
 * StatusUpdateTask, and the local row is then updated or deleted.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.EvidenceTable;
import com.ZI.BPN.mobileWorker.VisitRecord;
import com.ZI.BPN.mobileWorker.pojos.Evidence;
import com.ZI.BPN.mobileWorker.pojos.Note;
import com.ZI.BPN.mobileWorker.pojos.QueAns;
import com.ZI.BPN.mobileWorker.pojos.Task;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.STATUS;
import com.ZI.BPN.pojos.STATUS_LIFECYCLE;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.ThemeLoader;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The class is itself the click listener for the status arrow, the status text and the back
 * button. Every other control gets one of the small inner listener classes, and each of those
 * forwards to a single method of this class.
 */
public class ReportDetailsFragment extends Fragment implements OnClickListener {

    /**
     * Set in onAttach, which runs before onCreate. Every lifecycle method below can therefore use
     * it as a context and for fragment transactions.
     */
    androidx.fragment.app.FragmentActivity activity;
    /**
     * Posts the encrypted status update that StatusUpdateTask.doInBackground builds.
     */
    private WebServiceClient serviceClient;
    /**
     * Comma-separated CODE values of every task status whose IS_FINAL is "1". It is built in
     * onCreateView and passed to getReportTasksSorted. If the final statuses have codes 5 and 7 it
     * becomes "5,7"; if none are final it stays empty.
     */
    private String finalStatusCodes = "";

    /**
     * Read from the hosting activity's intent extra "TAB" in onCreate; a missing extra leaves it
     * null.
     */
    private Tab tab;

    /**
     * Supplied by setReportArgs and holds the int values report_id and task_id. onCreateView skips
     * all report queries when it is null, but showTasks and insertEvidence read it without a null
     * check.
     */
    private Bundle args;

    // Query Result Cursor
    private Cursor locationCursor, tasksCursor, notesCursor, qaCursor,
            imagesCursor, reportCursor;

    /**
     * Client configuration whose status lifecycles decide which statuses showStatusPicker offers.
     * When it is null the picker list stays empty.
     */
    private CLIENT client;

    /**
     * The object returned by captureReportData. It is the same instance as pendingReport, so
     * reading either gives the same questions, notes and location values.
     */
    VisitRecord reportData;

    /**
     * Filled in place by captureReportData. Its summary holds the incident location text. Its
     * description and status fields hold the incident latitude and longitude as strings, and
     * showLocation parses them back from there.
     */
    private VisitRecord pendingReport = new VisitRecord();

    private RelativeLayout headerLayout;

    private LinearLayout infoContainer, imagesContainer;

    private View rootView;
    /**
     * The most recent thumbnail built from a photo or video. onActivityResult sets it just before
     * placing it in a new ImageView, and a cancelled gallery pick sets it back to null.
     */
    private Bitmap thumbnail;
    /**
     * Report id read from args in onCreateView; it stays 0 until then. applyStatusChange
     * re-queries the report with this int field, not with its own string parameter.
     */
    private int reportId;
    /**
     * Milliseconds at which the camera was started. onActivityResult uses it as the lower bound
     * when it searches MediaStore for the new photo.
     */
    private long cameraLaunchTime;

    private TextView statusText, priorityText, noPhotosText;
    private HorizontalScrollView imagesScroll;
    /**
     * Lookup lists of statuses, priorities and task statuses, used for labels, colours and codes
     * throughout the class. If AppUtils has none cached, onCreate loads them from files on disk.
     */
    LookupValues lookups;
    /**
     * Localized UI texts used for every label, title and alert on this screen.
     */
    TEXT_MESSAGES messages;

    /**
     * Relies on activity having been set by onAttach. Texts, lookups, the web service client, the
     * TAB extra and the client configuration are loaded once here, before onCreateView uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.messages = AppUtils.getTextMessages(activity);
        lookups = AppUtils.getLookupValues(activity);
        serviceClient = new WebServiceClient(activity);
        // Fallback when no lookups are cached. They are read from a folder under the app files
        // directory, named after the fingerprint key and then the lowercase language code; for
        // language code EN the last folder is en.
        if (lookups == null) {
            FormStorage fs = new FormStorage(activity);
            PreferenceManager.getDefaultSharedPreferences(activity);
            String filepath = AppUtils.getFilesDirectory(activity)+ "/"+ PrefKeys.fingerprintP+"/"+AppUtils.getLanguageCode(activity).toLowerCase()+"/";
            AppLog.logError(ThemeLoader.class,"-----filepath-----"+filepath);
            this.lookups= fs.loadLookupValues(filepath);
        }
        this.tab = (Tab) this.activity.getIntent().getSerializableExtra("TAB");
        this.client = AppUtils.getClient(activity);

    }

    /**
     * The order of steps matters here. The final-status list must exist before queryTasks runs.
     * initHeader must run before populateInfoList and loadImageThumbnails, because it finds the
     * containers they fill. The question, task, note and location cursors must be open before
     * captureReportData reads them. The whole build is timed and the elapsed milliseconds are
     * logged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();

        AppUtils.hideKeyboard(activity, rootView);

        // Locks the side drawer closed while this screen is shown. onResume repeats this when the
        // user comes back from another fragment.
        if (activity.findViewById(R.id.drawer_layout) != null) {
            ((DrawerLayout) activity.findViewById(R.id.drawer_layout))
                    .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        rootView = inflater.inflate(R.layout.mw_report_details_layout,
                container, false);

        TypefaceUtils.applyTypeface((LinearLayout) rootView
                .findViewById(R.id.parent_layout));
        // Appends each trimmed final CODE followed by a comma. equals("1") is called on IS_FINAL,
        // so an entry whose IS_FINAL is null throws here.
        for (int i = 0; i < lookups.getLOV_VALUES().getTASK_STATUS().size(); i++) {
            if (lookups.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL()
                    .equals("1")) {
                finalStatusCodes = finalStatusCodes
                        + lookups.getLOV_VALUES().getTASK_STATUS().get(i)
                        .getCODE().trim() + ",";
            }
        }
        // Removes the one trailing comma, so "5,7," becomes "5,7". An empty string is left as it
        // is.
        if (finalStatusCodes.endsWith(",")) {
            finalStatusCodes = finalStatusCodes.substring(0,
                    finalStatusCodes.length() - 1);
        }

        initHeader();

        // populateInfoList adds rows to infoContainer, which initHeader looks up, so these two
        // calls cannot swap places.
        populateInfoList(inflater, container);

        // Without args no cursor is opened, reportData stays null, and the thumbnail strip falls
        // back to the no-photos text.
        if (args != null) {

            // Bundle.getInt returns 0 for a missing key, so an absent report_id queries report 0.
            reportId = args.getInt("report_id");
            int task_id = args.getInt("task_id");

            // Query Questionnaries
            qaCursor = queryQuestions(reportId);

            // Query Associated Tasks
            tasksCursor = queryTasks(reportId, task_id);

            // Query Notes
            notesCursor = queryNotes(reportId);

            // Query Location Events
            locationCursor = queryLocation(reportId);

            // Capture report
            reportData = captureReportData();

            // Query Images
            imagesCursor = queryImages(reportId, "image%");

            // populateInfoList already opened reportCursor while reportId still held its default
            // value. That cursor is closed and reopened here with the id just read.
            if (reportCursor != null)
                reportCursor.close();
            reportCursor = queryReportStatus(reportId);

        }

        // Runs even when args is null. In that case imagesCursor is null and loadImageThumbnails
        // shows the no-photos text.
        loadImageThumbnails();

        // Status and priority come from the first report row. With no row, both text views keep
        // the values from the layout.
        if (reportCursor != null && reportCursor.getCount() > 0) {
            int mcount = reportCursor.getCount();
            AppLog.logError(ReportDetailsFragment.class, "mReportCursor count:"
                    + mcount);
            reportCursor.moveToFirst();
            String Status = reportCursor.getString(reportCursor
                    .getColumnIndex("status"));
            String Priority = reportCursor.getString(reportCursor
                    .getColumnIndex("priority"));

            // A status such as "3" is matched against the lookup STATUS codes and shown with that
            // entry's VALUE and colour.
            showStatus(Status, lookups);
            showPriority(Priority, lookups);
        }

        // The activity's search field and top bar header are hidden only when both views exist.
        if (activity.findViewById(R.id.searchField) != null
                && activity.findViewById(R.id.topbar_headerLayout) != null) {

            activity.findViewById(R.id.searchField).setVisibility(View.GONE);
            activity.findViewById(R.id.topbar_headerLayout).setVisibility(
                    View.GONE);

        }
        long endTime = System.currentTimeMillis() - startTime;
        AppLog.logError(ReportDetailsFragment.class, "====Total Time===="
                + endTime);
        return rootView;
    }

    /**
     * Finds the views the rest of the fragment writes to: the status and priority texts, the image
     * strip, the no-photos text and the info container. It also applies the app colours and
     * localized texts. It must run after rootView is inflated and before populateInfoList and
     * loadImageThumbnails.
     */
    private void initHeader() {

        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // for anything it cannot parse, so each ZIApplication colour string must be in a parseable
        // form.
        rootView.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        /**
         * Instantiating main layout
         **/
        headerLayout = (RelativeLayout) rootView
                .findViewById(R.id.header_layout);
        // Sets the header to full width with a height of ZIApplication.headerHeight pixels.
        LayoutParams headerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, ZIApplication.headerHeight);
        headerLayout.setLayoutParams(headerParams);

        statusText = (TextView) rootView.findViewById(R.id.StatusText);
        priorityText = (TextView) rootView.findViewById(R.id.PriorityText);

        imagesContainer = (LinearLayout) rootView
                .findViewById(R.id.mw_incidentImages);
        noPhotosText = (TextView) rootView.findViewById(R.id.no_photos);
        noPhotosText.setText(messages.getMW_NO_PHOTOS());


        imagesScroll = (HorizontalScrollView) rootView
                .findViewById(R.id.mw_horizantal_incidentImages);


        // Both the arrow and the status text go to onClick, which opens the status picker when the
        // network and sync checks pass.
        rootView.findViewById(R.id.arrow_select_status).setOnClickListener(this);
        Button backButton = (Button) rootView.findViewById(R.id.details_back_btn);
        TextView headerTxt = (TextView) rootView.findViewById(R.id.headerTxt);
        headerTxt.setText(messages.getMW_REPORT_DETAILS_TITLE());
        // Resource id 0 removes the button background, so only the coloured text is drawn.
        backButton.setBackgroundResource(0);
        backButton.setTextColor(Color.parseColor(ZIApplication.primaryColor));
        backButton.setText(messages.getBACK_BUTTON());
        backButton.setOnClickListener(this);
        statusText.setOnClickListener(this);

        infoContainer = (LinearLayout) rootView.findViewById(R.id.infobody);

        ImageView Morebtn = (ImageView) rootView
                .findViewById(R.id.locationMenuButton);
        Morebtn.setColorFilter(Color.parseColor(ZIApplication.primaryColor));
        // The menu icon opens the take-photo, gallery and video choices, but only while the
        // network is available.
        Morebtn.setOnClickListener(new ActionClickListener2());

        TextView TitleText = (TextView) rootView.findViewById(R.id.PhotosTitle);
        TextView OverviewText = (TextView) rootView
                .findViewById(R.id.OverViewTitle);
        TextView ListingText = (TextView) rootView
                .findViewById(R.id.InformationTitle);
        TextView labelStatus = (TextView) rootView
                .findViewById(R.id.StatusLabel);
        TextView labelpriority = (TextView) rootView
                .findViewById(R.id.PriorityLabel);

        labelStatus.setText(messages.getMW_STATUS_LABEL());
        labelpriority.setText(messages.getPRIORITY());
        TitleText.setText(messages.getMW_PHOTOS());
        OverviewText.setText(messages.getMW_OVERVIEW());
        ListingText.setText(messages.getMW_INFORMATION_LABEL());
        TitleText.setTextColor(Color.parseColor(ZIApplication.textColor));
        OverviewText.setTextColor(Color.parseColor(ZIApplication.textColor));
        ListingText.setTextColor(Color.parseColor(ZIApplication.textColor));


    }

    /**
     * Inflates five rows from one shared layout and fills each row's icon, title and description.
     * The rows are for questions, notes, location, documents and tasks. Each row's parent layout
     * gets a listener that opens the matching detail fragment.
     */
    private void populateInfoList(LayoutInflater inflater,
                                  ViewGroup insertFragContainer) {

        View questions = inflater.inflate(R.layout.information_list_layout,
                insertFragContainer, false);
        View notes = inflater.inflate(R.layout.information_list_layout,
                insertFragContainer, false);
        View location = inflater.inflate(R.layout.information_list_layout,
                insertFragContainer, false);
        View documents = inflater.inflate(R.layout.information_list_layout,
                insertFragContainer, false);
        View tasks = inflater.inflate(R.layout.information_list_layout,
                insertFragContainer, false);

        ImageView questionsIcon = (ImageView) questions.findViewById(R.id.list_item_icon);
        TextView questionsTitle = (TextView) questions.findViewById(R.id.list_item_title);
        TextView questionsDesc = (TextView) questions.findViewById(R.id.list_item_desc);
        RelativeLayout Questionslayout = (RelativeLayout) questions.findViewById(R.id.list_item_parent);
        // Icons are square, with a side of 8% of the screen height. On a screen 1920 pixels high,
        // 1920 × 0.08 = 153.6, which the int cast turns into 153 pixels. All five icons share this
        // one LayoutParams instance.
        int iconHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.08);
        RelativeLayout.LayoutParams RelLayoutParams = new RelativeLayout.LayoutParams(iconHeight,
                iconHeight);
        questionsIcon.setImageDrawable(getResources().getDrawable(R.drawable.queans_view));
        questionsTitle.setText(messages.getMW_QUE_AND_ANS_TITLE());
        questionsDesc.setText(messages.getMW_VIEW_INFO());

        ImageView notesIcon = (ImageView) notes.findViewById(R.id.list_item_icon);
        TextView notesTitle = (TextView) notes.findViewById(R.id.list_item_title);
        TextView notesDesc = (TextView) notes.findViewById(R.id.list_item_desc);
        RelativeLayout Noteslayout = (RelativeLayout) notes.findViewById(R.id.list_item_parent);

        notesIcon.setImageDrawable(getResources().getDrawable(R.drawable.notes_view));
        notesTitle.setText(messages.getMW_NOTES());
        notesDesc.setText(messages.getMW_NOTES_DESC());

        ImageView locationIcon = (ImageView) location.findViewById(R.id.list_item_icon);
        TextView locationTitle = (TextView) location.findViewById(R.id.list_item_title);
        TextView locationDesc = (TextView) location.findViewById(R.id.list_item_desc);
        RelativeLayout Locationlayout = (RelativeLayout) location.findViewById(R.id.list_item_parent);

        locationIcon.setImageDrawable(getResources().getDrawable(R.drawable.map_view));
        locationTitle.setText(messages.getLOC_DETAILS());
        locationDesc.setText(messages.getMW_LOCATION_DESC());

        ImageView documentsIcon = (ImageView) documents
                .findViewById(R.id.list_item_icon);
        TextView documentsTitle = (TextView) documents
                .findViewById(R.id.list_item_title);
        TextView documentsDesc = (TextView) documents
                .findViewById(R.id.list_item_desc);
        RelativeLayout Documentslayout = (RelativeLayout) documents.findViewById(R.id.list_item_parent);

        documentsIcon.setImageDrawable(getResources().getDrawable(R.drawable.documents_view));
        documentsTitle.setText(messages.getMW_DOCS_VIDEOS_TITLE());
        documentsDesc.setText(messages.getMW_DOCS_VIDEOS_DESC());

        ImageView tasksIcon = (ImageView) tasks.findViewById(R.id.list_item_icon);
        TextView tasksTitle = (TextView) tasks.findViewById(R.id.list_item_title);
        TextView tasksDesc = (TextView) tasks.findViewById(R.id.list_item_desc);
        RelativeLayout Taskslayout = (RelativeLayout) tasks.findViewById(R.id.list_item_parent);

        tasksIcon.setImageDrawable(getResources().getDrawable(R.drawable.task_icon));
        tasksTitle.setText(messages.getMW_TASKS_TITLE());
        tasksDesc.setText(messages.getMW_TASKS_DESC());

        // Rows are added in the order questions, location, documents, tasks, notes, which is their
        // order inside infoContainer. This differs from the order in which they were inflated.
        infoContainer.addView(questions);
        infoContainer.addView(location);
        infoContainer.addView(documents);
        infoContainer.addView(tasks);
        infoContainer.addView(notes);

        // This query uses the current reportId, which onCreateView has not yet read from args.
        // onCreateView closes this cursor and opens a new one afterwards.
        if (reportCursor != null)
            reportCursor.close();
        reportCursor = queryReportStatus(reportId);
        reportCursor.moveToFirst();

        questionsIcon.setColorFilter(Color.parseColor(ZIApplication.primaryColor));
        notesIcon.setColorFilter(Color.parseColor(ZIApplication.primaryColor));
        locationIcon.setColorFilter(Color.parseColor(ZIApplication.primaryColor));
        documentsIcon.setColorFilter(Color.parseColor(ZIApplication.primaryColor));
        tasksIcon.setColorFilter(Color.parseColor(ZIApplication.primaryColor));

        questionsTitle.setTextColor(Color.parseColor(ZIApplication.primaryColor));
        notesTitle.setTextColor(Color.parseColor(ZIApplication.primaryColor));
        locationTitle.setTextColor(Color.parseColor(ZIApplication.primaryColor));
        documentsTitle.setTextColor(Color.parseColor(ZIApplication.primaryColor));
        tasksTitle.setTextColor(Color.parseColor(ZIApplication.primaryColor));

        questionsIcon.setLayoutParams(RelLayoutParams);
        notesIcon.setLayoutParams(RelLayoutParams);
        locationIcon.setLayoutParams(RelLayoutParams);
        documentsIcon.setLayoutParams(RelLayoutParams);
        tasksIcon.setLayoutParams(RelLayoutParams);


        // Each listener calls exactly one show method: questions, notes, location, documents and
        // tasks in turn.
        Questionslayout.setOnClickListener(new FirstActionClickListener());

        Noteslayout.setOnClickListener(new SecondActionClickListener());

        Locationlayout.setOnClickListener(new LocationClickListener());

        Documentslayout.setOnClickListener(new ButtonClickListener2());

        Taskslayout.setOnClickListener(new ActionClickListener());

    }

    /**
     * Returns cursor with the tasks associated with this report.
     ***/
    private Cursor queryTasks(int reportId, int report) {
        // The second parameter receives task_id from args. finalStatusCodes and the flag "false"
        // are passed to getReportTasksSorted along with two null arguments. The database is closed
        // after the count is logged. The returned cursor belongs to the caller and is closed in
        // closeCursors.
        DatabaseAccess dba = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sdb = dba.openReadableDatabase();
        Cursor cursor = dba.getReportTasksSorted(sdb, null, null, finalStatusCodes,
                "false", reportId, report);
        int count = cursor.getCount();
        AppLog.logInfo(ReportDetailsFragment.class, "Task COUNT===>"
                + count);
        sdb.close();
        return cursor;

    }

    /**
     * Finds stringId among the lookup STATUS entries by case-insensitive CODE and shows the first
     * match's VALUE in that entry's colour. With no match the text is empty. With a match that has
     * no COLOR_CODE the colour stays "#000000". Example: for status "open" and an entry with CODE
     * "OPEN", VALUE "Open" and COLOR_CODE "#00FF00", the text reads Open in green.
     */
    private void showStatus(String stringId, LookupValues lookups) {
        String codeStr = "";
        String colorCode = "#000000";
        // Only lookups and its STATUS list are checked for null; getLOV_VALUES() itself is used
        // without a check.
        if (lookups != null && lookups.getLOV_VALUES().getSTATUS() != null) {
            for (int st = 0; st < lookups.getLOV_VALUES().getSTATUS().size(); st++) {
                if (lookups.getLOV_VALUES().getSTATUS().get(st).getCODE()
                        .equalsIgnoreCase(stringId)) {
                    codeStr = lookups.getLOV_VALUES().getSTATUS().get(st)
                            .getVALUE();
                    if (lookups.getLOV_VALUES().getSTATUS().get(st)
                            .getCOLOR_CODE() != null) {
                        colorCode = lookups.getLOV_VALUES().getSTATUS()
                                .get(st).getCOLOR_CODE();
                    }
                    break;
                }
            }
        }
        if (codeStr != null) {
            statusText.setText(codeStr);
            statusText.setTextColor(Color.parseColor(colorCode));
        } else {
            statusText.setText("");
        }
    }

    /**
     * Uses the same matching as showStatus, but against the PRIORITY list, and writes to
     * priorityText. A priority with no matching code leaves the text empty in black.
     */
    private void showPriority(String stringId, LookupValues lookups) {
        String codeStr = "";
        String colorCode = "#000000";
        if (lookups != null && lookups.getLOV_VALUES().getPRIORITY() != null) {
            for (int st = 0; st < lookups.getLOV_VALUES().getPRIORITY().size(); st++) {
                AppLog.logError(ReportDetailsFragment.class, "");
                if (lookups.getLOV_VALUES().getPRIORITY().get(st).getCODE()
                        .equalsIgnoreCase(stringId)) {
                    codeStr = lookups.getLOV_VALUES().getPRIORITY().get(st)
                            .getVALUE();
                    if (lookups.getLOV_VALUES().getPRIORITY().get(st)
                            .getCOLOR_CODE() != null) {
                        colorCode = lookups.getLOV_VALUES().getPRIORITY()
                                .get(st).getCOLOR_CODE();
                    }
                    break;
                }
            }
        }
        if (codeStr != null) {
            priorityText.setText(codeStr);
            priorityText.setTextColor(Color.parseColor(colorCode));
        } else {
            priorityText.setText("");
        }
    }

    /**
     * Holds the icon, title and description views of one information row.
     */
    static class InfoViewHolder {
        ImageView icon;
        TextView title;
        TextView description;
    }

    /**
     * Returns cursor with the report's documents of the given type.
     ***/
    private Cursor queryDocuments(int report_id, String filter) {
        // The filter string goes straight to getReportOtherFiles; showDocuments passes "image%".
        // The caller closes the returned cursor.
        DatabaseAccess dba = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sdb = dba.openReadableDatabase();
        Cursor cursor = dba.getReportOtherFiles(sdb, report_id, filter);
        int count = cursor.getCount();
        AppLog.logError(ReportDetailsFragment.class, "URLcount " + count);
        sdb.close();
        return cursor;
    }

    /**
     * Returns cursor with all questionnaire data for a report.
     **/
    private Cursor queryQuestions(int report) {
        // Questions for one report. captureReportData turns every row into a QueAns.
        DatabaseAccess dba = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sdb = dba.openReadableDatabase();
        Cursor cursor = dba.getReportQuestions(sdb, report);
        int count = cursor.getCount();
        AppLog.logInfo(ReportDetailsFragment.class, "Questions COUNT===>"
                + count);

        sdb.close();
        return cursor;
    }

    /**
     * Returns location events associated with this report.
     **/
    private Cursor queryLocation(int reportId) {
        // Location events for the report. captureReportData reads only the first row.
        DatabaseAccess dba = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sdb = dba.openReadableDatabase();
        Cursor cursor = dba.getReportEvents(sdb, reportId);
        int count = cursor.getCount();
        AppLog.logInfo(ReportDetailsFragment.class, "Location COUNT===>"
                + count);
        sdb.close();
        return cursor;

    }

    /**
     * Returns cursor with all notes.
     **/
    private Cursor queryNotes(int notes) {
        // The parameter holds the report id. Each returned row becomes a Note in
        // captureReportData.
        DatabaseAccess dba = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sdb = dba.openReadableDatabase();
        Cursor cursor = dba.getNotesByReport(sdb, notes);
        int count = cursor.getCount();
        AppLog.logInfo(ReportDetailsFragment.class, "Notes COUNT===>"
                + count);
        sdb.close();
        return cursor;

    }

    /**
     * Query the database and generate a cursor to get list of all images.
     ***/
    private Cursor queryImages(int imageFile, String imageurl) {
        // imageFile is the report id and imageurl is the type filter; onCreateView passes
        // "image%". The rows feed loadImageThumbnails through their file_url column.
        DatabaseAccess dba = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sdb = dba.openReadableDatabase();
        Cursor cursor = dba.getRecordsByTypeId(sdb, imageFile, imageurl);
        int count = cursor.getCount();
        AppLog.logError(ReportDetailsFragment.class, "URLcount " + count);
        sdb.close();
        return cursor;

    }

    /**
     * Returns cursor with current report status.
     **/
    private Cursor queryReportStatus(int reportidP) {
        // Report row looked up by id. Its status, priority, lifecycle_id and report_id columns
        // drive the header and the status picker. It is closed in onDestroy, and closed and
        // replaced whenever it is queried again.
        DatabaseAccess dba = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sdb = dba.openReadableDatabase();
        Cursor cursor = dba.getReportById(sdb, reportidP);
        int count = cursor.getCount();
        AppLog.logError(ReportDetailsFragment.class, "URLcount " + count);
        sdb.close();
        return cursor;
    }

    /**
     * Launch camera to take photograph.
     ***/
    void launchCamera() {
        // The intent sets no output file, so onActivityResult has to find the photo in MediaStore
        // afterwards. Request code 1 selects that branch of onActivityResult.
        Intent capturePhotoIntent = new Intent();
        capturePhotoIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // Recorded just before launch so that the search window starts at this moment. A photo
        // dated earlier than this is not picked up.
        cameraLaunchTime = System.currentTimeMillis();
        startActivityForResult(capturePhotoIntent, 1);
    }

    /**
     * Load image Thumbnails.
     ***/
    private void loadImageThumbnails() {
        // A null or empty cursor shows the no-photos text and hides the scroll strip.
        if (imagesCursor == null || imagesCursor.getCount() == 0) {
            noPhotosText.setVisibility(View.VISIBLE);
            imagesScroll.setVisibility(View.GONE);
        } else {
            noPhotosText.setVisibility(View.GONE);
            imagesScroll.setVisibility(View.VISIBLE);


            int imageCount = imagesCursor.getCount();
            int i = 0;
            AppLog.logError(ReportDetailsFragment.class, "ImagesCount "
                    + imageCount);
            // Each row adds one ImageView at index i, with view id i + 1 and the raw file_url as
            // its tag, which ImageClickListener reads.
            while (i < imageCount) {
                ImageView imageView = new ImageView(activity);
                imageView.setId(i + 1);
                imageView.setOnClickListener(new ImageClickListener());
                imagesCursor.moveToPosition(i);
                String url = imagesCursor.getString(imagesCursor
                        .getColumnIndex("file_url"));
                // A value that is not a valid URL is treated as a local path, and a null value is
                // checked as an empty path. When the file is missing, the ImageView is still
                // added, with no bitmap and no size set.
                if (url == null || !URLUtil.isValidUrl(url)) {
                    File evidenceFile = new File(url == null ? "" : url);
                    if (evidenceFile.exists()) {
                        // The full image is decoded, then ThumbnailUtils scales it and crops it
                        // around the centre to the gallery width and height.
                        Bitmap picFile = BitmapFactory.decodeFile(evidenceFile
                                .getAbsolutePath());
                        thumbnail = ThumbnailUtils
                                .extractThumbnail(
                                        picFile,
                                        (int) getResources()
                                                .getDimension(
                                                        R.dimen.gallery_image_width),
                                        (int) getResources()
                                                .getDimension(
                                                        R.dimen.gallery_image_height));
                        imageView.setImageBitmap(thumbnail);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                (int) getResources().getDimension(
                                        R.dimen.gallery_image_width), (int) getResources()
                                .getDimension(R.dimen.gallery_image_height)));
                    }
                } else {
                    // Remote images are loaded from their "_THUMB" variant
                    String thumbUrl = url;
                    // Each extension is rewritten on its own. "a.jpg" becomes "a_THUMB.jpg" and
                    // "b.png" becomes "b_THUMB.png". The view's tag keeps the original URL, not
                    // this thumbnail URL.
                    if (thumbUrl.contains(".png")) {
                        thumbUrl = thumbUrl.replace(".png", "_THUMB.png");
                    }
                    if (thumbUrl.contains(".jpeg")) {
                        thumbUrl = thumbUrl.replace(".jpeg", "_THUMB.jpeg");
                    }
                    if (thumbUrl.contains(".jpg")) {
                        thumbUrl = thumbUrl.replace(".jpg", "_THUMB.jpg");
                    }

                    // Picasso loads in the background. It shows the loading drawable while waiting
                    // and the launcher icon on failure, and it resizes the image to the gallery
                    // size with centre crop.
                    RequestCreator creator = Picasso.get()
                            .load(thumbUrl);
                    creator.placeholder(getResources().getDrawable(R.drawable.loading));
                    creator.error(getResources().getDrawable(R.drawable.ic_launcher));
                    creator.resize((int) getResources().getDimension(R.dimen.gallery_image_width),
                            (int) getResources().getDimension(R.dimen.gallery_image_height));
                    creator.centerCrop();
                    creator.into(imageView);
                }

                // The tag holds the stored URL or path; the click listeners work out the full-size
                // address from it.
                imageView.setTag(url);
                imageView.setPadding(5, 5, 5, 5);
                imagesContainer.addView(imageView, i);
                noPhotosText.setVisibility(View.GONE);
                imagesScroll.setVisibility(View.VISIBLE);
                i = i + 1;
            }

        }
    }

    /**
     * Creates report data object based on current report's database records.
     ***/
    private VisitRecord captureReportData() {
        // Each cursor is read from its current position with moveToNext. A fresh cursor therefore
        // yields every row, but a second call would find the cursors already at their end. A list
        // is replaced on pendingReport only when its cursor is non-null, and the same object is
        // returned.
        AppLog.logError(ReportDetailsFragment.class, "---Capture---");
        if (qaCursor != null) {
            String answer, question, qaId;

            ArrayList<QueAns> reportQA = new ArrayList<QueAns>();
            // Each row becomes a QueAns holding its _id, question and answer. An empty cursor sets
            // an empty list.
            while (qaCursor.moveToNext()) {
                QueAns questionnaire = new QueAns();
                qaId = qaCursor.getString(qaCursor.getColumnIndex("_id"));
                answer = qaCursor.getString(qaCursor.getColumnIndex("answer"));
                question = qaCursor.getString(qaCursor.getColumnIndex(
                        "question"));
                questionnaire.setQa_id(qaId);
                questionnaire.setAnswer(answer);
                questionnaire.setQuestion(question);
                reportQA.add(questionnaire);
            }
            pendingReport.setQuestions(reportQA);
        }
        // Only the first location row is read. incident_latitude goes into description and
        // incident_longitude into status, both as strings; showLocation parses them back into
        // numbers.
        if (locationCursor != null && locationCursor.moveToNext()) {
            pendingReport.setSummary(locationCursor.getString(locationCursor
                    .getColumnIndex("incident_location")));
            pendingReport.setDescription(locationCursor
                    .getString(locationCursor.getColumnIndex("incident_latitude")));
            pendingReport.setStatus(locationCursor
                    .getString(locationCursor.getColumnIndex("incident_longitude")));
        }

        if (notesCursor != null) {
            String reportId, noteId, noteMatter, noteTitle, noteType, noteVisibilty, dateCreated;

            ArrayList<Note> reportNotes = new ArrayList<Note>();

            int count = notesCursor.getCount();
            AppLog.logError(ReportDetailsFragment.class,
                    "mNoteCurson size======>" + count);
            while (notesCursor.moveToNext()) {
                Note note = new Note();

                // report_id is read as an int and turned into a string, then parsed back into an
                // int for the Note. For report 42 the Note gets 42.
                reportId = notesCursor.getInt(notesCursor
                        .getColumnIndex("report_id"))
                        + "";
                noteId = notesCursor.getString(notesCursor
                        .getColumnIndex("note_id"));
                noteMatter = notesCursor.getString(notesCursor
                        .getColumnIndex("note_matter"));
                noteTitle = notesCursor.getString(notesCursor
                        .getColumnIndex("note_title"));
                noteType = notesCursor.getString(notesCursor
                        .getColumnIndex("note_type"));
                noteVisibilty = notesCursor.getString(notesCursor
                        .getColumnIndex("note_visibility"));
                dateCreated = notesCursor.getString(notesCursor
                        .getColumnIndex("created_on"));
                note.setReport_id(Integer.parseInt(reportId));
                note.setNote_id(noteId);
                note.setNote_matter(noteMatter);
                note.setNote_title(noteTitle);
                note.setNote_type(noteType);
                note.setNote_visibility(noteVisibilty);
                note.setCreated_on(dateCreated);
                reportNotes.add(note);
            }
            pendingReport.setNotes(reportNotes);
        }
        if (tasksCursor != null) {

            String subject, task_id, task_type, status, address, actual_end, task_description, form_id, category_id, lifecycle_id;

            ArrayList<Task> reportTasks = new ArrayList<Task>();
            // task_id, task_type and status are read as ints, turned into strings and parsed back
            // into ints. The other columns are copied as strings.
            while (tasksCursor.moveToNext()) {
                Task task = new Task();
                subject = tasksCursor.getString(tasksCursor
                        .getColumnIndex("subject"));
                task_id = tasksCursor.getInt(tasksCursor.getColumnIndex("task_id"))
                        + "";
                task_description = tasksCursor.getString(tasksCursor.getColumnIndex("task_description"));
                task_type = tasksCursor.getInt(
                        tasksCursor.getColumnIndex("task_type"))
                        + "";
                actual_end = tasksCursor.getString(tasksCursor
                        .getColumnIndex("actual_end"));
                status = tasksCursor.getInt(tasksCursor.getColumnIndex("status"))
                        + "";
                address = tasksCursor.getString(tasksCursor
                        .getColumnIndex("address"));
                form_id = tasksCursor.getString(tasksCursor
                        .getColumnIndex("form_id"));
                category_id = tasksCursor.getString(tasksCursor
                        .getColumnIndex("category_id"));
                lifecycle_id = tasksCursor.getString(tasksCursor.getColumnIndex("lifecycle_id"));

                task.setSubject(subject);
                task.setTask_id(Integer.parseInt(task_id));
                task.setTask_description(task_description);
                task.setTask_type(Integer.parseInt(task_type));
                task.setActual_end(actual_end);
                task.setStatus(Integer.parseInt(status));
                task.setAddress(address);
                task.setForm_id(form_id);
                task.setCategory_id(category_id);
                task.setLifecycle_id(lifecycle_id);

                reportTasks.add(task);
            }
            pendingReport.setTasks(reportTasks);
        }

        return pendingReport;

    }

    /**
     * Close current report's database cursors.
     ***/
    private void closeCursors() {
        // Closes the five content cursors but not reportCursor, which onDestroy closes. onStop
        // calls this method.
        if (qaCursor != null)
            qaCursor.close();

        if (tasksCursor != null)
            tasksCursor.close();

        if (notesCursor != null)
            notesCursor.close();

        if (locationCursor != null)
            locationCursor.close();

        if (imagesCursor != null)
            imagesCursor.close();
    }

    /**
     * Displays a Fragment with the images recorded for the current report.
     **/
    void showDocuments() {

        // This query is separate from imagesCursor and is closed at the end of this method.
        Cursor images = queryDocuments(reportId, "image%");

        ArrayList<Evidence> reportImages = new ArrayList<Evidence>();
        int imageCount = images.getCount();
        AppLog.logError(ReportDetailsFragment.class,
                "Documents cursor size:" + imageCount);
        // moveToFirst runs before the count check, so the do-while reads the first row before it
        // advances. With zero rows a message is shown instead.
        images.moveToFirst();
        if (images.getCount() > 0) {
            do {
                Evidence image = new Evidence();
                image.setFile_name(images.getString(images
                        .getColumnIndex("file_name")));
                image.setFile_url(images.getString(images.
                        getColumnIndex("file_url")));
                image.setMime_type(images.getString(images
                        .getColumnIndex("mime_type")));
                reportImages.add(image);
            } while (images.moveToNext());

            // Opens NotesFragment in content_frame with the evidence list and type
            // "evidence_docs_type". The back stack entry allows a return to this screen.
            androidx.fragment.app.FragmentTransaction transaction = activity
                    .getSupportFragmentManager().beginTransaction();
            Fragment newFrag = Fragment.instantiate(activity,
                    NotesFragment.class.getName());
            ((NotesFragment) newFrag).setData(reportId, reportImages,
                    "evidence_docs_type");
            ((NotesFragment) newFrag).setStyle(ZIApplication.primaryColor, ZIApplication.textColor, "MOBILE_WORKER");
            transaction.replace(R.id.content_frame, newFrag);
            transaction.addToBackStack(null);
            transaction.commit();

        } else {
            // The empty flag makes the OK button only close the alert.
            showMessage(messages.getMW_NO_DOCS_AVAILABLE(), "");
        }
        images.close();

    }

    /**
     * Display Fragment of this report's Location events.
     **/
    void showLocation() {
        // Reads reportData, which exists only if args was set before onCreateView ran.
        AppLog.logError(ReportDetailsFragment.class,
                "-----------Display Location fragment------------------------");
        androidx.fragment.app.FragmentTransaction transaction = activity
                .getSupportFragmentManager().beginTransaction();

        activity.getSupportFragmentManager().findFragmentByTag("MAPS");
        Double latitude = 0.0, longitude = 0.0;

        // A null latitude or longitude string shows the no-location message. When both are
        // non-null but one is empty, neither branch runs and nothing is shown. A non-numeric value
        // makes Double.parseDouble throw NumberFormatException.
        if (reportData.getDescription() != null
                && reportData.getStatus() != null) {
            if (!reportData.getDescription().equals("")
                    && !reportData.getStatus().equals("")) {
                latitude = Double.parseDouble(reportData.getDescription());
                longitude = Double.parseDouble(reportData.getStatus());
                String markerTitle = reportData.getSummary();

                // The map fragment is tagged "MAPS" and centred on the parsed point, with the
                // incident location text as the marker title. For example, "12.5" and "77.6" give
                // LatLng(12.5, 77.6).
                Fragment mapFragment = CouncilMapFragment.newInstance(new LatLng(
                                latitude, longitude),
                        activity, markerTitle);

                transaction.replace(R.id.content_frame, mapFragment, "MAPS");
                transaction.addToBackStack(null);
                transaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                transaction.commit();
            }
        } else {
            showMessage(messages.getNO_LOCATION_AVAILABLE(), "");
        }
    }

    /**
     * Display questionnaire fragment for this report.
     **/
    void showQuestionnaires() {
        // String.valueOf of the list is only logged. The list itself goes to NotesFragment with
        // type "Questionnaries".
        String count = String.valueOf(reportData.getQuestions());
        AppLog.logError(ReportDetailsFragment.class,
                "-----------Display Que and Ans fragment------------------------"
                        + count);
        androidx.fragment.app.FragmentTransaction transaction = activity
                .getSupportFragmentManager().beginTransaction();
        Fragment newFrag = Fragment.instantiate(activity,
                NotesFragment.class.getName());
        ((NotesFragment) newFrag).setData(reportId, reportData.getQuestions(),
                "Questionnaries");
        ((NotesFragment) newFrag).setStyle(ZIApplication.primaryColor, ZIApplication.textColor, "MOBILE_WORKER");
        transaction.replace(R.id.content_frame, newFrag);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Display notes associated with this report.
     **/
    void showNotes() {

        // pendingReport and reportData are the same object, so the notes passed below are the list
        // that captureReportData built.
        String count = String.valueOf(reportData.getNotes());
        AppLog.logError(ReportDetailsFragment.class,
                "-----------Display notes fragment------------------------"
                        + count);
        androidx.fragment.app.FragmentTransaction transaction = activity
                .getSupportFragmentManager().beginTransaction();
        Fragment newFrag = Fragment.instantiate(activity,
                NotesFragment.class.getName());
        ((NotesFragment) newFrag).setData(reportId, pendingReport.getNotes(),
                "Note");
        ((NotesFragment) newFrag).setStyle(ZIApplication.primaryColor,ZIApplication.textColor, "MOBILE_WORKER");
        transaction.replace(R.id.content_frame, newFrag);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * display Task list Fragment of tasks associated with this report.
     **/
    void showTasks() {
        // TaskListFragment is filtered by report_id read directly from args, not by the reportId
        // field.
        androidx.fragment.app.FragmentTransaction transaction = activity
                .getSupportFragmentManager().beginTransaction();
        Fragment newFrag = Fragment.instantiate(activity,
                TaskListFragment.class.getName());

        ((TaskListFragment) newFrag).setFilter(args.getInt("report_id"));
        transaction.replace(R.id.content_frame, newFrag);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Request codes are 1 for a camera photo, 19 for a video and 3 for a gallery pick. Each
     * successful branch finds a file path, builds a thumbnail, stores an evidence row through
     * insertEvidence and appends an ImageView to the strip. A null path returns before anything is
     * stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent imageReturnedIntent) {
        AppLog.logError(ReportDetailsFragment.class, "===onActivityResult===");

        String filePath = null;
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            ContentValues values = new ContentValues();
            ContentResolver cr = activity.getContentResolver();

            // The camera intent has no output file, so the newest MediaStore image dated between
            // the camera launch and now is taken as the photo just captured. getString(2) relies
            // on DATA being the third column in this projection.
            final String[] imageColumns = {MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.DATA};
            // Sorting DATE_TAKEN in descending order puts the newest capture first, so moveToFirst
            // gives the latest photo in the window.
            String imageOrderBy = imageColumns[1] + " DESC";
            final String imageWhere = MediaStore.Images.Media.DATE_TAKEN
                    + " >= ? AND " + MediaStore.Images.Media.DATE_TAKEN + " <= ?";
            // The bounds are the camera launch time and the current time in milliseconds, the same
            // unit as DATE_TAKEN. Images dated before the launch or in the future are left out.
            final String[] imageArguments = {cameraLaunchTime + "", System.currentTimeMillis() + ""};

            Cursor imageCursor = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imageColumns, imageWhere, imageArguments, imageOrderBy);
            // If photos dated 2000 and 3000 both fall inside the window, the one dated 3000 comes
            // first and its DATA path is used.
            if (imageCursor.moveToFirst()) {
                String Path = imageCursor.getString(2);
                AppLog.logError(ReportDetailsFragment.class, "Path===" + Path);
                // DATA holds the file path of the image.
                filePath = imageCursor.getString(2);
                File evidenceFile = new File(filePath);
                // When the file does not exist no new thumbnail is built, but the evidence row is
                // still inserted below.
                if (evidenceFile.exists()) {
                    Bitmap picFile = BitmapFactory.decodeFile(evidenceFile
                            .getAbsolutePath());
                    thumbnail = ThumbnailUtils
                            .extractThumbnail(
                                    picFile,
                                    (int) getResources()
                                            .getDimension(
                                                    R.dimen.gallery_image_width),
                                    (int) getResources()
                                            .getDimension(
                                                    R.dimen.gallery_image_height));
                }
            }

            imageCursor.close();
            if (filePath == null) {
                return;
            }
            insertEvidence(values, filePath, "image/*");

            ImageView imageView = new ImageView(activity);
            imageView.setImageBitmap(thumbnail);

            imageView.setPadding(5, 5, 5, 5);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    (int) getResources().getDimension(
                            R.dimen.gallery_image_width), (int) getResources()
                    .getDimension(R.dimen.gallery_image_height)));
            imageView.setTag(filePath);
            // Camera photos open through TagNavigateListener. The tag is always a non-null path
            // here, because a null path returned earlier.
            imageView.setOnClickListener(new TagNavigateListener());
            imagesContainer.addView(imageView);
            noPhotosText.setVisibility(View.GONE);
            imagesScroll.setVisibility(View.VISIBLE);

        }// Request Code for Video capture
        // The video branch reads the URI returned by the recorder rather than searching by time.
        if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            Uri evidenceUri = imageReturnedIntent.getData();

            if (evidenceUri != null) {
                ContentValues values = new ContentValues();
                ContentResolver cr = activity.getContentResolver();

                final String[] videoColumns = new String[]{
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATE_TAKEN,
                        MediaStore.Video.Media.DATA};
                String videoOrderBy = videoColumns[1] + " DESC";

                // Queried with the returned URI, so the cursor holds that single video; DATA at
                // index 2 gives its path.
                Cursor videoCursor = cr.query(evidenceUri, videoColumns, null,
                        null, videoOrderBy);
                if (videoCursor.moveToFirst()) {
                    filePath = videoCursor.getString(2);

                    // createVideoThumbnail returns null when no frame can be taken from the file,
                    // leaving the new ImageView blank.
                    thumbnail = ThumbnailUtils
                            .createVideoThumbnail(filePath,
                                    MediaStore.Video.Thumbnails.MINI_KIND);
                }
                videoCursor.close();
                if (filePath == null) {
                    return;
                }
                insertEvidence(values, filePath, "video/*");

                ImageView imageView = new ImageView(activity);
                imageView.setImageBitmap(thumbnail);

                imageView.setPadding(5, 5, 5, 5);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                        (int) getResources().getDimension(
                                R.dimen.gallery_image_width), (int) getResources()
                        .getDimension(R.dimen.gallery_image_height)));
                imageView.setTag(filePath);
                imageView.setOnClickListener(new ImageClickListener());
                imagesContainer.addView(imageView);
                noPhotosText.setVisibility(View.GONE);
                imagesScroll.setVisibility(View.VISIBLE);
            }

        }// Image picked from the gallery
        // For a gallery pick, RESULT_OK finds the chosen image's path through its URI, and
        // RESULT_CANCELED clears thumbnail.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                Uri evidenceUri = imageReturnedIntent.getData();

                ContentResolver cr = activity.getContentResolver();

                if (evidenceUri != null) {
                    ContentValues values = new ContentValues();

                    final String[] imageColumns = {
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.DATE_TAKEN,
                            MediaStore.Images.Media.DATA};
                    String imageOrderBy = imageColumns[1] + " DESC";

                    Cursor imageCursor = cr.query(evidenceUri, imageColumns,
                            null, null, imageOrderBy);
                    if (imageCursor.moveToFirst()) {
                        String Path = imageCursor.getString(2);
                        AppLog.logError(ReportDetailsFragment.class, "Path===" + Path);
                        filePath = imageCursor.getString(2);

                        File evidenceFile = new File(filePath);

                        if (evidenceFile.exists()) {
                            Bitmap picFile = BitmapFactory
                                    .decodeFile(evidenceFile
                                            .getAbsolutePath());
                            thumbnail = ThumbnailUtils
                                    .extractThumbnail(
                                            picFile,
                                            (int) getResources()
                                                    .getDimension(
                                                            R.dimen.gallery_image_width),
                                            (int) getResources()
                                                    .getDimension(
                                                            R.dimen.gallery_image_height));

                        }

                    }
                    imageCursor.close();
                    if (filePath == null) {
                        return;
                    }
                    insertEvidence(values, filePath, "image/*");

                    ImageView imageView = new ImageView(activity);
                    imageView.setImageBitmap(thumbnail);

                    imageView.setPadding(5, 5, 5, 5);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(
                            (int) getResources().getDimension(
                                    R.dimen.gallery_image_width), (int) getResources()
                            .getDimension(R.dimen.gallery_image_height)));
                    imageView.setTag(filePath);
                    // Gallery images open through TagNavigateSecondListener, which does nothing
                    // when the tag is null.
                    imageView.setOnClickListener(new TagNavigateSecondListener());
                    imagesContainer.addView(imageView);
                    noPhotosText.setVisibility(View.GONE);

                    imagesScroll.setVisibility(View.VISIBLE);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                thumbnail = null;
            }
        }
    }

    /**
     * Stores a Photo/Video evidence record for the current report and marks
     * that a sync is required.
     ***/
    private void insertEvidence(ContentValues images, String filePath,
                                String type) {
        // Fills the ContentValues with the path, the file name, the report id from args,
        // sync_status "1", evidence_type "REPORT_EVI" and the mime type, then inserts them into
        // EvidenceTable. A row id above 0 sets pref_is_sync_required, and onClick refuses status
        // changes while that flag is true.
        DatabaseAccess dba = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sdb = dba.openReadableDatabase();
        long row = -1;
        File evidenceFile = new File(filePath);
        images.put("file_url", filePath);
        // For the path /sdcard/DCIM/a.jpg, the stored file_name is a.jpg.
        images.put("file_name", evidenceFile.getName());
        images.put("report_id", args.getInt("report_id"));
        images.put("sync_status", "1");
        images.put("evidence_type", "REPORT_EVI");
        images.put("mime_type", type);

        row = dba.insertRecord(sdb, EvidenceTable.tableName, images);

        if (row > 0) {

            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pref_is_sync_required", true);
            // commit writes the flag synchronously, so the next status click already sees it.
            editor.commit();
        }

        AppLog.logInfo(ReportDetailsFragment.class, "Evidence inserted row Id==>"
                + row);
        sdb.close();
    }

    /**
     * Displays menu to take a photo, pick one from the gallery or record a video.
     **/
    void showImagePickOptions() {
        // Shows a dialog with no title, built from image_pick_options. Each action button
        // dismisses the dialog before starting its action.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_pick_options);
        dialog.show();

        Button takePhotoBtn = (Button) dialog.findViewById(R.id.alertTakePhoto);
        Button pickFromGalleryBtn = (Button) dialog
                .findViewById(R.id.alertPickFromGallery);
        Button recordVideoBtn = (Button) dialog
                .findViewById(R.id.alertRecordVideo);
        Button CancelBtn = (Button) dialog.findViewById(R.id.alertCancelBtn);

        takePhotoBtn.setText(messages.getEVIDENCE_CAMERA());
        pickFromGalleryBtn.setText(messages.getEVIDENCE_LIBRARY());
        recordVideoBtn.setText(messages.getEVIDENCE_VIDEO());
        CancelBtn.setText(messages.getCANCEL_BUTTON());

        takePhotoBtn.setOnClickListener(new DismissAndInvokeFirstListener(dialog));

        pickFromGalleryBtn.setOnClickListener(new DismissAndInvokeSecondListener(dialog));

        recordVideoBtn.setOnClickListener(new DismissAndInvokeThirdListener(dialog));

        CancelBtn.setOnClickListener(new ViewDismissClickListener(dialog));

    }

    /**
     * Captures video using the phone's camera app.
     **/
    public void recordVideo() {
        Intent videoEvidenceInt = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The duration limit is in seconds, here 10, and quality 0 selects low quality. The result
        // comes back with request code 19.
        videoEvidenceInt.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        videoEvidenceInt.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(videoEvidenceInt, 19);

    }

    /**
     * Opens gallery intent for user to choose image.
     **/
    public void pickImage() {
        // The picker browses the external media store, where user photos are kept.
        Intent mpickerIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 3 sends the result to the gallery branch of onActivityResult.
        startActivityForResult(mpickerIntent, 3);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is a FragmentActivity. The field has
        // to be set here because onCreate uses it straight away.
        this.activity = (androidx.fragment.app.FragmentActivity) activity;
    }

    @Override
    public void onClick(View v) {
        // A status change needs both a network connection and no pending local sync. Offline shows
        // the internet alert. A pending sync shows a message with flag "1", whose OK button pops
        // this screen off the back stack.
        switch (v.getId()) {
            case R.id.arrow_select_status:
            case R.id.StatusText:
                SharedPreferences prefs = PreferenceManager
                        .getDefaultSharedPreferences(activity);
                boolean isSyncRequired = prefs.getBoolean(
                        "pref_is_sync_required", false);

                if (AppUtils.isNetworkAvailable(activity) && !isSyncRequired) {
                    AppLog.logError(ReportDetailsFragment.class, "====Status is clicked====");
                    String statusCode = null;
                    String lifeCycleID = null;
                    String reportidP = null;
                    // Without a report row, the status, lifecycle id and report id stay null. No
                    // lifecycle then matches, and the picker opens with an empty list.
                    if (reportCursor != null && reportCursor.getCount() > 0) {
                        reportCursor.moveToFirst();

                        statusCode = reportCursor.getString(reportCursor
                                .getColumnIndex("status"));
                        lifeCycleID = reportCursor.getString(reportCursor
                                .getColumnIndex("lifecycle_id"));
                        reportidP = reportCursor.getString(reportCursor
                                .getColumnIndex("report_id"));

                        AppLog.logError(ReportDetailsFragment.class,
                                "====Status is clicked=statusCode===" + statusCode);
                        AppLog.logError(ReportDetailsFragment.class,
                                "====Status is clicked=lifeCycleID===" + lifeCycleID);
                    }

                    showStatusPicker(statusCode, statusText, lifeCycleID, reportidP);
                } else if (!AppUtils.isNetworkAvailable(activity)) {
                    showNoInternetAlert();
                } else {
                    showMessage(messages.getMW_SYNC_ON_SR_STATUS_CHANGE(), "1");
                }

                break;
            case R.id.details_back_btn:
                // popBackStackImmediate returns to the previous fragment at once, not on a later
                // frame.
                activity.getSupportFragmentManager().popBackStackImmediate();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // onStop leaves reportCursor open; it is closed only here.
        super.onDestroy();
        if (reportCursor != null)
            reportCursor.close();

    }

    /***
     * Class : ImageClickListener Purpose : Get tag field , display image..
     ***/
    private class ImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            ZoomImageFragment zoomFrag;
            String imageUrl = (String) view.getTag();
            zoomFrag = new ZoomImageFragment();
            AppLog.logError(ReportDetailsFragment.class, "=====imageUrl======" + imageUrl);
            if (imageUrl != null) {

                if (!URLUtil.isValidUrl(imageUrl)) {
                    File evidenceFile = new File(imageUrl);
                    if (evidenceFile.exists()) {
                        imageUrl = "file://" + imageUrl;
                    }
                } else {
                    if (imageUrl.contains(".png")) {
                        imageUrl = imageUrl.replace(".png", ".jpg");
                    }
                    if (imageUrl.contains(".jpeg")) {
                        imageUrl = imageUrl.replace(".jpeg", ".jpg");
                    }
                    if (imageUrl.contains(".jpg")) {
                        imageUrl = imageUrl.replace("_THUMB.jpg", ".jpg");
                    }


                }
                AppLog.logError(ReportDetailsFragment.class, "=====Replace imageUrl======" + imageUrl);
                // ZoomImageFragment replaces this screen in content_frame and is added to the back
                // stack, so Back returns here.
                zoomFrag.setImageUrl(imageUrl);
                zoomFrag.setStyle(ZIApplication.primaryColor, ZIApplication.textColor, "MOBILE_WORKER");
                androidx.fragment.app.FragmentTransaction transaction = activity
                        .getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, zoomFrag);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }

    }

    /**
     * Shows the statuses the report may move to from its current status in
     * its lifecycle.
     ***/
    public void showStatusPicker(String Status, TextView TextView, String LifeCycleId, String ReportId) {

        // Lists the statuses reachable from Status. For each client lifecycle with TYPE "1" and a
        // LIFECYCLE_ID equal to LifeCycleId (ignoring case), each transition whose FROM_STATUS
        // equals Status adds its TO_STATUS codes. Each code is resolved to the lookup STATUS
        // entries with that CODE. For status "2" with a transition to ["3","5"], the list shows
        // the VALUE of codes 3 and 5.
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.list_search_layout);
        dialog.setTitle("Select Status");
        ListView listView = (ListView) dialog.findViewById(R.id.listview);

        ArrayList<STATUS> newStatusList = new ArrayList<STATUS>();
        newStatusList.clear();

        if (client != null) {
            List<STATUS_LIFECYCLE> statusLifecycles = client.getSTATUS_LIFECYCLES();

            for (int sa = 0; sa < statusLifecycles.size(); sa++) {
                String statusType = statusLifecycles.get(sa).getTYPE();
                AppLog.logError(ReportDetailsFragment.class, "status type:" + statusType);
                String Id = statusLifecycles.get(sa).getLIFECYCLE_ID();
                AppLog.logError(ReportDetailsFragment.class, "lifecycle id:" + Id);
                if (statusLifecycles.get(sa).getTYPE().equalsIgnoreCase("1")) {
                    if (statusLifecycles.get(sa).getLIFECYCLE_ID().equalsIgnoreCase(LifeCycleId)) {

                        for (int sb = 0; sb < statusLifecycles.get(sa).getLIFECYCLES().size(); sb++) {
                            String fromStatus = statusLifecycles.get(sa).getLIFECYCLES().get(sb).getFROM_STATUS();
                            AppLog.logError(ReportDetailsFragment.class, "" + fromStatus);

                            if (statusLifecycles.get(sa).getLIFECYCLES().get(sb).getFROM_STATUS().equalsIgnoreCase(Status)) {


                                for (int sc = 0; sc < statusLifecycles.get(sa).getLIFECYCLES().get(sb).getTO_STATUS().size(); sc++) {
                                    for (int sd = 0; sd < lookups.getLOV_VALUES().getSTATUS().size(); sd++) {
                                        if (statusLifecycles.get(sa).getLIFECYCLES().get(sb).getTO_STATUS().get(sc).equalsIgnoreCase(lookups.getLOV_VALUES().getSTATUS().get(sd).getCODE())) {
                                            newStatusList.add(lookups.getLOV_VALUES().getSTATUS().get(sd));
                                        }
                                    }
                                }


                            }
                        }
                    }
                }
            }
        }

        // The names shown are the VALUEs. ReportItemClickListener maps the chosen name back to a
        // CODE by matching VALUE.
        String[] statusNames = new String[newStatusList.size()];
        for (int k = 0; k < statusNames.length; k++) {
            statusNames[k] = newStatusList.get(k).getVALUE();

            String statusNam = statusNames[k];
            AppLog.logError(ReportDetailsFragment.class, "" + statusNam);
        }

        // With no names, the dialog is still shown, with an empty list and no item listener.
        if (statusNames.length > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    activity, R.layout.customtextview_layout,
                    R.id.textview_list_item, statusNames);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ReportItemClickListener(ReportId, Status, dialog));
        }
        dialog.show();
    }

    /**
     * The arguments are positional: 0 is the new status code, 1 the old status code, 2 the report
     * id, 3 the new label, 4 the colour and 5 the is-final flag. onPreExecute shows a progress
     * dialog on the UI thread, doInBackground posts the request, and onPostExecute applies the
     * result back on the UI thread.
     */
    class StatusUpdateTask extends AsyncTask<String, Void, JSONObject> {
        ProgressDialog progressDialog;
        String reportId = "";
        String newStatus = "";
        String isFinal = "";
        String statusLabel = "";
        String colorCode = "#000000";

        @Override
        protected JSONObject doInBackground(String... statusDetails) {
            reportId = statusDetails[2];
            newStatus = statusDetails[0];
            statusLabel = statusDetails[3];
            colorCode = statusDetails[4];
            isFinal = statusDetails[5];
            JSONObject response = null;
            String encryptedRequest;
            // Any exception while building, encrypting or posting is swallowed and leaves response
            // null. This includes a non-numeric status, report or council id in parseInt.
            try {
                JSONObject requestData = new JSONObject();
                requestData.put("P_STATUS_CHANGE_NOTE", "");
                requestData.put("P_NEW_STATUS",
                        Integer.parseInt(statusDetails[0]));
                requestData.put("P_OLD_STATUS",
                        Integer.parseInt(statusDetails[1]));
                requestData.put("P_REPORT_ID",
                        Integer.parseInt(statusDetails[2]));
                requestData.put("P_UPDATED_BY", SessionUtils.getUpdatedBy(activity));
                requestData.put("P_CLIENT_ID",
                        AppUtils.getClientId(activity));
                requestData.put("P_USER_ID", AppUtils.getUserId(activity));
                requestData.put("P_LANGUAGE_CODE",
                        AppUtils.getLanguageCode(activity));
                requestData.put("P_COUNCIL_ID",
                        Integer.parseInt(AppUtils.getCouncilId(activity)));
                requestData.put("P_ACCESS_KEY",
                        AppUtils.getAccessKey(activity));
                requestData.put("P_WS_NAME", "iUpdateSRStatus");
                requestData.put("P_DEVICE_DETAIL",
                        AppUtils.buildDeviceDetailJson(activity));
                // P_APP_ID is sent only when the build variant is not zero.
                if (AppConfig.buildVariant != 0) {
                    requestData.put("P_APP_ID", AppConfig.buildVariant);
                }
                // Client keys are fetched first when none are stored. The request JSON is then
                // encrypted and posted as a single string.
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);
                }
                encryptedRequest = AppUtils.encryptRequest(activity,  requestData.toString());
                response = serviceClient.postJson(encryptedRequest);
            } catch (Exception e) {

            }
            return response;
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            // The progress dialog is closed first, whatever the outcome.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            String message = "";
            try {
                // Success means P_RESULT equals 1: the header shows the new label and colour, and
                // the local row is updated. Any other result shows P_MESSAGE. A null response
                // throws inside the try, is caught and printed, and no message is shown.
                if (response.has("P_RESULT")
                        && response.getInt("P_RESULT") == 1) {
                    message = response.getString("P_MESSAGE");
                    statusText.setText(statusLabel);
                    statusText.setTextColor(Color.parseColor(colorCode));
                    applyStatusChange(reportId, newStatus, message, isFinal);
                } else {
                    message = response.getString("P_MESSAGE");
                    showMessage(message, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(activity, "", "Updating...");
        }

    }

    /**
     * Local method to apply status change and remove Report from
     * current-section if applicable.
     **/

    private void applyStatusChange(String reportId, String newStatus,
                                   String message, String isFinal) {
        // A final status ("1") deletes the report locally. Any other status writes the new code
        // and sets is_final to "false". The server message is then shown with isFinal as the flag,
        // so after a final status the OK button also leaves this screen and refreshes the task
        // list.
        DatabaseAccess dba = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sdb = dba.openWritableDatabase();
        AppLog.logError(ReportDetailsFragment.class, "isFinal:" + isFinal);
        if (isFinal.equals("1")) {
            AppLog.logError(ReportDetailsFragment.class, "isFinal:" + isFinal);
            dba.deleteReports(sdb, reportId, null);
        } else {
            ContentValues statusUpdateValues = new ContentValues();
            statusUpdateValues.put("status", newStatus);
            statusUpdateValues.put("is_final", "false");
            dba.updateReport(sdb, statusUpdateValues,
                    reportId);
        }
        sdb.close();
        reportCursor.close();
        // The re-query uses the int field this.reportId. The reportId parameter is the string that
        // came from the picker.
        reportCursor = queryReportStatus(this.reportId);
        showMessage(message, isFinal);

    }

    /***
     * Class : TagNavigateSecondListener Purpose : Get tag field , display
     * image..
     ***/
    private class TagNavigateSecondListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            ZoomImageFragment zoomFrag;
            String imageUrl = (String) view.getTag();
            zoomFrag = new ZoomImageFragment();
            // Rewrites the address the same way as ImageClickListener, including the null-tag
            // check; gallery picks use this listener.
            if (imageUrl != null) {
                if (!URLUtil.isValidUrl(imageUrl)) {
                    File evidenceFile = new File(imageUrl);
                    if (evidenceFile.exists()) {
                        imageUrl = "file://" + imageUrl;
                    }
                } else {
                    if (imageUrl.contains(".png")) {
                        imageUrl = imageUrl.replace(".png", ".jpg");
                    }
                    if (imageUrl.contains(".jpeg")) {
                        imageUrl = imageUrl.replace(".jpeg", ".jpg");
                    }
                    if (imageUrl.contains(".jpg")) {
                        imageUrl = imageUrl.replace("_THUMB.jpg", ".jpg");
                    }
                }
                zoomFrag.setImageUrl(imageUrl);
                zoomFrag.setStyle(ZIApplication.primaryColor, ZIApplication.textColor, "MOBILE_WORKER");
                androidx.fragment.app.FragmentTransaction transaction = activity
                        .getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, zoomFrag);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }

    private class FlagDismissListener implements DialogInterface.OnClickListener {

        String flag = "";

        FlagDismissListener(String flag) {
            this.flag = flag;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // Flag "1" pops this screen. Then, if the task list fragment tagged
            // TASK_LIST_FRAG_NAME is visible, its onResume is called directly so that it reloads.
            // Any other flag only closes the alert.
            if (flag.equals("1")) {
                activity.getSupportFragmentManager().popBackStackImmediate();
                TaskListFragment frag = (TaskListFragment) activity
                        .getSupportFragmentManager().findFragmentByTag(AppUtils.TASK_LIST_FRAG_NAME);
                if (frag != null && frag.isVisible()) {
                    frag.onResume();
                }
            }
        }
    }

    /**
     * Displays a confirmation prompt for is_final status changes (close).
     **/
    void showConfirmStatusChange(final View view, final String newStatus, final String statusLabel) {
        showConfirmDialog(messages.getCOMMON_ALERT(), "Do you want to change Report Status.",
                new StatusSelectClickListener(view, statusLabel, newStatus),
                new DismissDialogListener2());
    }

    /***
     * Class : TagNavigateListener Purpose : Get tag field , display image..
     ***/
    private class TagNavigateListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            ZoomImageFragment zoomFrag;
            String imageUrl = (String) view.getTag();
            zoomFrag = new ZoomImageFragment();

            // Unlike the other two image listeners, there is no null check on the tag here. Only
            // camera photos use this listener, and they always carry a path.
            if (!URLUtil.isValidUrl(imageUrl)) {
                File evidenceFile = new File(imageUrl);
                if (evidenceFile.exists()) {
                    imageUrl = "file://" + imageUrl;
                }
            } else {
                if (imageUrl.contains(".png")) {
                    imageUrl = imageUrl.replace(".png", ".jpg");
                }
                if (imageUrl.contains(".jpeg")) {
                    imageUrl = imageUrl.replace(".jpeg", ".jpg");
                }
                if (imageUrl.contains(".jpg")) {
                    imageUrl = imageUrl.replace("_THUMB.jpg", ".jpg");
                }
            }

            zoomFrag.setImageUrl(imageUrl);
            zoomFrag.setStyle(ZIApplication.primaryColor, ZIApplication.textColor, "MOBILE_WORKER");
            androidx.fragment.app.FragmentTransaction transaction = activity
                    .getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, zoomFrag);
            transaction.addToBackStack(null);
            transaction.commit();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Locks the drawer again each time the screen resumes, for example after returning from a
        // detail fragment.
        if (activity.findViewById(R.id.drawer_layout) != null) {
            ((DrawerLayout) activity.findViewById(R.id.drawer_layout))
                    .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The content cursors are closed when the screen stops. onCreateView queries them again if
        // the view is rebuilt.
        closeCursors();

    }

    private class FirstActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showQuestionnaires();
        }

    }

    private class SecondActionClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            showNotes();

        }
    }

    /**
     * Each of the three dismiss-and-invoke listeners closes the picker dialog and then starts the
     * camera, the gallery or the video recorder.
     */
    private class DismissAndInvokeFirstListener implements OnClickListener {
        Dialog dialog;

        DismissAndInvokeFirstListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            launchCamera();

        }
    }

    private class ViewDismissClickListener implements OnClickListener {
        Dialog dialog;

        ViewDismissClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();

        }
    }

    private class DismissAndInvokeSecondListener implements OnClickListener {
        Dialog dialog;

        DismissAndInvokeSecondListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            pickImage();

        }
    }

    private class DismissAndInvokeThirdListener implements OnClickListener {
        Dialog dialog;

        DismissAndInvokeThirdListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            recordVideo();

        }
    }

    private class ButtonClickListener2 implements OnClickListener {

        @Override
        public void onClick(View v) {
            showDocuments();

        }
    }

    private class ActionClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            showTasks();
        }
    }

    private class LocationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showLocation();
        }
    }

    private class ActionClickListener2 implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Evidence capture is offered only while online; offline shows the internet alert
            // instead.
            if (AppUtils.isNetworkAvailable(activity)) {
                showImagePickOptions();
            } else {
                showNoInternetAlert();
            }

        }
    }

    private class StatusSelectClickListener implements DialogInterface.OnClickListener {

        StatusSelectClickListener(View view, String statusLabel, String newStatus) {

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }

    }

    private class DismissDialogListener2 implements DialogInterface.OnClickListener {

        DismissDialogListener2() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }

    }

    private class WirelessSettingsListener3 implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialog, int which) {
            // OK on the no-internet alert opens the system wireless settings screen.
            Intent wirelessSettingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            startActivity(wirelessSettingsIntent);
        }

    }

    private class DialogDismissListener4 implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            // Cancel on the no-internet alert only closes it.
            return;
        }
    }

    private class ReportItemClickListener implements OnItemClickListener {

        /**
         * docNum holds the report id and status holds the current status code, both taken from the
         * report row.
         */
        String status = "";
        String docNum = "";
        Dialog dialog;

        ReportItemClickListener(String docNum, String status, Dialog dialog) {

            this.status = status;
            this.dialog = dialog;
            this.docNum = docNum;

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View arg1, int arg2, long arg3) {
            // The picker is dismissed first, whatever happens next.
            dialog.dismiss();
            int position = arg2;
            String statusCode = "";
            String labelStatus = "";
            String colorCode = "";
            String isFinal = "";
            int m = 0;
            // Finds the entry for the current status by exact, case-sensitive CODE. The colour
            // taken from this entry is replaced by the chosen entry's colour below.
            for (m = 0; m < lookups.getLOV_VALUES().getSTATUS().size(); m++) {
                if (lookups.getLOV_VALUES().getSTATUS().get(m).getCODE().equals(status)) {
                    break;
                }
            }

            // The bound check covers the no-match case, where m ends equal to the list size.
            if (m < lookups.getLOV_VALUES().getSTATUS().size()
                    && lookups.getLOV_VALUES().getSTATUS().get(m).getCOLOR_CODE() != null) {
                colorCode = lookups.getLOV_VALUES().getSTATUS()
                        .get(m).getCOLOR_CODE();
            }
            int k = 0;
            // The chosen row text is matched to a STATUS entry by VALUE, ignoring case, which
            // gives its CODE, IS_FINAL, VALUE and colour (black if it has none). For a chosen
            // "Closed" with CODE "9" and IS_FINAL "1", the task receives "9" and "1".
            for (k = 0; k < lookups.getLOV_VALUES().getSTATUS().size(); k++) {

                if (lookups.getLOV_VALUES().getSTATUS().get(k).getVALUE()
                        .equalsIgnoreCase((String) parent
                                .getItemAtPosition(position))) {

                    statusCode = lookups.getLOV_VALUES().getSTATUS().get(k)
                            .getCODE();
                    isFinal = lookups.getLOV_VALUES().getSTATUS().get(k)
                            .getIS_FINAL();

                    labelStatus = lookups.getLOV_VALUES().getSTATUS().get(k)
                            .getVALUE();
                    colorCode = lookups.getLOV_VALUES().getSTATUS().get(k).getCOLOR_CODE() != null
                            ? lookups.getLOV_VALUES().getSTATUS().get(k).getCOLOR_CODE() : "#000000";

                    break;
                }
            }

            // The network is checked again when the item is chosen; offline shows the internet
            // alert and nothing is sent.
            if (AppUtils.isNetworkAvailable(activity)) {
                // The argument order must match StatusUpdateTask: new code, old code, report id,
                // label, colour, is-final.
                new StatusUpdateTask()
                        .execute(statusCode, status, docNum, labelStatus, colorCode, isFinal);
            } else {
                showNoInternetAlert();
            }

        }

    }

    private void showNoInternetAlert() {
        // OK opens the wireless settings and cancel does nothing.
        showConfirmDialog(messages.getCOMMON_ALERT(),
                messages.getCOMMON_CHECK_YOUR_INTERNET(),
                new WirelessSettingsListener3(), new DialogDismissListener4());

    }

    public void showConfirmDialog(String title, String Message, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        // A general two-button alert using the localized OK and cancel texts; the caller supplies
        // both listeners.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title)
                .setMessage(Message)
                .setPositiveButton(messages.getOK_BUTTON(), positive)
                .setNegativeButton(messages.getCANCEL_BUTTON(), negative)
                .show();
    }

    void showMessage(String Message, String Flag) {
        // The flag decides what OK does: "1" leaves this screen and refreshes the task list, and
        // any other value only closes the alert.
        new AlertDialog.Builder(activity)
                .setTitle(messages.getCOMMON_ALERT())
                .setMessage(Message)
                .setPositiveButton(messages.getOK_BUTTON(),
                        new FlagDismissListener(Flag)).show();
    }

    public void setReportArgs(Bundle report) {
        // Must be called before the fragment's view is created, because onCreateView reads
        // report_id and task_id from this bundle.
        args = report;
    }

}
