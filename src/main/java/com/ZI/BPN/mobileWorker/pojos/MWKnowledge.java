/*
 * Carries one knowledge entry whose fields are public, so they can be read and written directly as
 * well as through the accessors, which add no checks.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable with no serialVersionUID declared, so the JVM derives one from the class shape;
 * adding or removing a field makes earlier serialized forms fail to read.
 */
public class MWKnowledge implements Serializable {
	public String ACCESS_LEVEL;
	public String CONTENT;
	public String CREATED_BY;
	public String CREATED_ON;
	/**
	 * Not initialized, so getEvidence returns null until setEvidence is called. Serializing
	 * succeeds only if every element's runtime class is serializable.
	 */
	public ArrayList<Evidence> Evidence;
	public int KB_ID;
	public String KEYWORDS;
	public String SUMMARY_TEXT;
	public String TITLE;

	public String getACCESS_LEVEL() {
		return this.ACCESS_LEVEL;
	}

	public String getCONTENT() {
		return this.CONTENT;
	}

	public String getCREATED_BY() {
		return this.CREATED_BY;
	}

	public String getCREATED_ON() {
		return this.CREATED_ON;
	}

	public ArrayList<Evidence> getEvidence() {
		return this.Evidence;
	}

	public int getKB_ID() {
		return this.KB_ID;
	}

	public String getKEYWORDS() {
		return this.KEYWORDS;
	}

	public String getSUMMARY_TEXT() {
		return this.SUMMARY_TEXT;
	}

	public String getTITLE() {
		return this.TITLE;
	}

	public void setACCESS_LEVEL(String aCCESS_LEVEL) {
		this.ACCESS_LEVEL = aCCESS_LEVEL;
	}

	public void setCONTENT(String cONTENT) {
		this.CONTENT = cONTENT;
	}

	public void setCREATED_BY(String cREATED_BY) {
		this.CREATED_BY = cREATED_BY;
	}

	public void setCREATED_ON(String cREATED_ON) {
		this.CREATED_ON = cREATED_ON;
	}

	public void setEvidence(ArrayList<Evidence> evidence) {
		this.Evidence = evidence;
	}

	public void setKB_ID(int kB_ID) {
		this.KB_ID = kB_ID;
	}

	public void setKEYWORDS(String kEYWORDS) {
		this.KEYWORDS = kEYWORDS;
	}

	public void setSUMMARY_TEXT(String sUMMARY_TEXT) {
		this.SUMMARY_TEXT = sUMMARY_TEXT;
	}

	public void setTITLE(String tITLE) {
		this.TITLE = tITLE;
	}

}
