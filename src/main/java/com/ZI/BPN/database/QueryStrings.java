/*
 * Collects constants shared by the data layer: request codes, the database file name and version,
 * and SQL text for many tables, each string built from a table class's tableName. Nothing runs
 * here; callers pass a string to rawQuery with arguments that fill its ? marks in order. For table
 * classes whose tableName is not final, such as AssetsTable, loading QueryStrings also initializes
 * those classes.
 */
package com.ZI.BPN.database;

import com.ZI.BPN.fragments.MobileWorkerListFragment;

public class QueryStrings {

	/**
	 * These fields are static but not final, so their values are read at run time rather than
	 * copied into callers at compile time.
	 */
	public static int reportRequestCode = 101;
	public static int taskRequestCode = 102;
	public static int assetRequestCode = 105;
	public static int photoRequestCode = 201;
	public static int noteRequestCode = 301;

	public static int questionRequestCode = 302;
	public static int activityRequestCode = 105;

	public static int bookingRequestCode = 306;

	public static String databaseName = "zi_db.db";
	/**
	 * This is stored as a plain int; a SQLiteOpenHelper given a value higher than the file's
	 * stored version runs onUpgrade.
	 */
	public static int databaseVersion = 2;

	/**
	 * MobileWorkerListFragment.caseStatement is spliced in after "r.incident_submission_date,", so
	 * it must be empty or a select-list fragment ending in a comma. The string ends with the FROM
	 * clause and a space, so a WHERE or ORDER BY can be appended directly.
	 */
	public static final String selectReportSummarySql = "SELECT r.evidence_thumb_url,r.disp_report_id,r.report_id as _id ,r.status_name,"
			+ "r.report_id, r.incident_latitude,r.is_final, r.incident_longitude,r.Checkin, r.priority ,r.sla,"
			+ "r.flag,r.incident_date,r.report_sub_date,r.report_id as _id,r.priority_name,r.incident_submission_date,"
			+ MobileWorkerListFragment.caseStatement
			+ "r.incident_location,"
			+ "r.category_name,"
			+ "r.status "
			+ "FROM Report r  ";

	/**
	 * Selects every column of every report with no ordering; selectAllSql builds the same text.
	 */
	public static final String selectAllReportsSql = "SELECT * from "
			+ ReportTable.tableName;
	/**
	 * task_id is selected once as _id for CursorAdapter and again under its own name, and the
	 * trailing spaces leave room for an appended clause.
	 */
	public static final String selectTaskSummarySql = "SELECT task_id as _id,task_id,subject,status_name,latitude,longitude,flag,task_id,form_id,task_type_name,"
			+ "category_id,Checkin,created_on,scheduled_start,scheduled_end,planned_end,planned_start,actual_end,"
			+ "sla,action,report_id,actual_start,status,address,priority_name,sla,action,evidence_thumb_url,address from "
			+ TaskTable.tableName + "  ";
	/**
	 * Returns only the report_id column, one value per row.
	 */
	public static final String selectReportIdsSql = "SELECT report_id from "
			+ ReportTable.tableName;
	public static final String selectTaskIdsSql = "SELECT task_id from "
			+ TaskTable.tableName;

	/*
	 * FILES & Evidence
	 */

