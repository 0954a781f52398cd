package com.ZI.BPN.pojos;

import java.io.Serializable;

/**
 * Template id and name, both kept as strings. Nothing here checks that they belong together.
 */
@SuppressWarnings("serial")
public class DOCUMENT_TEMPLATE implements Serializable {

	private String TEMPLATE_ID;
	private String TEMPLATE_NAME;

	/**
	 * 
	 * @return The TEMPLATE_ID
	 */
	public String getTEMPLATE_ID() {
		return TEMPLATE_ID;
	}

	/**
	 * 
	 * @return The TEMPLATE_NAME
	 */
	public String getTEMPLATE_NAME() {
		return TEMPLATE_NAME;
	}

	/**
	 * 
	 * @param TEMPLATE_ID
	 *            The TEMPLATE_ID
	 */
	public void setTEMPLATE_ID(String TEMPLATE_ID) {
		// Any string is accepted, including null or empty.
		this.TEMPLATE_ID = TEMPLATE_ID;
	}

	/**
	 * 
	 * @param TEMPLATE_NAME
	 *            The TEMPLATE_NAME
	 */
	public void setTEMPLATE_NAME(String TEMPLATE_NAME) {
		this.TEMPLATE_NAME = TEMPLATE_NAME;
	}

}
