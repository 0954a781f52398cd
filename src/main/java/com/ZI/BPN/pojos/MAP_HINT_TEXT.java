/*
 * Carries a single text value with a list of untyped sub-parameters and a map of extra named
 * properties. The list and map start empty, and the getters return the live collections, not
 * copies.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MAP_HINT_TEXT implements Serializable {
    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    /**
     * Puts one entry into the existing map, so a second call with the same name replaces the first
     * value.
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
