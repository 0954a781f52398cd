/*
 * Describes one button through eight B_ string fields covering identity, name, position,
 * alignment, action, applicability and branch, plus a map for extra named values that have no
 * field; BUTTONS holds a list of these, and toString prints every field together with the map.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BUTTON implements Serializable {

    /**
     * Every B_ field is a plain string with no validation, so a position or alignment value is
     * never parsed or range-checked.
     */
    private String B_ACTION_CODE;
    private String B_ALIGN;
    private String B_APPLICABLE_FOR;
    private String B_BRANCH;
    private String B_CODE;
    private String B_DISP_POS;
    private String B_ID;
    private String B_NAME;
    /**
     * Created here and never reassigned, so toString can call additionalProperties.toString()
     * without a null check.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public String getB_ACTION_CODE() {
        return B_ACTION_CODE;
    }

    public String getB_ALIGN() {
        return B_ALIGN;
    }

    public String getB_APPLICABLE_FOR() {
        return B_APPLICABLE_FOR;
    }

    public String getB_BRANCH() {
        return B_BRANCH;
    }

    public String getB_CODE() {
        return B_CODE;
    }

    public String getB_DISP_POS() {
        return B_DISP_POS;
    }

    public String getB_ID() {
        return B_ID;
    }

    public String getB_NAME() {
        return B_NAME;
    }

    /**
     * Adds or overwrites one entry rather than replacing the map; calling it twice with the same
     * name keeps only the second value.
     */
    public void setAdditionalProperties(String name, Object value) {
        additionalProperties.put(name, value);
    }

    public void setB_ACTION_CODE(String B_ACTION_CODE) {
        this.B_ACTION_CODE = B_ACTION_CODE;
    }

    public void setB_ALIGN(String B_ALIGN) {
        this.B_ALIGN = B_ALIGN;
    }

    public void setB_APPLICABLE_FOR(String B_APPLICABLE_FOR) {
        this.B_APPLICABLE_FOR = B_APPLICABLE_FOR;
    }

    public void setB_BRANCH(String B_BRANCH) {
        this.B_BRANCH = B_BRANCH;
    }

    public void setB_CODE(String B_CODE) {
        this.B_CODE = B_CODE;
    }

    public void setB_DISP_POS(String B_DISP_POS) {
        this.B_DISP_POS = B_DISP_POS;
    }

    public void setB_ID(String B_ID) {
        this.B_ID = B_ID;
    }

    public void setB_NAME(String B_NAME) {
        this.B_NAME = B_NAME;
    }

    @Override
    public String toString() {
        // Prints fields in a different order from their declaration, starting with B_ID, B_CODE
        // and B_NAME; an empty button prints as BUTTON{B_ID='null', B_CODE='null', …,
        // additionalProperties={}}.
        return "BUTTON{" +
                "B_ID='" + B_ID + '\'' +
                ", B_CODE='" + B_CODE + '\'' +
                ", B_NAME='" + B_NAME + '\'' +
                ", B_DISP_POS='" + B_DISP_POS + '\'' +
                ", B_ALIGN='" + B_ALIGN + '\'' +
                ", B_ACTION_CODE='" + B_ACTION_CODE + '\'' +
                ", B_APPLICABLE_FOR='" + B_APPLICABLE_FOR + '\'' +
                ", B_BRANCH='" + B_BRANCH + '\'' +
                ", additionalProperties=" + additionalProperties.toString() +
                '}';
    }


}
