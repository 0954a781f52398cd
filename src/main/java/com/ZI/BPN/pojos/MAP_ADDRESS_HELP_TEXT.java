/*
 * Holds one text value, a list of untyped sub-parameters and an open map of extra named
 * properties, all reachable through plain accessors and serializable with Java serialization. Both
 * getters hand back the stored list or map itself, so callers that change it change this object.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MAP_ADDRESS_HELP_TEXT implements Serializable {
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
     * Adds or replaces one entry instead of swapping the whole map; a repeated name overwrites the
     * earlier value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setSUB_PARAMS(List<Object> list) {
        this.SUB_PARAMS = list;
    }

    public void setVALUE(String value) {
        this.VALUE = value;
    }
}
