/*
 * Serializable value holder for one address record. It covers the full address line, building and
 * street parts, town and postcode, map coordinates, reference ids, and a distance. Every field is
 * a String with no default and no checks, so each getter returns null until its setter or a
 * deserialiser fills it. FULL_ADDRESS can be read and written under two accessor names.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class ADDRESS implements Serializable {

    /**
     * Backs both getFULLADDRESS/getFULL_ADDRESS and setFULLADDRESS/setFULL_ADDRESS, so either
     * naming reads or writes this one value.
     */
    private String FULL_ADDRESS;
    private String ADDRESS_NUMBER;
    private String ADMINISTRATIVE_AREA;
    private String AUTHORITY;
    private String BUILDING_NAME;
    private String BUILDING_NUMBER;
    private String COUNTRY;
    private String DEPENDENT_LOCALITY;
    private String DEPENDENT_THOROUGHFARE_NAME;
    private String DOUBLE_DEPENDENT_LOCALITY;
    /**
     * EASTING and NORTHING are kept as text like every other field, so any arithmetic on them must
     * parse them first.
     */
    private String EASTING;
    /**
     * LATITUDE and LONGITUDE are also strings; nothing here checks that they hold numbers or lie
     * in any range.
     */
    private String LATITUDE;
    private String LOCALITY_NAME;
    private String LONGITUDE;
    private String NORTHING;
    private String ORGANISATION_NAME;
    private String POST_TOWN;
    private String POSTCODE;
    private String SUB_BUILDING_NAME;
    private String THOROUGHFARE_NAME;
    /**
     * UPRN and USRN are stored as given, as text, with no format check.
     */
    private String UPRN;
    private String USRN;
    private String COUNTRY_CODE;
    private String LPI_KEY;
    private String DEPARTMENT_NAME;
    private String GEO_LOCATION_TYPE;
    private String GEO_TYPES;
    private String TOWN_NAME;
    /**
     * DISTANCE is text too, with no unit attached here, so callers that sort or compare by it must
     * parse it.
     */
    private String DISTANCE;
    /**
     * The id fields LOCATION_ID, COUNCIL_ID and REGION_ID sit beside their name fields but are set
     * separately, so nothing keeps the two in step.
     */
    private String LOCATION_ID;
    private String COUNCIL_ID;
    private String REGION_ID;
    private String REGION;

    /**
     * Every getter returns its field as stored, with no trimming, defaulting or formatting, so a
     * field never set comes back null.
     */
    public String getADDRESS_NUMBER() {
        return ADDRESS_NUMBER;
    }

    public String getADMINISTRATIVE_AREA() {
        return ADMINISTRATIVE_AREA;
    }

    public String getAUTHORITY() {
        return AUTHORITY;
    }

    public String getBUILDING_NAME() {
        return BUILDING_NAME;
    }

    public String getBUILDING_NUMBER() {
        return BUILDING_NUMBER;
    }

    public String getCOUNCIL_ID() {
        return COUNCIL_ID;
    }

    public String getCOUNTRY() {
        return COUNTRY;
    }

    public String getCOUNTRY_CODE() {
        return COUNTRY_CODE;
    }

    public String getDEPARTMENT_NAME() {
        return DEPARTMENT_NAME;
    }

    public String getDEPENDENT_LOCALITY() {
        return DEPENDENT_LOCALITY;
    }

    public String getDEPENDENT_THOROUGHFARE_NAME() {
        return DEPENDENT_THOROUGHFARE_NAME;
    }

    public String getDISTANCE() {
        return DISTANCE;
    }

    public String getDOUBLE_DEPENDENT_LOCALITY() {
        return DOUBLE_DEPENDENT_LOCALITY;
    }

    public String getEASTING() {
        return EASTING;
    }

    /**
     * Returns the same field as getFULL_ADDRESS, e.g. after setFULL_ADDRESS("1 High St") both
     * getters give "1 High St".
     */
    public String getFULLADDRESS() {
        return FULL_ADDRESS;
    }

    public String getFULL_ADDRESS() {
        return FULL_ADDRESS;
    }

    public String getGEO_LOCATION_TYPE() {
        return GEO_LOCATION_TYPE;
    }

    public String getGEO_TYPES() {
        return GEO_TYPES;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getLOCALITY_NAME() {
        return LOCALITY_NAME;
    }

    public String getLOCATION_ID() {
        return LOCATION_ID;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getLPI_KEY() {
        return LPI_KEY;
    }

    public String getNORTHING() {
        return NORTHING;
    }

    public String getORGANISATION_NAME() {
        return ORGANISATION_NAME;
    }

    public String getPOSTCODE() {
        return POSTCODE;
    }

    public String getPOST_TOWN() {
        return POST_TOWN;
    }

    public String getREGION() {
        return REGION;
    }

    public String getREGION_ID() {
        return REGION_ID;
    }

    public String getSUB_BUILDING_NAME() {
        return SUB_BUILDING_NAME;
    }

    public String getTHOROUGHFARE_NAME() {
        return THOROUGHFARE_NAME;
    }

    public String getTOWN_NAME() {
        return TOWN_NAME;
    }

    public String getUPRN() {
        return UPRN;
    }

    public String getUSRN() {
        return USRN;
    }

    /**
     * Every setter stores its argument as is, null included, and never touches any other field.
     */
    public void setADDRESS_NUMBER(String ADDRESS_NUMBER) {
        this.ADDRESS_NUMBER = ADDRESS_NUMBER;
    }

    public void setADMINISTRATIVE_AREA(String ADMINISTRATIVE_AREA) {
        this.ADMINISTRATIVE_AREA = ADMINISTRATIVE_AREA;
    }

    public void setAUTHORITY(String AUTHORITY) {
        this.AUTHORITY = AUTHORITY;
    }

    public void setBUILDING_NAME(String BUILDING_NAME) {
        this.BUILDING_NAME = BUILDING_NAME;
    }

    public void setBUILDING_NUMBER(String BUILDING_NUMBER) {
        this.BUILDING_NUMBER = BUILDING_NUMBER;
    }

    public void setCOUNCIL_ID(String COUNCIL_ID) {
        this.COUNCIL_ID = COUNCIL_ID;
    }

    public void setCOUNTRY(String COUNTRY) {
        this.COUNTRY = COUNTRY;
    }

    public void setCOUNTRY_CODE(String COUNTRY_CODE) {
        this.COUNTRY_CODE = COUNTRY_CODE;
    }

    public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
        this.DEPARTMENT_NAME = DEPARTMENT_NAME;
    }

    public void setDEPENDENT_LOCALITY(String DEPENDENT_LOCALITY) {
        this.DEPENDENT_LOCALITY = DEPENDENT_LOCALITY;
    }

    public void setDEPENDENT_THOROUGHFARE_NAME(String DEPENDENT_THOROUGHFARE_NAME) {
        this.DEPENDENT_THOROUGHFARE_NAME = DEPENDENT_THOROUGHFARE_NAME;
    }

    public void setDISTANCE(String DISTANCE) {
        this.DISTANCE = DISTANCE;
    }

    public void setDOUBLE_DEPENDENT_LOCALITY(String DOUBLE_DEPENDENT_LOCALITY) {
        this.DOUBLE_DEPENDENT_LOCALITY = DOUBLE_DEPENDENT_LOCALITY;
    }

    public void setEASTING(String EASTING) {
        this.EASTING = EASTING;
    }

    /**
     * Writes the same field as setFULL_ADDRESS, so whichever of the two runs last wins.
     */
    public void setFULLADDRESS(String FULLADDRESS) {
        this.FULL_ADDRESS = FULLADDRESS;
    }

    public void setFULL_ADDRESS(String FULL_ADDRESS) {
        this.FULL_ADDRESS = FULL_ADDRESS;
    }

    public void setGEO_LOCATION_TYPE(String GEO_LOCATION_TYPE) {
        this.GEO_LOCATION_TYPE = GEO_LOCATION_TYPE;
    }

    public void setGEO_TYPES(String GEO_TYPES) {
        this.GEO_TYPES = GEO_TYPES;
    }

    /**
     * Any string is accepted, e.g. "abc", and only fails later where a caller parses it as a
     * number.
     */
    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setLOCALITY_NAME(String LOCALITY_NAME) {
        this.LOCALITY_NAME = LOCALITY_NAME;
    }

    public void setLOCATION_ID(String LOCATION_ID) {
        this.LOCATION_ID = LOCATION_ID;
    }

    /**
     * Set on its own, so a latitude may be present without a longitude and the other way round.
     */
    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLPI_KEY(String LPI_KEY) {
        this.LPI_KEY = LPI_KEY;
    }

    public void setNORTHING(String NORTHING) {
        this.NORTHING = NORTHING;
    }

    public void setORGANISATION_NAME(String ORGANISATION_NAME) {
        this.ORGANISATION_NAME = ORGANISATION_NAME;
    }

    public void setPOSTCODE(String POSTCODE) {
        this.POSTCODE = POSTCODE;
    }

    public void setPOST_TOWN(String POST_TOWN) {
        this.POST_TOWN = POST_TOWN;
    }

    public void setREGION(String REGION) {
        this.REGION = REGION;
    }

    public void setREGION_ID(String REGION_ID) {
        this.REGION_ID = REGION_ID;
    }

    public void setSUB_BUILDING_NAME(String SUB_BUILDING_NAME) {
        this.SUB_BUILDING_NAME = SUB_BUILDING_NAME;
    }

    public void setTHOROUGHFARE_NAME(String THOROUGHFARE_NAME) {
        this.THOROUGHFARE_NAME = THOROUGHFARE_NAME;
    }

    public void setTOWN_NAME(String TOWN_NAME) {
        this.TOWN_NAME = TOWN_NAME;
    }

    /**
     * Overwrites any earlier UPRN outright; no history is kept.
     */
    public void setUPRN(String UPRN) {
        this.UPRN = UPRN;
    }

    public void setUSRN(String USRN) {
        this.USRN = USRN;
    }

}
