package com.ZI.BPN.pojos;

import java.io.Serializable;

/**
 * Code/value pair. Both values are plain text and may be null.
 */
public class PARISH implements Serializable {
    private String CODE;
    private String VALUE;

    public String getCODE() {
        return this.CODE;
    }

    public String getVALUE() {
        return this.VALUE;
    }

    public void setCODE(String code) {
        this.CODE = code;
    }

    public void setVALUE(String value) {
        this.VALUE = value;
    }
}
