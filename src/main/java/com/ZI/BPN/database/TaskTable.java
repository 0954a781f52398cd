/*
 * Manages the local Task table: creation, inserts, updates by task_id (as a string or an int),
 * deletes by id, by is_final or by sync_status, an existence check, and a bulk update of rows
 * outside an id list. It also reads task coordinates as LatLng points, skipping tasks whose status
 * is in a caller-given list and keeping only rows whose is_final is 'false'. Every method works on
 * a SQLiteDatabase passed in by the caller and leaves opening, closing and transactions to it. No
 * key constraint is declared, so id-based calls affect every row sharing that task_id.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ZI.BPN.utils.AppLog;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TaskTable{
    public static String tableName = "Task";
    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "(task_id INTEGER, task_description TEXT ,task_type INTEGER , actual_start DATE " +
            ",actual_end DATE, address TEXT ,contributor TEXT, contributor_type TEXT,disp_seq INTEGER , latitude TEXT,longitude TEXT,owner TEXT , owner_type TEXT,per_complete INTEGER, " +
            "planned_start DATE , planned_end DATE, priority INTEGER, scheduled_start DATE,scheduled_end DATE,status INTEGER ,subject TEXT,sync_status TEXT, user_confirmation INTEGER, " +
            "created_by TEXT , created_on DATE, updated_by TEXT, updated_on DATE,type TEXT,Checkin TEXT,sla TEXT,priority_name TEXT,action TEXT,asset_id TEXT,type_pk TEXT," +
            "parent_task_id INTEGER,status_name TEXT,evidence_thumb_url TEXT,planned_travel_time TEXT,actual_travel_time TEXT,duration TEXT,duration_uom TEXT," +
            "task_type_name TEXT,flag INTEGER , contact_name TEXT, contact_phone TEXT, report_id INTEGER, signature TEXT, form_id INTEGER, category_id INTEGER , lifecycle_id INTEGER  , is_final TEXT )";

    private static final String selectLocationsSql = " SELECT latitude , longitude FROM " + tableName + " ";
    /**
     * Binds two arguments in order, type then type_pk, and lists the highest task_id first.
     */
    public static final String selectByTypeSql="SELECT * from " + tableName + " WHERE type = ? AND type_pk  = ? order by " + " task_id DESC";
    /**
     * Takes one argument, asset_id, and lists newest task_id first.
     */
    public static final String selectByAssetSql="SELECT * from " + tableName + "    where asset_id = ? order by task_id DESC" ;
    /**
     * Returns only task_id for the single bound report_id.
     */
    public static final String selectTaskIdByReportSql="SELECT task_id from " + tableName + "  WHERE report_id = ? ";

    public long insert(SQLiteDatabase sqLiteDatabase, ContentValues contentValue){
        return sqLiteDatabase.insert(tableName, null, contentValue);
    }

    public int updateById(SQLiteDatabase sqLiteDatabase, ContentValues contentValues,String id){
        String whereClause = "task_id=?";
        String[] whereArgs = new String[]{id};
        return sqLiteDatabase.update(tableName, contentValues, whereClause, whereArgs);
    }

    /**
     * Turns the int into its decimal text, so 42 binds as "42", then updates every row with that
     * task_id.
     */
    public int updateByIntId(SQLiteDatabase sqLiteDatabase, ContentValues contentValues,int id){
        String whereClause = "task_id=?";
        String[] whereArgs = new String[]{id+""};
        return sqLiteDatabase.update(tableName, contentValues, whereClause, whereArgs);
    }

    /**
     * whereArgs must contain exactly one value for the single placeholder.
     */
    public int deleteById(SQLiteDatabase sqLiteDatabase, String[] whereArgs) {
        String whereClause = "task_id=?";
        return sqLiteDatabase.delete(tableName, whereClause, whereArgs);
    }

    public int deleteAll(SQLiteDatabase sqLiteDatabase){
        return sqLiteDatabase.delete(tableName, null, null);
    }

    public void createTable(SQLiteDatabase database) {
        AppLog.logInfo(TaskTable.class, "Creating Task Table...");
        database.execSQL(createTableSql);
        AppLog.logInfo(TaskTable.class, "Task Table created...");
    }

    /**
     * Only null arguments are replaced: orderBy becomes CAST(task_id AS INTEGER), which sorts ids
     * numerically even when stored as text, and order becomes DESC. Empty strings are used as
     * given. The lifecycle argument plays no part in the query.
     */
    public ArrayList<LatLng> getLocations(SQLiteDatabase sqLiteDatabase, String orderBy, String order, String codeC, String lifecycle) {
        if (orderBy == null) {
            orderBy = "CAST(task_id AS INTEGER)";
        }
        if (order == null) {
            order = "DESC";
        }

        LatLng latLng;
        double latitudeDouble;
        double longitudeDouble;
        ArrayList<LatLng> locationList = new ArrayList();
        // codeC is pasted verbatim inside NOT IN (...), so it must already be a comma-separated
        // SQL value list. For example, "3,4" gives status NOT IN (3,4). No arguments are bound,
        // and orderBy and order are concatenated as well.
        Cursor cur = sqLiteDatabase.rawQuery(selectLocationsSql + " WHERE status NOT IN ("+codeC+") " + " and is_final = 'false' ORDER BY " + orderBy + " " + order, null);
        if (cur != null) {
            while (cur.moveToNext()) {
                latitudeDouble = cur.getDouble(cur.getColumnIndex("latitude"));
                longitudeDouble = cur.getDouble(cur.getColumnIndex("longitude"));
                // rows without a latitude are skipped
                if (latitudeDouble != 0.0) {
                    // Only latitude is tested, so a task at latitude 0.0 is left out whatever its
                    // longitude.
                    latLng = new LatLng(latitudeDouble, longitudeDouble);
                    locationList.add(latLng);
                }
            }
            cur.close();
        }
        return locationList;
    }

    public boolean exists(SQLiteDatabase sqLiteDatabase, String id) {
        String[] whereArgs = new String[]{id};

        // Runs QueryStrings.selectTaskByIdThirdSql with id as its single argument and reports
        // whether any row came back, closing the cursor either way.
        Cursor cur=sqLiteDatabase.rawQuery(QueryStrings.selectTaskByIdThirdSql, whereArgs);
        if(cur.getCount() > 0){
            cur.close();
            return true;
        }else{
            cur.close();
            return false;
        }
    }

    /**
     * Deletes rows whose sync_status equals "1" and logs and returns the count. The values map
     * built above plays no part in the delete.
     */
    public int deleteSynced(SQLiteDatabase sqLiteDatabase){
        ContentValues values=new ContentValues();
        values.put("sync_status","0");
        String whereClause = "sync_status=?";
        String[] whereArgs = new String[]{"1"};
        int delete = sqLiteDatabase.delete(tableName, whereClause, whereArgs);
        AppLog.logError(TaskTable.class,"===deleted row count===="+delete);
        return delete;
    }

    /**
     * Applies contentValues to every task whose task_id is not listed. For example, "12, 15" gives
     * task_id NOT IN (?,?) bound to 12 and 15. Blank entries are skipped, and a null ids string
     * throws from split.
     */
    public int updateNotIn(SQLiteDatabase sqLiteDatabase, ContentValues contentValues, String ids){
        String[] idArgs = splitIds(ids);
        return sqLiteDatabase.update(tableName, contentValues, "task_id NOT IN (" + placeholders(idArgs.length) + ")", idArgs);
    }

    /**
     * Trims each comma-separated piece and keeps non-blank ones, so " 7 , ,8" gives {"7", "8"}.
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
     * Produces count "?" markers joined by commas; 0 yields an empty string.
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
    /**
     * Removes every task whose is_final text is "true" and returns the count; those rows never
     * appear in getLocations, which reads only is_final 'false'.
     */
    public int deleteFinal(SQLiteDatabase sqLiteDatabase){
        ContentValues values=new ContentValues();
        values.put("sync_status","0");
        String whereClause = "is_final=?";
        String[] whereArgs = new String[]{"true"};
        int delete = sqLiteDatabase.delete(tableName, whereClause, whereArgs);
        AppLog.logError(TaskTable.class,"===deleted row count===="+delete);
        return delete;
    }
}
