/*
 * Keeps the SQLite table Product on a caller-supplied database: createTable builds it, insert and
 * updateById write rows keyed by product_id, exists checks for one, and deleteAll clears it. Its
 * SELECT strings add SQLite's rowid under the name _id, the column Android's CursorAdapter
 * requires.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class ProductTable {
	public static String tableName = "Product";
	/**
	 * Returns _id first, then every column in table order, so indexes shift by one against the
	 * numbers in createTableQuery: product_id is at 1.
	 */
	public static final String selectByIdQuery = "SELECT  rowid as _id , * from "
			+ tableName + " where product_id = ?  ";

	/**
	 * No WHERE or ORDER BY, so every row comes back in whatever order SQLite picks.
	 */
	public static final String selectAllQuery = "SELECT  rowid as _id , * from "
			+ tableName + "  ";

	/**
	 * Every column but product_id is TEXT, including dates and charge, so they compare and sort as
	 * strings.
	 */
	public static final String createTableQuery = "CREATE TABLE IF NOT EXISTS "
			+ tableName
			+ "(  product_id INTEGER "
			+ // 0
			" ,type_id TEXT "
			+ // 1
			",sub_category_id TEXT "
			+ // 2
			",sub_category_name TEXT "
			+ // 3
			",phase_id TEXT "
			+ // 4
			",phase TEXT "
			+ // 5
			",erp_code TEXT "
			+ // 6
			",full_name TEXT "
			+ // 7
			",alias TEXT "
			+ // 8
			",alternative_product_id TEXT "
			+ // 9
			",alternative_product TEXT "
			+ // 10
			",creation_date TEXT "
			+ // 11
			",retirement_date TEXT "
			+ // 12
			",shelf_life TEXT "
			+ // 13
			",description TEXT "
			+ // 14
			",type TEXT "
			+ // 15
			", category_id TEXT "
			+ // 16
			", category_name TEXT "
			+ // 17
			", name TEXT "
			+ // 18
			", status_id TEXT "
			+ // 19
			", status_name TEXT "
			+ // 20
			", advanced_pricing TEXT "
			+ // 21
			", stockable_item TEXT "
			+ // 22
			", tags TEXT "
			+ // 23
			", product_code TEXT "
			+ // 24
			", created_by TEXT "
			+ // 25
			", created_on TEXT "
			+ // 26
			", updated_by TEXT "
			+ // 27
			", charge TEXT "
			+ // 28
			", charge_uom TEXT "
			+ // 29
			", updated_on TEXT " + // 30
			" ) ";

	public ProductTable() {

	}

	public int deleteAll(SQLiteDatabase db) {
		int deletedCount = db.delete(tableName, null, null);
		return deletedCount;

	}

	public int updateById(SQLiteDatabase db, ContentValues v, String recordId) {
		int updatedCount = 0;
		String whereClause = "product_id=?";
		String args[] = { recordId };
		updatedCount = db.update(tableName, v, whereClause, args);
		return updatedCount;

	}

	public long insert(SQLiteDatabase db, ContentValues v) {
		long insertId = db.insert(tableName, null, v);
		return insertId;
	}

	/**
	 * accountId is matched against product_id through selectByIdQuery; the cursor is closed on
	 * both branches.
	 */
	public boolean exists(SQLiteDatabase db, String accountId) {
		boolean result = false;
		String[] args = new String[] { accountId };
		Cursor cursor = db.rawQuery(selectByIdQuery, args);
		if (cursor.getCount() > 0) {
			result = true;
			cursor.close();
		} else {
			cursor.close();
		}
		return result;
	}

	public void createTable(SQLiteDatabase db) {
		AppLog.logInfo(ProductTable.class, "Creating " + tableName + "  Table...");
		db.execSQL(createTableQuery);
		AppLog.logInfo(ProductTable.class, "Created " + tableName + " Table...");
	}
}
