/*
 * Wraps the ReportOwner SQLite table, holding its DDL and query text and running inserts, updates,
 * deletes and an existence check on a SQLiteDatabase the caller passes in. This class never opens,
 * closes or begins transactions on that database. Rows are addressed by report_owner_id, but the
 * CREATE statement declares no primary key or unique constraint, so the same id can appear in
 * several rows. Bulk deletion turns a comma-separated id string into bound parameters through two
 * private helpers rather than splicing ids into the SQL.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ZI.BPN.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

public class ReportOwnerTable {
    public static String tableName = "ReportOwner";
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "(  report_owner_id INTEGER  ,edit INTEGER ,report_id INTEGER , owner_type_disp TEXT , owner_disp TEXT , owner_type TEXT , owner TEXT , photo TEXT , comments TEXT , created_by TEXT , created_on TEXT ) ";
    public static final String selectAllSql="SELECT * from " + tableName + " order by " + " report_owner_id DESC";
    public static final String selectByIdSql="SELECT * from " + tableName + " where report_owner_id = ?  " ;




    public long insert(SQLiteDatabase sqLiteDatabase, ContentValues contentValue){
        return sqLiteDatabase.insert(tableName, null, contentValue);
    }

    /**
     * Returns how many rows changed. Because report_owner_id is not unique, every row carrying
     * that id is updated, and 0 means none matched.
     */
    public int updateById(SQLiteDatabase sqLiteDatabase, ContentValues contentValues,String id){
        String whereClause = "report_owner_id=?";
        String[] whereArgs = new String[]{id};
        return sqLiteDatabase.update(tableName, contentValues, whereClause, whereArgs);
    }


    public void createTable(SQLiteDatabase database) {
        AppLog.logInfo(ReportOwnerTable.class, "Creating " +tableName+ "  Table...");
        database.execSQL(createTableSql);
        AppLog.logInfo(ReportOwnerTable.class, "Created " +tableName+ " Table...");
    }


    /**
     * Example: ids "3, 7,,9" become the arguments {3, 7, 9} and the clause IN (?,?,?). A null ids
     * string throws NullPointerException from split. Any exception is printed and then rethrown,
     * so failures still reach the caller.
     */
    public void deleteByIds(SQLiteDatabase sqLiteDatabase,String ids){
        try{
            String[] idArgs = splitIds(ids);
            sqLiteDatabase.execSQL("DELETE " + " from " + tableName + " WHERE report_owner_id in ("+placeholders(idArgs.length)+")", idArgs);
        }
        catch (Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Splits on commas, trims each piece and drops blank ones, so " 4 ,, 5 " gives {"4", "5"} and
     * an empty string gives an empty array.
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
     * Emits count question marks joined by commas: 3 gives "?,?,?" and 0 gives an empty string.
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

    public int deleteAll(SQLiteDatabase sqLiteDatabase){
        return sqLiteDatabase.delete(tableName, null, null);
    }

    public boolean exists(SQLiteDatabase sqLiteDatabase, String id) {
        String[] whereArgs = new String[]{id};

        // Only the row count is used, and the cursor is closed on both branches before returning.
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
