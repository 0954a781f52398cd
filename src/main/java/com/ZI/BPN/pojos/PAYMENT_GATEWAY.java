package com.ZI.BPN.pojos;

import java.io.Serializable;

public class PAYMENT_GATEWAY implements Serializable {
    private String CODE;
    private String KEY_ID;
    /**
     * Text with no unit recorded here. Callers must parse it and handle a non-numeric or null
     * value.
     */
    private String TIMEOUT;
    private String VALUE;

    public String getCODE() {
        return this.CODE;
    }

    public String getKEY_ID() {
        return this.KEY_ID;
    }

    public String getTIMEOUT() {
        return this.TIMEOUT;
    }

    public String getVALUE() {
        return this.VALUE;
    }

    public void setCODE(String str) {
        this.CODE = str;
    }

    public void setKEY_ID(String str) {
        this.KEY_ID = str;
    }

    public void setTIMEOUT(String str) {
        this.TIMEOUT = str;
    }

    public void setVALUE(String str) {
        this.VALUE = str;
    }
}
