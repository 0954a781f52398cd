/*
 * Holds a list of Citizen, starting empty, and a map for named values that have no field of their
 * own. Both getters return the live objects, and setAdditionalProperties overwrites any earlier
 * value under the same name.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MWCitizens {
	private List<Citizen> Citizen = new ArrayList<Citizen>();
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public List<Citizen> getCitizen() {
		return this.Citizen;
	}

	public void setAdditionalProperties(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public void setCitizen(List<Citizen> citizens) {
		this.Citizen = citizens;
	}

}
