package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;

/**
 * Request header. type and type_pk are long here, unlike the String fields of the same names in
 * Relationship and QueAns.
 */
public class Request {

    private String act;

    private String created_by;

    private String created_on;

    /**
     * Unset long fields read as 0, so an absent id cannot be told apart from an id of 0.
     */
    private long request_id;

    private String request_type;

    private long type;

    private long type_pk;

    /**
     * Starts as an empty list. getRequestDetail returns it live, and setRequestDetail replaces it,
     * null included.
     */
    private ArrayList<RequestDetail> RequestDetail = new ArrayList<RequestDetail>();

    /**
     * @return The act
     */
    public String getAct() {
        return act;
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
     * @return The RequestDetail
     */
    public ArrayList<RequestDetail> getRequestDetail() {
        return RequestDetail;
    }

    /**
     * @return The request_id
     */
    public long getRequest_id() {
        return request_id;
    }

    /**
     * @return The request_type
     */
    public String getRequest_type() {
        return request_type;
    }

    /**
     * @return The type
     */
    public long getType() {
        return type;
    }

    /**
     * @return The type_pk
     */
    public long getType_pk() {
        return type_pk;
    }

    /**
     * @param act The act
     */
    public void setAct(String act) {
        this.act = act;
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
     * @param RequestDetail The RequestDetail
     */
    public void setRequestDetail(ArrayList<RequestDetail> RequestDetail) {
        this.RequestDetail = RequestDetail;
    }

    /**
     * @param request_id The request_id
     */
    public void setRequest_id(long request_id) {
        this.request_id = request_id;
    }

    /**
     * @param request_type The request_type
     */
    public void setRequest_type(String request_type) {
        this.request_type = request_type;
    }

    /**
     * @param type The type
     */
    public void setType(long type) {
        this.type = type;
    }

    /**
     * @param type_pk The type_pk
     */
    public void setType_pk(long type_pk) {
        this.type_pk = type_pk;
    }

}
