/*
 * Serializable holder of one task status: its code and label, flags for where it sits in a
 * workflow, a KPI value with its unit, and display colours and icon. Every field is a String with
 * a plain getter and setter, so the class neither interprets nor validates any of them. No
 * serialVersionUID is declared, so Java derives one from the class shape, and adding or removing
 * members changes it.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class TASK_STATU implements Serializable {

    private String BG_COLOR;
    private String CODE;
    private String COLOR_CODE;
    private String FONT_COLOR;
    private String INDICATOR_ICON;
    private String IS_FINAL;
    /**
     * The three IS_ flags are strings rather than booleans, so callers must compare the text
     * themselves; null, empty and unexpected values all pass through unchanged.
     */
    private String IS_INITIAL;
    private String IS_SIGNATURE;
    private String KPI_UOM;
    /**
     * KPI_VAL is held as text together with its unit in KPI_UOM; any numeric use needs parsing by
     * the caller.
     */
    private String KPI_VAL;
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

    public String getKPI_UOM() {
        return KPI_UOM;
    }

    public String getKPI_VAL() {
        return KPI_VAL;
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

    public void setKPI_UOM(String KPI_UOM) {
        this.KPI_UOM = KPI_UOM;
    }

    public void setKPI_VAL(String KPI_VAL) {
        this.KPI_VAL = KPI_VAL;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    /**
     * Prints all eleven fields, in an order that differs from the declaration order, for logging
     * and debugging.
     */
    @Override
    public String toString() {
        return "TASK_STATU{" +
                "CODE='" + CODE + '\'' +
                ", VALUE='" + VALUE + '\'' +
                ", IS_INITIAL='" + IS_INITIAL + '\'' +
                ", IS_FINAL='" + IS_FINAL + '\'' +
                ", IS_SIGNATURE='" + IS_SIGNATURE + '\'' +
                ", KPI_VAL='" + KPI_VAL + '\'' +
                ", KPI_UOM='" + KPI_UOM + '\'' +
                ", COLOR_CODE='" + COLOR_CODE + '\'' +
                ", INDICATOR_ICON='" + INDICATOR_ICON + '\'' +
                ", FONT_COLOR='" + FONT_COLOR + '\'' +
                ", BG_COLOR='" + BG_COLOR + '\'' +
                '}';
    }
}
