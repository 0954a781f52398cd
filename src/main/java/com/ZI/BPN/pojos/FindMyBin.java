package com.ZI.BPN.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * Result holder with a numeric result, a note and a list of day results.
 */
@SuppressWarnings("serial")
public class FindMyBin {

	/**
	 * 0 when never set, because of the int default.
	 */
	private int P_RESULT;

	private String P_NOTE;

	/**
	 * Starts as an empty list, not null.
	 */
	private List<FindBinDayResult> P_DATA = new ArrayList<FindBinDayResult>();

	/**
	 * 
	 * @return The P_RESULT
	 */
	public int getP_RESULT() {
		return P_RESULT;
	}

	/**
	 * 
	 * @param P_RESULT
	 *            The P_RESULT
	 */
	public void setP_RESULT(int P_RESULT) {
		this.P_RESULT = P_RESULT;
	}

	/**
	 * 
	 * @return The P_NOTE
	 */
	public String getP_NOTE() {
		return P_NOTE;
	}

	/**
	 * 
	 * @param P_NOTE
	 *            The P_NOTE
	 */
	public void setP_NOTE(String P_NOTE) {
		this.P_NOTE = P_NOTE;
	}

	/**
	 * 
	 * @return The P_DATA
	 */
	public List<FindBinDayResult> getP_DATA() {
		return P_DATA;
	}

	/**
	 * 
	 * @param P_DATA
	 *            The P_DATA
	 */
	public void setP_DATA(List<FindBinDayResult> P_DATA) {
		// Replaces the list with the caller's reference. Null is accepted.
		this.P_DATA = P_DATA;
	}

}
