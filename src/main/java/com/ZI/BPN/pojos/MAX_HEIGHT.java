/*
 * Carries one string value and a list of untyped sub-parameters, and fixes serialVersionUID at 1
 * so Java serialization matches stored instances against that number.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MAX_HEIGHT implements Serializable {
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
     * Replaces the list reference itself; passing null leaves getSUB_PARAMS returning null.
     */
    public void setSUB_PARAMS(List<Object> list) {
        this.SUB_PARAMS = list;
    }

    public void setVALUE(String value) {
        this.VALUE = value;
    }
}
