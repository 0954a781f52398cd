package com.ZI.BPN.pojos;

import java.io.Serializable;

/**
 * Code and value pair for a message. Both fields stay null until they are set.
 */
@SuppressWarnings("serial")
public class DISPLAY_MESSAGE implements Serializable {

	private String CODE;
	private String VALUE;

	/**
	 * 
	 * @return The CODE
	 */
	public String getCODE() {
		return CODE;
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
	 * @param CODE
	 *            The CODE
	 */
	public void setCODE(String CODE) {
		this.CODE = CODE;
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
