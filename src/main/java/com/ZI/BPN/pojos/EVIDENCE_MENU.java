/*
 * Serializable holder for a VALUE string and a list of SUB_PARAM entries. The list starts empty,
 * so getSUB_PARAMS returns a non-null list until setSUB_PARAMS replaces it.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class EVIDENCE_MENU implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();
	private String VALUE;

	/**
	 * 
	 * @return The SUBPARAMS
	 */
	public List<SUB_PARAM> getSUB_PARAMS() {
		// Returns the live list, so callers that add entries modify this object directly.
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
	public void setSUB_PARAMS(List<SUB_PARAM> SUBPARAMS) {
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
