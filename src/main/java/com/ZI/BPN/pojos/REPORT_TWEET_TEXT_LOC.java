/*
 * Holds a String value, a list of sub-parameters typed only as Object, and a map of extra named
 * properties, with the same members as REPORT_TWEET_TEXT. Both collections exist from
 * construction, so reading them never gives null unless a null list is set.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class REPORT_TWEET_TEXT_LOC implements Serializable {
    private List<Object> SUB_PARAMS;
    private String VALUE;
    private Map<String, Object> additionalProperties;

    {
        SUB_PARAMS = new ArrayList<>();
        additionalProperties = new HashMap<>();
    }

    public REPORT_TWEET_TEXT_LOC() {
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
     * Puts one name/value pair into the existing map; a repeated name keeps only its latest value.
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
