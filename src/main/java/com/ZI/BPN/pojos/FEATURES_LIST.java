/*
 * Serializable holder for a VALUE string, a list of SUB_PARAM entries and an open map of extra
 * named properties. Both collections start empty, so their getters return non-null until
 * setSUB_PARAMS is passed null.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("serial")
public class FEATURES_LIST implements Serializable {

	private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
	private String VALUE;

	/**
	 * 
	 * @return The additionalProperties
	 */
	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	public List<SUB_PARAM> getSUB_PARAMS() {
		return SUB_PARAMS;
	}

	/**
	 * 
	 * @return The VALUE
	 */
	public String getVALUE() {
		return VALUE;
	}

	/**
	 * Adds one entry rather than replacing the map, and a repeated name overwrites the value
	 * stored earlier.
	 */
	public void setAdditionalProperties(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	/**
	 * 
	 * @param SUBPARAMS
	 *            The SUBPARAMS
	 */
	public void setSUB_PARAMS(List<SUB_PARAM> SUBPARAMS) {
		this.SUB_PARAMS = SUBPARAMS;
	}

	/**
	 * 
	 * @param VALUE
	 *            The VALUE
	 */
	public void setVALUE(String VALUE) {
		this.VALUE = VALUE;
	}
}
