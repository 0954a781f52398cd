/*
 * Holds one request as seven string fields with plain accessors. A new instance has all of them
 * null, and setters store values unchecked.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class MRRequest {
	private String created_by;
	private String created_on;
	/**
	 * A plain string; no format or scheme is checked when it is set.
	 */
	private String request_file_url;
	private String request_id;
	private String request_type;
	/**
	 * type and request_type are two separate fields, and setting one does not touch the other.
	 */
	private String type;
	/**
	 * Text paired with type by name only; nothing here checks it against type.
	 */
	private String type_pk;

	public String getCreated_by() {
		return this.created_by;
	}

	public String getCreated_on() {
		return this.created_on;
	}

	public String getRequest_file_url() {
		return this.request_file_url;
	}

	public String getRequest_id() {
		return this.request_id;
	}

	public String getRequest_type() {
		return this.request_type;
	}

	public String getType() {
		return this.type;
	}

	public String getType_pk() {
		return this.type_pk;
	}

	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}

	public void setCreated_on(String created_on) {
		this.created_on = created_on;
	}

	public void setRequest_file_url(String request_file_url) {
		this.request_file_url = request_file_url;
	}

	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}

	public void setRequest_type(String request_type) {
		this.request_type = request_type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setType_pk(String type_pk) {
		this.type_pk = type_pk;
	}

}
