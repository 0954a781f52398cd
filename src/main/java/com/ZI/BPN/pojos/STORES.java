/*
 * Holds one CODE and VALUE string pair, both null until set.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class STORES implements Serializable{
	private String CODE;
	private String VALUE;
	public String getCODE() {
		return CODE;
	}
	public String getVALUE() {
		return VALUE;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public void setVALUE(String vALUE) {
		VALUE = vALUE;
	}
	
}
