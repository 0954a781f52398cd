/*
 * Serializable holder pairing a String VALUE with a list of SUB_PARAM entries. The list starts
 * empty rather than null, and setSUB_PARAMS replaces it with whatever list is passed, null
 * included.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public  class NOTE_TYPE implements Serializable {
    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();
    private String VALUE;

    public List<SUB_PARAM> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<SUB_PARAM> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
