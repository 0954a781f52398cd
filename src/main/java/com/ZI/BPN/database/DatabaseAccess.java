/*
 * Serves as the single access point to the app's local SQLite database. getInstance stores a
 * Context, and openReadableDatabase and openWritableDatabase use it to build a DatabaseHelper over
 * a file in the app's files directory. Callers then pass the returned SQLiteDatabase into every
 * other method. Most methods either run one query and hand back an open Cursor that the caller
 * must close, or forward a write or cleanup call to a per-table helper chosen by table name. The
 * search methods try one column after another and return the first result set that has rows.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.fragments.MobileWorkerListFragment;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields of their own, so every method works only through its db argument, the
 * static context, and freshly created table-helper objects.
 */
public class DatabaseAccess {
    /**
     * Created lazily on the first getInstance call and then reused, so all callers share one
     * object.
     */
    public static DatabaseAccess instance;
    /**
     * Stays null until getInstance has run at least once. openReadableDatabase and
     * openWritableDatabase pass it to DatabaseHelper and AppUtils, so getInstance must be called
     * before either of them.
     */
    static Context context;

    /************
     *  Private constructor to avoid object creation from outside classes.
     ************/
    private DatabaseAccess() {
    }

    /************
     * Return a singleton instance of DatabaseAccess.
     @param mContext
     ************/
    public static DatabaseAccess getInstance(Context mContext) {
        // Replaced on every call, even when the instance already exists, so the database path
        // always follows the most recently supplied Context.
        context = mContext;
        if (instance == null) {
            instance = new DatabaseAccess();
        }
        return instance;
    }

    /**
     * Loads one task row through QueryStrings.selectTaskByIdAltSql into a map whose keys are the
     * upper-cased column names, for example "actual_end" becomes "ACTUAL_END". Unlike most methods
     * here, it closes its own cursor and returns plain data that no longer depends on the
     * database.
     */
    public HashMap<String, String> getTaskDetails(SQLiteDatabase db, String taskId) {

        HashMap<String, String> listdata = new HashMap<>();
        String selectEntityByIdSql = QueryStrings.selectTaskByIdAltSql;
        // Building the argument by concatenation turns a null taskId into the text "null", so a
        // non-null value is always bound to the placeholder.
        String userId = "";
        userId = userId + taskId;
        String[] selectionArgs = new String[]{userId};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        // On a fresh cursor, moveToNext moves to the first row. When no task matches, the map
        // comes back empty rather than null, and if several rows match, only the first is read.
        if (cursor.moveToNext()) {
            // getColumnIndex returns -1 for a column the query does not produce, and getString(-1)
            // then fails, so the query must select every column named below.
            listdata.put("actual_end".toUpperCase(), cursor.getString(cursor.getColumnIndex("actual_end")));
            listdata.put("actual_start".toUpperCase(), cursor.getString(cursor.getColumnIndex("actual_start")));
            listdata.put("address".toUpperCase(), cursor.getString(cursor.getColumnIndex("address")));
            listdata.put("contact_name".toUpperCase(), cursor.getString(cursor.getColumnIndex("contact_name")));
            listdata.put("contact_phone".toUpperCase(), cursor.getString(cursor.getColumnIndex("contact_phone")));
            listdata.put("contributor".toUpperCase(), cursor.getString(cursor.getColumnIndex("contributor")));
            listdata.put("contributor_type".toUpperCase(), cursor.getString(cursor.getColumnIndex("contributor_type")));
            listdata.put("created_by".toUpperCase(), cursor.getString(cursor.getColumnIndex("created_by")));
            listdata.put("created_on".toUpperCase(), cursor.getString(cursor.getColumnIndex("created_on")));
            listdata.put("disp_seq".toUpperCase(), cursor.getString(cursor.getColumnIndex("disp_seq")));
            listdata.put("latitude".toUpperCase(), cursor.getString(cursor.getColumnIndex("latitude")));
            listdata.put("longitude".toUpperCase(), cursor.getString(cursor.getColumnIndex("longitude")));
            listdata.put("owner".toUpperCase(), cursor.getString(cursor.getColumnIndex("owner")));
            listdata.put("owner_type".toUpperCase(), cursor.getString(cursor.getColumnIndex("owner_type")));
            listdata.put("per_complete".toUpperCase(), cursor.getString(cursor.getColumnIndex("per_complete")));
            listdata.put("planned_end".toUpperCase(), cursor.getString(cursor.getColumnIndex("planned_end")));
            listdata.put("planned_start".toUpperCase(), cursor.getString(cursor.getColumnIndex("planned_start")));
            listdata.put("priority".toUpperCase(), cursor.getString(cursor.getColumnIndex("priority")));
            listdata.put("report_id".toUpperCase(), cursor.getString(cursor.getColumnIndex("report_id")));
            listdata.put("scheduled_end".toUpperCase(), cursor.getString(cursor.getColumnIndex("scheduled_end")));
            listdata.put("scheduled_start".toUpperCase(), cursor.getString(cursor.getColumnIndex("scheduled_start")));
            listdata.put("status".toUpperCase(), cursor.getString(cursor.getColumnIndex("status")));
            listdata.put("subject".toUpperCase(), cursor.getString(cursor.getColumnIndex("subject")));
            listdata.put("sync_status".toUpperCase(), cursor.getString(cursor.getColumnIndex("sync_status")));
            listdata.put("task_id".toUpperCase(), cursor.getString(cursor.getColumnIndex("task_id")));
            listdata.put("task_description".toUpperCase(), cursor.getString(cursor.getColumnIndex("task_description")));
            listdata.put("type".toUpperCase(), cursor.getString(cursor.getColumnIndex("type")));
            listdata.put("updated_by".toUpperCase(), cursor.getString(cursor.getColumnIndex("updated_by")));
            listdata.put("updated_on".toUpperCase(), cursor.getString(cursor.getColumnIndex("updated_on")));
            listdata.put("user_confirmation".toUpperCase(), cursor.getString(cursor.getColumnIndex("user_confirmation")));
            listdata.put("form_id".toUpperCase(), cursor.getString(cursor.getColumnIndex("form_id")));
            listdata.put("category_id".toUpperCase(), cursor.getString(cursor.getColumnIndex("category_id")));
            listdata.put("lifecycle_id".toUpperCase(), cursor.getString(cursor.getColumnIndex("lifecycle_id")));
        }
        // Closed before returning, because the caller receives only the map and has no other way
        // to release the cursor.
        cursor.close();

        return listdata;
    }

    /**
     * Returns the route's tasks ordered by route_sequence ascending, with task_id aliased to _id
     * so the cursor can feed a CursorAdapter. statuses is placed verbatim inside NOT IN, so the
     * caller passes an already-quoted, comma-separated list such as '3','4'.
     */
    public Cursor getRouteTasks(SQLiteDatabase db, String statuses) {
        // sqlite_master lists every schema object, so querying it by tbl_name shows whether the
        // route table has been created yet without risking a "no such table" error on the main
        // query.
        String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + WasteCollectionTable.tableName + "'";
        Cursor tableCursor = null;
        tableCursor = db.rawQuery(query, null);
        // DISTINCT collapses the table and its indexes, which share the same tbl_name, into one
        // row. The count is therefore 1 when the table exists and 0 when it does not.
        int result = tableCursor.getCount();
        tableCursor.close();
        AppLog.logError(DatabaseAccess.class, "Is Table Exists: " + result);
        Cursor c = null;
        if (result == 1) {
            c = db.rawQuery("select route_sequence,task_id as _id,task_id, subject,address,latitude,longitude,lifecycle_id,status,status_name,distance,street_name from '" + WasteCollectionTable.tableName + "' where status NOT IN (" + statuses + ") " + "order by  route_sequence asc ", null);

        }
        // Null when the table does not exist, so callers must check for null before using or
        // closing the cursor.
        return c;
    }

