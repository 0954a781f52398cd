/*
 * Serializable holder for a VALUE string, an untyped SUB_PARAMS list and an open map of extra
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
public class FONT implements Serializable {

	private List<Object> SUB_PARAMS = new ArrayList<Object>();
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
	private String VALUE;

	/**
	 * 
	 * @return The additionalProperties
	 */
	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	public List<Object> getSUB_PARAMS() {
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
	 * Puts a single entry into the existing map, and a repeated name replaces the earlier value.
	 */
	public void setAdditionalProperties(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	/**
	 * 
	 * @param SUBPARAMS
	 *            The SUBPARAMS
	 */
	public void setSUB_PARAMS(List<Object> SUBPARAMS) {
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
