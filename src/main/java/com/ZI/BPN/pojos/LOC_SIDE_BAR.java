/*
 * Pairs a text value with a typed list of SUB_PARAM entries. The list starts empty, and
 * getSUB_PARAM returns it directly, so edits made through the returned list change this object.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LOC_SIDE_BAR implements Serializable
{

    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<>();
    private String VALUE;

    public List<SUB_PARAM> getSUB_PARAM() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setSUB_PARAM(List<SUB_PARAM> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
