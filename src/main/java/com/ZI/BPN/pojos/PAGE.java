/*
 * Describes one page with identifier, code, name, execution type, applicability and image URL
 * strings, plus lists of REGION, BUTTON and ABOUT_US entries. The three lists start as empty
 * ArrayLists, so a new page yields empty lists instead of null until a setter replaces one. The
 * getters return the stored lists themselves, so adding to one changes the page. toString flattens
 * every field into one line and embeds each list through its own toString.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PAGE implements Serializable {
    private String P_APPLICABLE_FOR;
    private String P_CODE;
    private String P_EXEC_TYPE;
    private String P_ID;
    private String P_IMAGE_URL;
    private String P_NAME;
    /**
     * Initialised empty so callers can iterate without a null check; setREGIONS, setBUTTONS or
     * setABOUTUS with null removes that guarantee.
     */
    private List<REGION> REGIONS = new ArrayList<>();
    private List<BUTTON> BUTTONS = new ArrayList<>();
    private List<ABOUT_US> ABOUTUS = new ArrayList<>();

    public List<ABOUT_US> getABOUTUS() {
        return this.ABOUTUS;
    }

    public List<BUTTON> getBUTTONS() {
        return this.BUTTONS;
    }

    public String getP_APPLICABLE_FOR() {
        return this.P_APPLICABLE_FOR;
    }

    public String getP_CODE() {
        return this.P_CODE;
    }

    public String getP_EXEC_TYPE() {
        return this.P_EXEC_TYPE;
    }

    public String getP_ID() {
        return this.P_ID;
    }

    public String getP_IMAGE_URL() {
        return this.P_IMAGE_URL;
    }

    public String getP_NAME() {
        return this.P_NAME;
    }

    public List<REGION> getREGIONS() {
        return this.REGIONS;
    }

    public void setABOUTUS(List<ABOUT_US> list) {
        this.ABOUTUS = list;
    }

    public void setBUTTONS(List<BUTTON> list) {
        this.BUTTONS = list;
    }

    public void setP_APPLICABLE_FOR(String pApplicableFor) {
        this.P_APPLICABLE_FOR = pApplicableFor;
    }

    public void setP_CODE( String pCode) {
        this.P_CODE = pCode;
    }

    public void setP_EXEC_TYPE(String pExecType) {
        this.P_EXEC_TYPE = pExecType;
    }

    public void setP_ID( String pId) {
        this.P_ID = pId;
    }

    public void setP_IMAGE_URL( String pImageUrl) {
        this.P_IMAGE_URL = pImageUrl;
    }

    public void setP_NAME(String pName) {
        this.P_NAME = pName;
    }

    public void setREGIONS(List<REGION> list) {
        this.REGIONS = list;
    }

    @Override
    public String toString() {
        return "PAGE{P_ID='" + this.P_ID + "', P_EXEC_TYPE='" + this.P_EXEC_TYPE + "', P_NAME='" + this.P_NAME + "', P_CODE='" + this.P_CODE + "', P_APPLICABLE_FOR='" + this.P_APPLICABLE_FOR + "', P_IMAGE_URL='" + this.P_IMAGE_URL + "', REGIONS=" + this.REGIONS + ", BUTTONS=" + this.BUTTONS + ", ABOUTUS=" + this.ABOUTUS + '}';
    }
}
