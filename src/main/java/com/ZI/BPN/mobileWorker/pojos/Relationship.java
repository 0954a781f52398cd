package com.ZI.BPN.mobileWorker.pojos;

/**
 * Link between a "from" side and a "to" side, each with its own data, relationship and type id.
 * All values are Strings and nothing here checks them.
 */
public class Relationship {

    private String created_by;

    /**
     * created_on is held as text with no format enforced here.
     */
    private String created_on;

    /**
     * delete_flag is plain text; no accessor interprets it, so any check must compare the string
     * itself.
     */
    private String delete_flag;

    private String from_data;

    private String from_relationship;

    /**
     * The from_ and to_ fields are independent; setting one side never updates the other, so
     * reversing a link means swapping all three pairs.
     */
    private String from_type_id;

    private String relationship_id;

    private String relationship_type;

    private String to_data;

    private String to_relationship;

    private String to_type_id;

    private String type;

    /**
     * type and type_pk are Strings here; Request holds the same names as long.
     */
    private String type_pk;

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
     * @return The from_data
     */
    public String getFrom_data() {
        return from_data;
    }

    /**
     * @return The from_relationship
     */
    public String getFrom_relationship() {
        return from_relationship;
    }

    /**
     * @return The from_type_id
     */
    public String getFrom_type_id() {
        return from_type_id;
    }

    /**
     * @return The relationship_id
     */
    public String getRelationship_id() {
        return relationship_id;
    }

    /**
     * @return The relationship_type
     */
    public String getRelationship_type() {
        return relationship_type;
    }

    /**
     * @return The to_data
     */
    public String getTo_data() {
        return to_data;
    }

    /**
     * @return The to_relationship
     */
    public String getTo_relationship() {
        return to_relationship;
    }

    /**
     * @return The to_type_id
     */
    public String getTo_type_id() {
        return to_type_id;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @return The type_pk
     */
    public String getType_pk() {
        return type_pk;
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
     * @param from_data The from_data
     */
    public void setFrom_data(String from_data) {
        this.from_data = from_data;
    }

    /**
     * @param from_relationship The from_relationship
     */
    public void setFrom_relationship(String from_relationship) {
        this.from_relationship = from_relationship;
    }

    /**
     * @param from_type_id The from_type_id
     */
    public void setFrom_type_id(String from_type_id) {
        this.from_type_id = from_type_id;
    }

    /**
     * @param relationship_id The relationship_id
     */
    public void setRelationship_id(String relationship_id) {
        this.relationship_id = relationship_id;
    }

    /**
     * @param relationship_type The relationship_type
     */
    public void setRelationship_type(String relationship_type) {
        this.relationship_type = relationship_type;
    }

    /**
     * @param to_data The to_data
     */
    public void setTo_data(String to_data) {
        this.to_data = to_data;
    }

    /**
     * @param to_relationship The to_relationship
     */
    public void setTo_relationship(String to_relationship) {
        this.to_relationship = to_relationship;
    }

    /**
     * @param to_type_id The to_type_id
     */
    public void setTo_type_id(String to_type_id) {
        this.to_type_id = to_type_id;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @param type_pk The type_pk
     */
    public void setType_pk(String type_pk) {
        this.type_pk = type_pk;
    }

}
