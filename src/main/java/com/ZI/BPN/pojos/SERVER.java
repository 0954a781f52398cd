/*
 * Holds a server's HOST and NAME plus a PRIMARY marker, all as strings with plain accessors.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class SERVER implements Serializable {
	private String HOST;
	private String NAME;
	/**
	 * A String, not a boolean, so any check on it compares text.
	 */
	private String PRIMARY;

	public String getHOST() {
		return HOST;
	}

	public String getNAME() {
		return NAME;
	}

	public String getPRIMARY() {
		return PRIMARY;
	}

	public void setHOST(String hOST) {
		HOST = hOST;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public void setPRIMARY(String pRIMARY) {
		PRIMARY = pRIMARY;
	}

}
