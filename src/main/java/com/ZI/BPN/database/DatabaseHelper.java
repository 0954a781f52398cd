/*
 * Creates and upgrades the app's SQLite schema through Android's SQLiteOpenHelper. onCreate asks
 * each table class to run its CREATE statement on a new database. onUpgrade adds four TEXT columns
 * to the request details table when the stored version is older. A fresh install goes only through
 * onCreate, and an existing file with an older version goes only through onUpgrade.
 */
package com.ZI.BPN.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ZI.BPN.utils.AppLog;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * SQLiteOpenHelper compares this version with the one stored in the file, and that comparison
	 * decides whether onCreate, onUpgrade or neither runs when the database is first opened.
	 */
	public DatabaseHelper(Context context, String databaseName,SQLiteDatabase.CursorFactory factory, int databaseVersion) {
		super(context, databaseName, factory, databaseVersion);
	}

	/**
	 * SQLiteOpenHelper runs this only when the stored version is 0, inside the transaction it
	 * opens, so a failing CREATE leaves no half-built schema and the version is not recorded.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		AppLog.logError(DatabaseHelper.class,"--Creating MobileWorker Tables...--");

		/*Report Tables*/

		new ReportTable().createTable(database);
		new EvidenceTable().createTable(database);
		new NoteTable().createTable(database);
		new CitizenTable().createTable(database);
		new TaskTable().createTable(database);
		new QuestionAnswerTable().createTable(database);
		new TaskProgressTable().createTable(database);

		new TapHistoryTable().createTable(database);
		
		
		/*MR TABLES*/
		
				new MRReportTable().createTable(database);
				new MREvidenceTable().createTable(database);
				new MRNoteTable().createTable(database);
				new MRQuestionAnswerTable().createTable(database);
				
				
				/*Other Tables*/
				
				new RelationshipTable().createTable(database);
				new AddressTable().createTable(database);
				new AssetsTable().createTable(database);
				new FilesTable().createTable(database);
				new OwnerTable().createTable(database);

				new CommentTable().createTable(database);
				new ActivityTable().createTable(database);
				new HistoryTable().createTable(database);
				new LinkTable().createTable(database);
				new OutcomeTable().createTable(database);
				new ReportOwnerTable().createTable(database);
				new LocationTrackTable().createTable(database);
				new TaskFormTable().createTable(database);
				new RiskTable().createTable(database);
				new WasteCollectionTable().createTable(database);
				new ProductTable().createTable(database);
				new BillingTable().createTable(database);
				new RequestTable().createTable(database);
				new RequestDetailsTable().createTable(database);
				new BookingTable().createTable(database);
				new MRBookingTable().createTable(database);
				new MRRequestTable().createTable(database);
				new MRRequestDetailsTable().createTable(database);
				
				new MRCommentTable().createTable(database);
				
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int previousVersion,int currentVersion) {

		AppLog.logError(DatabaseHelper.class,"OldVersion:" + previousVersion);
		AppLog.logError(DatabaseHelper.class,"newVersion:" + currentVersion);

		// SQLiteOpenHelper calls onUpgrade only for a larger version, so this test holds on every
		// call. The four ALTERs run whatever the old version was, and an ADD COLUMN for a column
		// that is already present raises SQLiteException, which rolls back the upgrade
		// transaction.
		if (currentVersion > previousVersion) {

			String syncStatusColumn = "po_values";
			
			String updateSql = "ALTER TABLE "
					+ RequestDetailsTable.tableName + " ADD COLUMN "
					+ syncStatusColumn + " TEXT ";
			database.execSQL(updateSql);



			String capColumn = "po_group";
			
			String finalSql = "ALTER TABLE "
					+ RequestDetailsTable.tableName + " ADD COLUMN "
					+ capColumn + " TEXT ";
			database.execSQL(finalSql);



			String baseLocationColumn = "po_grain";
			
			String endSql = "ALTER TABLE "
					+ RequestDetailsTable.tableName + " ADD COLUMN "
					+ baseLocationColumn + " TEXT ";
			database.execSQL(endSql);



			String startTimeColumn = "po_mod";
			
			String endTimestartColumnSql = "ALTER TABLE "
					+ RequestDetailsTable.tableName + " ADD COLUMN "
					+ startTimeColumn + " TEXT ";
			database.execSQL(endTimestartColumnSql);
			
			


		
		}
	}

}
