/*
 * Keeps a VALUE string, a list of untyped SUB_PARAMS and a name-to-value map for extra entries,
 * the same layout as APP_TWEET_TEXT and BACKGROUND_COLOUR.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class APP_UPDATE_TEXT implements Serializable
{
    private List<Object> SUB_PARAMS = new ArrayList<>();

    private String VALUE;

    /**
     * Created empty and never reassigned in this class; the getter hands out this live map, so
     * callers' changes land directly in this object.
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
