/*
 * Describes one priority level with a code, a value, three colour strings and a map of extra
 * properties. The colour strings are stored as given, with no format check. Unlike the per-entry
 * setters in the other classes here, setAdditionalProperties replaces the whole map.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PRIORITY implements Serializable {
    private String BG_COLOR;
    private String CODE;
    private String COLOR_CODE;
    private String FONT_COLOR;
    private String VALUE;
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public String getBG_COLOR() {
        return this.BG_COLOR;
    }

    public String getCODE() {
        return this.CODE;
    }

    public String getCOLOR_CODE() {
        return this.COLOR_CODE;
    }

    public String getFONT_COLOR() {
        return this.FONT_COLOR;
    }

    public String getVALUE() {
        return this.VALUE;
    }

    /**
     * Stores the caller's map itself, so later changes the caller makes to it show up here;
     * passing null makes getAdditionalProperties return null.
     */
    public void setAdditionalProperties(Map<String, Object> map) {
        this.additionalProperties = map;
    }

    public void setBG_COLOR( String bgColor) {
        this.BG_COLOR = bgColor;
    }

    public void setCODE(String code) {
        this.CODE = code;
    }

    public void setCOLOR_CODE(String colorCode) {
        this.COLOR_CODE = colorCode;
    }

    public void setFONT_COLOR(String fontColor) {
        this.FONT_COLOR = fontColor;
    }

    public void setVALUE( String value) {
        this.VALUE = value;
    }
}
