/*
 * Wraps the TapHistory SQLite table, whose tap_id is an INTEGER PRIMARY KEY AUTOINCREMENT, so
 * SQLite assigns ids on insert. It offers creation, insert, update by tap_id and clearing all rows
 * on a caller-supplied SQLiteDatabase.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ZI.BPN.utils.AppLog;

public class TapHistoryTable {
    public static String tableName = "TapHistory";

    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "(tap_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT,type_pk INTEGER,start_ts TEXT , end_ts TEXT , lattitude TEXT, " +              "longitude  TEXT, zip_version INTEGER, user_id INTEGER, council_id INTEGER, active_time INTEGER,lang_code TEXT ,test_mode INTEGER)";

    /**
     * Because tap_id is the INTEGER PRIMARY KEY, the row id returned here is the new tap_id, or -1
     * if the insert failed.
     */
    public long insert(SQLiteDatabase sqLiteDatabase, ContentValues contentValue){
        return sqLiteDatabase.insert(tableName, null, contentValue);
    }

    public int updateById(SQLiteDatabase sqLiteDatabase, ContentValues contentValues,String id){
        String whereClause = "tap_id=?";
        String[] whereArgs = new String[]{id};
        return sqLiteDatabase.update(tableName, contentValues, whereClause, whereArgs);
    }


    public void createTable(SQLiteDatabase database) {
        AppLog.logInfo(CitizenTable.class, "Creating Tap History  Table...");
        database.execSQL(createTableSql);
        AppLog.logInfo(CitizenTable.class, "Tap History Table created...");
    }

    /**
     * AUTOINCREMENT keeps the highest id used, so rows inserted after this clear still get ids
     * above the old ones.
     */
    public int deleteAll(SQLiteDatabase sqLiteDatabase){
        return sqLiteDatabase.delete(tableName, null, null);
    }

}
