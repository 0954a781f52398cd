/*
 * Holds one text value, a list of untyped sub-parameters and a map of extra named properties. Both
 * collections start empty, and their getters return the stored objects themselves rather than
 * copies.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NEW_VERSION_MESSAGE implements Serializable {
    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public List<Object> getSUB_PARAMS() {
        return this.SUB_PARAMS;
    }

    public String getVALUE() {
        return this.VALUE;
    }

    /**
     * Puts a single name and value into the current map; calling it again with the same name
     * replaces the previous value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setSUB_PARAMS(List<Object> list) {
        this.SUB_PARAMS = list;
    }

    public void setVALUE(String value) {
        this.VALUE = value;
    }
}
