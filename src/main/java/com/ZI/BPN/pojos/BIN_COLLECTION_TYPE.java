/*
 * Pairs a BIN_TYPE string with its BIN_TYPE_ID, also a string, with plain getters and setters and
 * no validation or toString.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class BIN_COLLECTION_TYPE implements Serializable {
    private String BIN_TYPE;
    private String BIN_TYPE_ID;

    public String getBIN_TYPE() {
        return BIN_TYPE;
    }

    public String getBIN_TYPE_ID() {
        return BIN_TYPE_ID;
    }

    public void setBIN_TYPE(String BIN_TYPE) {
        this.BIN_TYPE = BIN_TYPE;
    }

    public void setBIN_TYPE_ID(String BIN_TYPE_ID) {
        this.BIN_TYPE_ID = BIN_TYPE_ID;
    }
}
