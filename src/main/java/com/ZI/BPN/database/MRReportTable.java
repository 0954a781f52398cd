/*
 * Wraps the SQLite MR_Report table, one wide row per report with its category, council, ward,
 * incident place and times, status and sync flags. Methods create the table, insert, update by
 * report_id and check for a report; each runs one statement on a caller-owned handle.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class MRReportTable {

    public static String tableName = "MR_Report";
    /**
     * Columns declared DATE or DATETIME get NUMERIC affinity in SQLite, so a value that looks like
     * a number is stored as a number while other date text stays text; comparisons on these
     * columns follow the stored type.
     */
    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
            + tableName + "( report_id INTEGER "
            + ", category_id INTEGER"
            + ", category_name TEXT"
            + ",client_id INTEGER"
            + ", council_id INTEGER "
            + ", council_name TEXT"
            + ", council_rate INTEGER "
            + ", created_on DATE "
            + ",incident_name TEXT "
            + ", incident_location TEXT "
            + ", incident_latitude TEXT "
            + ", incident_longitude TEXT "
            + ", allow_note_add TEXT "
            + ", incident_date DATETIME "
            + ",incident_submission_date DATETIME "
            + ",incident_ownrer_user_id TEXT"
            + ",priority INTEGER "
            + ",reject_comment TEXT"
            + ",report_close_date DATE "
            + ", report_date DATE "
            + ", report_sub_date DATETIME "
            + ",reported_from TEXT "
            + ", status INTEGER "
            + ",sync_status TEXT"
            + ",test_report INTEGER"
            + ", updated_by TEXT "
            + ",updated_on DATE "
            + ", user_id INTEGER "
            + ", ward_id INTEGER "
            + ", ward_name TEXT"
            + ",created_by TEXT  "
            + ", lifecycle_id INTEGER  "
            + ", is_final TEXT "
            + ", delete_flag INTEGER "
            + ",evidence TEXT "
            + ",disp_report_id TEXT "
            + ",form_id INTEGER  "
            + ") ";

    private static final String selectLatLongSql =
            " SELECT incident_latitude , incident_longitude FROM " + tableName + " ";


    public int deleteAll(SQLiteDatabase db) {
        return db.delete(tableName, null, null);
    }

    /**
     * report_id is not unique, so every matching row is updated and the returned count covers all
     * of them.
     */
    public int update(SQLiteDatabase db, ContentValues cv, String id) {
        String args[] = {id};
        return db.update(tableName, cv, "report_id=?", args);
    }

    public long insert(SQLiteDatabase db, ContentValues cv) {
        // An info line is logged for each insert; db.insert returns the new row id, or -1 when the
        // insert fails.
        AppLog.logInfo(MRReportTable.class, "ReportTable Data inserting....");
        return db.insert(tableName, null, cv);
    }

    public boolean exists(SQLiteDatabase db, String id) {

        String args[] = {id};
        // The existence query comes from QueryStrings with the id as its single bound argument;
        // any row returned counts as a match.
        Cursor cursor = db.rawQuery(QueryStrings.selectReportIncidentSql, args);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;

    }

    public void createTable(SQLiteDatabase db) {
        AppLog.logInfo(MRReportTable.class, "Creating Report Table....");
        db.execSQL(createTableSql);
        AppLog.logInfo(MRReportTable.class, "Report Table Created");
    }

}
