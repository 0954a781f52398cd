/*
 * Wraps an Outcome list, empty at construction; the getter returns the live list rather than a
 * copy.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class CaseOutcome {
	private List<Outcome> Outcome = new ArrayList<Outcome>();

	public List<Outcome> getOutcome() {
		return Outcome;
	}

	public void setOutcome(List<Outcome> outcome) {
		Outcome = outcome;
	}

}
