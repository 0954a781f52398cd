/*
 * Holds a list of Evidence, starting empty, beside a map of extra named values. setEvidence swaps
 * in the caller's list rather than copying it, and setAdditionalProperties replaces any value
 * already held under that name.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MWEvidences {
	private List<Evidence> Evidence = new ArrayList<Evidence>();
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public List<Evidence> getEvidence() {
		return this.Evidence;
	}

	public void setAdditionalProperties(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public void setEvidence(List<Evidence> evidences) {
		this.Evidence = evidences;
	}

}
