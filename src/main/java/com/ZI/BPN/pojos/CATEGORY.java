/*
 * Describes one category through fourteen C_ string fields, covering access, applicability, brand
 * colour, code, description, two dates, identifier, image and photo URLs, name, page ids and
 * sharing, plus a list of PAGE objects. Every field is set and read through a plain accessor, with
 * no parsing or cross-checking between fields.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CATEGORY implements Serializable {

    /**
     * Access level and roles are kept as single strings; nothing here splits roles into a list or
     * checks a level against a range.
     */
    private String C_ACCESS_LEVEL;
    private String C_ACCESS_ROLES;
    private String C_APPLICABLE_FOR;
    private String C_APPLY_BRAND_COLOUR;
    private String C_CODE;
    private String C_DESCRIPTION;
    /**
     * Both date fields stay raw text, so their format and their order relative to each other are
     * never checked here.
     */
    private String C_EFE_DATE;
    private String C_EFS_DATE;
    private String C_ID;
    private String C_IMAGE_URL;
    private String C_NAME;
    /**
     * C_PG_IDS is one string that nothing here splits or compares with the PAGE entries held in
     * PAGES.
     */
    private String C_PG_IDS;
    private String C_PHOTO_URL;
    private String C_SHARING;
    /**
     * Starts as an empty list; setPAGES replaces it with the caller's list, which may be null, and
     * the getter then returns null.
     */
    private List<PAGE> PAGES = new ArrayList<>();

    public String getC_ACCESS_LEVEL() {
        return C_ACCESS_LEVEL;
    }

    public String getC_ACCESS_ROLES() {
        return C_ACCESS_ROLES;
    }

    public String getC_APPLICABLE_FOR() {
        return C_APPLICABLE_FOR;
    }

    public String getC_APPLY_BRAND_COLOUR() {
        return C_APPLY_BRAND_COLOUR;
    }

    public String getC_CODE() {
        return C_CODE;
    }

    public String getC_DESCRIPTION() {
        return C_DESCRIPTION;
    }

    public String getC_EFE_DATE() {
        return C_EFE_DATE;
    }

    public String getC_EFS_DATE() {
        return C_EFS_DATE;
    }

    public String getC_ID() {
        return C_ID;
    }

    public String getC_IMAGE_URL() {
        return C_IMAGE_URL;
    }

    public String getC_NAME() {
        return C_NAME;
    }

    public String getC_PG_IDS() {
        return C_PG_IDS;
    }

    public String getC_PHOTO_URL() {
        return C_PHOTO_URL;
    }

    public String getC_SHARING() {
        return C_SHARING;
    }

    /**
     * Returns the live list, so adding or removing pages through it changes this category
     * directly.
     */
    public List<PAGE> getPAGES() {
        return PAGES;
    }

    public void setC_ACCESS_LEVEL(String C_ACCESS_LEVEL) {
        this.C_ACCESS_LEVEL = C_ACCESS_LEVEL;
    }

    public void setC_ACCESS_ROLES(String C_ACCESS_ROLES) {
        this.C_ACCESS_ROLES = C_ACCESS_ROLES;
    }

    public void setC_APPLICABLE_FOR(String C_APPLICABLE_FOR) {
        this.C_APPLICABLE_FOR = C_APPLICABLE_FOR;
    }

    public void setC_APPLY_BRAND_COLOUR(String C_APPLY_BRAND_COLOUR) {
        this.C_APPLY_BRAND_COLOUR = C_APPLY_BRAND_COLOUR;
    }

    public void setC_CODE(String C_CODE) {
        this.C_CODE = C_CODE;
    }

    public void setC_DESCRIPTION(String C_DESCRIPTION) {
        this.C_DESCRIPTION = C_DESCRIPTION;
    }

    public void setC_EFE_DATE(String C_EFE_DATE) {
        this.C_EFE_DATE = C_EFE_DATE;
    }

    public void setC_EFS_DATE(String C_EFS_DATE) {
        this.C_EFS_DATE = C_EFS_DATE;
    }

    public void setC_ID(String C_ID) {
        this.C_ID = C_ID;
    }

    public void setC_IMAGE_URL(String C_IMAGE_URL) {
        this.C_IMAGE_URL = C_IMAGE_URL;
    }

    public void setC_NAME(String C_NAME) {
        this.C_NAME = C_NAME;
    }

    public void setC_PG_IDS(String C_PG_IDS) {
        this.C_PG_IDS = C_PG_IDS;
    }

    public void setC_PHOTO_URL(String C_PHOTO_URL) {
        this.C_PHOTO_URL = C_PHOTO_URL;
    }

    public void setC_SHARING(String C_SHARING) {
        this.C_SHARING = C_SHARING;
    }

    public void setPAGES(List<PAGE> PAGES) {
        this.PAGES = PAGES;
    }

}
