/*
 * Holds a String value, a list of sub-parameters typed only as Object, and a map of extra named
 * properties. Both collections start empty before the constructor runs. Its fields and methods
 * match those of REPORT_TWEET_TEXT_LOC.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class REPORT_TWEET_TEXT implements Serializable {
    private List<Object> SUB_PARAMS;
    private String VALUE;
    private Map<String, Object> additionalProperties;

    {
        additionalProperties = new HashMap<>();
        SUB_PARAMS = new ArrayList<>();
    }

    public REPORT_TWEET_TEXT() {
    }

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
     * Adds or overwrites one entry in the map rather than replacing it; the map getter returns
     * that same map.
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
