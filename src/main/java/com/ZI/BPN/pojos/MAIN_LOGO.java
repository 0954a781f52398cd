/*
 * Pairs one VALUE string with a list of SUB_PARAM entries. The list starts empty and VALUE starts
 * null.
 */
package com.ZI.BPN.pojos;

import java.util.ArrayList;
import java.util.List;

public class MAIN_LOGO {
    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<>();
    private String VALUE;

    public List<SUB_PARAM> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    /**
     * This stores the caller's list reference directly, so passing null replaces the empty default
     * and getSUB_PARAMS then returns null.
     */
    public void setSUB_PARAMS(List<SUB_PARAM> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
