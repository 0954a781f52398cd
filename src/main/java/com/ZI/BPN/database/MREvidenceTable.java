/*
 * Wraps the SQLite MR_Evidence table of report evidence, with create, insert, update by
 * evidence_id and existence checks; unlike the Evidence table it has no caption or thumbnail
 * columns and no sync-based deletion.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class MREvidenceTable {

    public static String tableName = "MR_Evidence";
    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
            + tableName + "("
            + "evidence_id INTEGER  "
            + ",evidence_date DATE"
            + ", evidence_type TEXT "
            + ",file_url TEXT "
            + ", sync_status TEXT"
            + ",report_id INTEGER "
            + ", file_name TEXT "
            + ", mime_type TEXT "
            + ") ";

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(tableName, null, null);
    }

    /**
     * Returns the number of rows changed; since evidence_id is not unique, one call may change
     * several rows.
     */
    public int update(SQLiteDatabase db, ContentValues cv, String id) {
        String args[] = {id};
        return db.update(tableName, cv, "evidence_id=?", args);
    }

    public long insert(SQLiteDatabase db, ContentValues cv) {
        return db.insert(tableName, "", cv);
    }

    public boolean exists(SQLiteDatabase db, String id) {
        String args[] = {id};
        // The lookup SQL comes from QueryStrings and takes the id as its one bound argument; the
        // cursor is closed on both paths.
        Cursor cursor = db.rawQuery(QueryStrings.selectEvidenceByIdAltSql, args);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;

    }

    public void createTable(SQLiteDatabase db) {
        AppLog.logInfo(MREvidenceTable.class, "Creating Evidence Table...");
        db.execSQL(createTableSql);
        AppLog.logInfo(MREvidenceTable.class, "Evidence Table created...");
    }
}
