/*
 * Keeps the same VALUE and SUB_PARAMS shape as APP_TWEET and adds an open-ended map for named
 * values that have no field of their own.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class APP_TWEET_TEXT implements Serializable
{
    private List<Object> SUB_PARAMS = new ArrayList<>();

    private String VALUE;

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
     * Adds or overwrites one entry instead of replacing the map, so a repeated name keeps only its
     * latest value.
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
