/*
 * Wraps a list of LU_ACTION entries together with the same open extras map used by LU_ACTION
 * itself. The list starts empty, and the getter returns it directly for callers to read or change.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LU_ACTIONS implements Serializable {

    private List<LU_ACTION> I_LU_ACTION = new ArrayList<LU_ACTION>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public List<LU_ACTION> getI_LU_ACTION() {
        return I_LU_ACTION;
    }

    /**
     * This puts one entry into the map, and a name already present has its value replaced.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * This replaces the whole list with the caller's reference and does no copying, so passing
     * null makes getI_LU_ACTION return null.
     */
    public void setI_LU_ACTION(List<LU_ACTION> I_LU_ACTION) {
        this.I_LU_ACTION = I_LU_ACTION;
    }

}
