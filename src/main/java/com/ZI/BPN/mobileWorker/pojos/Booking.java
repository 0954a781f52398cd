/*
 * Represents one booking with identifiers, cost, status and timing, mixing long and int numbers
 * with string fields, each behind a plain getter and setter. Numeric fields are primitives, so
 * they never hold null and report 0 until set, while strings start null. No method relates fields
 * to each other or validates ranges.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class Booking {

	/**
	 * booking_id defaults to 0, so a fresh instance cannot be told apart from one explicitly given
	 * id 0; callers that need an unset state must track it elsewhere.
	 */
	private long booking_id;
	private String booking_ref_no;
	private String call_option;
	/**
	 * cost is a whole long with no fractional part, and currency is a separate string the class
	 * never consults; a value of 1250 stays 1250 whatever currency holds.
	 */
	private long cost;
	private String created_by;
	private String created_on;
	private String currency;
	/**
	 * start_datetime and end_datetime are plain strings; the class does not check that the end
	 * follows the start, so duration or overlap checks need parsing by the caller.
	 */
	private String end_datetime;
	private long facility_id;
	private String facility_name;
	/**
	 * is_final is a long and paid an int rather than booleans, so any number can be stored; the
	 * class gives no meaning to particular values.
	 */
	private long is_final;
	private long lifecycle_id;
	private int paid;
	private String qr_code;
	private String ref_id;
	private long report_id;
	private long slot_id;
	private String start_datetime;
	/**
	 * status is numeric and status_name is text, and they are set independently, so changing
	 * status leaves status_name as it was.
	 */
	private long status;
	private String status_name;
	private String updated_by;
	private String updated_on;
	private String user_id;
	private String user_name;

	public long getBooking_id() {
		return booking_id;
	}

	public String getBooking_ref_no() {
		return booking_ref_no;
	}

	public String getCall_option() {
		return call_option;
	}

	public long getCost() {
		return cost;
	}

	public String getCreated_by() {
		return created_by;
	}

	public String getCreated_on() {
		return created_on;
	}

	public String getCurrency() {
		return currency;
	}

	public String getEnd_datetime() {
		return end_datetime;
	}

	public long getFacility_id() {
		return facility_id;
	}

	public String getFacility_name() {
		return facility_name;
	}

	public long getIs_final() {
		return is_final;
	}

	public long getLifecycle_id() {
		return lifecycle_id;
	}

	public int getPaid() {
		return paid;
	}

	public String getQr_code() {
		return qr_code;
	}

	public String getRef_id() {
		return ref_id;
	}

	public long getReport_id() {
		return report_id;
	}

	public long getSlot_id() {
		return slot_id;
	}

	public String getStart_datetime() {
		return start_datetime;
	}

	public long getStatus() {
		return status;
	}

	public String getStatus_name() {
		return status_name;
	}

	public String getUpdated_by() {
		return updated_by;
	}

	public String getUpdated_on() {
		return updated_on;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setBooking_id(long booking_id) {
		this.booking_id = booking_id;
	}

	public void setBooking_ref_no(String booking_ref_no) {
		this.booking_ref_no = booking_ref_no;
	}

	public void setCall_option(String call_option) {
		this.call_option = call_option;
	}

	public void setCost(long cost) {
		this.cost = cost;
	}

	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}

	public void setCreated_on(String created_on) {
		this.created_on = created_on;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setEnd_datetime(String end_datetime) {
		this.end_datetime = end_datetime;
	}

	public void setFacility_id(long facility_id) {
		this.facility_id = facility_id;
	}

	public void setFacility_name(String facility_name) {
		this.facility_name = facility_name;
	}

	public void setIs_final(long is_final) {
		this.is_final = is_final;
	}

	public void setLifecycle_id(long lifecycle_id) {
		this.lifecycle_id = lifecycle_id;
	}

	public void setPaid(int paid) {
		this.paid = paid;
	}

	public void setQr_code(String qr_code) {
		this.qr_code = qr_code;
	}

	public void setRef_id(String ref_id) {
		this.ref_id = ref_id;
	}

	public void setReport_id(long report_id) {
		this.report_id = report_id;
	}

	public void setSlot_id(long slot_id) {
		this.slot_id = slot_id;
	}

	public void setStart_datetime(String start_datetime) {
		this.start_datetime = start_datetime;
	}

	public void setStatus(long status) {
		this.status = status;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public void setUpdated_by(String updated_by) {
		this.updated_by = updated_by;
	}

	public void setUpdated_on(String updated_on) {
		this.updated_on = updated_on;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}
