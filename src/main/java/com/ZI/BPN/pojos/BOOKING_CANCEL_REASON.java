/*
 * Holds a CODE and VALUE string pair with plain accessors; unlike BILLING_EXPENSE_TYPE it has no
 * toString.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class BOOKING_CANCEL_REASON implements Serializable {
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
