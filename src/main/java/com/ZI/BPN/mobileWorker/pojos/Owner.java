package com.ZI.BPN.mobileWorker.pojos;

/**
 * Every field, ids included, is a String. Nothing is parsed, trimmed or validated, and each reads
 * null until set.
 */
public class Owner {

    /**
     * contact_type, role and type are free text with no fixed set of values here.
     */
    private String contact_type;
    private String created_by;
    /**
     * Kept as text. No date format is parsed.
     */
    private String created_on;
    /**
     * Text flag. No allowed values are enforced here.
     */
    private String delete_flag;
    /**
     * Stored as given. The address format is not checked.
     */
    private String email;
    /**
     * The ids are text, so "01" and "1" are different values here. Numeric comparison needs
     * parsing first.
     */
    private String organisation_id;
    private String organisation_name;
    private String owner_id;
    private String owner_name;
    /**
     * A plain string. Nothing here loads or checks what it refers to.
     */
    private String photo;
    private String role;
    private String type;
    /**
     * type_pk is a String here but an int in Outcome, so moving values between the two needs
     * conversion.
     */
    private String type_pk;

    /**
     * 
     * @return The contact_type
     */
    public String getContact_type() {
        return contact_type;
    }

    /**
     * 
     * @param contact_type
     *            The contact_type
     */
    public void setContact_type(String contact_type) {
        this.contact_type = contact_type;
    }

    /**
     * 
     * @return The created_by
     */
    public String getCreated_by() {
        return created_by;
    }

    /**
     * 
     * @param created_by
     *            The created_by
     */
    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    /**
     * 
     * @return The created_on
     */
    public String getCreated_on() {
        return created_on;
    }

    /**
     * 
     * @param created_on
     *            The created_on
     */
    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    /**
     * 
     * @return The delete_flag
     */
    public String getDelete_flag() {
        return delete_flag;
    }

    /**
     * 
     * @param delete_flag
     *            The delete_flag
     */
    public void setDelete_flag(String delete_flag) {
        this.delete_flag = delete_flag;
    }

    /**
     * 
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * 
     * @param email
     *            The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 
     * @return The organisation_id
     */
    public String getOrganisation_id() {
        return organisation_id;
    }

    /**
     * 
     * @param organisation_id
     *            The organisation_id
     */
    public void setOrganisation_id(String organisation_id) {
        this.organisation_id = organisation_id;
    }

    /**
     * 
     * @return The organisation_name
     */
    public String getOrganisation_name() {
        return organisation_name;
    }

    /**
     * 
     * @param organisation_name
     *            The organisation_name
     */
    public void setOrganisation_name(String organisation_name) {
        this.organisation_name = organisation_name;
    }

    /**
     * 
     * @return The owner_id
     */
    public String getOwner_id() {
        return owner_id;
    }

    /**
     * 
     * @param owner_id
     *            The owner_id
     */
    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    /**
     * 
     * @return The owner_name
     */
    public String getOwner_name() {
        return owner_name;
    }

    /**
     * 
     * @param owner_name
     *            The owner_name
     */
    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    /**
     * 
     * @return The photo
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * 
     * @param photo
     *            The photo
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * 
     * @return The role
     */
    public String getRole() {
        return role;
    }

    /**
     * 
     * @param role
     *            The role
     */
    public void setRole(String role) {
        this.role = role;
    }

    /**
     * 
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @param type
     *            The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 
     * @return The type_pk
     */
    public String getType_pk() {
        return type_pk;
    }

    /**
     * 
     * @param type_pk
     *            The type_pk
     */
    public void setType_pk(String type_pk) {
        this.type_pk = type_pk;
    }

}
