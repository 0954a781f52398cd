/*
 * Serializable holder for a VALUE string and an untyped SUB_PARAMS list. The list starts as an
 * empty ArrayList, so getSUB_PARAMS returns a non-null list until a setter replaces it.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class CUSTOM_TABS_BG implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<Object> SUB_PARAMS = new ArrayList<Object>();
	private String VALUE;

	/**
	 * 
	 * @return The SUBPARAMS
	 */
	public List<Object> getSUB_PARAMS() {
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
		// Stores the caller's list reference itself rather than a copy, so later changes through
		// either reference show in both.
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
