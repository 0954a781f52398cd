/*
 * Holds a VALUE string, a list of untyped SUB_PARAMS entries and an open map of extra named
 * values. Both collections start empty, so their getters never return null before a setter passes
 * one in.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WEB_SERVICE_URL implements Serializable
{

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
     * Puts one entry into the existing map, overwriting any earlier value under the same name,
     * instead of replacing the map.
     */
    public void setAdditionalProperties(String name, Object value) {
        additionalProperties.put(name, value);
    }

    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }


}
