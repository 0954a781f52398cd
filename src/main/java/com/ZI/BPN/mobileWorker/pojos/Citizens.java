/*
 * Holds a list of Citizen entries plus a map of extra name-value pairs, both starting empty.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Citizens {

	private List<Citizen> Citizen = new ArrayList<Citizen>();
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public List<Citizen> getCitizen() {
		return this.Citizen;
	}

	/**
	 * Despite its name, this adds one entry per call instead of replacing the map; a repeated name
	 * overwrites the earlier value.
	 */
	public void setAdditionalProperties(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public void setCitizen(List<Citizen> citizen) {
		this.Citizen = citizen;
	}

}
