/*
 * Wraps a single ASSET_DATA record, which stays null until setASSET_DATA is called.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class AssetPlugin implements Serializable {
    private ASSET_DATA ASSET_DATA;

    public ASSET_DATA getASSET_DATA() {
        return ASSET_DATA;
    }

    public void setASSET_DATA(ASSET_DATA ASSET_DATA) {
        this.ASSET_DATA = ASSET_DATA;
    }
}
