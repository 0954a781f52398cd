/*
 * Manages the local Report table: creating it, inserting, updating and deleting rows by report_id,
 * checking whether a row exists, and reading incident coordinates as LatLng points. Each method
 * works on a SQLiteDatabase supplied by the caller and leaves opening, closing and transactions to
 * that caller. Rows are picked either by report_id or by the text column is_final, which
 * deleteSynced and getLocations compare against strings such as "true". The public query constants
 * are not run inside this class. Those that select rowid alias it as _id, the column name
 * Android's CursorAdapter looks for.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ZI.BPN.utils.AppLog;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ReportTable {
    public static String tableName = "Report";

    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "( report_id INTEGER , category_id INTEGER,category_name TEXT,client_id INTEGER, council_id INTEGER , council_name TEXT, council_rate INTEGER , created_on DATE ,incident_name TEXT , incident_location TEXT , incident_latitude TEXT ,incident_date DATETIME ,incident_longitude TEXT ,incident_submission_date DATETIME ,incident_ownrer_user_id TEXT,priority INTEGER ,reject_comment TEXT,reject_status TEXT,report_close_date DATETIME , report_date DATETIME , report_sub_date DATETIME ,reported_from TEXT , status INTEGER ,sync_status TEXT,test_report INTEGER, updated_by TEXT ,updated_on DATETIME , user_id INTEGER , ward_id INTEGER , ward_name TEXT,created_by TEXT  , lifecycle_id INTEGER  , disp_report_id INTEGER  , asset_id INTEGER  , status_name TEXT  , evidence_thumb_url TEXT  , user_name TEXT  , priority_name TEXT  , summary TEXT  , type INTEGER  , Checkin TEXT  , sla DATETIME  , edit_info TEXT  , impact INTEGER  , impact_name TEXT  , flag INTEGER  , is_final TEXT) ";

    public static final String selectAllSql = "SELECT * from " + tableName + " order by " + " report_id DESC";
    public static final String selectSummaryWithRowIdSql = "SELECT rowid as _id , disp_report_id,evidence_thumb_url,status_name,Checkin,incident_location,incident_latitude,incident_longitude,flag,incident_submission_date,report_id,priority_name,incident_location,sla,category_name from " + tableName + " ";
    public static final String selectSummaryWithRowIdAltSql = "SELECT rowid as _id , disp_report_id,evidence_thumb_url,status_name,Checkin,incident_location,incident_latitude,incident_longitude,flag,incident_submission_date,report_id,priority_name,incident_location,sla,category_name from " + tableName + "  ";
    public static final String selectSummarySql = "SELECT rowid as _id , disp_report_id,evidence_thumb_url,status_name,incident_submission_date,report_id,category_name from " + tableName + " ";
    /**
     * Takes one bound argument, the type value, and lists the highest report_id first.
     */
    public static final String selectByTypeSql = "SELECT rowid as _id , disp_report_id,evidence_thumb_url,status_name,incident_submission_date,report_id,category_name from " + tableName + "  WHERE type = ? order by " + " report_id DESC";
    private static final String selectLocationsSql = " SELECT incident_latitude , incident_longitude FROM " + tableName + " ";



    /**
     * Holds only a prefix; the caller appends the column name and type, for example "flag
     * INTEGER".
     */
    public static final String addColumnSql =("ALTER TABLE " + tableName + " ADD COLUMN ");
    /**
     * Binds two arguments in order: type first, then report_id.
     */
    public static final String selectByTypeAndReportSql="SELECT * from " + tableName + " where type = ? " + " and report_id = ?";


    public void createTable(SQLiteDatabase database) {
        AppLog.logInfo(ReportTable.class, "Creating Report Table....");
        database.execSQL(createTableSql);
        AppLog.logInfo(ReportTable.class, "Report Table Created");
    }

    public int deleteAll(SQLiteDatabase sqLiteDatabase) {
        return sqLiteDatabase.delete(tableName, null, null);
    }

    public long insert(SQLiteDatabase sqLiteDatabase, ContentValues contentValue) {
        AppLog.logInfo(ReportTable.class, "ReportTable Data inserting....");
        return sqLiteDatabase.insert(tableName, null, contentValue);
    }


    /**
     * report_id carries no unique constraint, so every row sharing the id is updated. The return
     * value is that row count.
     */
    public int updateById(SQLiteDatabase sqLiteDatabase, ContentValues contentValues, String id) {
        String whereClause = "report_id=?";
        String[] whereArgs = new String[]{id};
        return sqLiteDatabase.update(tableName, contentValues, whereClause, whereArgs);
    }

    /**
     * whereArgs must hold exactly one value, matching the single placeholder in the clause.
     */
    public int deleteById(SQLiteDatabase sqLiteDatabase, String[] whereArgs) {
        String whereClause = "report_id=?";
        return sqLiteDatabase.delete(tableName, whereClause, whereArgs);
    }



    /**
     * Defaults differ by case. A null or empty orderBy both become report_id. A null order becomes
     * DESC, but an empty order becomes ASC. orderBy and order are concatenated into the SQL text;
     * only is_final is bound as a parameter.
     */
    public ArrayList<LatLng> getLocations(SQLiteDatabase sqLiteDatabase, String orderBy, String order, String is_final) {
        if (orderBy == null) {
            orderBy = "report_id";
        }
        if (order == null) {
            order = "DESC";
        }
        if (orderBy != null && orderBy.equals("")) {
            orderBy = "report_id";
        } else {
            orderBy = "" + orderBy;
        }
        if (order != null && order.equals("")) {
            order = "ASC";
        } else {
            order = "" + order;
        }
        LatLng latLng;
        double latitudeDouble;
        double longitudeDouble;
        ArrayList<LatLng> locationList = new ArrayList();
        // String.valueOf turns a null is_final into the text "null", so such a call matches only
        // rows storing that text. Example: orderBy "sla" with order "" ends in ORDER BY sla ASC.
        Cursor cur = sqLiteDatabase.rawQuery(selectLocationsSql + "WHERE is_final =\t\t\t\t\t\t\t ? ORDER BY " + orderBy + " " + order, new String[]{String.valueOf(is_final)});
        if (cur != null) {
            while (cur.moveToNext()) {
                latitudeDouble = cur.getDouble(cur.getColumnIndex("incident_latitude"));
                longitudeDouble = cur.getDouble(cur.getColumnIndex("incident_longitude"));
                // rows without a latitude are skipped
                if (latitudeDouble != 0.0) {
                    // The check looks only at latitude, so a row at latitude 0.0 is dropped even
                    // when its longitude is set.
                    latLng = new LatLng(latitudeDouble, longitudeDouble);
                    locationList.add(latLng);
                }
            }
            cur.close();
        }
        return locationList;
    }


    /**
     * Runs QueryStrings.selectReportByIdThirdSql with id as its single argument and reports
     * whether any row came back. The cursor is closed on either path.
     */
    public boolean exists(SQLiteDatabase sqLiteDatabase, String id) {
        String[] whereArgs = new String[]{id};
        Cursor cur=sqLiteDatabase.rawQuery(QueryStrings.selectReportByIdThirdSql,whereArgs);
        if(cur.getCount() > 0){
            cur.close();
            return true;
        }else{
            cur.close();
            return false;
        }
    }

    /**
     * Removes every row whose is_final text equals "true" and returns the count. Rows holding
     * "false" or NULL stay.
     */
    public int deleteSynced(SQLiteDatabase sqLiteDatabase){
        String whereClause = "is_final=?";
        String[] whereArgs = new String[]{"true"};
        return sqLiteDatabase.delete(tableName, whereClause, whereArgs);
    }


    /**
     * Applies contentValues to every row whose report_id is outside the listed ids. For example,
     * "5, 8" yields report_id NOT IN (?,?) bound to 5 and 8. Blank entries are dropped first, and
     * a null ids string throws from split.
     */
    public int updateNotIn(SQLiteDatabase sqLiteDatabase, ContentValues contentValues, String ids){
        String[] idArgs = splitIds(ids);
        return sqLiteDatabase.update(tableName, contentValues, "report_id NOT IN (" + placeholders(idArgs.length) + ")", idArgs);
    }

    /**
     * Comma split with trimming; empty pieces are skipped, so "1,,2" gives two ids.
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
     * Returns count placeholders, for example 2 gives "?,?".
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
}
