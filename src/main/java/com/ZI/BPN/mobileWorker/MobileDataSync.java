/*
 * Moves sync data between JSON payload files and the local SQLite tables, in both directions.
 * parseJsonFile picks a payload class from the file name, parses the stream through JsonParser and
 * passes the result to saveParsedData. saveParsedData matches the object's type and writes every
 * record into its table inside one transaction. Except for citizens, which are always inserted, it
 * updates a row whose id already exists and inserts otherwise, and several types delete the row
 * when the record's delete flag is "1". The load methods go the other way: each private query
 * helper opens a readable handle from the DatabaseAccess singleton, runs one DatabaseAccess query
 * with the literal "1" (plus the request id for request details), logs the row count, closes the
 * handle and returns the cursor, which its loader walks to build a list of pojos; every loader
 * except loadRequests adds an object even when reading its columns stopped part way.
 */
package com.ZI.BPN.mobileWorker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ZI.BPN.database.ActivityTable;
import com.ZI.BPN.database.AddressTable;
import com.ZI.BPN.database.AssetsTable;
import com.ZI.BPN.database.BillingTable;
import com.ZI.BPN.database.BookingTable;
import com.ZI.BPN.database.CitizenTable;
import com.ZI.BPN.database.CommentTable;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.EvidenceTable;
import com.ZI.BPN.database.FilesTable;
import com.ZI.BPN.database.HistoryTable;
import com.ZI.BPN.database.LinkTable;
import com.ZI.BPN.database.MRBookingTable;
import com.ZI.BPN.database.MRCommentTable;
import com.ZI.BPN.database.MRRequestDetailsTable;
import com.ZI.BPN.database.MRRequestTable;
import com.ZI.BPN.database.MREvidenceTable;
import com.ZI.BPN.database.MRNoteTable;
import com.ZI.BPN.database.MRQuestionAnswerTable;
import com.ZI.BPN.database.MRReportTable;
import com.ZI.BPN.database.NoteTable;
import com.ZI.BPN.database.OutcomeTable;
import com.ZI.BPN.database.OwnerTable;
import com.ZI.BPN.database.ProductTable;
import com.ZI.BPN.database.QuestionAnswerTable;
import com.ZI.BPN.database.RelationshipTable;
import com.ZI.BPN.database.ReportOwnerTable;
import com.ZI.BPN.database.ReportTable;
import com.ZI.BPN.database.RequestDetailsTable;
import com.ZI.BPN.database.RequestTable;
import com.ZI.BPN.database.RiskTable;
import com.ZI.BPN.database.TaskFormTable;
import com.ZI.BPN.database.TaskProgressTable;
import com.ZI.BPN.database.TaskTable;
import com.ZI.BPN.mobileWorker.pojos.ASTAddress;
import com.ZI.BPN.mobileWorker.pojos.ASTAssets;
import com.ZI.BPN.mobileWorker.pojos.ASTComments;
import com.ZI.BPN.mobileWorker.pojos.ASTFile;
import com.ZI.BPN.mobileWorker.pojos.ASTOwner;
import com.ZI.BPN.mobileWorker.pojos.ASTRelationships;
import com.ZI.BPN.mobileWorker.pojos.Activity;
import com.ZI.BPN.mobileWorker.pojos.Address;
import com.ZI.BPN.mobileWorker.pojos.Asset;
import com.ZI.BPN.mobileWorker.pojos.Billing;
import com.ZI.BPN.mobileWorker.pojos.Booking;
import com.ZI.BPN.mobileWorker.pojos.CaseActivity;
import com.ZI.BPN.mobileWorker.pojos.CaseHistory;
import com.ZI.BPN.mobileWorker.pojos.CaseLink;
import com.ZI.BPN.mobileWorker.pojos.CaseOutcome;
import com.ZI.BPN.mobileWorker.pojos.CaseReportOwner;
import com.ZI.BPN.mobileWorker.pojos.Citizen;
import com.ZI.BPN.mobileWorker.pojos.Comment;
import com.ZI.BPN.mobileWorker.pojos.Evidence;
import com.ZI.BPN.mobileWorker.pojos.Evidences;
import com.ZI.BPN.mobileWorker.pojos.Files;
import com.ZI.BPN.mobileWorker.pojos.History;
import com.ZI.BPN.mobileWorker.pojos.Link;
import com.ZI.BPN.mobileWorker.pojos.MRBooking;
import com.ZI.BPN.mobileWorker.pojos.MRComment;
import com.ZI.BPN.mobileWorker.pojos.MREvidence;
import com.ZI.BPN.mobileWorker.pojos.MRNote;
import com.ZI.BPN.mobileWorker.pojos.MRQueAns;
import com.ZI.BPN.mobileWorker.pojos.MRReport;
import com.ZI.BPN.mobileWorker.pojos.MRReports;
import com.ZI.BPN.mobileWorker.pojos.MRRequest;
import com.ZI.BPN.mobileWorker.pojos.MRRequestDetail;
import com.ZI.BPN.mobileWorker.pojos.MWBilling;
import com.ZI.BPN.mobileWorker.pojos.MWBooking;
import com.ZI.BPN.mobileWorker.pojos.MWCitizens;
import com.ZI.BPN.mobileWorker.pojos.MWEvidences;
import com.ZI.BPN.mobileWorker.pojos.MWNotes;
import com.ZI.BPN.mobileWorker.pojos.MWPRODUCTS;
import com.ZI.BPN.mobileWorker.pojos.MWQueAns;
import com.ZI.BPN.mobileWorker.pojos.MWReports;
import com.ZI.BPN.mobileWorker.pojos.MWRequest;
import com.ZI.BPN.mobileWorker.pojos.MWRequestDetails;
import com.ZI.BPN.mobileWorker.pojos.MWTaskForms;
import com.ZI.BPN.mobileWorker.pojos.MWTasks;
import com.ZI.BPN.mobileWorker.pojos.MYBooking;
import com.ZI.BPN.mobileWorker.pojos.MYRequest;
import com.ZI.BPN.mobileWorker.pojos.MYRequestDetails;
import com.ZI.BPN.mobileWorker.pojos.MyComments;
import com.ZI.BPN.mobileWorker.pojos.Note;
import com.ZI.BPN.mobileWorker.pojos.Notes;
import com.ZI.BPN.mobileWorker.pojos.Outcome;
import com.ZI.BPN.mobileWorker.pojos.Owner;
import com.ZI.BPN.mobileWorker.pojos.Progres;
import com.ZI.BPN.mobileWorker.pojos.QueAns;
import com.ZI.BPN.mobileWorker.pojos.QueAnss;
import com.ZI.BPN.mobileWorker.pojos.Relationship;
import com.ZI.BPN.mobileWorker.pojos.Report;
import com.ZI.BPN.mobileWorker.pojos.ReportOwner;
import com.ZI.BPN.mobileWorker.pojos.Request;
import com.ZI.BPN.mobileWorker.pojos.RequestDetail;
import com.ZI.BPN.mobileWorker.pojos.Risk;
import com.ZI.BPN.mobileWorker.pojos.ServiceRisk;
import com.ZI.BPN.mobileWorker.pojos.Task;
import com.ZI.BPN.mobileWorker.pojos.TaskForm;
import com.ZI.BPN.mobileWorker.pojos.TaskProgress;
import com.ZI.BPN.mobileWorker.pojos.WasteCollection;
import com.ZI.BPN.pojos.Product;
import com.ZI.BPN.pojos.REJECT_REPORTS_TASKS;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.JsonParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * All members are static and the class keeps no fields. Each call gets the shared DatabaseAccess
 * through getInstance(context) and opens its own database handle, so the only fixed call order is
 * parseJsonFile running saveParsedData after its parse.
 */
public class MobileDataSync {

