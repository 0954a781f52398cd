/*
 * Holds one location record as plain strings: the address text, its coordinates, flags and the
 * created and updated values. The class declares no setters and no constructor, so nothing in it
 * writes the fields. Each getter returns the stored value, or null if it was never filled.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class Address {

    private String created_by;
    private String created_on;
    /**
     * Both flags are text rather than booleans, and no allowed values are checked here.
     */
    private String delete_flag;
    private String is_default;
    private String location_address;
    private String location_id;
    /**
     * Latitude and longitude stay as text; callers that need numbers must parse them.
     */
    private String location_latitude;
    private String location_longitude;
    private String purpose;
    private String type;
    private String type_pk;
    private String updated_by;
    private String updated_on;
    private String uprn;
    private String usrn;

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getDelete_flag() {
        return delete_flag;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getLocation_address() {
        return location_address;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getLocation_latitude() {
        return location_latitude;
    }

    public String getLocation_longitude() {
        return location_longitude;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getType() {
        return type;
    }

    public String getType_pk() {
        return type_pk;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public String getUpdated_on() {
        return updated_on;
    }

    public String getUprn() {
        return uprn;
    }

    public String getUsrn() {
        return usrn;
    }
}
