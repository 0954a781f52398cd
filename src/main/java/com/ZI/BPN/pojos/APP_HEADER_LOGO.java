/*
 * Serializable holder for a string VALUE plus a list of SUB_PARAMS, with plain getters and
 * setters.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class APP_HEADER_LOGO implements Serializable {

    /**
     * A fixed version id keeps Java serialization from deriving one from the class shape, so
     * stored instances stay readable after compatible changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Starts as an empty list, so getSUB_PARAMS returns null only after the setter is given null.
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
