/*
 * Pairs a string VALUE with a list of SUB_PARAM entries, exposed through plain getters and
 * setters.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SHOW_WELCOME_PAGE implements Serializable{
    /**
     * Starts empty and is returned without copying, so edits made through the getter change this
     * object.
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
