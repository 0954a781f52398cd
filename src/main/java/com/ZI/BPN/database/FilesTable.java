/*
 * Wraps the SQLite Files table, where each row is tied to a record by the type and type_pk pair
 * and carries a file's name, MIME type, size, URLs and caption. Methods cover creation, insert,
 * update by file_id, existence checks, deletion of rows whose sync_status is "1" and a cursor over
 * those same rows.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class FilesTable {

    public static String tableName = "Files";
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
            + tableName + "("
            + "  file_id INTEGER  "
            + ",type_pk INTEGER "
            + ",type INTEGER "
            + ", file_name TEXT "
            + ", mime_type TEXT "
            + ", file_size INTEGER "
            + ", file_url TEXT "
            + ", file_thumb_url TEXT "
            + ", caption TEXT "
            + ", created_by TEXT "
            + ", sync_status TEXT "
            + ", created_on TEXT "
            + ") ";

    public static final String selectByIdSql = "SELECT * from " + tableName + " where file_id = ?  ";
    /**
     * The two placeholders bind in order, type first and type_pk second, so callers must pass the
     * arguments in that order.
     */
    public static final String selectImagesByTypeSql = "SELECT * from " + tableName + " where  mime_type like '%image%' and type = ?  and type_pk  = ? ";
    public static final String selectImagesSql = "SELECT * from " + tableName + "  where mime_type like '%image%' ";
    public static final String selectNonImagesSql = "SELECT * from " + tableName + "  where mime_type not like '%image%' ";

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(tableName, null, null);
    }

    public int update(SQLiteDatabase db, ContentValues cv, String id) {
        String args[] = {id};
        return db.update(tableName, cv, "file_id=?", args);
    }

    public long insert(SQLiteDatabase db, ContentValues cv) {
        return db.insert(tableName, null, cv);
    }

    /**
     * file_id is not a primary key, so several rows may share an id; any count above zero yields
     * true.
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

    public int deleteSynced(SQLiteDatabase db) {
        int count = db.delete(tableName, "sync_status=?", new String[]{"1"});
        AppLog.logError(FilesTable.class, "===deleted row count====" + count);
        return count;
    }

    /**
     * Selection and deletion use the same sync_status filter, so calling deleteSynced first leaves
     * nothing for this query to return; the caller must close the returned cursor.
     */
    public Cursor selectUnsynced(SQLiteDatabase db) {

        String[] fields = {"file_name", "mime_type", "type", "type_pk", "file_url", "caption"};
        String selection = "sync_status=?";
        String[] selectionArgs = {"1"};
        Cursor cur = db.query(tableName, fields, selection, selectionArgs, null, null, null);

        return cur;
    }

    public void createTable(SQLiteDatabase db) {
        AppLog.logInfo(QuestionAnswerTable.class, "Creating " + tableName + "  Table...");
        db.execSQL(createTableSql);
        AppLog.logInfo(QuestionAnswerTable.class, "Created " + tableName + " Table...");

    }

}
