/*
 * Carries one activity record as thirteen text fields, each read and written through a plain
 * getter and setter with no checks or conversion. Every field starts null, and nothing links one
 * field to another, so identifiers, times and the duration all come back exactly as they were set.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class Activity {

	private String activity_description;
	private String activity_id;
	/**
	 * activity_time, start_time and end_time are kept as strings, so any ordering must parse them
	 * first; a plain string comparison follows character order, not time order, unless every value
	 * shares one fixed-width layout.
	 */
	private String activity_time;
	private String activity_type;
	private String created_by;
	private String created_on;
	/**
	 * duration is stored on its own and is never derived from start_time and end_time, so updating
	 * either time leaves it unchanged.
	 */
	private String duration;
	private String end_time;
	private String interaction_id;
	private String logged_by_user;
	private String start_time;
	private String type;
	private String type_pk;

	public String getActivity_description() {
		return activity_description;
	}

	public String getActivity_id() {
		return activity_id;
	}

	public String getActivity_time() {
		return activity_time;
	}

	public String getActivity_type() {
		return activity_type;
	}

	public String getCreated_by() {
		return created_by;
	}

	public String getCreated_on() {
		return created_on;
	}

	public String getDuration() {
		return duration;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getInteraction_id() {
		return interaction_id;
	}

	public String getLogged_by_user() {
		return logged_by_user;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getType() {
		return type;
	}

	public String getType_pk() {
		return type_pk;
	}

	public void setActivity_description(String activity_description) {
		this.activity_description = activity_description;
	}

	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}

	public void setActivity_time(String activity_time) {
		this.activity_time = activity_time;
	}

	public void setActivity_type(String activity_type) {
		this.activity_type = activity_type;
	}

	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}

	public void setCreated_on(String created_on) {
		this.created_on = created_on;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setInteraction_id(String interaction_id) {
		this.interaction_id = interaction_id;
	}

	public void setLogged_by_user(String logged_by_user) {
		this.logged_by_user = logged_by_user;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setType_pk(String type_pk) {
		this.type_pk = type_pk;
	}
}
