package com.ZI.BPN.mobileWorker.pojos;

/**
 * Report record with every field held as a String, including ids, coordinates, rates and dates.
 * The accessors store and return values unchanged and accept null.
 */
public class Report {

    /**
     * asset_id, client_id and lifecycle_id are text ids; comparing them as strings puts "10"
     * before "9".
     */
    private String asset_id;

    /**
     * category_id and category_name are set independently, and nothing here keeps the name in step
     * with the id. The same holds for the council, impact, priority, status and ward pairs.
     */
    private String category_id;

    private String category_name;

    /**
     * checkin is plain text; nothing here interprets its value.
     */
    private String checkin;

    private String client_id;

    private String council_id;

    private String council_name;

    /**
     * council_rate is text, so any arithmetic needs an explicit parse, which fails on null or
     * empty values.
     */
    private String council_rate;

    private String created_by;

    /**
     * created_on and updated_on are text with no format enforced here, so ordering by them needs a
     * parser that matches whatever the source sends.
     */
    private String created_on;

    /**
     * delete_flag, reject_status, sync_status and test_report are flags kept as text. A check must
     * compare the exact string, since no boolean conversion happens here.
     */
    private String delete_flag;

    /**
     * disp_report_id is separate from report_id; setting one never changes the other.
     */
    private String disp_report_id;

    private String edit_info;

    /**
     * evidence and evidence_thumb_url are stored independently, so either may be set without the
     * other.
     */
    private String evidence;

    private String evidence_thumb_url;

    private String impact;

    private String impact_name;

    /**
     * incident_date, incident_submission_date, report_date, report_sub_date and report_close_date
     * are all text. Nothing here orders them or requires one to follow another.
     */
    private String incident_date;

    /**
     * incident_latitude and incident_longitude are strings. Numeric use needs Double.parseDouble,
     * which throws NullPointerException on null and NumberFormatException on an empty value.
     */
    private String incident_latitude;

    /**
     * incident_location is free text kept apart from the coordinates; nothing links it to them.
     */
    private String incident_location;

    private String incident_longitude;

    private String incident_submission_date;

    private String lifecycle_id;

    /**
     * owner_user_id, user_id, created_by and updated_by are distinct fields, and any of them may
     * be set without the others.
     */
    private String owner_user_id;

    private String priority;

    private String priority_name;

    /**
     * reject_comment and reject_status are set separately, so a comment can exist whatever the
     * status text holds.
     */
    private String reject_comment;

    private String reject_status;

    private String report_close_date;

    private String report_date;

    /**
     * report_id has the same name and String type in QueAns and ReportOwner.
     */
    private String report_id;

    private String report_sub_date;

    private String reported_from;

    /**
     * sla is text; any duration or deadline use needs parsing by the caller.
     */
    private String sla;

    private String status;

    private String status_name;

    /**
     * summary is stored verbatim with no length limit here.
     */
    private String summary;

    private String sync_status;

    private String test_report;

    private String type;

    private String updated_by;

    private String updated_on;

    private String user_id;

    private String user_name;

    private String ward_id;

    private String ward_name;



    /**
     * @return The asset_id
     */
    public String getAsset_id() {
        return asset_id;
    }

    /**
     * @return The category_id
     */
    public String getCategory_id() {
        return category_id;
    }

    /**
     * @return The category_name
     */
    public String getCategory_name() {
        return category_name;
    }

    /**
     * @return The checkin
     */
    public String getCheckin() {
        return checkin;
    }

    /**
     * @return The client_id
     */
    public String getClient_id() {
        return client_id;
    }

    /**
     * @return The council_id
     */
    public String getCouncil_id() {
        return council_id;
    }

    /**
     * @return The council_name
     */
    public String getCouncil_name() {
        return council_name;
    }

