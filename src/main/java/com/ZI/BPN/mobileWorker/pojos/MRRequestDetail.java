/*
 * Holds one detail line that refers to a request only through the request_id string. Twenty fields
 * are strings and two, duration and interval, are ints. No constructor is declared, so the strings
 * start null and the ints start at 0, and setters store values without checks.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class MRRequestDetail {
	/**
	 * aft, eve, mor and nig are four independent strings; no method here combines them or checks
	 * one against another.
	 */
	private String aft;
	private String created_by;
	private String created_on;
	/**
	 * days is text while duration is an int, so a value copied between them needs
	 * Integer.parseInt, which throws NumberFormatException on non-numeric text.
	 */
	private String days;
	private String dosage;
	/**
	 * Reads 0 when never set, which cannot be told apart from an explicit 0.
	 */
	private int duration;
	private String eve;
	private String frequency;
	/**
	 * Has the same int default of 0 as duration, so code that divides by it must guard that case,
	 * since integer division by zero throws ArithmeticException.
	 */
	private int interval;
	private String item;
	private String item_id;
	private String mor;
	private String nig;
	private String note;
	/**
	 * quantity is text, so "10" and "10.0" are different values to equals.
	 */
	private String quantity;
	private String referal;
	private String request_description;
	private String request_det_id;
	/**
	 * Same type as MRRequest's request_id, so the two compare directly with equals.
	 */
	private String request_id;
	/**
	 * time is a free string; nothing here parses it or relates it to frequency.
	 */
	private String time;
	private String updated_by;
	private String updated_on;

	public String getAft() {
		return this.aft;
	}

	public String getCreated_by() {
		return this.created_by;
	}

	public String getCreated_on() {
		return this.created_on;
	}

	public String getDays() {
		return this.days;
	}

	public String getDosage() {
		return this.dosage;
	}

	public int getDuration() {
		return this.duration;
	}

	public String getEve() {
		return this.eve;
	}

	public String getFrequency() {
		return this.frequency;
	}

	public int getInterval() {
		return this.interval;
	}

	public String getItem() {
		return this.item;
	}

	public String getItem_id() {
		return this.item_id;
	}

	public String getMor() {
		return this.mor;
	}

	public String getNig() {
		return this.nig;
	}

	public String getNote() {
		return this.note;
	}

	public String getQuantity() {
		return this.quantity;
	}

	public String getReferal() {
		return this.referal;
	}

	public String getRequest_description() {
		return this.request_description;
	}

	public String getRequest_det_id() {
		return this.request_det_id;
	}

	public String getRequest_id() {
		return this.request_id;
	}

	public String getTime() {
		return this.time;
	}

	public String getUpdated_by() {
		return this.updated_by;
	}

	public String getUpdated_on() {
		return this.updated_on;
	}

	public void setAft(String aft) {
		this.aft = aft;
	}

	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}

	public void setCreated_on(String created_on) {
		this.created_on = created_on;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public void setDosage(String dosage) {
		this.dosage = dosage;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setEve(String eve) {
		this.eve = eve;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public void setMor(String mor) {
		this.mor = mor;
	}

	public void setNig(String nig) {
		this.nig = nig;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setReferal(String referal) {
		this.referal = referal;
	}

	public void setRequest_description(String request_description) {
		this.request_description = request_description;
	}

	public void setRequest_det_id(String request_det_id) {
		this.request_det_id = request_det_id;
	}

	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUpdated_by(String updated_by) {
		this.updated_by = updated_by;
	}

	public void setUpdated_on(String updated_on) {
		this.updated_on = updated_on;
	}

}
