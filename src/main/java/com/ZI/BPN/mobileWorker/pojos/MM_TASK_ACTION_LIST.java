package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * Same shape as MM_ACTION_LIST but not Serializable, so it cannot be written with Java
 * serialization.
 */
public class MM_TASK_ACTION_LIST {

	private String VALUE;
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
