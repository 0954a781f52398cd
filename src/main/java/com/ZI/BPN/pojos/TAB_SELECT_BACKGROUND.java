/*
 * Holds a tab-selection background setting as a string VALUE plus an untyped SUB_PARAMS list.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TAB_SELECT_BACKGROUND implements Serializable{
    /**
     * Starts empty and holds plain Object elements; the getter returns this list itself, so
     * additions through it persist.
     */
    private List<Object> SUB_PARAMS = new ArrayList<Object>();
    private String VALUE;

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