	public static final String selectReportRecordsSql = "SELECT * from "
			+ MREvidenceTable.tableName + " where report_id = ?";
	public static final String selectReportItemsSql = "SELECT * from "
			+ EvidenceTable.tableName + " where report_id = ?";
	/**
	 * This matches on type_pk alone, so rows of different type values that share a type_pk all
	 * come back.
	 */
	public static final String selectTypePkItemsSql = "SELECT * from "
			+ FilesTable.tableName + " where type_pk = ?";
	/**
	 * selectReportByIdAltSql and selectReportByIdThirdSql differ from this only in trailing
	 * spaces.
	 */
	public static final String selectReportByIdSql = "SELECT * from "
			+ ReportTable.tableName + " where report_id = ? ";
	/**
	 * selectTaskByIdAltSql and selectTaskByIdThirdSql hold the same query apart from trailing
	 * spaces.
	 */
	public static final String selectTaskByIdSql = "SELECT * from "
			+ TaskTable.tableName + " where task_id = ? ";
	/**
	 * Arguments bind in the order written: type first, then type_pk.
	 */
	public static final String selectEntityByTypeSql = "SELECT * from "
			+ RiskTable.tableName + " where type = ? AND type_pk = ?";
	public static final String selectAssetByIdSql = "SELECT * from "
			+ AssetsTable.tableName + " where asset_id = ? ";
	/**
	 * Here type_pk binds first and type second, the reverse of selectGroupsSql and the other type
	 * queries, so the argument array must follow this order.
	 */
	public static final String selectNotesByTypePkSql2 = "SELECT * from "
			+ AddressTable.tableName + " where type_pk = ? AND type = ? ";
	public static final String selectGroupsByTypePkSql = "SELECT * from "
			+ CommentTable.tableName + " where type_pk = ? AND type = ? ";
	public static final String selectByTypeSql = "SELECT * from "
			+ MRRequestTable.tableName + " where type = ? AND type_pk = ?  ";
	public static final String selectRequestsByTypeSql = "SELECT * from "
			+ RequestTable.tableName + " where type = ? AND type_pk = ?  ";

	/*
	 * QUESTIONS
	 */

	public static final String selectQuestionSummarySql = "SELECT qa_id as _id, question,answer from "
			+ MRQuestionAnswerTable.tableName + " where report_id= ?";

	/**
	 * qa_id is aliased to _id as CursorAdapter expects, and only the listed columns are in the
	 * cursor, so no other column can be read from it.
	 */
	public static final String selectQuestionsByReportSql = "SELECT qa_id as _id, question,answer,page_name,page_number,"
			+ "region_name,region_number  from "
			+ QuestionAnswerTable.tableName + " where report_id= ?";

	public static final String selectBookingByIdSql = "SELECT * from "
			+ MRBookingTable.tableName + " where booking_id= ?";

	public static final String selectBookingSql = "SELECT * from "
			+ BookingTable.tableName + " where booking_id= ?";

	/**
	 * This is the same SQL text as selectCitizenSql, so either string returns identical rows.
	 */
	public static final String selectCitizenByUserIdSql = "SELECT * from "
			+ CitizenTable.tableName + " where user_id= ?";

	public static final String selectCitizenSql = "SELECT * from "
			+ CitizenTable.tableName + " where user_id= ?";

	public static final String selectRequestsByIdsSql = "SELECT * from "
			+ MRRequestDetailsTable.tableName + " where request_id in ( ? ) ";
	public static final String selectRequestIdsInSql = "SELECT * FROM "
			+ RequestDetailsTable.tableName + " WHERE request_id IN ( ? ) ";

	public static final String selectReportQuestionsSql = "SELECT * from "
			+ MRQuestionAnswerTable.tableName + " where report_id = ?";
	public static final String selectReportRecordsAltSql = "SELECT * from "
			+ QuestionAnswerTable.tableName + " where report_id = ?";

	public static final String selectEntriesByTypeSql = "SELECT * from "
			+ MRCommentTable.tableName
			+ " where type = ? AND type_pk = ?";
	public static final String selectGroupsSql = "SELECT * from "
			+ CommentTable.tableName
			+ " where type = ? AND type_pk = ?";

	/**
	 * product_id is repeated as _id in front of every column from *, which gives CursorAdapter its
	 * required column.
	 */
	public static final String selectProductsByCategorySql = "SELECT product_id as _id , * from "
			+ ProductTable.tableName + " where category_name = ?";

	public static final String selectByRequestTypeSql = "SELECT  * from "
			+ RequestTable.tableName
			+ " where request_type = ? AND type_pk = ?";

	public static final String selectTasksByReportSql = "SELECT * from "
			+ TaskTable.tableName + " where report_id = ? ";

	public static final String selectUnsyncedTasksSql = "SELECT * from "
			+ TaskTable.tableName + " where sync_status = ?";

	/**
	 * AssetsTable declares sync_status TEXT, so the bound value must match the stored text
	 * exactly: "1" does not match "01".
	 */
	public static final String selectUnsyncedAssetsSql = "SELECT * from "
			+ AssetsTable.tableName + " where sync_status = ?";

