/*
 * Stores per-task rows in a table named WasteCollectionTable and runs its writes. insert adds a
 * row, the updates target one task_id or every row with a given sync_status, deleteAll empties the
 * table, and existsByTaskId checks whether a row is present. rawQuery runs any argument-free SQL,
 * such as selectAllSql, against the same database.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class WasteCollectionTable  {

         public static String tableName = "WasteCollectionTable";
         
         
  			
		    public int deleteAll(SQLiteDatabase myDataBase) {
	        	return myDataBase.delete(tableName, null, null);
	            
	        }
	        
				
		    public int updateByTaskId(SQLiteDatabase myDataBase, ContentValues contentValues, String taskIdStr){
	    	String whereClause="task_id=?";
	    	String[] whereArgs=new String[] {taskIdStr};
	    	
	    	int col=myDataBase.update(tableName, contentValues, whereClause, whereArgs);
	    	return col;
		}
			

		    /**
		     * This is a bulk update: every row whose sync_status equals the argument gets
		     * contentValues. The return is how many rows changed, so three matching rows give 3.
		     */
		    public int updateBySyncStatus(SQLiteDatabase myDataBase, ContentValues contentValues, String syncStatusStr){
	    	String whereClause="sync_status=?";
	    	String[] whereArgs=new String[] {syncStatusStr};
	    	
	    	int col=myDataBase.update(tableName, contentValues, whereClause, whereArgs);
	    	return col;
		}
			

        public long insert(SQLiteDatabase myDataBase, ContentValues contentValues) {
	        long insert = myDataBase.insert(tableName, null, contentValues);
	        return insert;
        }

        /*Run a raw query without arguments*/
        public Cursor rawQuery(SQLiteDatabase myDataBase, String sql) {
            // Passing null for the arguments means sql must contain no ? marks, and the caller
            // owns the returned cursor and must close it.
            return myDataBase.rawQuery(sql, null);
        }

	    /*Create Table*/
        public void createTable(SQLiteDatabase myDataBase) {
		 
            AppLog.logInfo(QuestionAnswerTable.class, "Creating "+tableName+"  Table...");
            myDataBase.execSQL(createTableSql);
            AppLog.logInfo(QuestionAnswerTable.class, "Created "+tableName+" Table...");
        }
        
        /**
         * route_sequence and distance are INTEGER, so SQL ordering on them is numeric, unlike
         * ordering on the TEXT columns.
         */
        public static final String createTableSql="CREATE TABLE IF NOT EXISTS "
         + tableName
         
         + "(  task_id INTEGER  ,task_type TEXT ,subject TEXT , latitude TEXT , longitude TEXT , address TEXT , status TEXT , updated_by TEXT , street_name TEXT , updated_on TEXT , distance INTEGER , lifecycle_id TEXT , sync_status TEXT , route_sequence INTEGER , status_name TEXT ) ";

	    	 /*Select By Id*/
     public static final String selectByIdSql = "SELECT * from " + tableName
         
         + " where task_id = ?  ";

		
	     /*Select All*/
     public static final String selectAllSql = "SELECT * from " + tableName
         
         + " ";

		
      public boolean existsByTaskId(SQLiteDatabase myDataBase, String taskIdStr) {
    		  		
	  		
	  		
	  		String sql = selectByIdSql;
	 		String args[] = new String[] { taskIdStr };
	 		// Runs selectByIdSql with the task id, and the cursor is closed before either return,
	 		// so a check leaves no cursor open.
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
