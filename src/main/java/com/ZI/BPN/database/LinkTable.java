package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

/**
 * Links tied to a record by type and type_pk. link_id has no unique constraint.
 */
public class LinkTable {

    public static String tableName = "Link";
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
            + tableName + "("
            + "  link_id INTEGER  "
            + ",type INTEGER "
            + ",type_pk INTEGER "
            + ", name TEXT "
            + ", url TEXT "
            + ", created_by TEXT "
            + ", created_on TEXT "
            + ") ";

    public static final String selectByIdSql = "SELECT * from " + tableName + " where link_id = ?  ";
    public static final String selectAllSql = "SELECT * from " + tableName + " order by  link_id DESC";
    /**
     * Binds type, then type_pk. No order is set, so row order is whatever SQLite returns.
     */
    public static final String selectByTypePkSql = "SELECT * from " + tableName + " where type = ?  AND type_pk = ?";

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(tableName, null, null);
    }

    public int update(SQLiteDatabase db, ContentValues cv, String id) {
        String args[] = {id};
        return db.update(tableName, cv, "link_id=?", args);
    }

    public long insert(SQLiteDatabase db, ContentValues cv) {
        return db.insert(tableName, null, cv);
    }

    /**
     * Any error, including a null ids, is printed and rethrown. The caller gets no count.
     */
    public void deleteByIds(SQLiteDatabase db, String ids) {
        try {
            // ids is a comma separated list; each id is bound instead of spliced into the SQL
            String[] args = ids.split(",");
            StringBuilder placeholders = new StringBuilder();
            for (int index = 0; index < args.length; index++) {
                // Example: "3, 7," splits to {"3", " 7"}, because split drops the trailing empty
                // piece. After trimming this gives {"3", "7"} and "?,?". An empty string still
                // yields one empty argument.
                args[index] = args[index].trim();
                placeholders.append(index == 0 ? "?" : ",?");
            }
            // SQLite caps the number of bound parameters, so an overly long list throws; the
            // exception is printed and rethrown to the caller.
            db.delete(tableName, "link_id in (" + placeholders + ")", args);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void createTable(SQLiteDatabase db) {
        AppLog.logInfo(LinkTable.class, "Creating " + tableName + "  Table...");
        db.execSQL(createTableSql);
        AppLog.logInfo(LinkTable.class, "Created " + tableName + " Table...");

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

}
