package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing members changes the computed one.
 */
public class APPLY_BRAND_COLOUR implements Serializable {

    /**
     * Defaults to an empty list. The setter stores the given list itself, null included.
     */
    private List<Object> SUB_PARAMS = new ArrayList<Object>();
    private String VALUE;

    /**
     * @return The SUBPARAMS
     */
    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    /**
     * @return The VALUE
     */
    public String getVALUE() {
        return VALUE;
    }

    /**
     * @param SUBPARAMS The SUBPARAMS
     */
    public void setSUB_PARAMS(List<Object> SUBPARAMS) {
        this.SUB_PARAMS = SUBPARAMS;
    }

    /**
     * @param VALUE The VALUE
     */
    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
