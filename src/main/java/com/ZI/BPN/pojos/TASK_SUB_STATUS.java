/*
 * Serializable description of a sub-status: a code and label, the same three string flags as the
 * status class, an icon, and the id of the status it belongs to. All values are strings set and
 * read one by one, with no validation or cross-field checks.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class TASK_SUB_STATUS implements Serializable
{
    private String CODE;
    private String INDICATOR_ICON;
    private String IS_FINAL;
    private String IS_INITIAL;
    private String IS_SIGNATURE;
    /**
     * Links the sub-status to its parent only by an id string; no status object is held or looked
     * up here.
     */
    private String PARENT_STATUS_ID;
    private String VALUE;


    public String getCODE() {
        return CODE;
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

    public String getPARENT_STATUS_ID() {
        return PARENT_STATUS_ID;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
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

    public void setPARENT_STATUS_ID(String PARENT_STATUS_ID) {
        this.PARENT_STATUS_ID = PARENT_STATUS_ID;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    /**
     * Covers all seven fields, so this string is a complete dump of the object's state.
     */
    @Override
    public String toString() {
        return "TASK_SUB_STATUS{" +
                "CODE='" + CODE + '\'' +
                ", VALUE='" + VALUE + '\'' +
                ", IS_INITIAL='" + IS_INITIAL + '\'' +
                ", IS_FINAL='" + IS_FINAL + '\'' +
                ", IS_SIGNATURE='" + IS_SIGNATURE + '\'' +
                ", PARENT_STATUS_ID='" + PARENT_STATUS_ID + '\'' +
                ", INDICATOR_ICON='" + INDICATOR_ICON + '\'' +
                '}';
    }
}
