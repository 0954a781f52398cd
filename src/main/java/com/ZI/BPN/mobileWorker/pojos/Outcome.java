package com.ZI.BPN.mobileWorker.pojos;

/**
 * One outcome record. Setters store values unchecked.
 */
public class Outcome {

	/**
	 * activity, outcome, result and type are int ids paired with name strings. Nothing here keeps
	 * an id and its name in step.
	 */
	private int activity;
	private String activity_name;
	private String created_by;
	/**
	 * Kept as text. No date format is parsed.
	 */
	private String created_on;
	/**
	 * A String flag, not a boolean. No accepted values are checked here.
	 */
	private String delete_flag;
	private String note;
	/**
	 * Every int field reads 0 until set, so an absent value and a real 0 look alike.
	 */
	private int outcome;
	/**
	 * outcome_id is separate from outcome. Both are plain ints with no link enforced between them.
	 */
	private int outcome_id;
	private String outcome_name;
	private int result;
	private String result_name;
	private int type;
	/**
	 * type_pk is an int here but a String in Owner, so values moving between the two need
	 * conversion.
	 */
	private int type_pk;

	/**
	 * 
	 * @return The activity
	 */
	public int getActivity() {
		return activity;
	}

	/**
	 * 
	 * @param activity
	 *            The activity
	 */
	public void setActivity(int activity) {
		this.activity = activity;
	}

	/**
	 * 
	 * @return The activity_name
	 */
	public String getActivity_name() {
		return activity_name;
	}

	/**
	 * 
	 * @param activity_name
	 *            The activity_name
	 */
	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}

	/**
	 * 
	 * @return The created_by
	 */
	public String getCreated_by() {
		return created_by;
	}

	/**
	 * 
	 * @param created_by
	 *            The created_by
	 */
	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}

	/**
	 * 
	 * @return The created_on
	 */
	public String getCreated_on() {
		return created_on;
	}

	/**
	 * 
	 * @param created_on
	 *            The created_on
	 */
	public void setCreated_on(String created_on) {
		this.created_on = created_on;
	}

	/**
	 * 
	 * @return The delete_flag
	 */
	public String getDelete_flag() {
		return delete_flag;
	}

	/**
	 * 
	 * @param delete_flag
	 *            The delete_flag
	 */
	public void setDelete_flag(String delete_flag) {
		this.delete_flag = delete_flag;
	}

	/**
	 * 
	 * @return The note
	 */
	public String getNote() {
		return note;
	}

	/**
	 * 
	 * @param note
	 *            The note
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * 
	 * @return The outcome
	 */
	public int getOutcome() {
		return outcome;
	}

	/**
	 * 
	 * @param outcome
	 *            The outcome
	 */
	public void setOutcome(int outcome) {
		this.outcome = outcome;
	}

	/**
	 * 
	 * @return The outcome_id
	 */
	public int getOutcome_id() {
		return outcome_id;
	}

	/**
	 * 
	 * @param outcome_id
	 *            The outcome_id
	 */
	public void setOutcome_id(int outcome_id) {
		this.outcome_id = outcome_id;
	}

	/**
	 * 
	 * @return The outcome_name
	 */
	public String getOutcome_name() {
		return outcome_name;
	}

	/**
	 * 
	 * @param outcome_name
	 *            The outcome_name
	 */
	public void setOutcome_name(String outcome_name) {
		this.outcome_name = outcome_name;
	}

	/**
	 * 
	 * @return The result
	 */
	public int getResult() {
		return result;
	}

	/**
	 * 
	 * @param result
	 *            The result
	 */
	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * 
	 * @return The result_name
	 */
	public String getResult_name() {
		return result_name;
	}

	/**
	 * 
	 * @param result_name
	 *            The result_name
	 */
	public void setResult_name(String result_name) {
		this.result_name = result_name;
	}

	/**
	 * 
	 * @return The type
	 */
	public int getType() {
		return type;
	}

	/**
	 * 
	 * @param type
	 *            The type
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 
	 * @return The type_pk
	 */
	public int getType_pk() {
		return type_pk;
	}

	/**
	 * 
	 * @param type_pk
	 *            The type_pk
	 */
	public void setType_pk(int type_pk) {
		this.type_pk = type_pk;
	}

}
