/*
 * Carries one task or report row as plain strings and supplies four orderings for sorting lists of
 * them. The natural order (compareTo) and OrderbyTaskId both compare mw_taskID as integers.
 * OrderbyUpdatedDate compares update timestamps and falls back to creation timestamps.
 * OrderbyReportSubmissionDate compares submission timestamps and puts unparseable ones last. The
 * date comparators parse with the pattern "dd-MM-yyyy HH:mm:ss ZZZZZ", so strings passed to those
 * setters must follow it for date sorting to work. The nested comparators read the package-private
 * fields directly rather than through the getters.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Every field is a String, so a whole instance can be serialized. The natural ordering is by
 * numeric task id.
 */
public class CursorDataHolder implements Comparable<CursorDataHolder>, Serializable {
	
	
	
	/**
	 * Values are stored unparsed. Only mw_taskID and the three date fields are ever parsed, and
	 * only inside the comparisons below.
	 */
	String mw_contactName;
	String mw_taskLat;
	String mw_taskLong;
	 /**
	  * Public, unlike the other fields, so outside code can read or write it without the accessor.
	  */
	 public String mw_incidentImageVw;
	String mw_priority;
	String mw_reportIdTxtVw;
	String mw_reportIncidentLocation;
	String mw_reportLat;
	String mw_reportNameTxtVw;
	String mw_statusTxtVw;
	/**
	 * Parsed only by OrderbyReportSubmissionDate, using the dd-MM-yyyy HH:mm:ss ZZZZZ pattern. A
	 * value that fails to parse sorts last there.
	 */
	String mw_submissionDate;
	String mw_taskAddressTxtVw;
	/**
	 * Must hold a decimal integer in int range for compareTo and OrderbyTaskId. Null, or text such
	 * as "12a", makes Integer.parseInt throw NumberFormatException in the middle of a sort.
	 */
	String mw_taskID;
	String mw_taskNameTxtVw;
	String mw_taskStatus;
	String mw_taskSubject;
	String mw_reportLong;
	
	
	
	/**
	 * These five fields begin with a capital M. Their setters therefore assign them without
	 * "this": the lowercase parameter names differ by case and do not shadow the fields.
	 */
	String Mw_tasklifiCycleID;
	String Mw_taskCategoryID;
	String Mw_taskFormId;
	String Mw_taskType;
	String Mw_taskActualEndDate;
	
	/**
	 * OrderbyUpdatedDate reads both timestamps. The update date decides the order only when both
	 * objects have a non-empty one.
	 */
	String mw_taskCreated_on;
	String mw_taskUpdated_on;
	
