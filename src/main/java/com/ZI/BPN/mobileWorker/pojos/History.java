package com.ZI.BPN.mobileWorker.pojos;

/**
 * Audit entry held as plain strings. created_on is not parsed, so any ordering by time is left to
 * the caller. Not Serializable.
 */
public class History {

	private String audit_group;
	private String audit_id;
	/**
	 * The colour code is stored exactly as given; its format is not checked.
	 */
	private String colour_code;
	private String content;
	private String created_by;
	private String created_on;
	private String type;
	private String type_pk;

	/**
	 * @return The audit_group
	 */
	public String getAudit_group() {
		return audit_group;
	}

	/**
	 * @param audit_group
	 *            The audit_group
	 */
	public void setAudit_group(String audit_group) {
		this.audit_group = audit_group;
	}

	/**
	 * @return The audit_id
	 */
	public String getAudit_id() {
		return audit_id;
	}

	/**
	 * @param audit_id
	 *            The audit_id
	 */
	public void setAudit_id(String audit_id) {
		this.audit_id = audit_id;
	}

	/**
	 * @return The colour_code
	 */
	public String getColour_code() {
		return colour_code;
	}

	/**
	 * @param colour_code
	 *            The colour_code
	 */
	public void setColour_code(String colour_code) {
		this.colour_code = colour_code;
	}

	/**
	 * @return The content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content
	 *            The content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return The created_by
	 */
	public String getCreated_by() {
		return created_by;
	}

	/**
	 * @param created_by
	 *            The created_by
	 */
	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}

	/**
	 * @return The created_on
	 */
	public String getCreated_on() {
		return created_on;
	}

	/**
	 * @param created_on
	 *            The created_on
	 */
	public void setCreated_on(String created_on) {
		this.created_on = created_on;
	}

	/**
	 * @return The type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            The type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return The type_pk
	 */
	public String getType_pk() {
		return type_pk;
	}

	/**
	 * @param type_pk
	 *            The type_pk
	 */
	public void setType_pk(String type_pk) {
		this.type_pk = type_pk;
	}

}
