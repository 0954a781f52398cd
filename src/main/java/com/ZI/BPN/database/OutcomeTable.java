/*
 * Keeps the SQLite table Outcome on a caller-supplied database: createTable builds it, insert and
 * updateById write rows keyed by outcome_id, and exists and the delete methods read or remove
 * them. deleteByIds turns a comma list into bound arguments through splitIds and placeholders, so
 * no id text is pasted into the SQL. Every method takes the SQLiteDatabase to use and keeps
 * nothing between calls.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class OutcomeTable {
	public static String tableName = "Outcome";

	public static final String selectByIdQuery = "SELECT * from " + tableName
			+ " where outcome_id = ?  ";

	public static final String selectAllQuery = "SELECT * from " + tableName
			+ " order by  outcome_id DESC";

	/**
	 * Bind type first and type_pk second.
	 */
	public static final String selectByTypeQuery = "SELECT * from " + tableName
			+ " where type = ?  AND type_pk = ?";

	public static final String createTableQuery = "CREATE TABLE IF NOT EXISTS "
			+ tableName
			+ "(  outcome_id INTEGER "
			+ // 0
			" ,type INTEGER "
			+ // 1
			",type_pk INTEGER "
			+ // 2
			", activity TEXT "
			+ // 3
			", activity_name TEXT "
			+ // 4
			", outcome TEXT "
			+ // 5
			", outcome_name TEXT "
			+ // 6
			", result TEXT "
			+ // 7
			", result_name TEXT "
			+ // 8
			", note TEXT "
			+ // 9
			", created_by TEXT "
			+ // 10
			", sync_status TEXT "
			+ // 11
			", created_on TEXT " + // 12
			") ";

	public OutcomeTable() {

	}

	public int deleteAll(SQLiteDatabase db) {
		int deletedCount = db.delete(tableName, null, null);
		return deletedCount;

	}

	/**
	 * Returns the number of rows changed, 0 when no outcome_id matches recordId; no key is
	 * declared, so it can exceed 1.
	 */
	public int updateById(SQLiteDatabase db, ContentValues v, String recordId) {
		int updatedCount = 0;
		String whereClause = "outcome_id=?";
		String args[] = { recordId };
		updatedCount = db.update(tableName, v, whereClause, args);
		return updatedCount;

	}

	public long insert(SQLiteDatabase db, ContentValues v) {
		long insertId = db.insert(tableName, null, v);
		return insertId;
	}

	/**
	 * idsString is a comma list such as "'3', 7", which becomes the arguments "3" and "7" bound to
	 * "?,?". Any exception is printed and rethrown, including a null list or more ids than SQLite
	 * allows as bound parameters. No count is returned.
	 */
	public void deleteByIds(SQLiteDatabase db, String idsString) {
		try {
			String[] ids = splitIds(idsString);
			db.delete(tableName, "outcome_id in (" + placeholders(ids.length)
					+ ")", ids);
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrowing e needs no throws clause because the try body can only throw unchecked
			// exceptions.
			throw e;
		}

	}

	/**
	 * Splits on commas, trims, and strips one pair of outer single quotes, so " '12' ,7" gives
	 * "12" and "7". Trailing empty pieces are dropped by split, so "3,4," gives two ids, and a
	 * lone "'" stays as it is.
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
	 * Builds one ? per id, comma-separated: 3 gives "?,?,?" and 0 gives "".
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(i == 0 ? "?" : ",?");
		}
		return sb.toString();
	}

	public int deleteUnsynced(SQLiteDatabase db) {
		int deletedCount = db.delete(tableName, "sync_status=?",
				new String[] { "1" });
		AppLog.logError(NoteTable.class, "===deleted row count====" + deletedCount);
		return deletedCount;
	}

	/**
	 * True when selectByIdQuery finds at least one row; the cursor is closed either way.
	 */
	public boolean exists(SQLiteDatabase db, String outcome_id) {
		boolean result = false;
		String[] args = new String[] { outcome_id };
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
		AppLog.logInfo(OutcomeTable.class, "Creating " + tableName + "  Table...");

		db.execSQL(createTableQuery);

		AppLog.logInfo(OutcomeTable.class, "Created " + tableName + " Table...");
	}

}
