/*
 * Describes one region through ten String attributes, among them code, name, header, footer and
 * access settings, plus a list of ITEM entries and a map of extra named properties. Both
 * collections are created empty before the constructor runs, so their getters return null only if
 * a null list is passed to setITEMS. Extra properties are added one pair at a time and are never
 * replaced as a whole. REGIONS keeps a list of these objects.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class REGION implements Serializable {
    private String R_ID;
    private String R_CODE;
    private String R_NAME;
    private String R_FOOTER;
    private String R_HEADER;
    private String R_APPLICABLE_FOR;
    private String R_IMAGE_URL;
    private String R_TEXT_TYPE;
    private String R_ACCESS_LEVEL;
    private String R_ACCESS_ROLES;
    private List<ITEM> ITEMS;
    /**
     * Holds any name/value pairs beyond the fixed fields. Values are typed as Object, so callers
     * must cast what they read back.
     */
    private Map<String, Object> additionalProperties;

    {
        additionalProperties = new HashMap<String, Object>();
        this.ITEMS = new ArrayList<>();
    }

    public REGION() {
    }

    /**
     * Returns the map itself, so changes made through it are seen by this object and appear in
     * toString.
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<ITEM> getITEMS() {
        return ITEMS;
    }

    public String getR_ACCESS_LEVEL() {
        return R_ACCESS_LEVEL;
    }

    public String getR_ACCESS_ROLES() {
        return R_ACCESS_ROLES;
    }

    public String getR_APPLICABLE_FOR() {
        return R_APPLICABLE_FOR;
    }

    public String getR_CODE() {
        return R_CODE;
    }

    public String getR_FOOTER() {
        return R_FOOTER;
    }

    public String getR_HEADER() {
        return R_HEADER;
    }

    public String getR_ID() {
        return R_ID;
    }

    public String getR_IMAGE_URL() {
        return R_IMAGE_URL;
    }

    public String getR_NAME() {
        return R_NAME;
    }

    public String getR_TEXT_TYPE() {
        return R_TEXT_TYPE;
    }

    /**
     * Unlike the other setters, this adds one entry instead of replacing the field. Putting an
     * existing name again overwrites only that name's value; for example, putting "x"->1 and then
     * "x"->2 leaves one entry holding 2.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * Replaces the list object itself, so afterwards the list passed in is shared with the caller.
     */
    public void setITEMS(List<ITEM> ITEMS) {
        this.ITEMS = ITEMS;
    }

    public void setR_ACCESS_LEVEL(String R_ACCESS_LEVEL) {
        this.R_ACCESS_LEVEL = R_ACCESS_LEVEL;
    }

    public void setR_ACCESS_ROLES(String R_ACCESS_ROLES) {
        this.R_ACCESS_ROLES = R_ACCESS_ROLES;
    }

    public void setR_APPLICABLE_FOR(String R_APPLICABLE_FOR) {
        this.R_APPLICABLE_FOR = R_APPLICABLE_FOR;
    }

    public void setR_CODE(String R_CODE) {
        this.R_CODE = R_CODE;
    }

    public void setR_FOOTER(String R_FOOTER) {
        this.R_FOOTER = R_FOOTER;
    }

    public void setR_HEADER(String R_HEADER) {
        this.R_HEADER = R_HEADER;
    }

    public void setR_ID(String R_ID) {
        this.R_ID = R_ID;
    }

    public void setR_IMAGE_URL(String R_IMAGE_URL) {
        this.R_IMAGE_URL = R_IMAGE_URL;
    }

    public void setR_NAME(String R_NAME) {
        this.R_NAME = R_NAME;
    }

    public void setR_TEXT_TYPE(String R_TEXT_TYPE) {
        this.R_TEXT_TYPE = R_TEXT_TYPE;
    }

    @Override
    public String toString() {
        // ITEMS and the map print through their own toString, so the output grows with every item
        // and extra property.
        return "REGION{" +
                "R_ID='" + R_ID + '\'' +
                ", R_CODE='" + R_CODE + '\'' +
                ", R_NAME='" + R_NAME + '\'' +
                ", R_FOOTER='" + R_FOOTER + '\'' +
                ", R_HEADER='" + R_HEADER + '\'' +
                ", R_APPLICABLE_FOR='" + R_APPLICABLE_FOR + '\'' +
                ", R_IMAGE_URL='" + R_IMAGE_URL + '\'' +
                ", R_TEXT_TYPE='" + R_TEXT_TYPE + '\'' +
                ", R_ACCESS_LEVEL='" + R_ACCESS_LEVEL + '\'' +
                ", R_ACCESS_ROLES='" + R_ACCESS_ROLES + '\'' +
                ", ITEMS=" + ITEMS +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}
