/*
 * Holds one question as an id and a value, both Strings, with accessors and a readable toString.
 * REPORT_DATA pairs it with an ANSWER.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class QUESTION implements Serializable {
    private String ID;
    private String VALUE;

    public QUESTION() {
    }

    public String getID() {
        return ID;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    @Override
    public String toString() {
        // Both fields are quoted, so an unset one shows as 'null'.
        return "QUESTION{" +
                "ID='" + ID + '\'' +
                ", VALUE='" + VALUE + '\'' +
                '}';
    }
}
