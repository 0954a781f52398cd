/*
 * Describes one comment or note through sixteen fields, each with its own getter and setter and no
 * logic beyond storing the value. Several facts appear twice under different spellings, an
 * upper-case set and a note_ or lower-case set, and they are separate fields that never update one
 * another, so readers must use whichever set was filled.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class Comment {

	/**
	 * CREATED_ON and created_on are distinct fields; setting one leaves the other null, so
	 * getCREATED_ON and getCreated_on can disagree.
	 */
	private String CREATED_ON;
	/**
	 * TITLE, MATTER and VISIBILITY are likewise independent of note_title, note_matter and
	 * note_visibility.
	 */
	private String TITLE;
	private String photo;
	private String MATTER;
	private String USER_NAME;
	private String USER_ICON;
	private String VISIBILITY;
	private String note_title;
	private String note_matter;
	private String created_by;
	private String created_on;
	private String note_visibility;
	/**
	 * note_id, type_pk, user_id and type are int, so they read as 0 until set, and a stored 0
	 * looks the same as an unset one.
	 */
	private int note_id;
	private int type_pk;
	private int user_id;
	private int type;

	public String getCREATED_ON() {
		return CREATED_ON;
	}

	public String getCreated_by() {
		return created_by;
	}

	public String getCreated_on() {
		return created_on;
	}

	public String getMATTER() {
		return MATTER;
	}

	public int getNote_id() {
		return note_id;
	}

	public String getNote_matter() {
		return note_matter;
	}

	public String getNote_title() {
		return note_title;
	}

	public String getNote_visibility() {
		return note_visibility;
	}

	public String getPhoto() {
		return photo;
	}

	public String getTITLE() {
		return TITLE;
	}

	public int getType() {
		return type;
	}

	public int getType_pk() {
		return type_pk;
	}

	public String getUSER_ICON() {
		return USER_ICON;
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getVISIBILITY() {
		return VISIBILITY;
	}

	public void setCREATED_ON(String CREATED_ON) {
		this.CREATED_ON = CREATED_ON;
	}

	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}

	public void setCreated_on(String created_on) {
		this.created_on = created_on;
	}

	public void setMATTER(String MATTER) {
		this.MATTER = MATTER;
	}

	public void setNote_id(int note_id) {
		this.note_id = note_id;
	}

	public void setNote_matter(String note_matter) {
		this.note_matter = note_matter;
	}

	public void setNote_title(String note_title) {
		this.note_title = note_title;
	}

	public void setNote_visibility(String note_visibility) {
		this.note_visibility = note_visibility;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setTITLE(String TITLE) {
		this.TITLE = TITLE;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setType_pk(int type_pk) {
		this.type_pk = type_pk;
	}

	public void setUSER_ICON(String USER_ICON) {
		this.USER_ICON = USER_ICON;
	}

	public void setUSER_NAME(String USER_NAME) {
		this.USER_NAME = USER_NAME;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public void setVISIBILITY(String VISIBILITY) {
		this.VISIBILITY = VISIBILITY;
	}

}
