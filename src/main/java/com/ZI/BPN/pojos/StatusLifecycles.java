/*
 * Wraps the full list of STATUS_LIFECYCLE entries; the list starts empty, and its getter returns
 * the same list instance rather than a copy.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatusLifecycles implements Serializable{

	private List<STATUS_LIFECYCLE> STATUS_LIFECYCLES = new ArrayList<STATUS_LIFECYCLE>();

	public List<STATUS_LIFECYCLE> getSTATUS_LIFECYCLES() {
		return STATUS_LIFECYCLES;
	}

	public void setSTATUS_LIFECYCLES(List<STATUS_LIFECYCLE> sTATUS_LIFECYCLES) {
		STATUS_LIFECYCLES = sTATUS_LIFECYCLES;
	}
	
}
