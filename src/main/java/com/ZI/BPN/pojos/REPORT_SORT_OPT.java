/*
 * Holds a String value and a list of SUB_PARAM entries; the list starts empty and can be appended
 * to or replaced.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class REPORT_SORT_OPT implements Serializable
{
    private List<SUB_PARAM> SUB_PARAMS;

    {
        // Set in an initializer block, so each instance starts with an empty list rather than
        // null.
        SUB_PARAMS = new ArrayList<>();
    }

    private String VALUE;

    public REPORT_SORT_OPT() {
    }

    public List<SUB_PARAM> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setSUB_PARAMS(List<SUB_PARAM> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
