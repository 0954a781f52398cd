/*
 * Keeps the SQLite table Note on a database the caller passes in: createTable builds it, then
 * insert, updateById, exists and the two delete methods work on its rows by note_id. The class
 * holds no state of its own, only the table name and SQL strings, so opening, transactions and
 * closing stay with the caller.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class NoteTable {
	/**
	 * The SQL strings below copy this name when the class loads, while the methods read it on
	 * every call.
	 */
	public static String tableName = "Note";

	public static final String selectNoteTitleQuery = "SELECT note_title from "
			+ tableName + "  WHERE report_id = ? ";

	public static final String selectAllQuery = "SELECT * from " + tableName
			+ " order by  note_id DESC";

	/**
	 * No primary key or unique column is declared, so inserting an existing note_id adds a second
	 * row; exists can check first.
	 */
	public static final String createTableQuery = "CREATE TABLE IF NOT EXISTS "
			+ tableName
			+ "(note_id INTEGER "
			+ // 0
			",created_on DATE "
			+ // 1
			",note_matter TEXT "
			+ // 2
			",note_title TEXT"
			+ // 3
			", note_type TEXT "
			+ // 4
			",note_visibility TEXT "
			+ // 5
			", sync_status TEXT "
			+ // 6
			" , user_id INTEGER "
			+ // 7
			", photo TEXT "
			+ // 8
			",user_notes TEXT,"
			+ // 9
			"report_id INTEGER "
			+ // 10
			")";

	public NoteTable() {

	}

	public int deleteAll(SQLiteDatabase db) {
		int deletedCount = db.delete(tableName, null, null);
		return deletedCount;

	}

	public int updateById(SQLiteDatabase db, ContentValues v, String recordId) {
		int updatedCount = 0;
		String whereClause = "note_id=?";
		String args[] = { recordId };
		updatedCount = db.update(tableName, v, whereClause, args);
		return updatedCount;

	}

	public long insert(SQLiteDatabase db, ContentValues v) {
		long insertId = db.insert(tableName, null, v);
		return insertId;
	}

	/**
	 * True when QueryStrings.selectNoteByIdSql gives at least one row for noteId; the cursor is
	 * closed on both branches.
	 */
	public boolean exists(SQLiteDatabase db, String noteId) {
		boolean result = false;
		String[] args = new String[] { noteId };
		Cursor cursor = db.rawQuery(QueryStrings.selectNoteByIdSql, args);
		if (cursor.getCount() > 0) {
			result = true;
			cursor.close();
		} else {
			cursor.close();
		}
		return result;
	}

	/**
	 * Removes only rows whose sync_status is the string "1", then logs the count.
	 */
	public int deleteUnsynced(SQLiteDatabase db) {
		int deletedCount = db.delete(tableName, "sync_status=?",
				new String[] { "1" });
		AppLog.logError(NoteTable.class, "===deleted row count====" + deletedCount);
		return deletedCount;
	}

	public void createTable(SQLiteDatabase db) {
		AppLog.logInfo(NoteTable.class, "Creating Note Table...");
		db.execSQL(createTableQuery);
		AppLog.logInfo(NoteTable.class, "Note Table created...");
	}
}
