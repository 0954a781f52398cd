/*
 * Pairs a CODE with a VALUE, both strings, and can print both for logging.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class BILLING_EXPENSE_TYPE implements Serializable {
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

    @Override
    public String toString() {
        // Quotes both fields, so an entry with CODE X and no VALUE prints as
        // BILLING_EXPENSE_TYPE{CODE='X', VALUE='null'}.
        return "BILLING_EXPENSE_TYPE{" +
                "CODE='" + CODE + '\'' +
                ", VALUE='" + VALUE + '\'' +
                '}';
    }
}
