/*
 * Holds one asset record with a getter and a setter for each field, except reports, which only has
 * a getter. Most values are kept as text, including the dates and coordinates, so nothing here
 * parses or checks them. The id and status are ints and read as 0 until set, while unset strings
 * read as null. Setters only store the given value, with no validation, copying or change
 * tracking, so a caller can set any combination of fields in any order.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class Asset {

    private String asset_code;
    private String asset_description;
    /**
     * A primitive int, so an asset that was never given an id reads as 0, not null.
     */
    private int asset_id;
    private String asset_name;
    private String category;
    private String created_by;
    private String created_on;
    /**
     * Dates are stored as given; no format is enforced or converted here, so comparing them means
     * parsing them first.
     */
    private String creation_date;
    private String erp_code;
    private String expiry_date;
    /**
     * Latitude, location and longitude are independent strings; setting one does not change or
     * check the others.
     */
    private String latitude;
    private String location;
    private String longitude;
    private String reports;
    /**
     * The numeric status and status_name are separate fields, and nothing keeps them in step, so a
     * caller setting one must set the other too.
     */
    private int status;
    private String status_name;
    private String sub_category;

    public String getAsset_code() {
        return asset_code;
    }

    public String getAsset_description() {
        return asset_description;
    }

    public int getAsset_id() {
        return asset_id;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public String getCategory() {
        return category;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public String getErp_code() {
        return erp_code;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getReports() {
        return reports;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setAsset_description(String asset_description) {
        this.asset_description = asset_description;
    }

    public void setAsset_id(int asset_id) {
        this.asset_id = asset_id;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public void setErp_code(String erp_code) {
        this.erp_code = erp_code;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }
}
