/*
 * Holds the Assets table's schema and SQL. createTable builds the table, insert and the two update
 * methods write rows keyed by asset_id, deleteAll empties it, and existsById reports whether a row
 * with a given asset_id is present. The summary strings select a fixed column list, with the
 * implicit rowid renamed _id.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class AssetsTable {

         public static String tableName = "Assets";
         
         
	    /*Delete All*/	    	 
		    public int deleteAll(SQLiteDatabase myDataBase) {
	        	return myDataBase.delete(tableName, null, null);
	    }
	        
	    /*Update By Id*/			
		    public int updateByAssetIdInt(SQLiteDatabase myDataBase, ContentValues contentValues, int assetIdInt){
	    	String whereClause="asset_id=?";
	    	// Concatenating with "" gives the decimal text, so 42 becomes "42", which asset_id's
	    	// INTEGER affinity turns back into 42 when comparing. The effect is the same as
	    	// calling updateByAssetId with "42".
	    	String[] whereArgs=new String[] {""+assetIdInt};
	    	
	    	int col=myDataBase.update(tableName, contentValues, whereClause, whereArgs);
	    	return col;
		}
			

	    /*Update By Id*/			
		    public int updateByAssetId(SQLiteDatabase myDataBase, ContentValues contentValues, String assetIdStr){
	    	String whereClause="asset_id=?";
	    	String[] whereArgs=new String[] {assetIdStr};
	    	
	    	int col=myDataBase.update(tableName, contentValues, whereClause, whereArgs);
	    	return col;
		}
			
	    /*Add an Asset*/			
         public long insert(SQLiteDatabase myDataBase, ContentValues contentValues) {
	        // The insert returns the new rowid, or -1 when SQLiteDatabase.insert fails, and the
	        // ContentValues keys must match the column names in createTableSql.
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
          
          + "(  asset_id INTEGER  ,category TEXT ,sub_category TEXT , asset_code TEXT , asset_name TEXT , erp_code INTEGER , asset_description TEXT , creation_date TEXT , expiry_date TEXT , status TEXT , created_by TEXT , status_name TEXT , sync_status TEXT , flag INTEGER , location TEXT , latitude TEXT , longitude TEXT , reports TEXT , created_on TEXT ) ";

		
		 	    
		 		 

         
		 /*Select By Id*/
		     public static final String selectByIdSql = "SELECT * from " + tableName
		          
		          + " where asset_id = ?  ";

				
				
								
		     
		     /*Select All*/
		     public static final String selectSummarySql = "SELECT  rowid as _id ,asset_id,asset_name,creation_date,status,"
		     		 + "flag,sub_category,location,latitude,longitude,reports,status_name,asset_description,"
		     		 + "created_by,category from "+ tableName
		          
		          + "  ";

		     
		     /**
		      * This has the same SQL text as selectSummarySql apart from trailing spaces. Both
		      * alias rowid as _id, which Android's CursorAdapter requires; rowid is available
		      * because the table declares no INTEGER PRIMARY KEY.
		      */
		     public static final String selectSummaryAltSql = "SELECT  rowid as _id ,asset_id,asset_name,creation_date,status,"
			     		 + "flag,sub_category,location,latitude,longitude,reports,status_name,asset_description,"
			     		 + "created_by,category from "+ tableName
			          
			          + " ";
		     

      public boolean existsById(SQLiteDatabase myDataBase, String idStr) {
    		  		
	  		
	  		
	  		String sql = selectByIdSql;
	 		String args[] = new String[] { idStr };
	 		// getCount counts every row with that asset_id, and any count above zero returns true.
	 		// The cursor is closed on each path.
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