	/**
	 * Chooses the payload class by comparing the file name against a fixed list,
	 * case-insensitively except for the evidence check, parses the stream into that class and
	 * stores the result at once with saveParsedData. The parsed object is returned whether or not
	 * the store succeeded, and null comes back for a name outside the list. For example
	 * "report.JSON" matches "Report.json" and yields an MWReports, while "Reports.json" matches
	 * nothing, returns null and still reaches saveParsedData with null.
	 */
	public static Object parseJsonFile(Context context, String file,
			InputStream stream, boolean isComments) {
		AppLog.logVerbose(MobileDataSync.class, "Files Name:" + file);
		// Stays null for unrecognised names and for Asset.json, which is parsed inside its own
		// branch; a null here is what skips the shared parse further down.
		Class<?> className = null;
		Object parsed = null;

		if (file.equalsIgnoreCase("MRReport.json")) {
			className = MRReports.class;
		} else if (file.equalsIgnoreCase("Report.json")) {
			className = MWReports.class;
		} else if (file.equalsIgnoreCase("Citizen.json")) {
			className = MWCitizens.class;
		} else if (file.equalsIgnoreCase("MREvidence.json")) {
			className = Evidences.class;
		} else if (file.contains("Evidence.json")) {
			className = MWEvidences.class;
		} else if (file.equalsIgnoreCase("MRNote.json")) {
			className = Notes.class;
		} else if (file.equalsIgnoreCase("Note.json")) {
			className = MWNotes.class;
		} else if (file.equalsIgnoreCase("MRQueAns.json")) {
			className = QueAnss.class;
		} else if (file.equalsIgnoreCase("QueAns.json")) {
			className = MWQueAns.class;
		} else if (file.equalsIgnoreCase("TaskProgress.json")) {
			AppLog.logError(MobileDataSync.class, "-----task progress file found-----------");
			className = TaskProgress.class;
		} else if (file.equalsIgnoreCase("Task.json")) {
			className = MWTasks.class;
		} else if (file.equalsIgnoreCase("Deleted.json")) {
			// Deleted.json maps to REJECT_REPORTS_TASKS, for which saveParsedData has no branch,
			// so that object is parsed and returned but takes the unknown-payload path when
			// stored.
			className = REJECT_REPORTS_TASKS.class;
		} else if (file.equalsIgnoreCase("Relationship.json")) {
			className = ASTRelationships.class;
		} else if (file.equalsIgnoreCase("Address.json")) {
			className = ASTAddress.class;
		} else if (file.equalsIgnoreCase("Asset.json")) {
			// Assets are parsed here; a parse failure leaves the result null
			try {
				// ASTAssets is parsed here and className is left null, so the shared parse below
				// is skipped and this result, or null after a failure, goes straight to
				// saveParsedData.
				parsed = JsonParser.parseStream(stream, ASTAssets.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (file.equalsIgnoreCase("Files.json")) {
			className = ASTFile.class;
		} else if (file.equalsIgnoreCase("Owner.json")) {
			className = ASTOwner.class;
		} else if (file.equalsIgnoreCase("Comment.json")) {
			className = ASTComments.class;
		} else if (file.equalsIgnoreCase("Activity.json")) {
			className = CaseActivity.class;
		} else if (file.equalsIgnoreCase("History.json")) {
			className = CaseHistory.class;
		} else if (file.equalsIgnoreCase("Link.json")) {
			className = CaseLink.class;
		} else if (file.equalsIgnoreCase("Outcome.json")) {
			className = CaseOutcome.class;
		} else if (file.equalsIgnoreCase("ReportOwner.json")) {
			className = CaseReportOwner.class;
		} else if (file.equalsIgnoreCase("TaskForm.json")) {
			className = MWTaskForms.class;
		} else if (file.equalsIgnoreCase("Risk.json")) {
			className = ServiceRisk.class;
		} else if (file.equalsIgnoreCase("Product.json")) {
			className = MWPRODUCTS.class;
		} else if (file.equalsIgnoreCase("Billing.json")) {
			className = MWBilling.class;
		} else if (file.equalsIgnoreCase("Booking.json")) {
			className = MWBooking.class;
		} else if (file.equalsIgnoreCase("Request.json")) {
			className = MWRequest.class;
		} else if (file.equalsIgnoreCase("RequestDetail.json")) {
			className = MWRequestDetails.class;
		} else if (file.equalsIgnoreCase("MRBooking.json")) {
			className = MYBooking.class;
		} else if (file.equalsIgnoreCase("MRRequest.json")) {
			className = MYRequest.class;
		} else if (file.equalsIgnoreCase("MRRequestDetail.json")) {
			className = MYRequestDetails.class;
		} else if (file.equalsIgnoreCase("MRComment.json")) {
			className = MyComments.class;
		}

		// Unknown files are not parsed
		if (className != null) {
			// A runtime exception from this parse is not caught here and leaves the method, unlike
			// the asset parse above. For an unrecognised name className stays null, parsed stays
			// null, and saveParsedData receives null, which matches none of its branches.
			parsed = JsonParser.parseStream(stream, className);
		}
		// saveParsedData already catches errors raised inside its transaction, so what reaches
		// this catch comes from the steps outside it, such as getting, opening or closing the
		// database.
		try {
			saveParsedData(context, parsed);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The return value does not tell the caller whether the rows were written; a non-null
		// result can follow a rolled-back transaction.
		return parsed;
	}

	/**
	 * Builds one Asset per row of the cursor from queryTasks, copying each column whose string
	 * value is not null. The columns are read in a fixed order inside a single try, so the first
	 * missing column or failed read stops the copying for that row, and the asset is still added
	 * with whatever was set before it.
	 */
	public static ArrayList<Asset> loadAssets(Context context) {

		// queryTasks has already closed its database handle when it hands back this cursor.
		Cursor cursor = queryTasks(context);

		ArrayList<Asset> list = new ArrayList<Asset>();

		// Both a null cursor and one with no rows skip the loop and give an empty list.
		if (cursor != null && cursor.getCount() > 0) {
			int count = cursor.getCount();
			AppLog.logError(MobileDataSync.class, "mTask Curson Size------------>" + count);
			// A fresh cursor sits before the first row, so the first moveToNext lands on row 0 and
			// the loop ends after the last row.
			while (cursor.moveToNext()) {
				Asset asset = new Asset();


				// getColumnIndexOrThrow throws IllegalArgumentException for a column the query did
				// not return; that exception ends this try, so every field later in the sequence
				// stays unset for this row.
				try {
					if (cursor.getString(cursor.getColumnIndexOrThrow("creation_date")) != null) {
						asset.setCreation_date(cursor.getString(cursor.getColumnIndexOrThrow("creation_date")));
					}
					if (cursor.getString(cursor.getColumnIndexOrThrow("location")) != null) {
						asset.setLocation(cursor.getString(cursor.getColumnIndexOrThrow("location")));
					}
					if (cursor.getString(cursor.getColumnIndexOrThrow("asset_id")) != null) {
						// The null test goes through getString while the value is taken with
						// getInt because Asset keeps the id as an int; saveParsedData skips
						// writing asset_id when that int is 0.
						asset.setAsset_id(cursor.getInt(cursor.getColumnIndexOrThrow("asset_id")));
					}

					if (cursor.getString(cursor.getColumnIndexOrThrow("asset_name")) != null) {
						asset.setAsset_name(cursor.getString(cursor.getColumnIndexOrThrow("asset_name")));
					}
					if (cursor.getString(cursor.getColumnIndexOrThrow("status_name")) != null) {
						asset.setStatus_name(cursor.getString(cursor.getColumnIndexOrThrow("status_name")));
					}
					if (cursor.getString(cursor.getColumnIndexOrThrow("creation_date")) != null) {
						asset.setCreation_date(cursor.getString(cursor.getColumnIndexOrThrow("creation_date")));
					}
					if (cursor.getString(cursor.getColumnIndexOrThrow("status")) != null) {
						asset.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
					}
					if (cursor.getString(cursor.getColumnIndexOrThrow("asset_code")) != null) {
						asset.setAsset_code(cursor.getString(cursor.getColumnIndexOrThrow("asset_code")));
					}
					if (cursor.getString(cursor.getColumnIndexOrThrow("category")) != null) {
						asset.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("category")));
					}
					if (cursor.getString(cursor.getColumnIndexOrThrow("created_by")) != null) {
						asset.setCreated_by(cursor.getString(cursor.getColumnIndexOrThrow("created_by")));
					}
					if (cursor.getString(cursor.getColumnIndexOrThrow("created_on")) != null) {
						asset.setCreated_on(cursor.getString(cursor.getColumnIndexOrThrow("created_on")));
					}
					if (cursor.getString(cursor.getColumnIndexOrThrow("asset_description")) != null) {
						asset.setAsset_description(cursor.getString(cursor.getColumnIndexOrThrow("asset_description")));
					}
					if (cursor.getString(cursor.getColumnIndexOrThrow("erp_code")) != null) {
						asset.setErp_code(cursor.getString(cursor.getColumnIndexOrThrow("erp_code")));
					}
					if (cursor.getString(cursor.getColumnIndexOrThrow("expiry_date")) != null) {
						asset.setExpiry_date(cursor.getString(cursor.getColumnIndexOrThrow("expiry_date")));
					}


					if (cursor.getString(cursor.getColumnIndexOrThrow("sub_category")) != null) {
						asset.setSub_category(cursor.getString(cursor.getColumnIndexOrThrow("sub_category")));
					}

					if (cursor.getString(cursor.getColumnIndexOrThrow("latitude")) != null) {
						asset.setLatitude(cursor.getString(cursor.getColumnIndexOrThrow("latitude")));
					}
					if (cursor.getString(cursor.getColumnIndexOrThrow("longitude")) != null) {
						asset.setLongitude(cursor.getString(cursor.getColumnIndexOrThrow("longitude")));
					}

				} catch (Exception e) {

				}

				// Logs each asset's toString output at error level, including assets whose reading
				// stopped early.
				String map = String.valueOf(asset);
				AppLog.logError(MobileDataSync.class, "map:" + map);

				// Rows whose reading stopped early are still added, so callers can receive assets
				// with only their first few fields filled.
				list.add(asset);
			}
		}
		return list;
	}

	/**
	 * Returns the detail rows of one request, as selected by queryRequestDetails for mRequestId,
	 * each mapped to a RequestDetail. Numeric columns are stored as text and turned into longs
	 * with Long.parseLong, so a value that is not a plain integer throws NumberFormatException,
	 * the catch prints it, and the fields after it in the sequence stay unset. loadRequests calls
	 * this once per request row to decide whether that request is returned.
	 */
	public static ArrayList<RequestDetail> loadRequestDetails(Context context, String mRequestId) {

		// queryRequestDetails has closed its database handle before this cursor is returned.
		Cursor cursor = queryRequestDetails(context, mRequestId);

		ArrayList<RequestDetail> list = new ArrayList<RequestDetail>();

		// The count check is needed by the do-while below, which reads the current row before
		// moving; with no rows the loop body is never entered.
		if (cursor != null && cursor.getCount() > 0) {

			// moveToFirst positions the cursor on row 0 so the do-while can read it before its
			// first moveToNext.
			cursor.moveToFirst();

			do {
				RequestDetail requestDetail = new RequestDetail();

				try {

					// request_det_id and referal_id are the only columns also checked for an empty
					// string before parsing; the other numeric columns are checked only for null.
					if (cursor.getString(cursor.getColumnIndex("request_det_id")) != null && !cursor.getString(cursor.getColumnIndex("request_det_id")).isEmpty()) {
						requestDetail.setRequest_det_id(Long.parseLong(cursor.getString(cursor.getColumnIndex("request_det_id"))));
					}

					if (cursor.getString(cursor.getColumnIndex("created_on")) != null) {
						requestDetail.setCreated_on(cursor.getString(cursor.getColumnIndex("created_on")));
					}
					if (cursor.getString(cursor.getColumnIndex("created_by")) != null) {
						requestDetail.setCreated_by(cursor.getString(cursor.getColumnIndex("created_by")));
					}
					if (cursor.getString(cursor.getColumnIndex("updated_on")) != null) {
						requestDetail.setUpdated_on(cursor.getString(cursor.getColumnIndex("updated_on")));
					}
					if (cursor.getString(cursor.getColumnIndex("updated_by")) != null) {
						requestDetail.setUpdated_by(cursor.getString(cursor.getColumnIndex("updated_by")));
					}
					// Example: request_id stored as "" passes the null test, Long.parseLong("")
					// throws, and item, item_id and every later column stay at their defaults
					// while the detail is still added.
					if (cursor.getString(cursor.getColumnIndex("request_id")) != null) {
						requestDetail.setRequest_id(Long.parseLong(cursor.getString(cursor.getColumnIndex("request_id"))));
					}
					if (cursor.getString(cursor.getColumnIndex("item")) != null) {
						requestDetail.setItem(cursor.getString(cursor.getColumnIndex("item")));
					}
					if (cursor.getString(cursor.getColumnIndex("item_id")) != null) {
						requestDetail.setItem_id(Long.parseLong(cursor.getString(cursor.getColumnIndex("item_id"))));
					}

					if (cursor.getString(cursor.getColumnIndex("dosage")) != null) {
						requestDetail.setDosage(Long.parseLong(cursor.getString(cursor.getColumnIndex("dosage"))));
					}
					if (cursor.getString(cursor.getColumnIndex("frequency")) != null) {
						requestDetail.setFrequency(cursor.getString(cursor.getColumnIndex("frequency")));
					}
					if (cursor.getString(cursor.getColumnIndex("time")) != null) {
						requestDetail.setTime(cursor.getString(cursor.getColumnIndex("time")));
					}
					if (cursor.getString(cursor.getColumnIndex("days")) != null) {
						requestDetail.setDays(Long.parseLong(cursor.getString(cursor.getColumnIndex("days"))));
					}
					if (cursor.getString(cursor.getColumnIndex("mor")) != null) {
						requestDetail.setMor(Long.parseLong(cursor.getString(cursor.getColumnIndex("mor"))));
					}
					if (cursor.getString(cursor.getColumnIndex("aft")) != null) {
						requestDetail.setAft(Long.parseLong(cursor.getString(cursor.getColumnIndex("aft"))));
					}
					if (cursor.getString(cursor.getColumnIndex("eve")) != null) {
						requestDetail.setEve(Long.parseLong(cursor.getString(cursor.getColumnIndex("eve"))));
					}
					if (cursor.getString(cursor.getColumnIndex("nig")) != null) {
						requestDetail.setNig(Long.parseLong(cursor.getString(cursor.getColumnIndex("nig"))));
					}
					if (cursor.getString(cursor.getColumnIndex("quantity")) != null) {
						requestDetail.setQuantity(Long.parseLong(cursor.getString(cursor.getColumnIndex("quantity"))));
					}
					if (cursor.getString(cursor.getColumnIndex("note")) != null) {
						requestDetail.setNote(cursor.getString(cursor.getColumnIndex("note")));
					}
					if (cursor.getString(cursor.getColumnIndex("referal")) != null) {
						requestDetail.setReferal(cursor.getString(cursor.getColumnIndex("referal")));
					}


					if (cursor.getString(cursor.getColumnIndex("referal_id")) != null && !cursor.getString(cursor.getColumnIndex("referal_id")).isEmpty()) {
						requestDetail.setReferal_id(Long.parseLong(cursor.getString(cursor.getColumnIndex("referal_id"))));
					}
					if (cursor.getString(cursor.getColumnIndex("request_description")) != null) {
						requestDetail.setRequest_description(cursor.getString(cursor.getColumnIndex("request_description")));
					}

					if (cursor.getString(cursor.getColumnIndex("act")) != null) {
						requestDetail.setAct(cursor.getString(cursor.getColumnIndex("act")));
					}
					if (cursor.getString(cursor.getColumnIndex("po_values")) != null) {
						requestDetail.setPo_values(cursor.getString(cursor.getColumnIndex("po_values")));
					}
					if (cursor.getString(cursor.getColumnIndex("po_grain")) != null) {
						requestDetail.setPo_grain(cursor.getString(cursor.getColumnIndex("po_grain")));
					}
					if (cursor.getString(cursor.getColumnIndex("po_mod")) != null) {
						requestDetail.setPo_mod(cursor.getString(cursor.getColumnIndex("po_mod")));
					}
					if (cursor.getString(cursor.getColumnIndex("po_group")) != null) {
						requestDetail.setPo_group(cursor.getString(cursor.getColumnIndex("po_group")));
					}
					// duration and interval are read with getInt and copied only when non-zero, so
					// a stored 0 leaves the RequestDetail default untouched.
					if (cursor.getInt(cursor.getColumnIndex("duration")) != 0) {
						requestDetail.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
					}
					if (cursor.getInt(cursor.getColumnIndex("interval")) != 0) {
						requestDetail.setInterval(cursor.getInt(cursor.getColumnIndex("interval")));
					}

				} catch (Exception e) {
					e.printStackTrace();

				}

				// The detail is added even when the try stopped early, so partly filled details
				// reach loadRequests.
				list.add(requestDetail);

			} while (cursor.moveToNext());
		}
		return list;
	}

	// Insert parse data into database
	private static void saveParsedData(Context context, Object obj_gen) {

		// One ContentValues is filled for every record of the payload and is not cleared between
		// records. put replaces a key, so columns written unconditionally are always current, but
		// a column put only under a condition keeps the previous record's value when that
		// condition fails; for example a second asset with id 0 still carries the first asset's
		// asset_id.
		ContentValues initialValues = new ContentValues();

		// The DatabaseAccess singleton hands out the writable handle that every branch below
		// writes through and that is closed at the end of this method.
		DatabaseAccess mDbAccess = DatabaseAccess.getInstance(context);
		SQLiteDatabase mDb = mDbAccess.openWritableDatabase();
		// Assigned only in the two report branches and the citizen branch, and used there just for
		// logging.
		long mRowCount;
		// Only a known payload starts a transaction that may be committed
		boolean knownPayload = true;
		// The payload type is matched with instanceof, one branch per class parseJsonFile can
		// produce except REJECT_REPORTS_TASKS; every matched branch begins a transaction before
		// its loop, so all rows from one file commit or roll back together.
		try {
			// Reports
			if (obj_gen instanceof MWReports) {
				// The list size is read before beginTransaction, so a payload whose report list is
				// null throws here with no transaction open, and the endTransaction call in the
				// finally block then fails and is printed.
				int size = ((MWReports) obj_gen).getReport().size();
				AppLog.logError(MobileDataSync.class, ""+size);

				// From here every insert, update and delete in the loop belongs to one
				// transaction, which the finally block ends.
				mDb.beginTransaction();

				// Each report becomes one row keyed by report_id; its values are written into the
				// shared ContentValues before the existence check picks update or insert.
				for (Report report : ((MWReports) obj_gen).getReport()) {

					initialValues.put("report_id", report.getReport_id());
					initialValues.put("category_id", report.getCategory_id());
					initialValues.put("category_name",
							report.getCategory_name());
					initialValues.put("client_id", report.getClient_id());
					initialValues.put("council_id", report.getCouncil_id());
					initialValues.put("council_name", report.getCouncil_name());
					initialValues.put("council_rate", report.getCouncil_rate());
					initialValues.put("created_on", report.getCreated_on());
					initialValues.put("created_by", report.getCreated_by());
					initialValues.put("incident_date",
							report.getIncident_date());
					initialValues.put("incident_latitude",
							report.getIncident_latitude());
					initialValues.put("incident_location",
							report.getIncident_location());
					initialValues.put("incident_longitude",
							report.getIncident_longitude());
					initialValues.put("incident_ownrer_user_id",
							report.getOwner_user_id());
					initialValues.put("priority", report.getPriority());
					initialValues.put("reject_comment",
							report.getReject_comment());
					initialValues.put("reject_status",
							report.getReject_status());
					initialValues.put("report_close_date",
							report.getReport_close_date());
					initialValues.put("report_date",
							report.getReport_date());
					initialValues.put("reported_from",
							report.getReported_from());
					initialValues.put("report_sub_date",
							report.getReport_sub_date());

					initialValues.put("status", report.getStatus());

					initialValues.put("sync_status", report.getSync_status());
					initialValues.put("test_report", report.getTest_report());
					initialValues.put("updated_by", report.getUpdated_by());
					initialValues.put("updated_on", report.getUpdated_on());
					initialValues.put("user_id", report.getUser_id());
					initialValues.put("ward_id", report.getWard_id());
					initialValues.put("ward_name", report.getWard_name());
					initialValues.put("lifecycle_id", report.getLifecycle_id());
					// Every downloaded report is written with is_final "false" and flag 0, and for
					// an existing row these values go to updateRecord as well.
					initialValues.put("is_final", "false");
					initialValues.put("status", report.getStatus());
					initialValues.put("evidence_thumb_url",
							report.getEvidence_thumb_url());
					initialValues.put("user_name", report.getUser_name());
					initialValues.put("priority_name", report.getPriority_name());
					initialValues.put("status_name", report.getStatus_name());
					initialValues.put("summary", report.getUser_name());
					initialValues.put("Checkin", report.getCheckin());
					initialValues.put("edit_info", report.getEdit_info());
					initialValues.put("impact_name", report.getImpact_name());
					initialValues.put("flag", 0);

					// sla is stored as the time DateUtils.parseZonedDateTime returns (0 when it
					// cannot parse), and a missing or empty sla stores 0.
					if (report.getSla() != null && !report.getSla().isEmpty()) {
						// The result of DateUtils.parseZonedDateTime goes through String.valueOf
						// and back through Long.valueOf, so a value of 42 becomes the text "42"
						// and then the long 42 stored in sla.
						String dtFormatedTimeStamp = String.valueOf(DateUtils.parseZonedDateTime(report.getSla()));
						long unixTime = Long.valueOf(dtFormatedTimeStamp);
						initialValues.put("sla",unixTime);

					} else {
						initialValues.put("sla",0);
					}

					// incident_submission_date gets the same treatment as sla: converted to a
					// number when present, 0 when missing or empty.
					if (report.getIncident_submission_date() != null && !report.getIncident_submission_date().isEmpty()) {
						String dtFormatedTimeStamp = String.valueOf(DateUtils.parseZonedDateTime(report.getIncident_submission_date()));
						long unixTime = Long.valueOf(dtFormatedTimeStamp);
						initialValues.put("incident_submission_date",unixTime);

					} else {
						initialValues.put("incident_submission_date",0);
					}

					// impact, asset_id and type are stored as ints and written only when
					// non-empty; text such as "high" makes Integer.parseInt throw, which rolls
					// back every row of this file, not just this report.
					if (report.getImpact() != null && !report.getImpact().isEmpty()) {
						initialValues.put("impact", Integer.parseInt(report.getImpact()));
					}

					if (report.getAsset_id() != null && !report.getAsset_id().isEmpty()) {
						initialValues.put("asset_id", Integer.parseInt(report.getAsset_id()));
					}

					// disp_report_id is put only when non-empty and is kept as text.
					if (report.getDisp_report_id() !=null &&! report.getDisp_report_id().isEmpty())
					{
						initialValues.put("disp_report_id", report.getDisp_report_id());
					}
					if (report.getType() != null && !report.getType().isEmpty()) {
						initialValues.put("type", Integer.parseInt(report.getType()));
					}

					// ReportTable.exists decides between updateRecord, keyed by the report id, and
					// insertRecord, so a report that arrives again on a later sync goes to the
					// update path.
					ReportTable rt = new ReportTable();
					if (rt.exists(mDb, report.getReport_id())) {
						mRowCount = mDbAccess.updateRecord(mDb,
								ReportTable.tableName, initialValues, report.getReport_id());
					} else {
						mRowCount = mDbAccess.insertRecord(mDb,
								ReportTable.tableName, initialValues);
					}
					AppLog.logInfo(MobileDataSync.class, " ReportTable rowCount"
							+ mRowCount);
				}
			} else if (obj_gen instanceof MRReports) {
				// Second report type: the same upsert pattern into MRReportTable, but dates and
				// ids are copied as received with no conversion, and delete_flag, evidence and
				// allow_note_add are stored as columns.
				int size = ((MRReports) obj_gen).getMRReport().size();
				AppLog.logError(MobileDataSync.class, ""+size);

				mDb.beginTransaction();

				for (MRReport report : ((MRReports) obj_gen).getMRReport()) {

					initialValues.put("report_id", report.getReport_id());
					initialValues.put("category_id", report.getCategory_id());
					initialValues.put("category_name",
							report.getCategory_name());
					initialValues.put("client_id", report.getClient_id());
					initialValues.put("council_id", report.getCouncil_id());
					initialValues.put("council_name", report.getCouncil_name());
					initialValues.put("council_rate", report.getCouncil_rate());
					initialValues.put("created_on", report.getCreated_on());
					initialValues.put("created_by", report.getCreated_by());
					initialValues.put("incident_latitude",
							report.getIncident_latitude());
					initialValues.put("incident_location",
							report.getIncident_location());
					initialValues.put("incident_longitude",
							report.getIncident_longitude());
					initialValues.put("incident_date", report.getIncident_date());
					initialValues.put("disp_report_id", report.getDisp_report_id());
					initialValues.put("form_id", report.getForm_id());
					initialValues.put("incident_submission_date", report.getIncident_submission_date());
					initialValues.put("incident_ownrer_user_id",
							report.getOwner_user_id());
					initialValues.put("priority", report.getPriority());
					initialValues.put("reject_comment",
							report.getReject_comment());
					initialValues.put("report_close_date",
							report.getReport_close_date());
					initialValues.put("report_date",
							report.getReport_date());
					initialValues.put("report_sub_date",
							report.getReport_sub_date());

					initialValues.put("reported_from",
							report.getReported_from());
					initialValues.put("status", report.getStatus());

					initialValues.put("sync_status", report.getSync_status());
					initialValues.put("test_report", report.getTest_report());
					initialValues.put("updated_by", report.getUpdated_by());
					initialValues.put("updated_on", report.getUpdated_on());
					initialValues.put("user_id", report.getUser_id());
					initialValues.put("ward_id", report.getWard_id());
					initialValues.put("ward_name", report.getWard_name());
					initialValues.put("lifecycle_id", report.getLifecycle_id());
					initialValues.put("is_final", "false");
					// delete_flag is only stored here; unlike the relationship and owner branches,
					// a flag of "1" does not remove the report.
					initialValues.put("delete_flag", report.getDelete_flag());
					initialValues.put("evidence", report.getEvidence());
					initialValues.put("allow_note_add", report.getAllow_note_add());
					// Logs the result of an extra exists call made only for the log; the decision
					// below runs its own check.
					AppLog.logError(MobileDataSync.class.getClass(),">>>>"+new MRReportTable().exists(mDb, report.getReport_id()));

					MRReportTable rt = new MRReportTable();
					if (rt.exists(mDb, report.getReport_id())) {
						mRowCount = mDbAccess.updateRecord(mDb,
								MRReportTable.tableName, initialValues, report.getReport_id());
					} else {
						mRowCount = mDbAccess.insertRecord(mDb,
								MRReportTable.tableName, initialValues);
					}
					// allow_note_add is appended to the row-count log line of each report.
					String allow_note_add = report.getAllow_note_add();
					AppLog.logInfo(MobileDataSync.class, " ReportTable rowCount"
							+ mRowCount+" "+allow_note_add);
				}
			}

			// Citizens
			else if (obj_gen instanceof MWCitizens) {

				// Citizens have no existence check: each record in the payload is passed to
				// insertRecord, so how a repeated user_id is handled depends on insertRecord and
				// the table.
				int size = ((MWCitizens) obj_gen).getCitizen().size();
				AppLog.logError(MobileDataSync.class, ""+size);
				mDb.beginTransaction();

				for (Citizen citizen : ((MWCitizens) obj_gen).getCitizen()) {

					// Create a new map of values, where column names are the
					// keys

					initialValues.put("address", citizen.getAddress());
					initialValues.put("email", citizen.getEmail());
					initialValues.put("firstname", citizen.getFirstname());
					initialValues.put("lastname", citizen.getLastname());
					initialValues.put("home_phone", citizen.getHome_phone());
					initialValues.put("mobile", citizen.getMobile());
					initialValues.put("title", citizen.getTitle());
					initialValues.put("gender", citizen.getGender());
					initialValues.put("date_of_birth", citizen.getDate_of_birth());
					initialValues.put("updated_on", citizen.getUpdated_on());
					initialValues.put("user_id", citizen.getUser_id());
					initialValues.put("photo_thumb_url", citizen.getPhoto_thumb_url());
					initialValues.put("photo_url", citizen.getPhoto_url());

					mRowCount = mDbAccess.insertRecord(mDb,
							CitizenTable.tableName, initialValues);

					AppLog.logInfo(MobileDataSync.class, " CitizenTable rowCount"
							+ mRowCount);
				}

			} else if (obj_gen instanceof MWQueAns) {
				// Question answers are upserted by qa_id into QuestionAnswerTable.
				mDb.beginTransaction();

				for (QueAns question : ((MWQueAns) obj_gen).getQueAns()) {

					initialValues.put("qa_id", question.getQa_id());
					initialValues.put("question", question.getQuestion());
					initialValues.put("answer", question.getAnswer());
					initialValues.put("report_id", question.getReport_id());
					// item_id is parsed with no null or empty check, so an answer without an
					// item_id throws NumberFormatException and rolls back every answer in this
					// file.
					initialValues.put("item_id", Integer.parseInt(question.getItem_id()));
					initialValues.put("page_name", question.getPage_name());
					initialValues.put("page_number", question.getPage_number());
					initialValues.put("region_name", question.getRegion_name());
					initialValues.put("region_number", question.getRegion_number());
					initialValues.put("type", question.getType());
					initialValues.put("type_pk", question.getType_pk());

					QuestionAnswerTable qat = new QuestionAnswerTable();
					if (qat.exists(mDb, question.getQa_id())) {
						mDbAccess.updateRecord(mDb,
								QuestionAnswerTable.tableName, initialValues, question.getQa_id());
					} else {
						mDbAccess.insertRecord(mDb,
								QuestionAnswerTable.tableName, initialValues);
					}
				}
			}

			else if (obj_gen instanceof QueAnss) {
				mDb.beginTransaction();
				// Counts the MR answers processed so the total can be logged after the loop; it
				// counts records attempted, not rows changed.
				int myRptQACount= 0;
				for (MRQueAns question : ((QueAnss) obj_gen).getMRQueAns()) {

					myRptQACount++;
					initialValues.put("qa_id", question.getQa_id());
					initialValues.put("question", question.getQuestion());
					initialValues.put("answer", question.getAnswer());
					initialValues.put("report_id", question.getReport_id());

					MRQuestionAnswerTable qat = new MRQuestionAnswerTable();
					if (qat.exists(mDb, question.getQa_id())) {
						mDbAccess.updateRecord(mDb,
								MRQuestionAnswerTable.tableName, initialValues, question.getQa_id());
					} else {
						mDbAccess.insertRecord(mDb,
								MRQuestionAnswerTable.tableName, initialValues);
					}
				}
				AppLog.logError(MobileDataSync.class, " My Reports QA count is: " + myRptQACount);
			}

			else if (obj_gen instanceof MWTasks) {

				// Tasks are upserted by task_id. Three time fields, sla, planned_start and
				// scheduled_start, are converted with DateUtils.parseZonedDateTime, or set to 0
				// when empty, which is the form loadTasks expects when it skips "0" and formats
				// scheduled_start.
				int size = ((MWTasks) obj_gen).getTask().size();
				AppLog.logError(MobileDataSync.class, ""+size);
				mDb.beginTransaction();

				for (Task task : ((MWTasks) obj_gen).getTask()) {

					initialValues.put("actual_end", task.getActual_end());
					initialValues.put("actual_start", task.getActual_start());
					initialValues.put("address", task.getAddress());
					initialValues.put("contributor", task.getContributor());
					initialValues.put("contributor_type", task.getContributor_type());
					initialValues.put("created_by", task.getCreated_by());
					initialValues.put("created_on", task.getCreated_on());
					initialValues.put("disp_seq",
							task.getDisp_seq());
					// action, latitude and longitude are logged at error level for each task
					// before being stored.
					String action = task.getAction();
					AppLog.logError(MobileDataSync.class, action+"  #Task Action #");
					String latitude = task.getLatitude();
					AppLog.logError(MobileDataSync.class,"Robin Latitude"+latitude);
					String longitude = task.getLongitude();
					AppLog.logError(MobileDataSync.class,"Robin Longitude"+longitude);
					initialValues.put("latitude", task.getLatitude());
					initialValues.put("longitude", task.getLongitude());
					initialValues.put("owner", task.getOwner());
					initialValues.put("owner_type", task.getOwner_type());
					initialValues.put("per_complete",
							task.getPer_complete());

					initialValues.put("planned_end", task.getPlanned_end());
					initialValues.put("priority", task.getPriority());
					initialValues.put("report_id", task.getReport_id());

					initialValues.put("scheduled_end", task.getScheduled_end());
					// scheduled_start is put here as received text and replaced further down by
					// its converted number or 0, because a later put on the same key overwrites
					// this one.
					initialValues.put("scheduled_start", task.getScheduled_start());
					initialValues.put("status", task.getStatus());
					initialValues.put("subject", task.getSubject());
					initialValues.put("sync_status", task.getSync_status());
					initialValues.put("task_description",
							task.getTask_description());
					initialValues.put("task_id", task.getTask_id());
					initialValues.put("task_type", task.getTask_type());
					initialValues.put("updated_by", task.getUpdated_by());
					initialValues.put("updated_on", task.getUpdated_on());
					initialValues.put("user_confirmation",
							task.getUser_confirmation());
					initialValues.put("form_id", task.getForm_id());
					initialValues.put("category_id", task.getCategory_id());
					initialValues.put("lifecycle_id", task.getLifecycle_id());
					// Every downloaded task starts with is_final "false" and flag 0, as reports
					// do.
					initialValues.put("is_final", "false");
					initialValues.put("contact_name", task.getContact_name());
					initialValues.put("contact_phone", task.getContact_phone());

					initialValues.put("asset_id", task.getAsset_id());

					initialValues.put("type", task.getType());
					initialValues.put("type_pk", task.getType_pk());
					initialValues.put("status_name", task.getStatus_name());
					initialValues.put("evidence_thumb_url",
							task.getEvidence_thumb_url());
					initialValues.put("Checkin", task.getCheckin());
					initialValues.put("action", task.getAction());
					initialValues.put("priority_name", task.getPriority_name());
					initialValues.put("parent_task_id", task.getParent_task_id());
					initialValues.put("flag", 0);
					initialValues.put("planned_travel_time", task.getPlanned_travel_time());
					initialValues.put("actual_travel_time", task.getActual_travel_time());
					initialValues.put("duration", task.getDuration());
					initialValues.put("duration_uom", task.getDuration_uom());
					initialValues.put("task_type_name", task.getTask_type_name());

					// sla for tasks follows the report rule: converted when present, 0 when
					// missing or empty.
					if (task.getSla() != null && !task.getSla().isEmpty()) {
						String dtFormatedTimeStamp = String.valueOf(DateUtils.parseZonedDateTime(task.getSla()));
						long unixTime = Long.valueOf(dtFormatedTimeStamp);
						initialValues.put("sla",unixTime);

					} else {
						initialValues.put("sla",0);
					}


					// planned_start is stored as a number, with 0 for a missing value; loadTasks
					// treats the text "0" as unset and leaves the Task field empty.
					if (task.getPlanned_start() != null && !task.getPlanned_start().isEmpty()) {
						String dtFormatedTimeStamp = String.valueOf(DateUtils.parseZonedDateTime(task.getPlanned_start()));
						long unixTime = Long.valueOf(dtFormatedTimeStamp);
						initialValues.put("planned_start",unixTime);

					} else {
						initialValues.put("planned_start",0);
					}

					// Example: a scheduled_start of "" was put as "" above, then this else branch
					// puts 0, so the row holds 0 and loadTasks skips it instead of formatting it.
					if (task.getScheduled_start() != null && !task.getScheduled_start().isEmpty()) {
						String dtFormatedTimeStamp = String.valueOf(DateUtils.parseZonedDateTime(task.getScheduled_start()));
						long unixTime = Long.valueOf(dtFormatedTimeStamp);
						initialValues.put("scheduled_start",unixTime);

					} else {
						initialValues.put("scheduled_start",0);
					}


					// The int task id is turned into a string with + "" for both the existence
					// check and the update key.
					TaskTable qat = new TaskTable();
					if (qat.exists(mDb, task.getTask_id() + "")) {
						mDbAccess.updateRecord(mDb, TaskTable.tableName,
								initialValues, task.getTask_id() + "");
					} else {
						mDbAccess.insertRecord(mDb, TaskTable.tableName,
								initialValues);
					}

				}

			}

			else if (obj_gen instanceof MWEvidences) {
				// Evidence records are upserted by evidence_id into EvidenceTable.
				mDb.beginTransaction();

				for (Evidence evidence : ((MWEvidences) obj_gen).getEvidence()) {

					initialValues.put("evidence_date",
							evidence.getEvidence_date());
					initialValues.put("evidence_id", evidence.getEvidence_id());
					initialValues.put("evidence_type",
							evidence.getEvidence_type());
					initialValues.put("file_url", evidence.getFile_url());
					initialValues.put("report_id", evidence.getReport_id());
					initialValues.put("sync_status", evidence.getSync_status());
					initialValues.put("file_name", evidence.getFile_name());
					initialValues.put("mime_type", evidence.getMime_type());
					initialValues.put("file_thumb_url", evidence.getFile_thumb_url());
					// The caption column is filled from the record's details field.
					initialValues.put("caption", evidence.getDetails());

					EvidenceTable et = new EvidenceTable();
					if (et.exists(mDb, evidence.getEvidence_id())) {
						mDbAccess.updateRecord(mDb, EvidenceTable.tableName,
								initialValues, evidence.getEvidence_id());
					} else {
						mDbAccess.insertRecord(mDb, EvidenceTable.tableName,
								initialValues);
					}

				}
			} else if (obj_gen instanceof Evidences) {

				// MR evidence is upserted by evidence_id into MREvidenceTable; it stores fewer
				// columns than the plain evidence branch, with no thumbnail URL or caption.
				mDb.beginTransaction();

				for (MREvidence evidence : ((Evidences) obj_gen).getMREvidence()) {

					initialValues.put("evidence_date",
							evidence.getEvidence_date());
					initialValues.put("evidence_id", evidence.getEvidence_id());
					initialValues.put("evidence_type",
							evidence.getEvidence_type());
					initialValues.put("file_url", evidence.getFile_url());
					initialValues.put("report_id", evidence.getReport_id());
					initialValues.put("sync_status", evidence.getSync_status());
					initialValues.put("file_name", evidence.getFile_name());
					initialValues.put("mime_type", evidence.getMime_type());

					// Logs the whole ContentValues and the file URL of each MR evidence at error
					// level.
					String valuestoSTring = String.valueOf(initialValues);
					AppLog.logError(MobileDataSync.class,"Evidence:"+valuestoSTring);

					String file_url = evidence.getFile_url();
					AppLog.logError(MobileDataSync.class,"Evidence URL:"+file_url);

					MREvidenceTable et = new MREvidenceTable();
					if (et.exists(mDb, evidence.getEvidence_id())) {
						mDbAccess.updateRecord(mDb, MREvidenceTable.tableName,
								initialValues, evidence.getEvidence_id());
					} else {
						mDbAccess.insertRecord(mDb, MREvidenceTable.tableName,
								initialValues);
					}

				}
			} else if (obj_gen instanceof MWNotes) {
				// Notes are upserted by note_id into NoteTable, including the photo column.
				mDb.beginTransaction();

				for (Note note : ((MWNotes) obj_gen).getNote()) {

					initialValues.put("created_on", note.getCreated_on());
					initialValues.put("note_id", note.getNote_id());
					initialValues.put("note_matter", note.getNote_matter());
					initialValues.put("note_title", note.getNote_title());
					initialValues.put("note_type", note.getNote_type());
					initialValues.put("note_visibility",
							note.getNote_visibility());
					initialValues.put("report_id", note.getReport_id());
					initialValues.put("sync_status", note.getSync_status());
					initialValues.put("user_id", note.getUser_id());
					initialValues.put("photo", note.getPhoto());

					NoteTable nt = new NoteTable();

					if (nt.exists(mDb, note.getNote_id())) {
						mDbAccess.updateRecord(mDb, NoteTable.tableName,
								initialValues, note.getNote_id());

					} else {

						mDbAccess.insertRecord(mDb, NoteTable.tableName,
								initialValues);
					}

				}
			} else if (obj_gen instanceof Notes) {
				// MR notes are upserted by note_id into MRNoteTable; this branch writes no photo
				// column.
				mDb.beginTransaction();

				for (MRNote note : ((Notes) obj_gen).getMRNote()) {

					initialValues.put("created_on", note.getCreated_on());
					initialValues.put("note_id", note.getNote_id());
					initialValues.put("note_matter", note.getNote_matter());
					initialValues.put("note_title", note.getNote_title());
					initialValues.put("note_type", note.getNote_type());
					initialValues.put("note_visibility",
							note.getNote_visibility());
					initialValues.put("report_id", note.getReport_id());
					initialValues.put("sync_status", note.getSync_status());
					initialValues.put("user_id", note.getUser_id());


					MRNoteTable nt = new MRNoteTable();

					if (nt.exists(mDb, note.getNote_id())) {
						mDbAccess.updateRecord(mDb, MRNoteTable.tableName,
								initialValues, note.getNote_id());

					} else {

						mDbAccess.insertRecord(mDb, MRNoteTable.tableName,
								initialValues);
					}

				}
			}

			else if (obj_gen instanceof TaskProgress) {
				AppLog.logError(MobileDataSync.class, "instance of taskprogress*********************");
				// Task progress entries are upserted by progress_id into TaskProgressTable.
				mDb.beginTransaction();

				for (Progres progress : ((TaskProgress) obj_gen).getProgress()) {

					initialValues.put("created_by", progress.getCreated_by());
					initialValues.put("created_on", progress.getCreated_on());
					initialValues.put("progress", progress.getProgress());
					initialValues
							.put("progress_id", progress.getProgress_id());
					initialValues.put("task_id", progress.getTask_id());
					// sync_status is set to the string "0" for every downloaded progress entry.
					initialValues.put("sync_status", 0 + "");
					TaskProgressTable qat = new TaskProgressTable();
					if (qat.exists(mDb, progress.getProgress_id())) {
						mDbAccess.updateRecord(mDb, TaskProgressTable.tableName,
								initialValues, progress.getProgress_id());
					} else {
						mDbAccess.insertRecord(mDb, TaskProgressTable.tableName,
								initialValues);
					}

				}
			}

			// Relationships
			else if (obj_gen instanceof ASTRelationships) {

				// Relationships are inserted, updated or removed by relationship_id, depending on
				// the record's delete flag.
				AppLog.logError(MobileDataSync.class, "instance of Relationships*********************");
				mDb.beginTransaction();

				for (Relationship relationships : ((ASTRelationships) obj_gen).getRelationship()) {

					// The numeric ids are parsed to ints only when non-empty; a non-numeric value,
					// or one beyond the int range such as "3000000000", throws and rolls back the
					// whole file.
					if (relationships.getRelationship_id() != null && !relationships.getRelationship_id().isEmpty()) {
						initialValues.put("relationship_id", Integer.parseInt(relationships.getRelationship_id()));
					}
					// Two fields feed the type column: relationship_type is put first and getType
					// second, so when both are present getType wins. Example: relationship_type
					// "2" with type "3" stores 3, while an empty type leaves the 2.
					if (relationships.getRelationship_type() != null && !relationships.getRelationship_type().isEmpty()) {
						initialValues.put("type", Integer.parseInt(relationships.getRelationship_type()));
					}
					if (relationships.getFrom_type_id() != null && !relationships.getFrom_type_id().isEmpty()) {
						initialValues.put("from_type_id", Integer.parseInt(relationships.getFrom_type_id()));
					}
					if (relationships.getTo_type_id() != null && !relationships.getTo_type_id().isEmpty()) {
						// to_type_id is stored as text, while from_type_id above is parsed to an
						// int.
						initialValues.put("to_type_id", relationships.getTo_type_id());
					}
					if (relationships.getType() != null && !relationships.getType().isEmpty()) {
						initialValues.put("type", Integer.parseInt(relationships.getType()));
					}


					initialValues.put("created_by", relationships.getCreated_by());
					initialValues.put("created_on", relationships.getCreated_on());
					initialValues.put("type_pk", relationships.getType_pk());
					initialValues.put("from_data", relationships.getFrom_data());
					initialValues.put("to_data", relationships.getTo_data());
					initialValues.put("from_relationship", relationships.getFrom_relationship());
					initialValues.put("to_relationship", relationships.getTo_relationship());
					String deleteRelationshipFlag=relationships.getDelete_flag();
					AppLog.logError(MobileDataSync.class,"Delete Flag: "+deleteRelationshipFlag);

					RelationshipTable at = new RelationshipTable();
					// Existence is checked once, before the flag is tested, and the raw string id
					// is used both here and as the update and delete key.
					boolean exists = at.exists(mDb, relationships.getRelationship_id());

					// A flag of exactly "1" deletes the row if it exists and does nothing if it
					// does not, so a deleted record that was never stored locally is not inserted;
					// any other value, including null or "0", leads to an update or insert.
					if(deleteRelationshipFlag!=null && !deleteRelationshipFlag.isEmpty() && deleteRelationshipFlag.equalsIgnoreCase("1"))
					{
						if(exists)
							new RelationshipTable().deleteByIds(mDb, relationships.getRelationship_id());

					}
					else {

						if (exists) {
							mDbAccess.updateRecord(mDb, RelationshipTable.tableName, initialValues, relationships.getRelationship_id());
						} else {
							mDbAccess.insertRecord(mDb, RelationshipTable.tableName, initialValues);
						}
					}

				}

			}

			// Addresses
			else if (obj_gen instanceof ASTAddress) {

				// Addresses are inserted, updated or removed by location_id, with the same
				// delete-flag rule as relationships.
				mDb.beginTransaction();

				for (Address address : ((ASTAddress) obj_gen).getAddress()) {

					initialValues.put("created_by", address.getCreated_by());
					initialValues.put("created_on", address.getCreated_on());


					// is_default is first put as received text and, when non-empty, replaced
					// further down with its int value; an empty string stays stored as "".
					initialValues.put("is_default", address.getIs_default());
					initialValues.put("locaiton_address", address.getLocation_address());
					initialValues.put("location_latitude", address.getLocation_latitude());
					initialValues.put("location_longitude", address.getLocation_longitude());
					initialValues.put("purpose", address.getPurpose());

					if (address.getType() != null && !address.getType().isEmpty()) {
						initialValues.put("type", Integer.parseInt(address.getType()));
					}
					if (address.getType_pk() != null && !address.getType_pk().isEmpty()) {
						initialValues.put("type_pk", Integer.parseInt(address.getType_pk()));
					}
					if (address.getIs_default() != null && !address.getIs_default().isEmpty()) {
						initialValues.put("is_default", Integer.parseInt(address.getIs_default()));
					}

					if (address.getLocation_id() != null && !address.getLocation_id().isEmpty()) {
						initialValues.put("location_id", Integer.parseInt(address.getLocation_id()));
					}

					initialValues.put("updated_by", address.getUpdated_by());
					initialValues.put("updated_on", address.getUpdated_on());
					initialValues.put("uprn", address.getUprn());
					initialValues.put("usrn", address.getUsrn());

					String deleteAddressFlag = address.getDelete_flag();
					AppLog.logError(MobileDataSync.class,"Delete Flag: "+deleteAddressFlag);
					AddressTable at = new AddressTable();
					// existsById is called with the raw location id string, which is also the
					// update and delete key.
					boolean exists = at.existsById(mDb, address.getLocation_id());

					// Same rule as relationships: "1" deletes an existing row and skips a missing
					// one; anything else updates or inserts.
					if(deleteAddressFlag!=null && !deleteAddressFlag.isEmpty() && deleteAddressFlag.equalsIgnoreCase("1"))
					{
						if(exists)
							new AddressTable().deleteByIds(mDb, address.getLocation_id());

					}
					else {

						if (exists) {
							mDbAccess.updateRecord(mDb, AddressTable.tableName, initialValues, address.getLocation_id());
						} else {
							mDbAccess.insertRecord(mDb, AddressTable.tableName, initialValues);
						}

					}

				}

			}

			// Assets
			else if (obj_gen instanceof ASTAssets) {

				// Assets are upserted by asset_id into AssetsTable, with the same column names
				// that loadAssets reads.
				mDb.beginTransaction();

				for (Asset asset : ((ASTAssets) obj_gen).getAsset()) {

					// asset_id is written only when non-zero; an asset with id 0 is still looked
					// up with existsById on "0" below.
					if(asset.getAsset_id() !=0)
						initialValues.put("asset_id", asset.getAsset_id());

					String erpCode=asset.getErp_code();
					AppLog.logError(MobileDataSync.class,"ERP Code:  "+erpCode);

					// erp_code is written only when non-empty.
					if(asset.getErp_code() !=null && !asset.getErp_code().isEmpty())
					{
						initialValues.put("erp_code", asset.getErp_code());
					}

					initialValues.put("asset_name", asset.getAsset_name());
					initialValues.put("category", asset.getCategory());
					initialValues.put("asset_code", asset.getAsset_code());
					initialValues.put("created_by", asset.getCreated_by());
					initialValues.put("created_on", asset.getCreated_on());
					initialValues.put("creation_date", asset.getCreation_date());
					initialValues.put("asset_description", asset.getAsset_description());
					initialValues.put("expiry_date", asset.getExpiry_date());
					initialValues.put("status", asset.getStatus());
					initialValues.put("status_name", asset.getStatus_name());
					initialValues.put("sub_category", asset.getSub_category());
					// flag is set to 0 for each downloaded asset.
					initialValues.put("flag", 0);
					initialValues.put("location", asset.getLocation());
					initialValues.put("latitude", asset.getLatitude());
					initialValues.put("longitude", asset.getLongitude());

					String strJson = asset.getReports();
					AppLog.logError(MobileDataSync.class,"strJson:"+strJson);


					// reports is stored as the string the payload carried, after being logged.
					initialValues.put("reports", asset.getReports());

					int asset_id = asset.getAsset_id();
					AppLog.logError(MobileDataSync.class, "instance of Asset*********************" + asset_id);
					String asset_name = asset.getAsset_name();
					AppLog.logError(MobileDataSync.class, "instance of Asset*********************" + asset_name);

					AssetsTable at = new AssetsTable();

					// asset_id + "" turns the int id into the string key for both existsById and
					// updateRecord.
					if (at.existsById(mDb, asset.getAsset_id() + "")) {
						mDbAccess.updateRecord(mDb, AssetsTable.tableName,
								initialValues, asset.getAsset_id() + "");
					} else {
						mDbAccess.insertRecord(mDb, AssetsTable.tableName,
								initialValues);
					}

				}

			}

			// Files
			else if (obj_gen instanceof ASTFile) {

				// Files are upserted by file_id into FilesTable.
				mDb.beginTransaction();

				for (Files files : ((ASTFile) obj_gen).getFiles()) {

					// file_id, type, type_pk and file_size are parsed to ints only when non-empty;
					// a non-numeric value throws and rolls back every file in this batch.
					if (files.getFile_id() != null && !files.getFile_id().isEmpty()) {
						initialValues.put("file_id", Integer.parseInt(files.getFile_id()));
					}
					if (files.getType() != null && !files.getType().isEmpty()) {
						initialValues.put("type", Integer.parseInt(files.getType()));
					}
					if (files.getType_pk() != null && !files.getType_pk().isEmpty()) {
						initialValues.put("type_pk", Integer.parseInt(files.getType_pk()));
					}

					if (files.getFile_size() != null && !files.getFile_size().isEmpty()) {
						initialValues.put("file_size", Integer.parseInt(files.getFile_size()));
					}
					initialValues.put("created_by", files.getCreated_by());
					initialValues.put("created_on", files.getCreated_on());
					initialValues.put("file_name", files.getFile_name());
					initialValues.put("file_url", files.getFile_url());
					initialValues.put("file_thumb_url", files.getFile_thumb_url());
					initialValues.put("mime_type", files.getMime_type());
					// caption comes from the record's details field, as in the evidence branch.
					initialValues.put("caption", files.getDetails());


					// These lines only log fields of each file at error level.
					String type = files.getType();
					AppLog.logError(MobileDataSync.class,"File Content:"+type);
					String createdBy = files.getCreated_by();
					AppLog.logError(MobileDataSync.class,"File Content:"+createdBy);
					String fileNmae = files.getFile_thumb_url();
					AppLog.logError(MobileDataSync.class,"File Content:"+fileNmae);
					String mimeType = files.getFile_thumb_url();
					AppLog.logError(MobileDataSync.class,"File Content:"+mimeType);


					FilesTable ft = new FilesTable();
					// The existence check and update key use the raw file_id string, not the
					// parsed int.
					if (ft.exists(mDb, files.getFile_id())) {

						mDbAccess.updateRecord(mDb, FilesTable.tableName,
								initialValues, files.getFile_id());
					} else {

						mDbAccess.insertRecord(mDb, FilesTable.tableName,
								initialValues);
					}

				}

			}

			// Owners
			else if (obj_gen instanceof ASTOwner) {

				// Owners are inserted, updated or removed by owner_id, with the delete-flag rule
				// used for relationships.
				mDb.beginTransaction();

				for (Owner owner : ((ASTOwner) obj_gen).getOwner()) {

					// owner_id, type and type_pk are parsed to ints only when non-empty; a
					// non-numeric value throws and rolls back the file.
					if (owner.getOwner_id() != null && !owner.getOwner_id().isEmpty()) {
						initialValues.put("owner_id", Integer.parseInt(owner.getOwner_id()));

					}
					if (owner.getType() != null && !owner.getType().isEmpty()) {
						initialValues.put("type", Integer.parseInt(owner.getType()));
					}
					if (owner.getType_pk() != null && !owner.getType_pk().isEmpty()) {
						initialValues.put("type_pk", Integer.parseInt(owner.getType_pk()));
					}

					initialValues.put("created_by", owner.getCreated_by());
					initialValues.put("created_on", owner.getCreated_on());
					initialValues.put("email", owner.getEmail());
					initialValues.put("owner_name", owner.getOwner_name());
					initialValues.put("role", owner.getRole());
					initialValues.put("photo", owner.getPhoto());
					initialValues.put("contact_type", owner.getContact_type());
					initialValues.put("organisation_name", owner.getOrganisation_name());
					initialValues.put("organisation_id", owner.getOrganisation_id());

					String deleteFlag=owner.getDelete_flag();
					AppLog.logError(MobileDataSync.class,"Delete Flag: "+deleteFlag);
					OwnerTable ot = new OwnerTable();
					// Existence is checked with the raw owner_id string before the flag is looked
					// at.
					boolean exists = ot.exists(mDb, owner.getOwner_id());

					// "1" removes an existing owner and ignores a missing one; any other flag,
					// including null, updates or inserts.
					if(deleteFlag!=null && !deleteFlag.isEmpty() && deleteFlag.equalsIgnoreCase("1"))
					{
						if(exists)
							new OwnerTable().deleteByIds(mDb, owner.getOwner_id());

					}
					else {

						if (exists) {
							mDbAccess.updateRecord(mDb, OwnerTable.tableName,
									initialValues, owner.getOwner_id());
						} else {
							mDbAccess.insertRecord(mDb, OwnerTable.tableName,
									initialValues);
						}

					}
				}

			}

			// Comments
			else if (obj_gen instanceof ASTComments) {

				// Comments are upserted by note_id into CommentTable.
				mDb.beginTransaction();

				for (Comment comment : ((ASTComments) obj_gen).getComment()) {

					int note_id = comment.getNote_id();
					AppLog.logError(MobileDataSync.class, "Comment:" + note_id);

					String note_matter = comment.getNote_matter();
					AppLog.logError(MobileDataSync.class, "Comment:" + note_matter);

					String note_visibility = comment.getNote_visibility();
					AppLog.logError(MobileDataSync.class, "Comment:" + note_visibility);

					int user_id = comment.getUser_id();
					AppLog.logError(MobileDataSync.class, "Comment:" + user_id);

					// note_id, type, type_pk and user_id are ints here and are written only when
					// non-zero, so 0 counts as absent.
					if(comment.getNote_id() !=0) {
						initialValues.put("note_id",
								comment.getNote_id());
					}
					if(comment.getType() !=0)
						initialValues.put("type",
							comment.getType());
					if(comment.getType_pk() !=0)
						initialValues.put("type_pk",
								comment.getType_pk());

					if(comment.getUser_id() !=0)
						initialValues.put("user_id", comment.getUser_id());

					initialValues.put("created_by", comment.getCreated_by());
					initialValues.put("created_on", comment.getCreated_on());
					initialValues.put("note_title", comment.getNote_title());
					initialValues.put("note_matter", comment.getNote_matter());
					initialValues.put("note_visibility", comment.getNote_visibility());
					initialValues.put("photo", comment.getPhoto());

					CommentTable at = new CommentTable();

					// The int note id becomes the string key through + ""; a comment whose note_id
					// is 0 is looked up as "0".
					if (at.exists(mDb, comment.getNote_id() + "")) {
						mDbAccess.updateRecord(mDb, CommentTable.tableName,
								initialValues, comment.getNote_id() + "");
					} else {
						mDbAccess.insertRecord(mDb, CommentTable.tableName,
								initialValues);
					}

				}

			}

			// Activities
			else if (obj_gen instanceof CaseActivity) {

				// Activities are written to ActivityTable keyed by activity_id.
				mDb.beginTransaction();

				for (Activity activity : ((CaseActivity) obj_gen).getActivity()) {

					// activity_id is written only when non-empty; the other columns are copied as
					// received.
					if (activity.getActivity_id() !=null && !activity.getActivity_id().isEmpty())
							initialValues.put("activity_id",
									activity.getActivity_id());

					initialValues.put("created_on", activity.getCreated_on());
					initialValues.put("created_by", activity.getCreated_by());
					initialValues.put("activity_type", activity.getActivity_type());
					initialValues.put("type",
							activity.getType());
					initialValues.put("type_pk",
							activity.getType_pk());
					initialValues.put("interaction_id",
							activity.getInteraction_id());
					initialValues.put("start_time",
							activity.getStart_time());
					initialValues.put("end_time",
							activity.getEnd_time());
					initialValues.put("duration",
							activity.getDuration());
					initialValues.put("activity_time",
							activity.getActivity_time());
					initialValues.put("activity_description",
							activity.getActivity_description());
					initialValues.put("logged_by_user", activity.getLogged_by_user());

					// Existence is checked against the note table
					NoteTable at = new NoteTable();

					// A found id leads to updateRecord on ActivityTable with the raw activity_id
					// as key; otherwise the activity is inserted.
					if (at.exists(mDb, activity.getActivity_id())) {
						mDbAccess.updateRecord(mDb, ActivityTable.tableName,
								initialValues, activity.getActivity_id());
					} else {
						mDbAccess.insertRecord(mDb, ActivityTable.tableName,
								initialValues);
					}

				}

			}

			// History
			else if (obj_gen instanceof CaseHistory) {

				// History entries are upserted by audit_id into HistoryTable; audit_id itself is
				// put only when non-empty.
				mDb.beginTransaction();

				for (History comment : ((CaseHistory) obj_gen).getHistory()) {

					if (comment.getAudit_id() != null && !comment.getAudit_id().isEmpty())
						initialValues.put("audit_id",
								comment.getAudit_id());

					initialValues.put("created_on", comment.getCreated_on());
					initialValues.put("created_by", comment.getCreated_by());
					initialValues.put("type", comment.getType());
					initialValues.put("type_pk",
							comment.getType_pk());
					initialValues.put("content",
							comment.getContent());
					initialValues.put("audit_group",
							comment.getAudit_group());
					initialValues.put("colour_code",
							comment.getColour_code());

					HistoryTable at = new HistoryTable();

					// The raw audit_id string is both the existence key and the update key.
					if (at.exists(mDb, comment.getAudit_id())) {
						mDbAccess.updateRecord(mDb, HistoryTable.tableName,
								initialValues, comment.getAudit_id());
					} else {
						mDbAccess.insertRecord(mDb, HistoryTable.tableName,
								initialValues);
					}

				}

			}

			// Links
			else if (obj_gen instanceof CaseLink) {

				// Links are inserted, updated or removed by link_id with the delete-flag rule
				// shared by relationships and owners.
				mDb.beginTransaction();

				for (Link link : ((CaseLink) obj_gen).getLink()) {

					// link_id, type and type_pk are parsed to ints only when non-empty; a
					// non-numeric value rolls back the file.
					if (link.getLink_id() !=null && !link.getLink_id().isEmpty()) {
						initialValues.put("link_id", Integer.parseInt(link.getLink_id()));
					}
					if (link.getType() !=null && !link.getType().isEmpty()) {
						initialValues.put("type", Integer.parseInt(link.getType()));
					}
					if (link.getType_pk() !=null && !link.getType_pk().isEmpty()) {
						initialValues.put("type_pk", Integer.parseInt(link.getType_pk()));
					}

					initialValues.put("created_on", link.getCreated_on());
					initialValues.put("created_by", link.getCreated_by());
					initialValues.put("name", link.getName());
					initialValues.put("url", link.getUrl());

					String deleteLinkFlag = link.getDelete_flag();
					AppLog.logError(MobileDataSync.class,"Delete Flag: "+deleteLinkFlag);

					LinkTable lt = new LinkTable();


					// Existence is checked with the raw link_id string before the flag is tested.
					boolean exists = lt.exists(mDb, link.getLink_id());

					// "1" removes an existing link and ignores a missing one; any other flag
					// updates or inserts.
					if(deleteLinkFlag!=null && !deleteLinkFlag.isEmpty() && deleteLinkFlag.equalsIgnoreCase("1"))
					{
						if(exists)
							new LinkTable().deleteByIds(mDb, link.getLink_id());

					}
					else {

						if (exists) {
							mDbAccess.updateRecord(mDb, LinkTable.tableName,
									initialValues, link.getLink_id());
						} else {
							mDbAccess.insertRecord(mDb, LinkTable.tableName,
									initialValues);
						}

					}

				}

			}

			// Outcomes
			else if (obj_gen instanceof CaseOutcome) {

				// Outcomes are inserted, updated or removed by outcome_id with the shared
				// delete-flag rule.
				mDb.beginTransaction();

				for (Outcome outcome : ((CaseOutcome) obj_gen).getOutcome()) {

					// outcome_id, type and type_pk are ints and are written only when non-zero.
					if(outcome.getOutcome_id() !=0)
						initialValues.put("outcome_id", outcome.getOutcome_id());
					if(outcome.getType() !=0)
						initialValues.put("type", outcome.getType());
					if(outcome.getType_pk() !=0)
						initialValues.put("type_pk", outcome.getType_pk());

					initialValues.put("created_on", outcome.getCreated_on());
					initialValues.put("created_by", outcome.getCreated_by());
					initialValues.put("note", outcome.getNote());
					initialValues.put("activity", outcome.getActivity());
					initialValues.put("activity_name", outcome.getActivity_name());
					initialValues.put("result", outcome.getResult());
					initialValues.put("result_name", outcome.getResult_name());
					initialValues.put("outcome", outcome.getOutcome());
					initialValues.put("outcome_name", outcome.getOutcome_name());

					String deleteOutcomeFlag = outcome.getDelete_flag();
					AppLog.logError(MobileDataSync.class,"Delete Flag: "+deleteOutcomeFlag);

					OutcomeTable ot = new OutcomeTable();

					// outcome_id + "" is the key for the existence check, the delete and the
					// update; an outcome with id 0 is looked up as "0".
					boolean exists = ot.exists(mDb, outcome.getOutcome_id() + "");

					// "1" removes an existing outcome and ignores a missing one; anything else
					// updates or inserts.
					if(deleteOutcomeFlag!=null && !deleteOutcomeFlag.isEmpty() && deleteOutcomeFlag.equalsIgnoreCase("1"))
					{
						if(exists)
							new OutcomeTable().deleteByIds(mDb, outcome.getOutcome_id() + "");
					}
					else {

						if (exists) {
							mDbAccess.updateRecord(mDb, OutcomeTable.tableName,
									initialValues, outcome.getOutcome_id() + "");
						} else {
							mDbAccess.insertRecord(mDb, OutcomeTable.tableName,
									initialValues);
						}

					}

				}

			}

			// Report owners
			else if (obj_gen instanceof CaseReportOwner) {

				// Report owners are inserted, updated or removed by report_owner_id with the
				// shared delete-flag rule; unlike the other flagged branches the flag is not
				// logged.
				mDb.beginTransaction();

				for (ReportOwner reportOwner : ((CaseReportOwner) obj_gen).getReportOwner()) {

					// report_owner_id is parsed to an int only when non-empty; a non-numeric id
					// rolls back the file.
					if (reportOwner.getReport_owner_id() != null && !reportOwner.getReport_owner_id().isEmpty()) {
						initialValues.put("report_owner_id", Integer.parseInt(reportOwner.getReport_owner_id()));
					}

					initialValues.put("created_on", reportOwner.getCreated_on());
					initialValues.put("created_by", reportOwner.getCreated_by());
					initialValues.put("edit", reportOwner.getEdit());
					initialValues.put("owner", reportOwner.getOwner());
					initialValues.put("owner_disp", reportOwner.getOwner_disp());
					initialValues.put("owner_type", reportOwner.getOwner_type());
					initialValues.put("report_id", reportOwner.getReport_id());
					initialValues.put("photo", reportOwner.getPhoto());
					initialValues.put("owner_type_disp", reportOwner.getOwner_type_disp());
					initialValues.put("comments", reportOwner.getComments());

					ReportOwnerTable ro = new ReportOwnerTable();

					String deleteReportOwnerFlag = reportOwner.getDelete_flag();

					// Existence is checked with the raw report_owner_id string, which is also the
					// update and delete key.
					boolean exists =ro.exists(mDb, reportOwner.getReport_owner_id());
					if(deleteReportOwnerFlag!=null && !deleteReportOwnerFlag.isEmpty() && deleteReportOwnerFlag.equalsIgnoreCase("1"))
					{
						if(exists)
							new ReportOwnerTable().deleteByIds(mDb, reportOwner.getReport_owner_id());
					}
					else {

						if (exists) {
							mDbAccess.updateRecord(mDb, ReportOwnerTable.tableName,
									initialValues, reportOwner.getReport_owner_id());
						} else {
							mDbAccess.insertRecord(mDb, ReportOwnerTable.tableName,
									initialValues);
						}
					}

				}

			}

			// Service risks
			else if (obj_gen instanceof ServiceRisk) {

				// Risk scores are inserted, updated or removed by score_id with the shared
				// delete-flag rule.
				mDb.beginTransaction();

				for (Risk risk : ((ServiceRisk) obj_gen).getRisk()) {

					// score_id is parsed to an int only when non-empty; the other risk fields are
					// copied as received.
					if(risk.getScore_id() != null && !risk.getScore_id().isEmpty()) {
						initialValues.put("score_id",
								Integer.parseInt(risk.getScore_id()));
					}
					initialValues.put("code", risk.getCode());
					initialValues.put("color_code", risk.getColor_code());
					// group_name is filled from the record's group field.
					initialValues.put("group_name", risk.getGroup());
					initialValues.put("name", risk.getName());
					initialValues.put("rank", risk.getRank());
					initialValues.put("st_score", risk.getSt_score());
					initialValues.put("type", risk.getType());
					initialValues.put("type_pk", risk.getType_pk());
					initialValues.put("non_st_score", risk.getNon_st_score());

					RiskTable rt = new RiskTable();
					String deleteRiskFlag = risk.getDelete_flag();
					// The raw score_id string is the key for the existence check, the delete and
					// the update.
					boolean exists = rt.exists(mDb, risk.getScore_id());

					if (deleteRiskFlag != null && !deleteRiskFlag.isEmpty() && deleteRiskFlag.equalsIgnoreCase("1")) {
						if (exists)
							new RiskTable().deleteByIds(mDb, risk.getScore_id());
					}
					else {

						if(exists) {
							mDbAccess.updateRecord(mDb, RiskTable.tableName,
									initialValues, risk.getScore_id());
						}
						else {
							mDbAccess.insertRecord(mDb, RiskTable.tableName,
									initialValues);
						}
					}

				}

			}

			// Task forms
			else if (obj_gen instanceof MWTaskForms) {

				// Task forms are inserted, updated or removed by task_form_id with the shared
				// delete-flag rule.
				mDb.beginTransaction();

				for (TaskForm tasksforms : ((MWTaskForms) obj_gen).getTaskForm()) {

					// task_form_id, task_id, form_id and category_id are written only when
					// non-zero.
					if(tasksforms.getTask_form_id()!=0)
						initialValues.put("task_form_id", tasksforms.getTask_form_id());
					if(tasksforms.getTask_id()!=0)
						initialValues.put("task_id", tasksforms.getTask_id());
					if(tasksforms.getForm_id()!=0)
						initialValues.put("form_id", tasksforms.getForm_id());

					if(tasksforms.getCategory_id()!=0)
						initialValues.put("category_id", tasksforms.getCategory_id());

					initialValues.put("created_by", tasksforms.getCreated_by());
					initialValues.put("created_on", tasksforms.getCreated_on());
					initialValues.put("category_name", tasksforms.getCategory_name());
					initialValues.put("form_name", tasksforms.getForm_name());
					initialValues.put("report_id", tasksforms.getReport_id());

					// These lines only log fields of each task form at error level.
					int taskFormId = tasksforms.getTask_form_id();
					AppLog.logError(MobileDataSync.class,"File Content:"+taskFormId);


					String catName = tasksforms.getCategory_name();
					AppLog.logError(MobileDataSync.class,"File Content:"+catName);
					String formName = tasksforms.getForm_name();
					AppLog.logError(MobileDataSync.class,"File Content:"+formName);
					int catId = tasksforms.getCategory_id();
					AppLog.logError(MobileDataSync.class,"File Content:"+catId);

					String deleteTaskformFlag = tasksforms.getDelete_flag();

					TaskFormTable tft = new TaskFormTable();
					// task_form_id + "" is the key for the existence check, the delete and the
					// update.
					boolean exists =  tft.exists(mDb, tasksforms.getTask_form_id()+"");
					int task_form_id = tasksforms.getTask_form_id();
					AppLog.logError(MobileDataSync.class," Robin Test: "+ task_form_id);
					AppLog.logError(MobileDataSync.class," Robin Test: "+ exists);

					if(deleteTaskformFlag!=null && !deleteTaskformFlag.isEmpty() && deleteTaskformFlag.equalsIgnoreCase("1"))
					{
						if(exists)
							new TaskFormTable().deleteByIds(mDb, tasksforms.getTask_form_id()+"");

					}
					else {

						if (exists) {

							mDbAccess.updateRecord(mDb, TaskFormTable.tableName,
									initialValues, tasksforms.getTask_form_id() + "");

						} else {

							mDbAccess.insertRecord(mDb, TaskFormTable.tableName,
									initialValues);

						}
					}

				}

			}

			// Products
			else if (obj_gen instanceof MWPRODUCTS) {

				// Products are upserted by product_id into ProductTable.
				mDb.beginTransaction();
				int size = ((MWPRODUCTS) obj_gen).getProduct().size();
				AppLog.logError(MobileDataSync.class,"File Content:"+size);

				for (Product products : ((MWPRODUCTS) obj_gen).getProduct()) {

					AppLog.logError(MobileDataSync.class,"File Content:"+((MWPRODUCTS) obj_gen).getProduct().size());

					// product_id is put only when not null and is stored as text.
					if (products.getProduct_id() != null) {
						initialValues.put("product_id", products.getProduct_id());
					}

					initialValues.put("name", products.getName());
					initialValues.put("advanced_pricing", products.getAdvanced_pricing());
					initialValues.put("category_id", products.getCategory_id());
					initialValues.put("category_name", products.getCategory_name());
					initialValues.put("created_by", products.getCreated_by());
					initialValues.put("created_on", products.getCreated_on());
					initialValues.put("updated_by", products.getUpdated_by());
					initialValues.put("updated_on", products.getUpdated_on());
					initialValues.put("status_id", products.getStatus_id());
					initialValues.put("status_name", products.getStatus_name());
					initialValues.put("stockable_item", products.getStockable_item());
					initialValues.put("tags", products.getTags());
					initialValues.put("type", products.getType());
					initialValues.put("type_id", products.getType_id());
					initialValues.put("sub_category_id", products.getSub_category_id());
					initialValues.put("sub_category_name", products.getSub_category_name());
					initialValues.put("phase_id", products.getPhase_id());
					initialValues.put("phase", products.getPhase());
					initialValues.put("erp_code", products.getErp_code());
					initialValues.put("full_name", products.getFull_name());
					initialValues.put("alias", products.getAlias());
					initialValues.put("alternative_product_id", products.getAlternative_product_id());
					initialValues.put("alternative_product", products.getAlternative_product());
					initialValues.put("creation_date", products.getCreation_date());
					initialValues.put("retirement_date", products.getRetirement_date());
					initialValues.put("shelf_life", products.getShelf_life());
					initialValues.put("description", products.getDescription());
					initialValues.put("product_code", products.getProduct_code());

					initialValues.put("charge", products.getCharge());
					initialValues.put("charge_uom", products.getCharge_uom());

					String charge = products.getCharge();
					AppLog.logError(MobileDataSync.class, " New Prodcut Charge "+charge);
					String chargeUom = products.getCharge_uom();
					AppLog.logError(MobileDataSync.class," New Prodcut Charge UOM "+ chargeUom);

					String prodId = products.getProduct_id();
					AppLog.logError(MobileDataSync.class,"File Content:"+prodId);
					String name = products.getName();
					AppLog.logError(MobileDataSync.class,"File Content:"+name);

					ProductTable at = new ProductTable();

					// getProduct_id() + "" turns a null id into the text "null", which then serves
					// as the existence and update key.
					if (at.exists(mDb, products.getProduct_id()+ "")) {

						mDbAccess.updateRecord(mDb, ProductTable.tableName,
								initialValues, products.getProduct_id() + "");

					} else {

						mDbAccess.insertRecord(mDb, ProductTable.tableName,
								initialValues);

					}

				}

			}

			// Billings
			else if (obj_gen instanceof MWBilling) {

				// Billing lines are upserted by billing_id into BillingTable.
				mDb.beginTransaction();
				int size = ((MWBilling) obj_gen).getBilling().size();
				AppLog.logError(MobileDataSync.class,"File Content:"+size);

				for (Billing billings : ((MWBilling) obj_gen).getBilling()) {

					AppLog.logError(MobileDataSync.class,"File Content:"+((MWBilling) obj_gen).getBilling().size());

					// billing_id is put only when not null.
					if(billings.getBilling_id() !=null) {
						initialValues.put("billing_id", billings.getBilling_id());
					}

					initialValues.put("billing_date", billings.getBilling_date());
					initialValues.put("billing_type", billings.getBilling_type());
					initialValues.put("billing_type_id", billings.getBilling_type_id());
					initialValues.put("charge", billings.getCharge());
					initialValues.put("created_by", billings.getCreated_by());
					initialValues.put("created_on", billings.getCreated_on());
					initialValues.put("updated_by", billings.getUpdated_by());
					initialValues.put("updated_on", billings.getUpdated_on());

					initialValues.put("charge_uom", billings.getCharge_uom());
					initialValues.put("details", billings.getDetails());
					initialValues.put("disp_seq", billings.getDisp_seq());
					initialValues.put("expense_type", billings.getExpense_type());
					initialValues.put("expense_type_id", billings.getExpense_type_id());
					initialValues.put("product", billings.getProduct());
					initialValues.put("product_id", billings.getProduct_id());

					// Example for the quantity rule below: "3" stores 3, null or "" stores 1, and
					// "abc" throws NumberFormatException, rolling back every billing line in this
					// file.
					String quantity = billings.getQuantity();
					AppLog.logError(MobileDataSync.class," Robin quantity:"+quantity);

					// Quantity defaults to 1 when missing
					initialValues.put("quantity",(billings.getQuantity() !=null && !billings.getQuantity().isEmpty())? Integer.parseInt(billings.getQuantity()): 1);
					initialValues.put("ref_number", billings.getRef_number());
					initialValues.put("type", billings.getType());
					initialValues.put("type_pk", billings.getType_pk());
					initialValues.put("tax_id", billings.getTax_id());
					initialValues.put("tax_percentage", billings.getTax_percentage());
					String billingId = billings.getBilling_id();
					AppLog.logError(MobileDataSync.class,"File Content:"+billingId);
					String product = billings.getProduct();
					AppLog.logError(MobileDataSync.class,"File Content:"+product);

					BillingTable bt = new BillingTable();
					// existsById is called with billing_id + "", so a null id is looked up as
					// "null".
					boolean exists =  bt.existsById(mDb, billings.getBilling_id()+"");

					if(exists) {

						mDbAccess.updateRecord(mDb, BillingTable.tableName,
								initialValues, billings.getBilling_id() + "");

					} else {

						mDbAccess.insertRecord(mDb, BillingTable.tableName,
								initialValues);

					}
				}
			}

			// Bookings
			else if (obj_gen instanceof MWBooking) {

				// Bookings are upserted by booking_id into BookingTable; their start and end times
				// are converted to numbers, unlike the MR booking branch.
				mDb.beginTransaction();
				int size = ((MWBooking) obj_gen).getBooking().size();
				AppLog.logError(MobileDataSync.class,"File Content:"+size);

				for (Booking bookings : ((MWBooking) obj_gen).getBooking()) {

					String user_id = bookings.getUser_id();
					AppLog.logError(MobileDataSync.class,"File Content user id:"+user_id);

					// booking_id is a long here and is written only when non-zero.
					if(0L !=bookings.getBooking_id()) {
						initialValues.put("booking_id", bookings.getBooking_id());
					}
					initialValues.put("booking_ref_no", bookings.getBooking_ref_no());
					initialValues.put("user_id", bookings.getUser_id());
					initialValues.put("user_name", bookings.getUser_name());
					initialValues.put("slot_id", bookings.getSlot_id());
					initialValues.put("created_by", bookings.getCreated_by());
					initialValues.put("created_on", bookings.getCreated_on());
					initialValues.put("facility_id", bookings.getFacility_id());
					initialValues.put("facility_name", bookings.getFacility_name());
					initialValues.put("paid", bookings.getPaid());
					initialValues.put("status", bookings.getStatus());
					initialValues.put("status_name", bookings.getStatus_name());
					initialValues.put("report_id", bookings.getReport_id());

					initialValues.put("cost", bookings.getCost());
					initialValues.put("currency", bookings.getCurrency());

					String strSTDate = bookings.getStart_datetime();
					AppLog.logError(MobileDataSync.class,"Dana Server start date:"+strSTDate);
					String enDate = bookings.getEnd_datetime();
					AppLog.logError(MobileDataSync.class,"Dana Server end date:"+enDate);
					// Both times are parsed with AppUtils.parseDateTime; a null Date from either
					// call makes getTime throw, which rolls back every booking in this file.
					Date slotStartDate= AppUtils.parseDateTime(bookings.getStart_datetime());
					Date slotEndDate= AppUtils.parseDateTime(bookings.getEnd_datetime());

					long starttime = slotStartDate.getTime();
					AppLog.logError(MobileDataSync.class,"Dana Local start date:"+starttime);

					long endtime = slotEndDate.getTime();
					AppLog.logError(MobileDataSync.class,"Dana Local start date:"+endtime);

					// Booking times are stored as epoch milliseconds
					initialValues.put("start_datetime", slotStartDate.getTime());


					initialValues.put("end_datetime",slotEndDate.getTime());



					initialValues.put("ref_id", bookings.getRef_id());
					initialValues.put("qr_code", bookings.getQr_code());
					initialValues.put("call_option", bookings.getCall_option());
					initialValues.put("updated_by", bookings.getUpdated_by());
					initialValues.put("updated_on", bookings.getUpdated_on());
					initialValues.put("lifecycle_id", bookings.getLifecycle_id());
					// sync_status is set to the string "0" for each downloaded booking.
					initialValues.put("sync_status", 0 +"");
					initialValues.put("is_final", bookings.getIs_final());

					long bookingID = bookings.getBooking_id();
					AppLog.logError(MobileDataSync.class,"File Content:"+bookingID);

					BookingTable bt = new BookingTable();
					// The long booking id becomes the string key for existsById and updateRecord.
					String taskId = bookings.getBooking_id()+"";

					boolean exists = bt.existsById(mDb,taskId);
					if(exists) {

						mDbAccess.updateRecord(mDb, BookingTable.tableName,
								initialValues, taskId);
					}
					else
					{
						mDbAccess.insertRecord(mDb, BookingTable.tableName,
								initialValues);
					}
				}

			}

			// Request details
			else if (obj_gen instanceof MWRequestDetails) {

				// Request details are upserted by request_det_id into RequestDetailsTable, with an
				// act of "D" turning an update into a delete.
				mDb.beginTransaction();
				int size = ((MWRequestDetails) obj_gen).getRequestDetail().size();
				AppLog.logError(MobileDataSync.class,"File Content:"+size);

				for (RequestDetail requestDetail : ((MWRequestDetails) obj_gen).getRequestDetail()) {

					AppLog.logError(MobileDataSync.class,"File Content:"+((MWRequestDetails) obj_gen).getRequestDetail().size());

					// Every column is copied as received; the numeric getters go straight into
					// ContentValues with no parsing.
					initialValues.put("request_det_id", requestDetail.getRequest_det_id());
					initialValues.put("aft", requestDetail.getAft());
					initialValues.put("created_by", requestDetail.getCreated_by());
					initialValues.put("created_on", requestDetail.getCreated_on());
					initialValues.put("days", requestDetail.getDays());
					initialValues.put("dosage", requestDetail.getDosage());
					initialValues.put("frequency", requestDetail.getFrequency());
					initialValues.put("item", requestDetail.getItem());
					initialValues.put("item_id", requestDetail.getItem_id());
					initialValues.put("mor", requestDetail.getMor());
					initialValues.put("nig", requestDetail.getNig());
					initialValues.put("eve", requestDetail.getEve());
					initialValues.put("note", requestDetail.getNote());


					initialValues.put("quantity", requestDetail.getQuantity());
					initialValues.put("referal", requestDetail.getReferal());
					initialValues.put("referal_id", requestDetail.getReferal_id());

					initialValues.put("request_description", requestDetail.getRequest_description());
					initialValues.put("request_id", requestDetail.getRequest_id());
					initialValues.put("time", requestDetail.getTime());
					initialValues.put("updated_by", requestDetail.getUpdated_by());
					initialValues.put("updated_on", requestDetail.getUpdated_on());

					initialValues.put("duration", requestDetail.getDuration());
					initialValues.put("interval", requestDetail.getInterval());
					initialValues.put("act", requestDetail.getAct());
					initialValues.put("po_mod", requestDetail.getPo_mod());
					initialValues.put("po_grain", requestDetail.getPo_grain());
					initialValues.put("po_group", requestDetail.getPo_group());
					initialValues.put("po_values", requestDetail.getPo_values());

					// sync_status is set to the string "0" for each downloaded detail.
					initialValues.put("sync_status", 0 +"");
					long requestDetailId = requestDetail.getRequest_det_id();
					AppLog.logError(MobileDataSync.class,"File Content:"+requestDetailId);


					RequestDetailsTable bt = new RequestDetailsTable();
					String taskId = requestDetail.getRequest_det_id()+"";

					// The act test runs only when the row exists: a new detail with act "D" is
					// inserted like any other, and an existing one whose act is null makes
					// equalsIgnoreCase throw, rolling back the file.
					boolean exists = bt.exists(mDb,taskId);
					if(exists) {

						// An act of "D" removes the existing detail
						if(requestDetail.getAct().equalsIgnoreCase("D")) {
							new RequestDetailsTable().deleteById(mDb, requestDetail.getRequest_det_id() + "");
						}
						else {
							mDbAccess.updateRecord(mDb, RequestDetailsTable.tableName,
									initialValues, requestDetail.getRequest_det_id() + "");
						}
					}
					else
					{
						mDbAccess.insertRecord(mDb, RequestDetailsTable.tableName,
								initialValues);
					}
				}

			}
			else if (obj_gen instanceof MWRequest) {

				// Requests are upserted by request_id into RequestTable.
				mDb.beginTransaction();
				int size = ((MWRequest) obj_gen).getRequest().size();
				AppLog.logError(MobileDataSync.class,"File Content:"+size);

				for (Request request : ((MWRequest) obj_gen).getRequest()) {

					AppLog.logError(MobileDataSync.class,"File Content:"+((MWRequest) obj_gen).getRequest().size());

					// request_id is a long and is written only when non-zero.
					if(0L !=request.getRequest_id()) {
						initialValues.put("request_id", request.getRequest_id());
					}
					initialValues.put("request_type", request.getRequest_type());
					initialValues.put("created_by", request.getCreated_by());
					initialValues.put("created_on", request.getCreated_on());
					initialValues.put("type", request.getType());
					initialValues.put("type_pk", request.getType_pk());
					initialValues.put("type", request.getType());

					// sync_status is set to "0", and act is copied so the stored request keeps the
					// action it arrived with.
					initialValues.put("sync_status", 0 +"");
					initialValues.put("act", request.getAct());
					long requestId = request.getRequest_id();
					AppLog.logError(MobileDataSync.class,"File Content:"+requestId);


					RequestTable rt = new RequestTable();

					// request_id + "" is the existence and update key.
					boolean exists =rt.exists(mDb,request.getRequest_id()+"");
					if(exists) {

						mDbAccess.updateRecord(mDb, RequestTable.tableName,
								initialValues, request.getRequest_id() + "");
					}
					else
					{
						mDbAccess.insertRecord(mDb, RequestTable.tableName,
								initialValues);
					}
				}

			}

			// My bookings
			else if (obj_gen instanceof MYBooking) {

				// MR bookings are upserted by booking_id into MRBookingTable.
				mDb.beginTransaction();
				int size = ((MYBooking) obj_gen).getMRBooking().size();
				AppLog.logError(MobileDataSync.class,"File Content:"+size);

				for (MRBooking myBookings : ((MYBooking) obj_gen).getMRBooking()) {

					String user_id = myBookings.getUser_id();
					AppLog.logError(MobileDataSync.class,"File Content: user id: "+user_id);


					// booking_id is a string here and is put only when not null.
					if(myBookings.getBooking_id() != null)
					{
						initialValues.put("booking_id",myBookings.getBooking_id());
					}


					initialValues.put("booking_ref_no", myBookings.getBooking_ref_no());
					initialValues.put("user_id", myBookings.getUser_id());
					initialValues.put("user_name", myBookings.getUser_name());
					initialValues.put("slot_id", myBookings.getSlot_id());
					initialValues.put("created_by", myBookings.getCreated_by());
					initialValues.put("created_on", myBookings.getCreated_on());
					initialValues.put("facility_id", myBookings.getFacility_id());
					initialValues.put("facility_name", myBookings.getFacility_name());
					initialValues.put("paid", myBookings.getPaid());
					initialValues.put("status", myBookings.getStatus());
					initialValues.put("status_name", myBookings.getStatus_name());
					initialValues.put("report_id", myBookings.getReport_id());

					initialValues.put("cost", myBookings.getCost());
					initialValues.put("currency", myBookings.getCurrency());
					// start_datetime and end_datetime are stored as the payload's strings, not
					// converted to milliseconds as in the other booking branch.
					initialValues.put("start_datetime", myBookings.getStart_datetime());
					initialValues.put("end_datetime", myBookings.getEnd_datetime());
					initialValues.put("ref_id", myBookings.getRef_id());
					initialValues.put("qr_code", myBookings.getQr_code());

					initialValues.put("call_option", myBookings.getCall_option());
					initialValues.put("updated_by", myBookings.getUpdated_by());
					initialValues.put("admin_user_id", myBookings.getAdmin_user_id());
					initialValues.put("updated_on", myBookings.getUpdated_on());

					// sync_status is written as the int 0 here, where the other booking branch
					// writes the string "0".
					initialValues.put("sync_status", 0);

					initialValues.put("is_final", myBookings.getIs_final());

					String bookingID = myBookings.getBooking_id();
					AppLog.logError(MobileDataSync.class,"File Content:"+bookingID);


					MRBookingTable bt = new MRBookingTable();
					// booking_id + "" turns a null id into "null" for the existence check and
					// update key.
					String taskId = myBookings.getBooking_id()+"";
					boolean exists =  bt.exists(mDb,taskId);
					if(exists) {

						mDbAccess.updateRecord(mDb, MRBookingTable.tableName,
								initialValues, taskId);
					}
					else
					{
						// The value insertRecord returns is logged for each new MR booking.
						long  count =	mDbAccess.insertRecord(mDb, MRBookingTable.tableName,
								initialValues);
						AppLog.logError(MobileDataSync.class,"COUNt:"+count);

					}
				}
			}

			// My request details
			else if (obj_gen instanceof MYRequestDetails) {

				// MR request details are upserted by request_det_id into MRRequestDetailsTable;
				// this branch has no act handling and writes no sync_status.
				mDb.beginTransaction();
				int size = ((MYRequestDetails) obj_gen).getMRRequestDetails().size();
				AppLog.logError(MobileDataSync.class,"File Content:"+size);

				for (MRRequestDetail requestDetail : ((MYRequestDetails) obj_gen).getMRRequestDetails()) {

					String requestdetID = requestDetail.getRequest_det_id();
					AppLog.logError(MobileDataSync.class,"File Content:"+requestdetID);


					// request_det_id is a string here and is put only when not null.
					if(requestDetail.getRequest_det_id() != null) {
						initialValues.put("request_det_id", requestDetail.getRequest_det_id());
					}
					initialValues.put("aft", requestDetail.getAft());
					initialValues.put("created_by", requestDetail.getCreated_by());
					initialValues.put("created_on", requestDetail.getCreated_on());
					initialValues.put("days", requestDetail.getDays());
					initialValues.put("dosage", requestDetail.getDosage());
					initialValues.put("frequency", requestDetail.getFrequency());
					initialValues.put("item", requestDetail.getItem());
					initialValues.put("item_id", requestDetail.getItem_id());
					initialValues.put("mor", requestDetail.getMor());
					initialValues.put("nig", requestDetail.getNig());
					initialValues.put("eve", requestDetail.getEve());
					initialValues.put("note", requestDetail.getNote());
					initialValues.put("quantity", requestDetail.getQuantity());
					initialValues.put("referal", requestDetail.getReferal());
					initialValues.put("request_description", requestDetail.getRequest_description());
					initialValues.put("request_id", requestDetail.getRequest_id());
					initialValues.put("time", requestDetail.getTime());
					initialValues.put("updated_by", requestDetail.getUpdated_by());
					initialValues.put("updated_on", requestDetail.getUpdated_on());
					initialValues.put("duration", requestDetail.getDuration());
					initialValues.put("interval", requestDetail.getInterval());

					String requestDetId = requestDetail.getRequest_det_id();
					AppLog.logError(MobileDataSync.class,"File Content:"+requestDetId);


					MRRequestDetailsTable mt = new MRRequestDetailsTable();
					// + "" turns a null id into the text "null" for the lookup and update key.
					String request_det_id = requestDetail.getRequest_det_id()+"";
					boolean exists = mt.exists(mDb,request_det_id);
					if(exists) {

						mDbAccess.updateRecord(mDb, MRRequestDetailsTable.tableName,
								initialValues, requestDetail.getRequest_det_id() + "");
					}
					else
					{
						mDbAccess.insertRecord(mDb, MRRequestDetailsTable.tableName,
								initialValues);
					}

				}

			}

			// My requests
			else if (obj_gen instanceof MYRequest) {

				// MR requests are upserted by request_id into MRRequestTable, including
				// request_file_url.
				mDb.beginTransaction();
				int size = ((MYRequest) obj_gen).getMRRequest().size();
				AppLog.logError(MobileDataSync.class,"File Content:"+size);

				for (MRRequest request : ((MYRequest) obj_gen).getMRRequest()) {

					String requestId = request.getRequest_id();
					AppLog.logError(MobileDataSync.class,"File Content:"+requestId);

					// request_id is put only when not null.
					if(request.getRequest_id() != null) {
						initialValues.put("request_id", request.getRequest_id());
					}
					initialValues.put("request_type", request.getRequest_type());
					initialValues.put("created_by", request.getCreated_by());
					initialValues.put("created_on", request.getCreated_on());
					initialValues.put("type", request.getType());
					initialValues.put("type_pk", request.getType_pk());
					initialValues.put("request_file_url", request.getRequest_file_url());
					initialValues.put("type", request.getType());

					String lRequestId = request.getRequest_id();
					AppLog.logError(MobileDataSync.class,"File Content:"+lRequestId);

					MRRequestTable mt = new MRRequestTable();
					// + "" turns a null request id into "null" for the lookup and update key.
					String request_id = request.getRequest_id()+"";
					boolean exists = mt.exists(mDb,request_id);
					if(exists) {

						mDbAccess.updateRecord(mDb, MRRequestTable.tableName,
								initialValues, request.getRequest_id() + "");
					}
					else
					{
						mDbAccess.insertRecord(mDb, MRRequestTable.tableName,
								initialValues);
					}

				}

			}

			// My comments
			else if (obj_gen instanceof MyComments) {

				// MR comments are upserted by note_id into MRCommentTable.
				mDb.beginTransaction();
				int size = ((MyComments) obj_gen).getMRComment().size();
				AppLog.logError(MobileDataSync.class,"File Content:"+size);

				for (MRComment category : ((MyComments) obj_gen).getMRComment()) {

					String noteId = category.getNote_id();
					AppLog.logError(MobileDataSync.class,"File Content:"+noteId);

					// note_id is put only when not null.
					if(category.getNote_id() !=null) {
						initialValues.put("note_id", category.getNote_id());
					}
					initialValues.put("note_matter", category.getNote_matter());
					initialValues.put("note_title", category.getNote_title());
					initialValues.put("note_visibility", category.getNote_visibility());
					initialValues.put("photo", category.getPhoto());
					initialValues.put("user_id", category.getUser_id());
					initialValues.put("created_by", category.getCreated_by());
					initialValues.put("created_on", category.getCreated_on());
					initialValues.put("type_pk", category.getType_pk());
					initialValues.put("type", category.getType());
					// sync_status is written as the int 0 for each downloaded MR comment.
					initialValues.put("sync_status", 0);

					AppLog.logError(MobileDataSync.class,"File Content:"+category.getNote_id());


					MRCommentTable mt = new MRCommentTable();
					// + "" turns a null note id into "null" for the lookup and update key.
					String newId = category.getNote_id()+"";
					boolean exists = mt.exists(mDb,newId);
					if(exists) {

						mDbAccess.updateRecord(mDb, MRCommentTable.tableName,
								initialValues, category.getNote_id() + "");
					}
					else
					{
						mDbAccess.insertRecord(mDb, MRCommentTable.tableName,
								initialValues);
					}
				}

			}
			else {
				// Anything else, including null from an unrecognised file, begins no transaction
				// and is marked so nothing is committed.
				knownPayload = false;
			}

			// Reached only when the branch finished without an exception; an exception skips it,
			// so endTransaction below rolls back every row the branch had written.
			if (knownPayload) {
				mDb.setTransactionSuccessful();
			}
		} catch (Exception e) {
			// Exceptions from any branch are printed and not rethrown, so parseJsonFile cannot
			// tell a rolled-back file from a stored one.
			e.printStackTrace();
		} finally {

			try {
				// endTransaction has its own try because it is also reached when no transaction
				// was begun, for an unknown payload or a failure before beginTransaction.
				mDb.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The handle is closed after the transaction has ended, on every path that gets past the
		// finally block.
		mDb.close();

	}

	/**
	 * Opens a readable handle, asks DatabaseAccess.getUnsyncedByRequest for the rows of one
	 * request, logs the count, closes the handle and returns the cursor to loadRequestDetails.
	 */
	private static Cursor queryRequestDetails(Context context, String requestId) {

		DatabaseAccess mDbAccess = DatabaseAccess.getInstance(context);
		SQLiteDatabase mDb = mDbAccess.openReadableDatabase();
		// The literal "1" is passed through as given, alongside the request id.
		Cursor cursor = mDbAccess.getUnsyncedByRequest(mDb, "1", requestId);
		int count = cursor.getCount();
		AppLog.logInfo(MobileDataSync.class,"Request Details COUNT===>" + count);
		mDb.close();

		return cursor;
	}

	/**
	 * Builds one Booking per row of the queryBookings cursor. Start and end times are read as
	 * millisecond text and formatted with AppUtils.formatTimeMillis, the reverse of the conversion
	 * saveParsedData applies to downloaded bookings; a value Long.parseLong cannot read stops the
	 * copying, so ref_id and the fields after it stay unset.
	 */
	public static ArrayList<Booking> loadBookings(Context context) {
		Cursor cursor = queryBookings(context);

		ArrayList<Booking> list = new ArrayList<Booking>();

		// Only null is checked; a cursor with no rows simply yields no iterations and an empty
		// list.
		if (cursor != null) {
			while (cursor.moveToNext()) {

				HashMap<String, Object> map = new HashMap<String, Object>();
				Booking booking = new Booking();

				try {
					if (cursor.getString(cursor.getColumnIndex("created_by")) != null) {
						booking.setCreated_by(cursor.getString(cursor.getColumnIndex("created_by")));
					}
					if (cursor.getString(cursor.getColumnIndex("created_on")) != null) {
						booking.setCreated_on(cursor.getString(cursor.getColumnIndex("created_on")));
					}
					// booking_id, slot_id, facility_id, status, report_id, cost, lifecycle_id and
					// is_final are null-tested as strings and read as longs.
					if (cursor.getString(cursor.getColumnIndex("booking_id")) != null) {
						booking.setBooking_id(cursor.getLong(cursor.getColumnIndex("booking_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("booking_ref_no")) != null) {
						booking.setBooking_ref_no(cursor.getString(cursor.getColumnIndex("booking_ref_no")));
					}
					if (cursor.getString(cursor.getColumnIndex("user_id")) != null) {
						booking.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("user_name")) != null) {
						booking.setUser_name(cursor.getString(cursor.getColumnIndex("user_name")));
					}
					if (cursor.getString(cursor.getColumnIndex("slot_id")) != null) {
						booking.setSlot_id(cursor.getLong(cursor.getColumnIndex("slot_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("facility_id")) != null) {
						booking.setFacility_id(cursor.getLong(cursor.getColumnIndex("facility_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("facility_name")) != null) {
						booking.setFacility_name(cursor.getString(cursor.getColumnIndex("facility_name")));
					}
					if (cursor.getString(cursor.getColumnIndex("paid")) != null) {
						booking.setPaid(cursor.getInt(cursor.getColumnIndex("paid")));
					}
					if (cursor.getString(cursor.getColumnIndex("status")) != null) {
						booking.setStatus(cursor.getLong(cursor.getColumnIndex("status")));
					}
					if (cursor.getString(cursor.getColumnIndex("status_name")) != null) {
						booking.setStatus_name(cursor.getString(cursor.getColumnIndex("status_name")));
					}
					if (cursor.getString(cursor.getColumnIndex("report_id")) != null) {
						booking.setReport_id(cursor.getLong(cursor.getColumnIndex("report_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("cost")) != null) {
						booking.setCost(cursor.getLong(cursor.getColumnIndex("cost")));
					}
					if (cursor.getString(cursor.getColumnIndex("currency")) != null) {
						booking.setCurrency(cursor.getString(cursor.getColumnIndex("currency")));
					}
					if (cursor.getString(cursor.getColumnIndex("start_datetime")) != null) {
						// Example: a stored start_datetime of "1000" is parsed to 1000L and handed
						// to formatTimeMillis with an empty second argument; the text it returns
						// becomes the booking's start.
						booking.setStart_datetime(AppUtils.formatTimeMillis(Long.parseLong(cursor.getString(cursor.getColumnIndex("start_datetime"))),""));
					}

					if (cursor.getString(cursor.getColumnIndex("end_datetime")) != null) {
						booking.setEnd_datetime(AppUtils.formatTimeMillis(Long.parseLong(cursor.getString(cursor.getColumnIndex("end_datetime"))),""));
					}
					if (cursor.getString(cursor.getColumnIndex("ref_id")) != null) {
						booking.setRef_id(cursor.getString(cursor.getColumnIndex("ref_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("qr_code")) != null) {
						booking.setQr_code(cursor.getString(cursor.getColumnIndex("qr_code")));
					}
					if (cursor.getString(cursor.getColumnIndex("updated_by")) != null) {
						booking.setUpdated_by(cursor.getString(cursor.getColumnIndex("updated_by")));
					}
					if (cursor.getString(cursor.getColumnIndex("updated_on")) != null) {
						booking.setUpdated_on(cursor.getString(cursor.getColumnIndex("updated_on")));
					}
					if (cursor.getString(cursor.getColumnIndex("call_option")) != null) {
						booking.setCall_option(cursor.getString(cursor.getColumnIndex("call_option")));
					}
					if (cursor.getString(cursor.getColumnIndex("lifecycle_id")) != null) {
						booking.setLifecycle_id(cursor.getLong(cursor.getColumnIndex("lifecycle_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("is_final")) != null) {
						booking.setIs_final(cursor.getLong(cursor.getColumnIndex("is_final")));
					}
				}

				catch (Exception e) {
				}

				// Each booking is added whether or not all of its fields were read.
				list.add(booking);
			}
		}
		return list;
	}

	/**
	 * Builds Comment objects from the getUnsyncedItems cursor; a missing column or failed read
	 * ends the try early and the comment is still added.
	 */
	public static ArrayList<Comment> loadComments(Context context) {
		Cursor cursor = queryComments(context);

		ArrayList<Comment> list = new ArrayList<Comment>();

		if (cursor != null) {
			while (cursor.moveToNext()) {

				HashMap<String, Object> map = new HashMap<String, Object>();
				Comment comment = new Comment();

				try {
					if (cursor.getString(cursor.getColumnIndex("created_by")) != null) {
						comment.setCreated_by(cursor.getString(cursor.getColumnIndex("created_by")));
					}
					if (cursor.getString(cursor.getColumnIndex("created_on")) != null) {
						comment.setCreated_on(cursor.getString(cursor.getColumnIndex("created_on")));
					}
					// note_id, type_pk, type and user_id are null-tested as strings and read as
					// ints.
					if (cursor.getString(cursor.getColumnIndex("note_id")) != null) {
						comment.setNote_id(cursor.getInt(cursor.getColumnIndex("note_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("note_matter")) != null) {
						comment.setNote_matter(cursor.getString(cursor.getColumnIndex("note_matter")));
					}
					if (cursor.getString(cursor.getColumnIndex("note_title")) != null) {
						comment.setNote_title(cursor.getString(cursor.getColumnIndex("note_title")));
					}
					if (cursor.getString(cursor.getColumnIndex("type_pk")) != null) {
						comment.setType_pk(cursor.getInt(cursor.getColumnIndex("type_pk")));
					}
					if (cursor.getString(cursor.getColumnIndex("note_visibility")) != null) {
						comment.setNote_visibility(cursor.getString(cursor.getColumnIndex("note_visibility")));
					}
					if (cursor.getString(cursor.getColumnIndex("type")) != null) {
						comment.setType(cursor.getInt(cursor.getColumnIndex("type")));
					}
					if (cursor.getString(cursor.getColumnIndex("user_id")) != null) {
						comment.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
					}

				}

				catch (Exception e) {
				}

				// Comments are added whether or not every field was read.
				list.add(comment);
			}
		}
		return list;
	}

	/**
	 * Uses the same column mapping as loadComments, but the rows come from queryNoteRows, which
	 * calls DatabaseAccess.getRecordsByKey.
	 */
	public static ArrayList<Comment> loadNoteComments(Context context) {
		Cursor cursor = queryNoteRows(context);

		ArrayList<Comment> list = new ArrayList<Comment>();

		if (cursor != null) {
			while (cursor.moveToNext()) {

				HashMap<String, Object> map = new HashMap<String, Object>();
				Comment comment = new Comment();

				try {
					if (cursor.getString(cursor.getColumnIndex("created_by")) != null) {
						comment.setCreated_by(cursor.getString(cursor.getColumnIndex("created_by")));
					}
					if (cursor.getString(cursor.getColumnIndex("created_on")) != null) {
						comment.setCreated_on(cursor.getString(cursor.getColumnIndex("created_on")));
					}
					if (cursor.getString(cursor.getColumnIndex("note_id")) != null) {
						comment.setNote_id(cursor.getInt(cursor.getColumnIndex("note_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("note_matter")) != null) {
						comment.setNote_matter(cursor.getString(cursor.getColumnIndex("note_matter")));
					}
					if (cursor.getString(cursor.getColumnIndex("note_title")) != null) {
						comment.setNote_title(cursor.getString(cursor.getColumnIndex("note_title")));
					}
					if (cursor.getString(cursor.getColumnIndex("type_pk")) != null) {
						comment.setType_pk(cursor.getInt(cursor.getColumnIndex("type_pk")));
					}
					if (cursor.getString(cursor.getColumnIndex("note_visibility")) != null) {
						comment.setNote_visibility(cursor.getString(cursor.getColumnIndex("note_visibility")));
					}
					if (cursor.getString(cursor.getColumnIndex("type")) != null) {
						comment.setType(cursor.getInt(cursor.getColumnIndex("type")));
					}
					if (cursor.getString(cursor.getColumnIndex("user_id")) != null) {
						comment.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
					}

				}

				catch (Exception e) {
				}

				list.add(comment);
			}
		}
		return list;
	}

	/**
	 * Builds Note objects from the getUnsyncedNotes cursor; note_id stays a string while report_id
	 * and user_id are read as ints.
	 */
	public static ArrayList<Note> loadNotes(Context context) {
		Cursor cursor = queryNotes(context);

		ArrayList<Note> list = new ArrayList<Note>();

		if (cursor != null) {
			while (cursor.moveToNext()) {

				HashMap<String, Object> map = new HashMap<String, Object>();
				Note note = new Note();

				try {
					if (cursor.getString(cursor.getColumnIndex("created_on")) != null) {
						note.setCreated_on(cursor.getString(cursor.getColumnIndex("created_on")));
					}
					if (cursor.getString(cursor.getColumnIndex("note_id")) != null) {
						// note_id is kept as text here, matching the string key saveParsedData
						// uses for notes.
						note.setNote_id(cursor.getString(cursor.getColumnIndex("note_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("note_matter")) != null) {
						note.setNote_matter(cursor.getString(cursor.getColumnIndex("note_matter")));
					}
					if (cursor.getString(cursor.getColumnIndex("note_title")) != null) {
						note.setNote_title(cursor.getString(cursor.getColumnIndex("note_title")));
					}
					if (cursor.getString(cursor.getColumnIndex("note_type")) != null) {
						note.setNote_type(cursor.getString(cursor.getColumnIndex("note_type")));
					}
					if (cursor.getString(cursor.getColumnIndex("note_visibility")) != null) {
						note.setNote_visibility(cursor.getString(cursor.getColumnIndex("note_visibility")));
					}
					if (cursor.getString(cursor.getColumnIndex("report_id")) != null) {
						note.setReport_id(cursor.getInt(cursor.getColumnIndex("report_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("user_id")) != null) {
						note.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
					}

					// The user_notes value is read and discarded; coming last, any exception it
					// raises leaves every note field already set.
					cursor.getString(cursor.getColumnIndex("user_notes"));

				} catch (Exception e) {
				}

				list.add(note);
			}
		}
		return list;
	}

	/**
	 * Builds Outcome objects from the getUnsyncedOutcomes cursor, reading ids and codes as ints
	 * and names and notes as strings.
	 */
	public static ArrayList<Outcome> loadOutcomes(Context context) {
		Cursor cursor = queryOutcomes(context);

		ArrayList<Outcome> list = new ArrayList<Outcome>();

		if (cursor != null) {
			while (cursor.moveToNext()) {

				HashMap<String, Object> map = new HashMap<String, Object>();
				Outcome outcome = new Outcome();

				try {
					if (cursor.getString(cursor.getColumnIndex("created_on")) != null) {
						outcome.setCreated_on(cursor.getString(cursor.getColumnIndex("created_on")));
					}
					if (cursor.getString(cursor.getColumnIndex("activity_name")) != null) {
						outcome.setActivity_name(cursor.getString(cursor.getColumnIndex("activity_name")));
					}
					if (cursor.getString(cursor.getColumnIndex("outcome_name")) != null) {
						outcome.setOutcome_name(cursor.getString(cursor.getColumnIndex("outcome_name")));
					}
					if (cursor.getString(cursor.getColumnIndex("note")) != null) {
						outcome.setNote(cursor.getString(cursor.getColumnIndex("note")));
					}
					if (cursor.getString(cursor.getColumnIndex("outcome_id")) != null) {
						outcome.setOutcome_id(cursor.getInt(cursor.getColumnIndex("outcome_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("created_by")) != null) {
						outcome.setCreated_by(cursor.getString(cursor.getColumnIndex("created_by")));
					}
					if (cursor.getString(cursor.getColumnIndex("type")) != null) {
						outcome.setType(cursor.getInt(cursor.getColumnIndex("type")));
					}
					if (cursor.getString(cursor.getColumnIndex("activity")) != null) {
						outcome.setActivity(cursor.getInt(cursor.getColumnIndex("activity")));
					}
					if (cursor.getString(cursor.getColumnIndex("result")) != null) {
						outcome.setResult(cursor.getInt(cursor.getColumnIndex("result")));
					}
					if (cursor.getString(cursor.getColumnIndex("result_name")) != null) {
						outcome.setResult_name(cursor.getString(cursor.getColumnIndex("result_name")));
					}
					if (cursor.getString(cursor.getColumnIndex("outcome")) != null) {
						outcome.setOutcome(cursor.getInt(cursor.getColumnIndex("outcome")));
					}
					if (cursor.getString(cursor.getColumnIndex("type_pk")) != null) {
						outcome.setType_pk(cursor.getInt(cursor.getColumnIndex("type_pk")));
					}


				}

				catch (Exception e) {
				}

				list.add(outcome);
			}
		}
		return list;
	}



    /**
     * Builds one Request per row of the getAllRequests cursor and attaches its details from
     * loadRequestDetails, so each request row calls openReadableDatabase once more. Unlike the
     * other loaders, the add sits inside the try, so a request whose reading throws is left out of
     * the list.
     */
    public static ArrayList<Request> loadRequests(Context context) {
        Cursor cursor = queryRequests(context);

        ArrayList<Request> list = new ArrayList<Request>();

        // The count check keeps the do-while below off a cursor with no rows.
        if (cursor != null && cursor.getCount() > 0) {

            // moveToFirst plus the do-while visits every row exactly once.
            cursor.moveToFirst();

            do {
                Request request = new Request();

                try {

                    if (cursor.getString(cursor.getColumnIndex("created_on")) != null) {
                        request.setCreated_on(cursor.getString(cursor.getColumnIndex("created_on")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("created_by")) != null) {
                        request.setCreated_by(cursor.getString(cursor.getColumnIndex("created_by")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("request_id")) != null) {
                        // request_id, type and type_pk are parsed with Long.parseLong, so
                        // non-numeric text throws and this request is dropped.
                        request.setRequest_id(Long.parseLong(cursor.getString(cursor.getColumnIndex("request_id"))));
                    }
                    if (cursor.getString(cursor.getColumnIndex("request_type")) != null) {
                        request.setRequest_type(cursor.getString(cursor.getColumnIndex("request_type")));
                    }
                    if (cursor.getString(cursor.getColumnIndex("type")) != null) {
                        request.setType(Long.parseLong(cursor.getString(cursor.getColumnIndex("type"))));
                    }
                    if (cursor.getString(cursor.getColumnIndex("type_pk")) != null) {
                        request.setType_pk(Long.parseLong(cursor.getString(cursor.getColumnIndex("type_pk"))));
                    }
                    if (cursor.getString(cursor.getColumnIndex("act")) != null) {
                        request.setAct(cursor.getString(cursor.getColumnIndex("act")));
                    }
                    // The raw request_id string is passed on to select this request's detail rows.
                    ArrayList<RequestDetail> requestDetails = loadRequestDetails(context, cursor.getString(cursor.getColumnIndex("request_id")));

                    request.setRequestDetail(requestDetails);

                    // Only requests that have details are returned
                    if (requestDetails != null && requestDetails.size() > 0) {
                        list.add(request);
                    }

                } catch (Exception e) {
                    // The exception is printed and the loop moves on to the next request.
                    e.printStackTrace();
                }


            } while (cursor.moveToNext());

        }

        return list;
    }

	/**
	 * Builds Task objects from the getUnsyncedTasks cursor. Time columns holding "0", the value
	 * saveParsedData writes for a missing time, are treated as unset, and scheduled_start, stored
	 * as a number, is formatted back to text.
	 */
	public static ArrayList<Task> loadTasks(Context context) {
		Cursor cursor = queryTaskRows(context);

		ArrayList<Task> list = new ArrayList<Task>();

		if (cursor != null) {
			int tasks = cursor.getCount();
			AppLog.logError(MobileDataSync.class,"mTask Curson Size------------>" + tasks);
			while (cursor.moveToNext()) {
				Task mTask = new Task();

				try {
					if (cursor.getString(cursor.getColumnIndex("subject")) != null) {
						mTask.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
					}
					if (cursor.getString(cursor.getColumnIndex("actual_end")) != null) {
						mTask.setActual_end(cursor.getString(cursor.getColumnIndex("actual_end")));
					}
					if (cursor.getString(cursor.getColumnIndex("actual_start")) != null) {
						mTask.setActual_start(cursor.getString(cursor.getColumnIndex("actual_start")));
					}
					if (cursor.getString(cursor.getColumnIndex("actual_travel_time")) != null) {
						mTask.setActual_travel_time(cursor.getString(cursor.getColumnIndex("actual_travel_time")));
					}
					if (cursor.getString(cursor.getColumnIndex("address")) != null) {
						mTask.setAddress(cursor.getString(cursor.getColumnIndex("address")));
					}
					if (cursor.getString(cursor.getColumnIndex("contributor")) != null) {
						mTask.setContributor(cursor.getString(cursor.getColumnIndex("contributor")));
					}
					if (cursor.getString(cursor.getColumnIndex("contributor_type")) != null) {
						mTask.setContributor_type(cursor.getString(cursor.getColumnIndex("contributor_type")));
					}
					if (cursor.getString(cursor.getColumnIndex("disp_seq")) != null) {
						mTask.setDisp_seq(cursor.getInt(cursor.getColumnIndex("disp_seq")));
					}
					if (cursor.getString(cursor.getColumnIndex("latitude")) != null) {
						mTask.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					}
					if (cursor.getString(cursor.getColumnIndex("longitude")) != null) {
						mTask.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
					}
					if (cursor.getString(cursor.getColumnIndex("owner")) != null) {
						mTask.setOwner(cursor.getString(cursor.getColumnIndex("owner")));
					}
					if (cursor.getString(cursor.getColumnIndex("owner_type")) != null) {
						mTask.setOwner_type(cursor.getString(cursor.getColumnIndex("owner_type")));
					}
					if (cursor.getString(cursor.getColumnIndex("per_complete")) != null) {
						mTask.setPer_complete(cursor.getInt(cursor.getColumnIndex("per_complete")));
					}
					// planned_end, planned_start, scheduled_end and created_on skip the text "0";
					// planned_start is returned as the stored number text, not formatted.
					if (cursor.getString(cursor.getColumnIndex("planned_end")) != null && !cursor.getString(cursor.getColumnIndex("planned_end")).equalsIgnoreCase("0")) {
						mTask.setPlanned_end(cursor.getString(cursor.getColumnIndex("planned_end")));
					}
					if (cursor.getString(cursor.getColumnIndex("planned_start")) != null && !cursor.getString(cursor.getColumnIndex("planned_start")).equalsIgnoreCase("0")) {
						mTask.setPlanned_start(cursor.getString(cursor.getColumnIndex("planned_start")));
					}
					if (cursor.getString(cursor.getColumnIndex("priority")) != null) {
						mTask.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
					}

					if (cursor.getString(cursor.getColumnIndex("report_id")) != null) {
						mTask.setReport_id(cursor.getInt(cursor.getColumnIndex("report_id")));
					}

					if (cursor.getString(cursor.getColumnIndex("scheduled_end")) != null && !cursor.getString(cursor.getColumnIndex("scheduled_end")).equalsIgnoreCase("0")) {
						mTask.setScheduled_end(cursor.getString(cursor.getColumnIndex("scheduled_end")));
					}

					// Example: a stored 0 is skipped; any other value is read with getLong and
					// formatted by DateUtils.formatTimestamp with the pattern "dd-MM-yyyy HH:mm:ss
					// ZZZZZ".
					if (cursor.getString(cursor.getColumnIndex("scheduled_start")) != null && !cursor.getString(cursor.getColumnIndex("scheduled_start")).equalsIgnoreCase("0")) {
						mTask.setScheduled_start(DateUtils.formatTimestamp(cursor.getLong(cursor.getColumnIndex("scheduled_start")), "dd-MM-yyyy HH:mm:ss ZZZZZ"));
					}

					// A status of 0 is treated as unset and leaves the Task default.
					if (cursor.getString(cursor.getColumnIndex("status")) != null && cursor.getInt(cursor.getColumnIndex("status")) != 0) {
						mTask.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
					}
					if (cursor.getString(cursor.getColumnIndex("subject")) != null) {
						mTask.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
					}
					if (cursor.getString(cursor.getColumnIndex("sync_status")) != null) {
						mTask.setSync_status(cursor.getString(cursor.getColumnIndex("sync_status")));
					}
					if (cursor.getString(cursor.getColumnIndex("task_description")) != null) {
						mTask.setTask_description(cursor.getString(cursor.getColumnIndex("task_description")));
					}
					if (cursor.getString(cursor.getColumnIndex("task_id")) != null) {
						mTask.setTask_id(cursor.getInt(cursor.getColumnIndex("task_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("task_type")) != null) {
						mTask.setTask_type(cursor.getInt(cursor.getColumnIndex("task_type")));
					}
					if (cursor.getString(cursor.getColumnIndex("user_confirmation")) != null) {
						mTask.setUser_confirmation(cursor.getInt(cursor.getColumnIndex("user_confirmation")));
					}
					if (cursor.getString(cursor.getColumnIndex("created_by")) != null) {
						mTask.setCreated_by(cursor.getString(cursor.getColumnIndex("created_by")));
					}
					if (cursor.getString(cursor.getColumnIndex("created_on")) != null && !cursor.getString(cursor.getColumnIndex("created_on")).equalsIgnoreCase("0")) {
						mTask.setCreated_on(cursor.getString(cursor.getColumnIndex("created_on")));
					}
					if (cursor.getString(cursor.getColumnIndex("updated_by")) != null) {
						mTask.setUpdated_by(cursor.getString(cursor.getColumnIndex("updated_by")));
					}
					if (cursor.getString(cursor.getColumnIndex("updated_on")) != null) {
						mTask.setUpdated_on(cursor.getString(cursor.getColumnIndex("updated_on")));
					}
					if (cursor.getString(cursor.getColumnIndex("contact_name")) != null) {
						mTask.setContact_name(cursor.getString(cursor.getColumnIndex("contact_name")));
					}
					if (cursor.getString(cursor.getColumnIndex("contact_phone")) != null) {
						mTask.setContact_phone(cursor.getString(cursor.getColumnIndex("contact_phone")));
					}
					if (cursor.getString(cursor.getColumnIndex("signature")) != null) {
						mTask.setSignature(cursor.getString(cursor.getColumnIndex("signature")));
					}
					if (cursor.getString(cursor.getColumnIndex("form_id")) != null) {
						mTask.setForm_id(cursor.getString(cursor.getColumnIndex("form_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("category_id")) != null) {
						mTask.setCategory_id(cursor.getString(cursor.getColumnIndex("category_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("parent_task_id")) != null) {
						mTask.setParent_task_id(cursor.getInt(cursor.getColumnIndex("parent_task_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("priority_name")) != null) {
						mTask.setPriority_name(cursor.getString(cursor.getColumnIndex("priority_name")));
					}

					if (cursor.getString(cursor.getColumnIndex("action")) != null) {
						mTask.setAction(cursor.getString(cursor.getColumnIndex("action")));
					}
					if (cursor.getString(cursor.getColumnIndex("Checkin")) != null) {
						mTask.setCheckin(cursor.getString(cursor.getColumnIndex("Checkin")));
					}
					// sla is handed back as the stored text, so a task without one carries "0"
					// here rather than being skipped.
					if (cursor.getString(cursor.getColumnIndex("sla")) != null) {
						mTask.setSla(cursor.getString(cursor.getColumnIndex("sla")));
					}
					if (cursor.getString(cursor.getColumnIndex("evidence_thumb_url")) != null) {
						mTask.setEvidence_thumb_url(cursor.getString(cursor.getColumnIndex("evidence_thumb_url")));
					}
					if (cursor.getString(cursor.getColumnIndex("status_name")) != null) {
						mTask.setStatus_name(cursor.getString(cursor.getColumnIndex("status_name")));
					}
					if (cursor.getString(cursor.getColumnIndex("type")) != null) {
						mTask.setType(cursor.getInt(cursor.getColumnIndex("type")));
					}
					if (cursor.getString(cursor.getColumnIndex("type_pk")) != null) {
						mTask.setType_pk(cursor.getInt(cursor.getColumnIndex("type_pk")));
					}
					if (cursor.getString(cursor.getColumnIndex("asset_id")) != null) {
						mTask.setAsset_id(cursor.getString(cursor.getColumnIndex("asset_id")));
					}


				}

				catch (Exception e) {
				}

				// Each task's toString is logged before it is added, including tasks whose reading
				// stopped early.
				AppLog.logError(MobileDataSync.class,"map:"+ String.valueOf(mTask));

				list.add(mTask);
			}
		}
		return list;
	}

	// Task Progress
	public static ArrayList<Progres> loadTaskProgress(Context context) {
		// Builds Progres entries from the getUnsyncedProgress cursor; task_id is text parsed with
		// Integer.parseInt and is read last, so a non-numeric value loses only the task id.
		Cursor cursor = queryTaskProgress(context);

		ArrayList<Progres> list = new ArrayList<Progres>();

		if (cursor != null) {
			while (cursor.moveToNext()) {

				Progres taskProgress = new Progres();

				try {
					if (cursor.getString(cursor.getColumnIndex("created_on")) != null) {
						taskProgress.setCreated_on(cursor
								.getString(cursor.getColumnIndex("created_on")));
					}
					if (cursor.getString(cursor.getColumnIndex("created_by")) != null) {
						taskProgress.setCreated_by(cursor
								.getString(cursor.getColumnIndex("created_by")));
					}

					if (cursor.getString(cursor.getColumnIndex("progress")) != null) {
						taskProgress.setProgress(cursor
								.getString(cursor.getColumnIndex("progress")));
					}
					if (cursor.getString(cursor.getColumnIndex("progress_id")) != null) {
						taskProgress.setProgress_id(cursor.getString(cursor
								.getColumnIndex("progress_id")));
					}

                    // Integer.parseInt throws for text such as "" or "12a", and the catch prints
                    // it.
                    if (cursor.getString(cursor.getColumnIndex("task_id")) != null) {
                        taskProgress.setTask_id(Integer.parseInt(cursor
                                .getString(cursor.getColumnIndex("task_id"))));
                    }

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Entries are added whether or not every field was read.
				list.add(taskProgress);
			}
		}
		return list;
	}

	/**
	 * Builds WasteCollection entries holding only task_id, status, updated_by and updated_on from
	 * the getUnsyncedTaskRecords cursor.
	 */
	public static ArrayList<WasteCollection> loadWasteCollections(Context context) {
		Cursor cursor = queryWasteCollections(context);

		// The row count is logged as the number of tasks about to be sent.
		int size = cursor.getCount();
		AppLog.logError(MobileDataSync.class," Total tasks to be sent to server: " + size);


		ArrayList<WasteCollection> taskList = new ArrayList<WasteCollection>();

		// Rows are walked with moveToNext from the initial position, so each row is read once.
		if (cursor != null && cursor.getCount() > 0) {


			while (cursor.moveToNext()) {
				WasteCollection wasteCollection = new WasteCollection();

				try {
					if (cursor.getString(cursor.getColumnIndex("task_id")) != null) {
						wasteCollection.setTask_id(cursor.getInt(cursor.getColumnIndex("task_id")));
					}
					if (cursor.getString(cursor.getColumnIndex("status")) != null) {
						wasteCollection.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
					}
					if (cursor.getString(cursor.getColumnIndex("updated_by")) != null) {
						wasteCollection.setUpdated_by(cursor.getString(cursor.getColumnIndex("updated_by")));
					}
					if (cursor.getString(cursor.getColumnIndex("updated_on")) != null) {
						wasteCollection.setUpdated_on(cursor.getString(cursor.getColumnIndex("updated_on")));
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}

				taskList.add(wasteCollection);
			}
		}
		return taskList;
	}

	/**
	 * Returns the getUnsyncedAssets cursor that loadAssets walks.
	 */
	private static Cursor queryTasks(Context context) {
		// The Cursor object returned by a query method provides access to a query result set.
		// You can iterate through it, obtain data types for each column, read the contents of a field, and check the data type of the field
		DatabaseAccess mDbAccess = DatabaseAccess.getInstance(context);
		SQLiteDatabase mDb = mDbAccess.openReadableDatabase();
		// The literal "1" is passed through as given.
		Cursor cursor = mDbAccess.getUnsyncedAssets(mDb, "1");
		int count = cursor.getCount();
		AppLog.logInfo(MobileDataSync.class,"Task COUNT===>" + count);
		// The handle is closed before the cursor is returned; the loader reads the cursor
		// afterwards, and every query helper below follows the same order.
		mDb.close();

		return cursor;
	}

	/**
	 * Supplies loadBookings with the cursor from DatabaseAccess.getUnsyncedRecords.
	 */
	private static Cursor queryBookings(Context context) {
		// The Cursor object returned by a query method provides access to a query result set.
		// You can iterate through it, obtain data types for each column, read the contents of a field, and check the data type of the field
		DatabaseAccess mDbAccess = DatabaseAccess.getInstance(context);
		SQLiteDatabase mDb = mDbAccess.openReadableDatabase();
		Cursor cursor = mDbAccess.getUnsyncedRecords(mDb, "1");
		int count = cursor.getCount();
		AppLog.logInfo(MobileDataSync.class,"Bookings COUNT===>" + count);
		mDb.close();

		return cursor;
	}

	/**
	 * Supplies loadComments with the cursor from DatabaseAccess.getUnsyncedItems.
	 */
	private static Cursor queryComments(Context context) {
		// The Cursor object returned by a query method provides access to a query result set.
		// You can iterate through it, obtain data types for each column, read the contents of a field, and check the data type of the field
		DatabaseAccess mDbAccess = DatabaseAccess.getInstance(context);
		SQLiteDatabase mDb = mDbAccess.openReadableDatabase();
		Cursor cursor = mDbAccess.getUnsyncedItems(mDb, "1");
		int count = cursor.getCount();
		AppLog.logInfo(MobileDataSync.class,"Notes COUNT===>" + count);
		mDb.close();

		return cursor;
	}

	/**
	 * Supplies loadNoteComments with the cursor from DatabaseAccess.getRecordsByKey.
	 */
	private static Cursor queryNoteRows(Context context) {
		// The Cursor object returned by a query method provides access to a query result set.
		// You can iterate through it, obtain data types for each column, read the contents of a field, and check the data type of the field
		DatabaseAccess mDbAccess = DatabaseAccess.getInstance(context);
		SQLiteDatabase mDb = mDbAccess.openReadableDatabase();
		Cursor cursor = mDbAccess.getRecordsByKey(mDb, "1");
		int count = cursor.getCount();
		AppLog.logInfo(MobileDataSync.class,"Notes COUNT===>" + count);
		mDb.close();

		return cursor;
	}

	/**
	 * Supplies loadNotes with the cursor from DatabaseAccess.getUnsyncedNotes.
	 */
	private static Cursor queryNotes(Context context) {
		// The Cursor object returned by a query method provides access to a query result set.
		// You can iterate through it, obtain data types for each column, read the contents of a field, and check the data type of the field
		DatabaseAccess mDbAccess = DatabaseAccess.getInstance(context);
		SQLiteDatabase mDb = mDbAccess.openReadableDatabase();
		Cursor cursor = mDbAccess.getUnsyncedNotes(mDb, "1");
		int count = cursor.getCount();
		AppLog.logInfo(MobileDataSync.class,"Notes COUNT===>" + count);
		mDb.close();

		return cursor;
	}


	/**
	 * Supplies loadOutcomes with the cursor from DatabaseAccess.getUnsyncedOutcomes.
	 */
	private static Cursor queryOutcomes(Context context) {
		// The Cursor object returned by a query method provides access to a query result set.
		// You can iterate through it, obtain data types for each column, read the contents of a field, and check the data type of the field
		DatabaseAccess mDbAccess = DatabaseAccess.getInstance(context);
		SQLiteDatabase mDb = mDbAccess.openReadableDatabase();
		Cursor cursor = mDbAccess.getUnsyncedOutcomes(mDb, "1");
		int count = cursor.getCount();
		AppLog.logInfo(MobileDataSync.class,"Notes COUNT===>" + count);
		mDb.close();

		return cursor;
	}


    /**
     * Supplies loadRequests with the cursor from DatabaseAccess.getAllRequests.
     */
    private static Cursor queryRequests(Context context) {
        // The Cursor object returned by a query method provides access to a query result set.
        // You can iterate through it, obtain data types for each column, read the contents of a field, and check the data type of the field
        DatabaseAccess mDbAccess = DatabaseAccess.getInstance(context);
        SQLiteDatabase mDb = mDbAccess.openReadableDatabase();
        Cursor cursor = mDbAccess.getAllRequests(mDb, "1");
        int count = cursor.getCount();
        AppLog.logInfo(MobileDataSync.class,"Request COUNT===>" + count);
        mDb.close();

        return cursor;
    }


	/**
	 * Supplies loadTasks with the cursor from DatabaseAccess.getUnsyncedTasks.
	 */
	private static Cursor queryTaskRows(Context context) {
		// The Cursor object returned by a query method provides access to a query result set.
		// You can iterate through it, obtain data types for each column, read the contents of a field, and check the data type of the field
		DatabaseAccess mDbAccess = DatabaseAccess.getInstance(context);
		SQLiteDatabase mDb = mDbAccess.openReadableDatabase();
		Cursor cursor = mDbAccess.getUnsyncedTasks(mDb, "1");
		int count = cursor.getCount();
		AppLog.logInfo(MobileDataSync.class,"Task COUNT===>" + count);
		mDb.close();

		return cursor;
	}

	// Task Progress
	private static Cursor queryTaskProgress(Context context) {

		// Supplies loadTaskProgress with the cursor from DatabaseAccess.getUnsyncedProgress.
		DatabaseAccess mDbAccess = DatabaseAccess.getInstance(context);
		SQLiteDatabase mDb = mDbAccess.openReadableDatabase();
		Cursor cursor = mDbAccess.getUnsyncedProgress(mDb, "1");
		int count = cursor.getCount();
		AppLog.logInfo(MobileDataSync.class,"Task Progress COUNT===>" + count);
		mDb.close();

		return cursor;
	}

	/**
	 * Supplies loadWasteCollections with the cursor from DatabaseAccess.getUnsyncedTaskRecords.
	 */
	private static Cursor queryWasteCollections(Context context) {

		DatabaseAccess mDbAccess = DatabaseAccess.getInstance(context);
		SQLiteDatabase mDb = mDbAccess.openReadableDatabase();
		Cursor cursor = mDbAccess.getUnsyncedTaskRecords(mDb, "1");
		int count = cursor.getCount();
		AppLog.logInfo(MobileDataSync.class,"Task  COUNT===>" + count);
		mDb.close();

		return cursor;
	}

}