    /**
     * Normalises a search term before it is bound to a LIKE placeholder. It trims the term, strips
     * one pair of surrounding single quotes, and turns doubled quotes back into single ones. For
     * example, "  'O''Brien' " becomes "O'Brien". A lone "'" is shorter than two characters and is
     * left unchanged, and null becomes "".
     */
    private static String likeArgument(String search) {
        String value = search == null ? "" : search.trim();
        if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
            // No % or _ wildcards are added, so LIKE matches the whole value, case-insensitively
            // for ASCII as SQLite does by default, unless the caller's term contains wildcards
            // itself.
            value = value.substring(1, value.length() - 1).replace("''", "'");
        }
        return value;
    }

    /**
     * Searches assets by trying asset_id, then asset_name, then status, then category, and returns
     * the first cursor that has rows. For example, a term that matches no asset_id but matches an
     * asset_name returns the name matches. If nothing matches, the empty category cursor is
     * returned, not null.
     */
    public Cursor searchAssets(SQLiteDatabase db, String search) {

        Cursor c = null;
        // One bound argument array is reused for every fallback query, so each stage searches the
        // same normalised term.
        String[] likeArgs = new String[]{likeArgument(search)};
        c = db.rawQuery(AssetsTable.selectSummarySql + " WHERE asset_id like ?  ", likeArgs);
        // Each empty cursor is closed before its variable is reassigned, so at most one cursor is
        // left open, and it goes to the caller.
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery(AssetsTable.selectSummarySql + " WHERE asset_name like ?  ", likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery(AssetsTable.selectSummarySql + " WHERE status like ?  ", likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery(AssetsTable.selectSummarySql + " WHERE category like ?  ", likeArgs);
        }
        return c;
    }

    /**
     * Searches MR_Report rows by report_id, status, category_name, incident_location, priority and
     * finally disp_report_id, stopping at the first query that returns rows. Every stage uses the
     * same projection, so the caller can read the same columns whichever stage matched.
     */
    public Cursor searchMrReports(SQLiteDatabase db, String search) {
        Cursor c = null;
        String[] likeArgs = new String[]{likeArgument(search)};
        c = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , " +
                "r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r   WHERE r.report_id like ?  ", likeArgs);
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , " +
                    "r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r   WHERE r.status like ?  ", likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , " +
                    "r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r   WHERE r.category_name like ?  ", likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , " +
                    "r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r   WHERE r.incident_location like ?  ", likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , " +
                    "r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r   WHERE r.priority like ?  ", likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , " +
                    "r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r   WHERE r.disp_report_id like ?  ", likeArgs);
        }
        return c;
    }

    /**
     * Runs the same first-match fallback over ReportTable summaries (report_id, status_name,
     * category_name, incident_location, priority, disp_report_id). Every stage is restricted to
     * rows whose type equals QueryStrings.taskRequestCode, which is appended to the SQL text
     * rather than bound.
     */
    public Cursor searchRecordsByType(SQLiteDatabase db, String search) {

        Cursor c = null;
        String[] likeArgs = new String[]{likeArgument(search)};

        c = db.rawQuery(ReportTable.selectSummarySql + " WHERE report_id like ?  " + "AND type = " + QueryStrings.taskRequestCode, likeArgs);
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery(ReportTable.selectSummarySql + " WHERE status_name like ?  " + "AND type = " + QueryStrings.taskRequestCode, likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery(ReportTable.selectSummarySql + " WHERE category_name like ?  " + "AND type = " + QueryStrings.taskRequestCode, likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery(ReportTable.selectSummarySql + " WHERE incident_location like ?  " + "AND type = " + QueryStrings.taskRequestCode, likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery(ReportTable.selectSummarySql + " WHERE priority like ?  " + "AND type = " + QueryStrings.taskRequestCode, likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery(ReportTable.selectSummarySql + " WHERE disp_report_id like ?  " + "AND type = " + QueryStrings.taskRequestCode, likeArgs);
        }
        return c;
    }

    /**
     * Searches the Report table in the order report_id, status_name, category_name,
     * incident_location, priority, disp_report_id. It returns the first non-empty cursor, or the
     * empty disp_report_id cursor when every stage finds nothing.
     */
    public Cursor searchReports(SQLiteDatabase db, String search) {

        Cursor c = null;
        String[] likeArgs = new String[]{likeArgument(search)};
        c = db.rawQuery("SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, " +
                "r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority ,r.report_id as _id," +
                "r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name," +
                "r.priority_name,r.sla,r.report_sub_date,r.status FROM Report r   WHERE r.report_id like ?  ", likeArgs);
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery("SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, " +
                    "r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority ,r.report_id as _id," +
                    "r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name," +
                    "r.priority_name,r.sla,r.report_sub_date,r.status FROM Report r   WHERE r.status_name like ?  ", likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery("SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, " +
                    "r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority ,r.report_id as _id," +
                    "r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name," +
                    "r.priority_name,r.sla,r.report_sub_date,r.status FROM Report r   WHERE r.category_name like ?  ", likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery("SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, " +
                    "r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority ,r.report_id as _id," +
                    "r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name," +
                    "r.priority_name,r.sla,r.report_sub_date,r.status FROM Report r   WHERE r.incident_location like ?  ", likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery("SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, " +
                    "r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority ,r.report_id as _id," +
                    "r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name," +
                    "r.priority_name,r.sla,r.report_sub_date,r.status FROM Report r   WHERE r.priority like ?  ", likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery("SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, " +
                    "r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority ,r.report_id as _id," +
                    "r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name," +
                    "r.priority_name,r.sla,r.report_sub_date,r.status FROM Report r   WHERE r.disp_report_id like ?  ", likeArgs);
        }
        return c;
    }

    /**
     * Searches task summaries by task_id, then subject, then status_name, then address, with the
     * same first-match, close-and-retry pattern as the other search methods.
     */
    public Cursor searchTasks(SQLiteDatabase db, String search) {
        Cursor c = null;
        String[] likeArgs = new String[]{likeArgument(search)};
        c = db.rawQuery(QueryStrings.selectTaskSummarySql + " WHERE task_id like ?  ", likeArgs);
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery(QueryStrings.selectTaskSummarySql + " WHERE subject like ?  ", likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery(QueryStrings.selectTaskSummarySql + " WHERE status_name like ?  ", likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery(QueryStrings.selectTaskSummarySql + " WHERE address like ?  ", likeArgs);
        }
        return c;


    }

    /************
     * Updates a row in AssetsTable table.
     ************/
    public int updateAsset(SQLiteDatabase db, ContentValues values, int typePk) {
        // A new AssetsTable helper is created for each call, and its int result is passed back
        // unchanged. The String-keyed variant below calls updateByAssetId instead.
        return new AssetsTable().updateByAssetIdInt(db, values, typePk);
    }

    /************
     * Updates a row in AssetsTable table.
     ************/
    public int updateAssetByKey(SQLiteDatabase db, ContentValues values, String typePk) {
        return new AssetsTable().updateByAssetId(db, values, typePk);
    }

    /************
     * Inserts a row into the table with the given name.
     ************/

    public long insertRecord(SQLiteDatabase db, String table, ContentValues values) {

        // Logs the target table of every insert at error level.
        AppLog.logError(DatabaseAccess.class, "============insert table =============" + table);
        if (table.equals(ReportTable.tableName)) {
            return new ReportTable().insert(db, values);
        } else if (table.equals(CitizenTable.tableName)) {
            return new CitizenTable().insert(db, values);
        } else if (table.equals(TaskTable.tableName)) {
            return new TaskTable().insert(db, values);
        } else if (table.equals(EvidenceTable.tableName)) {
            return new EvidenceTable().insert(db, values);
        } else if (table.equals(QuestionAnswerTable.tableName)) {
            return new QuestionAnswerTable().insert(db, values);
        } else if (table.equals(NoteTable.tableName)) {
            return new NoteTable().insert(db, values);
        } else if (table.equals(TaskProgressTable.tableName)) {
            return new TaskProgressTable().insert(db, values);
        } else if (table.equalsIgnoreCase(TapHistoryTable.tableName)) {
            return new TapHistoryTable().insert(db, values);
        } else if (table.equalsIgnoreCase(MRReportTable.tableName)) {
            return new MRReportTable().insert(db, values);
        } else if (table.equalsIgnoreCase(MREvidenceTable.tableName)) {
            return new MREvidenceTable().insert(db, values);
        } else if (table.equalsIgnoreCase(MRNoteTable.tableName)) {

            return new MRNoteTable().insert(db, values);
        } else if (table.equalsIgnoreCase(MRQuestionAnswerTable.tableName)) {

            return new MRQuestionAnswerTable().insert(db, values);
        } else if (table.equalsIgnoreCase(AddressTable.tableName)) {
            return new AddressTable().insert(db, values);
        } else if (table.equalsIgnoreCase(AssetsTable.tableName)) {
            return new AssetsTable().insert(db, values);
        } else if (table.equalsIgnoreCase(OwnerTable.tableName)) {
            return new OwnerTable().insert(db, values);
        } else if (table.equalsIgnoreCase(FilesTable.tableName)) {
            return new FilesTable().insert(db, values);
        } else if (table.equalsIgnoreCase(RelationshipTable.tableName)) {
            return new RelationshipTable().insert(db, values);
        } else if (table.equalsIgnoreCase(CommentTable.tableName)) {
            return new CommentTable().insert(db, values);
        } else if (table.equalsIgnoreCase(ActivityTable.tableName)) {
            return new ActivityTable().insert(db, values);
        } else if (table.equalsIgnoreCase(HistoryTable.tableName)) {
            return new HistoryTable().insert(db, values);
        } else if (table.equalsIgnoreCase(LinkTable.tableName)) {
            return new LinkTable().insert(db, values);
        } else if (table.equalsIgnoreCase(OutcomeTable.tableName)) {
            return new OutcomeTable().insert(db, values);
        } else if (table.equalsIgnoreCase(ReportOwnerTable.tableName)) {
            return new ReportOwnerTable().insert(db, values);
        } else if (table.equalsIgnoreCase(LocationTrackTable.tableName)) {
            return new LocationTrackTable().insert(db, values);
        } else if (table.equalsIgnoreCase(RiskTable.tableName)) {
            return new RiskTable().insert(db, values);
        } else if (table.equalsIgnoreCase(TaskFormTable.tableName)) {
            return new TaskFormTable().insert(db, values);
        } else if (table.equalsIgnoreCase(WasteCollectionTable.tableName)) {
            return new WasteCollectionTable().insert(db, values);
        } else if (table.equalsIgnoreCase(ProductTable.tableName)) {
            return new ProductTable().insert(db, values);
        } else if (table.equalsIgnoreCase(BillingTable.tableName)) {
            return new BillingTable().insert(db, values);
        } else if (table.equalsIgnoreCase(BookingTable.tableName)) {
            return new BookingTable().insert(db, values);
        } else if (table.equalsIgnoreCase(RequestTable.tableName)) {
            return new RequestTable().insert(db, values);
        } else if (table.equalsIgnoreCase(RequestDetailsTable.tableName)) {
            return new RequestDetailsTable().insert(db, values);
        } else if (table.equalsIgnoreCase(MRBookingTable.tableName)) {
            return new MRBookingTable().insert(db, values);
        } else if (table.equalsIgnoreCase(MRRequestTable.tableName)) {
            return new MRRequestTable().insert(db, values);
        } else if (table.equalsIgnoreCase(MRRequestDetailsTable.tableName)) {
            return new MRRequestDetailsTable().insert(db, values);
        } else if (table.equalsIgnoreCase(MRCommentTable.tableName)) {
            return new MRCommentTable().insert(db, values);
        }
        // Reached only when no branch matched, so 0 means the table name was not recognised.
        return 0;
    }

    /************
     * Updates a row in the table with the given name.
     ************/

    public long updateRecord(SQLiteDatabase db, String table, ContentValues values, String typePk) {
        int result = 0;
        if (table.equals("Report")) {
            result = new ReportTable().updateById(db, values, typePk);
        } else if (table.equals("Citizen")) {
            result = new CitizenTable().updateByUserId(db, values, typePk);
        } else if (table.equals("Task")) {
            result = new TaskTable().updateById(db, values, typePk);
        } else if (table.equals("Evidence")) {
            result = new EvidenceTable().update(db, values, typePk);
        } else if (table.equals("QuestionAnswer")) {
            result = new QuestionAnswerTable().updateById(db, values, typePk);
        } else if (table.equals("Note")) {
            result = new NoteTable().updateById(db, values, typePk);
        } else if (table.equals("TaskProgress")) {
            result = new TaskProgressTable().updateById(db, values, typePk);
        } else if (table.equals("TapHistory")) {
            result = new TapHistoryTable().updateById(db, values, typePk);
        } else if (table.equalsIgnoreCase("MR_Report")) {
            result = new MRReportTable().update(db, values, typePk);
        } else if (table.equals("MR_QuestionAnswer")) {
            result = new MRQuestionAnswerTable().update(db, values, typePk);
        } else if (table.equals("MR_Evidence")) {
            result = new MREvidenceTable().update(db, values, typePk);
        } else if (table.equals("MR_Note")) {
            result = new MRNoteTable().update(db, values, typePk);
        } else if (table.equals(FilesTable.tableName)) {
            result = new FilesTable().update(db, values, typePk);
        } else if (table.equalsIgnoreCase(OwnerTable.tableName)) {
            result = new OwnerTable().updateById(db, values, typePk);
        } else if (table.equalsIgnoreCase(AddressTable.tableName)) {
            result = new AddressTable().updateById(db, values, typePk);
        } else if (table.equalsIgnoreCase(AssetsTable.tableName)) {
            result = new AssetsTable().updateByAssetId(db, values, typePk);
        } else if (table.equalsIgnoreCase(RelationshipTable.tableName)) {
            result = new RelationshipTable().updateById(db, values, typePk);
        } else if (table.equalsIgnoreCase(ActivityTable.tableName)) {
            result = new ActivityTable().updateById(db, values, typePk);
        } else if (table.equalsIgnoreCase(HistoryTable.tableName)) {
            result = new HistoryTable().update(db, values, typePk);
        } else if (table.equalsIgnoreCase(LinkTable.tableName)) {
            result = new LinkTable().update(db, values, typePk);
        } else if (table.equalsIgnoreCase(OutcomeTable.tableName)) {
            result = new OutcomeTable().updateById(db, values, typePk);
        } else if (table.equalsIgnoreCase(ReportOwnerTable.tableName)) {
            result = new ReportOwnerTable().updateById(db, values, typePk);
        } else if (table.equalsIgnoreCase(RiskTable.tableName)) {
            result = new RiskTable().updateById(db, values, typePk);
        } else if (table.equalsIgnoreCase(TaskFormTable.tableName)) {
            result = new TaskFormTable().updateById(db, values, typePk);
        } else if (table.equalsIgnoreCase(WasteCollectionTable.tableName)) {
            result = new WasteCollectionTable().updateByTaskId(db, values, typePk);
        } else if (table.equalsIgnoreCase(ProductTable.tableName)) {
            result = new ProductTable().updateById(db, values, typePk);
        } else if (table.equalsIgnoreCase(BillingTable.tableName)) {
            result = new BillingTable().updateById(db, values, typePk);
        } else if (table.equalsIgnoreCase(RequestDetailsTable.tableName)) {
            result = new RequestDetailsTable().updateById(db, values, typePk);
        } else if (table.equalsIgnoreCase(RequestTable.tableName)) {
            result = new RequestTable().updateById(db, values, typePk);
        } else if (table.equalsIgnoreCase(MRBookingTable.tableName)) {
            result = new MRBookingTable().update(db, values, typePk);
        }


        // The helper's int row result is widened to long. 0 means either that no table name
        // matched or that the helper reported 0.
        return result;
    }

    /**
     * Reads allow_note_add for one MR report. The report_id is an int written straight into the
     * SQL. If the query throws, the stack trace is printed and null is returned, so callers must
     * check for null.
     */
    public Cursor getNoteAllowance(SQLiteDatabase db, int report_id) {
        Cursor cursor = null;
        String noteQuery = "SELECT allow_note_add from " + MRReportTable.tableName + " WHERE report_id = " + report_id;
        try {
            cursor = db.rawQuery(noteQuery, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Binds typePk and flag, in that order, to the two placeholders of
     * QueryStrings.selectNotesByTypePkSql2. The order must match the placeholder order in that
     * SQL.
     */
    public Cursor getRecordsByPair(SQLiteDatabase db, int typePk, int flag) {
        String selectEntityByIdSql = QueryStrings.selectNotesByTypePkSql2;
        String userId = "";
        userId = userId + typePk;
        String flagID = "" + flag;

        String[] selectionArgs = new String[]{userId, flagID};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Returns each distinct, non-null billing_type for the given type_pk and type. Both are bound
     * as text, and typePk is converted to a string first.
     */
    public Cursor getBillingTypes(SQLiteDatabase db, int typePk, String type) {

        String selectEntityByIdSql = "SELECT  DISTINCT billing_type as billing_type from  " + BillingTable.tableName + " where type_pk = ? AND type = ? AND billing_type IS NOT NULL";
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId, type};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Returns every billing column for rows matching all three of type_pk, type and billing_type.
     * The three arguments are logged first, so a call with no results can be traced from the log.
     */
    public Cursor getBillingRecords(SQLiteDatabase db, int typePk, String type, String billingType) {
        AppLog.logError(DatabaseAccess.class, typePk + "");


        AppLog.logError(DatabaseAccess.class, type + "");


        AppLog.logError(DatabaseAccess.class, billingType + "");
        String selectEntityByIdSql = "SELECT  * from  " + BillingTable.tableName + " where type_pk = ? AND type = ? AND billing_type = ? ";
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId, type, billingType};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Returns non-final bookings (is_final stored as the text '0') whose start_datetime is at or
     * after date, newest first. The date is written into the SQL as a number, so it must use the
     * same unit and form as the stored start_datetime values.
     */
    public Cursor getSessionsSince(SQLiteDatabase db, long date) {
        String selectEntityByIdSql = "SELECT * from " + BookingTable.tableName + " where is_final = '0' AND start_datetime >=  " + date + " order by start_datetime DESC";
        AppLog.logError(DatabaseAccess.class, "Query:" + selectEntityByIdSql);
        Cursor cursor = db.rawQuery(selectEntityByIdSql, null);
        return cursor;
    }

    /**
     * The parameters come end first, then start. The range is inclusive at both ends: with
     * startdate 100 and enddate 200, bookings starting at 100 or at 200 are both returned, newest
     * first.
     */
    public Cursor getSessionsBetween(SQLiteDatabase db, long enddate, long startdate) {
        String selectEntityByIdSql = "SELECT * from " + BookingTable.tableName + " where is_final = '0' AND start_datetime >=  " + startdate + "  AND start_datetime <= " + enddate + " order by start_datetime DESC";
        AppLog.logError(DatabaseAccess.class, "Query:" + selectEntityByIdSql);
        Cursor cursor = db.rawQuery(selectEntityByIdSql, null);
        return cursor;
    }

    /**
     * Delegates to WasteCollectionTable.rawQuery, which decides how report_id is used.
     */
    public Cursor getTasksForReport(SQLiteDatabase db, String report_id) {

        Cursor cursor = new WasteCollectionTable().rawQuery(db, report_id);
        return cursor;
    }

    /**
     * Binds typePk as text to HistoryTable.selectByPkSql and returns the open cursor.
     */
    public Cursor getCaseRecords(SQLiteDatabase db, String accessToken, int typePk) {
        AppLog.logInfo(DatabaseAccess.class, "caseID:" + typePk);
        String selectEntityByIdSql = HistoryTable.selectByPkSql;
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Deletes Report rows whose report_id is in the comma-separated list. The list goes into the
     * SQL verbatim, so text ids must already be quoted. Failures are printed and swallowed, and
     * the returned cursor is always null.
     */
    public Cursor deleteReports(SQLiteDatabase db, String reports, String condition) {
        Cursor c = null;
        try {
            String deleteRoutesById = "DELETE  from " + ReportTable.tableName + " WHERE report_id in (" + reports + ")";
            db.execSQL(deleteRoutesById);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Builds an asset list sorted by column and order, optionally limited to rows where
     * creation_date, expiry_date or created_on falls on date. A flag of 0 lists all summaries,
     * while 1 switches to selectSummaryAltSql and keeps rows with flag = 1. Callers must pass 0 or
     * 1, because any other value builds no SELECT.
     */
    public Cursor getSortedAssets(SQLiteDatabase db, String column, String order, int flag, String date) {
        String selectAllReportsSql = "";
        String where_date = "";
        String[] selectionArgs = new String[]{
                "" + flag};
        if (date != null) {
            // In SQLite, substr(x,0,11) returns the first ten characters, so date must be a
            // ten-character prefix, such as the YYYY-MM-DD part of a YYYY-MM-DD hh:mm timestamp.
            where_date = "  ( substr(creation_date,0,11) = '" + date + "'" + " OR substr(expiry_date,0,11) = '" + date + "'" + " OR substr(created_on,0,11) = '" + date + "') ";
        }
        if (flag == 0 && !where_date.isEmpty()) {
            selectAllReportsSql = AssetsTable.selectSummarySql + " WHERE  " + where_date;
        } else if (flag == 0 && where_date.isEmpty()) {
            selectAllReportsSql = AssetsTable.selectSummarySql;
        } else if (flag == 1 && !where_date.isEmpty()) {
            selectAllReportsSql = AssetsTable.selectSummaryAltSql + "WHERE flag = " + flag + " AND " + where_date;
        } else if (flag == 1 && where_date.isEmpty()) {
            selectAllReportsSql = AssetsTable.selectSummaryAltSql + "WHERE flag = " + flag + " ";
        }
        // column and order are appended verbatim, so the caller must supply a real column name and
        // ASC or DESC.
        String query = selectAllReportsSql + " ORDER BY " + column + " " + order;

        Cursor cur = db.rawQuery(query, null);
        return cur;
    }

    /**
     * Lists MR_Report rows that satisfy a caller-supplied WHERE condition. A null or empty column
     * falls back to report_id, and a null or empty order falls back to ASC. condition is inserted
     * verbatim and must be a complete SQL expression.
     */
    public Cursor getFilteredMrReports(SQLiteDatabase db, String column, String condition, String order) {
        if (column == null) {
            column = "report_id";
        }
        if (order == null) {
            order = "ASC";
        }
        if (column != null && column.equals("")) {
            column = "report_id";
        }
        if (order != null && order.equals("")) {
            order = "ASC";
        }
        Cursor cursor = null;
        try {
            // The CASE term gives NULL values 1 and everything else 0, and it sorts ascending
            // before the real column. Rows with a NULL sort column therefore always come last,
            // even with DESC. For example, values 5, NULL, 8 with DESC come back as 8, 5, NULL.
            cursor = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , " +
                    "r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r   WHERE " + condition + "  ORDER BY  " +
                    "(CASE WHEN " + column + " is NULL then 1 else 0 END), " + column + " " + order, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Returns assets whose asset_id is in reportIds, in the same order as the list. A flag of 0
     * uses the plain summary. Any other flag uses the alternative summary and also requires that
     * flag value.
     */
    public Cursor getAssetsInOrder(SQLiteDatabase db, String column, String order, String reportIds, int flag) {
        String selectAllReportsSql = AssetsTable.selectSummarySql + " WHERE asset_id IN (" + reportIds + ") order by  CASE asset_id ";
        String orderedSql = "";
        String[] selectionArgs = new String[]{
                "" + flag};
        if (flag == 0) {
            orderedSql = selectAllReportsSql;
        } else {
            orderedSql = AssetsTable.selectSummaryAltSql + " WHERE flag = " + flag + " AND asset_id IN ( " + reportIds + " ) order by  CASE asset_id ";
        }
        // The regex splits on commas and swallows the spaces around them, so "7, 3,9" becomes
        // ["7","3","9"].
        List<String> elephantList = new ArrayList<>(Arrays.asList(reportIds.split("\\s*,\\s*")));
        StringBuffer stringBuffer = new StringBuffer();
        // Gives each id its list position: for "7,3,9" this builds when 7 then 0 when 3 then 1
        // when 9 then 2. Rows therefore come back as 7, 3, 9. If an id appears twice, its first
        // position wins, because CASE stops at the first matching WHEN.
        for (int i = 0; i < elephantList.size(); i++) {
            stringBuffer.append(" when " + elephantList.get(i) + " then " + i + " ");
        }
        // column and order only break ties between rows with the same CASE value, which can happen
        // only when asset_id itself repeats.
        String query = orderedSql + stringBuffer + " end, " + column + " " + order;
        Cursor cur = db.rawQuery(query, null);
        return cur;
    }

    /**
     * Lists type 101 reports whose is_final equals reportIds, optionally filtered to rows where
     * any of several date columns starts with date. Despite its name, reportIds is compared as the
     * is_final text, such as true or false. A null or empty column defaults to report_id, and a
     * null or empty order defaults to ASC.
     */
    public Cursor getSortedReports(SQLiteDatabase db, String column, String order, String reportIds, int flag, String date) {
        String selectAllReportsSql = "";
        String where_date = "";
        if (column == null) {
            column = "report_id";
        }
        if (order == null) {
            order = "ASC";
        }

        if (column != null && column.equals("")) {
            column = "report_id";
        }
        if (order != null && order.equals("")) {
            order = "ASC";
        }
        // Wraps the value in quotes so it compares as SQL text. For example, true becomes 'true'.
        String keyword = "'" + reportIds + "'";
        if (date != null) {
            // Each substr(...,0,11) takes the first ten characters of its column, so a row matches
            // when any listed column starts with the same ten characters as date.
            where_date = " AND ( substr(r.created_on,0,11) = '" + date + "'" + " OR substr(r.incident_date,0,11) = '" + date + "'" + " OR substr(r.report_close_date,0,11) = '" + date + "'" + " OR substr(r.report_date,0,11) = '" + date + "'" + " OR substr(r.updated_by,0,11) = '" + date + "'" + " OR substr(r.updated_on,0,11) = '" + date + "'" + " OR substr(r.created_on,0,11) = '" + date + "'" + " OR substr(r.report_sub_date,0,11) = '" + date + "'" + ") ";
        }
        // Wrapped in parentheses so that order can follow directly without a space: "( r.status
        // )ASC" still tokenises as an expression followed by ASC.
        String order_by = "( " + "r." + column + " )";
        // Columns whose name contains "date" are wrapped in datetime(), so text timestamps are
        // compared as times. Other columns are sorted by their raw values.
        if (column != null && !column.isEmpty() && column.contains("date")) {
            order_by = "datetime( " + "r." + column + " )";
        }

        Cursor cursor = null;

        try {
            // Only whether this shared static from MobileWorkerListFragment is empty matters here.
            // When it is not empty, the query starts from QueryStrings.selectReportSummarySql.
            // Otherwise it uses the inline Report projection.
            if (!MobileWorkerListFragment.caseStatement.isEmpty()) {
                // A flag of 1 adds r.flag = 1. Any other value drops the flag filter entirely.
                if (flag == 1) {
                    // keyword ends in a quote, so "'true'AND" still splits into a string literal
                    // and AND without a space between them.
                    selectAllReportsSql = QueryStrings.selectReportSummarySql + " WHERE r.is_final = " + keyword + "AND r.type = '101' AND r.flag = " + flag + where_date + "   ORDER BY " + order_by + order;
                } else {
                    selectAllReportsSql = QueryStrings.selectReportSummarySql + " WHERE r.is_final = " + keyword + "AND r.type = '101' " + where_date + " ORDER BY " + order_by + order;
                }
            } else {
                if (flag == 1) {
                    selectAllReportsSql = "SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority ,r.report_id as _id,r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name,r.priority_name,r.sla,r.report_sub_date,r.status FROM Report r   WHERE r.is_final = " + keyword + "AND r.type = '101' AND r.flag = " + flag + "  " + where_date + " ORDER BY  " + order_by + order;
                } else {
                    selectAllReportsSql = "SELECT r.report_id,r.report_id as _id,r.evidence_thumb_url,r.disp_report_id,r.status_name, r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority ,r.report_id as _id,r.incident_submission_date,r.incident_date,r.incident_location,r.created_on,r.flag,r.category_name,r.priority_name,r.sla,r.report_sub_date,r.status FROM Report r   WHERE r.is_final = " + keyword + "AND r.type = '101'  " + where_date + " ORDER BY  " + order_by + order;
                }
            }
            // Any SQL error is printed and swallowed, and the method then returns null.
            cursor = db.rawQuery(selectAllReportsSql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Lists tasks attached to one report (type_pk = reportId, type 101). The default order is
     * CAST(task_id AS INTEGER) DESC, so numeric ids sort by value, placing "10" after "9" rather
     * than before "2" as text sorting would. The other arguments only feed the log lines.
     */
    public Cursor getReportTasksSorted(SQLiteDatabase db, String column, String order, String finalStatus, String taskStatus, int reportId, int taskId) {
        String orderColumn = column == null ? "CAST(task_id AS INTEGER)" : column;
        String sortOrder = order == null ? "DESC" : order;
        String[] selectionArgs = new String[]{finalStatus, taskStatus};
        AppLog.logInfo(DatabaseAccess.class, "taskId" + taskId);
        AppLog.logInfo(DatabaseAccess.class, "final_status:" + finalStatus);
        AppLog.logInfo(DatabaseAccess.class, "is_final:" + "'false'");
        AppLog.logInfo(DatabaseAccess.class, "reportId:" + reportId);
        String[] reportArgs = new String[]{"" + reportId};
        // The tab characters inside the literal are plain whitespace to SQLite, so they separate
        // 101 from ORDER BY.
        return db.rawQuery(QueryStrings.selectTaskSummarySql + " WHERE type_pk = " + reportId + " and type = 101\t\t\t\t\t\t\t\tORDER BY " + orderColumn + " " + sortOrder, null);
    }

    /**
     * Lists non-final tasks (is_final 'false') whose status is not in the caller's pre-quoted
     * list. A flag of 0 adds no flag condition, while any other value requires flag to equal it.
     * The optional date filter checks eight schedule and SLA columns. A null column defaults to a
     * numeric task_id sort, and a null order defaults to DESC.
     */
    public Cursor getTasksFiltered(SQLiteDatabase db, String column, String order, String status, String reportIds, int flag, String date) {
        String where_date = "";
        if (column == null) {
            column = "CAST(task_id AS INTEGER)";
        }
        if (order == null) {
            order = "DESC";
        }
        String selectAllReportsSql = "";
        if (date != null) {
            where_date = " AND ( substr(created_on,0,11) = '" + date + "'" + " OR substr(scheduled_start,0,11) = '" + date + "'" + " OR substr(scheduled_end,0,11) = '" + date + "'" + " OR substr(planned_end,0,11) = '" + date + "'" + " OR substr(planned_start,0,11) = '" + date + "'" + " OR substr(actual_end,0,11) = '" + date + "'" + " OR substr(sla,0,11) = '" + date + "'" + " OR substr(actual_start,0,11) = '" + date + "' ) ";
        }
        selectAllReportsSql = QueryStrings.selectTaskSummarySql;
        // The logged text omits the date filter, the flag clause and the datetime wrapping, so it
        // can differ from the query that actually runs.
        AppLog.logError(DatabaseAccess.class, selectAllReportsSql + " WHERE status NOT IN (" + status + ")  and is_final = 'false'" + " ORDER BY " + column + " " + order);
        Cursor cur = null;

        String order_by = "( " + column + " )";
        // Only names containing "date" get datetime(). The default CAST(task_id AS INTEGER) and
        // names such as scheduled_start keep their raw ordering.
        if (column != null && !column.isEmpty() && column.contains("date")) {
            order_by = "datetime( " + column + " )";
        }
        try {
            if (flag == 0) {
                selectAllReportsSql = QueryStrings.selectTaskSummarySql + " WHERE status NOT IN (" + status + ")  " + "and is_final = 'false' " + where_date + " ORDER BY " + order_by + " " + order;
            } else {
                selectAllReportsSql = QueryStrings.selectTaskSummarySql + " WHERE status NOT IN (" + status + ")  " + "and is_final = 'false' " + "AND flag = " + flag + "  " + where_date + " ORDER BY " + order_by + " " + order;
            }
            cur = db.rawQuery(selectAllReportsSql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cur;

    }

    /**
     * Builds the database path as the files directory, a slash, and QueryStrings.databaseName, and
     * opens it through a new DatabaseHelper created on every call. On Android, getReadableDatabase
     * normally returns the same read-write connection as getWritableDatabase and falls back to
     * read-only only when the database cannot be opened for writing.
     */
    public SQLiteDatabase openReadableDatabase() {
        SQLiteDatabase db;
        String databaseFilePath = AppUtils.getFilesDirectory(context) + "/" + QueryStrings.databaseName;
        DatabaseHelper dbHelper = new DatabaseHelper(context, databaseFilePath, null, QueryStrings.databaseVersion);
        db = dbHelper.getReadableDatabase();
        return db;
    }

    public ArrayList<LatLng> getLocations(SQLiteDatabase db, String accessToken, String statement, String column, String order) {

        ArrayList<LatLng> locations = new ArrayList<LatLng>();
        // The list created just above is replaced by TaskTable's own list, so the caller always
        // receives the helper's result.
        locations = new TaskTable().getLocations(db, accessToken, statement, column, order);
        return locations;
    }

    /**
     * Removes synced comment rows through CommentTable.deleteSynced and logs how many were
     * deleted.
     */
    public void deleteOldEntries(SQLiteDatabase db) {
        int column = new CommentTable().deleteSynced(db);
        AppLog.logError(CommentTable.class, "===deleted row count====" + column);
    }

    /**
     * Clears the whole location-tracking table through LocationTrackTable.deleteAll, whatever is
     * passed in args.
     */
    public void deleteLocationRows(SQLiteDatabase db, String[] args) {
        int number = new LocationTrackTable().deleteAll(db);
        AppLog.logError(DatabaseAccess.class, "==========number of rows deleted form Location tracking table======" + number);
    }

    /**
     * Removes synced evidence rows and returns the count that EvidenceTable reports.
     */
    public int deleteEvidence(SQLiteDatabase db) {
        int column = new EvidenceTable().deleteSynced(db);
        AppLog.logError(DatabaseAccess.class, "===deleted Evidence row count====" + column);
        return column;
    }

    /************
     * Updates a row in TaskTable table.
     ************/
    public int updateTask(SQLiteDatabase db, ContentValues values, int typePk) {
        // Uses the int-keyed update on TaskTable. updateRecord("Task", ...) and insertTask use the
        // String-keyed updateById instead.
        return new TaskTable().updateByIntId(db, values, typePk);
    }

    /************
     * Updates a row in BookingTable table.
     ************/
    public int updateBooking(SQLiteDatabase db, ContentValues values, String typePk) {
        // Uses BookingTable.updateById; updateRecord has no Booking branch.
        return new BookingTable().updateById(db, values, typePk);
    }


    /**
     * Counts notes, type-101 tasks and evidence for one report by using three scalar subqueries.
     * The outer FROM Report produces one identical row per Report row. For example, 5 reports with
     * 2 notes, 1 task and 0 files for reportId give 5 rows of (2, 1, 0), and an empty Report table
     * gives no rows at all. Callers should read the first row only.
     */
    public Cursor getReportCounts(SQLiteDatabase db, int reportId) {
        String userId = "";
        userId = userId + reportId;
        String[] selectionArgs = new String[]{userId};
        String selectEntityByIdSql = "select  (select count(1) from Note n where n.report_id = " + reportId + " ) as tot_note, " + "(select count(1) from Task t where t.type_pk = " + reportId + " and t.type= '101' )as tot_task, " + "(select count(1) from Evidence e where e.report_id = " + reportId + " ) as tot_file " + "from Report r";
        AppLog.logError(DatabaseAccess.class, "Query:" + selectEntityByIdSql);
        Cursor cursor = db.rawQuery(selectEntityByIdSql, null);
        return cursor;
    }

    /**
     * Binds typePk and then flag to QueryStrings.selectGroupsByTypePkSql.
     */
    public Cursor getRecordsByTypePkAndFlag(SQLiteDatabase db, int typePk, int flag) {
        String selectEntityByIdSql = QueryStrings.selectGroupsByTypePkSql;
        String userId = "";
        userId = userId + typePk;
        String flagId = "" + flag;
        String[] selectionArgs = new String[]{userId, flagId};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds typePk and then type to QueryStrings.selectReportFilesByReportSql.
     */
    public Cursor getRecordsByTypeKey(SQLiteDatabase db, int typePk, String type) {
        String selectEntityByIdSql = QueryStrings.selectReportFilesByReportSql;
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId, type};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Deletes Task rows whose task_id is in the verbatim, comma-separated list. Errors are printed
     * and swallowed, and the returned cursor is always null.
     */
    public Cursor deleteTasks(SQLiteDatabase db, String tasks, String condition) {
        Cursor c = null;
        try {
            String deleteRoutesById = "DELETE  from " + TaskTable.tableName + " WHERE task_id in (" + tasks + ")";
            db.execSQL(deleteRoutesById);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Lists ReportTable summaries of type taskRequestCode, including row ids, sorted by column and
     * order. A flag of 0 uses the alternative summary with no flag filter, while any other flag
     * adds flag = value. The date filter and the datetime() rule for names containing "date" work
     * as in getSortedReports.
     */
    public Cursor getNotesSorted(SQLiteDatabase db, String column, String order, int flag, String date) {
        String where_date = "";
        String[] selectionArgs = new String[]{
                "" + QueryStrings.taskRequestCode, "" + flag};
        if (date != null) {
            where_date = " AND ( substr(created_on,0,11) = '" + date + "'" + " OR substr(incident_date,0,11) = '" + date + "'" + " OR substr(report_close_date,0,11) = '" + date + "'" + " OR substr(report_date,0,11) = '" + date + "'" + " OR substr(updated_by,0,11) = '" + date + "'" + " OR substr(updated_on,0,11) = '" + date + "'" + " OR substr(created_on,0,11) = '" + date + "'" + " OR substr(report_sub_date,0,11) = '" + date + "'" + ") ";
        }
        String selectAllReportsSql = "";
        String order_by = "( " + column + " )";
        if (column != null && !column.isEmpty() && column.contains("date")) {
            order_by = "datetime( " + column + " )";
        }
        if (flag == 0) {
            selectAllReportsSql = ReportTable.selectSummaryWithRowIdAltSql + " WHERE type = " + QueryStrings.taskRequestCode + " " + where_date + " ";
        } else {
            selectAllReportsSql = ReportTable.selectSummaryWithRowIdSql + " WHERE type =  " + QueryStrings.taskRequestCode + " AND flag = " + flag + " " + where_date;
        }
        String query = selectAllReportsSql + " ORDER BY " + order_by + " " + order;
        Cursor cur = db.rawQuery(query, null);
        return cur;
    }

    /**
     * Opens the same database file as openReadableDatabase, again through a new DatabaseHelper,
     * and requests a writable connection. Creation or upgrade inside DatabaseHelper can run at
     * this point.
     */
    public SQLiteDatabase openWritableDatabase() {
        SQLiteDatabase db;
        String databaseFilePath = AppUtils.getFilesDirectory(context) + "/" + QueryStrings.databaseName;
        DatabaseHelper dbHelper = new DatabaseHelper(context, databaseFilePath, null, QueryStrings.databaseVersion);
        db = dbHelper.getWritableDatabase();

        return db;
    }

    public ArrayList<LatLng> getLocationsForReports(SQLiteDatabase db, String accessToken, String statement, String column) {

        ArrayList<LatLng> locations = new ArrayList<LatLng>();
        // Returns ReportTable's list of positions for the given statement and column, replacing
        // the empty list created above.
        locations = new ReportTable().getLocations(db, accessToken, statement, column);
        return locations;
    }

    public void deleteRecords(SQLiteDatabase db, String typePk) {
        // Deletes task-form rows through TaskFormTable.deleteBySyncStatus, passing typePk as its
        // filter value.
        int column = new TaskFormTable().deleteBySyncStatus(db, typePk);
        AppLog.logError(ReportTable.class, "===deleted row count====" + column);
    }

    /**
     * Despite its name, this method deletes Report rows selected by args through
     * ReportTable.deleteById. It returns nothing and only logs the deleted count.
     */
    public void isReportDeleted(SQLiteDatabase db, String[] args) {

        int number = new ReportTable().deleteById(db, args);
        AppLog.logError(DatabaseAccess.class, "========is report deleted=====" + number);
    }

    public int updateMrBooking(SQLiteDatabase db, ContentValues values, String typePk) {
        // Same helper call as the MR_Booking branch of updateRecord.
        return new MRBookingTable().update(db, values, typePk);
    }

    /**
     * Binds typePk as text to QueryStrings.selectReportRecordsByIdSql.
     */
    public Cursor getAssetRecords(SQLiteDatabase db, int typePk) {
        AppLog.logInfo(DatabaseAccess.class, "assetID:" + typePk);
        String selectEntityByIdSql = QueryStrings.selectReportRecordsByIdSql;
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds flag first and typePk second, the reverse of getRecordsByTypePkAndFlag, to match the
     * placeholder order of QueryStrings.selectEntityByTypeSql.
     */
    public Cursor getEntityRecords(SQLiteDatabase db, int typePk, int flag) {
        String selectEntityByIdSql = QueryStrings.selectEntityByTypeSql;
        String userId = "";
        userId = userId + typePk;
        String flagId = "" + flag;
        String[] selectionArgs = new String[]{flagId, userId};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds typePk and then type to QueryStrings.selectReportOtherFilesAltSql.
     */
    public Cursor getQaRecords(SQLiteDatabase db, int typePk, String type) {
        String selectEntityByIdSql = QueryStrings.selectReportOtherFilesAltSql;
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId, type};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Deletes route (waste collection) rows whose task_id is in the verbatim list. Errors are
     * printed and swallowed, and null is always returned.
     */
    public Cursor deleteRouteTasks(SQLiteDatabase db, String tasks, String condition) {
        Cursor c = null;
        try {
            String deleteRoutesById = "DELETE  from " + WasteCollectionTable.tableName + " WHERE task_id in (" + tasks + ")";
            db.execSQL(deleteRoutesById);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Lists ProductTable rows sorted by column and order, optionally limited to rows where
     * creation_date, expiry_date or created_on starts with date. Only a flag of 0 builds a SELECT,
     * so callers pass 0.
     */
    public Cursor getAssetsFiltered(SQLiteDatabase db, String column, String order, int flag, String date) {
        String where_date = "";
        String[] selectionArgs = new String[]{
                "" + flag};
        if (date != null) {
            where_date = "  ( substr(creation_date,0,11) = '" + date + "'" + " OR substr(expiry_date,0,11) = '" + date + "'" + " OR substr(created_on,0,11) = '" + date + "') ";
        }

        String selectAllReportsSql = "";

        if (flag == 0 && !where_date.isEmpty()) {
            selectAllReportsSql = ProductTable.selectAllQuery + " WHERE  " + where_date;
        } else if (flag == 0 && where_date.isEmpty()) {
            selectAllReportsSql = ProductTable.selectAllQuery;
        }
        String query = selectAllReportsSql + " ORDER BY " + column + " " + order;
        Cursor cur = null;
        cur = db.rawQuery(query, null);
        return cur;
    }

    /**
     * Lists reports whose is_final equals type, which is quoted as text, sorted by column and
     * order. Null defaults are report_id and ASC. The log shows selectReportSummarySql, but the
     * query runs QueryStrings.selectAllReportsSql.
     */
    public Cursor getFinalRecords(SQLiteDatabase db, String column, String order, String type) {
        String selectAllReportsSql = "";
        if (column == null) {
            column = "report_id";
        }
        if (order == null) {
            order = "ASC";
        }
        String keyword = "'" + type + "'";
        selectAllReportsSql = QueryStrings.selectReportSummarySql;
        AppLog.logError(DatabaseAccess.class, "Qyery:" + selectAllReportsSql + " WHERE is_final = " + keyword + "  ORDER BY " + column + " " + order);

        Cursor cur = null;
        try {
            cur = db.rawQuery(QueryStrings.selectAllReportsSql + " WHERE is_final = " + keyword + "  ORDER BY " + column + " " + order, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cur;
    }

    /**
     * Removes synced rows from FilesTable and logs the count.
     */
    public void deleteCounters(SQLiteDatabase db) {
        int column = new FilesTable().deleteSynced(db);
        AppLog.logError(FilesTable.class, "===deleted row count====" + column);
    }

    /**
     * Deletes task-form rows whose key matches typePk through TaskFormTable.deleteById.
     */
    public void deleteTaskFormRecords(SQLiteDatabase db, String typePk) {
        int column = new TaskFormTable().deleteById(db, typePk);
        AppLog.logError(ReportTable.class, "===deleted row count====" + column);
    }

    /**
     * Empties the tap-history table through TapHistoryTable.deleteAll, whatever is passed in args.
     */
    public void deleteTasksById(SQLiteDatabase db, String[] args) {
        int number = new TapHistoryTable().deleteAll(db);
        AppLog.logError(DatabaseAccess.class, "==========is task id deleted======" + number);
    }

    public int updateMrReport(SQLiteDatabase db, ContentValues values, String typePk) {
        // Same MRReportTable.update call as the MR_Report branch of updateRecord.
        return new MRReportTable().update(db, values, typePk);
    }

    /**
     * Binds typePk as text to QueryStrings.selectReportByIdSql, the same query that
     * getReportDetails runs.
     */
    public Cursor getReportById(SQLiteDatabase db, int typePk) {
        String selectEntityByIdSql = QueryStrings.selectReportByIdSql;
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds value_pair and then flag to QueryStrings.selectReportFilesSql, the same query as
     * getRecordsByTypeId.
     */
    public Cursor getRecordsByIdAndType(SQLiteDatabase db, int value_pair, String flag) {

        String selectEntityByIdSql = QueryStrings.selectReportFilesSql;
        String userId = "";
        userId = userId + value_pair;
        String[] selectionArgs = new String[]{userId, flag};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Binds the booking id string as-is to QueryStrings.selectBookingSql.
     */
    public Cursor getBookingRecords(SQLiteDatabase db, String typePk) {
        AppLog.logInfo(DatabaseAccess.class, "bookingID" + typePk);
        String selectEntityByIdSql = QueryStrings.selectBookingSql;
        String[] selectionArgs = new String[]{typePk};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Returns every booking_id. Failures are swallowed without logging and leave the result null.
     */
    public Cursor getBookingIds(SQLiteDatabase db, String status, String statement) {
        Cursor cursor = null;
        String sQuery = "SELECT booking_id from " + BookingTable.tableName;
        try {
            cursor = db.rawQuery(sQuery, null);
        } catch (Exception e) {

        }
        return cursor;

    }

    /**
     * Returns report summaries for the listed ids in the order given. The CASE trick from
     * getAssetsInOrder maps each id to its list position, and duplicate ids keep their first
     * position. If the query fails, the error is printed and null is returned.
     */
    public Cursor getReportsInOrder(SQLiteDatabase db, String column, String order, String reportIds) {


        Cursor cur = null;
        List<String> elephantList = new ArrayList<>(Arrays.asList(reportIds.split("\\s*,\\s*")));
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < elephantList.size(); i++) {
            stringBuffer.append(" when " + elephantList.get(i) + " then " + i + " ");
        }

        try {

            AppLog.logError(getClass(), "Query:" + QueryStrings.selectReportSummarySql + " WHERE r.report_id in ( " + reportIds + " ) order by  CASE r.report_id " + stringBuffer + " end");
            cur = db.rawQuery(QueryStrings.selectReportSummarySql + " WHERE r.report_id in ( " + reportIds + " ) order by  CASE r.report_id " + stringBuffer + " end", null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cur;
    }

    /**
     * Removes synced MR comment rows; the count is logged under CommentTable's tag.
     */
    public void deleteMrComments(SQLiteDatabase db) {
        int column = new MRCommentTable().deleteSynced(db);
        AppLog.logError(CommentTable.class, "===deleted row count====" + column);
    }

    /**
     * Deletes Task rows selected by args through TaskTable.deleteById and logs the count.
     */
    public void isTaskIdDeleted(SQLiteDatabase db, String[] args) {

        int number = new TaskTable().deleteById(db, args);
        AppLog.logError(DatabaseAccess.class, "==========is task id deleted======" + number);
    }

    public int updateReport(SQLiteDatabase db, ContentValues values, String typePk) {
        // Same ReportTable.updateById call as the Report branch of updateRecord.
        return new ReportTable().updateById(db, values, typePk);
    }

    /**
     * Runs QueryStrings.selectRelationshipsSql with no bound arguments; typePk appears only in the
     * log line.
     */
    public Cursor getAssetRelationships(SQLiteDatabase db, int typePk) {
        AppLog.logInfo(DatabaseAccess.class, "assetID:" + typePk);
        String selectEntityByIdSql = QueryStrings.selectRelationshipsSql;
        String[] selectionArgs = new String[]{"" + typePk};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, null);
        return cursor;
    }

    /**
     * Binds typePk and then type to QueryStrings.selectReportFilesSql.
     */
    public Cursor getRecordsByTypeId(SQLiteDatabase db, int typePk, String type) {
        String selectEntityByIdSql = QueryStrings.selectReportFilesSql;
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId, type};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds the booking id to QueryStrings.selectBookingByIdSql.
     */
    public Cursor getBookingDetails(SQLiteDatabase db, String typePk) {
        AppLog.logInfo(DatabaseAccess.class, "bookingID" + typePk);
        String selectEntityByIdSql = QueryStrings.selectBookingByIdSql;
        String[] selectionArgs = new String[]{typePk};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds id and then queryType, in that order, to QueryStrings.selectEntriesByTypeSql.
     */
    public Cursor getRecordsByType(SQLiteDatabase db, String id, String queryType) {
        String selectEntityByIdSql = "";
        AppLog.logInfo(DatabaseAccess.class, "Type:" + id);
        AppLog.logInfo(DatabaseAccess.class, "Type PK:" + queryType);
        selectEntityByIdSql = QueryStrings.selectEntriesByTypeSql;
        String[] selectionArgs = new String[]{id, queryType};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;

    }

    /**
     * Returns every TaskProgress row whose task_id equals the last parameter, which is bound
     * rather than concatenated. On error, the stack trace is printed and null is returned.
     */
    public Cursor getTaskHistory(SQLiteDatabase db, String queryType, String selection, String selectionArgs) {
        String[] queryArgs = new String[]{
                selectionArgs};
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM " + TaskProgressTable.tableName + " where task_id = ? ";
            cursor = db.rawQuery(query, queryArgs);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return cursor;

    }

    /**
     * Deletes note rows through NoteTable.deleteUnsynced and logs the count under ReportTable's
     * tag.
     */
    public void deleteNotes(SQLiteDatabase db) {
        int column = new NoteTable().deleteUnsynced(db);
        AppLog.logError(ReportTable.class, "===deleted row count====" + column);
    }

    public int updateTaskRecord(SQLiteDatabase db, ContentValues values, String typePk) {
        // Updates route rows through WasteCollectionTable.updateBySyncStatus, using typePk as the
        // match value. updateTaskById uses updateByTaskId instead.
        return new WasteCollectionTable().updateBySyncStatus(db, values, typePk);
    }

    /**
     * Binds typePk as text to QueryStrings.selectAssetByIdSql.
     */
    public Cursor getAssetDetails(SQLiteDatabase db, int typePk) {
        AppLog.logInfo(DatabaseAccess.class, "assetID:" + typePk);
        String selectEntityByIdSql = QueryStrings.selectAssetByIdSql;
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Returns a short status row for one report, bound by id and by the is_final text in
     * queryType, for example "true" or "false".
     */
    public Cursor getReportStatus(SQLiteDatabase db, int id, String queryType) {
        String selectEntityByIdSql = "";
        AppLog.logError(DatabaseAccess.class, "SELECT  r.report_id as _id,r.priority , r.is_final,r.incident_location,r.category_name,r.status FROM Report r  where r.report_id = ?  and r.is_final = ?");
        selectEntityByIdSql = "SELECT  r.report_id as _id,r.priority , r.is_final,r.incident_location,r.category_name,r.status FROM Report r  where r.report_id = ?  and r.is_final = ?";
        String[] selectionArgs = new String[]{"" + id, queryType};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds the booking id to QueryStrings.selectRequestIdsInSql.
     */
    public Cursor getBookingTasks(SQLiteDatabase db, String typePk) {
        AppLog.logInfo(DatabaseAccess.class, "bookingID" + typePk);
        String selectEntityByIdSql = QueryStrings.selectRequestIdsInSql;
        String[] selectionArgs = new String[]{typePk};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds id and then queryType to QueryStrings.selectGroupsSql.
     */
    public Cursor getGroupsByType(SQLiteDatabase db, String id, String queryType) {
        String selectEntityByIdSql = "";
        AppLog.logInfo(DatabaseAccess.class, "Type:" + id);
        AppLog.logInfo(DatabaseAccess.class, "Type PK:" + queryType);
        selectEntityByIdSql = QueryStrings.selectGroupsSql;
        String[] selectionArgs = new String[]{id, queryType};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;


    }

    /**
     * Returns task summaries for the comma-separated ids in list order, using the same
     * CASE-position ordering as getReportsInOrder. On error, the stack trace is printed and null
     * is returned.
     */
    public Cursor getTasksInOrder(SQLiteDatabase db, String column, String order, String ids) {
        Cursor cur = null;
        List<String> elephantList = new ArrayList<>(Arrays.asList(ids.split("\\s*,\\s*")));
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < elephantList.size(); i++) {
            stringBuffer.append(" when " + elephantList.get(i) + " then " + i + " ");
        }

        try {
            cur = db.rawQuery(QueryStrings.selectTaskSummarySql + " WHERE task_id in ( " + ids + " ) order by  CASE task_id " + stringBuffer + " end", null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cur;
    }

    /**
     * Deletes outcome rows through OutcomeTable.deleteUnsynced and logs the count.
     */
    public void deleteOutcomes(SQLiteDatabase db) {
        int column = new OutcomeTable().deleteUnsynced(db);
        AppLog.logError(OutcomeTable.class, "===deleted row count====" + column);
    }

    public int insertTask(SQLiteDatabase db, ContentValues values, String typePk) {
        // Calls TaskTable.updateById, so it changes an existing task row matched by typePk and
        // adds no new row.
        return new TaskTable().updateById(db, values, typePk);
    }

    /**
     * Returns the owners of one report, with report_owner_id aliased to _id for adapters.
     */
    public Cursor getOwnerRecords(SQLiteDatabase db, int reportId) {
        String report_id = "";
        String sQuery = "SELECT report_owner_id as _id,owner_disp,owner_type_disp,photo from " + ReportOwnerTable.tableName + " where report_id = ?";
        report_id = report_id + reportId;
        String[] selectionArgs = new String[]{report_id};
        Cursor owner = db.rawQuery(sQuery, selectionArgs);
        return owner;
    }

    /**
     * Binds typePk and then type to QueryStrings.selectReportOtherFilesSql.
     */
    public Cursor getReportOtherFiles(SQLiteDatabase db, int typePk, String type) {
        String selectEntityByIdSql = QueryStrings.selectReportOtherFilesSql;
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId, type};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds the booking id to QueryStrings.selectReportItemsSql.
     */
    public Cursor getBookingHistory(SQLiteDatabase db, String typePk) {
        AppLog.logInfo(DatabaseAccess.class, "bookingID" + typePk);
        String selectEntityByIdSql = QueryStrings.selectReportItemsSql;
        String[] selectionArgs = new String[]{typePk};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds id and then queryType to QueryStrings.selectRequestsByTypeSql.
     */
    public Cursor getRecordsByTypePk(SQLiteDatabase db, String id, String queryType) {
        String selectEntityByIdSql = "";
        AppLog.logInfo(DatabaseAccess.class, "Type:" + id);
        AppLog.logInfo(DatabaseAccess.class, "Type pk:" + queryType);
        selectEntityByIdSql = QueryStrings.selectRequestsByTypeSql;
        String[] selectionArgs = new String[]{id, queryType};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Lists MR_Report rows whose is_final equals type, quoted as text. A null or empty column
     * defaults to report_id, and a null or empty order defaults to ASC. The CASE term places rows
     * with a NULL sort value after all others, as in getFilteredMrReports.
     */
    public Cursor getMrReportsFinal(SQLiteDatabase db, String column, String order, String type) {
        if (column == null) {
            column = "report_id";
        }
        if (order == null) {
            order = "ASC";
        }
        if (column != null && column.equals("")) {
            column = "report_id";
        }
        if (order != null && order.equals("")) {
            order = "ASC";
        }
        String keyword = "'" + type + "'";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT  r.delete_flag ,r.report_sub_date, r.report_id, r.incident_latitude,r.is_final, r.incident_longitude, r.priority , r.created_on , r.evidence , " +
                    "r.report_id as _id,r.incident_submission_date,r.incident_location,r.category_name,r.status ,r.disp_report_id FROM MR_Report r   WHERE r.is_final = " + keyword + "  ORDER BY  " +
                    "(CASE WHEN " + column + " is NULL then 1 else 0 END), " + column + " " + order, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Removes synced request-detail rows and logs the count.
     */
    public void deleteRequests(SQLiteDatabase db) {
        int column = new RequestDetailsTable().deleteSynced(db);
        AppLog.logError(ReportTable.class, "===request details  row count====" + column);
    }

    public int updateTaskById(SQLiteDatabase db, ContentValues values, String typePk) {
        // Matches route rows by task id through WasteCollectionTable.updateByTaskId, the same call
        // as updateRecord's waste collection branch.
        return new WasteCollectionTable().updateByTaskId(db, values, typePk);
    }

    /**
     * Binds typePk as text to QueryStrings.selectReportLocationSql.
     */
    public Cursor getReportEvents(SQLiteDatabase db, int typePk) {
        AppLog.logInfo(DatabaseAccess.class, "reportId" + typePk);
        String selectEntityByIdSql = QueryStrings.selectReportLocationSql;
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Binds typePk and then type to QueryStrings.selectTypePkOtherFilesSql.
     */
    public Cursor getEvidence(SQLiteDatabase db, int typePk, String type) {
        String selectEntityByIdSql = QueryStrings.selectTypePkOtherFilesSql;
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId, type};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds the booking id to QueryStrings.selectTypePkItemsSql.
     */
    public Cursor getBookingItems(SQLiteDatabase db, String typePk) {
        AppLog.logInfo(DatabaseAccess.class, "bookingID" + typePk);
        String selectEntityByIdSql = QueryStrings.selectTypePkItemsSql;
        String[] selectionArgs = new String[]{typePk};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Selects the columns named in tableKey from the table named in selection. Both are inserted
     * verbatim, so a comma-separated column list works. Errors are swallowed silently and leave
     * null.
     */
    public Cursor getTableColumns(SQLiteDatabase db, String tableKey, String selection) {
        Cursor cursor = null;
        String sQuery = "SELECT  " + tableKey + " from " + selection;
        try {
            cursor = db.rawQuery(sQuery, null);

        } catch (Exception e) {

        }
        return cursor;
    }

    /**
     * Returns the ids of tasks whose status is not in the verbatim, pre-quoted list. Errors are
     * swallowed and leave null.
     */
    public Cursor getTasksNotIn(SQLiteDatabase db, String columnName, String tableName, String statuses) {
        Cursor cursor = null;
        String sQuery = "SELECT task_id from " + TaskTable.tableName + " WHERE status NOT IN (" + statuses + ")";
        try {
            cursor = db.rawQuery(sQuery, null);

        } catch (Exception e) {

        }
        return cursor;
    }

    /**
     * Removes synced request rows and logs the count.
     */
    public void deleteRequestRecords(SQLiteDatabase db) {
        int column = new RequestTable().deleteSynced(db);
        AppLog.logError(ReportTable.class, "===deleted row count====" + column);
    }

    /**
     * Binds typePk as text to QueryStrings.selectReportRecordsSql.
     */
    public Cursor getReportRecords(SQLiteDatabase db, int typePk) {
        AppLog.logInfo(DatabaseAccess.class, "reportId" + typePk);
        String selectEntityByIdSql = QueryStrings.selectReportRecordsSql;
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Binds the value to QueryStrings.selectCitizenByUserIdSql, so typePk here is matched as a
     * citizen user id.
     */
    public Cursor getBookingCitizen(SQLiteDatabase db, String typePk) {
        AppLog.logInfo(DatabaseAccess.class, "bookingID" + typePk);
        String selectEntityByIdSql = QueryStrings.selectCitizenByUserIdSql;
        String[] selectionArgs = new String[]{typePk};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Returns every asset_id. Errors are swallowed silently and leave null.
     */
    public Cursor getAssetTable(SQLiteDatabase db, String id, String name) {
        Cursor cursor = null;
        String sQuery = "SELECT asset_id from " + AssetsTable.tableName;
        try {
            cursor = db.rawQuery(sQuery, null);

        } catch (Exception e) {

        }
        return cursor;

    }

    /**
     * Removes synced task-form rows and logs the count.
     */
    public void deleteTaskForms(SQLiteDatabase db) {
        int column = new TaskFormTable().deleteSynced(db);
        AppLog.logError(ReportTable.class, "===deleted row count====" + column);
    }

    /**
     * Removes synced task-progress rows and returns the count that the helper reports.
     */
    public int deleteTaskProgress(SQLiteDatabase db) {
        int result = new TaskProgressTable().deleteSynced(db);
        AppLog.logError(DatabaseAccess.class, "===deleted TaskProgress row count====" + result);
        return result;
    }

    /**
     * Binds typePk as text to QueryStrings.selectReportQuestionsSql.
     */
    public Cursor getReportQuestionAnswers(SQLiteDatabase db, int typePk) {
        AppLog.logInfo(DatabaseAccess.class, "reportId" + typePk);
        String selectEntityByIdSql = QueryStrings.selectReportQuestionsSql;
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Binds the booking id to QueryStrings.selectReportRecordsAltSql.
     */
    public Cursor getBookingReports(SQLiteDatabase db, String typePk) {
        AppLog.logInfo(DatabaseAccess.class, "bookingID" + typePk);
        String selectEntityByIdSql = QueryStrings.selectReportRecordsAltSql;
        String[] selectionArgs = new String[]{typePk};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Returns the ids of reports whose is_final is the text 'true'. On error, the stack trace is
     * printed and null is returned.
     */
    public Cursor getFinalReportIds(SQLiteDatabase db, String id, String queryType) {
        Cursor cursor = null;
        String sQuery = "SELECT report_id from " + ReportTable.tableName + " WHERE is_final = 'true' ";
        try {
            cursor = db.rawQuery(sQuery, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;


    }

    /**
     * Returns every column of the MR_Report row whose report_id equals the bound value.
     */
    public Cursor getMrReport(SQLiteDatabase db, int details) {

        String sQuery = "SELECT * from MR_Report where report_id = ? ";
        String[] selectionArgs = new String[]{"" + details};
        Cursor cursor = db.rawQuery(sQuery, selectionArgs);
        return cursor;
    }

    /**
     * Returns request-detail rows for one or more request ids, excluding rows whose act is 'D'.
     * typePk is inserted into IN ( ) verbatim, so "4, 9" returns rows for both requests.
     */
    public Cursor getRequestRecords(SQLiteDatabase db, String typePk) {
        AppLog.logInfo(DatabaseAccess.class, "request_id: " + typePk);

        String[] selectionArgs = new String[]{typePk};
        String selectEntityByIdSql = "SELECT * FROM " + RequestDetailsTable.tableName + " WHERE request_id IN ( " + typePk + " ) AND  act != 'D' ";

        Cursor cursor = db.rawQuery(selectEntityByIdSql, null);

        return cursor;
    }

    /**
     * Returns the ids of tasks whose is_final is the text 'true'. Errors are printed, and null is
     * returned.
     */
    public Cursor getFinalTaskIds(SQLiteDatabase db, String id, String queryType) {
        Cursor cursor = null;
        String sQuery = "SELECT task_id from " + TaskTable.tableName + " WHERE is_final = 'true'";
        try {
            cursor = db.rawQuery(sQuery, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;

    }

    /**
     * Removes synced Task rows through TaskTable.deleteSynced and logs the count.
     */
    public void deleteTasksAll(SQLiteDatabase db) {
        int column = new TaskTable().deleteSynced(db);
        AppLog.logError(ReportTable.class, "===deleted row count====" + column);
    }

    /**
     * Same query as getReportById, with a log line added first.
     */
    public Cursor getReportDetails(SQLiteDatabase db, int typePk) {
        AppLog.logInfo(DatabaseAccess.class, "reportId" + typePk);
        String selectEntityByIdSql = QueryStrings.selectReportByIdSql;
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Returns the single request-detail row with this request_det_id, excluding rows whose act is
     * 'D'. The id is written into the SQL unquoted, so it must be numeric or already quoted.
     */
    public Cursor getRequestDetails(SQLiteDatabase db, String typePk) {
        AppLog.logInfo(DatabaseAccess.class, "request_id: " + typePk);

        String[] selectionArgs = new String[]{typePk};
        String selectEntityByIdSql = "SELECT * FROM " + RequestDetailsTable.tableName + " WHERE request_det_id =  " + typePk + "  AND  act != 'D' ";

        Cursor cursor = db.rawQuery(selectEntityByIdSql, null);

        return cursor;

    }

    /**
     * Returns every report_id. Errors are swallowed silently and leave null.
     */
    public Cursor getReportIds(SQLiteDatabase db, String id, String queryType) {
        Cursor cursor = null;
        String sQuery = "SELECT report_id from " + ReportTable.tableName;
        try {
            cursor = db.rawQuery(sQuery, null);
        } catch (Exception e) {

        }
        return cursor;

    }

    public void deleteSyncedReports(SQLiteDatabase db) {
        // Removes synced reports; the helper's result is discarded.
        new ReportTable().deleteSynced(db);
    }

    /**
     * Returns a report's outcomes, bound by QueryStrings.reportRequestCode and typePk, with
     * outcome_id aliased to _id.
     */
    public Cursor getOutcomes(SQLiteDatabase db, int typePk) {
        AppLog.logInfo(DatabaseAccess.class, "reportId" + typePk);
        String[] selectionArgs = new String[]{"" + QueryStrings.reportRequestCode, "" + typePk};
        String sQuery = "SELECT outcome_id as _id,type,type_pk,activity,activity_name,outcome,outcome_name,result,result_name,created_on FROM  " + OutcomeTable.tableName + " WHERE type = ? AND  type_pk = ?";
        Cursor cursor = db.rawQuery(sQuery, selectionArgs);
        return cursor;
    }

    /**
     * Returns one MR_Report column, named verbatim by column, for every row. Errors are swallowed
     * and leave null.
     */
    public Cursor getColumnValues(SQLiteDatabase db, String column) {
        Cursor cursor = null;
        String sQuery = "SELECT " + column + " from " + MRReportTable.tableName;
        try {
            cursor = db.rawQuery(sQuery, null);
        } catch (Exception e) {

        }
        return cursor;

    }

    /**
     * Returns every task_id. Errors are swallowed silently and leave null.
     */
    public Cursor getAllTaskIds(SQLiteDatabase db, String id, String queryType) {
        Cursor cursor = null;
        String sQuery = "SELECT task_id from " + TaskTable.tableName;
        try {
            cursor = db.rawQuery(sQuery, null);

        } catch (Exception e) {

        }
        return cursor;

    }

    public void deleteFinalTasks(SQLiteDatabase db) {
        // Removes final tasks through TaskTable.deleteFinal.
        new TaskTable().deleteFinal(db);
    }

    /**
     * Runs QueryStrings.selectLatestLocationSql with no arguments.
     */
    public Cursor getLatestLocations(SQLiteDatabase db) {
        Cursor cursor = null;
        String selectAllReportsSql = QueryStrings.selectLatestLocationSql;
        cursor = db.rawQuery(selectAllReportsSql, null);

        return cursor;
    }

    /**
     * Returns all owner columns for one type_pk, with owner_id repeated as _id so an adapter can
     * use the cursor.
     */
    public Cursor getOwners(SQLiteDatabase db, int typePk) {
        String sQuery = "SELECT owner_id as _id,* from " + OwnerTable.tableName + " where type_pk = ?";
        String[] selectionArgs = new String[]{"" + typePk};

        Cursor cursor = db.rawQuery(sQuery, selectionArgs);

        return cursor;
    }

    /**
     * Binds the category value to QueryStrings.selectProductsByCategorySql.
     */
    public Cursor getProductsByType(SQLiteDatabase db, String queryType) {
        AppLog.logInfo(DatabaseAccess.class, "Type:" + queryType);
        String selectEntityByIdSql = QueryStrings.selectProductsByCategorySql;
        String[] selectionArgs = new String[]{queryType};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Sorts every task summary by column and order, which default to task_id and ASC when null.
     * Empty strings are not replaced here. Errors are printed and leave null.
     */
    public Cursor getTasksSorted(SQLiteDatabase db, String column, String order) {
        if (column == null) {
            column = "task_id";
        }
        if (order == null) {
            order = "ASC";
        }
        String[] selectionArgs = new String[]{""};
        String selectAllReportsSql = QueryStrings.selectTaskSummarySql;
        Cursor cur = null;
        try {
            cur = db.rawQuery(selectAllReportsSql + " ORDER BY " + column + " " + order, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cur;
    }

    public Cursor getOpenBookings(SQLiteDatabase db) {
        Cursor cursor = null;
        String selectAllReportsSql = QueryStrings.selectOpenBookingsSql;
        cursor = db.rawQuery(selectAllReportsSql, null);

        return cursor;
    }

    /**
     * Returns the asset row whose asset_id equals the int argument, with asset_id aliased to _id.
     */
    public Cursor getAssetById(SQLiteDatabase db, int accessToken) {
        String[] selectionArgs = new String[]{"" + accessToken};
        String sQuery = "SELECT asset_id as _id,asset_name,asset_description,asset_id from " + AssetsTable.tableName + " WHERE asset_id = " + accessToken;
        Cursor cursor = db.rawQuery(sQuery, null);
        return cursor;
    }

    /**
     * Binds the key to QueryStrings.selectUnsyncedEntriesSql.
     */
    public Cursor getRecordsByKey(SQLiteDatabase db, String id) {
        String selectEntityByIdSql = QueryStrings.selectUnsyncedEntriesSql;
        String userId = "";
        userId = userId + id;
        String[] selectionArgs = new String[]{userId};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Binds id and then queryType to QueryStrings.selectByRequestTypeSql.
     */
    public Cursor getRecordsByTypeAndPk(SQLiteDatabase db, String id, String queryType) {
        String selectEntityByIdSql = "";
        AppLog.logInfo(DatabaseAccess.class, "Type:" + id);
        selectEntityByIdSql = QueryStrings.selectByRequestTypeSql;
        String[] selectionArgs = new String[]{id, queryType};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Reads the session access key through the application-wide context, not the static context
     * field, and binds it to QueryStrings.selectFinalTaskSql.
     */
    public Cursor getCurrentUserTasks(SQLiteDatabase db) {
        String accessToken = SessionUtils.getAccessKey(ZIApplication.appContext);
        String[] selectionArgs = new String[]{"" + accessToken};
        String sQuery = QueryStrings.selectFinalTaskSql;
        return db.rawQuery(sQuery, selectionArgs);
    }

    /**
     * Binds reportId as text to QueryStrings.selectReportByIdAltSql.
     */
    public Cursor getReportRow(SQLiteDatabase db, int reportId) {
        String sQuery = QueryStrings.selectReportByIdAltSql;
        String[] selectionArgs = new String[]{"" + reportId};
        return db.rawQuery(sQuery, selectionArgs);
    }

    /**
     * Binds the booking id to QueryStrings.selectQuestionSummarySql.
     */
    public Cursor getBookingQuestions(SQLiteDatabase db, String id) {
        AppLog.logInfo(DatabaseAccess.class, "bookingID" + id);
        String selectEntityByIdSql = QueryStrings.selectQuestionSummarySql;
        String[] selectionArgs = new String[]{id};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Binds id and then queryType to QueryStrings.selectAssetByIdSql.
     */
    public Cursor getAssetsByTypePk(SQLiteDatabase db, String id, String queryType) {
        String selectEntityByIdSql = "";
        AppLog.logInfo(DatabaseAccess.class, "Type:" + id);
        AppLog.logInfo(DatabaseAccess.class, "Type pk:" + queryType);
        selectEntityByIdSql = QueryStrings.selectAssetByIdSql;
        String[] selectionArgs = new String[]{id, queryType};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Runs QueryStrings.selectRequestsDescSql with no arguments.
     */
    public Cursor getAllEntries(SQLiteDatabase db) {
        Cursor cursor = null;
        String selectAllReportsSql = QueryStrings.selectRequestsDescSql;
        cursor = db.rawQuery(selectAllReportsSql, null);

        return cursor;
    }

    /**
     * Binds typePk as text to QueryStrings.selectQuestionsByReportSql.
     */
    public Cursor getReportQuestions(SQLiteDatabase db, int typePk) {
        AppLog.logInfo(DatabaseAccess.class, "reportId" + typePk);
        String selectEntityByIdSql = QueryStrings.selectQuestionsByReportSql;
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Returns MR request-detail rows for the verbatim list of request ids. Unlike
     * getRequestRecords, it does not exclude rows whose act is 'D'.
     */
    public Cursor getRequestRecordsIn(SQLiteDatabase db, String typePk) {
        AppLog.logInfo(DatabaseAccess.class, "request_id: " + typePk);

        String[] selectionArgs = new String[]{typePk};
        String selectEntityByIdSql = "SELECT * FROM " + MRRequestDetailsTable.tableName + " WHERE request_id IN ( " + typePk + " ) ";

        Cursor cursor = db.rawQuery(selectEntityByIdSql, null);

        return cursor;

    }

    /**
     * Binds syncStatus and then value_pair to QueryStrings.selectUnsyncedByRequestSql.
     */
    public Cursor getUnsyncedByRequest(SQLiteDatabase db, String syncStatus, String value_pair) {
        String selectEntityByIdSql = QueryStrings.selectUnsyncedByRequestSql;
        String[] selectionArgs = new String[]{"" + syncStatus, value_pair};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Binds typePk as text to QueryStrings.selectTaskByIdSql.
     */
    public Cursor getReportTasks(SQLiteDatabase db, int typePk) {
        AppLog.logInfo(DatabaseAccess.class, "reportId" + typePk);
        String selectEntityByIdSql = QueryStrings.selectTaskByIdSql;
        String userId = "";
        userId = userId + typePk;
        String[] selectionArgs = new String[]{userId};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds the id to QueryStrings.selectUnsyncedAssetsSql.
     */
    public Cursor getUnsyncedAssets(SQLiteDatabase db, String id) {
        String selectEntityByIdSql = QueryStrings.selectUnsyncedAssetsSql;
        String[] selectionArgs = new String[]{"" + id};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Searches route tasks by task_id, status, status_name, address and then subject, returning
     * the first non-empty cursor. Every stage also excludes the pre-quoted statuses list, so a
     * task in an excluded status never matches, even on its id.
     */
    public Cursor searchTasksByStatus(SQLiteDatabase db, String search, String statuses) {
        Cursor c = null;

        String search_query = "select task_id as _id,task_id, subject,address,latitude,longitude,lifecycle_id,status,status_name,distance from " + WasteCollectionTable.tableName + " ";
        String[] likeArgs = new String[]{likeArgument(search)};
        c = db.rawQuery(search_query + " WHERE task_id like ?  " + "AND status not in ( " + statuses + ") ", likeArgs);
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery(search_query + " WHERE status like ?  " + "AND status not in ( " + statuses + ")", likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery(search_query + " WHERE status_name like ?  " + "AND status not in ( " + statuses + ")", likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery(search_query + " WHERE address like ?  " + "AND status not in ( " + statuses + ")", likeArgs);
        }
        if (c != null && c.getCount() == 0) {
            c.close();
            c = db.rawQuery(search_query + " WHERE subject like ?  " + "AND status not in ( " + statuses + ")", likeArgs);
        }


        return c;
    }

    /**
     * Reports whether the route table exists and holds at least one row with sync_status '1'. A
     * missing table gives false rather than an SQL error.
     */
    public boolean hasSyncedTasks(SQLiteDatabase db) {

        boolean hasTask = false;
        String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + WasteCollectionTable.tableName + "'";
        Cursor cursor = null;
        cursor = db.rawQuery(query, null);
        int result = cursor.getCount();
        cursor.close();
        AppLog.logError(DatabaseAccess.class, "Is Table Exists: " + result);

        if (result == 1) {
            String sQuery = "select sync_status from " + "'" + WasteCollectionTable.tableName + "' WHERE sync_status = '1' ";
            Cursor syncedCursor = db.rawQuery(sQuery, null);
            int count = syncedCursor.getCount();
            syncedCursor.close();
            // Returns true as soon as one synced row is found. hasTask is never changed, so every
            // other path returns false.
            if (count > 0)
                return true;
        }

        return hasTask;
    }

    public Cursor getUnsyncedFiles(SQLiteDatabase db) {
        // Delegates to FilesTable.selectUnsynced and hands the open cursor to the caller.
        return new FilesTable().selectUnsynced(db);
    }

    /**
     * Binds value_pair as text to QueryStrings.selectNotesByReportSql.
     */
    public Cursor getNotesByReport(SQLiteDatabase db, int value_pair) {
        String selectEntityByIdSql = QueryStrings.selectNotesByReportSql;
        String userId = "";
        userId = userId + value_pair;
        String[] selectionArgs = new String[]{userId};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds the id to QueryStrings.selectUnsyncedProgressSql.
     */
    public Cursor getUnsyncedProgress(SQLiteDatabase db, String id) {
        String selectEntityByIdSql = QueryStrings.selectUnsyncedProgressSql;
        String[] selectionArgs = new String[]{"" + id};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Delegates to EvidenceTable.selectUnsynced.
     */
    public Cursor getUnsyncedEvidence(SQLiteDatabase db) {
        return new EvidenceTable().selectUnsynced(db);
    }

    /**
     * Returns all columns of the task-form row with this task_form_id.
     */
    public Cursor getTaskFormRecords(SQLiteDatabase db, int value_pair) {
        String selectEntityByIdSql = "SELECT * from  " + TaskFormTable.tableName + " where task_form_id = ?";
        String userId = "";
        userId = userId + value_pair;
        String[] selectionArgs = new String[]{userId};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds the id to QueryStrings.selectUnsyncedNotesSql and returns the cursor directly.
     */
    public Cursor getUnsyncedNotes(SQLiteDatabase db, String id) {
        String selectEntityByIdSql = QueryStrings.selectUnsyncedNotesSql;
        String[] selectionArgs = new String[]{"" + id};
        return db.rawQuery(selectEntityByIdSql, selectionArgs);
    }

    /**
     * Runs QueryStrings.selectAllFormsSql with no arguments.
     */
    public Cursor getAllForms(SQLiteDatabase db) {
        Cursor cursor = null;
        String selectAllReportsSql = QueryStrings.selectAllFormsSql;
        cursor = db.rawQuery(selectAllReportsSql, null);
        return cursor;
    }

    /**
     * Binds value_pair as text to QueryStrings.selectNotesByTypePkSql.
     */
    public Cursor getNotesByTypePk(SQLiteDatabase db, int value_pair) {
        String selectEntityByIdSql = QueryStrings.selectNotesByTypePkSql;
        String userId = "";
        userId = userId + value_pair;
        String[] selectionArgs = new String[]{userId};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Binds the id to QueryStrings.selectLocationByPpIdSql.
     */
    public Cursor getLocationsByKey(SQLiteDatabase db, String id) {
        String selectEntityByIdSql = QueryStrings.selectLocationByPpIdSql;
        String[] selectionArgs = new String[]{"" + id};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Returns every task-form row that belongs to the given task_id.
     */
    public Cursor getTaskFormsByTask(SQLiteDatabase db, int value_pair) {
        String selectEntityByIdSql = "SELECT * from  " + TaskFormTable.tableName + " where task_id = ?";
        String userId = "";
        userId = userId + value_pair;
        String[] selectionArgs = new String[]{userId};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds the id to QueryStrings.selectUnsyncedTasksSql.
     */
    public Cursor getUnsyncedTasks(SQLiteDatabase db, String id) {
        String selectEntityByIdSql = QueryStrings.selectUnsyncedTasksSql;
        String[] selectionArgs = new String[]{"" + id};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Reports whether the route table exists and contains any row at all, checking that the table
     * exists first so a missing table yields false.
     */
    public boolean hasTasks(SQLiteDatabase db) {
        boolean hasTask = false;
        String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + WasteCollectionTable.tableName + "'";
        Cursor cursor = null;
        cursor = db.rawQuery(query, null);
        int result = cursor.getCount();
        cursor.close();
        AppLog.logError(DatabaseAccess.class, "Is Table Exists: " + result);
        if (result == 1) {
            String sQuery = "select task_id from " + "'" + WasteCollectionTable.tableName + "' ";
            Cursor syncedCursor = db.rawQuery(sQuery, null);
            int count = syncedCursor.getCount();
            syncedCursor.close();
            if (count > 0)
                return true;
        }

        return hasTask;
    }

    /**
     * Runs QueryStrings.selectAllRequestsSql with no arguments; status does not affect the query.
     */
    public Cursor getAllRequests(SQLiteDatabase db, String status) {
        String[] selectionArgs = new String[]{""};
        Cursor cursor = null;
        String selectAllReportsSql = QueryStrings.selectAllRequestsSql;
        cursor = db.rawQuery(selectAllReportsSql, null);

        return cursor;
    }

    /**
     * Binds the id to QueryStrings.selectUnsyncedBookingsSql.
     */
    public Cursor getUnsyncedRecords(SQLiteDatabase db, String id) {
        String selectEntityByIdSql = QueryStrings.selectUnsyncedBookingsSql;
        String[] selectionArgs = new String[]{"" + id};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }

    /**
     * Binds the id to QueryStrings.selectUnsyncedTaskRecordsSql.
     */
    public Cursor getUnsyncedTaskRecords(SQLiteDatabase db, String id) {
        String selectEntityByIdSql = QueryStrings.selectUnsyncedTaskRecordsSql;
        String[] selectionArgs = new String[]{"" + id};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds the id to QueryStrings.selectUnsyncedVersionsSql and returns the cursor directly.
     */
    public Cursor getUnsyncedOutcomes(SQLiteDatabase db, String id) {
        String[] selectionArgs = new String[]{"" + id};
        return db.rawQuery(QueryStrings.selectUnsyncedVersionsSql, selectionArgs);
    }

    public void deleteBookings(SQLiteDatabase db) {
        // Calls SQLiteDatabase.delete directly with a bound "1", removing only bookings whose
        // sync_status is 1. The return value is the number of deleted rows.
        int column = db.delete(BookingTable.tableName, "sync_status=?", new String[]{"1"});
        AppLog.logError(BookingTable.class, "===deleted row count====" + column);
    }

    /**
     * Runs QueryStrings.selectBookingsDescSql with no arguments.
     */
    public Cursor getAllRowsQ(SQLiteDatabase db) {
        Cursor cursor = null;
        String selectAllReportsSql = QueryStrings.selectBookingsDescSql;
        cursor = db.rawQuery(selectAllReportsSql, null);

        return cursor;
    }

    /**
     * Binds id and then queryType to QueryStrings.selectByTypeSql.
     */
    public Cursor getRecordsByTypePk2(SQLiteDatabase db, String id, String queryType) {
        AppLog.logInfo(DatabaseAccess.class, "Type:" + id);
        AppLog.logInfo(DatabaseAccess.class, "Type pk:" + queryType);
        String selectEntityByIdSql = QueryStrings.selectByTypeSql;
        String[] selectionArgs = new String[]{id, queryType};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds typePk as text to QueryStrings.selectTasksByTypePkSql.
     */
    public Cursor getAssetOwner(SQLiteDatabase db, int typePk) {
        AppLog.logInfo(DatabaseAccess.class, "assetID:" + typePk);
        String selectEntityByIdSql = QueryStrings.selectTasksByTypePkSql;
        String[] selectionArgs = new String[]{"" + typePk};
        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);
        return cursor;
    }

    /**
     * Binds the id to QueryStrings.selectUnsyncedGroupsSql and returns the open cursor for the
     * caller to close.
     */
    public Cursor getUnsyncedItems(SQLiteDatabase db, String id) {
        String selectEntityByIdSql = QueryStrings.selectUnsyncedGroupsSql;
        String[] selectionArgs = new String[]{"" + id};

        Cursor cursor = db.rawQuery(selectEntityByIdSql, selectionArgs);

        return cursor;
    }
}
