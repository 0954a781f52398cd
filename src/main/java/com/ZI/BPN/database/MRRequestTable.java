/*
 * Wraps the SQLite MRRequest table of requests tied to a record by type and type_pk, each with a
 * request type and file URL, offering create, insert and existence checks by request_id.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class MRRequestTable {

    public static String tableName = "MRRequest";
    /**
     * Only request_id is INTEGER; type and type_pk are TEXT here, and because of IF NOT EXISTS a
     * changed column list is never applied to an existing table.
     */
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
            + tableName + "("
            + "  request_id INTEGER  "
            + ",request_type TEXT "
            + ",type TEXT "
            + ", type_pk TEXT "
            + ", created_by TEXT "
            + ", request_file_url TEXT "
            + ", created_on TEXT "
            + " ) ";

    public static final String selectByIdSql = "SELECT * from " + tableName + " where request_id = ?  ";
    public static final String selectAllSql = "SELECT * from " + tableName + " order by  request_id ASC";

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(tableName, null, null);
    }

    public long insert(SQLiteDatabase db, ContentValues cv) {
        return db.insert(tableName, null, cv);
    }

    /**
     * Closes the cursor on both paths; one or several rows with the id give true.
     */
    public boolean exists(SQLiteDatabase db, String id) {
        String args[] = {id};
        Cursor cursor = db.rawQuery(selectByIdSql, args);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;

    }

    public void createTable(SQLiteDatabase db) {
        AppLog.logInfo(QuestionAnswerTable.class, "Creating " + tableName + "  Table...");
        db.execSQL(createTableSql);
        AppLog.logInfo(QuestionAnswerTable.class, "Created " + tableName + " Table...");
    }

}
