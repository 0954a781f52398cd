/*
 * Holds the Address table's schema and SQL and performs its writes. Rows are inserted, updated by
 * location_id, deleted all at once or by a list of ids, and looked up with existsById. Every call
 * uses the open SQLiteDatabase the caller passes in.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class AddressTable {

         public static String tableName = "Address";
         
         
	    /*Delete All*/	    	 
		    public int deleteAll(SQLiteDatabase myDataBase) {
	        	return myDataBase.delete(tableName, null, null);
	    }
	        
	    /*Update By Id*/			
		    public int updateById(SQLiteDatabase myDataBase, ContentValues contentValues, String locationIdStr){
	    	// The schema declares no primary key or unique constraint on location_id, so two
	    	// inserts with the same id leave two rows, and this update changes both.
	    	String whereClause="location_id=?";
	    	String[] whereArgs=new String[] {locationIdStr};
	    	
	    	int col=myDataBase.update(tableName, contentValues, whereClause, whereArgs);
	    	return col;
		}
			
	    /*Add an Address*/			
         public long insert(SQLiteDatabase myDataBase, ContentValues contentValues) {
	        long insert = myDataBase.insert(tableName, null, contentValues);
	        return insert;
        }
         
         
         /*Delete the rows whose location_id is in the given comma-separated list*/
         public void deleteByIds(SQLiteDatabase myDataBase, String ids) {

     		try {
     			// ids is pasted into the IN list unchanged, so it must already be comma-separated
     			// SQL values: "3,7" gives WHERE location_id in (3,7).
     			String sql = "DELETE " + " from "
     					+ tableName + " WHERE "
     					+ "location_id" + " in ("
     					+ ids + ")";
     			
     			
     			myDataBase.execSQL(sql);
     		} catch (Exception e) {
     			// Failures are printed and rethrown, so the caller can roll back.
     			e.printStackTrace();
     			// Rethrowing e compiles without a throws clause because the try body can only
     			// throw unchecked exceptions, and Java's precise rethrow passes them on as such.
     			throw e;
     		}

     	}

	     /*Create Table*/
         public void createTable(SQLiteDatabase myDataBase) {
		 
             AppLog.logInfo(QuestionAnswerTable.class, "Creating "+tableName+"  Table...");
             myDataBase.execSQL(createTableSql);
             AppLog.logInfo(QuestionAnswerTable.class, "Created "+tableName+" Table...");
         }
         
         
         /*Create */
         public static final String createTableSql="CREATE TABLE IF NOT EXISTS "
          + tableName
          
          + "(  location_id INTEGER  ,type INTEGER ,type_pk INTEGER , location_latitude TEXT , location_longitude TEXT , locaiton_address TEXT , uprn TEXT , usrn TEXT , purpose TEXT , is_default INTEGER , created_by TEXT , created_on TEXT , updated_by TEXT , updated_on TEXT ) ";

		
		 	    
		 		 

         
		 /*Select By Id*/
		     public static final String selectByIdSql = "SELECT * from " + tableName
		          
		          + " where location_id = ?  ";

				
				
								
		     
		     /*Select All*/
		     public static final String selectAllSql = "SELECT * from " + tableName
		          
		          + " order by  location_id";

				

      public boolean existsById(SQLiteDatabase myDataBase, String idStr) {
    		  		
	  		
	  		
	  		String sql = selectByIdSql;
	 		String args[] = new String[] { idStr };
	 		// This reuses selectByIdSql, so it fetches whole rows only to count them, and the
	 		// cursor is closed on both branches before returning.
	 		Cursor cur = myDataBase.rawQuery(sql, args);

	 		
	 		if (cur.getCount() > 0) {
	 			cur.close();
	 			return true;
	 		} 
	 		else {
	 			cur.close();

	 			return false;

	 		}

  		}
      
      			
}
