/*
 * Holds a code and its value as two Strings, read and written only through plain getters and
 * setters. It has no toString override.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class RADIUS_UNIT implements Serializable {
    private String CODE;
    private String VALUE;

    public RADIUS_UNIT() {
    }

    public String getCODE() {
        return CODE;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
