/*
 * Serializable wrapper holding a single STATUS string.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class TO_STATU implements Serializable {
    private String STATUS;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
}
