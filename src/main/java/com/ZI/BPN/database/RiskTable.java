/*
 * Wraps the Risk SQLite table, addressed by score_id, with insert, update, bulk delete by id list
 * and an existence check on a SQLiteDatabase the caller supplies. deleteByIds turns a
 * comma-separated string into one bound placeholder per id. Nothing here enforces unique score_id
 * values, so an id can match several rows.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ZI.BPN.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

public class RiskTable {
    public static String tableName = "Risk";
    public static final String createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "(  score_id INTEGER  ,rank TEXT ,type INTEGER , group_name TEXT , st_score TEXT , code TEXT , type_pk TEXT , name TEXT , non_st_score INTEGER , color_code TEXT ) ";
    /**
     * Has no ORDER BY, so the row order is whatever SQLite returns.
     */
    public static final String selectAllSql="SELECT * from " + tableName + " ";
    public static final String selectByIdSql="SELECT * from " + tableName + " where score_id = ?  " ;




    public long insert(SQLiteDatabase sqLiteDatabase, ContentValues contentValue){
        return sqLiteDatabase.insert(tableName, null, contentValue);
    }

    /**
     * Every row with the given score_id is updated, and the count is returned.
     */
    public int updateById(SQLiteDatabase sqLiteDatabase, ContentValues contentValues,String id){
        String whereClause = "score_id=?";
        String[] whereArgs = new String[]{id};
        return sqLiteDatabase.update(tableName, contentValues, whereClause, whereArgs);
    }


    public void createTable(SQLiteDatabase database) {
        AppLog.logInfo(QuestionAnswerTable.class, "Creating " +tableName+ "  Table...");
        database.execSQL(createTableSql);
        AppLog.logInfo(QuestionAnswerTable.class, "Created " +tableName+ " Table...");
    }


    /**
     * Example: "10,11" deletes rows with score_id 10 or 11 via IN (?,?). Exceptions, including the
     * NullPointerException a null ids causes, are printed and rethrown.
     */
    public void deleteByIds(SQLiteDatabase sqLiteDatabase,String ids){
        try{
            String[] idArgs = splitIds(ids);
            sqLiteDatabase.execSQL("DELETE " + " from " + tableName + " WHERE score_id in ("+placeholders(idArgs.length)+")", idArgs);
        }
        catch (Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Trims each comma-separated piece and keeps only non-blank ones, so " 2, ,3" gives {"2",
     * "3"}.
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
     * Builds count "?" markers separated by commas; a count of 1 gives "?".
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
