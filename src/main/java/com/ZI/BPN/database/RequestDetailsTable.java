/*
 * Wraps the RequestDetails SQLite table, whose rows are addressed by request_det_id while every
 * other column except that id is TEXT. It offers creation, insert, update, an existence check and
 * three kinds of delete (all rows, one id, rows already marked synced), all on a SQLiteDatabase
 * the caller passes in. The two selective deletes log the number of rows they removed and return
 * it. No key constraint is declared, so one request_det_id may match several rows.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ZI.BPN.utils.AppLog;

public class RequestDetailsTable {
    public static String tableName = "RequestDetails";
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "(  request_det_id INTEGER  ,request_id TEXT ,item_id TEXT , item TEXT , dosage TEXT , frequency TEXT , time TEXT , days TEXT , mor TEXT , aft TEXT , nig TEXT , eve TEXT , quantity TEXT , note TEXT , referal TEXT , sync_status TEXT , referal_id TEXT , created_by TEXT , created_on TEXT , updated_by TEXT , updated_on TEXT , act TEXT , interval TEXT , duration TEXT , po_grain TEXT , po_mod TEXT , po_group TEXT , po_values TEXT , request_description TEXT ) ";
    /**
     * Lists rows in ascending request_det_id, lowest id first.
     */
    public static final String selectAllSql="SELECT * from " + tableName + " order by " + " request_det_id ASC";
    public static final String selectByIdSql="SELECT * from " + tableName + " where request_det_id = ?  " ;




    public long insert(SQLiteDatabase sqLiteDatabase, ContentValues contentValue){
        return sqLiteDatabase.insert(tableName, null, contentValue);
    }

    public int updateById(SQLiteDatabase sqLiteDatabase, ContentValues contentValues,String id){
        String whereClause = "request_det_id=?";
        String[] whereArgs = new String[]{id};
        return sqLiteDatabase.update(tableName, contentValues, whereClause, whereArgs);
    }

    public int deleteAll(SQLiteDatabase sqLiteDatabase){
        return sqLiteDatabase.delete(tableName, null, null);
    }

    /**
     * The bookingId value is matched against request_det_id. The number of rows removed is both
     * logged and returned.
     */
    public int deleteById(SQLiteDatabase sqLiteDatabase, String bookingId) {
        String whereClause = "request_det_id=?";
        String[] whereArgs = new String[]{bookingId};
        int delete = sqLiteDatabase.delete(tableName, whereClause, whereArgs);
        AppLog.logError(TaskFormTable.class,"===deleted row count===="+delete);
        return delete;
    }

    /**
     * Deletes only rows whose sync_status equals the text "1"; rows with any other value, or NULL,
     * remain.
     */
    public int deleteSynced(SQLiteDatabase sqLiteDatabase){
        String whereClause = "sync_status=?";
        String[] whereArgs = new String[]{"1"};
        int delete = sqLiteDatabase.delete(tableName, whereClause, whereArgs);
        AppLog.logError(TaskFormTable.class,"===deleted row count===="+delete);
        return delete;
    }

    public boolean exists(SQLiteDatabase sqLiteDatabase, String id) {
        String[] whereArgs = new String[]{id};

        // Only whether the cursor has any row matters. It is closed before either return.
        Cursor cur=sqLiteDatabase.rawQuery(selectByIdSql, whereArgs);
        if(cur.getCount() > 0){
            cur.close();
            return true;
        }else{
            cur.close();
            return false;
        }
    }


    public void createTable(SQLiteDatabase database) {
        AppLog.logInfo(QuestionAnswerTable.class, "Creating " +tableName+ "  Table...");
        database.execSQL(createTableSql);
        AppLog.logInfo(QuestionAnswerTable.class, "Created " +tableName+ " Table...");
    }
}
