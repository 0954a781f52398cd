/*
 * Serializable code/value pair naming one task type, with getters, setters and a toString.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class TASK_TYPE implements Serializable {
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

    /**
     * Renders both fields, with null shown as the text null.
     */
    @Override
    public String toString() {
        return "TASK_TYPE{" +
                "CODE='" + CODE + '\'' +
                ", VALUE='" + VALUE + '\'' +
                '}';
    }
}
