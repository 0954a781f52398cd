/*
 * Pairs a code string with a value string as one serializable entry; null or empty values are
 * stored unchanged.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class MW_HEADER_LIST implements Serializable {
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