	public static final String selectUnsyncedTaskFormsSql = "SELECT * from "
			+ TaskFormTable.tableName + " where sync_status = ?";
	public static final String selectTaskByIdAltSql = "SELECT * from "
			+ TaskTable.tableName + " where task_id = ? ";
	/**
	 * Filters reports by asset_id and aliases report_id as _id, so the cursor can feed an adapter
	 * directly.
	 */
	public static final String selectReportSummariesByAssetSql = "SELECT report_id as _id,report_id,status_name,"
			+ "category_name,incident_location,evidence_thumb_url from "
			+ ReportTable.tableName + " where asset_id = ? ";
	public static final String selectTasksByTypePkSql = "SELECT * from "
			+ TaskTable.tableName + " where type_pk = ? ";
	/**
	 * Notes come newest id first by note_id, and the selected columns are the only ones the cursor
	 * exposes.
	 */
	public static final String selectNotesByReportSql = "SELECT note_id as _id,note_title,note_matter,"
			+ "note_visibility,created_on,photo from "
			+ NoteTable.tableName
			+ " where report_id = ?  ORDER BY note_id DESC";
	public static final String selectNotesByTypePkSql = "SELECT note_id as _id,note_title,note_matter,"
			+ "note_visibility,created_on,photo from "
			+ CommentTable.tableName
			+ " where type_pk = ?  ORDER BY note_id DESC";
	public static final String selectRelationshipsSql = "SELECT * from "
			+ RelationshipTable.tableName + "  ORDER BY relationship_id DESC";

	public static final String selectReportRecordsByIdSql = "SELECT * from "
			+ MRNoteTable.tableName + " where report_id = ? ";
	public static final String selectUnsyncedNotesSql = "SELECT * from "
			+ NoteTable.tableName + " where sync_status = ? ";

	public static final String selectUnsyncedGroupsSql = "SELECT * from "
			+ CommentTable.tableName + " where sync_status = ? ";

	public static final String selectUnsyncedBookingsSql = "SELECT * from "
			+ BookingTable.tableName + " where sync_status = ? ";

	public static final String selectUnsyncedEntriesSql = "SELECT * from "
			+ MRCommentTable.tableName + " where sync_status = ? ";
	public static final String selectUnsyncedVersionsSql = "SELECT * from "
			+ OutcomeTable.tableName + " where sync_status = ? ";

	public static final String selectAllFormsSql = "SELECT * from "
			+ TapHistoryTable.tableName + " ";

	public static final String selectLocationByPpIdSql = "SELECT * from "
			+ LocationTrackTable.tableName + " WHERE app_pp_id = ?";
	/**
	 * The subquery picks the largest loc_id. On an empty table MAX returns NULL, nothing equals
	 * NULL, and the cursor comes back empty.
	 */
	public static final String selectLatestLocationSql = "SELECT * from "
			+ LocationTrackTable.tableName
			+ " WHERE loc_id = (SELECT MAX(loc_id) from "
			+ LocationTrackTable.tableName + ")";

	public static final String selectUnsyncedProgressSql = "SELECT * from "
			+ TaskProgressTable.tableName + " where sync_status = ? ";

	public static final String selectAllRequestsSql = "SELECT * from "
			+ RequestTable.tableName + "  ";

	/**
	 * Both ? marks are filled in order: sync_status first, then request_id.
	 */
	public static final String selectUnsyncedByRequestSql = "SELECT * from "
			+ RequestDetailsTable.tableName
			+ " where sync_status = ?  AND request_id = ? ";
	public static final String selectUnsyncedTaskRecordsSql = "SELECT * from "
			+ WasteCollectionTable.tableName + " where sync_status = ? ";
	public static final String selectReportLocationSql = "SELECT report_id as _id,incident_name,incident_location,"
			+ " incident_latitude,incident_longitude FROM "
			+ ReportTable.tableName + " where report_id = ?";

	/*
	 * INCIDENT Card Summary
	 */
	public static final String selectIncidentSummarySql = "SELECT report_id as _id,incident_name,incident_location,"
			+ " incident_latitude,incident_longitude FROM "
			+ MRReportTable.tableName + " where report_id = ?";

