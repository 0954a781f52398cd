/*
 * Wraps the TaskProgress SQLite table, addressed by progress_id, with creation, insert, update, an
 * existence check and two deletes on a caller-supplied SQLiteDatabase. The existence check runs a
 * query defined in QueryStrings rather than one declared here. Synced rows, those whose
 * sync_status is "1", can be removed in one call that logs how many went.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ZI.BPN.utils.AppLog;

public class TaskProgressTable {
    public static String tableName = "TaskProgress";

    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "(progress_id INTEGER , task_id INTEGER,progress TEXT,created_by TEXT , created_on DATE , sync_status TEXT ) ";

    public long insert(SQLiteDatabase sqLiteDatabase, ContentValues contentValue){
        return sqLiteDatabase.insert(tableName, null, contentValue);
    }

    /**
     * Updates every row with the given progress_id and returns how many changed.
     */
    public int updateById(SQLiteDatabase sqLiteDatabase, ContentValues contentValues,String id){
        String whereClause = "progress_id=?";
        String[] whereArgs = new String[]{id};
        return sqLiteDatabase.update(tableName, contentValues, whereClause, whereArgs);
    }


    public void createTable(SQLiteDatabase database) {
        AppLog.logInfo(CitizenTable.class, "Creating Task Progress Table...");
        database.execSQL(createTableSql);
        AppLog.logInfo(CitizenTable.class, "Task Progress Table created...");
    }

    public boolean exists(SQLiteDatabase sqLiteDatabase, String id) {
        String[] whereArgs = new String[]{id};

        // Runs QueryStrings.selectProgressByIdSql with id as its only argument and returns whether
        // any row matched. The cursor is closed on both paths.
        Cursor cur=sqLiteDatabase.rawQuery(QueryStrings.selectProgressByIdSql, whereArgs);
        if(cur.getCount() > 0){
            cur.close();
            return true;
        }else{
            cur.close();
            return false;
        }
    }

    public int deleteAll(SQLiteDatabase sqLiteDatabase){
        return sqLiteDatabase.delete(tableName, null, null);
    }

    /**
     * Removes rows whose sync_status text equals "1", then logs and returns the count. Rows with
     * other values or NULL stay.
     */
    public int deleteSynced(SQLiteDatabase sqLiteDatabase){
        String whereClause = "sync_status=?";
        String[] whereArgs = new String[]{"1"};
        int delete = sqLiteDatabase.delete(tableName, whereClause, whereArgs);
        AppLog.logError(EvidenceTable.class,"===deleted row count===="+delete);
        return delete;
    }
}
