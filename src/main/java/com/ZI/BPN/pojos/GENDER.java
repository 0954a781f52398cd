/*
 * Pairs a CODE string with a VALUE string as a mutable, Serializable holder; both read null until
 * their setters run.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class GENDER implements Serializable {

    private String CODE;
    private String VALUE;

    public String getCODE() {
        return CODE;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
