/*
 * Holds one parameter's code, image URL, title and value as four Strings, each null until set. It
 * has the same accessors as SUB_PARAM except for the nested child list, so copying between the two
 * must handle the children separately.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;

public class SUB_PARAM_ implements Serializable {
    private String SP_CODE;
    private String SP_IMAGE_URL;
    private String SP_TITLE;
    private String SP_VALUE;

    public String getSP_CODE() {
        return this.SP_CODE;
    }

    public String getSP_IMAGE_URL() {
        return this.SP_IMAGE_URL;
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

    public void setSP_IMAGE_URL(String spImageUrl) {
        this.SP_IMAGE_URL = spImageUrl;
    }

    public void setSP_TITLE(String spTitle) {
        this.SP_TITLE = spTitle;
    }

    public void setSP_VALUE(String spValue) {
        this.SP_VALUE = spValue;
    }
}
