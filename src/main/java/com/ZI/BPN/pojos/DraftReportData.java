/*
 * Keeps draft report state in one shared instance reached through getInstance. That state is a
 * list of string-to-string maps, a list of REPORT_DATA lists, a list of maps from string keys to
 * EvidenceImagePaths lists, and a double uniqueId. Getters return the live lists, so every caller
 * that changes them changes the same shared state.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class DraftReportData implements Serializable{

	private ArrayList<HashMap<String ,String>> listofreports = new ArrayList<HashMap <String , String>>();
	private ArrayList<ArrayList<REPORT_DATA>> mReportDataList = new ArrayList<ArrayList<REPORT_DATA>>();
	private ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>> evidenceMapList = new ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>>();

	/**
	 * Created lazily on the first getInstance call and reused on later calls. The private
	 * constructor below stops other code from building a second instance.
	 */
	private static DraftReportData draftReportDataInstance = null;
	private DraftReportData(){}
	public static DraftReportData getInstance(){
		if (draftReportDataInstance == null) {
			draftReportDataInstance = new DraftReportData();
		}
		return draftReportDataInstance;
	}

	public ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>> getEvidenceMapList() {
		return evidenceMapList;
	}
	public ArrayList<HashMap<String ,String>> getListofreports() {
		return listofreports;
	}

	public ArrayList<ArrayList<REPORT_DATA>> getReportDataArrayList() {
		return mReportDataList;
	}

	public double getUniqueId() {
		return uniqueId;
	}
	public void setEvidenceMapList(
			ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>> evidenceMapList) {
		this.evidenceMapList = evidenceMapList;
	}
	public void setListofreports(ArrayList<HashMap<String ,String>> listofreports) {
		this.listofreports = listofreports;
	}
	/**
	 * Replaces the list reference outright, so later getReportDataArrayList calls return the
	 * passed list itself, not a copy.
	 */
	public void setReportDataArrayList(ArrayList<ArrayList<REPORT_DATA>> mReportDataList) {
		this.mReportDataList = mReportDataList;
	}
	public void setUniqueId(double uniqueId) {
		this.uniqueId = uniqueId;
	}


	private double uniqueId;

	@Override
	public String toString() {
		return "DraftReportData{" +
				"listofreports=" + listofreports +
				", mReportDataList=" + mReportDataList +
				", evidenceMapList=" + evidenceMapList +
				", uniqueId=" + uniqueId +
				'}';
	}
}
