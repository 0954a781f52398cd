/*
 * Serializable wrapper around one list of PROD_CATEGORy entries, initialised empty.
 * setPROD_CATEGORIES replaces the list reference, so a null argument leaves getPROD_CATEGORIES
 * returning null.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public  class PRODUCT_CATEGORIES implements Serializable {

    private List<PROD_CATEGORy> PROD_CATEGORIES = new ArrayList<PROD_CATEGORy>();

    public List<PROD_CATEGORy> getPROD_CATEGORIES() {
        return PROD_CATEGORIES;
    }

    public void setPROD_CATEGORIES(List<PROD_CATEGORy> pROD_CATEGORIES) {
        this.PROD_CATEGORIES = pROD_CATEGORIES;
    }

}
