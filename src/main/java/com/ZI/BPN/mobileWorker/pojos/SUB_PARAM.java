/*
 * Holds one parameter's code, image URL, title and value as Strings, plus a nested list of
 * SUB_PARAMS children, which gives a two-level tree.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SUB_PARAM implements Serializable {

    private String SP_CODE;
    private String SP_IMAGE_URL;
    private String SP_TITLE;
    private String SP_VALUE;
    /**
     * Starts as an empty ArrayList, so the getter returns non-null unless setSUB_PARAMS(null) was
     * called. The getter hands out the stored list itself, so adding to it changes this object.
     * SUB_PARAMS names both the field and the element class, and Java tells them apart by context.
     */
    private List<SUB_PARAMS> SUB_PARAMS = new ArrayList<>();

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

    public List<SUB_PARAMS> getSUB_PARAMS() {
        return this.SUB_PARAMS;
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

    public void setSUB_PARAMS(List<SUB_PARAMS> subParams) {
        this.SUB_PARAMS = subParams;
    }
}
