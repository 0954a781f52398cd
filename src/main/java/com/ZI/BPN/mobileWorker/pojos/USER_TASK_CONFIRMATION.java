/*
 * Holds one confirmation entry as a string code and a string value, both null until set, plus a
 * map of extra named properties.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class USER_TASK_CONFIRMATION  implements Serializable {

    private String CODE;
    private String VALUE;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public String getCODE() {
        return CODE;
    }

    public String getVALUE() {
        return VALUE;
    }

    /**
     * Adds or overwrites the entry for name in the same map that getAdditionalProperties returns.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
