/*
 * Keeps survey form data in one shared instance: saved form details, image upload details, report
 * data lists and evidence image paths. Callers reach it through getInstance and then read or
 * replace each list, so every caller sees the same lists.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class SurveyFormsData implements Serializable{
	
	/**
	 * Static, so it is shared across the process and is not written out when an instance is
	 * serialized.
	 */
	private static SurveyFormsData SurveyFormsInstance = null;
	private ArrayList<HashMap<String, String>> listofSavedSurveyformDetails = new ArrayList<HashMap<String, String>>();
	/**
	 * Each list element maps a string key to an inner map of string pairs.
	 */
	private ArrayList<HashMap<String, HashMap<String,String>>> imageUploadDetailsMap = new ArrayList<HashMap<String, HashMap<String,String>>>();
	private ArrayList<ArrayList<REPORT_DATA>> mReportDataList = new ArrayList<ArrayList<REPORT_DATA>>();
	private ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>> evidenceMapList = new ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>>();
	
	
	/**
	 * Creates the instance on the first call and returns that same object on each later call.
	 */
	public static SurveyFormsData getInstance(){
		if(SurveyFormsInstance == null)
			SurveyFormsInstance = new SurveyFormsData();
		
		return SurveyFormsInstance;
	}
	
	
	public ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>> getEvidenceMapList() {
		return evidenceMapList;
	}


	public ArrayList<HashMap<String, HashMap<String,String>>> getLisofImageUploadDetails(){
		return imageUploadDetailsMap;
	}
	
	
	public ArrayList<HashMap<String, String>> getListofSavedSurveyformDetails(){
		return listofSavedSurveyformDetails;
	}
	
	public ArrayList<ArrayList<REPORT_DATA>> getmReportDataList(){
		return mReportDataList;
	}
	
	public void setEvidenceMapList(
			ArrayList<HashMap<String, ArrayList<EvidenceImagePaths>>> evidenceMapList) {
		this.evidenceMapList = evidenceMapList;
	}


	/**
	 * Replaces the list that getLisofImageUploadDetails returns.
	 */
	public void setListofImageUploadDetails(ArrayList<HashMap<String, HashMap<String,String>>> listofUploadedFilesDetails){
		imageUploadDetailsMap = listofUploadedFilesDetails;
	}
	
	
	public void setListofSavedSurveyformDetails(ArrayList<HashMap<String, String>> listofcompletedsurvey){
		listofSavedSurveyformDetails = listofcompletedsurvey;
	}
	
	public void setmReportDataList(ArrayList<ArrayList<REPORT_DATA>> mlist){
		mReportDataList = mlist;
	}
}
