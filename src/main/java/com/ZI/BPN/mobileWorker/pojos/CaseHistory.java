/*
 * Holds History entries in a list that starts as an empty ArrayList and is replaced whole by
 * setHistory.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class CaseHistory {
	private List<History> History = new ArrayList<History>();

	public List<History> getHistory() {
		return History;
	}

	public void setHistory(List<History> history) {
		History = history;
	}

}