    /**
     * @return The council_rate
     */
    public String getCouncil_rate() {
        return council_rate;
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
     * @return The disp_report_id
     */
    public String getDisp_report_id() {
        return disp_report_id;
    }

    /**
     * @return The edit_info
     */
    public String getEdit_info() {
        return edit_info;
    }

    /**
     * @return The evidence
     */
    public String getEvidence() {
        return evidence;
    }

    /**
     * @return The evidence_thumb_url
     */
    public String getEvidence_thumb_url() {
        return evidence_thumb_url;
    }

    /**
     * @return The impact
     */
    public String getImpact() {
        return impact;
    }

    /**
     * @return The impact_name
     */
    public String getImpact_name() {
        return impact_name;
    }

    /**
     * @return The incident_date
     */
    public String getIncident_date() {
        return incident_date;
    }

    /**
     * @return The incident_latitude
     */
    public String getIncident_latitude() {
        return incident_latitude;
    }

    /**
     * @return The incident_location
     */
    public String getIncident_location() {
        return incident_location;
    }

    /**
     * @return The incident_longitude
     */
    public String getIncident_longitude() {
        return incident_longitude;
    }

    /**
     * @return The incident_submission_date
     */
    public String getIncident_submission_date() {
        return incident_submission_date;
    }

    /**
     * @return The lifecycle_id
     */
    public String getLifecycle_id() {
        return lifecycle_id;
    }

    /**
     * @return The owner_user_id
     */
    public String getOwner_user_id() {
        return owner_user_id;
    }

    /**
     * @return The priority
     */
    public String getPriority() {
        return priority;
    }

    /**
     * @return The priority_name
     */
    public String getPriority_name() {
        return priority_name;
    }

    /**
     * @return The reject_comment
     */
    public String getReject_comment() {
        return reject_comment;
    }

    /**
     * @return The reject_status
     */
    public String getReject_status() {
        return reject_status;
    }

    /**
     * @return The report_close_date
     */
    public String getReport_close_date() {
        return report_close_date;
    }

    /**
     * @return The report_date
     */
    public String getReport_date() {
        return report_date;
    }

    /**
     * @return The report_id
     */
    public String getReport_id() {
        return report_id;
    }

    /**
     * @return The report_sub_date
     */
    public String getReport_sub_date() {
        return report_sub_date;
    }

    /**
     * @return The reported_from
     */
    public String getReported_from() {
        return reported_from;
    }

    /**
     * @return The sla
     */
    public String getSla() {
        return sla;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The status_name
     */
    public String getStatus_name() {
        return status_name;
    }

    /**
     * @return The summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * @return The sync_status
     */
    public String getSync_status() {
        return sync_status;
    }

    /**
     * @return The test_report
     */
    public String getTest_report() {
        return test_report;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @return The updated_by
     */
    public String getUpdated_by() {
        return updated_by;
    }

    /**
     * @return The updated_on
     */
    public String getUpdated_on() {
        return updated_on;
    }

    /**
     * @return The user_id
     */
    public String getUser_id() {
        return user_id;
    }

    /**
     * @return The user_name
     */
    public String getUser_name() {
        return user_name;
    }

    /**
     * @return The ward_id
     */
    public String getWard_id() {
        return ward_id;
    }

    /**
     * @return The ward_name
     */
    public String getWard_name() {
        return ward_name;
    }


    /**
     * @param asset_id The asset_id
     */
    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    /**
     * @param category_id The category_id
     */
    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * @param category_name The category_name
     */
    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * @param checkin The checkin
     */
    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    /**
     * @param client_id The client_id
     */
    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    /**
     * @param council_id The council_id
     */
    public void setCouncil_id(String council_id) {
        this.council_id = council_id;
    }

    /**
     * @param council_name The council_name
     */
    public void setCouncil_name(String council_name) {
        this.council_name = council_name;
    }

    /**
     * @param council_rate The council_rate
     */
    public void setCouncil_rate(String council_rate) {
        this.council_rate = council_rate;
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
     * @param disp_report_id The disp_report_id
     */
    public void setDisp_report_id(String disp_report_id) {
        this.disp_report_id = disp_report_id;
    }

    /**
     * @param edit_info The edit_info
     */
    public void setEdit_info(String edit_info) {
        this.edit_info = edit_info;
    }

    /**
     * @param evidence The evidence
     */
    public void setEvidence(String evidence) {
        this.evidence = evidence;
    }

    /**
     * @param evidence_thumb_url The evidence_thumb_url
     */
    public void setEvidence_thumb_url(String evidence_thumb_url) {
        this.evidence_thumb_url = evidence_thumb_url;
    }

    /**
     * @param impact The impact
     */
    public void setImpact(String impact) {
        this.impact = impact;
    }

    /**
     * @param impact_name The impact_name
     */
    public void setImpact_name(String impact_name) {
        this.impact_name = impact_name;
    }

    /**
     * @param incident_date The incident_date
     */
    public void setIncident_date(String incident_date) {
        this.incident_date = incident_date;
    }

    /**
     * @param incident_latitude The incident_latitude
     */
    public void setIncident_latitude(String incident_latitude) {
        this.incident_latitude = incident_latitude;
    }

    /**
     * @param incident_location The incident_location
     */
    public void setIncident_location(String incident_location) {
        this.incident_location = incident_location;
    }

    /**
     * @param incident_longitude The incident_longitude
     */
    public void setIncident_longitude(String incident_longitude) {
        this.incident_longitude = incident_longitude;
    }

    /**
     * @param incident_submission_date The incident_submission_date
     */
    public void setIncident_submission_date(String incident_submission_date) {
        this.incident_submission_date = incident_submission_date;
    }

    /**
     * @param lifecycle_id The lifecycle_id
     */
    public void setLifecycle_id(String lifecycle_id) {
        this.lifecycle_id = lifecycle_id;
    }

    /**
     * @param owner_user_id The owner_user_id
     */
    public void setOwner_user_id(String owner_user_id) {
        this.owner_user_id = owner_user_id;
    }

    /**
     * @param priority The priority
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * @param priority_name The priority_name
     */
    public void setPriority_name(String priority_name) {
        this.priority_name = priority_name;
    }

    /**
     * @param reject_comment The reject_comment
     */
    public void setReject_comment(String reject_comment) {
        this.reject_comment = reject_comment;
    }

    /**
     * @param reject_status The reject_status
     */
    public void setReject_status(String reject_status) {
        this.reject_status = reject_status;
    }

    /**
     * @param report_close_date The report_close_date
     */
    public void setReport_close_date(String report_close_date) {
        this.report_close_date = report_close_date;
    }

    /**
     * @param report_date The report_date
     */
    public void setReport_date(String report_date) {
        this.report_date = report_date;
    }

    /**
     * @param report_id The report_id
     */
    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    /**
     * @param report_sub_date The report_sub_date
     */
    public void setReport_sub_date(String report_sub_date) {
        this.report_sub_date = report_sub_date;
    }

    /**
     * @param reported_from The reported_from
     */
    public void setReported_from(String reported_from) {
        this.reported_from = reported_from;
    }

    /**
     * @param sla The sla
     */
    public void setSla(String sla) {
        this.sla = sla;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param status_name The status_name
     */
    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    /**
     * @param summary The summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * @param sync_status The sync_status
     */
    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }

    /**
     * @param test_report The test_report
     */
    public void setTest_report(String test_report) {
        this.test_report = test_report;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @param updated_by The updated_by
     */
    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    /**
     * @param updated_on The updated_on
     */
    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }

    /**
     * @param user_id The user_id
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * @param user_name The user_name
     */
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * @param ward_id The ward_id
     */
    public void setWard_id(String ward_id) {
        this.ward_id = ward_id;
    }

    /**
     * @param ward_name The ward_name
     */
    public void setWard_name(String ward_name) {
        this.ward_name = ward_name;
    }


}
