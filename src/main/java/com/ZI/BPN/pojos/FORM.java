package com.ZI.BPN.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One form, with its categories, pages, colours and a map of extra values.
 */
@SuppressWarnings("serial")
public class FORM implements Serializable {
	/**
	 * Explicit no-argument constructor. All fields keep their defaults.
	 */
	public FORM() {
		
	}

	/**
	 * The field shares its name with its type. Here it holds a single CATEGORIES object, not a
	 * list.
	 */
	private CATEGORIES CATEGORIES;
	/**
	 * Fixes the Gson key to PAGES, so renaming the field keeps the JSON key. The other fields have
	 * no annotation, so Gson keys them by field name.
	 */
	@SerializedName("PAGES")
	private PAGES PAGES;
	private String F_APPLICABLE_FOR;
	private String F_BG_COLOR;
	private String F_CODE;
	private String F_DESC_COLOR;
	private String F_NAME;
	private String F_TITLE_COLOR;
	/**
	 * Created empty and never replaced. Returned live by getAdditionalProperties.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * Returns the map itself, so callers can change it directly.
	 */
	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	/**
	 * 
	 * @return The CATEGORIES
	 */
	public CATEGORIES getCATEGORIES() {
		return CATEGORIES;
	}

	/**
	 * 
	 * @return The PAGES
	 */
	public PAGES getPAGES() {
		return PAGES;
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
	 * @return The F_DESC_COLOR
	 */
	public String getF_DESC_COLOR() {
		return F_DESC_COLOR;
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
	 * Puts one entry. The same name overwrites the earlier value.
	 */
	public void setAdditionalProperties(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	/**
	 * 
	 * @param CATEGORIES
	 *            The CATEGORIES
	 */
	public void setCATEGORIES(CATEGORIES CATEGORIES) {
		this.CATEGORIES = CATEGORIES;
	}

	/**
	 * 
	 * @param PAGES
	 *            The PAGES
	 */
	public void setPAGES(PAGES PAGES) {
		// Replaces the PAGES object. Null is accepted.
		this.PAGES = PAGES;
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
	 * @param F_DESC_COLOR
	 *            The F_DESC_COLOR
	 */
	public void setF_DESC_COLOR(String F_DESC_COLOR) {
		this.F_DESC_COLOR = F_DESC_COLOR;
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

	

}
