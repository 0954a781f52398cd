package com.ZI.BPN.mobileWorker.pojos;

/**
 * Flat holder for one note. Every setter stores its argument as is, with no checks or conversion,
 * and each String reads null until set.
 */
public class Note {

    private String created_by;
    /**
     * Kept as text. No date format is parsed or enforced here.
     */
    private String created_on;
    /**
     * The note id is text here, while report_id and user_id are int, so comparing them means
     * converting one side.
     */
    private String note_id;
    private String note_imageview;
    private String note_matter;
    private String note_title;
    private String note_type;
    private String note_visibility;
    private String photo;
    /**
     * Primitive int, so an unset report_id reads as 0, not null. A real 0 and a missing value look
     * the same.
     */
    private int report_id;
    /**
     * Free text. No set of allowed values is enforced here.
     */
    private String sync_status;
    /**
     * Also a primitive that defaults to 0 when never set.
     */
    private int user_id;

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
     * @return The note_id
     */
    public String getNote_id() {
        return note_id;
    }

    /**
     * 
     * @param note_id
     *            The note_id
     */
    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    /**
     * 
     * @return The note_imageview
     */
    public String getNote_imageview() {
        return note_imageview;
    }

    /**
     * 
     * @param note_imageview
     *            The note_imageview
     */
    public void setNote_imageview(String note_imageview) {
        this.note_imageview = note_imageview;
    }

    /**
     * 
     * @return The note_matter
     */
    public String getNote_matter() {
        return note_matter;
    }

    /**
     * 
     * @param note_matter
     *            The note_matter
     */
    public void setNote_matter(String note_matter) {
        this.note_matter = note_matter;
    }

    /**
     * 
     * @return The note_title
     */
    public String getNote_title() {
        return note_title;
    }

    /**
     * 
     * @param note_title
     *            The note_title
     */
    public void setNote_title(String note_title) {
        this.note_title = note_title;
    }

    /**
     * 
     * @return The note_type
     */
    public String getNote_type() {
        return note_type;
    }

    /**
     * 
     * @param note_type
     *            The note_type
     */
    public void setNote_type(String note_type) {
        this.note_type = note_type;
    }

    /**
     * 
     * @return The note_visibility
     */
    public String getNote_visibility() {
        return note_visibility;
    }

    /**
     * 
     * @param note_visibility
     *            The note_visibility
     */
    public void setNote_visibility(String note_visibility) {
        this.note_visibility = note_visibility;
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
     * @return The report_id
     */
    public int getReport_id() {
        return report_id;
    }

    /**
     * 
     * @param report_id
     *            The report_id
     */
    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    /**
     * 
     * @return The sync_status
     */
    public String getSync_status() {
        return sync_status;
    }

    /**
     * 
     * @param sync_status
     *            The sync_status
     */
    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }

    /**
     * 
     * @return The user_id
     */
    public int getUser_id() {
        return user_id;
    }

    /**
     * 
     * @param user_id
     *            The user_id
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

}
