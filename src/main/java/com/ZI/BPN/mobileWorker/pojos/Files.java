package com.ZI.BPN.mobileWorker.pojos;

/**
 * File record held as plain strings. file_size is a String too, so no size arithmetic happens
 * here. Unlike Evidence, it is not Serializable, so instances cannot be written with Java
 * serialization.
 */
public class Files {

	private String created_by;
	private String created_on;
	private String details;
	private String file_id;
	private String file_name;
	private String file_size;
	private String file_thumb_url;
	private String file_url;
	private String mime_type;
	/**
	 * type and type_pk are stored separately, and nothing here checks that they belong together.
	 */
	private String type;
	private String type_pk;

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
	 * @return The file_id
	 */
	public String getFile_id() {
		return file_id;
	}

	/**
	 * @param file_id
	 *            The file_id
	 */
	public void setFile_id(String file_id) {
		this.file_id = file_id;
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
	 * @return The file_size
	 */
	public String getFile_size() {
		return file_size;
	}

	/**
	 * @param file_size
	 *            The file_size
	 */
	public void setFile_size(String file_size) {
		this.file_size = file_size;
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
