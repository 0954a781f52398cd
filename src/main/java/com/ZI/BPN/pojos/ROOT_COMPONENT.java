/*
 * Wraps a single FORMS object behind one getter and setter; it starts null.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class ROOT_COMPONENT implements Serializable{

	private FORMS FORMS;

	public FORMS getFORMS() {
		return FORMS;
	}

	public void setFORMS(FORMS FORMS) {
		this.FORMS = FORMS;
	}

}