	public String getMw_contactName() {
		return mw_contactName;
	}
	public void setMw_contactName(String mw_contactName) {
		this.mw_contactName = mw_contactName;
	}
	public String getMw_incidentImageVw() {
		return mw_incidentImageVw;
	}
	public void setMw_incidentImageVw(String mw_incidentImageVw) {
		this.mw_incidentImageVw = mw_incidentImageVw;
	}
	
	
	public String getMw_taskCreated_on() {
		return mw_taskCreated_on;
	}
	public void setMw_taskCreated_on(String mw_taskCreated_on) {
		this.mw_taskCreated_on = mw_taskCreated_on;
	}
	public String getMw_taskUpdated_on() {
		return mw_taskUpdated_on;
	}
	public void setMw_taskUpdated_on(String mw_taskUpdated_on) {
		this.mw_taskUpdated_on = mw_taskUpdated_on;
	}
	public String getMw_priority() {
		return mw_priority;
	}
	public void setMw_priority(String mw_priority) {
		this.mw_priority = mw_priority;
	}
	public String getMw_reportIdTxtVw() {
		return mw_reportIdTxtVw;
	}
	public void setMw_reportIdTxtVw(String mw_reportIdTxtVw) {
		this.mw_reportIdTxtVw = mw_reportIdTxtVw;
	}
	public String getMw_reportIncidentLocation() {
		return mw_reportIncidentLocation;
	}
	public void setMw_reportIncidentLocation(String mw_reportIncidentLocation) {
		this.mw_reportIncidentLocation = mw_reportIncidentLocation;
	}
	public String getMw_reportLat() {
		return mw_reportLat;
	}
	public void setMw_reportLat(String mw_reportLat) {
		this.mw_reportLat = mw_reportLat;
	}
	public String getMw_reportLong() {
		return mw_reportLong;
	}
	public void setMw_reportLong(String mw_reportLong) {
		this.mw_reportLong = mw_reportLong;
	}
	public String getMw_reportNameTxtVw() {
		return mw_reportNameTxtVw;
	}
	public void setMw_reportNameTxtVw(String mw_reportNameTxtVw) {
		this.mw_reportNameTxtVw = mw_reportNameTxtVw;
	}
	public String getMw_statusTxtVw() {
		return mw_statusTxtVw;
	}
	public void setMw_statusTxtVw(String mw_statusTxtVw) {
		this.mw_statusTxtVw = mw_statusTxtVw;
	}
	public String getMw_submissionDate() {
		return mw_submissionDate;
	}
	public void setMw_submissionDate(String mw_submissionDate) {
		this.mw_submissionDate = mw_submissionDate;
	}
	public String getMw_taskAddressTxtVw() {
		return mw_taskAddressTxtVw;
	}
	public void setMw_taskAddressTxtVw(String mw_taskAddressTxtVw) {
		this.mw_taskAddressTxtVw = mw_taskAddressTxtVw;
	}
	public String getMw_taskID() {
		return mw_taskID;
	}
	public void setMw_taskID(String mw_taskID) {
		this.mw_taskID = mw_taskID;
	}
	public String getMw_taskNameTxtVw() {
		return mw_taskNameTxtVw;
	}
	public void setMw_taskNameTxtVw(String mw_taskNameTxtVw) {
		this.mw_taskNameTxtVw = mw_taskNameTxtVw;
	}
	public String getMw_taskStatus() {
		return mw_taskStatus;
	}
	public void setMw_taskStatus(String mw_taskStatus) {
		this.mw_taskStatus = mw_taskStatus;
	}
	public String getMw_taskSubject() {
		return mw_taskSubject;
	}
	public void setMw_taskSubject(String mw_taskSubject) {
		this.mw_taskSubject = mw_taskSubject;
	}
	@Override
	public int compareTo(CursorDataHolder another) {
		// Parses both ids on each call and compares them as ints. So "10" sorts after "9", whereas
		// string order would put "10" first. Equal ids return 0, so a stable sort such as
		// Collections.sort keeps their existing order.
		if(Integer.parseInt(this.mw_taskID) > Integer.parseInt(another.mw_taskID))
			return 1;
		else if(Integer.parseInt(this.mw_taskID) < Integer.parseInt(another.mw_taskID))
			return -1;
		return 0;
	}
	public String getMw_taskLat() {
		return mw_taskLat;
	}
	public void setMw_taskLat(String mw_taskLat) {
		this.mw_taskLat = mw_taskLat;
	}
	public String getMw_taskLong() {
		return mw_taskLong;
	}
	public void setMw_taskLong(String mw_taskLong) {
		this.mw_taskLong = mw_taskLong;
	}
	public String getMw_tasklifiCycleID() {
		return Mw_tasklifiCycleID;
	}
	public void setMw_tasklifiCycleID(String mw_tasklifiCycleID) {
		Mw_tasklifiCycleID = mw_tasklifiCycleID;
	}
	public String getMw_taskCategoryID() {
		return Mw_taskCategoryID;
	}
	public void setMw_taskCategoryID(String mw_taskCategoryID) {
		Mw_taskCategoryID = mw_taskCategoryID;
	}
	public String getMw_taskFormId() {
		return Mw_taskFormId;
	}
	public void setMw_taskFormId(String mw_taskFormId) {
		Mw_taskFormId = mw_taskFormId;
	}
	public String getMw_taskType() {
		return Mw_taskType;
	}
	public void setMw_taskType(String mw_taskType) {
		Mw_taskType = mw_taskType;
	}
	public String getMw_taskActualEndDate() {
		return Mw_taskActualEndDate;
	}
	public void setMw_taskActualEndDate(String mw_taskActualEndDate) {
		Mw_taskActualEndDate = mw_taskActualEndDate;
	}
	/**
	 * Gives the same ascending numeric-id order as compareTo, for APIs that take a Comparator. It
	 * has the same parse requirements on mw_taskID.
	 */
	public static class OrderbyTaskId implements Comparator<CursorDataHolder> {

