/*
 * Puts an asset's identifier and name in one record with its category and sub-category identifiers
 * and names; identifiers are int and names are strings, and AssetPlugin wraps one instance.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class ASSET_DATA implements Serializable {

    /**
     * Int fields default to 0 when never set, so an unset identifier reads the same as a real
     * value of 0.
     */
    private int ASSET_ID;
    private int CATEGORY_ID;
    /**
     * Named SUB_CATGEORY_ID here and in its accessors, while the matching name field is
     * SUB_CATEGORY_NAME, so lookups by name must use each spelling as it stands.
     */
    private int SUB_CATGEORY_ID;
    private String ASSET_NAME;
    private String CATEGORY_NAME;
    private String SUB_CATEGORY_NAME;

    public int getASSET_ID() {
        return ASSET_ID;
    }

    public String getASSET_NAME() {
        return ASSET_NAME;
    }

    public int getCATEGORY_ID() {
        return CATEGORY_ID;
    }

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public String getSUB_CATEGORY_NAME() {
        return SUB_CATEGORY_NAME;
    }

    public int getSUB_CATGEORY_ID() {
        return SUB_CATGEORY_ID;
    }

    public void setASSET_ID(int ASSET_ID) {
        this.ASSET_ID = ASSET_ID;
    }

    public void setASSET_NAME(String ASSET_NAME) {
        this.ASSET_NAME = ASSET_NAME;
    }

    public void setCATEGORY_ID(int CATEGORY_ID) {
        this.CATEGORY_ID = CATEGORY_ID;
    }

    public void setCATEGORY_NAME(String CATEGORY_NAME) {
        this.CATEGORY_NAME = CATEGORY_NAME;
    }

    public void setSUB_CATEGORY_NAME(String SUB_CATEGORY_NAME) {
        this.SUB_CATEGORY_NAME = SUB_CATEGORY_NAME;
    }

    public void setSUB_CATGEORY_ID(int SUB_CATGEORY_ID) {
        this.SUB_CATGEORY_ID = SUB_CATGEORY_ID;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, printing ints bare and strings in single quotes;
        // an unset object prints as ASSET_DATA{ASSET_ID=0, CATEGORY_ID=0, SUB_CATGEORY_ID=0,
        // ASSET_NAME='null', …}.
        return "ASSET_DATA{" +
                "ASSET_ID=" + ASSET_ID +
                ", CATEGORY_ID=" + CATEGORY_ID +
                ", SUB_CATGEORY_ID=" + SUB_CATGEORY_ID +
                ", ASSET_NAME='" + ASSET_NAME + '\'' +
                ", CATEGORY_NAME='" + CATEGORY_NAME + '\'' +
                ", SUB_CATEGORY_NAME='" + SUB_CATEGORY_NAME + '\'' +
                '}';
    }
}
