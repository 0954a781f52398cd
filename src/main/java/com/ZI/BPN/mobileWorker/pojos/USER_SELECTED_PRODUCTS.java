/*
 * Keeps one shared list of PRODUCT entries reachable through getInstance, which builds the
 * instance on the first call and returns that same one afterwards.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;

public class USER_SELECTED_PRODUCTS implements Serializable {

    private static final long serialVersionUID = 1L;

    private static USER_SELECTED_PRODUCTS userSelectedProducts;

    public static USER_SELECTED_PRODUCTS getInstance(){
        if(null == userSelectedProducts) {
            userSelectedProducts = new USER_SELECTED_PRODUCTS();
        }
        return userSelectedProducts;
    }

    /**
     * Has no access modifier, so same-package code can read or replace the list without going
     * through the accessors.
     */
    ArrayList<PRODUCT> productList = new ArrayList<PRODUCT>();

    public ArrayList<PRODUCT> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<PRODUCT> productList) {
        this.productList = productList;
    }




}
