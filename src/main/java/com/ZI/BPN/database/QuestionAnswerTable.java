/*
 * Keeps the SQLite table QuestionAnswer, whose rows are grouped by report, page and region: the
 * public SELECT strings list the pages of a report, the regions of a page, and the rows for a page
 * or region. createTable is the only way to run the private CREATE statement; insert, updateById
 * by qa_id, exists and deleteAll handle rows.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class QuestionAnswerTable {

	public static String tableName = "QuestionAnswer";

	public static final String selectAllQuery = "SELECT * from " + tableName
			+ "  ";

	/**
	 * DISTINCT covers the page_number and page_name pair, not page_number alone, so one page
	 * number with two names returns two rows.
	 */
	public static final String selectPagesQuery = "SELECT DISTINCT(page_number),page_name from "
			+ tableName + " where report_id = ?";

	public static final String selectByPageQuery = "SELECT * from " + tableName
			+ " where page_number = ? and report_id = ?";

	public static final String selectRegionsQuery = "SELECT DISTINCT(region_number),region_name from "
			+ tableName + " where page_number = ? and report_id = ?";

	/**
	 * Filters by region_name, not region_number; bind page_number, region_name and report_id in
	 * that order.
	 */
	public static final String selectByRegionQuery = "SELECT * from "
			+ tableName
			+ " where page_number = ? and region_name = ? and report_id = ?";

	private static final String createTableQuery = "CREATE TABLE IF NOT EXISTS "
			+ tableName
			+ "(qa_id INTEGER "
			+ // 0
			" ,question TEXT "
			+ // 1
			",item_id INTEGER "
			+ // 2
			",page_number INTEGER "
			+ // 3
			",page_name TEXT "
			+ // 4
			",region_number INTEGER "
			+ // 5
			",region_name TEXT "
			+ // 6
			",type TEXT "
			+ // 7
			",type_pk TEXT "
			+ // 8
			",answer TEXT "
			+ // 9
			", report_id INTEGER " + // 10
			") ";

	public QuestionAnswerTable() {

	}

	public int deleteAll(SQLiteDatabase db) {
		int deletedCount = db.delete(tableName, null, null);
		return deletedCount;

	}

	public int updateById(SQLiteDatabase db, ContentValues v, String recordId) {
		int updatedCount = 0;
		String whereClause = "qa_id=?";
		String args[] = { recordId };
		updatedCount = db.update(tableName, v, whereClause, args);
		return updatedCount;

	}

	public long insert(SQLiteDatabase db, ContentValues v) {
		long insertId = db.insert(tableName, null, v);
		return insertId;
	}

	/**
	 * Runs QueryStrings.selectQuestionByIdSql with qaId as its one argument; true on any row, and
	 * the cursor is closed on both branches.
	 */
	public boolean exists(SQLiteDatabase db, String qaId) {
		boolean result = false;
		String[] args = new String[] { qaId };
		Cursor cursor = db.rawQuery(QueryStrings.selectQuestionByIdSql, args);
		if (cursor.getCount() > 0) {
			result = true;
			cursor.close();
		} else {
			cursor.close();
		}
		return result;
	}

	public void createTable(SQLiteDatabase db) {
		AppLog.logInfo(QuestionAnswerTable.class, "Creating QuestionAnswers  Table...");
		db.execSQL(createTableQuery);
		AppLog.logInfo(QuestionAnswerTable.class, "QuestionAnswers Table created...");
	}
}
