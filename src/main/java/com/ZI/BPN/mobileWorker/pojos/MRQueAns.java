/*
 * Stores a question and its answer together with the page, region, item and report identifiers
 * beside them, all as strings that the setters keep unchanged.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class MRQueAns {
	private String answer;
	private String item_id;
	private String page_name;
	/**
	 * Kept as text, so sorting by it is lexical: "10" orders before "2". Convert it to a number
	 * first when page order matters.
	 */
	private String page_number;
	private String qa_id;
	private String question;
	private String region_name;
	/**
	 * Held as text like page_number, so the same lexical ordering applies; null here means it was
	 * never set.
	 */
	private String region_number;
	private String report_id;

	public String getAnswer() {
		return this.answer;
	}

	public String getItem_id() {
		return this.item_id;
	}

	public String getPage_name() {
		return this.page_name;
	}

	public String getPage_number() {
		return this.page_number;
	}

	public String getQa_id() {
		return this.qa_id;
	}

	public String getQuestion() {
		return this.question;
	}

	public String getRegion_name() {
		return this.region_name;
	}

	public String getRegion_number() {
		return this.region_number;
	}

	public String getReport_id() {
		return this.report_id;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public void setPage_name(String page_name) {
		this.page_name = page_name;
	}

	public void setPage_number(String page_number) {
		this.page_number = page_number;
	}

	public void setQa_id(String qa_id) {
		this.qa_id = qa_id;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public void setRegion_number(String region_number) {
		this.region_number = region_number;
	}

	public void setReport_id(String report_id) {
		this.report_id = report_id;
	}

}
