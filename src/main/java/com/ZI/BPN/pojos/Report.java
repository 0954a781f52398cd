/*
 * Holds a single report_id string, which is null until setReport_id is called.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class Report implements Serializable{
	private String report_id;

	public String getReport_id() {
		return report_id;
	}
	public void setReport_id(String report_id) {
		this.report_id = report_id;
	}
	
}
