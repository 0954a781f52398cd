/*
 * Wraps a single PRODUCT_DATA, which stays null until it is set through setPRODUCT_DATA.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class ProductPlugin implements Serializable{

    private PRODUCT_DATA PRODUCT_DATA;

    public ProductPlugin() {
    }

    public PRODUCT_DATA getPRODUCT_DATA() {
        return PRODUCT_DATA;
    }

    public void setPRODUCT_DATA(PRODUCT_DATA PRODUCT_DATA) {
        this.PRODUCT_DATA = PRODUCT_DATA;
    }

    @Override
    public String toString() {
        // String concatenation calls the nested object's toString, or prints null when no
        // PRODUCT_DATA has been set.
        return "ProductPlugin{" +
                "PRODUCT_DATA=" + PRODUCT_DATA +
                '}';
    }
}
