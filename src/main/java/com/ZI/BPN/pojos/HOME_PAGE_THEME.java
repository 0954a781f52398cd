/*
 * Holds one string VALUE and a list of SUB_PARAMS objects; the list starts empty, and
 * setSUB_PARAMS swaps in the caller's list without copying it.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HOME_PAGE_THEME implements Serializable {

    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<Object>();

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
