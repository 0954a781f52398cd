/*
 * Holds one council's record as text: identity, region, contact details, feed addresses and
 * coordinates. Only getters exist, so values come only from deserialisation, and any absent field
 * reads as null.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class COUNCIL implements Serializable {

    private String ADDRESS;
    private String COUNCIL_ID;
    private String COUNCIL_NAME;
    private String EVENTS_FEED;
    /**
     * Latitude and longitude are strings; parse them, for example with Double.parseDouble, before
     * any map or distance use, and note that a null or blank value makes that parse throw.
     */
    private String LATITUDE;
    private String LONGITUDE;
    private String NEWS_FEED;
    private String PHONE_NUMBER;
    private String POST_CODE;
    private String REGION_ID;
    private String WEBSITE_URL;

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getCOUNCIL_ID() {
        return COUNCIL_ID;
    }

    public String getCOUNCIL_NAME() {
        return COUNCIL_NAME;
    }

    public String getEVENTS_FEED() {
        return EVENTS_FEED;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getNEWS_FEED() {
        return NEWS_FEED;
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
}
