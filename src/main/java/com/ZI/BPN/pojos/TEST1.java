/*
 * Serializable holder of a string value, a list of sub-parameters and a map of extra named
 * properties. Both collections start empty rather than null.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TEST1 implements Serializable {
    private String VALUE;
    /**
     * The getter returns this live list, so a caller's additions change the object, and the setter
     * swaps the reference, which can leave it null.
     */
    private List<Object> SUB_PARAMS= new ArrayList<Object>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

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
     * Not a bean setter: it adds one entry to the map. A repeated name overwrites the earlier
     * value, and HashMap accepts null keys and values.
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
