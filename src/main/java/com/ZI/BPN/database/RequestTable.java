/*
 * Wraps the Request SQLite table, addressed by request_id, holding its DDL and lookup queries and
 * running insert, update, delete and existence checks on a caller-supplied SQLiteDatabase. Rows
 * whose sync_status is "1" can be cleared in one call, which logs how many it removed. No key
 * constraint is declared, so updates by id touch every row with that id.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ZI.BPN.utils.AppLog;

public class RequestTable {
    public static String tableName = "Request";
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "(  request_id INTEGER  ,request_type TEXT ,type TEXT , type_pk TEXT , sync_status TEXT , created_by TEXT , act TEXT , created_on TEXT  ) ";
    /**
     * Lists rows in ascending request_id.
     */
    public static final String selectAllSql="SELECT * from " + tableName + " order by " + " request_id ASC";
    public static final String selectByIdSql="SELECT * from " + tableName + " where request_id = ?  " ;




    public long insert(SQLiteDatabase sqLiteDatabase, ContentValues contentValue){
        return sqLiteDatabase.insert(tableName, null, contentValue);
    }

    public int updateById(SQLiteDatabase sqLiteDatabase, ContentValues contentValues,String id){
        String whereClause = "request_id=?";
        String[] whereArgs = new String[]{id};
        // Returns the number of rows updated; 0 means no row had that request_id.
        return sqLiteDatabase.update(tableName, contentValues, whereClause, whereArgs);
    }


    public int deleteAll(SQLiteDatabase sqLiteDatabase){
        return sqLiteDatabase.delete(tableName, null, null);
    }

    public boolean exists(SQLiteDatabase sqLiteDatabase, String id) {
        String[] whereArgs = new String[]{id};

        Cursor cur=sqLiteDatabase.rawQuery(selectByIdSql, whereArgs);
        if(cur.getCount() > 0){
            cur.close();
            return true;
        }else{
            cur.close();
            return false;
        }
    }

    /**
     * Deletes rows whose sync_status is exactly "1", then logs and returns the count. Other
     * statuses and NULL are kept.
     */
    public int deleteSynced(SQLiteDatabase sqLiteDatabase){
        String whereClause = "sync_status=?";
        String[] whereArgs = new String[]{"1"};
        int delete = sqLiteDatabase.delete(tableName, whereClause, whereArgs);
        AppLog.logError(TaskFormTable.class,"===deleted row count===="+delete);
        return delete;
    }


    public void createTable(SQLiteDatabase database) {
        AppLog.logInfo(QuestionAnswerTable.class, "Creating " +tableName+ "  Table...");
        database.execSQL(createTableSql);
        AppLog.logInfo(QuestionAnswerTable.class, "Created " +tableName+ " Table...");
    }
}
