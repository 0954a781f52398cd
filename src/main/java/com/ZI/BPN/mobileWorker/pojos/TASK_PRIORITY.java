/*
 * Holds a CODE and VALUE String pair, plus a map of extra properties that is filled one entry at a
 * time.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TASK_PRIORITY implements Serializable {

    private String CODE;
    private String VALUE;
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public String getCODE() {
        return this.CODE;
    }

    public String getVALUE() {
        return this.VALUE;
    }

    /**
     * Adds or replaces one map entry rather than replacing the whole map; when a name repeats, the
     * last value wins.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setCODE(String code) {
        this.CODE = code;
    }

    public void setVALUE(String value) {
        this.VALUE = value;
    }
}
