/*
 * Carries a VALUE string, a SUB_PARAMS list of arbitrary objects starting empty, and a
 * name-to-object map for further properties, all held as plain mutable fields.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HOME_BUTTON_BACKGROUND implements Serializable {

    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<Object>();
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
     * Inserts or replaces one entry by name; the map reference never changes, so anything holding
     * the result of getAdditionalProperties sees the new entry.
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
