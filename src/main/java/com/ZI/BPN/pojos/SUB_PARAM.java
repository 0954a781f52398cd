/*
 * Holds one sub-parameter as five strings: a code, title, value, image URL and a brand-colour
 * marker, with plain accessors and no checks.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class SUB_PARAM implements Serializable{
    /**
     * Stored as text rather than a boolean, so whatever reads it decides how to interpret the
     * string.
     */
    private String SP_APPLY_BRAND_COLOUR;
    private String SP_CODE;
    /**
     * Kept as a plain String; nothing here checks that it forms a valid URL.
     */
    private String SP_IMAGE_URL;
    private String SP_TITLE;
    private String SP_VALUE;

    public String getSP_APPLY_BRAND_COLOUR() {
        return SP_APPLY_BRAND_COLOUR;
    }

    public String getSP_CODE() {
        return SP_CODE;
    }

    public String getSP_IMAGE_URL() {
        return SP_IMAGE_URL;
    }

    public String getSP_TITLE() {
        return SP_TITLE;
    }

    public String getSP_VALUE() {
        return SP_VALUE;
    }

    public void setSP_APPLY_BRAND_COLOUR(String SP_APPLY_BRAND_COLOUR) {
        this.SP_APPLY_BRAND_COLOUR = SP_APPLY_BRAND_COLOUR;
    }

    public void setSP_CODE(String SP_CODE) {
        this.SP_CODE = SP_CODE;
    }

    public void setSP_IMAGE_URL(String SP_IMAGE_URL) {
        this.SP_IMAGE_URL = SP_IMAGE_URL;
    }

    public void setSP_TITLE(String SP_TITLE) {
        this.SP_TITLE = SP_TITLE;
    }

    public void setSP_VALUE(String SP_VALUE) {
        this.SP_VALUE = SP_VALUE;
    }
}
