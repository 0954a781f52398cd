/*
 * Holds a VALUE string, a list of SUB_PARAM entries and an open map of extra named values. Both
 * collections start empty rather than null; the list setter swaps in the caller's list, while
 * extra values are added one at a time.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WELCOME_PAGE implements Serializable
{

    private String VALUE;
    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<SUB_PARAM> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    /**
     * Inserts or overwrites a single keyed entry; the map object itself is never replaced.
     */
    public void setAdditionalProperties(String name, Object value) {
        additionalProperties.put(name, value);
    }

    public void setSUB_PARAMS(List<SUB_PARAM> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }


}
