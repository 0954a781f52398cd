/*
 * Holds a string VALUE and a list of untyped SUB_PARAMS, with plain accessors.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SHOW_APP_LOGO implements Serializable {
	/**
	 * Pins the serialization version, so the runtime does not compute one from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Elements are plain Object, so readers must cast them.
	 */
	private List<Object> SUB_PARAMS = new ArrayList<Object>();
    private String VALUE;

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
