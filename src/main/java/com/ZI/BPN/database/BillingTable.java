/*
 * Holds the Billing table's schema and SQL and runs its writes through a caller-supplied
 * SQLiteDatabase. insert adds a row, updateById and existsById work on billing_id, and deleteAll
 * empties the table. disp_seq, the column the ordered select sorts on, is TEXT, so rows sort by
 * string comparison: "10" comes before "9".
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class BillingTable {

         public static String tableName = "Billing";
         
         
	    /*Delete All*/	    	 
		    public int deleteAll(SQLiteDatabase myDataBase) {
	        	// A null where clause removes every row, and SQLiteDatabase.delete then returns
	        	// the number of rows removed.
	        	return myDataBase.delete(tableName, null, null);
	    }
	        
	    /*Update By Id*/			
		    public int updateById(SQLiteDatabase myDataBase, ContentValues contentValues, String billingIdStr){
	    	// billing_id is INTEGER while type and type_pk are TEXT, so this bound string is
	    	// compared numerically: "42" matches a stored 42.
	    	String whereClause="billing_id=?";
	    	String[] whereArgs=new String[] {billingIdStr};
	    	
	    	int col=myDataBase.update(tableName, contentValues, whereClause, whereArgs);
	    	return col;
		}
			
	    /*Add a Billing*/			
         public long insert(SQLiteDatabase myDataBase, ContentValues contentValues) {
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
          
          + "(  billing_id INTEGER  ,billing_type_id INTEGER ,billing_type TEXT , billing_date TEXT , ref_number TEXT , charge TEXT , charge_uom TEXT , expense_type_id TEXT , expense_type TEXT , details TEXT , product_id TEXT , product TEXT , quantity INTEGER , disp_seq TEXT , created_by TEXT , created_on TEXT , updated_by TEXT , type TEXT , type_pk TEXT , tax_id TEXT , tax_percentage TEXT , updated_on TEXT ) ";

		
		 	    
		 		 

         
		 /*Select By Id*/
		     public static final String selectByIdSql = "SELECT * from " + tableName
		          
		          + " where billing_id = ?  ";

				
				
								
		     
		     /*Select All*/
		     public static final String selectOrderedSql = "SELECT * from " + tableName
		          
		          + " order by  disp_seq ASC";

				

      public boolean existsById(SQLiteDatabase myDataBase, String idStr) {
    		  		
	  		
	  		
	  		String sql = selectByIdSql;
	 		String args[] = new String[] { idStr };
	 		// Only the row count matters here; the cursor is released on both branches, so none is
	 		// left open.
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
