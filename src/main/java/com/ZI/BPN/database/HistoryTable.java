/*
 * Wraps the SQLite History table of audit entries, each tied to a record by type and type_pk and
 * carrying content, a group, a colour code and its author. Rows are created, inserted, updated by
 * audit_id and checked for by id; the only deletion here empties the whole table.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class HistoryTable {

    public static String tableName = "History";
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
            + tableName + "("
            + "  audit_id INTEGER  "
            + ",type INTEGER "
            + ",type_pk INTEGER "
            + ", content TEXT "
            + ", audit_group INTEGER "
            + ", colour_code TEXT "
            + ", created_by TEXT "
            + ", created_on TEXT "
            + ") ";

    public static final String selectByIdSql = "SELECT * from " + tableName + " where audit_id = ?  ";
    /**
     * audit_id is renamed _id because Android's CursorAdapter needs a column by that name; the
     * filter uses type_pk alone, so entries of different types that share a type_pk all come back,
     * highest audit_id first.
     */
    public static final String selectByPkSql = "SELECT audit_id as _id , created_on,content,colour_code,created_by from " + tableName + " WHERE type_pk = ? order by  audit_id DESC";

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(tableName, null, null);
    }

    public int update(SQLiteDatabase db, ContentValues cv, String id) {
        String args[] = {id};
        return db.update(tableName, cv, "audit_id=?", args);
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

    public void createTable(SQLiteDatabase db) {
        AppLog.logInfo(HistoryTable.class, "Creating " + tableName + "  Table...");
        db.execSQL(createTableSql);
        AppLog.logInfo(HistoryTable.class, "Created " + tableName + " Table...");

    }

}
