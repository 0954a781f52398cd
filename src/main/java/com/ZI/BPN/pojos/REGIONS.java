/*
 * Holds a list of REGION objects plus a map of extra named properties. Both start empty, and extra
 * properties are added one pair at a time through setAdditionalProperties.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class REGIONS implements Serializable{
    private List<REGION> REGION;
    private Map<String, Object> additionalProperties;

    {
        REGION = new ArrayList<>();
        additionalProperties = new HashMap<>();
    }

    public REGIONS() {
    }

    /**
     * Returns the map itself, so changes made through it affect this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<REGION> getREGION() {
        return REGION;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setREGION(List<REGION> REGION) {
        this.REGION = REGION;
    }
}
