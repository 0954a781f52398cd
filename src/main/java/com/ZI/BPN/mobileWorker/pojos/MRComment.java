/*
 * Holds one note record as ten string fields with plain getters and setters and no validation. Any
 * field never set stays null.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class MRComment {
    private String created_by;
    private String created_on;
    private String note_id;
    private String note_matter;
    private String note_title;
    private String note_visibility;
    /**
     * Kept as plain text, and nothing here loads, decodes or checks it.
     */
    private String photo;
    private String type;
    /**
     * type and type_pk are plain strings, with the same names Files and History use, stored
     * without checks.
     */
    private String type_pk;
    private String user_id;

    public String getCreated_by() {
        return this.created_by;
    }

    public String getCreated_on() {
        return this.created_on;
    }

    public String getNote_id() {
        return this.note_id;
    }

    public String getNote_matter() {
        return this.note_matter;
    }

    public String getNote_title() {
        return this.note_title;
    }

    public String getNote_visibility() {
        return this.note_visibility;
    }

    public String getPhoto() {
        return this.photo;
    }

    public String getType() {
        return this.type;
    }

    public String getType_pk() {
        return this.type_pk;
    }

    public String getUser_id() {
        return this.user_id;
    }

    /**
     * Each setter stores its argument as given, so null or empty strings pass through unchanged to
     * the getters.
     */
    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public void setNote_matter(String note_matter) {
        this.note_matter = note_matter;
    }

    public void setNote_title(String note_title) {
        this.note_title = note_title;
    }

    public void setNote_visibility(String note_visibility) {
        this.note_visibility = note_visibility;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_pk(String type_pk) {
        this.type_pk = type_pk;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
