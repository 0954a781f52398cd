/*
 * Holds a CODE and VALUE string pair with plain getters and setters, in the same shape as
 * BOOKING_CANCEL_REASON.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class CLASS implements Serializable {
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
