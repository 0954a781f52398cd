/*
 * Same layout as the other value-plus-sub-params holder: a string VALUE, a list of sub-parameters
 * and a map of extra properties, all serializable.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TITLE_FONT_COLOR implements Serializable {
    private String VALUE;
    /**
     * Starts as an empty list, but setSUB_PARAMS may replace it with any reference, including
     * null.
     */
    private List<Object> SUB_PARAMS= new ArrayList<Object>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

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
     * Despite the set prefix this takes a key and a value and puts them into the map; the last
     * write for a given name wins.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
