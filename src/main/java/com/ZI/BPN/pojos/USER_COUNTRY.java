/*
 * Serializable description of one country: code, name, descriptive text, language and time zone,
 * display labels, and its list of regions. Scalar fields are strings with plain accessors. The
 * region list is the only nested structure.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class USER_COUNTRY implements Serializable
{
    private String CODE;
    private String COUNCIL_LABEL;
    private String COUNTRY_DESC;
    /**
     * Language code and time zone are raw strings, not parsed into locale or zone objects.
     */
    private String COUNTRY_LANG_CODE;
    private String COUNTRY_TIME_ZONE;
    private String NAME;
    /**
     * Starts empty, so callers can iterate without a null check until setREGIONS is passed null.
     */
    private List<USER_REGION> REGIONS=new ArrayList<>();
    private String REGION_LABEL;
    /**
     * Held as a string flag or value; this class does not interpret it.
     */
    private String REGION_WISE_DATA;

    public String getCODE() {
        return CODE;
    }

    public String getCOUNCIL_LABEL() {
        return COUNCIL_LABEL;
    }

    public String getCOUNTRY_DESC() {
        return COUNTRY_DESC;
    }

    public String getCOUNTRY_LANG_CODE() {
        return COUNTRY_LANG_CODE;
    }

    public String getCOUNTRY_TIME_ZONE() {
        return COUNTRY_TIME_ZONE;
    }

    public String getNAME() {
        return NAME;
    }

    public List<USER_REGION> getREGIONS() {
        return REGIONS;
    }

    public String getREGION_LABEL() {
        return REGION_LABEL;
    }

    public String getREGION_WISE_DATA() {
        return REGION_WISE_DATA;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setCOUNCIL_LABEL(String COUNCIL_LABEL) {
        this.COUNCIL_LABEL = COUNCIL_LABEL;
    }

    public void setCOUNTRY_DESC(String COUNTRY_DESC) {
        this.COUNTRY_DESC = COUNTRY_DESC;
    }

    public void setCOUNTRY_LANG_CODE(String COUNTRY_LANG_CODE) {
        this.COUNTRY_LANG_CODE = COUNTRY_LANG_CODE;
    }

    public void setCOUNTRY_TIME_ZONE(String COUNTRY_TIME_ZONE) {
        this.COUNTRY_TIME_ZONE = COUNTRY_TIME_ZONE;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setREGIONS(List<USER_REGION> REGIONS) {
        this.REGIONS = REGIONS;
    }

    public void setREGION_LABEL(String REGION_LABEL) {
        this.REGION_LABEL = REGION_LABEL;
    }

    public void setREGION_WISE_DATA(String REGION_WISE_DATA) {
        this.REGION_WISE_DATA = REGION_WISE_DATA;
    }
}
