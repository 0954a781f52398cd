package com.ZI.BPN.mobileWorker.pojos;

/**
 * Owner entry for a report. All values are Strings, stored and returned unchanged, and every
 * setter accepts null.
 */
public class ReportOwner {

    /**
     * comments is free text with no length limit here.
     */
    private String comments;

    private String created_by;

    private String created_on;

    /**
     * delete_flag and edit are flags kept as text; no conversion to boolean happens here.
     */
    private String delete_flag;

    private String edit;

    /**
     * owner and owner_type each have a _disp companion that is set separately. Nothing here
     * derives the display text from the stored value.
     */
    private String owner;

    private String owner_disp;

    private String owner_type;

    private String owner_type_disp;

    /**
     * photo is plain text; nothing here loads or checks it.
     */
    private String photo;

    /**
     * report_id has the same name as the field in Report; report_owner_id identifies this entry.
     */
    private String report_id;

    private String report_owner_id;

    /**
     * @return The comments
     */
    public String getComments() {
        return comments;
    }

    /**
     * @return The created_by
     */
    public String getCreated_by() {
        return created_by;
    }

    /**
     * @return The created_on
     */
    public String getCreated_on() {
        return created_on;
    }

    /**
     * @return The delete_flag
     */
    public String getDelete_flag() {
        return delete_flag;
    }

    /**
     * @return The edit
     */
    public String getEdit() {
        return edit;
    }

    /**
     * @return The owner
     */
    public String getOwner() {
        return owner;
    }

    /**
     * @return The owner_disp
     */
    public String getOwner_disp() {
        return owner_disp;
    }

    /**
     * @return The owner_type
     */
    public String getOwner_type() {
        return owner_type;
    }

    /**
     * @return The owner_type_disp
     */
    public String getOwner_type_disp() {
        return owner_type_disp;
    }

    /**
     * @return The photo
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * @return The report_id
     */
    public String getReport_id() {
        return report_id;
    }

    /**
     * @return The report_owner_id
     */
    public String getReport_owner_id() {
        return report_owner_id;
    }

    /**
     * @param comments The comments
     */
    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * @param created_by The created_by
     */
    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    /**
     * @param created_on The created_on
     */
    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    /**
     * @param delete_flag The delete_flag
     */
    public void setDelete_flag(String delete_flag) {
        this.delete_flag = delete_flag;
    }

    /**
     * @param edit The edit
     */
    public void setEdit(String edit) {
        this.edit = edit;
    }

    /**
     * @param owner The owner
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * @param owner_disp The owner_disp
     */
    public void setOwner_disp(String owner_disp) {
        this.owner_disp = owner_disp;
    }

    /**
     * @param owner_type The owner_type
     */
    public void setOwner_type(String owner_type) {
        this.owner_type = owner_type;
    }

    /**
     * @param owner_type_disp The owner_type_disp
     */
    public void setOwner_type_disp(String owner_type_disp) {
        this.owner_type_disp = owner_type_disp;
    }

    /**
     * @param photo The photo
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * @param report_id The report_id
     */
    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    /**
     * @param report_owner_id The report_owner_id
     */
    public void setReport_owner_id(String report_owner_id) {
        this.report_owner_id = report_owner_id;
    }

}
