/*
 * Holds one listed place's name, location text, coordinates and contact details, all as strings
 * behind getters only, so unsupplied fields read as null. LAT and LONG need parsing before numeric
 * use.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class COUNCIL_INFO_DET implements Serializable {

    private String EMAIL;
    private String LAT;
    private String LOCATION;
    private String LONG;
    private String NAME;
    private String PHONE;
    private String WEBURL;

    public String getEMAIL() {
        return EMAIL;
    }

    public String getLAT() {
        return LAT;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public String getLONG() {
        return LONG;
    }

    public String getNAME() {
        return NAME;
    }

    public String getPHONE() {
        return PHONE;
    }

    public String getWEBURL() {
        return WEBURL;
    }
}
