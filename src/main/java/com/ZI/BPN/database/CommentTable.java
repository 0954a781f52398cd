/*
 * Wraps the SQLite Comment table of notes, each tied to a record by the type and type_pk pair,
 * with create, insert, existence checks and deletion by the sync_status flag. Every method works
 * on a database handle the caller opens and owns, and runs one statement without a transaction.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class CommentTable {

    public static String tableName = "Comment";
    /**
     * No column is a primary key or unique, so inserting the same note_id twice stores two rows;
     * IF NOT EXISTS means editing this string never changes a table that already exists.
     */
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
            + tableName + "("
            + "  note_id INTEGER  "
            + ",type INTEGER "
            + ",type_pk INTEGER "
            + ", user_id INTEGER "
            + ", note_visibility TEXT "
            + ", note_title TEXT "
            + ", note_matter TEXT "
            + ", created_by TEXT "
            + ", photo TEXT "
            + ", sync_status TEXT "
            + ", created_on TEXT "
            + ") ";

    public static final String selectByIdSql = "SELECT * from " + tableName + " where note_id = ?  ";
    public static final String selectAllSql = "SELECT * from " + tableName + " order by  note_id DESC";
    public static final String selectByTypeSql = "SELECT * from " + tableName + " WHERE  type = ? AND type_pk  = ?"
            + "order by  note_id DESC";

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(tableName, null, null);
    }

    public long insert(SQLiteDatabase db, ContentValues cv) {
        return db.insert(tableName, null, cv);
    }

    public boolean exists(SQLiteDatabase db, String id) {
        String args[] = {id};
        Cursor cursor = db.rawQuery(selectByIdSql, args);
        // Any count above zero is a match, so one row or several duplicates of the same note_id
        // both return true; the cursor is closed on both paths.
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;

    }

    public int deleteSynced(SQLiteDatabase db) {
        int count = db.delete(tableName, "sync_status=?", new String[]{"1"});
        AppLog.logError(CommentTable.class, "===deleted row count====" + count);
        return count;
    }

    public void createTable(SQLiteDatabase db) {
        AppLog.logInfo(CommentTable.class, "Creating " + tableName + "  Table...");
        db.execSQL(createTableSql);
        AppLog.logInfo(QuestionAnswerTable.class, "Created " + tableName + " Table...");
    }

}
