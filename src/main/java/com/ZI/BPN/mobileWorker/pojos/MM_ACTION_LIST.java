package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MM_ACTION_LIST implements Serializable {

	private String VALUE;
	/**
	 * Starts empty, so the getter never returns null unless the setter is given null. The setter
	 * keeps the caller's list, not a copy.
	 */
	private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();

	/**
	 * @return The VALUE
	 */
	public String getVALUE() {
		return VALUE;
	}

	/**
	 * @param VALUE
	 *            The VALUE
	 */
	public void setVALUE(String VALUE) {
		this.VALUE = VALUE;
	}

	/**
	 * @return The SUB_PARAMS
	 */
	public List<SUB_PARAM> getSUB_PARAMS() {
		return SUB_PARAMS;
	}

	/**
	 * @param SUB_PARAMS
	 *            The SUB_PARAMS
	 */
	public void setSUB_PARAMS(List<SUB_PARAM> SUB_PARAMS) {
		this.SUB_PARAMS = SUB_PARAMS;
	}

}
