/*
 * Serializable holder for one answer. It has a string ID, a VALUE of any type, and an optional
 * product order and asset data attached to it. toString prints all four fields.
 */
package com.ZI.BPN.pojos;

import com.ZI.BPN.mobileWorker.pojos.PRODUCT_ORDER;

import java.io.Serializable;

public class ANSWER implements Serializable {

    /**
     * A fixed version id keeps Java serialization from computing one from the class shape, so
     * saved instances still load after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String ID;
    /**
     * Typed as Object, so it can hold a string, number, list or anything else; callers must check
     * or cast what they get back.
     */
    private Object VALUE;
    private PRODUCT_ORDER Prod_Order;
    private ASSET_DATA ASSET_DATA;

    /**
     * @return The iD
     */
    public String getID() {
        return ID;
    }

    /**
     * @param iD The ID
     */
    public void setID(String iD) {
        this.ID = iD;
    }

    /**
     * @return The value
     */
    public Object getValue() {
        return VALUE;
    }

    /**
     * @param value The VALUE
     */
    public void setValue(Object value) {
        this.VALUE = value;
    }

    public PRODUCT_ORDER getProd_Order() {
        return Prod_Order;
    }

    public void setProd_Order(PRODUCT_ORDER prod_Order) {
        Prod_Order = prod_Order;
    }

    public ASSET_DATA getASSET_DATA() {
        return ASSET_DATA;
    }

    public void setASSET_DATA(ASSET_DATA ASSET_DATA) {
        this.ASSET_DATA = ASSET_DATA;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, e.g. an unset ID gives ID='null'; VALUE and the
        // nested objects use their own toString.
        return "ANSWER{" +
                "ID='" + ID + '\'' +
                ", VALUE=" + VALUE +
                ", Prod_Order=" + Prod_Order +
                ", ASSET_DATA=" + ASSET_DATA +
                '}';
    }
}
