/*
 * Pairs a category identifier with a category name, both stored exactly as set; nothing ties the
 * name to the identifier or rejects null.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class PRODUCT_CATEGORY implements Serializable {
    private String CATEGORY_ID;
    private String CATEGORY_NAME;

    public String getCATEGORY_ID() {
        return this.CATEGORY_ID;
    }

    public String getCATEGORY_NAME() {
        return this.CATEGORY_NAME;
    }

    public void setCATEGORY_ID(String categoryId) {
        this.CATEGORY_ID = categoryId;
    }

    public void setCATEGORY_NAME(String categoryName) {
        this.CATEGORY_NAME = categoryName;
    }
}