	/**
	 * The second argument is a LIKE pattern, so % and _ are wildcards: "image/%" matches
	 * image/jpeg, and ASCII letters match regardless of case.
	 */
	public static final String selectReportFilesSql = "SELECT file_url FROM "
			+ EvidenceTable.tableName
			+ " where report_id = ? and mime_type like ?";
	/**
	 * The not like form returns the complement of the same pattern, but rows whose mime_type is
	 * NULL are left out of both, since NULL LIKE anything yields NULL.
	 */
	public static final String selectReportOtherFilesSql = "SELECT file_url,file_name,file_thumb_url,caption,mime_type FROM "
			+ EvidenceTable.tableName
			+ " where report_id = ? and mime_type not like  ?";
	public static final String selectTypePkOtherFilesSql = "SELECT file_url,file_name,file_thumb_url,caption,mime_type FROM "
			+ FilesTable.tableName
			+ " where type_pk = ? and mime_type not like  ?";
	public static final String selectReportOtherFilesAltSql = "SELECT file_url,file_name,mime_type FROM "
			+ MREvidenceTable.tableName
			+ " where report_id = ? and mime_type not like  ?";
	public static final String selectReportByIdAltSql = "SELECT * from "
			+ ReportTable.tableName + " where report_id = ? ";

	public static final String selectAllSql = "SELECT * from "
			+ ReportTable.tableName;

	/**
	 * A row is returned only when both the id and is_final match; bind task_id first, then
	 * is_final.
	 */
	public static final String selectFinalTaskSql = "SELECT * from "
			+ TaskTable.tableName + " where task_id = ? and is_final = ? ";

	public static final String selectReportByIdThirdSql = "SELECT * from "
			+ ReportTable.tableName + " where report_id = ?  ";

	public static final String selectTaskByIdThirdSql = "SELECT * from "
			+ TaskTable.tableName + " where task_id = ?  ";

	public static final String selectEvidenceByIdSql = "SELECT * from "
			+ EvidenceTable.tableName + " where evidence_id = ?  ";
	public static final String selectNoteByIdSql = "SELECT * from "
			+ NoteTable.tableName + " where note_id = ?  ";

	public static final String selectProgressByIdSql = "SELECT * from "
			+ TaskProgressTable.tableName + " where progress_id = ?  ";
	public static final String selectQuestionByIdSql = "SELECT * from "
			+ QuestionAnswerTable.tableName + " where qa_id = ?  ";

	/*
	 * MR TABLES QUERIES
	 */

	public static final String selectReportIncidentSql = "SELECT * from "
			+ MRReportTable.tableName + " where report_id = ?  ";
	public static final String selectEvidenceByIdAltSql = "SELECT * from "
			+ MREvidenceTable.tableName + " where evidence_id = ?  ";
	public static final String selectNoteByIdAltSql = "SELECT * from "
			+ MRNoteTable.tableName + " where note_id = ?  ";
	public static final String selectQuestionByIdAltSql = "SELECT * from "
			+ MRQuestionAnswerTable.tableName + " where qa_id = ?  ";

	/**
	 * Rows are sorted descending by booking_id, so the largest id comes first.
	 */
	public static final String selectBookingsDescSql = "SELECT * from "
			+ MRBookingTable.tableName + " order by booking_id DESC";

	public static final String selectRequestsDescSql = "SELECT * from "
			+ MRRequestTable.tableName + " order by request_id DESC";

	
	
	/**
	 * BookingTable declares is_final INTEGER, so the text literal '0' is converted to 0 before
	 * comparing and matches rows storing the integer 0.
	 */
	public static final String selectOpenBookingsSql = "SELECT * from "
			+ BookingTable.tableName + " where is_final = '0'  order by start_datetime DESC";


	/**
	 * substr(start_datetime,0,11) yields the first ten characters, because SQLite counts position
	 * 0 as just before the first character. The argument must equal that ten-character prefix.
	 */
	public static final String selectBookingsOnDateSql = "SELECT * from "
			+ BookingTable.tableName + " where is_final = '0' AND substr(start_datetime,0,11) = ? order by booking_id DESC";


	/**
	 * This has the same shape as selectReportFilesSql but reads MREvidenceTable: report_id first,
	 * then a LIKE pattern for mime_type.
	 */
	public static final String selectReportFilesByReportSql = "SELECT file_url FROM "
			+ MREvidenceTable.tableName
			+ " where report_id = ? and mime_type like ?";

}
