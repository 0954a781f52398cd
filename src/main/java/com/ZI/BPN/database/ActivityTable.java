/*
 * Keeps the Activity table's schema and SQL in one place. createTable runs the CREATE statement,
 * and the instance methods insert rows, update them by activity_id or delete them all, each
 * through a SQLiteDatabase the caller opens and passes in. The select strings are plain text whose
 * ? marks the caller binds when running them.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class ActivityTable {

         /**
          * This is not final, so the SQL strings below are built when the class initializes and
          * keep the name it held at that moment.
          */
         public static String tableName = "Activity";
         
         
	    /*Delete All*/	    	 
		    public int deleteAll(SQLiteDatabase myDataBase) {
	        	return myDataBase.delete(tableName, null, null);
	    }
	        
	    /*Update By Id*/			
		    public int updateById(SQLiteDatabase myDataBase, ContentValues contentValues, String activityIdStr){
	    	// The id is a bound argument, and activity_id has INTEGER affinity, so SQLite turns a
	    	// string such as "42" into 42 before comparing. The result is the count of rows
	    	// changed, or 0 when no row matched.
	    	String whereClause="activity_id=?";
	    	String[] whereArgs=new String[] {activityIdStr};
	    	
	    	int col=myDataBase.update(tableName, contentValues, whereClause, whereArgs);
	    	return col;
		}
			
	    /*Add an Activity*/			
         public long insert(SQLiteDatabase myDataBase, ContentValues contentValues) {
	        // SQLiteDatabase.insert returns the new rowid, or -1 on failure, and the ContentValues
	        // keys must match the column names in createTableSql.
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
          
          + "(  activity_id INTEGER  ,type INTEGER ,type_pk INTEGER , activity_type TEXT , interaction_id TEXT , start_time TEXT , end_time TEXT , duration TEXT , activity_time TEXT , logged_by_user INTEGER , created_by TEXT , created_on TEXT , activity_description TEXT ) ";

		
		 

         
		 /*Select By Id*/
		     public static final String selectByIdSql = "SELECT * from " + tableName
		          
		          + " where activity_id = ?  ";

				
				
								
		     
		     /*Select All*/
		     public static final String selectAllSql = "SELECT * from " + tableName
		          
		          + " order by  activity_id";

				

						
	     /*Select By Type*/
			     public static final String selectByTypeAndTypePkSql = "SELECT * from " + tableName
			          
			          + " WHERE type = ? AND type_pk  = ?   order by  activity_id";

					
	      			
	}
