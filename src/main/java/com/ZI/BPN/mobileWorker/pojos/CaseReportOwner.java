/*
 * Holds ReportOwner entries in a list starting empty; the field has package access, so
 * same-package classes can reach it directly.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class CaseReportOwner {
	List<ReportOwner> ReportOwner = new ArrayList<ReportOwner>();

	public List<ReportOwner> getReportOwner() {
		return ReportOwner;
	}

	public void setReportOwner(List<ReportOwner> reportOwner) {
		ReportOwner = reportOwner;
	}
	
}
