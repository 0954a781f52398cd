/*
 * Pairs a CODE string with a VALUE string and is Serializable, so instances can pass through Java
 * object serialization.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;

public class CLEAN_AREA implements Serializable{

	private String CODE;
	private String VALUE;

	public String getCODE() {
		return CODE;
	}

	public String getVALUE() {
		return VALUE;
	}

	public void setCODE(String CODE) {
		this.CODE = CODE;
	}

	public void setVALUE(String VALUE) {
		this.VALUE = VALUE;
	}
}
