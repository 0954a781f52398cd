/*
 * Serializable tax entry holding a code, a label, a percentage and a default marker, all as
 * strings with no checks.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class TAX implements Serializable {
    private String CODE;
    /**
     * DEFAULT is a legal identifier because Java keywords are lowercase; only default is reserved.
     */
    private String DEFAULT;
    /**
     * The percentage is text and no toString is defined, so printing the object shows the Object
     * default.
     */
    private String PERCENTAGE;
    private String VALUE;

    public String getCODE() {
        return CODE;
    }

    public String getDEFAULT() {
        return DEFAULT;
    }

    public String getPERCENTAGE() {
        return PERCENTAGE;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setDEFAULT(String DEFAULT) {
        this.DEFAULT = DEFAULT;
    }

    public void setPERCENTAGE(String PERCENTAGE) {
        this.PERCENTAGE = PERCENTAGE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
