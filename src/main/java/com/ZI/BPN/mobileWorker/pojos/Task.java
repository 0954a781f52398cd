/*
 * Carries one task record as a flat set of mutable fields, most of them Strings and a few ints.
 * Each field has a getter and a setter, and a smaller set of with-methods sets a field and returns
 * the same instance so several can be chained in one expression. Nothing converts or checks
 * values: times, coordinates and several ids stay as text exactly as given, and each numeric id,
 * code or count reads 0 until set. Codes and their display names (status, priority, task type) sit
 * in separate fields that nothing keeps in step.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class Task {
    private String action;

    /**
     * The actual_, planned_ and scheduled_ start, end and travel-time fields are all plain
     * Strings, so ordering or duration arithmetic needs the caller to parse them in whatever
     * format the data uses.
     */
    private String actual_end;
    private String actual_start;
    private String actual_travel_time;
    private String address;
    private String asset_id;
    private String category_id;
    /**
     * Capitalised unlike every other field here; its accessors are getCheckin and setCheckin, so
     * any name-based mapping must match that spelling.
     */
    private String Checkin;
    private String collection_task_type;
    private String contact_name;
    private String contact_phone;
    private String contributor;
    private String contributor_type;
    private String created_by;
    private String created_on;
    /**
     * Display order is an int, while route_sequence is kept as a String; each defaults on its own,
     * to 0 and null respectively.
     */
    private int disp_seq;
    /**
     * The amount and its unit in duration_uom are stored apart, so reading one without the other
     * gives an ambiguous value.
     */
    private String duration;
    private String duration_uom;
    private String evidence_thumb_url;
    private String form_id;
    /**
     * Coordinates are Strings, not doubles, so "12.5" stays text and an unset value is null rather
     * than 0.0.
     */
    private String latitude;
    private String lifecycle_id;
    private String longitude;
    private String owner;
    private String owner_type;
    /**
     * Reads 0 when never set, which callers cannot tell apart from a real id of 0.
     */
    private int parent_task_id;
    /**
     * Not range checked: setPer_complete(150) or a negative value is stored as given.
     */
    private int per_complete;
    private String planned_end;
    private String planned_start;
    private String planned_travel_time;
    /**
     * Numeric code with its label in priority_name; setting one leaves the other untouched, so
     * after withPriority(2) priority_name still holds whatever it held before.
     */
    private int priority;
    private String priority_name;
    /**
     * An int here, whereas TaskForm keeps report_id as a String, so matching the two needs a
     * conversion.
     */
    private int report_id;
    private String route_sequence;
    private String scheduled_end;
    private String scheduled_start;
    private String signature;
    private String sla;
    /**
     * status, task_type and type are ints paired with the status_name and task_type_name strings;
     * no method derives a name from its code.
     */
    private int status;
    private String status_name;
    private String street_name;
    private String subject;
    private String sync_status;
    private String task_description;
    /**
     * Defaults to 0 for a freshly built Task until a setter or withTask_id assigns it.
     */
    private int task_id;
    private int task_type;
    private String task_type_name;
    private int type;
    /**
     * type and type_pk are ints separate from task_type; nothing in this class relates them.
     */
    private int type_pk;
    private String updated_by;
    private String updated_on;
    /**
     * An int defaulting to 0, settable through both setUser_confirmation and
     * withUser_confirmation.
     */
    private int user_confirmation;

    /**
     * Getters return the stored reference or value directly with no defaulting, so an unset String
     * comes back null and an unset int as 0.
     */
    public String getAction() {
        return this.action;
    }

    public String getActual_end() {
        return this.actual_end;
    }

    public String getActual_start() {
        return this.actual_start;
    }

    public String getActual_travel_time() {
        return this.actual_travel_time;
    }

    public String getAddress() {
        return this.address;
    }

    public String getAsset_id() {
        return this.asset_id;
    }

    public String getCategory_id() {
        return this.category_id;
    }

    public String getCheckin() {
        return this.Checkin;
    }

    public String getCollection_task_type() {
        return this.collection_task_type;
    }

    public String getContact_name() {
        return this.contact_name;
    }

    public String getContact_phone() {
        return this.contact_phone;
    }

    public String getContributor() {
        return this.contributor;
    }

    public String getContributor_type() {
        return this.contributor_type;
    }

    public String getCreated_by() {
        return this.created_by;
    }

    public String getCreated_on() {
        return this.created_on;
    }

    public int getDisp_seq() {
        return disp_seq;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getDuration_uom() {
        return this.duration_uom;
    }

    public String getEvidence_thumb_url() {
        return this.evidence_thumb_url;
    }

    public String getForm_id() {
        return this.form_id;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLifecycle_id() {
        return this.lifecycle_id;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getOwner() {
        return this.owner;
    }

    public String getOwner_type() {
        return this.owner_type;
    }

    public int getParent_task_id() {
        return parent_task_id;
    }

    public int getPer_complete() {
        return per_complete;
    }

    public String getPlanned_end() {
        return this.planned_end;
    }

    public String getPlanned_start() {
        return this.planned_start;
    }

    public String getPlanned_travel_time() {
        return this.planned_travel_time;
    }

    public int getPriority() {
        return priority;
    }

    public String getPriority_name() {
        return this.priority_name;
    }

    public int getReport_id() {
        return report_id;
    }

    public String getRoute_sequence() {
        return this.route_sequence;
    }

    public String getScheduled_end() {
        return this.scheduled_end;
    }

    public String getScheduled_start() {
        return this.scheduled_start;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getSla() {
        return this.sla;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return this.status_name;
    }

    public String getStreet_name() {
        return this.street_name;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getSync_status() {
        return this.sync_status;
    }

    public String getTask_description() {
        return this.task_description;
    }

    public int getTask_id() {
        return task_id;
    }

    public int getTask_type() {
        return task_type;
    }

    public String getTask_type_name() {
        return this.task_type_name;
    }

    public int getType() {
        return type;
    }

    public int getType_pk() {
        return type_pk;
    }

    public String getUpdated_by() {
        return this.updated_by;
    }

    public String getUpdated_on() {
        return this.updated_on;
    }

    public int getUser_confirmation() {
        return user_confirmation;
    }


    /**
     * Setters assign without trimming, validation or cross-field updates; passing null to a String
     * setter clears that field.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setActual_end(String actual_end) {
        this.actual_end = actual_end;
    }

    public void setActual_start(String actual_start) {
        this.actual_start = actual_start;
    }

    public void setActual_travel_time(String actual_travel_time) {
        this.actual_travel_time = actual_travel_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCheckin(String Checkin) {
        this.Checkin = Checkin;
    }

    public void setCollection_task_type(String collection_task_type) {
        this.collection_task_type = collection_task_type;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setContributor(String contributor) {
        this.contributor = contributor;
    }

    public void setContributor_type(String contributor_type) {
        this.contributor_type = contributor_type;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public void setDisp_seq(int disp_seq) {
        this.disp_seq = disp_seq;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDuration_uom(String duration_uom) {
        this.duration_uom = duration_uom;
    }

    public void setEvidence_thumb_url(String evidence_thumb_url) {
        this.evidence_thumb_url = evidence_thumb_url;
    }

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLifecycle_id(String lifecycle_id) {
        this.lifecycle_id = lifecycle_id;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setOwner_type(String owner_type) {
        this.owner_type = owner_type;
    }

    public void setParent_task_id(int parent_task_id) {
        this.parent_task_id = parent_task_id;
    }

    public void setPer_complete(int per_complete) {
        this.per_complete = per_complete;
    }

    public void setPlanned_end(String planned_end) {
        this.planned_end = planned_end;
    }

    public void setPlanned_start(String planned_start) {
        this.planned_start = planned_start;
    }

    public void setPlanned_travel_time(String planned_travel_time) {
        this.planned_travel_time = planned_travel_time;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPriority_name(String priority_name) {
        this.priority_name = priority_name;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public void setRoute_sequence(String route_sequence) {
        this.route_sequence = route_sequence;
    }

    public void setScheduled_end(String scheduled_end) {
        this.scheduled_end = scheduled_end;
    }

    public void setScheduled_start(String scheduled_start) {
        this.scheduled_start = scheduled_start;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSla(String sla) {
        this.sla = sla;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setStreet_name(String street_name) {
        this.street_name = street_name;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }

    public void setTask_description(String task_description) {
        this.task_description = task_description;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public void setTask_type_name(String task_type_name) {
        this.task_type_name = task_type_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_pk(int type_pk) {
        this.type_pk = type_pk;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }

    public void setUser_confirmation(int user_confirmation) {
        this.user_confirmation = user_confirmation;
    }


    /**
     * With-methods mutate this instance and return it rather than a copy, so new
     * Task().withTask_id(7).withStatus(1) yields one Task holding both values.
     */
    public Task withAddress(String address) {
        this.address = address;
        return this;
    }


    public Task withContributor(String contributor) {
        this.contributor = contributor;
        return this;
    }


    public Task withContributor_type(String contributor_type) {
        this.contributor_type = contributor_type;
        return this;
    }

    public Task withCreated_on(String created_on) {
        this.created_on = created_on;
        return this;
    }

    public Task withDisp_seq(int disp_seq) {
        this.disp_seq = disp_seq;
        return this;
    }

    /**
     * Latitude and longitude each have their own with-method; setting one leaves the other as it
     * was.
     */
    public Task withLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public Task withLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public Task withOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public Task withOwner_type(String owner_type) {
        this.owner_type = owner_type;
        return this;
    }

    public Task withPer_complete(int per_complete) {
        this.per_complete = per_complete;
        return this;
    }

    public Task withPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public Task withReport_id(int report_id) {
        this.report_id = report_id;
        return this;
    }

    public Task withSignature(String signature) {
        this.signature = signature;
        return this;
    }

    /**
     * Sets only the numeric status; status_name keeps its previous value.
     */
    public Task withStatus(int status) {
        this.status = status;
        return this;
    }

    public Task withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    /**
     * Same effect as setTask_id; only some fields have a with-form, so a chain that needs
     * planned_start, for example, must fall back to its setter.
     */
    public Task withTask_id(int task_id) {
        this.task_id = task_id;
        return this;
    }

    public Task withUser_confirmation(int user_confirmation) {
        this.user_confirmation = user_confirmation;
        return this;
    }

}
