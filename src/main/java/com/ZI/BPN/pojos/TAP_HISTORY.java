/*
 * Mutable record of one tap: timing, place, language, type, owner ids and mode flags, exposed only
 * through paired getters and setters with no checks. Primitive fields (ACTIVE_TIME, TEST_MODE,
 * ZIP_VERSION) read as 0 until set. Integer fields read as null until set. Unlike most sibling
 * classes here, it does not implement Serializable.
 */
package com.ZI.BPN.pojos;

public class TAP_HISTORY {
    /**
     * Primitive long, so an unset value reads as 0 and cannot be told apart from a real zero.
     */
    private long ACTIVE_TIME;
    private Integer COUNCIL_ID;
    /**
     * Both timestamps are kept as raw strings; nothing here parses them or checks that END_TS
     * comes after START_TS.
     */
    private String END_TS;
    private String LANG_CODE;
    /**
     * Coordinates are stored as text, not numbers, so range checks and arithmetic must happen in
     * the caller.
     */
    private String LATITUDE;
    private String LONGITUDE;
    private String START_TS;
    /**
     * Integer wrapper that stays null until set; unboxing getTAP_ID() into an int before it is set
     * throws NullPointerException, and the same holds for COUNCIL_ID, TYPE_PK and USER_ID.
     */
    private Integer TAP_ID;
    /**
     * Plain int, so a record that never had the mode set reports 0.
     */
    private int TEST_MODE;
    private String TYPE;
    private Integer TYPE_PK;
    private Integer USER_ID;
    private int ZIP_VERSION;

    public long getACTIVE_TIME() {
        return ACTIVE_TIME;
    }

    public void setACTIVE_TIME(long ACTIVE_TIME) {
        this.ACTIVE_TIME = ACTIVE_TIME;
    }

    public Integer getCOUNCIL_ID() {
        return COUNCIL_ID;
    }

    public void setCOUNCIL_ID(Integer COUNCIL_ID) {
        this.COUNCIL_ID = COUNCIL_ID;
    }

    public String getEND_TS() {
        return END_TS;
    }

    public void setEND_TS(String END_TS) {
        this.END_TS = END_TS;
    }

    public String getLANG_CODE() {
        return LANG_CODE;
    }

    public void setLANG_CODE(String LANG_CODE) {
        this.LANG_CODE = LANG_CODE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getSTART_TS() {
        return START_TS;
    }

    public void setSTART_TS(String START_TS) {
        this.START_TS = START_TS;
    }

    public Integer getTAP_ID() {
        return TAP_ID;
    }

    public void setTAP_ID(Integer TAP_ID) {
        this.TAP_ID = TAP_ID;
    }

    public int getTEST_MODE() {
        return TEST_MODE;
    }

    public void setTEST_MODE(int TEST_MODE) {
        this.TEST_MODE = TEST_MODE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public Integer getTYPE_PK() {
        return TYPE_PK;
    }

    public void setTYPE_PK(Integer TYPE_PK) {
        this.TYPE_PK = TYPE_PK;
    }

    public Integer getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(Integer USER_ID) {
        this.USER_ID = USER_ID;
    }

    public int getZIP_VERSION() {
        return ZIP_VERSION;
    }

    public void setZIP_VERSION(int ZIP_VERSION) {
        this.ZIP_VERSION = ZIP_VERSION;
    }
}
