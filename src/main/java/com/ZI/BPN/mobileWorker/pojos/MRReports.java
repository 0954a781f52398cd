/*
 * Holds a list of MRReport that starts empty; setMRReport stores the caller's list itself, not a
 * copy.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MRReports {
	private List<MRReport> MRReport = new ArrayList<MRReport>();

	public List<MRReport> getMRReport() {
		return this.MRReport;
	}

	public void setMRReport(List<MRReport> mrReports) {
		this.MRReport = mrReports;
	}

}
