/*
 * Serializable code/value pair for a priority, plus a colour code that is only readable.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class TASK_PRIORITY implements Serializable {
    private String CODE;
    private String VALUE;
    /**
     * COLOR_CODE has a getter but no setter in this class, so it stays null unless written some
     * other way.
     */
    private String COLOR_CODE;

    public String getCODE() {
        return CODE;
    }

    public String getVALUE() {
        return VALUE;
    }

    public String getCOLOR_CODE() {
        return COLOR_CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    /**
     * Prints only CODE and VALUE; COLOR_CODE is left out, and null fields appear as the text null.
     */
    @Override
    public String toString() {
        return "TASK_PRIORITY{" +
                "CODE='" + CODE + '\'' +
                ", VALUE='" + VALUE + '\'' +
                '}';
    }
}
