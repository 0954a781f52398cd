/*
 * Wraps the TaskForm SQLite table, addressed by task_form_id, holding its DDL and lookup query. It
 * runs inserts, updates, an existence check and several deletes on a SQLiteDatabase the caller
 * supplies. The deletes remove rows by one id, by a comma-separated id list, or by sync_status
 * value, where deleteSynced is the fixed case of status "1". The single-row and status deletes log
 * the number of rows removed and return it.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ZI.BPN.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

public class TaskFormTable {
    public static String tableName = "TaskForm";
    /**
     * sync_status is declared INTEGER here, unlike the TEXT sync_status of several sibling tables.
     */
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "(  task_form_id INTEGER  ,task_id INTEGER ,form_id INTEGER , category_id INTEGER , form_name TEXT , category_name TEXT , created_by TEXT , json TEXT , report_id TEXT , sync_status INTEGER , created_on TEXT ) ";
    public static final String selectByIdSql="SELECT * from " + tableName + " where task_form_id = ?  " ;




    public long insert(SQLiteDatabase sqLiteDatabase, ContentValues contentValue){
        return sqLiteDatabase.insert(tableName, null, contentValue);
    }

    public int updateById(SQLiteDatabase sqLiteDatabase, ContentValues contentValues,String id){
        String whereClause = "task_form_id=?";
        String[] whereArgs = new String[]{id};
        return sqLiteDatabase.update(tableName, contentValues, whereClause, whereArgs);
    }


    public int deleteAll(SQLiteDatabase sqLiteDatabase){
        return sqLiteDatabase.delete(tableName, null, null);
    }

    /**
     * The taskId value is matched against task_form_id. The count of removed rows is logged and
     * returned.
     */
    public int deleteById(SQLiteDatabase sqLiteDatabase, String taskId) {
        ContentValues values=new ContentValues();
        values.put("sync_status","0");
        String whereClause = "task_form_id=?";
        String[] whereArgs = new String[]{taskId};

        int delete = sqLiteDatabase.delete(tableName, whereClause, whereArgs);
        AppLog.logError(TaskFormTable.class,"===deleted row count===="+delete);
        return delete;
    }

    public int deleteSynced(SQLiteDatabase sqLiteDatabase){
        ContentValues values=new ContentValues();
        values.put("sync_status","0");
        String whereClause = "sync_status=?";
        // sync_status has INTEGER affinity, so SQLite converts the bound text "1" to a number
        // before comparing, and stored 1 values match.
        String[] whereArgs = new String[]{"1"};
        int delete = sqLiteDatabase.delete(tableName, whereClause, whereArgs);
        AppLog.logError(TaskFormTable.class,"===deleted row count===="+delete);
        return delete;
    }

    /**
     * Deletes every row whose sync_status matches the given value, for example "0" for rows not
     * yet synced. The same numeric affinity applies to the bound value.
     */
    public int deleteBySyncStatus(SQLiteDatabase sqLiteDatabase, String syncStatus){

        ContentValues values=new ContentValues();
        values.put("sync_status","0");
        String whereClause = "sync_status=?";
        String[] whereArgs = new String[]{syncStatus};

        int delete = sqLiteDatabase.delete(tableName, whereClause, whereArgs);
        AppLog.logError(TaskFormTable.class,"===deleted row count===="+delete);
        return delete;
    }


    public void createTable(SQLiteDatabase database) {
        AppLog.logInfo(QuestionAnswerTable.class, "Creating " +tableName+ "  Table...");
        database.execSQL(createTableSql);
        AppLog.logInfo(QuestionAnswerTable.class, "Created " +tableName+ " Table...");
    }


    /**
     * Example: "4, 9" deletes task_form_id 4 and 9 through IN (?,?). Any exception is printed and
     * rethrown; a null ids string throws from split.
     */
    public void deleteByIds(SQLiteDatabase sqLiteDatabase,String ids){
        try{
            String[] idArgs = splitIds(ids);
            sqLiteDatabase.execSQL("DELETE " + " from " + tableName + " WHERE task_form_id in ("+placeholders(idArgs.length)+")", idArgs);
        }
        catch (Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Drops blank pieces after trimming, so a trailing comma in "4,9," adds no empty id.
     */
    private static String[] splitIds(String ids) {
        List<String> values = new ArrayList<>();
        for (String part : ids.split(",")) {
            String value = part.trim();
            if (!value.isEmpty()) {
                values.add(value);
            }
        }
        return values.toArray(new String[0]);
    }

    /**
     * Returns count comma-separated placeholders, matching the length of the split id array.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('?');
        }
        return sb.toString();
    }

    public boolean exists(SQLiteDatabase sqLiteDatabase, String id) {
        String[] whereArgs = new String[]{id};

        // The cursor is used only for its row count and is closed before returning.
        Cursor cur=sqLiteDatabase.rawQuery(selectByIdSql, whereArgs);
        if(cur.getCount() > 0){
            cur.close();
            return true;
        }else{
            cur.close();
            return false;
        }
    }
}