		@Override
		public int compare(CursorDataHolder lhs, CursorDataHolder rhs) {
			if (Integer.parseInt(lhs.mw_taskID) > Integer
					.parseInt(rhs.mw_taskID))
				return 1;
			else if (Integer.parseInt(lhs.mw_taskID) < Integer
					.parseInt(rhs.mw_taskID))
				return -1;
			return 0;
		}

	}

	public static class OrderbyUpdatedDate implements Comparator<CursorDataHolder> {
		@Override
		public int compare(CursorDataHolder lhsObj, CursorDataHolder rhsObj) {
			// A new SimpleDateFormat is built on every comparison, so no formatter instance is
			// shared between calls or threads.
			SimpleDateFormat format = new SimpleDateFormat(
					"dd-MM-yyyy HH:mm:ss ZZZZZ");
			try {
				// Prefer the update date, fall back to the creation date
				if(lhsObj.mw_taskUpdated_on != null && !lhsObj.mw_taskUpdated_on.isEmpty() && rhsObj.mw_taskUpdated_on != null && !rhsObj.mw_taskUpdated_on.isEmpty() ) {
					Date lhsUtDate = format.parse(lhsObj.mw_taskUpdated_on);
					Date rhsUtDate = format.parse(rhsObj.mw_taskUpdated_on);
					// Date.compareTo puts the earlier timestamp first, so the order is ascending,
					// oldest update first.
					return lhsUtDate.compareTo(rhsUtDate);
				}
				// Reached whenever either side lacks an update date. For example, if lhs has
				// update and creation dates and rhs has only a creation date, the update date is
				// ignored and the pair is ordered by creation date alone.
				if(lhsObj.mw_taskCreated_on != null && !lhsObj.mw_taskCreated_on.isEmpty() && rhsObj.mw_taskCreated_on != null && !rhsObj.mw_taskCreated_on.isEmpty() ) {
					Date lhsDate = format.parse(lhsObj.mw_taskCreated_on);
					Date rhsDate = format.parse(rhsObj.mw_taskCreated_on);
					return lhsDate.compareTo(rhsDate);
				}
			} catch (Exception e) {	}
			// A malformed date throws. The exception is swallowed above and the pair counts as
			// equal, as it does when neither date is present on both sides.
			return 0;
		}

	}

	public static class OrderbyReportSubmissionDate implements Comparator<CursorDataHolder> {
		@Override
		public int compare(CursorDataHolder lhsObj, CursorDataHolder rhsObj) {
			SimpleDateFormat format = new SimpleDateFormat(
					"dd-MM-yyyy HH:mm:ss ZZZZZ");
			// Each date stays null until its parse succeeds. Each side is parsed in its own try,
			// so one bad date does not discard the other.
			Date lhsDate = null;
			Date rhsDate = null;
			try {
				// A null mw_submissionDate also makes parse throw. It is caught here and then
				// treated the same as a malformed date.
				lhsDate = format.parse(lhsObj.mw_submissionDate);
			} catch (Exception e) {	}
			try {
				rhsDate = format.parse(rhsObj.mw_submissionDate);
			} catch (Exception e) {	}
			// Both dates parsed, so the earlier submission comes first.
			if (lhsDate != null && rhsDate != null)
				return lhsDate.compareTo(rhsDate);
			// A submission date that fails to parse sorts after every valid one; two such dates count as equal.
			return lhsDate == null ? (rhsDate == null ? 0 : 1) : -1;
		}

	}
}
