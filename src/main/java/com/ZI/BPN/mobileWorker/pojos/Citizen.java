/*
 * Holds one citizen's profile as read-only strings: name, contact details, birth date, gender,
 * photo links and an update time. There are no setters, so nothing in this class writes the
 * fields, and each getter returns null for a value that was never filled.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class Citizen {

    private String address;
    /**
     * Kept as text in whatever form it was stored; no date parsing happens here.
     */
    private String date_of_birth;
    private String email;
    private String firstname;
    private String gender;
    private String home_phone;
    private String lastname;
    private String mobile;
    /**
     * Both photo fields are plain strings; nothing here loads or checks them.
     */
    private String photo_thumb_url;
    private String photo_url;
    private String title;
    private String updated_on;
    private String user_id;

    public String getAddress() {
        return address;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getGender() {
        return gender;
    }

    public String getHome_phone() {
        return home_phone;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto_thumb_url() {
        return photo_thumb_url;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_on() {
        return updated_on;
    }

    public String getUser_id() {
        return user_id;
    }
}
