/*
 * Serializable description of one council: names, location, contact details, region link and a
 * flag for anonymous submission. Every field is a String with a paired getter and setter and no
 * validation, so numeric-looking values such as coordinates and ids stay text.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class USER_COUNCIL implements Serializable
{
    private String ADDRESS;
    /**
     * Flag kept as text, so its meaning depends on the string value the caller compares against.
     */
    private String ANONYMOUS_SUBMISSION;
    private String COUNCIL_DESC;
    /**
     * COUNCIL_ID is a String here but an Integer in TAP_HISTORY, so moving ids between the two
     * needs an explicit conversion that can fail on non-numeric text.
     */
    private String COUNCIL_ID;
    private String COUNCIL_NAME;
    /**
     * Time zone name is stored as given, not turned into a zone object, so an invalid id is only
     * found by whoever parses it.
     */
    private String COUNCIL_TIME_ZONE;
    private String COUNTRY;
    /**
     * Latitude and longitude are strings; unlike in TAP_HISTORY, no number type is involved
     * anywhere in this class.
     */
    private String LATITUDE;
    private String LONGITUDE;
    private String PHONE_NUMBER;
    private String POST_CODE;
    /**
     * Links to a region only by id string, not by object.
     */
    private String REGION_ID;
    /**
     * URL text is not checked for format.
     */
    private String WEBSITE_URL;

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getANONYMOUS_SUBMISSION() {
        return ANONYMOUS_SUBMISSION;
    }

    public String getCOUNCIL_DESC() {
        return COUNCIL_DESC;
    }

    public String getCOUNCIL_ID() {
        return COUNCIL_ID;
    }

    public String getCOUNCIL_NAME() {
        return COUNCIL_NAME;
    }

    public String getCOUNCIL_TIME_ZONE() {
        return COUNCIL_TIME_ZONE;
    }

    public String getCOUNTRY() {
        return COUNTRY;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getPHONE_NUMBER() {
        return PHONE_NUMBER;
    }

    public String getPOST_CODE() {
        return POST_CODE;
    }

    public String getREGION_ID() {
        return REGION_ID;
    }

    public String getWEBSITE_URL() {
        return WEBSITE_URL;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public void setANONYMOUS_SUBMISSION(String ANONYMOUS_SUBMISSION) {
        this.ANONYMOUS_SUBMISSION = ANONYMOUS_SUBMISSION;
    }

    public void setCOUNCIL_DESC(String COUNCIL_DESC) {
        this.COUNCIL_DESC = COUNCIL_DESC;
    }

    public void setCOUNCIL_ID(String COUNCIL_ID) {
        this.COUNCIL_ID = COUNCIL_ID;
    }

    public void setCOUNCIL_NAME(String COUNCIL_NAME) {
        this.COUNCIL_NAME = COUNCIL_NAME;
    }

    public void setCOUNCIL_TIME_ZONE(String COUNCIL_TIME_ZONE) {
        this.COUNCIL_TIME_ZONE = COUNCIL_TIME_ZONE;
    }

    public void setCOUNTRY(String COUNTRY) {
        this.COUNTRY = COUNTRY;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setPHONE_NUMBER(String PHONE_NUMBER) {
        this.PHONE_NUMBER = PHONE_NUMBER;
    }

    public void setPOST_CODE(String POST_CODE) {
        this.POST_CODE = POST_CODE;
    }

    public void setREGION_ID(String REGION_ID) {
        this.REGION_ID = REGION_ID;
    }

    public void setWEBSITE_URL(String WEBSITE_URL) {
        this.WEBSITE_URL = WEBSITE_URL;
    }
}
