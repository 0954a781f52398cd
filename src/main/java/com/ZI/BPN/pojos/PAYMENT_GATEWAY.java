/*
 * Holds one gateway option as a code, a value, a key identifier and a timeout, all as strings. The
 * timeout is not parsed here, so an empty or non-numeric string is stored unchanged and any unit
 * or range check happens where it is read.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class PAYMENT_GATEWAY implements Serializable {
    private String CODE;
    private String KEY_ID;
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

    public void setCODE(String code) {
        this.CODE = code;
    }

    public void setKEY_ID(String keyId) {
        this.KEY_ID = keyId;
    }

    public void setTIMEOUT(String timeout) {
        this.TIMEOUT = timeout;
    }

    public void setVALUE(String value) {
        this.VALUE = value;
    }
}
