/*
 * Holds one user's profile and location snapshot with every field stored as a String, including
 * distance, coordinates, timestamps and the tracking flag. Each getter and setter reads or
 * replaces one field directly, and every field starts as null.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class USERS {

    private String CHECK_IN;
    /**
     * Text, not a number, so sorting users by distance needs parsing; as Strings "10" sorts before
     * "9".
     */
    private String DISTANCE;
    private String EMAIL;
    /**
     * Timestamp kept as text with no format enforced.
     */
    private String LAST_UPDATED;
    private String LATITUDE;
    /**
     * Flag held as text, so any value is accepted and callers decide which strings mean enabled.
     */
    private String LOC_TRACK_ENABLED;
    private String LONGITUDE;
    private String NAME;
    private String PHOTO;
    private String USER_ID;


    public String getCHECK_IN() {
        return CHECK_IN;
    }

    public String getDISTANCE() {
        return DISTANCE;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public String getLAST_UPDATED() {
        return LAST_UPDATED;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getLOC_TRACK_ENABLED() {
        return LOC_TRACK_ENABLED;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getNAME() {
        return NAME;
    }

    public String getPHOTO() {
        return PHOTO;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setCHECK_IN(String CHECK_IN) {
        this.CHECK_IN = CHECK_IN;
    }

    public void setDISTANCE(String DISTANCE) {
        this.DISTANCE = DISTANCE;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public void setLAST_UPDATED(String LAST_UPDATED) {
        this.LAST_UPDATED = LAST_UPDATED;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setLOC_TRACK_ENABLED(String LOC_TRACK_ENABLED) {
        this.LOC_TRACK_ENABLED = LOC_TRACK_ENABLED;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setPHOTO(String PHOTO) {
        this.PHOTO = PHOTO;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

}
