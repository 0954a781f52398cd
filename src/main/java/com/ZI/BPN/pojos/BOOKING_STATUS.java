/*
 * Describes one status entry as CODE, VALUE, background and font colours, an indicator icon and an
 * IS_FINAL flag, all strings; compared with ASSET_STATUS it lacks COLOR_CODE, IS_INITIAL and
 * IS_SIGNATURE.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class BOOKING_STATUS implements Serializable {
    private String BG_COLOR;
    private String CODE;
    private String FONT_COLOR;
    private String INDICATOR_ICON;
    /**
     * A string, not a boolean, so callers compare its text themselves; null means the flag was
     * never set.
     */
    private String IS_FINAL;
    private String VALUE;

    public String getBG_COLOR() {
        return BG_COLOR;
    }

    public String getCODE() {
        return CODE;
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

    public String getVALUE() {
        return VALUE;
    }

    public void setBG_COLOR(String BG_COLOR) {
        this.BG_COLOR = BG_COLOR;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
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

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
