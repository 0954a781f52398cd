/*
 * Wraps the SQLite MRComment table of notes tied to a record by type and type_pk, with create,
 * insert, existence checks and deletion of rows flagged by sync_status. Here type, type_pk and
 * user_id are TEXT, so comparisons on them are made as text rather than as numbers.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class MRCommentTable {

    public static String tableName = "MRComment";
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
            + tableName + "("
            + "  note_id INTEGER  "
            + ",type TEXT "
            + ",type_pk TEXT "
            + ", user_id TEXT "
            + ", note_visibility TEXT "
            + ", note_title TEXT "
            + ", note_matter TEXT "
            + ", photo TEXT "
            + ", created_by TEXT "
            + ", sync_status TEXT "
            + ", created_on TEXT "
            + ") ";

    public static final String selectByIdSql = "SELECT * from " + tableName + " where note_id = ?  ";
    /**
     * Lists every note, lowest note_id first.
     */
    public static final String selectAllSql = "SELECT * from " + tableName + " order by  note_id ASC";

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(tableName, null, null);
    }

    public long insert(SQLiteDatabase db, ContentValues cv) {
        return db.insert(tableName, null, cv);
    }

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

    public int deleteSynced(SQLiteDatabase db) {
        // sync_status has TEXT affinity, so a row inserted with the integer 1 is stored as "1" and
        // is removed by this filter too; the count is logged at error level.
        int count = db.delete(tableName, "sync_status=?", new String[]{"1"});
        AppLog.logError(MRCommentTable.class, "===deleted row count====" + count);
        return count;
    }

    public void createTable(SQLiteDatabase db) {
        AppLog.logInfo(QuestionAnswerTable.class, "Creating " + tableName + "  Table...");
        db.execSQL(createTableSql);
        AppLog.logInfo(QuestionAnswerTable.class, "Created " + tableName + " Table...");
    }

}
