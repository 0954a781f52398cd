/*
 * Pairs a string code with a string value, both null until set, with no map for extra properties.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;

public class TASK_TYPE implements Serializable {

    private String CODE;
    private String VALUE;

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
