/*
 * Holds one booking record as plain fields, each with a getter and a setter, with no validation or
 * conversion. Most values are strings and default to null when never set. is_final and sync_status
 * are ints, so they default to 0 instead, and an unset value cannot be told apart from an explicit
 * 0.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class MRBooking {
    private String admin_user_id;
    private String booking_id;
    private String booking_ref_no;
    private String call_option;
    /**
     * Cost is kept as text next to currency, and nothing here does arithmetic on it or checks that
     * it is numeric.
     */
    private String cost;
    private String created_by;
    private String created_on;
    private String currency;
    /**
     * The start and end datetimes are unparsed strings, and nothing here checks their format or
     * that the end follows the start.
     */
    private String end_datetime;
    private String facility_id;
    private String facility_name;
    /**
     * Unlike the other flags here, this is an int. It is returned as given by getIs_final.
     */
    private int is_final;
    private String paid;
    private String qr_code;
    private String ref_id;
    private String report_id;
    private String slot_id;
    private String start_datetime;
    /**
     * Both a status code and its display name are stored, and nothing here keeps the two
     * consistent.
     */
    private String status;
    private String status_name;
    /**
     * Here the sync status is an int, while Evidence stores its sync_status as a String, so the
     * two must not be copied across without conversion.
     */
    private int sync_status;
    private String updated_by;
    private String updated_on;
    private String user_id;
    private String user_name;

    public String getAdmin_user_id() {
        return this.admin_user_id;
    }

    public String getBooking_id() {
        return this.booking_id;
    }

    public String getBooking_ref_no() {
        return this.booking_ref_no;
    }

    public String getCall_option() {
        return this.call_option;
    }

    public String getCost() {
        return this.cost;
    }

    public String getCreated_by() {
        return this.created_by;
    }

    public String getCreated_on() {
        return this.created_on;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getEnd_datetime() {
        return this.end_datetime;
    }

    public String getFacility_id() {
        return this.facility_id;
    }

    public String getFacility_name() {
        return this.facility_name;
    }

    public int getIs_final() {
        return this.is_final;
    }

    public String getPaid() {
        return this.paid;
    }

    public String getQr_code() {
        return this.qr_code;
    }

    public String getRef_id() {
        return this.ref_id;
    }

    public String getReport_id() {
        return this.report_id;
    }

    public String getSlot_id() {
        return this.slot_id;
    }

    public String getStart_datetime() {
        return this.start_datetime;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStatus_name() {
        return this.status_name;
    }

    public int getSync_status() {
        return this.sync_status;
    }

    public String getUpdated_by() {
        return this.updated_by;
    }

    public String getUpdated_on() {
        return this.updated_on;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public String getUser_name() {
        return this.user_name;
    }

    /**
     * Each setter stores its argument exactly as given, so null or empty strings pass straight
     * through to the matching getter.
     */
    public void setAdmin_user_id(String admin_user_id) {
        this.admin_user_id = admin_user_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public void setBooking_ref_no(String booking_ref_no) {
        this.booking_ref_no = booking_ref_no;
    }

    public void setCall_option(String call_option) {
        this.call_option = call_option;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEnd_datetime(String end_datetime) {
        this.end_datetime = end_datetime;
    }

    public void setFacility_id(String facility_id) {
        this.facility_id = facility_id;
    }

    public void setFacility_name(String facility_name) {
        this.facility_name = facility_name;
    }

    /**
     * Accepts any int, and this class does not restrict the value to 0 or 1.
     */
    public void setIs_final(int is_final) {
        this.is_final = is_final;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public void setSlot_id(String slot_id) {
        this.slot_id = slot_id;
    }

    public void setStart_datetime(String start_datetime) {
        this.start_datetime = start_datetime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    /**
     * Accepts any int, and no range is enforced here.
     */
    public void setSync_status(int sync_status) {
        this.sync_status = sync_status;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
