/*
 * Wraps the SQLite Evidence table, whose rows hang off a report through report_id, with create,
 * insert, update by evidence_id, existence checks, and deletion or selection of rows whose
 * sync_status is "1". Each method takes a database handle the caller owns and runs one statement
 * on it without a transaction.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class EvidenceTable {

    public static String tableName = "Evidence";
    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
            + tableName + "("
            + "evidence_id INTEGER  "
            + ",evidence_date DATE"
            + ", evidence_type TEXT "
            + ",file_url TEXT "
            + ", sync_status TEXT"
            + ",report_id INTEGER "
            + ", file_name TEXT "
            + ",  caption TEXT "
            + ", file_thumb_url TEXT"
            + ", mime_type TEXT "
            + ") ";

    /**
     * LIKE is case-insensitive for ASCII in SQLite, so "image/png" and "IMAGE/JPEG" both match; a
     * null mime_type matches neither this query nor the next, so such rows appear in neither list.
     */
    public static final String selectImagesSql = "SELECT * from " + tableName + "  where mime_type like '%image%' ";
    public static final String selectNonImagesSql = "SELECT * from " + tableName + "  where mime_type not like '%image%' ";
    public static final String selectEvidenceIdsByReportSql = "SELECT evidence_id from " + tableName + "  WHERE report_id = ? ";

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(tableName, null, null);
    }

    public int update(SQLiteDatabase db, ContentValues cv, String id) {
        String args[] = {id};
        return db.update(tableName, cv, "evidence_id=?", args);
    }

    public long insert(SQLiteDatabase db, ContentValues cv) {
        return db.insert(tableName, "", cv);
    }

    public boolean exists(SQLiteDatabase db, String id) {
        String args[] = {id};
        // The lookup SQL is shared from QueryStrings and gets the id as its single bound argument;
        // the cursor is closed whether or not a row came back.
        Cursor cursor = db.rawQuery(QueryStrings.selectEvidenceByIdSql, args);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;

    }

    public int deleteSynced(SQLiteDatabase db) {
        int count = db.delete(tableName, "sync_status=?", new String[]{"1"});
        AppLog.logError(EvidenceTable.class, "===deleted row count====" + count);
        return count;
    }

    /**
     * Returns an open cursor over four columns of the rows whose sync_status is "1", in no set
     * order; the caller must close it.
     */
    public Cursor selectUnsynced(SQLiteDatabase db) {
        String[] fields = {"file_url", "report_id", "evidence_type", "caption"};
        String selection = "sync_status=?";
        String[] selectionArgs = {"1"};
        Cursor cur = db.query(tableName, fields, selection, selectionArgs, null, null, null);
        return cur;
    }

    public void createTable(SQLiteDatabase db) {
        AppLog.logInfo(EvidenceTable.class, "Creating Evidence Table...");
        db.execSQL(createTableSql);
        AppLog.logInfo(EvidenceTable.class, "Evidence Table created...");
    }
}
