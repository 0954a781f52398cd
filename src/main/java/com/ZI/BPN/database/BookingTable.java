/*
 * Holds the Booking table's schema and SQL and performs its writes on the SQLiteDatabase passed
 * in. Rows are added with insert, changed or checked by booking_id, and removed all at once with
 * deleteAll. QueryStrings reads tableName to build further booking queries, including ones that
 * filter on is_final and start_datetime.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class BookingTable {

         /**
          * QueryStrings concatenates this name into its booking queries, so changing it changes
          * their SQL too.
          */
         public static String tableName = "Booking";
         
         
	    /*Delete All*/	    	 
		    public int deleteAll(SQLiteDatabase myDataBase) {
	        	return myDataBase.delete(tableName, null, null);
	    }
	        
	    /*Update By Id*/			
		    public int updateById(SQLiteDatabase myDataBase, ContentValues contentValues, String bookingIdStr){
	    	// Returns how many rows were changed; 0 means no row has that booking_id, and nothing
	    	// is written.
	    	String whereClause="booking_id=?";
	    	String[] whereArgs=new String[] {bookingIdStr};
	    	
	    	int col=myDataBase.update(tableName, contentValues, whereClause, whereArgs);
	    	return col;
		}
			
	    /*Add a Booking*/			
         public long insert(SQLiteDatabase myDataBase, ContentValues contentValues) {
	        // The insert returns the new rowid, or -1 when SQLiteDatabase.insert fails.
	        long insert = myDataBase.insert(tableName, null, contentValues);
	        return insert;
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
          
          + "(  booking_id INTEGER  ,booking_ref_no TEXT ,user_id TEXT , user_name TEXT , slot_id TEXT , facility_id TEXT , facility_name TEXT , paid TEXT , status TEXT , status_name TEXT , report_id TEXT , cost TEXT , currency TEXT , start_datetime TEXT , created_by TEXT , created_on TEXT , call_option TEXT , updated_by TEXT , updated_on TEXT , end_datetime TEXT , ref_id TEXT , lifecycle_id TEXT , sync_status TEXT , is_final INTEGER , qr_code TEXT ) ";

		
		 	    
		 		 

         
		 /*Select By Id*/
		     public static final String selectByIdSql = "SELECT * from " + tableName
		          
		          + " where booking_id = ?  ";

				
				
								
		     
		     /*Select All*/
		     public static final String selectOrderedSql = "SELECT * from " + tableName
		          
		          + " order by  booking_id ASC";

				

      public boolean existsById(SQLiteDatabase myDataBase, String idStr) {
    		  		
	  		
	  		
	  		String sql = selectByIdSql;
	 		String args[] = new String[] { idStr };
	 		// Any count above zero gives true, and the cursor is closed before either return.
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
