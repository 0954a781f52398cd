package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so items in SUB_CATEGORIES are written with it and must themselves be
 * serializable.
 */
public  class PROD_CATEGORy implements Serializable {

    private String C_CODE;
    /**
     * C_DISP_SEQ is a String, so sorting it as text puts "10" before "9". Parse it for numeric
     * order.
     */
    private String C_DISP_SEQ;
    private String C_NAME;
    /**
     * Starts as an empty list. setSUB_CATEGORIES replaces it with the caller's list, null
     * included.
     */
    private List<SUB_CATEGORIES> SUB_CATEGORIES = new ArrayList<SUB_CATEGORIES>();

    /**
     * 
     * @return The C_CODE
     */
    public String getC_CODE() {
        return C_CODE;
    }

    /**
     * 
     * @param CCODE
     *            The C_CODE
     */
    public void setC_CODE(String CCODE) {
        this.C_CODE = CCODE;
    }

    /**
     * 
     * @return The C_DISP_SEQ
     */
    public String getC_DISP_SEQ() {
        return C_DISP_SEQ;
    }

    /**
     * 
     * @param CDISPSEQ
     *            The C_DISP_SEQ
     */
    public void setC_DISP_SEQ(String CDISPSEQ) {
        this.C_DISP_SEQ = CDISPSEQ;
    }

    /**
     * 
     * @return The C_NAME
     */
    public String getC_NAME() {
        return C_NAME;
    }

    /**
     * 
     * @param CNAME
     *            The C_NAME
     */
    public void setC_NAME(String CNAME) {
        this.C_NAME = CNAME;
    }

    /**
     * 
     * @return The SUB_CATEGORIES
     */
    public List<SUB_CATEGORIES> getSUB_CATEGORIES() {
        return SUB_CATEGORIES;
    }

    /**
     * 
     * @param SUBCATEGORIES
     *            The SUB_CATEGORIES
     */
    public void setSUB_CATEGORIES(List<SUB_CATEGORIES> SUBCATEGORIES) {
        this.SUB_CATEGORIES = SUBCATEGORIES;
    }

}
