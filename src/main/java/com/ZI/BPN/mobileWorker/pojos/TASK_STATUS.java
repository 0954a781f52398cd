/*
 * Holds one status entry as an int code and a string value, plus a map for any extra named
 * properties.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TASK_STATUS implements Serializable {

    private int CODE;
    private String VALUE;
    /**
     * Created with the object and never reassigned, so getAdditionalProperties never returns null.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public int getCODE() {
        return CODE;
    }

    public String getVALUE() {
        return VALUE;
    }

    /**
     * Puts into the shared map, so a repeated name overwrites the earlier value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
