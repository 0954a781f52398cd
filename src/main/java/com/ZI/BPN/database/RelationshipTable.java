/*
 * Keeps the SQLite table Relationship on a caller-supplied database: createTable builds it, insert
 * and updateById by relationship_id write rows, exists checks one, and deleteAll and deleteByIds
 * remove them. deleteByIds passes its comma list through splitIds and placeholders so each id
 * becomes a bound argument. Nothing is kept between calls.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class RelationshipTable {
	public static String tableName = "Relationship";
	public static final String selectByIdQuery = "SELECT * from " + tableName
			+ " where relationship_id = ?  ";

	/**
	 * Has no placeholders and no ORDER BY, so it takes no arguments and row order is left to
	 * SQLite.
	 */
	public static final String selectAllQuery = "SELECT * from " + tableName
			+ " ";

	/**
	 * No key is declared, so a repeated relationship_id is stored as a second row and updateById
	 * changes both.
	 */
	public static final String createTableQuery = "CREATE TABLE IF NOT EXISTS "
			+ tableName
			+ "(  relationship_id INTEGER "
			+ // 0
			" ,from_type_id INTEGER "
			+ // 1
			",type INTEGER "
			+ // 2
			", to_type_id INTEGER "
			+ // 3
			", relationship_type INTEGER "
			+ // 4
			", created_by TEXT "
			+ // 5
			", type_pk TEXT "
			+ // 6
			", from_data TEXT "
			+ // 7
			", to_data TEXT "
			+ // 8
			", from_relationship TEXT "
			+ // 9
			", to_relationship TEXT "
			+ // 10
			", created_on TEXT " + // 11
			") ";

	public RelationshipTable() {

	}

	public int deleteAll(SQLiteDatabase db) {
		int deletedCount = db.delete(tableName, null, null);
		return deletedCount;

	}

	public int updateById(SQLiteDatabase db, ContentValues v, String recordId) {
		int updatedCount = 0;
		String whereClause = "relationship_id=?";
		String args[] = { recordId };
		updatedCount = db.update(tableName, v, whereClause, args);
		return updatedCount;

	}

	public long insert(SQLiteDatabase db, ContentValues v) {
		long insertId = db.insert(tableName, null, v);
		return insertId;
	}

	/**
	 * "'5', 8" deletes relationship_id 5 and 8 through "?,?". Exceptions, such as a null list or
	 * too many bound parameters, are printed and rethrown.
	 */
	public void deleteByIds(SQLiteDatabase db, String idsString) {

		try {
			String[] ids = splitIds(idsString);
			db.delete(tableName, "relationship_id in ("
					+ placeholders(ids.length) + ")", ids);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Trims each piece and removes one pair of outer single quotes: "'5', 8" gives "5" and "8". An
	 * empty string yields one empty id.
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
	 * A count of 2 gives "?,?"; the counts must match, since each ? takes the id at the same
	 * position.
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
	 * accountId is matched against relationship_id; the cursor is closed on both branches.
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
