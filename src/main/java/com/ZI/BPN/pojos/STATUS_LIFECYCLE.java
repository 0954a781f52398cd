/*
 * Describes one status lifecycle by id, name and type, and holds its list of LIFECYCLE entries.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class STATUS_LIFECYCLE implements Serializable {

	private String LIFECYCLE_ID;
	private String NAME;
	/**
	 * Starts empty and is handed out directly by getLIFECYCLES, so callers may append to it;
	 * setLIFECYCLES replaces the whole list.
	 */
	private List<LIFECYCLE> LIFECYCLES = new ArrayList<LIFECYCLE>();
	private String TYPE;
	
	public List<LIFECYCLE> getLIFECYCLES() {
		return LIFECYCLES;
	}
	
	public String getLIFECYCLE_ID() {
		return LIFECYCLE_ID;
	}
	public String getNAME() {
		return NAME;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setLIFECYCLES(List<LIFECYCLE> lIFECYCLES) {
		LIFECYCLES = lIFECYCLES;
	}
	public void setLIFECYCLE_ID(String lIFECYCLE_ID) {
		LIFECYCLE_ID = lIFECYCLE_ID;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	
	
}
