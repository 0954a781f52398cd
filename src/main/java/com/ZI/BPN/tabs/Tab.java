/*
 * Holds one tab's settings as String properties plus a list of TAB_PARAM entries, with getter and
 * setter pairs and no logic of its own. Values are stored exactly as given: nothing is parsed,
 * checked or defaulted, so flag-like fields such as LOGIN_REQUIRED or SHOW_ICON and the colour and
 * URL fields carry whatever text the caller set. Any meaning is decided by the code that reads
 * them. Tabs groups these objects in a list, and since TAB_PARAM is also Serializable, a Tab with
 * its parameter list can go through Java serialization.
 */
package com.ZI.BPN.tabs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so a new instance starts with every String field null and TAB_PARAMS
 * as an empty ArrayList.
 */
public class Tab implements Serializable {
    /**
     * Access fields are kept as raw text: this class never splits ACCESS_ROLES or compares
     * ACCESS_LEVEL, so any list or level format is agreed between whoever fills and whoever reads
     * them.
     */
    private String ACCESS_LEVEL;
    private String ACCESS_ROLES;
    private String APPLICABLE_FOR;
    /**
     * Identifier fields are Strings, so an id such as "007" keeps its leading zeros and no numeric
     * range is enforced.
     */
    private String CLIENT_ID;
    private String COUNCIL_ID;
    private String C_CODE;
    private String C_ID;
    private String DESCRIPTION;
    private String DISPLAY_VIEW;
    private String F_ID;
    /**
     * Colour fields hold plain text; no format such as a hex value is checked here, and null means
     * the value was never set.
     */
    private String HEADER_FONT_IMAGE_COLOR;
    private String HTML_CONTENT;
    private String ICON_URL;
    private String LOCAL_VIEW;
    /**
     * Stored as text rather than boolean, so "true", "Y" or null all pass through unchanged, and
     * readers must handle null when nothing was set.
     */
    private String LOGIN_REQUIRED;
    private String PARENT_TAB_ID;
    private String PHOTO_URL;
    /**
     * A height kept as text; callers must parse it, and a null or non-numeric value reaches them
     * as is.
     */
    private String RANDOM_GRID_HEIGHT;
    private String SHOW_DESC;
    private String SHOW_ICON;
    private String SR_CATEGORIES;
    private String SR_FORMS;
    private String TAB_ARRAY_COLOR;
    private String TAB_BG_COLOR;
    private String TAB_ID;
    private String TAB_NAME;
    private String TAB_STATUS;
    private String TAB_TEXT_COLOR;
    private String TAB_URL;
    private String URL_TYPE;

    private String DISP_DEV_HEADER;
    private String DISP_HOME_SCREEN;
    private String APPLY_BRAND_COLOUR;

    /**
     * Starts as an empty list so getTAB_PARAMS returns a non-null list on a new instance;
     * setTAB_PARAMS can later replace it with any list, null included.
     */
    private List<TAB_PARAM> TAB_PARAMS = new ArrayList<TAB_PARAM>();

    public String getACCESS_LEVEL() {
        return ACCESS_LEVEL;
    }

    public String getACCESS_ROLES() {
        return ACCESS_ROLES;
    }

    public String getAPPLICABLE_FOR() {
        return APPLICABLE_FOR;
    }

    public String getCLIENT_ID() {
        return CLIENT_ID;
    }

    public String getCOUNCIL_ID() {
        return COUNCIL_ID;
    }

    public String getC_CODE() {
        return C_CODE;
    }

