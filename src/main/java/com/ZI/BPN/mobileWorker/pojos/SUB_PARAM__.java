/*
 * Has the same four String fields as SUB_PARAM_, plus a map that collects extra name-value pairs
 * one at a time.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SUB_PARAM__ implements Serializable {
    private String SP_CODE;
    private String SP_IMAGE_URL;
    private String SP_TITLE;
    private String SP_VALUE;
    /**
     * The map starts empty and is never replaced, and its getter returns it directly, so callers
     * can mutate it. Serializing an instance throws NotSerializableException if any stored value
     * is not serializable.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public String getSP_CODE() {
        return this.SP_CODE;
    }

    public String getSP_IMAGE_URL() {
        return this.SP_IMAGE_URL;
    }

    public String getSP_TITLE() {
        return this.SP_TITLE;
    }

    public String getSP_VALUE() {
        return this.SP_VALUE;
    }

    /**
     * Despite its name, this setter adds or overwrites a single entry. Calling it twice with "x"
     * keeps only the second value, and HashMap accepts a null name or value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setSP_CODE(String spCode) {
        this.SP_CODE = spCode;
    }

    public void setSP_IMAGE_URL(String spImageUrl) {
        this.SP_IMAGE_URL = spImageUrl;
    }

    public void setSP_TITLE(String spTitle) {
        this.SP_TITLE = spTitle;
    }

    public void setSP_VALUE(String spValue) {
        this.SP_VALUE = spValue;
    }
}
