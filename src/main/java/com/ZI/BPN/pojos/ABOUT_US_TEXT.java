package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable value holder for a string VALUE, a list of SUB_PARAMS, and a map of extra named
 * properties that are not part of the fixed fields.
 */
public class ABOUT_US_TEXT implements Serializable {

    private List<Object> SUB_PARAMS = new ArrayList<Object>();
    private String VALUE;
    /**
     * Filled one name at a time through setAdditionalProperties; a repeated name replaces its
     * earlier value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so changes made through it change this object.
        return this.additionalProperties;
    }

    /**
     * @return The SUBPARAMS
     */
    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    /**
     * @return The VALUE
     */
    public String getVALUE() {
        return VALUE;
    }

    /**
     * Adds or overwrites a single entry and never clears the others.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * @param SUBPARAMS The SUBPARAMS
     */
    public void setSUB_PARAMS(List<Object> SUBPARAMS) {
        // Replaces the whole list reference; passing null leaves getSUB_PARAMS returning null.
        this.SUB_PARAMS = SUBPARAMS;
    }

    /**
     * @param VALUE The VALUE
     */
    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
