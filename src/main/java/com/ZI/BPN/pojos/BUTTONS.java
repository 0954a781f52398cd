/*
 * Groups a list of BUTTON objects with a map of extra named values that have no field of their
 * own.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BUTTONS implements Serializable {

    /**
     * The getter returns this live map, and setAdditionalProperties adds one entry at a time.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Starts empty; setBUTTON stores the caller's list itself, so changes the caller later makes
     * to that list show here.
     */
    private List<com.ZI.BPN.pojos.BUTTON> BUTTON = new ArrayList<>();

    public List<com.ZI.BPN.pojos.BUTTON> getBUTTON() {
        return BUTTON;
    }

    public void setAdditionalProperties(String name, Object value) {
        additionalProperties.put(name, value);
    }

    public void setBUTTON(List<com.ZI.BPN.pojos.BUTTON> BUTTON) {
        this.BUTTON = BUTTON;
    }

}
