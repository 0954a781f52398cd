/*
 * Stores a VALUE string, a list of untyped SUB_PARAMS and a map of extra named entries, the same
 * layout as APP_TWEET_TEXT and APP_UPDATE_TEXT.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class BACKGROUND_COLOUR implements Serializable
{
    private List<Object> SUB_PARAMS = new ArrayList<>();

    private String VALUE;

    /**
     * setAdditionalProperties adds one name at a time to this map and never replaces it, so the
     * map is never null.
     */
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
