/*
 * Pairs a category identifier with a category name, both as strings set and read through plain
 * accessors with no validation.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class ASSET_CATEGORY implements Serializable {
    private String CATEGORY_ID;
    private String CATEGORY_NAME;

    public String getCATEGORY_ID() {
        return CATEGORY_ID;
    }

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public void setCATEGORY_ID(String CATEGORY_ID) {
        this.CATEGORY_ID = CATEGORY_ID;
    }

    public void setCATEGORY_NAME(String CATEGORY_NAME) {
        this.CATEGORY_NAME = CATEGORY_NAME;
    }
}
