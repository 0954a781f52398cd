/*
 * Holds a leaf parameter as code, title and value Strings, with no image URL and no children;
 * instances sit in the child list of a SUB_PARAM. Each field is null until set.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;

public class SUB_PARAMS implements Serializable {
    private String SP_CODE;
    private String SP_TITLE;
    private String SP_VALUE;

    public String getSP_CODE() {
        return this.SP_CODE;
    }

    public String getSP_TITLE() {
        return this.SP_TITLE;
    }

    public String getSP_VALUE() {
        return this.SP_VALUE;
    }

    public void setSP_CODE(String spCode) {
        this.SP_CODE = spCode;
    }

    public void setSP_TITLE(String spTitle) {
        this.SP_TITLE = spTitle;
    }

    public void setSP_VALUE(String spValue) {
        this.SP_VALUE = spValue;
    }
}
