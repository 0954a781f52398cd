/*
 * Carries one report as forty-one string fields, each with a getter and a setter. No constructor
 * is declared, so a new instance has every field null. Setters store the value as given, with no
 * parsing, trimming or cross-field check, and getters return the stored reference. No equals or
 * hashCode is declared, so two instances with the same report_id are still different keys in a
 * HashSet or HashMap.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class MRReport {

	/**
	 * A string, not a boolean, as are delete_flag and test_report; compare these with equals,
	 * since == on strings tests identity and can fail for equal text.
	 */
	private String allow_note_add;
	/**
	 * Stored apart from category_name, and setting one never updates the other, so callers must
	 * set both to keep them in step. The same holds for council_id and council_name, priority and
	 * priority_name, status and status_name, and ward_id and ward_name.
	 */
	private String category_id;
	private String category_name;
	private String client_id;
	private String council_id;
	private String council_name;
	/**
	 * Text like the other fields, so arithmetic needs parsing first; for example, new
	 * BigDecimal(council_rate) throws NumberFormatException on non-numeric text and
	 * NullPointerException when the field is unset.
	 */
	private String council_rate;
	private String created_by;
	private String created_on;
	private String delete_flag;
	/**
	 * Separate from report_id; nothing here derives one from the other.
	 */
	private String disp_report_id;
	/**
	 * evidence and evidence_thumb_url are independent strings, and setting one leaves the other as
	 * it was.
	 */
	private String evidence;
	private String evidence_thumb_url;
	private String form_id;
	private String incident_date;
	/**
	 * Coordinates are text: Double.parseDouble("51.5") gives 51.5, but it throws
	 * NullPointerException when the field is unset and NumberFormatException on non-numeric text.
	 * incident_location is a third, unrelated string.
	 */
	private String incident_latitude;
	private String incident_location;
	private String incident_longitude;
	private String incident_submission_date;
	private String lifecycle_id;
	private String owner_user_id;
	private String priority;
	private String priority_name;
	private String reject_comment;
	/**
	 * Dates are unparsed text, so no rule here keeps report_close_date after report_date or
	 * updated_on after created_on. Comparing them needs a parse with a known pattern, since string
	 * order matches time order only for fixed-width forms like yyyy-MM-dd.
	 */
	private String report_close_date;
	private String report_date;
	/**
	 * Plays no part in equality, so removing duplicate reports means comparing getReport_id()
	 * values explicitly.
	 */
	private String report_id;
	private String report_sub_date;
	private String reported_from;
	private String status;
	private String status_name;
	private String summary;
	/**
	 * Only a string slot; this class neither reads it nor changes it when other fields are set.
	 */
	private String sync_status;
	private String test_report;
	private String type;
	private String updated_by;
	private String updated_on;
	private String user_id;
	private String user_name;
	private String ward_id;
	private String ward_name;

	public String getAllow_note_add() {
		return this.allow_note_add;
	}

	public String getCategory_id() {
		return this.category_id;
	}

	public String getCategory_name() {
		return this.category_name;
	}

	public String getClient_id() {
		return this.client_id;
	}

	public String getCouncil_id() {
		return this.council_id;
	}

	public String getCouncil_name() {
		return this.council_name;
	}

	public String getCouncil_rate() {
		return this.council_rate;
	}

	public String getCreated_by() {
		return this.created_by;
	}

	public String getCreated_on() {
		return this.created_on;
	}

	public String getDelete_flag() {
		return this.delete_flag;
	}

	public String getDisp_report_id() {
		return this.disp_report_id;
	}

	public String getEvidence() {
		return this.evidence;
	}

	public String getEvidence_thumb_url() {
		return this.evidence_thumb_url;
	}

	public String getForm_id() {
		return this.form_id;
	}

	public String getIncident_date() {
		return this.incident_date;
	}

	public String getIncident_latitude() {
		return this.incident_latitude;
	}

	public String getIncident_location() {
		return this.incident_location;
	}

	public String getIncident_longitude() {
		return this.incident_longitude;
	}

	public String getIncident_submission_date() {
		return this.incident_submission_date;
	}

	public String getLifecycle_id() {
		return this.lifecycle_id;
	}

	public String getOwner_user_id() {
		return this.owner_user_id;
	}

	public String getPriority() {
		return this.priority;
	}

	public String getPriority_name() {
		return this.priority_name;
	}

	public String getReject_comment() {
		return this.reject_comment;
	}

	public String getReport_close_date() {
		return this.report_close_date;
	}

	public String getReport_date() {
		return this.report_date;
	}

	public String getReport_id() {
		return this.report_id;
	}

	public String getReport_sub_date() {
		return this.report_sub_date;
	}

	public String getReported_from() {
		return this.reported_from;
	}

	/**
	 * Returns status as stored; status_name is held and returned separately.
	 */
	public String getStatus() {
		return this.status;
	}

	public String getStatus_name() {
		return this.status_name;
	}

	public String getSummary() {
		return this.summary;
	}

	public String getSync_status() {
		return this.sync_status;
	}

	public String getTest_report() {
		return this.test_report;
	}

	public String getType() {
		return this.type;
	}

	public String getUpdated_by() {
		return this.updated_by;
	}

	public String getUpdated_on() {
		return this.updated_on;
	}

	public String getUser_id() {
		return this.user_id;
	}

	public String getUser_name() {
		return this.user_name;
	}

	public String getWard_id() {
		return this.ward_id;
	}

	public String getWard_name() {
		return this.ward_name;
	}

	public void setAllow_note_add(String allow_note_add) {
		this.allow_note_add = allow_note_add;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public void setCouncil_id(String council_id) {
		this.council_id = council_id;
	}

	public void setCouncil_name(String council_name) {
		this.council_name = council_name;
	}

	public void setCouncil_rate(String council_rate) {
		this.council_rate = council_rate;
	}

	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}

	public void setCreated_on(String created_on) {
		this.created_on = created_on;
	}

	public void setDelete_flag(String delete_flag) {
		this.delete_flag = delete_flag;
	}

	public void setDisp_report_id(String disp_report_id) {
		this.disp_report_id = disp_report_id;
	}

	public void setEvidence(String evidence) {
		this.evidence = evidence;
	}

	public void setEvidence_thumb_url(String evidence_thumb_url) {
		this.evidence_thumb_url = evidence_thumb_url;
	}

	public void setForm_id(String form_id) {
		this.form_id = form_id;
	}

	public void setIncident_date(String incident_date) {
		this.incident_date = incident_date;
	}

	public void setIncident_latitude(String incident_latitude) {
		this.incident_latitude = incident_latitude;
	}

	public void setIncident_location(String incident_location) {
		this.incident_location = incident_location;
	}

	public void setIncident_longitude(String incident_longitude) {
		this.incident_longitude = incident_longitude;
	}

	public void setIncident_submission_date(String incident_submission_date) {
		this.incident_submission_date = incident_submission_date;
	}

	public void setLifecycle_id(String lifecycle_id) {
		this.lifecycle_id = lifecycle_id;
	}

	public void setOwner_user_id(String owner_user_id) {
		this.owner_user_id = owner_user_id;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setPriority_name(String priority_name) {
		this.priority_name = priority_name;
	}

	public void setReject_comment(String reject_comment) {
		this.reject_comment = reject_comment;
	}

	public void setReport_close_date(String report_close_date) {
		this.report_close_date = report_close_date;
	}

	public void setReport_date(String report_date) {
		this.report_date = report_date;
	}

	/**
	 * Changing the id of an instance already used as a hash key does not affect lookup, because
	 * hashing is by identity, but any outside index keyed by the old id goes stale.
	 */
	public void setReport_id(String report_id) {
		this.report_id = report_id;
	}

	public void setReport_sub_date(String report_sub_date) {
		this.report_sub_date = report_sub_date;
	}

	public void setReported_from(String reported_from) {
		this.reported_from = reported_from;
	}

	/**
	 * Changes only status; status_name keeps its old value until setStatus_name is called.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setSync_status(String sync_status) {
		this.sync_status = sync_status;
	}

	public void setTest_report(String test_report) {
		this.test_report = test_report;
	}

	public void setType(String type) {
		this.type = type;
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

	public void setWard_id(String ward_id) {
		this.ward_id = ward_id;
	}

	public void setWard_name(String ward_name) {
		this.ward_name = ward_name;
	}

}
