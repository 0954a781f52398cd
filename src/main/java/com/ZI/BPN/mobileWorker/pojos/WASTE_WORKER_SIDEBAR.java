/*
 * Holds a sidebar value string next to a SUB_PARAM__ list that is empty until filled or replaced.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WASTE_WORKER_SIDEBAR implements Serializable {

    private List<SUB_PARAM__> SUB_PARAMS = new ArrayList<SUB_PARAM__>();
    private String VALUE;

    public List<SUB_PARAM__> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    /**
     * Stores the given list itself rather than copying it, so later edits by the caller show up
     * through getSUB_PARAMS.
     */
    public void setSUB_PARAMS(List<SUB_PARAM__> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
