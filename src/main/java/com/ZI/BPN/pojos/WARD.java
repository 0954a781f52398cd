/*
 * Holds one ward as an id string and a name string. Both fields stay null until their setters run,
 * and there is no further logic.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class WARD implements Serializable
{
    private String WARD_ID;
    private String WARD_NAME;

    public String getWARD_ID() {
        return WARD_ID;
    }

    public String getWARD_NAME() {
        return WARD_NAME;
    }

    public void setWARD_ID(String WARD_ID) {
        this.WARD_ID = WARD_ID;
    }

    public void setWARD_NAME(String WARD_NAME) {
        this.WARD_NAME = WARD_NAME;
    }
}
