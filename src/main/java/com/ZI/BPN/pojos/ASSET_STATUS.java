/*
 * Describes one status entry as a CODE and VALUE with background, font and colour-code strings, an
 * indicator icon and three IS_ flags, all plain strings behind getter and setter pairs with no
 * derived logic.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

/**
 * Defines no toString, so logging an instance shows only the class name and hash code, not its
 * fields.
 */
public class ASSET_STATUS implements Serializable {
    /**
     * Colour values stay raw strings; nothing here parses them or checks their format.
     */
    private String BG_COLOR;
    private String CODE;
    private String COLOR_CODE;
    private String FONT_COLOR;
    private String INDICATOR_ICON;
    /**
     * The IS_ flags are strings rather than booleans, so callers must compare the text themselves;
     * no conversion happens here.
     */
    private String IS_FINAL;
    private String IS_INITIAL;
    private String IS_SIGNATURE;
    private String VALUE;

    public String getBG_COLOR() {
        return BG_COLOR;
    }

    public String getCODE() {
        return CODE;
    }

    public String getCOLOR_CODE() {
        return COLOR_CODE;
    }

    public String getFONT_COLOR() {
        return FONT_COLOR;
    }

    public String getINDICATOR_ICON() {
        return INDICATOR_ICON;
    }

    public String getIS_FINAL() {
        return IS_FINAL;
    }

    public String getIS_INITIAL() {
        return IS_INITIAL;
    }

    public String getIS_SIGNATURE() {
        return IS_SIGNATURE;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setBG_COLOR(String BG_COLOR) {
        this.BG_COLOR = BG_COLOR;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setCOLOR_CODE(String COLOR_CODE) {
        this.COLOR_CODE = COLOR_CODE;
    }

    public void setFONT_COLOR(String FONT_COLOR) {
        this.FONT_COLOR = FONT_COLOR;
    }

    public void setINDICATOR_ICON(String INDICATOR_ICON) {
        this.INDICATOR_ICON = INDICATOR_ICON;
    }

    public void setIS_FINAL(String IS_FINAL) {
        this.IS_FINAL = IS_FINAL;
    }

    public void setIS_INITIAL(String IS_INITIAL) {
        this.IS_INITIAL = IS_INITIAL;
    }

    public void setIS_SIGNATURE(String IS_SIGNATURE) {
        this.IS_SIGNATURE = IS_SIGNATURE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
