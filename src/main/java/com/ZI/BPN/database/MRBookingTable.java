/*
 * Wraps the SQLite MRBooking table of bookings, each with its slot, facility, cost, status, times
 * and qr_code, offering create, insert, update by booking_id and existence checks. Almost every
 * column is TEXT; booking_id, sync_status and is_final are the INTEGER ones.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class MRBookingTable {

    public static String tableName = "MRBooking";
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
            + tableName + "("
            + "  booking_id INTEGER  "
            + ",booking_ref_no TEXT "
            + ",user_id TEXT "
            + ", user_name TEXT "
            + ", slot_id TEXT "
            + ", facility_id TEXT "
            + ", facility_name TEXT "
            + ", paid TEXT "
            + ", status TEXT "
            + ", status_name TEXT "
            + ", report_id TEXT "
            + ", cost TEXT "
            + ", currency TEXT "
            + ", start_datetime TEXT "
            + ", created_by TEXT "
            + ", created_on TEXT "
            + ", call_option TEXT "
            + ", updated_by TEXT "
            + ", updated_on TEXT "
            + ", sync_status INTEGER "
            + ", is_final INTEGER "
            + ", end_datetime TEXT "
            + ", admin_user_id TEXT "
            + ", ref_id TEXT "
            + ", qr_code TEXT "
            + ") ";

    /**
     * booking_id has INTEGER affinity, so a bound string such as "42" is converted before
     * comparison and matches a stored 42.
     */
    public static final String selectByIdSql = "SELECT * from " + tableName + " where booking_id = ?  ";
    /**
     * Rows stored with integer ids sort numerically, lowest booking_id first, so 9 comes before
     * 10.
     */
    public static final String selectAllSql = "SELECT * from " + tableName + " order by  booking_id ASC";

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(tableName, null, null);
    }

    public int update(SQLiteDatabase db, ContentValues cv, String id) {
        String args[] = {id};
        return db.update(tableName, cv, "booking_id=?", args);
    }

    public long insert(SQLiteDatabase db, ContentValues cv) {
        return db.insert(tableName, null, cv);
    }

    /**
     * booking_id is not unique, so any count above zero returns true; the cursor is closed on both
     * paths.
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

    public void createTable(SQLiteDatabase db) {
        AppLog.logInfo(QuestionAnswerTable.class, "Creating " + tableName + "  Table...");
        db.execSQL(createTableSql);
        AppLog.logInfo(QuestionAnswerTable.class, "Created " + tableName + " Table...");
    }

}
