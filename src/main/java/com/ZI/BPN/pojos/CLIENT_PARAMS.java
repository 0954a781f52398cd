/*
 * Holds a set of client display and behaviour settings, each as its own typed member, exposed
 * through getters only. There are no setters or constructor, so members get values only when an
 * instance is deserialised. Any member absent from the source stays null, so callers must check
 * each getter's result before use.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

/**
 * Per-language client settings: one member per key of the client-params file, each holding a
 * VALUE and, for the list-like settings, SUB_PARAMS. Kept through SerializedObjectStore.
 */
public class CLIENT_PARAMS implements Serializable {

    /**
     * Fixing the serial version at 1 keeps earlier stored copies readable after compatible
     * changes, such as adding a member, which then reads as null from those copies. Changing a
     * member's type or removing one can still make old copies fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each field shares its name with its type, so inside this class a bare name such as
     * APPLY_BRAND_COLOUR is read as the field wherever an expression is expected; keep that in
     * mind when adding logic here.
     */
    private APPLY_BRAND_COLOUR APPLY_BRAND_COLOUR;
    private APP_HEADER_LOGO APP_HEADER_LOGO;
    private BACKGROUND_COLOUR BACKGROUND_COLOUR;
    private CUSTOM_TABS_BG CUSTOM_TABS_BG;
    private FEATURES_LIST FEATURES_LIST;
    private FONT_COLOUR FONT_COLOUR;
    private HOME_PAGE_THEME HOME_PAGE_THEME;
    private IOS_APP_THEME IOS_APP_THEME;
    private LOC_SIDE_BAR LOC_SIDE_BAR;
    private MAX_HEIGHT MAX_HEIGHT;
    private MAX_WIDTH MAX_WIDTH;
    private REPORT_SORT_OPT REPORT_SORT_OPT;
    private REQUEST_OPTION REQUEST_OPTION;
    private SHOW_APP_LOGO SHOW_APP_LOGO;
    private SHOW_WELCOME_PAGE SHOW_WELCOME_PAGE;
    private SORT_TYPE SORT_TYPE;
    private TAB_SELECT_BACKGROUND TAB_SELECT_BACKGROUND;
    private TAB_SELECT_FONT TAB_SELECT_FONT;
    private TITLE_FONT_COLOR TITLE_FONT_COLOR;
    private WELCOME_PAGE WELCOME_PAGE;

    public APPLY_BRAND_COLOUR getAPPLY_BRAND_COLOUR() {
        return APPLY_BRAND_COLOUR;
    }

    public APP_HEADER_LOGO getAPP_HEADER_LOGO() {
        return APP_HEADER_LOGO;
    }

    public BACKGROUND_COLOUR getBACKGROUND_COLOUR() {
        return BACKGROUND_COLOUR;
    }

    public CUSTOM_TABS_BG getCUSTOM_TABS_BG() {
        return CUSTOM_TABS_BG;
    }

    public FEATURES_LIST getFEATURES_LIST() {
        return FEATURES_LIST;
    }

    public FONT_COLOUR getFONT_COLOUR() {
        return FONT_COLOUR;
    }

    public HOME_PAGE_THEME getHOME_PAGE_THEME() {
        return HOME_PAGE_THEME;
    }

    public IOS_APP_THEME getIOS_APP_THEME() {
        return IOS_APP_THEME;
    }

    public LOC_SIDE_BAR getLOC_SIDE_BAR() {
        return LOC_SIDE_BAR;
    }

    public MAX_HEIGHT getMAX_HEIGHT() {
        return MAX_HEIGHT;
    }

    public MAX_WIDTH getMAX_WIDTH() {
        return MAX_WIDTH;
    }

    public REPORT_SORT_OPT getREPORT_SORT_OPT() {
        return REPORT_SORT_OPT;
    }

    public REQUEST_OPTION getREQUEST_OPTION() {
        return REQUEST_OPTION;
    }

    public SHOW_APP_LOGO getSHOW_APP_LOGO() {
        return SHOW_APP_LOGO;
    }

    public SHOW_WELCOME_PAGE getSHOW_WELCOME_PAGE() {
        return SHOW_WELCOME_PAGE;
    }

    public SORT_TYPE getSORT_TYPE() {
        return SORT_TYPE;
    }

    public TAB_SELECT_BACKGROUND getTAB_SELECT_BACKGROUND() {
        return TAB_SELECT_BACKGROUND;
    }

    public TAB_SELECT_FONT getTAB_SELECT_FONT() {
        return TAB_SELECT_FONT;
    }

    public TITLE_FONT_COLOR getTITLE_FONT_COLOR() {
        return TITLE_FONT_COLOR;
    }

    public WELCOME_PAGE getWELCOME_PAGE() {
        return WELCOME_PAGE;
    }
}
