/*
 * Holds three string fields for one round: its ROUND_ID, its ROUND_NUMBER and a BIN_TYPE_ID, each
 * with a plain getter and setter.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class ROUNDS implements Serializable{
    private String BIN_TYPE_ID;
    private String ROUND_ID;
    /**
     * Kept as a String, so any numeric ordering or arithmetic on it needs parsing by the caller,
     * and it reads null until set.
     */
    private String ROUND_NUMBER;

    public String getBIN_TYPE_ID() {
        return BIN_TYPE_ID;
    }

    public String getROUND_ID() {
        return ROUND_ID;
    }

    public String getROUND_NUMBER() {
        return ROUND_NUMBER;
    }

    public void setBIN_TYPE_ID(String BIN_TYPE_ID) {
        this.BIN_TYPE_ID = BIN_TYPE_ID;
    }

    public void setROUND_ID(String ROUND_ID) {
        this.ROUND_ID = ROUND_ID;
    }

    public void setROUND_NUMBER(String ROUND_NUMBER) {
        this.ROUND_NUMBER = ROUND_NUMBER;
    }
}
