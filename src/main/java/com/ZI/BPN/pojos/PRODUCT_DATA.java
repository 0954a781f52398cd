/*
 * Holds one product's identifiers and names together with those of its category and sub-category.
 * It is filled through the no-argument constructor and setters and read back through getters.
 * Being Serializable, an instance can be written out whole, and toString lists all six fields.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class PRODUCT_DATA implements Serializable {
    private int CATEGORY_ID;
    private String CATEGORY_NAME, SUB_CATEGORY_NAME;
    /**
     * The two ids share one declaration; the sub-category id is spelled SUB_CATGEORY_ID here and
     * in its getter and setter, so callers must use that spelling.
     */
    private int PRODUCT_ID, SUB_CATGEORY_ID;
    private String PRODUCT_NAME;

    public PRODUCT_DATA() {
    }

    public int getCATEGORY_ID() {
        return CATEGORY_ID;
    }

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public int getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public String getSUB_CATEGORY_NAME() {
        return SUB_CATEGORY_NAME;
    }

    public int getSUB_CATGEORY_ID() {
        return SUB_CATGEORY_ID;
    }

    public void setCATEGORY_ID(int CATEGORY_ID) {
        this.CATEGORY_ID = CATEGORY_ID;
    }

    public void setCATEGORY_NAME(String CATEGORY_NAME) {
        this.CATEGORY_NAME = CATEGORY_NAME;
    }

    public void setPRODUCT_ID(int PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public void setSUB_CATEGORY_NAME(String SUB_CATEGORY_NAME) {
        this.SUB_CATEGORY_NAME = SUB_CATEGORY_NAME;
    }

    public void setSUB_CATGEORY_ID(int SUB_CATGEORY_ID) {
        this.SUB_CATGEORY_ID = SUB_CATGEORY_ID;
    }

    @Override
    public String toString() {
        // Ids print as plain numbers, 0 when never set; names are wrapped in single quotes, so an
        // unset name prints as 'null'.
        return "PRODUCT_DATA{" +
                "PRODUCT_ID=" + PRODUCT_ID +
                ", CATEGORY_ID=" + CATEGORY_ID +
                ", SUB_CATGEORY_ID=" + SUB_CATGEORY_ID +
                ", PRODUCT_NAME='" + PRODUCT_NAME + '\'' +
                ", CATEGORY_NAME='" + CATEGORY_NAME + '\'' +
                ", SUB_CATEGORY_NAME='" + SUB_CATEGORY_NAME + '\'' +
                '}';
    }
}
