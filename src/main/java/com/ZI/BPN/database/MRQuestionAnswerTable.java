/*
 * Wraps the SQLite MR_QuestionAnswer table of question and answer pairs linked to a report, with
 * create, insert, update by qa_id and existence checks.
 */
package com.ZI.BPN.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.ZI.BPN.utils.AppLog;

public class MRQuestionAnswerTable {

    public static String tableName = "MR_QuestionAnswer";
    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS "
            + tableName + "("
            + "qa_id INTEGER  "
            + ",question TEXT "
            + ",answer TEXT "
            + ", report_id INTEGER "
            + ") ";

    public int deleteAll(SQLiteDatabase db) {
        return db.delete(tableName, null, null);
    }

    public int update(SQLiteDatabase db, ContentValues cv, String id) {
        String args[] = {id};
        return db.update(tableName, cv, "qa_id=?", args);
    }

    public long insert(SQLiteDatabase db, ContentValues cv) {
        // An info line is logged on every insert, so a bulk load writes one log line per row;
        // db.insert returns the new row id, or -1 on failure.
        AppLog.logInfo(MRQuestionAnswerTable.class, "insert into QuestionAnswers  Table...");
        return db.insert(tableName, null, cv);
    }

    public boolean exists(SQLiteDatabase db, String id) {
        String args[] = {id};
        // Uses the shared QueryStrings lookup with the id bound as its only argument and closes
        // the cursor on both paths.
        Cursor cursor = db.rawQuery(QueryStrings.selectQuestionByIdAltSql, args);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;

    }

    public void createTable(SQLiteDatabase db) {
        AppLog.logInfo(MRQuestionAnswerTable.class, "Creating QuestionAnswers  Table...");
        db.execSQL(createTableSql);
        AppLog.logInfo(MRQuestionAnswerTable.class, "QuestionAnswers Table created...");
    }


}
