package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One form entry, with string settings and a list of CATEGORY.
 */
@SuppressWarnings("serial")
public class FORMS implements Serializable {

	/**
	 * APPLICATION_FORMS, MOBILE_WORKER_FORMS and PEOPLE are plain strings. Nothing here parses or
	 * checks them.
	 */
	private String APPLICATION_FORMS;
	/**
	 * The access level and roles are raw strings, kept exactly as given.
	 */
	private String F_ACCESS_LEVEL;
	private String F_ACCESS_ROLES;
	private String F_APPLICABLE_FOR;
	private String F_BG_COLOR;
	private String F_CODE;
	private String F_DESCRIPTION;
	private String F_DESC_COLOR;
	private String F_FORM_TYPE;
	/**
	 * The id is a String, not a number, so comparing ids means comparing text.
	 */
	private String F_ID;
	private String F_NAME;
	private String F_TITLE_COLOR;
	private String MOBILE_WORKER_FORMS;
	private String PEOPLE;
	/**
	 * A list of CATEGORY here, whereas FORM holds a single CATEGORIES object. Starts empty.
	 */
	private ArrayList<CATEGORY> CATEGORIES = new ArrayList<CATEGORY>();

	/**
	 * 
	 * @return The APPLICATION_FORMS
	 */
	public String getAPPLICATION_FORMS() {
		return APPLICATION_FORMS;
	}

	/**
	 * 
	 * @return The CATEGORIES
	 */
	public ArrayList<CATEGORY> getCATEGORIES() {
		// Returns the live list. Adding to it changes this form.
		return CATEGORIES;
	}

	/**
	 * 
	 * @return The F_ACCESS_LEVEL
	 */
	public String getF_ACCESS_LEVEL() {
		return F_ACCESS_LEVEL;
	}

	/**
	 * 
	 * @return The F_ACCESS_ROLES
	 */
	public String getF_ACCESS_ROLES() {
		return F_ACCESS_ROLES;
	}

	/**
	 * 
	 * @return The F_APPLICABLE_FOR
	 */
	public String getF_APPLICABLE_FOR() {
		return F_APPLICABLE_FOR;
	}

	/**
	 * 
	 * @return The F_BG_COLOR
	 */
	public String getF_BG_COLOR() {
		return F_BG_COLOR;
	}

	/**
	 * 
	 * @return The F_CODE
	 */
	public String getF_CODE() {
		return F_CODE;
	}

	/**
	 * 
	 * @return The F_DESCRIPTION
	 */
	public String getF_DESCRIPTION() {
		return F_DESCRIPTION;
	}

	/**
	 * 
	 * @return The F_DESC_COLOR
	 */
	public String getF_DESC_COLOR() {
		return F_DESC_COLOR;
	}

	/**
	 * 
	 * @return The F_FORM_TYPE
	 */
	public String getF_FORM_TYPE() {
		return F_FORM_TYPE;
	}

	/**
	 * 
	 * @return The F_ID
	 */
	public String getF_ID() {
		return F_ID;
	}

	/**
	 * 
	 * @return The F_NAME
	 */
	public String getF_NAME() {
		return F_NAME;
	}

	/**
	 * 
	 * @return The F_TITLE_COLOR
	 */
	public String getF_TITLE_COLOR() {
		return F_TITLE_COLOR;
	}

	/**
	 * 
	 * @return The MOBILE_WORKER_FORMS
	 */
	public String getMOBILE_WORKER_FORMS() {
		return MOBILE_WORKER_FORMS;
	}

	/**
	 * 
	 * @return The PEOPLE
	 */
	public String getPEOPLE() {
		return PEOPLE;
	}

	/**
	 * 
	 * @param APPLICATION_FORMS
	 *            The APPLICATION_FORMS
	 */
	public void setAPPLICATION_FORMS(String APPLICATION_FORMS) {
		this.APPLICATION_FORMS = APPLICATION_FORMS;
	}

	/**
	 * 
	 * @param CATEGORIES
	 *            The CATEGORIES
	 */
	public void setCATEGORIES(ArrayList<CATEGORY> CATEGORIES) {
		// Keeps the caller's list, not a copy. Passing null makes getCATEGORIES return null.
		this.CATEGORIES = CATEGORIES;
	}

	/**
	 * 
	 * @param F_ACCESS_LEVEL
	 *            The F_ACCESS_LEVEL
	 */
	public void setF_ACCESS_LEVEL(String F_ACCESS_LEVEL) {
		this.F_ACCESS_LEVEL = F_ACCESS_LEVEL;
	}

	/**
	 * 
	 * @param F_ACCESS_ROLES
	 *            The F_ACCESS_ROLES
	 */
	public void setF_ACCESS_ROLES(String F_ACCESS_ROLES) {
		this.F_ACCESS_ROLES = F_ACCESS_ROLES;
	}

	/**
	 * 
	 * @param F_APPLICABLE_FOR
	 *            The F_APPLICABLE_FOR
	 */
	public void setF_APPLICABLE_FOR(String F_APPLICABLE_FOR) {
		this.F_APPLICABLE_FOR = F_APPLICABLE_FOR;
	}

	/**
	 * 
	 * @param F_BG_COLOR
	 *            The F_BG_COLOR
	 */
	public void setF_BG_COLOR(String F_BG_COLOR) {
		this.F_BG_COLOR = F_BG_COLOR;
	}

	/**
	 * 
	 * @param F_CODE
	 *            The F_CODE
	 */
	public void setF_CODE(String F_CODE) {
		this.F_CODE = F_CODE;
	}

	/**
	 * 
	 * @param F_DESCRIPTION
	 *            The F_DESCRIPTION
	 */
	public void setF_DESCRIPTION(String F_DESCRIPTION) {
		this.F_DESCRIPTION = F_DESCRIPTION;
	}

	/**
	 * 
	 * @param F_DESC_COLOR
	 *            The F_DESC_COLOR
	 */
	public void setF_DESC_COLOR(String F_DESC_COLOR) {
		this.F_DESC_COLOR = F_DESC_COLOR;
	}

	/**
	 * 
	 * @param F_FORM_TYPE
	 *            The F_FORM_TYPE
	 */
	public void setF_FORM_TYPE(String F_FORM_TYPE) {
		this.F_FORM_TYPE = F_FORM_TYPE;
	}

	/**
	 * 
	 * @param F_ID
	 *            The F_ID
	 */
	public void setF_ID(String F_ID) {
		// Any string is accepted, including null or empty.
		this.F_ID = F_ID;
	}

	/**
	 * 
	 * @param F_NAME
	 *            The F_NAME
	 */
	public void setF_NAME(String F_NAME) {
		this.F_NAME = F_NAME;
	}

	/**
	 * 
	 * @param F_TITLE_COLOR
	 *            The F_TITLE_COLOR
	 */
	public void setF_TITLE_COLOR(String F_TITLE_COLOR) {
		this.F_TITLE_COLOR = F_TITLE_COLOR;
	}

	/**
	 * 
	 * @param MOBILE_WORKER_FORMS
	 *            The MOBILE_WORKER_FORMS
	 */
	public void setMOBILE_WORKER_FORMS(String MOBILE_WORKER_FORMS) {
		this.MOBILE_WORKER_FORMS = MOBILE_WORKER_FORMS;
	}

	/**
	 * 
	 * @param PEOPLE
	 *            The PEOPLE
	 */
	public void setPEOPLE(String PEOPLE) {
		this.PEOPLE = PEOPLE;
	}

}
