/*
 * Carries a text value, a list of untyped sub-parameters and an open map of extra named
 * properties, all exposed through plain accessors.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LOCATION_HINT_TEXT implements Serializable
{


    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * The live list is returned, so a caller's edits change this object, and after
     * setSUB_PARAMS(null) this returns null.
     */
    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    /**
     * Adds one entry per call instead of replacing the map; a repeated name overwrites its earlier
     * value.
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
