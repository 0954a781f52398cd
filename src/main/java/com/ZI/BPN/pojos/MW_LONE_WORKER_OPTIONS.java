package com.ZI.BPN.pojos;

import java.io.Serializable;

/**
 * Plain code/value option. The setters store null and empty strings unchanged.
 */
public class MW_LONE_WORKER_OPTIONS implements Serializable {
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
