/*
 * Carries one string value and a list of untyped sub-parameters, with serialVersionUID fixed at 1
 * for Java serialization.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MAX_WIDTH implements Serializable {
    private static final long serialVersionUID = 1;
    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<>();

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    /**
     * Stores the given list by reference; a null argument makes later getSUB_PARAMS calls return
     * null.
     */
    public void setSUB_PARAMS(List<Object> list) {
        this.SUB_PARAMS = list;
    }

    public void setVALUE(String value) {
        this.VALUE = value;
    }
}
