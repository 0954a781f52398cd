/*
 * Pairs a currency code with its value text; both are read-only after deserialisation.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class CURRENCIES implements Serializable {

    private String CODE;
    private String VALUE;

    public String getCODE() {
        return CODE;
    }

    public String getVALUE() {
        return VALUE;
    }
}
