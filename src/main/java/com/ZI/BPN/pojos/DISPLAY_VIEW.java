/*
 * Serializable holder for a VALUE string and an untyped SUB_PARAMS list. The list starts empty, so
 * getSUB_PARAMS returns a non-null list unless setSUB_PARAMS is given null.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class DISPLAY_VIEW implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<Object> SUB_PARAMS = new ArrayList<Object>();
	private String VALUE;

	/**
	 * 
	 * @return The SUBPARAMS
	 */
	public List<Object> getSUB_PARAMS() {
		// Returns the live list, so elements a caller adds or removes change this object directly.
		return SUB_PARAMS;
	}

	/**
	 * 
	 * @return The VALUE
	 */
	public String getVALUE() {
		return VALUE;
	}

	/**
	 * 
	 * @param SUBPARAMS
	 *            The SUBPARAMS
	 */
	public void setSUB_PARAMS(List<Object> SUBPARAMS) {
		this.SUB_PARAMS = SUBPARAMS;
	}

	/**
	 * 
	 * @param VALUE
	 *            The VALUE
	 */
	public void setVALUE(String VALUE) {
		this.VALUE = VALUE;
	}

}
