/*
 * Keeps the SQLite table Owner on a caller-supplied database in the same way as the Outcome table:
 * createTable, insert, updateById by owner_id, deleteAll, exists, and deleteByIds, which turns a
 * comma list into bound arguments. No state is kept between calls.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class OwnerTable {
	public static String tableName = "Owner";
	public static final String selectByIdQuery = "SELECT * from " + tableName
			+ " where owner_id = ?  ";

	/**
	 * Cursor indexes follow this list, so type_pk is at 1 and type at 2, the reverse of Outcome.
	 */
	public static final String createTableQuery = "CREATE TABLE IF NOT EXISTS "
			+ tableName
			+ "(  owner_id INTEGER "
			+ // 0
			" ,type_pk INTEGER "
			+ // 1
			",type INTEGER "
			+ // 2
			", owner_name TEXT "
			+ // 3
			", email TEXT "
			+ // 4
			", role TEXT "
			+ // 5
			", created_by TEXT "
			+ // 6
			", photo TEXT "
			+ // 7
			", organisation_id TEXT "
			+ // 8
			", organisation_name TEXT "
			+ // 9
			", contact_type TEXT "
			+ // 10
			", created_on TEXT " + // 11
			") ";

	public OwnerTable() {

	}

	public int deleteAll(SQLiteDatabase db) {
		int deletedCount = db.delete(tableName, null, null);
		return deletedCount;

	}

	/**
	 * Returns rows changed; 0 if recordId matches no owner_id, possibly more than 1 since no key
	 * is declared.
	 */
	public int updateById(SQLiteDatabase db, ContentValues v, String recordId) {
		int updatedCount = 0;
		String whereClause = "owner_id=?";
		String args[] = { recordId };
		updatedCount = db.update(tableName, v, whereClause, args);
		return updatedCount;

	}

	public long insert(SQLiteDatabase db, ContentValues v) {
		long insertId = db.insert(tableName, null, v);
		return insertId;
	}

	/**
	 * "'4',9" deletes owner_id 4 and 9 through "?,?". Errors, such as a null list, are printed and
	 * rethrown.
	 */
	public void deleteByIds(SQLiteDatabase db, String idsString) {

		try {
			String[] ids = splitIds(idsString);
			db.delete(tableName, "owner_id in (" + placeholders(ids.length)
					+ ")", ids);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Each piece is trimmed and loses one pair of outer single quotes, so "'4', 9" gives "4" and
	 * "9"; trailing empty pieces are dropped by split.
	 */
	private static String[] splitIds(String idsString) {
		String[] ids = idsString.split(",");
		for (int i = 0; i < ids.length; i++) {
			String id = ids[i].trim();
			if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1);
			}
			ids[i] = id;
		}
		return ids;
	}

	/**
	 * A count of 2 gives "?,?", one slot for each id from splitIds.
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(i == 0 ? "?" : ",?");
		}
		return sb.toString();
	}

	public void createTable(SQLiteDatabase db) {
		AppLog.logInfo(QuestionAnswerTable.class, "Creating " + tableName
				+ "  Table...");
		db.execSQL(createTableQuery);
		AppLog.logInfo(QuestionAnswerTable.class, "Created " + tableName
				+ " Table...");
	}

	/**
	 * accountId is matched against owner_id; true on at least one row, and the cursor is closed on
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
}
