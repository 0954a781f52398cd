/*
 * Stores location fixes, each with accuracy, latitude and longitude as text, a timestamp and the
 * user and token ids, in a table whose loc_id SQLite assigns.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class LocationTrackTable  {

    public static String tableName = "LocationTrack";
    /**
     * AUTOINCREMENT makes insert return the new loc_id and keeps ids from being reused, even after
     * deleteAll empties the table.
     */
    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
            + tableName + "("
            + "loc_id INTEGER PRIMARY KEY AUTOINCREMENT"
            + ", accuracy TEXT"
            + ",app_pp_id TEXT"
            + ",date_time TEXT "
            + ", itv_token_id TEXT "
            + ", latitude TEXT"
            + ", longitude  TEXT"
            + ",  user_id INTEGER)";

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(tableName, null, null);
    }

    public long insert(SQLiteDatabase db, ContentValues cv) {
        return db.insert(tableName, null, cv);
    }

    public void createTable(SQLiteDatabase db) {
        AppLog.logInfo(LocationTrackTable.class, "Creating LocationTrackingTable...");
        db.execSQL(createTableSql);
        AppLog.logInfo(LocationTrackTable.class, "Tap LocationTrackingTable...");
    }

}
