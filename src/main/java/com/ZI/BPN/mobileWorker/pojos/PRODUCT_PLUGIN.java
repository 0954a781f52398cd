/*
 * Serializable holder of a PRODUCT list that starts empty; the setter swaps in the caller's list,
 * null included.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public  class PRODUCT_PLUGIN implements Serializable {
    private List<PRODUCT> PRODUCTS = new ArrayList<PRODUCT>();

    public List<PRODUCT> getPRODUCTS() {
        return PRODUCTS;
    }

    public void setPRODUCTS(List<PRODUCT> pRODUCTS) {
        this.PRODUCTS = pRODUCTS;
    }

}
