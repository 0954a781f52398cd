/*
 * Shows a month calendar above a list of one kind of field record: service requests, tasks, cases
 * or assets. The SP_CODE of the SUB_PARAM passed in the launching intent picks the kind. onCreate
 * reads the intent extras and styles the toolbar, then calls loadCursors(null). loadCursors
 * queries the database through DatabaseAccess, binds the resulting cursor to CalendarCursorAdapter
 * and calls markEvents, which puts a red marker on the calendar at each row's date. When the
 * "is_autoroute_selected" preference is on, queries are limited to comma-separated ID lists stored
 * in preferences. The adapter's cursor is also kept in a type-specific field that bindView and
 * openItemDetails read, and the activity closes it when it is replaced or when the activity is
 * destroyed.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.pojos.MWParams;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TASK_STATU;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarViewActivity extends FragmentActivity {
    /**
     * Calendar widget that markEvents fills with one event per dated row of the current cursor.
     */
    CompactCalendarView calendarView;
    TextView titleView;
    /**
     * Sort direction passed to every cursor getter; no code in this class reassigns it, so lists
     * always load with "DESC".
     */
    private String sortOrder = "DESC";
    /**
     * One field per record kind. loadCursors nulls all four and then sets only the one matching
     * subParam's SP_CODE, so at most one is non-null after a load.
     */
    private Cursor srCursor, caseCursor, assetCursor, taskCursor;
    /**
     * Taken from the launching intent in onCreate. Its SP_CODE, compared without regard to case,
     * selects which cursor, row layout branch and detail screen are used everywhere in this class.
     */
    private SUB_PARAM subParam;
    /**
     * Formats the toolbar month label as the full month name, a hyphen and a space, then the
     * four-digit year, in the device locale.
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    String TAG="CALENDAR VIEW";
    private SharedPreferences prefs;
    /**
     * Adapter currently attached to listView. loadCursors reads its old cursor before replacing
     * it, so that cursor can be closed once the new adapter is in place.
     */
    private CalendarCursorAdapter adapter;
    /**
     * Loaded from SerializedObjectStore in onCreate. Each record kind takes its sort column from
     * the first sub-parameter of its sort option here.
     */
    private MWParams mwParams;
    /**
     * Tab from the launching intent. Its colour strings style the toolbar and are forwarded to the
     * detail screens along with the tab itself.
     */
    private Tab tab;

   private ListView listView;


    /**
     * Converts a stored timestamp such as "day-month-year hour:minute:second +0530" into epoch
     * milliseconds, using a numeric zone offset in the last field. Text that does not match the
     * pattern is logged and yields 0, so such a row is marked at the epoch rather than skipped.
     */
    private long parseDateMillis(String date){
        // A new formatter is created per call, so concurrent callers never share SimpleDateFormat
        // state. The pattern has no explicit locale and uses the device default.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
        Date mDate = null;
        long timeInMilliseconds = 0;
        try {
            mDate = sdf.parse(date);
            timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeInMilliseconds ;
    }

    /**
     * Runs the per-report count query (the tot_file, tot_note and tot_task columns read by
     * bindView) for one report id. The caller owns the returned cursor and must close it, as
     * bindView does after reading the first row.
     */
    private Cursor getFilesCursor(Context context, int reportId){
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        SQLiteDatabase db = databaseAccess.openReadableDatabase();
        // getCount is called before db.close() below, so the query is run while the database is
        // still open.
        Cursor filesCursor = databaseAccess.getReportCounts(db, reportId);
        int countFiles = filesCursor.getCount();
        AppLog.logError(CalendarViewActivity.class, "Files Count: " + countFiles);
        db.close();
        return filesCursor;

    }

    /**
     * Returns the asset list cursor, or null when autoroute is on but no asset IDs are stored. On
     * null, loadCursors stops without replacing the list.
     */
    private Cursor getAssetCursor(Context context, String onScreenTagFilter, String onScreenSortOrder, int sharedFlag, String mQueryText) {
        Cursor mAssetCursor;
        SQLiteDatabase db;
        // In autoroute mode the stored ID list replaces the search text; mQueryText is only used
        // by the non-autoroute query.
        if (prefs.getBoolean("is_autoroute_selected", false)) {
            // An empty stored list means no route assets, so no query is run and the caller sees
            // null.
            if (prefs.getString("autoroute_asset_ids", "").isEmpty()) {
                return null;
            } else {
                String selection = prefs.getString("autoroute_asset_ids", "");
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
                db = databaseAccess.openReadableDatabase();
                mAssetCursor = databaseAccess.getAssetsInOrder(db, onScreenTagFilter, onScreenSortOrder, selection, sharedFlag);
            }
        } else {
            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
            db = databaseAccess.openReadableDatabase();
            // The non-autoroute path filters by the search text and the shared flag; loadCursors
            // always passes 0 as that flag.
            mAssetCursor = databaseAccess.getSortedAssets(db, onScreenTagFilter, onScreenSortOrder, sharedFlag, mQueryText);
            int countRecords = mAssetCursor.getCount();
            AppLog.logError(CalendarViewActivity.class, "Asset Count: " + countRecords);
        }
        // Both branches that reach this line have opened db, so it is always assigned here.
        db.close();
        return mAssetCursor;
    }

    /**
     * Case records come from getNotesSorted, and unlike the other getters this one has no
     * autoroute branch. It always returns the query's cursor and never null.
     */
    private Cursor getCaseCursor(Context context, String tagFilter, String sortOrder, int sharedFlag, String mQueryText) {
        Cursor mCaseCursor;
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase db = databaseAccess.openReadableDatabase();
        mCaseCursor = databaseAccess.getNotesSorted(db, tagFilter, sortOrder, sharedFlag, mQueryText);
        int countRecords = mCaseCursor.getCount();
        AppLog.logError(CalendarViewActivity.class, "Case Count: " + countRecords);
        db.close();
        return mCaseCursor;
    }

    /**
     * Opens the detail screen for the clicked row by moving the current kind's cursor to the list
     * position and reading the row's id. Service requests and cases go to DetailsFragmentActivity
     * with "report_id", tasks go to TaskDetailsFragmentActivity with "task_id", and assets go to
     * DetailsFragmentActivity with "asset_id". An SP_CODE matching none of the four kinds does
     * nothing.
     */
    final void openItemDetails(AdapterView<?> adapterView, View view, int position, long l) {

        // Each branch moves the cursor to the clicked position before reading, because markEvents
        // and the adapter leave it on other rows.
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            srCursor.moveToPosition(position);
            int reportId = srCursor.getInt(srCursor.getColumnIndexOrThrow("report_id"));

            Intent intent = new Intent(this, DetailsFragmentActivity.class);
            intent.putExtra("report_id", srCursor.getInt(srCursor.getColumnIndex("report_id")));
            intent.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
            intent.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
            intent.putExtra("TAB", tab);
            intent.putExtra("SUB_PARAM", subParam);
            startActivity(intent);
        } else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {

            taskCursor.moveToPosition(position);
            int taskId = taskCursor.getInt(taskCursor.getColumnIndexOrThrow("task_id"));
            AppLog.logError(CalendarViewActivity.class, "Selected Task ID:" + taskId);
            Intent intent = new Intent(this, TaskDetailsFragmentActivity.class);
            intent.putExtra("task_id", taskId);
            intent.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
            intent.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
            intent.putExtra("TAB", tab);
            intent.putExtra("SUB_PARAM", subParam);
            startActivity(intent);

        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            caseCursor.moveToPosition(position);

            int caseId = caseCursor.getInt(caseCursor.getColumnIndexOrThrow("report_id"));

            Intent intent = new Intent(this, DetailsFragmentActivity.class);
            intent.putExtra("report_id", caseCursor.getInt(caseCursor.getColumnIndex("report_id")));
            intent.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
            intent.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
            intent.putExtra("TAB", tab);
            intent.putExtra("SUB_PARAM", subParam);
            startActivity(intent);
        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            // Assets send "asset_id" instead of "report_id", which is how the shared
            // DetailsFragmentActivity is given an asset rather than a report.
            assetCursor.moveToPosition(position);
            int assetId = assetCursor.getInt(assetCursor.getColumnIndexOrThrow("asset_id"));

            Intent intent = new Intent(this, DetailsFragmentActivity.class);

            intent.putExtra("asset_id", assetId);
            intent.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
            intent.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
            intent.putExtra("TAB", tab);
            intent.putExtra("SUB_PARAM", subParam);
            startActivity(intent);
        }

    }

    /**
     * Reloads the list for the current record kind with an optional search text. A null query is
     * the unfiltered load, and only that load refreshes the calendar markers. If the getter
     * returns null, the method returns before touching the list, so the previous adapter stays
     * attached and the markers keep their earlier state.
     */
    final void loadCursors(String query) {
        // Captured before any field changes so the old cursor can be closed after the list has
        // switched to the new adapter.
        Cursor previousCursor = adapter != null ? adapter.getCursor() : null;

        // These fields are only cleared, not closed. The cursor still referenced by the adapter is
        // closed further down through previousCursor.
        if (caseCursor != null)
            caseCursor = null;

        if (assetCursor != null)
            assetCursor = null;

        if (srCursor != null)
            srCursor = null;

        if (taskCursor != null)
            taskCursor = null;

        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            // The sort column is the SP_CODE of the first configured sort sub-parameter; an empty
            // sort list would throw here.
            String serviceRequestSortTag = mwParams.getMW_SR_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE();

            // The shared flag is fixed at 0 for every kind loaded from this screen.
            srCursor = getServiceRequestCursor(this, serviceRequestSortTag,
                    sortOrder, 0, query);
            if (srCursor != null) {
                int count = srCursor.getCount();
                AppLog.logError(CalendarViewActivity.class, "mSRCursor:" + count);
                adapter = new CalendarCursorAdapter(this, srCursor);
            } else {
                // A null cursor happens in autoroute mode when no IDs are stored. Returning here
                // keeps whatever the list showed before.
                return;
            }
        } else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
            String task_sortTag = mwParams.getMW_TASK_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE();
            taskCursor = getTaskCursor(this, task_sortTag, sortOrder, 0, query);
            if (taskCursor != null) {
                adapter = new CalendarCursorAdapter(this, taskCursor);
            } else {
                return;
            }
        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            String case_sortTag = mwParams.getMW_CASE_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE();
            caseCursor = getCaseCursor(this, case_sortTag, sortOrder, 0, query);
            if (caseCursor != null) {
                adapter = new CalendarCursorAdapter(this, caseCursor);
            } else {
                return;
            }

        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            String asset_sortTag = mwParams.getMW_ASSET_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE();

            assetCursor = getAssetCursor(this, asset_sortTag, sortOrder, 0, query);

            if (assetCursor != null) {
                adapter = new CalendarCursorAdapter(this, assetCursor);
            } else {
                return;
            }
        }
        // The new adapter is attached before the old cursor is closed, so the list is never bound
        // to a closed cursor.
        listView.setAdapter(adapter);
        // The identity check keeps a cursor that is reused by the new adapter from being closed.
        if (previousCursor != null && previousCursor != adapter.getCursor())
            previousCursor.close();
        listView.setDivider(null);
        // Both listeners receive the activity. openItemDetails reads the cursor fields, so these
        // fields must match the adapter just set.
        listView.setOnItemClickListener(new CalendarItemClickListener(this));
        listView.setOnItemLongClickListener(new CalendarItemLongClickListener(this));


        // Searches (non-null query) leave the existing markers in place and only change the list.
        if (query == null) {
            markEvents();
        }
    }

    /**
     * Returns the service request cursor, limited to the stored report IDs in autoroute mode, or
     * null when autoroute is on with no IDs stored.
     */
    private Cursor getServiceRequestCursor(Context context, String sortTag, String sortOrder, int flag, String queryText) {
        if (prefs.getBoolean("is_autoroute_selected", false)) {
            if (!prefs.getString("autoroute_report_ids", "").equals("")) {
                Cursor mReportCursor;
                String ids = prefs.getString("autoroute_report_ids", "");
                AppLog.logError(CalendarViewActivity.class, "Report ID:" + ids);
                // The stored list may end with a separator: "12,15," is trimmed to "12,15" before
                // it is passed to the ordered query.
                if (ids.endsWith(",")) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
                SQLiteDatabase db = databaseAccess.openReadableDatabase();

                // The search text is not used in autoroute mode; the ID list alone picks the rows.
                mReportCursor = databaseAccess.getReportsInOrder(db, sortTag, sortOrder, ids);
                int count = mReportCursor.getCount();
                AppLog.logError(CalendarViewActivity.class, "IN MEthod:" + count);
                db.close();
                return mReportCursor;
            } else {
                return null;
            }

        } else {
            Cursor mReportCursor;
            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
            SQLiteDatabase db = databaseAccess.openReadableDatabase();
            // The literal "false" and the flag are passed straight to getSortedReports together
            // with the search text.
            mReportCursor = databaseAccess.getSortedReports(
                    db, sortTag, sortOrder, "false", flag, queryText);
            int countRecords = mReportCursor.getCount();
            AppLog.logError(CalendarViewActivity.class, "SR Count: " + countRecords);

            db.close();

            return mReportCursor;
        }

    }

    /**
     * Clears the calendar and adds one red event per row of the current kind's cursor that has a
     * non-empty date. Service requests and cases use "incident_date", tasks use "created_on" and
     * assets use "creation_date". Rows are visited with moveToNext from the cursor's current
     * position, and parseDateMillis turns each value into the event time.
     */
    private void markEvents() {
        // Clearing first makes a reload replace the markers rather than add duplicates for the
        // same rows.
        calendarView.removeAllEvents();

        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            if (srCursor != null) {
                if (srCursor.getCount() > 0) {
                    // moveToNext walks from wherever the cursor currently sits. On a freshly
                    // loaded cursor that is before the first row, so every row is visited.
                    while (srCursor.moveToNext()) {
                        String value = srCursor.getString(srCursor.getColumnIndexOrThrow("incident_date"));

                        if (value != null && !value.isEmpty()) {
                            // A value that does not parse becomes 0, so its marker falls at the
                            // epoch instead of being dropped.
                            long timeInMilliseconds = parseDateMillis(value);
                            com.github.sundeepk.compactcalendarview.domain.Event sr_event = new com.github.sundeepk.compactcalendarview.domain.Event(Color.RED, timeInMilliseconds);


                            calendarView.addEvent(sr_event, true);

                        }

                    }
                }
            }
        } else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {

            if (taskCursor != null) {
                if (taskCursor.getCount() > 0) {
                    while (taskCursor.moveToNext()) {
                        // Despite the variable name, this holds the task's creation timestamp,
                        // which is the date marked for tasks.
                        String tId = taskCursor.getString(taskCursor.getColumnIndexOrThrow("created_on"));
                        if (tId != null && !tId.isEmpty()) {
                            long timeInMilliseconds = parseDateMillis(tId);
                            com.github.sundeepk.compactcalendarview.domain.Event task_event = new com.github.sundeepk.compactcalendarview.domain.Event(Color.RED, timeInMilliseconds);
                            calendarView.addEvent(task_event, true);

                        }


                    }
                }
            }
        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            if (caseCursor != null) {
                if (caseCursor.getCount() > 0) {
                    while (caseCursor.moveToNext()) {

                        String dateValue = caseCursor.getString(caseCursor.getColumnIndexOrThrow("incident_date"));
                        if (dateValue != null && !dateValue.isEmpty()) {
                            long timeInMilliseconds = parseDateMillis(dateValue);
                            com.github.sundeepk.compactcalendarview.domain.Event case_event = new com.github.sundeepk.compactcalendarview.domain.Event(Color.RED, timeInMilliseconds);
                            calendarView.addEvent(case_event, true);

                        }

                    }
                }
            }

        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            if (assetCursor != null) {
                if (assetCursor.getCount() > 0) {
                    while (assetCursor.moveToNext()) {
                        // Assets are marked on their creation date, not an incident date.
                        String assetCreationDate = assetCursor.getString(assetCursor.getColumnIndexOrThrow("creation_date"));
                        if (assetCreationDate != null && !assetCreationDate.isEmpty()) {
                            long timeInMilliseconds = parseDateMillis(assetCreationDate);
                            com.github.sundeepk.compactcalendarview.domain.Event asset_event = new com.github.sundeepk.compactcalendarview.domain.Event(Color.RED, timeInMilliseconds);
                            calendarView.addEvent(asset_event, true);
                        }

                    }
                }
            }


        }
    }

    /**
     * Returns the task cursor. In autoroute mode it lists the stored task IDs, or returns null
     * when none are stored. Otherwise it queries tasks filtered against the codes of the final
     * task statuses from the lookup values, together with the search text.
     */
    private Cursor getTaskCursor(Context context, String sortTag, String sortOrder, int flag, String queryText) {
        Cursor mTaskCursor;
        if (prefs.getBoolean("is_autoroute_selected", false)) {
            // In autoroute mode the search text and shared flag are ignored and the stored task ID
            // list is used as is.
            if (!prefs.getString("autoroute_task_ids", "").equals("")) {
                String ids = prefs.getString("autoroute_task_ids", "");
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
                SQLiteDatabase db = databaseAccess.openReadableDatabase();
                Cursor routeCursor = databaseAccess.getTasksInOrder(db, sortTag, sortOrder, ids);
                db.close();
                return routeCursor;
            }
            // Reached only in autoroute mode with no stored IDs, so loadCursors stops and keeps
            // the previous list.
            mTaskCursor = null;
        } else {
            LookupValues lookupValues = AppUtils.getLookupValues(this);
            // comma separated codes of the final task statuses
            String finalStatusCodes = "";
            // Collects each status whose IS_FINAL is "1". With two final statuses coded "CLOSED"
            // and "DONE", the loop builds "CLOSED,DONE,".
            for (int index = 0; index < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); index++) {
                TASK_STATU taskStatus = lookupValues.getLOV_VALUES().getTASK_STATUS().get(index);
                if (taskStatus.getIS_FINAL().equals("1")) {
                    finalStatusCodes = finalStatusCodes + taskStatus.getCODE().trim() + ",";
                }
            }
            // Drops the trailing separator: "CLOSED,DONE," becomes "CLOSED,DONE". With no final
            // statuses the string stays empty and the filter receives an empty list.
            if (finalStatusCodes.endsWith(",")) {
                finalStatusCodes = finalStatusCodes.substring(0, finalStatusCodes.length() - 1);
            }
            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
            SQLiteDatabase db = databaseAccess.openReadableDatabase();
            // The final-status codes, the literal "false", the flag and the search text are handed
            // to getTasksFiltered as its filter inputs.
            mTaskCursor = databaseAccess.getTasksFiltered(db, sortTag, sortOrder, finalStatusCodes, "false", flag, queryText);
            int countRecords = mTaskCursor.getCount();
            AppLog.logDebug(CalendarViewActivity.class, "Task COUNT===>" + countRecords);
            db.close();
        }
        return mTaskCursor;
    }


    /**
     * Inner adapter that inflates critical_layout rows and fills them according to subParam's
     * kind. Because it is inner, it reads the activity's cursor fields and subParam directly.
     */
    public class CalendarCursorAdapter extends CursorAdapter {

        /**
         * Flags 0 means no automatic requery or content observer is registered; reloading is done
         * by loadCursors building a new adapter.
         */
        public CalendarCursorAdapter(Context context, Cursor c) {
            super(context, c, 0);
        }

        /**
         * Fills one recycled row from the cursor's current row. Views are looked up again on every
         * call, and each kind shows or hides its own parts. The thumbnail is loaded with Picasso
         * when the row has a valid evidence URL and cleared otherwise.
         */
        @Override
        public void bindView(View view, Context context, Cursor cursor) {


            TextView txtTaskTitle = (TextView) view.findViewById(R.id.list_item_address);
            TextView txtId = (TextView) view.findViewById(R.id.list_item_id);
            TextView txtSla = (TextView) view.findViewById(R.id.txt_sla);
            TextView txtStatus = (TextView) view.findViewById(R.id.list_item_status);
            TextView txtPriority = (TextView) view.findViewById(R.id.list_item_priority);
            TextView txtTitle = (TextView) view.findViewById(R.id.list_item_title);
            TextView txtAction = (TextView) view.findViewById(R.id.list_item_action);
            TextView assetTitle = (TextView) view.findViewById(R.id.asset_title);
            TextView empty_text = (TextView) view.findViewById(R.id.empty_txtvw);
            TextView emptyGap = (TextView) view.findViewById(R.id.empty_gap);
            LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.layout1);
            LinearLayout ll2 = (LinearLayout) view.findViewById(R.id.layout2);
            LinearLayout ll3 = (LinearLayout) view.findViewById(R.id.layout3);
            LinearLayout ll4 = (LinearLayout) view.findViewById(R.id.layout4);
            LinearLayout ll5 = (LinearLayout) view.findViewById(R.id.layout5);
            ImageView thumbnail = (ImageView) view.findViewById(R.id.list_img);
            ImageView img_timer = (ImageView) view.findViewById(R.id.img_timer);
            ImageView img_flag = (ImageView) view.findViewById(R.id.img_flag);
            ImageView expandView = (ImageView) view.findViewById(R.id.expand_view);
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.horizontal_layout);
            LinearLayout parentLayout = (LinearLayout)view. findViewById(R.id.parent_layout);
            TextView fileCount = (TextView) view.findViewById(R.id.img_files);
            TextView taskCount = (TextView) view.findViewById(R.id.img_tasks);
            TextView notesCount = (TextView) view.findViewById(R.id.img_notes);
            // Stays as this initial value for assets, which set no thumbnail URL.
            String evid_thumb_url ="";

            if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {

                // Reads srCursor rather than the cursor parameter. The adapter was built on
                // srCursor, so both sit on the row being bound.
                String checkin = srCursor.getString(srCursor.getColumnIndexOrThrow("Checkin"));
                String flag = srCursor.getString(srCursor.getColumnIndexOrThrow("sla"));

                // A null or "0" SLA is shown as stored. Any other value is turned into display
                // text by DateUtils.formatSla.
                if (flag != null && !flag.equals("0"))
                    flag = DateUtils.formatSla(flag);

                // The timer icon shows only when Checkin is "1", compared without regard to case.
                // Because rows are recycled, both branches must set the visibility.
                if (checkin != null && !checkin.isEmpty() && checkin.equalsIgnoreCase("1")) {
                    img_timer.setVisibility(View.VISIBLE);
                } else
                    img_timer.setVisibility(View.GONE);

                int starFlag = srCursor.getInt(srCursor.getColumnIndexOrThrow("flag"));
                if (starFlag == 1) {
                    img_flag.setVisibility(View.VISIBLE);
                } else
                    img_flag.setVisibility(View.GONE);

                // Runs a separate count query for every bound row, so scrolling a long list issues
                // one database query per displayed row.
                Cursor countCursor = getFilesCursor(CalendarViewActivity.this, cursor.getInt(cursor.getColumnIndexOrThrow("report_id")));
                int tot_files = 0, tot_note = 0, tot_task = 0;

                // Counts stay 0 when the query returns no row or a count column is missing.
                // getColumnIndexOrThrow's exception is caught and only logged.
                if (countCursor != null && countCursor.moveToFirst()) {
                    try {
                        tot_files = countCursor.getInt(countCursor.getColumnIndexOrThrow("tot_file"));
                        tot_note = countCursor.getInt(countCursor.getColumnIndexOrThrow("tot_note"));
                        tot_task = countCursor.getInt(countCursor.getColumnIndexOrThrow("tot_task"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The count cursor belongs to this method and is closed here whether or not a row
                // was read.
                if (countCursor != null)
                    countCursor.close();

                // Concatenating with "" makes this the String overload of setText, not the int
                // overload that would look up a resource id.
                fileCount.setText("" + tot_files);
                fileCount.setTextColor(getResources().getColor(R.color.blue_color));

                notesCount.setText("" + tot_note);
                notesCount.setTextColor(getResources().getColor(R.color.blue_color));

                taskCount.setText("" + tot_task);
                taskCount.setTextColor(getResources().getColor(R.color.blue_color));

                evid_thumb_url = cursor.getString(cursor.getColumnIndexOrThrow("evidence_thumb_url"));
                txtTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
                txtTaskTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("incident_location")));
                txtId.setText(cursor.getString(cursor.getColumnIndexOrThrow("disp_report_id")));
                txtSla.setText(flag);

                String status_name = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));
                String priority_name = cursor.getString(cursor.getColumnIndexOrThrow("priority_name"));

                if (!(status_name == null || status_name.isEmpty())) {
                    txtStatus.setText(status_name);

                } else
                    txtStatus.setText("None");

                if (!(priority_name == null || priority_name.isEmpty())) {
                    txtPriority.setText(priority_name);

                } else
                    txtPriority.setText("None");


            } else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {

                // Tasks hide the row section holding the file, note and task counts, since no
                // count query is run for them.
                ll3.setVisibility(View.GONE);

                String checkin = cursor.getString(cursor.getColumnIndexOrThrow("Checkin"));
                if (checkin != null && !checkin.isEmpty() && checkin.equalsIgnoreCase("1")) {

                    img_timer.setVisibility(View.VISIBLE);
                } else
                    img_timer.setVisibility(View.GONE);

                String slaValue = cursor.getString(cursor.getColumnIndexOrThrow("sla"));
                // Unlike service requests, a task SLA of "0" or null is shown as empty text.
                if(slaValue != null && !slaValue.equalsIgnoreCase("0")){
                    slaValue = DateUtils.formatSla(slaValue);
                }else
                    slaValue ="";

                int taskFlag = cursor.getInt(cursor.getColumnIndexOrThrow("flag"));
                if (taskFlag == 1) {
                    img_flag.setVisibility(View.VISIBLE);
                } else
                    img_flag.setVisibility(View.GONE);



                evid_thumb_url = cursor.getString(cursor.getColumnIndexOrThrow("evidence_thumb_url"));
                txtTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("subject")));
                txtTaskTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("address")));
                txtId.setText(cursor.getString(cursor.getColumnIndexOrThrow("task_id")));
                txtSla.setText(slaValue);

                String status_name = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));
                String priority_name = cursor.getString(cursor.getColumnIndexOrThrow("priority_name"));

                if (!(status_name == null || status_name.isEmpty())) {
                    txtStatus.setText(status_name);

                } else
                    txtStatus.setText("None");

                if (!(priority_name == null || priority_name.isEmpty())) {
                    txtPriority.setText(priority_name);

                } else
                    txtPriority.setText("None");

                // Only tasks show the action line. Other kinds never set its visibility in this
                // method.
                txtAction.setVisibility(View.VISIBLE);
                txtAction.setText(cursor.getString(cursor.getColumnIndexOrThrow("action")));


            } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {

                // The count query runs before the row's other columns are read. The cursor is
                // closed after the counts are copied out below.
                Cursor countCursor = getFilesCursor(CalendarViewActivity.this, cursor.getInt(cursor
                        .getColumnIndexOrThrow("report_id")));

                String checkin = cursor.getString(cursor.getColumnIndexOrThrow("Checkin"));
                if (checkin != null && !checkin.isEmpty() && checkin.equalsIgnoreCase("1")) {
                    img_timer.setVisibility(View.VISIBLE);
                } else
                    img_timer.setVisibility(View.GONE);

                String slaValue = cursor.getString(cursor.getColumnIndexOrThrow("sla"));
                // Every non-null case SLA, "0" included, goes through DateUtils.formatSla.
                if(slaValue != null){
                    slaValue = DateUtils.formatSla(slaValue);
                }

                int caseFlag = cursor.getInt(cursor.getColumnIndexOrThrow("flag"));
                if (caseFlag == 1) {
                    img_flag.setVisibility(View.VISIBLE);
                } else
                    img_flag.setVisibility(View.GONE);

                int tot_files = 0, tot_note = 0, tot_task = 0;

                if (countCursor != null && countCursor.moveToFirst()) {
                    try {
                        tot_files = countCursor.getInt(countCursor.getColumnIndexOrThrow("tot_file"));
                        tot_note = countCursor.getInt(countCursor.getColumnIndexOrThrow("tot_note"));
                        tot_task = countCursor.getInt(countCursor.getColumnIndexOrThrow("tot_task"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (countCursor != null)
                    countCursor.close();

                fileCount.setText("" + tot_files);
                fileCount.setTextColor(Color.BLUE);

                notesCount.setText("" + tot_note);
                notesCount.setTextColor(Color.BLUE);

                taskCount.setText("" + tot_task);
                taskCount.setTextColor(Color.BLUE);

                evid_thumb_url = cursor.getString(cursor.getColumnIndexOrThrow("evidence_thumb_url"));
                txtTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
                txtTaskTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("incident_location")));
                txtId.setText(cursor.getString(cursor.getColumnIndexOrThrow("disp_report_id")));
                txtSla.setText(slaValue);

                String status_name = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));
                String priority_name = cursor.getString(cursor.getColumnIndexOrThrow("priority_name"));

                if (!(status_name == null || status_name.isEmpty())) {
                    txtStatus.setText(status_name);

                } else
                    txtStatus.setText("None");

                if (!(priority_name == null || priority_name.isEmpty())) {
                    txtPriority.setText(priority_name);

                } else
                    txtPriority.setText("None");

            } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {

                // Assets hide the counts section, thumbnail, spacer views, timer and priority, and
                // show the category title line instead.
                ll3.setVisibility(View.GONE);

                thumbnail.setVisibility(View.GONE);
                empty_text.setVisibility(View.GONE);
                emptyGap.setVisibility(View.GONE);

                img_timer.setVisibility(View.GONE);
                txtPriority.setVisibility(View.GONE);

                int flag = cursor.getInt(cursor.getColumnIndexOrThrow("flag"));
                if (flag == 1)
                    img_flag.setVisibility(View.VISIBLE);
                else

                    img_flag.setVisibility(View.GONE);

                assetTitle.setVisibility(View.VISIBLE);
                // fetching asset group category from table
                String category = cursor.getString(cursor.getColumnIndex("category"));
                // Uses getColumnIndex rather than the throwing variant, so a missing "category"
                // column yields index -1 for the cursor to handle.
                assetTitle.setText(category);
                txtTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("asset_name")));
                txtTaskTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("location")));
                txtTaskTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.place), null, null, null);
                txtId.setText(cursor.getString(cursor.getColumnIndexOrThrow("asset_id")));

                String status_name = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));

                if (!(status_name == null || status_name.isEmpty())) {
                    txtStatus.setText(status_name);

                } else
                    txtStatus.setText("None");

                // The SLA text view is reused to show the asset sub-category.
                String sub_category = cursor.getString(cursor.getColumnIndex("sub_category"));
                txtSla.setText(sub_category);

            }

            // Only a URL accepted by URLUtil.isValidUrl is loaded.
            if (URLUtil.isValidUrl(evid_thumb_url)) {
                RequestCreator request = Picasso.get().load(evid_thumb_url);
                request.placeholder(getResources().getDrawable(R.drawable.loading));
                // With a header height of 80 the image is resized to 80 by 80, and rounded with
                // corner radius 40 inside a 4-pixel inset, so the drawn area spans 4 to 76 on each
                // axis.
                request.transform(new RoundedTransformation(ZIApplication.headerHeight / 2, 4));
                request.centerInside();
                request.resize(ZIApplication.headerHeight, ZIApplication.headerHeight);
                request.into(thumbnail);
            } else {
                // Cancelling stops an earlier Picasso load for this recycled ImageView from
                // filling it after the row is rebound, and clearing removes the old image.
                Picasso.get().cancelRequest(thumbnail);
                thumbnail.setImageDrawable(null);
            }

        }

        /**
         * Only inflates the row. attachToRoot is false because the ListView adds the returned view
         * itself.
         */
        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {

            return LayoutInflater.from(context).inflate(R.layout.critical_layout, parent, false);
        }
    }
    /**
     * Picasso transformation that redraws a bitmap as a rounded rectangle inset from each edge by
     * margin, with radius as the corner radius.
     */
    public class RoundedTransformation implements Transformation {

        /**
         * Corner radius in pixels, used for both the x and the y radius.
         */
        private final int radius;
        private final int margin;

        // radius is the corner radius, margin the inset of the rounded rectangle
        public RoundedTransformation(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        /**
         * Paints the source through a clamped BitmapShader into a new ARGB_8888 bitmap of the same
         * size. Pixels outside the rounded rectangle stay transparent, giving a rounded image with
         * a transparent border of margin pixels.
         */
        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The shader samples the source at the same coordinates, so the rounded rectangle
            // shows the matching region of the image.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // For a 72 by 72 source with margin 4, the rectangle runs from 4 to 68 on each axis.
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

            // Picasso expects a transformation to recycle the input when it returns a different
            // bitmap. output is always new here, so the source is always recycled.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        /**
         * Picasso includes this key when caching transformed images, so it must stay stable for
         * identical output.
         */
        @Override
        public String key() {
            return "rounded";
        }
    }


    /**
     * Reads the SUB_PARAM and TAB extras and loads MWParams, styles the toolbar from the tab's
     * colours, shows the current month, then performs the first unfiltered load. Both extras are
     * dereferenced right away, so launching without them throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calendar_layout);
        calendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        titleView = (TextView) findViewById(R.id.title);
        listView = (ListView)findViewById(R.id.list_view);
        final Intent intent = getIntent();
        // Must be set before loadCursors, since every branch there and in markEvents and bindView
        // reads its SP_CODE.
        subParam = (SUB_PARAM) intent.getSerializableExtra("SUB_PARAM");
        tab = (Tab) intent.getSerializableExtra("TAB");
        String data = subParam.getSP_CODE();
        AppLog.logError(CalendarViewActivity.class,"Sub_param" +data);
        // Loads the stored MWParams; loadCursors reads sort options from it for every record kind.
        mwParams = (MWParams) SerializedObjectStore.loadObject(MWParams.class.getSimpleName(), this, null);

        // Preferences are read by the cursor getters for the autoroute flag and ID lists, so this
        // must come before loadCursors below.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);




        //set action bar
       Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
        // the tab's colours must be valid colour strings.
        toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        toolbar.setTitle(subParam.getSP_TITLE());
        toolbar.setTitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        toolbar.setSubtitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));

        Drawable backArrow = this.getResources().getDrawable(R.drawable.left);
        toolbar.setNavigationIcon(backArrow);
        toolbar.setNavigationOnClickListener(new CalendarCloseClickListener(this));

        // Shows the current month at start-up; CalendarEventListener is given the activity for
        // later calendar callbacks.
        titleView.setText(monthFormat.format(new Date()));

        calendarView.setListener(new CalendarEventListener(this));
        // A null query loads the full list and also draws the calendar markers.
        loadCursors(null);

    }

    /**
     * Closes the cursor still held by the adapter. Earlier cursors were closed by loadCursors when
     * they were replaced.
     */
    @Override
    protected void onDestroy() {
        if (adapter != null && adapter.getCursor() != null) {
            adapter.getCursor().close();
        }
        super.onDestroy();
    }
}
