/*
 * Holds a sort setting as a string VALUE together with its list of SUB_PARAM entries.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SORT_TYPE implements Serializable{
    /**
     * Begins as an empty list; getSUB_PARAMS returns it directly, while setSUB_PARAMS swaps in a
     * new list or null.
     */
    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();
    private String VALUE;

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
