/*
 * Mutable profile of a user: identity and contact details, address, council, region and role ids,
 * sync and tracking settings, and two nested lists for tracking schedules and task types. Scalar
 * fields are all Strings, so flags and intervals arrive as text and are read without conversion.
 * The class does not implement Serializable, unlike several classes it sits beside.
 */
package com.ZI.BPN.pojos;

import java.util.List;

public class USER_DETAILS
{
    /**
     * A single string, so any list of roles within it must be split by the caller.
     */
    private String ACCESS_ROLES;
    private String ADDR1;
    private String ADDR2;
    /**
     * Enable flag and interval are both strings; the interval is not parsed into a number here.
     */
    private String AUTO_SYNC_ENABLED;
    private String AUTO_SYNC_INTERVAL;
    private String CITY;
    /**
     * Stored as a String, the same type as USER_COUNCIL's COUNCIL_ID, so the two can be compared
     * with equals directly.
     */
    private String COUNCIL_ID;
    private String EMAIL;
    private String FIRST_NAME;
    private String LAST_NAME;
    /**
     * Tracking switch as text; it sits alongside the TRACKING_SCHEDULE list but nothing here ties
     * the two together.
     */
    private String LOC_TRACK_ENABLED;
    private String LOGOUT;
    /**
     * The manager is referenced by id and mobile number only; no nested user object is kept.
     */
    private String MANAGER_ID;
    private String MANAGER_MOBILE;
    private String MOBILE;
    private String PHONE;
    /**
     * PHOTO holds whatever string is set; no encoding or format is enforced.
     */
    private String PHOTO;
    private String POSTCODE;
    private String REGION_ID;
    private String ROLE_ID;
    /**
     * Flag kept as a string; callers decide which values mean on.
     */
    private String SHOW_INSPECTION_POPUP;
    /**
     * Despite sharing a name with the USER_COUNTRY class, this field holds a plain string, not a
     * country object.
     */
    private String USER_COUNTRY;
    /**
     * Both lists start null rather than empty, so callers must null-check before iterating. Each
     * field shares its name with its element type, which Java resolves by context.
     */
    private List<TRACKING_SCHEDULE> TRACKING_SCHEDULE = null;
    private List<TASK_TYPE> TASK_TYPE = null;

    public String getACCESS_ROLES() {
        return ACCESS_ROLES;
    }

    public String getADDR1() {
        return ADDR1;
    }

    public String getADDR2() {
        return ADDR2;
    }

    public String getAUTO_SYNC_ENABLED() {
        return AUTO_SYNC_ENABLED;
    }

    public String getAUTO_SYNC_INTERVAL() {
        return AUTO_SYNC_INTERVAL;
    }

    public String getCITY() {
        return CITY;
    }

    public String getCOUNCIL_ID() {
        return COUNCIL_ID;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public String getFIRST_NAME() {
        return FIRST_NAME;
    }

    public String getLAST_NAME() {
        return LAST_NAME;
    }

    public String getLOC_TRACK_ENABLED() {
        return LOC_TRACK_ENABLED;
    }

    public String getLOGOUT() {
        return LOGOUT;
    }

    public String getMANAGER_ID() {
        return MANAGER_ID;
    }

    public String getMANAGER_MOBILE() {
        return MANAGER_MOBILE;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public String getPHONE() {
        return PHONE;
    }

    public String getPHOTO() {
        return PHOTO;
    }

    public String getPOSTCODE() {
        return POSTCODE;
    }

    public String getREGION_ID() {
        return REGION_ID;
    }

    public String getROLE_ID() {
        return ROLE_ID;
    }

    public String getSHOW_INSPECTION_POPUP() {
        return SHOW_INSPECTION_POPUP;
    }

    /**
     * Returns the live list, so changes made through it alter this object.
     */
    public List<TASK_TYPE> getTASK_TYPE() {
        return TASK_TYPE;
    }

    public List<TRACKING_SCHEDULE> getTRACKING_SCHEDULE() {
        return TRACKING_SCHEDULE;
    }

    public String getUSER_COUNTRY() {
        return USER_COUNTRY;
    }

    public void setACCESS_ROLES(String ACCESS_ROLES) {
        this.ACCESS_ROLES = ACCESS_ROLES;
    }

    public void setADDR1(String ADDR1) {
        this.ADDR1 = ADDR1;
    }

    public void setADDR2(String ADDR2) {
        this.ADDR2 = ADDR2;
    }

    public void setAUTO_SYNC_ENABLED(String AUTO_SYNC_ENABLED) {
        this.AUTO_SYNC_ENABLED = AUTO_SYNC_ENABLED;
    }

    public void setAUTO_SYNC_INTERVAL(String AUTO_SYNC_INTERVAL) {
        this.AUTO_SYNC_INTERVAL = AUTO_SYNC_INTERVAL;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public void setCOUNCIL_ID(String COUNCIL_ID) {
        this.COUNCIL_ID = COUNCIL_ID;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public void setFIRST_NAME(String FIRST_NAME) {
        this.FIRST_NAME = FIRST_NAME;
    }

    public void setLAST_NAME(String LAST_NAME) {
        this.LAST_NAME = LAST_NAME;
    }

    public void setLOC_TRACK_ENABLED(String LOC_TRACK_ENABLED) {
        this.LOC_TRACK_ENABLED = LOC_TRACK_ENABLED;
    }

    public void setLOGOUT(String LOGOUT) {
        this.LOGOUT = LOGOUT;
    }

    public void setMANAGER_ID(String MANAGER_ID) {
        this.MANAGER_ID = MANAGER_ID;
    }

    public void setMANAGER_MOBILE(String MANAGER_MOBILE) {
        this.MANAGER_MOBILE = MANAGER_MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public void setPHOTO(String PHOTO) {
        this.PHOTO = PHOTO;
    }

    public void setPOSTCODE(String POSTCODE) {
        this.POSTCODE = POSTCODE;
    }

    public void setREGION_ID(String REGION_ID) {
        this.REGION_ID = REGION_ID;
    }

    public void setROLE_ID(String ROLE_ID) {
        this.ROLE_ID = ROLE_ID;
    }

    public void setSHOW_INSPECTION_POPUP(String SHOW_INSPECTION_POPUP) {
        this.SHOW_INSPECTION_POPUP = SHOW_INSPECTION_POPUP;
    }

    /**
     * Stores the given list reference as is; later changes to that list show up here.
     */
    public void setTASK_TYPE(List<TASK_TYPE> TASK_TYPE) {
        this.TASK_TYPE = TASK_TYPE;
    }

    public void setTRACKING_SCHEDULE(List<TRACKING_SCHEDULE> TRACKING_SCHEDULE) {
        this.TRACKING_SCHEDULE = TRACKING_SCHEDULE;
    }

    public void setUSER_COUNTRY(String USER_COUNTRY) {
        this.USER_COUNTRY = USER_COUNTRY;
    }
}
