/*
 * Carries one note as mutable fields with plain accessors. Every setter stores its argument
 * unchanged, and no value is validated.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class MRNote {
	private String created_on;
	private String note_id;
	private String note_matter;
	private String note_title;
	private String note_type;
	private String note_visibility;
	/**
	 * An int, unlike the string report_id in MREvidence and MRQueAns, so matching a note to those
	 * records needs a conversion such as Integer.parseInt, which throws on non-numeric text. It
	 * reads 0 until set.
	 */
	private int report_id;
	private String sync_status;
	/**
	 * Also an int that defaults to 0, so a note whose user was never set cannot be told apart from
	 * user 0.
	 */
	private int user_id;

	public String getCreated_on() {
		return this.created_on;
	}

	public String getNote_id() {
		return this.note_id;
	}

	public String getNote_matter() {
		return this.note_matter;
	}

	public String getNote_title() {
		return this.note_title;
	}

	public String getNote_type() {
		return this.note_type;
	}

	public String getNote_visibility() {
		return this.note_visibility;
	}

	public int getReport_id() {
		return this.report_id;
	}

	public String getSync_status() {
		return this.sync_status;
	}

	public int getUser_id() {
		return this.user_id;
	}

	public void setCreated_on(String created_on) {
		this.created_on = created_on;
	}

	public void setNote_id(String note_id) {
		this.note_id = note_id;
	}

	public void setNote_matter(String note_matter) {
		this.note_matter = note_matter;
	}

	public void setNote_title(String note_title) {
		this.note_title = note_title;
	}

	public void setNote_type(String note_type) {
		this.note_type = note_type;
	}

	public void setNote_visibility(String note_visibility) {
		this.note_visibility = note_visibility;
	}

	public void setReport_id(int report_id) {
		this.report_id = report_id;
	}

	public void setSync_status(String sync_status) {
		this.sync_status = sync_status;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

}
