/*
 * Holds one result entry with two groups of fields: address data (address_components,
 * formatted_address, geometry, types) and the string ids OUTCOME_ID, RESULT_ID and RESULT_NAME.
 * Every field is read and written only through plain accessors, and nothing is derived between
 * them.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Result implements Serializable {

    /**
     * Starts empty, as does types, so a result with no components gives an empty list rather than
     * null, unless a setter passes null.
     */
    private List<Address_component> address_components = new ArrayList<Address_component>();
    private String formatted_address;
    private Geometry geometry;
    private String OUTCOME_ID;
    private String RESULT_ID;
    private String RESULT_NAME;
    private List<String> types = new ArrayList<String>();

    public List<Address_component> getAddress_components() {
        return address_components;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public String getOUTCOME_ID() {
        return OUTCOME_ID;
    }

    public String getRESULT_ID() {
        return RESULT_ID;
    }

    public String getRESULT_NAME() {
        return RESULT_NAME;
    }

    /**
     * Returns the live list, so callers that add to it change this result.
     */
    public List<String> getTypes() {
        return types;
    }

    public void setAddress_components(List<Address_component> address_components) {
        this.address_components = address_components;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public void setOUTCOME_ID(String OUTCOME_ID) {
        this.OUTCOME_ID = OUTCOME_ID;
    }

    public void setRESULT_ID(String RESULT_ID) {
        this.RESULT_ID = RESULT_ID;
    }

    public void setRESULT_NAME(String RESULT_NAME) {
        this.RESULT_NAME = RESULT_NAME;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
