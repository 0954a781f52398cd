package com.ZI.BPN.pojos;

import java.io.Serializable;

public class I_WS_INPUTS implements Serializable {
	/**
	 * Each of the five string fields sits just above its own accessors, and all stay null until
	 * set.
	 */
	private String I_WS_INPUT_ID;

	/**
	 * 
	 * @return
	 *         The I_WS_INPUT_ID
	 */
	public String getI_WS_INPUT_ID() {
		return I_WS_INPUT_ID;
	}

	/**
	 * 
	 * @param i_WS_INPUT_ID
	 *            The I_WS_INPUT_ID
	 */
	public void setI_WS_INPUT_ID(String i_WS_INPUT_ID) {
		this.I_WS_INPUT_ID = i_WS_INPUT_ID;
	}

	private String I_WS_INPUT_LABEL;

	/**
	 * 
	 * @return
	 *         The I_WS_INPUT_LABEL
	 */
	public String getI_WS_INPUT_LABEL() {
		return I_WS_INPUT_LABEL;
	}

	/**
	 * 
	 * @param i_WS_INPUT_LABEL
	 *            The I_WS_INPUT_LABEL
	 */
	public void setI_WS_INPUT_LABEL(String i_WS_INPUT_LABEL) {
		this.I_WS_INPUT_LABEL = i_WS_INPUT_LABEL;
	}

	private String I_WS_INPUT_NAME;

	/**
	 * 
	 * @return
	 *         The I_WS_INPUT_NAME
	 */
	public String getI_WS_INPUT_NAME() {
		return I_WS_INPUT_NAME;
	}

	/**
	 * 
	 * @param i_WS_INPUT_NAME
	 *            The I_WS_INPUT_NAME
	 */
	public void setI_WS_INPUT_NAME(String i_WS_INPUT_NAME) {
		this.I_WS_INPUT_NAME = i_WS_INPUT_NAME;
	}

	private String I_WS_IN_SOURCE;

	/**
	 * 
	 * @return
	 *         The I_WS_IN_SOURCE
	 */
	public String getI_WS_IN_SOURCE() {
		return I_WS_IN_SOURCE;
	}

	/**
	 * 
	 * @param i_WS_IN_SOURCE
	 *            The I_WS_IN_SOURCE
	 */
	public void setI_WS_IN_SOURCE(String i_WS_IN_SOURCE) {
		this.I_WS_IN_SOURCE = i_WS_IN_SOURCE;
	}

	private String I_WS_IN_TYPE;

	/**
	 * 
	 * @return
	 *         The I_WS_IN_TYPE
	 */
	public String getI_WS_IN_TYPE() {
		return I_WS_IN_TYPE;
	}

	/**
	 * 
	 * @param i_WS_IN_TYPE
	 *            The I_WS_IN_TYPE
	 */
	public void setI_WS_IN_TYPE(String i_WS_IN_TYPE) {
		this.I_WS_IN_TYPE = i_WS_IN_TYPE;
	}

}
