/*
 * Holds one action entry as five text fields, plus an open map for any extra named values. The
 * fields and the map are independent, and setters simply replace or add values.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LU_ACTION implements Serializable {

    private String I_LU_ACTION_TYPE;
    private String I_LU_ACTION_VALUE;
    private String I_LU_BUTTON_NAME;
    private String I_LU_DESCRIPTION;
    private String I_LU_SRNO;
    /**
     * This starts as an empty HashMap. setAdditionalProperties adds one entry at a time, a
     * repeated name overwrites the earlier value, and null names and values are accepted. The
     * getter returns this same map, so callers can change it directly. Serialization needs every
     * value in the map to be Serializable.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public String getI_LU_ACTION_TYPE() {
        return I_LU_ACTION_TYPE;
    }

    public String getI_LU_ACTION_VALUE() {
        return I_LU_ACTION_VALUE;
    }

    public String getI_LU_BUTTON_NAME() {
        return I_LU_BUTTON_NAME;
    }

    public String getI_LU_DESCRIPTION() {
        return I_LU_DESCRIPTION;
    }

    public String getI_LU_SRNO() {
        return I_LU_SRNO;
    }

    /**
     * Despite the setter-style name, this adds a single name/value pair to the existing map rather
     * than replacing the map.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setI_LU_ACTION_TYPE(String I_LU_ACTION_TYPE) {
        this.I_LU_ACTION_TYPE = I_LU_ACTION_TYPE;
    }

    public void setI_LU_ACTION_VALUE(String I_LU_ACTION_VALUE) {
        this.I_LU_ACTION_VALUE = I_LU_ACTION_VALUE;
    }

    public void setI_LU_BUTTON_NAME(String I_LU_BUTTON_NAME) {
        this.I_LU_BUTTON_NAME = I_LU_BUTTON_NAME;
    }

    public void setI_LU_DESCRIPTION(String I_LU_DESCRIPTION) {
        this.I_LU_DESCRIPTION = I_LU_DESCRIPTION;
    }

    public void setI_LU_SRNO(String I_LU_SRNO) {
        this.I_LU_SRNO = I_LU_SRNO;
    }

}