    public String getC_ID() {
        return C_ID;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public String getDISPLAY_VIEW() {
        return DISPLAY_VIEW;
    }

    public String getDISP_DEV_HEADER() {
        return DISP_DEV_HEADER;
    }

    public String getF_ID() {
        return F_ID;
    }

    public String getHEADER_FONT_IMAGE_COLOR() {
        return HEADER_FONT_IMAGE_COLOR;
    }

    public String getHTML_CONTENT() {
        return HTML_CONTENT;
    }

    public String getICON_URL() {
        return ICON_URL;
    }

    public String getLOCAL_VIEW() {
        return LOCAL_VIEW;
    }

    public String getLOGIN_REQUIRED() {
        return LOGIN_REQUIRED;
    }

    public String getPARENT_TAB_ID() {
        return PARENT_TAB_ID;
    }

    public String getPHOTO_URL() {
        return PHOTO_URL;
    }

    public String getRANDOM_GRID_HEIGHT() {
        return RANDOM_GRID_HEIGHT;
    }

    public String getSHOW_DESC() {
        return SHOW_DESC;
    }

    public String getSHOW_ICON() {
        return SHOW_ICON;
    }

    public String getSR_CATEGORIES() {
        return SR_CATEGORIES;
    }

    public String getSR_FORMS() {
        return SR_FORMS;
    }

    public String getTAB_ARRAY_COLOR() {
        return TAB_ARRAY_COLOR;
    }

    public String getTAB_BG_COLOR() {
        return TAB_BG_COLOR;
    }

    public String getTAB_ID() {
        return TAB_ID;
    }

    public String getTAB_NAME() {
        return TAB_NAME;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this tab.
     */
    public List<TAB_PARAM> getTAB_PARAMS() {
        return TAB_PARAMS;
    }

    public String getTAB_STATUS() {
        return TAB_STATUS;
    }

    public String getTAB_TEXT_COLOR() {
        return TAB_TEXT_COLOR;
    }

    public String getTAB_URL() {
        return TAB_URL;
    }

    public String getURL_TYPE() {
        return URL_TYPE;
    }

    public void setACCESS_LEVEL(String ACCESS_LEVEL) {
        this.ACCESS_LEVEL = ACCESS_LEVEL;
    }

    public void setACCESS_ROLES(String ACCESS_ROLES) {
        this.ACCESS_ROLES = ACCESS_ROLES;
    }

    public void setAPPLICABLE_FOR(String APPLICABLE_FOR) {
        this.APPLICABLE_FOR = APPLICABLE_FOR;
    }

    public void setCLIENT_ID(String CLIENT_ID) {
        this.CLIENT_ID = CLIENT_ID;
    }

    public void setCOUNCIL_ID(String COUNCIL_ID) {
        this.COUNCIL_ID = COUNCIL_ID;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the plain
     * assignment reaches the field without needing this.
     */
    public void setC_CODE(String c_CODE) {
        C_CODE = c_CODE;
    }

    public void setC_ID(String c_ID) {
        C_ID = c_ID;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public void setDISPLAY_VIEW(String DISPLAY_VIEW) {
        this.DISPLAY_VIEW = DISPLAY_VIEW;
    }

    public void setDISP_HOME_SCREEN(String dispHomeScreen) {
        DISP_HOME_SCREEN = dispHomeScreen;
    }

    public void setF_ID(String f_ID) {
        F_ID = f_ID;
    }

    public void setHEADER_FONT_IMAGE_COLOR(String HEADER_FONT_IMAGE_COLOR) {
        this.HEADER_FONT_IMAGE_COLOR = HEADER_FONT_IMAGE_COLOR;
    }

    public void setHTML_CONTENT(String HTML_CONTENT) {
        this.HTML_CONTENT = HTML_CONTENT;
    }

    public void setICON_URL(String ICON_URL) {
        this.ICON_URL = ICON_URL;
    }

    public void setLOCAL_VIEW(String LOCAL_VIEW) {
        this.LOCAL_VIEW = LOCAL_VIEW;
    }

    public void setLOGIN_REQUIRED(String LOGIN_REQUIRED) {
        this.LOGIN_REQUIRED = LOGIN_REQUIRED;
    }

    public void setPARENT_TAB_ID(String PARENT_TAB_ID) {
        this.PARENT_TAB_ID = PARENT_TAB_ID;
    }

    public void setPHOTO_URL(String PHOTO_URL) {
        this.PHOTO_URL = PHOTO_URL;
    }

    public void setRANDOM_GRID_HEIGHT(String RANDOM_GRID_HEIGHT) {
        this.RANDOM_GRID_HEIGHT = RANDOM_GRID_HEIGHT;
    }

    public void setSHOW_DESC(String SHOW_DESC) {
        this.SHOW_DESC = SHOW_DESC;
    }

    public void setSHOW_ICON(String SHOW_ICON) {
        this.SHOW_ICON = SHOW_ICON;
    }

    public void setSR_CATEGORIES(String SR_CATEGORIES) {
        this.SR_CATEGORIES = SR_CATEGORIES;
    }

    public void setSR_FORMS(String SR_FORMS) {
        this.SR_FORMS = SR_FORMS;
    }

    public void setTAB_ARRAY_COLOR(String TAB_ARRAY_COLOR) {
        this.TAB_ARRAY_COLOR = TAB_ARRAY_COLOR;
    }

    public void setTAB_BG_COLOR(String TAB_BG_COLOR) {
        this.TAB_BG_COLOR = TAB_BG_COLOR;
    }

    public void setTAB_ID(String TAB_ID) {
        this.TAB_ID = TAB_ID;
    }

    public void setTAB_NAME(String TAB_NAME) {
        this.TAB_NAME = TAB_NAME;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes made by the
     * caller show up here, and passing null makes getTAB_PARAMS return null.
     */
    public void setTAB_PARAMS(List<TAB_PARAM> tAB_PARAMS) {
        this.TAB_PARAMS = tAB_PARAMS;
    }

    public void setTAB_STATUS(String TAB_STATUS) {
        this.TAB_STATUS = TAB_STATUS;
    }

    public void setTAB_TEXT_COLOR(String TAB_TEXT_COLOR) {
        this.TAB_TEXT_COLOR = TAB_TEXT_COLOR;
    }

    public void setTAB_URL(String TAB_URL) {
        this.TAB_URL = TAB_URL;
    }

    public void setURL_TYPE(String URL_TYPE) {
        this.URL_TYPE = URL_TYPE;
    }
}
