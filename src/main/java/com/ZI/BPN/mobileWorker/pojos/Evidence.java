package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;

//Evidence
public class Evidence implements Serializable{
	
	/**
	 * Evidence record held entirely as strings, dates and ids included. Nothing is parsed or
	 * validated, and null is stored as given. Every field is a String, so the object can be
	 * written with Java serialization.
	 */
	private String sync_status;
	private String details;
	private String evidence_date;
	private String evidence_id;
	private String evidence_type;
	private String file_name;
	private String file_thumb_url;
	private String file_url;
	private String mime_type;
	/**
	 * Ties the evidence to a report only through this id string; no report object is held.
	 */
	private String report_id;

	/**
	 * @return The details
	 */
	public String getDetails() {
		return details;
	}

	/**
	 * @param details
	 *            The details
	 */
	public void setDetails(String details) {
		this.details = details;
	}

	/**
	 * @return The evidence_date
	 */
	public String getEvidence_date() {
		return evidence_date;
	}

	/**
	 * @param evidence_date
	 *            The evidence_date
	 */
	public void setEvidence_date(String evidence_date) {
		this.evidence_date = evidence_date;
	}

	/**
	 * @return The evidence_id
	 */
	public String getEvidence_id() {
		return evidence_id;
	}

	/**
	 * @param evidence_id
	 *            The evidence_id
	 */
	public void setEvidence_id(String evidence_id) {
		this.evidence_id = evidence_id;
	}

	/**
	 * @return The evidence_type
	 */
	public String getEvidence_type() {
		return evidence_type;
	}

	/**
	 * @param evidence_type
	 *            The evidence_type
	 */
	public void setEvidence_type(String evidence_type) {
		this.evidence_type = evidence_type;
	}

	/**
	 * @return The file_name
	 */
	public String getFile_name() {
		return file_name;
	}

	/**
	 * @param file_name
	 *            The file_name
	 */
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	/**
	 * @return The file_thumb_url
	 */
	public String getFile_thumb_url() {
		return file_thumb_url;
	}

	/**
	 * @param file_thumb_url
	 *            The file_thumb_url
	 */
	public void setFile_thumb_url(String file_thumb_url) {
		this.file_thumb_url = file_thumb_url;
	}

	/**
	 * @return The file_url
	 */
	public String getFile_url() {
		return file_url;
	}

	/**
	 * @param file_url
	 *            The file_url
	 */
	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}

	/**
	 * @return The mime_type
	 */
	public String getMime_type() {
		return mime_type;
	}

	/**
	 * @param mime_type
	 *            The mime_type
	 */
	public void setMime_type(String mime_type) {
		this.mime_type = mime_type;
	}

	/**
	 * @return The report_id
	 */
	public String getReport_id() {
		return report_id;
	}

	/**
	 * @param report_id
	 *            The report_id
	 */
	public void setReport_id(String report_id) {
		this.report_id = report_id;
	}
	
	/**
	 * The status is free text, and no set of allowed values is enforced here.
	 */
	public void setSync_status(String syncStatus) {

		this.sync_status = syncStatus;
	}
	

	public String getSync_status() {

		return sync_status;
	}
	

}
