/*
 * A Serializable wrapper around one Orders value, with a fixed serialVersionUID of 1L.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;

public class PRODUCT_ORDER implements Serializable {

    private static final long serialVersionUID = 1L;

    private Orders orders;

    public Orders getOrders() {
        return orders;
    }

    public void setOrders(Orders orders) {
        this.orders = orders;
    }
}
