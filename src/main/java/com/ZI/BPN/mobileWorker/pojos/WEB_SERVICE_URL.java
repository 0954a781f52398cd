/*
 * Holds a value string, an untyped list of sub-parameters and a map of extra named properties. The
 * list starts empty, and the map can only be added to, never replaced.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WEB_SERVICE_URL {


    /**
     * The element type is Object, so callers must check and cast each entry themselves.
     */
    private List<Object> SUB_PARAMS = new ArrayList<Object>();
    private String VALUE;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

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
