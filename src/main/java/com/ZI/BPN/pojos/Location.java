/*
 * Holds one place as text fields plus latitude and longitude. Everything starts null until a
 * setter is called.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class Location implements Serializable {
    private String LOCATION_TYPE;
    /**
     * lat and lng are boxed Doubles, so they stay null when no coordinate is set. Assigning either
     * one to a primitive double while it is null throws NullPointerException, so callers must
     * check before doing arithmetic.
     */
    private Double lat;
    private Double lng;
    private String LOCATION;
    /**
     * LOCATION_ID and WARD_ID are stored as Strings, so comparisons are textual: "07" and "7"
     * count as different values.
     */
    private String LOCATION_ID;
    private String DETAILS;
    private String WARD_ID;

    public String getDETAILS() {
        return DETAILS;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public String getLOCATION_ID() {
        return LOCATION_ID;
    }

    public String getLOCATION_TYPE() {
        return LOCATION_TYPE;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getWARD_ID() {
        return WARD_ID;
    }

    public void setDETAILS(String DETAILS) {
        this.DETAILS = DETAILS;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    public void setLOCATION_ID(String LOCATION_ID) {
        this.LOCATION_ID = LOCATION_ID;
    }

    public void setLOCATION_TYPE(String LOCATION_TYPE) {
        this.LOCATION_TYPE = LOCATION_TYPE;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setWARD_ID(String WARD_ID) {
        this.WARD_ID = WARD_ID;
    }
}
