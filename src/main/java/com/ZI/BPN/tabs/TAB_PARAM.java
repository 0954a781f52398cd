package com.ZI.BPN.tabs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable holder for one named tab parameter with its description and default value. All
 * fields are plain strings, and any of them may be null until set.
 */
public class TAB_PARAM implements Serializable {

    private String PARAM_NAME;
    private String PARAM_DESCRIPTION;
    private String DEFAULT_VALUE;
    /**
     * Catch-all for extra properties keyed by name. Setting a name that is already present
     * replaces its earlier value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so changes made through it change this object.
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The defaultvalue
     */
    public String getDEFAULT_VALUE() {
        return DEFAULT_VALUE;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getPARAM_DESCRIPTION() {
        return PARAM_DESCRIPTION;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getPARAM_NAME() {
        return PARAM_NAME;
    }

    /**
     * 
     * @param name
     *     The property name
     * @param value
     *     The property value
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param DEFAULT_VALUE
     *     The DEFAULT_VALUE
     */
    public void setDEFAULT_VALUE(String DEFAULT_VALUE) {
        this.DEFAULT_VALUE = DEFAULT_VALUE;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setPARAM_DESCRIPTION(String description) {
        this.PARAM_DESCRIPTION = description;
    }

    /**
     * 
     * @param PARAM_NAME
     *     The PARAM_NAME
     */
    public void setPARAM_NAME(String PARAM_NAME) {
        this.PARAM_NAME = PARAM_NAME;
    }

}
