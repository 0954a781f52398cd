/*
 * Wraps the SQLite MR_Note table of report notes, keyed by note_id and tied to a report by
 * report_id, with create, insert, update and existence checks.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class MRNoteTable {

    public static String tableName = "MR_Note";
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
            + tableName + "("
            + "note_id INTEGER "
            + ",created_on DATE "
            + ",note_matter TEXT "
            + ",note_title TEXT"
            + ", note_type TEXT "
            + ",note_visibility TEXT "
            + ", sync_status TEXT "
            + " , user_id INTEGER "
            + ",user_notes TEXT"
            + ",report_id INTEGER "
            + ")";

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(tableName, null, null);
    }

    /**
     * Every row whose note_id equals the bound id is updated, and the returned count can exceed
     * one because note_id is not unique.
     */
    public int update(SQLiteDatabase db, ContentValues cv, String id) {
        String args[] = {id};
        return db.update(tableName, cv, "note_id=?", args);
    }

    public long insert(SQLiteDatabase db, ContentValues cv) {
        return db.insert(tableName, null, cv);
    }

    public boolean exists(SQLiteDatabase db, String id) {
        String args[] = {id};
        // The SQL is shared from QueryStrings with the id as its single argument; one or more rows
        // give true, and the cursor is closed either way.
        Cursor cursor = db.rawQuery(QueryStrings.selectNoteByIdAltSql, args);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;

    }

    public void createTable(SQLiteDatabase db) {
        AppLog.logInfo(MRNoteTable.class, "Creating Note Table...");
        db.execSQL(createTableSql);
        AppLog.logInfo(MRNoteTable.class, "Note Table created...");
    }


}
