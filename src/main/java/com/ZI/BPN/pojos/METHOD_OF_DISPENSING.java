package com.ZI.BPN.pojos;

import java.io.Serializable;

/**
 * A CODE with its display VALUE. Neither is checked, and both may be null.
 */
public class METHOD_OF_DISPENSING implements Serializable {
    private String CODE;
    private String VALUE;

    public String getCODE() {
        return this.CODE;
    }

    public String getVALUE() {
        return this.VALUE;
    }

    public void setCODE(String str) {
        this.CODE = str;
    }

    public void setVALUE(String str) {
        this.VALUE = str;
    }
}
