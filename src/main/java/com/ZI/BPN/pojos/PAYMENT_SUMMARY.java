/*
 * Groups a header, a footer and a list of entries of the lowercase type data. It does not
 * implement Serializable, and the data list stays null until setData is called, so getData can
 * return null.
 */
package com.ZI.BPN.pojos;

import java.util.ArrayList;

public class PAYMENT_SUMMARY {
    private ArrayList<data> data;
    private String footer;
    private String header;

    public ArrayList<data> getData() {
        return this.data;
    }

    public String getFooter() {
        return this.footer;
    }

    public String getHeader() {
        return this.header;
    }

    public void setData(ArrayList<data> arrayList) {
        this.data = arrayList;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
