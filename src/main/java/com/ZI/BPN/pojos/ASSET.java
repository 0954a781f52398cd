/*
 * Carries four strings for one asset: its identifier, its name and the category and sub-category
 * identifiers stored with it, each set and read through an accessor that does no checking.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class ASSET implements Serializable {

    /**
     * These identifiers are kept as strings, whereas ASSET_DATA holds the same kinds of identifier
     * as int.
     */
    private String ASSET_ID;
    private String CATEGORY_ID;
    private String SUB_CATEGORY_ID;
    private String ASSET_NAME;

    public String getASSET_ID() {
        return ASSET_ID;
    }

    public String getASSET_NAME() {
        return ASSET_NAME;
    }

    public String getCATEGORY_ID() {
        return CATEGORY_ID;
    }

    public String getSUB_CATEGORY_ID() {
        return SUB_CATEGORY_ID;
    }

    public void setASSET_ID(String ASSET_ID) {
        this.ASSET_ID = ASSET_ID;
    }

    public void setASSET_NAME(String ASSET_NAME) {
        this.ASSET_NAME = ASSET_NAME;
    }

    public void setCATEGORY_ID(String CATEGORY_ID) {
        this.CATEGORY_ID = CATEGORY_ID;
    }

    public void setSUB_CATEGORY_ID(String SUB_CATEGORY_ID) {
        this.SUB_CATEGORY_ID = SUB_CATEGORY_ID;
    }
}
