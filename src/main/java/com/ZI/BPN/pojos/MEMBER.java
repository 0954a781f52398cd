/*
 * Holds one record with a name, contact numbers, email, details text, two image URLs, a display
 * sequence and councillor and ward identifiers, each as a nullable string with a plain getter and
 * setter. Nothing is validated or trimmed on set, so empty, null or malformed values pass straight
 * through. The class implements Serializable without declaring a serialVersionUID.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class MEMBER implements Serializable {
    /**
     * Both URL fields keep the text exactly as given; no parsing or reachability check happens
     * here.
     */
    private String BANNER_URL;
    private String COUNCILLOR_ID;
    private String DETAILS;
    /**
     * Kept as a String like every other field, so ordering on it as text would place "10" before
     * "9" unless it is parsed first.
     */
    private String DISP_SEQ;
    private String EMAIL;
    private String MOBILE;
    private String NAME;
    private String PHONE;
    private String PHOTO_URL;
    private String WARD_ID;

    public String getBANNER_URL() {
        return this.BANNER_URL;
    }

    public String getCOUNCILLOR_ID() {
        return this.COUNCILLOR_ID;
    }

    public String getDETAILS() {
        return this.DETAILS;
    }

    public String getDISP_SEQ() {
        return this.DISP_SEQ;
    }

    public String getEMAIL() {
        return this.EMAIL;
    }

    public String getMOBILE() {
        return this.MOBILE;
    }

    public String getNAME() {
        return this.NAME;
    }

    public String getPHONE() {
        return this.PHONE;
    }

    public String getPHOTO_URL() {
        return this.PHOTO_URL;
    }

    public String getWARD_ID() {
        return this.WARD_ID;
    }

    public void setBANNER_URL( String bannerUrl) {
        this.BANNER_URL = bannerUrl;
    }

    public void setCOUNCILLOR_ID( String councillorId) {
        this.COUNCILLOR_ID = councillorId;
    }

    public void setDETAILS(String details) {
        this.DETAILS = details;
    }

    public void setDISP_SEQ( String dispSeq) {
        this.DISP_SEQ = dispSeq;
    }

    public void setEMAIL( String email) {
        this.EMAIL = email;
    }

    public void setMOBILE( String mobile) {
        this.MOBILE = mobile;
    }

    public void setNAME(String name) {
        this.NAME = name;
    }

    public void setPHONE(String phone) {
        this.PHONE = phone;
    }

    public void setPHOTO_URL( String photoUrl) {
        this.PHOTO_URL = photoUrl;
    }

    public void setWARD_ID( String wardId) {
        this.WARD_ID = wardId;
    }
}
