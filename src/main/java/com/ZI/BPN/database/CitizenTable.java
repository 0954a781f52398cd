/*
 * Keeps the Citizen table's schema and its writes keyed by user_id. createTable builds the table,
 * insert adds a row, updateByUserId changes the matching rows, and deleteAll empties the table.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class CitizenTable{

	public static String tableName = "Citizen";


	
		/*Delete All*/		    
	    public int deleteAll(SQLiteDatabase myDataBase) {
        	return myDataBase.delete(tableName, null, null);
        }
        
		    public int updateByUserId(SQLiteDatabase myDataBase, ContentValues contentValues, String userIdStr){
    	String whereClause="user_id=?";
    	String[] whereArgs=new String[] {userIdStr};
    	
    	// Returns the number of rows changed, and with no key constraint every row sharing that
    	// user_id is updated.
    	int col=myDataBase.update(tableName, contentValues, whereClause, whereArgs);
    	return col;
	}
			
		
		/*Add a User*/			
        public long insert(SQLiteDatabase myDataBase, ContentValues contentValues) {
	        long insert = myDataBase.insert(tableName, null, contentValues);
	        return insert;
        }

        
        
        
        /**
         * This is private, so only createTable uses it. updated_on is declared DATE, which SQLite
         * gives NUMERIC affinity, so number-like text is stored as a number.
         */
        private static final String createTableSql="CREATE TABLE IF NOT EXISTS "
				+ tableName
				+ "(user_id INTEGER , firstname TEXT,lastname TEXT,email TEXT , mobile TEXT ,title TEXT, address TEXT, home_phone TEXT,photo_url TEXT,photo_thumb_url TEXT,gender TEXT,date_of_birth TEXT,updated_on DATE) ";

		
		/*Create Table*/
        public void createTable(SQLiteDatabase myDataBase) {
	

		AppLog.logInfo(CitizenTable.class, "Creating Citizen Table...");
		myDataBase.execSQL(createTableSql);
		AppLog.logInfo(CitizenTable.class, "Citizen Table created...");
	}
        
	
        
}
