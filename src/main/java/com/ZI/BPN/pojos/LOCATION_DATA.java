/*
 * Holds one location record as a serializable bean: address parts, coordinates and lookup keys,
 * each stored and returned through plain getter and setter pairs. Setters do no validation, so
 * null or empty values pass straight through and there is no required call order. setLOCATION is
 * the only setter that changes its input, re-decoding the string's bytes as UTF-8 before storing
 * it.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * Serialization covers every field directly, since each one is a String or an int, none is
 * transient, and there is no custom read or write logic.
 */
public class LOCATION_DATA implements Serializable
{

    private String FULL_ADDRESS;
    private String GEO_LOCATION_TYPE;
    private String GEO_TYPES;
    /**
     * Latitude and longitude are kept as text; nothing here parses or range-checks them, so any
     * conversion to numbers and validation happen wherever they are read.
     */
    private String INCIDENT_LATITUDE;
    private String INCIDENT_LONGITUDE;
    /**
     * Being a primitive int, this reads 0 on a fresh object until set and can never be null;
     * nothing limits it to 0 or 1.
     */
    private int IS_REVERSEGEOCODE_DONE;
    private String LOCATION;
    private String LPI_KEY;
    private String REPORT_ADDRESS1;
    private String REPORT_ADDRESS2;
    private String REPORT_ADDRESS3;
    private String REPORT_ADDRESS_NUMBER;
    private String REPORT_CITY;
    private String REPORT_COUNTRY;
    private String REPORT_COUNTY;
    private String REPORT_PINCODE;
    private String REPORT_STATE;
    private String REPORT_STREET_NAME;
    private String REPORT_SUBLOCALITY;
    private String REPORT_TOWN;
    private String REPORT_UPRN;
    private String REPORT_USRN;

    public String getFULL_ADDRESS() {
        return FULL_ADDRESS;
    }

    public String getGEO_LOCATION_TYPE() {
        return GEO_LOCATION_TYPE;
    }

    public String getGEO_TYPES() {
        return GEO_TYPES;
    }

    public String getINCIDENT_LATITUDE() {
        return INCIDENT_LATITUDE;
    }

    public String getINCIDENT_LONGITUDE() {
        return INCIDENT_LONGITUDE;
    }

    public int getIS_REVERSEGEOCODE_DONE() {
        return IS_REVERSEGEOCODE_DONE;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public String getLPI_KEY() {
        return LPI_KEY;
    }

    public String getREPORT_ADDRESS1() {
        return REPORT_ADDRESS1;
    }

    public String getREPORT_ADDRESS2() {
        return REPORT_ADDRESS2;
    }

    public String getREPORT_ADDRESS3() {
        return REPORT_ADDRESS3;
    }

    public String getREPORT_ADDRESS_NUMBER() {
        return REPORT_ADDRESS_NUMBER;
    }

    public String getREPORT_CITY() {
        return REPORT_CITY;
    }

    public String getREPORT_COUNTRY() {
        return REPORT_COUNTRY;
    }

    public String getREPORT_COUNTY() {
        return REPORT_COUNTY;
    }

    public String getREPORT_PINCODE() {
        return REPORT_PINCODE;
    }

    public String getREPORT_STATE() {
        return REPORT_STATE;
    }

    public String getREPORT_STREET_NAME() {
        return REPORT_STREET_NAME;
    }

    public String getREPORT_SUBLOCALITY() {
        return REPORT_SUBLOCALITY;
    }

    public String getREPORT_TOWN() {
        return REPORT_TOWN;
    }

    public String getREPORT_UPRN() {
        return REPORT_UPRN;
    }

    public String getREPORT_USRN() {
        return REPORT_USRN;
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

    public void setINCIDENT_LATITUDE(String INCIDENT_LATITUDE) {
        this.INCIDENT_LATITUDE = INCIDENT_LATITUDE;
    }

    public void setINCIDENT_LONGITUDE(String INCIDENT_LONGITUDE) {
        this.INCIDENT_LONGITUDE = INCIDENT_LONGITUDE;
    }

    public void setIS_REVERSEGEOCODE_DONE(int IS_REVERSEGEOCODE_DONE) {
        this.IS_REVERSEGEOCODE_DONE = IS_REVERSEGEOCODE_DONE;
    }

    public void setLOCATION(String LOCATION) {
        // Assigning first means a null argument is stored as null, and the raw value stays in
        // place if the conversion below throws.
        this.LOCATION = LOCATION;

        if(LOCATION != null) {
            try {
                // getBytes() encodes with the platform default charset, and those bytes are then
                // decoded as UTF-8. With a UTF-8 default, "Straße" becomes its UTF-8 bytes and
                // decodes back to "Straße", so the stored value equals the input. Under any other
                // default, the stored text depends on how that charset's bytes read as UTF-8.
                this.LOCATION = new String(LOCATION.getBytes(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public void setLPI_KEY(String LPI_KEY) {
        this.LPI_KEY = LPI_KEY;
    }

    public void setREPORT_ADDRESS1(String REPORT_ADDRESS1) {
        this.REPORT_ADDRESS1 = REPORT_ADDRESS1;
    }

    public void setREPORT_ADDRESS2(String REPORT_ADDRESS2) {
        this.REPORT_ADDRESS2 = REPORT_ADDRESS2;
    }

    public void setREPORT_ADDRESS3(String REPORT_ADDRESS3) {
        this.REPORT_ADDRESS3 = REPORT_ADDRESS3;
    }

    public void setREPORT_ADDRESS_NUMBER(String REPORT_ADDRESS_NUMBER) {
        this.REPORT_ADDRESS_NUMBER = REPORT_ADDRESS_NUMBER;
    }

    public void setREPORT_CITY(String REPORT_CITY) {
        this.REPORT_CITY = REPORT_CITY;
    }

    public void setREPORT_COUNTRY(String REPORT_COUNTRY) {
        this.REPORT_COUNTRY = REPORT_COUNTRY;
    }

    public void setREPORT_COUNTY(String REPORT_COUNTY) {
        this.REPORT_COUNTY = REPORT_COUNTY;
    }

    public void setREPORT_PINCODE(String REPORT_PINCODE) {
        this.REPORT_PINCODE = REPORT_PINCODE;
    }

    public void setREPORT_STATE(String REPORT_STATE) {
        this.REPORT_STATE = REPORT_STATE;
    }

    public void setREPORT_STREET_NAME(String REPORT_STREET_NAME) {
        this.REPORT_STREET_NAME = REPORT_STREET_NAME;
    }

    public void setREPORT_SUBLOCALITY(String REPORT_SUBLOCALITY) {
        this.REPORT_SUBLOCALITY = REPORT_SUBLOCALITY;
    }

    public void setREPORT_TOWN(String REPORT_TOWN) {
        this.REPORT_TOWN = REPORT_TOWN;
    }

    public void setREPORT_UPRN(String REPORT_UPRN) {
        this.REPORT_UPRN = REPORT_UPRN;
    }

    public void setREPORT_USRN(String REPORT_USRN) {
        this.REPORT_USRN = REPORT_USRN;
    }
}
