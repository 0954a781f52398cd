/*
 * Wraps the SQLite MRRequestDetails table, one row per item of a request with its dosage,
 * schedule, quantity and notes, offering create, insert and existence checks by request_det_id.
 * Apart from request_det_id every column is TEXT, so request_id and item_id compare as text.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class MRRequestDetailsTable {

    public static String tableName = "MRRequestDetails";
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
            + tableName + "("
            + "  request_det_id INTEGER  "
            + ",request_id TEXT "
            + ",item_id TEXT "
            + ", item TEXT "
            + ", dosage TEXT "
            + ", frequency TEXT "
            + ", time TEXT "
            + ", days TEXT "
            + ", mor TEXT "
            + ", aft TEXT "
            + ", eve TEXT "
            + ", nig TEXT "
            + ", quantity TEXT "
            + ", note TEXT "
            + ", referal TEXT "
            + ", created_by TEXT "
            + ", created_on TEXT "
            + ", updated_by TEXT "
            + ", updated_on TEXT "
            + ", duration TEXT "
            + ", interval TEXT "
            + ", request_description TEXT "
            + ") ";

    public static final String selectByIdSql = "SELECT * from " + tableName + " where request_det_id = ?  ";
    /**
     * Lists every row, lowest request_det_id first; no filter by request_id is applied here.
     */
    public static final String selectAllSql = "SELECT * from " + tableName + " order by  request_det_id ASC";

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(tableName, null, null);
    }

    /**
     * No column is unique, so inserting the same item twice keeps both rows; the result is the new
     * row id, or -1 on failure.
     */
    public long insert(SQLiteDatabase db, ContentValues cv) {
        return db.insert(tableName, null, cv);
    }

    /**
     * request_det_id has INTEGER affinity, so a bound "7" matches a stored 7; several rows with
     * that id still yield true.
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
