/*
 * Holds one text value, a list of untyped sub-parameters and a map of extra named properties,
 * serializable with Java serialization. The list and map start empty, and the getters expose the
 * stored collections directly, so changes made through them stick.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NEW_RELEASE_TEXT implements Serializable {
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
     * Adds or overwrites one named entry in the existing map instead of replacing the map, so
     * earlier entries under other names remain.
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
