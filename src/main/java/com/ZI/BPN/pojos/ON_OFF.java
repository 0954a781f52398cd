/*
 * Pairs a code string with a value string as one serializable entry; both accessors store and
 * return the references unchanged, so null or empty input is kept as is.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ON_OFF implements Serializable {
    private String CODE;
    private String VALUE;
    private Map<String, Object> additionalProperties = new HashMap<>();

    public String getCODE() {
        return this.CODE;
    }

    public String getVALUE() {
        return this.VALUE;
    }

    public void setCODE( String code) {
        this.CODE = code;
    }

    public void setVALUE( String value) {
        this.VALUE = value;
    }
}
