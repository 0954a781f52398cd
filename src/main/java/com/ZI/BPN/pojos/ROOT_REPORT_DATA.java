/*
 * Wraps a list of REPORT_DATA entries; the list starts empty, and the getter returns it directly
 * rather than a copy.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ROOT_REPORT_DATA implements Serializable{

	private List<REPORT_DATA> REPORT_DATA = new ArrayList<REPORT_DATA>();

	public List<REPORT_DATA> getREPORT_DATA() {
		return REPORT_DATA;
	}

	public void setREPORT_DATA(List<REPORT_DATA> rEPORT_DATA) {
		REPORT_DATA = rEPORT_DATA;
	}

}
