/*
 * Holds one evidence record as plain strings, plus a map for named values that have no field of
 * their own. Nothing is parsed or checked: each setter stores its argument and each getter returns
 * it, so a field stays null until it is set.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.HashMap;
import java.util.Map;

public class MREvidence {
	private String evidence_date;
	private String evidence_id;
	private String evidence_type;
	private String file_name;
	private String file_url;
	private String mime_type;
	private String report_id;
	private String sync_status;

	/**
	 * Created empty along with the object, so getAdditionalProperties never returns null. A
	 * HashMap keeps no order and allows a null name, and a second put under the same name replaces
	 * the first value.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * Returns the live map, not a copy, so changes made through it are seen by this object.
	 */
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public String getEvidence_date() {
		return this.evidence_date;
	}

	public String getEvidence_id() {
		return this.evidence_id;
	}

	public String getEvidence_type() {
		return this.evidence_type;
	}

	public String getFile_name() {
		return this.file_name;
	}

	public String getFile_url() {
		return this.file_url;
	}

	public String getMime_type() {
		return this.mime_type;
	}

	public String getReport_id() {
		return this.report_id;
	}

	public String getSync_status() {
		return this.sync_status;
	}

	public void setAdditionalProperties(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public void setEvidence_date(String evidence_date) {
		this.evidence_date = evidence_date;
	}

	public void setEvidence_id(String evidence_id) {
		this.evidence_id = evidence_id;
	}

	public void setEvidence_type(String evidence_type) {
		this.evidence_type = evidence_type;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}

	public void setMime_type(String mime_type) {
		this.mime_type = mime_type;
	}

	public void setReport_id(String report_id) {
		this.report_id = report_id;
	}

	public void setSync_status(String sync_status) {
		this.sync_status = sync_status;
	}

}
