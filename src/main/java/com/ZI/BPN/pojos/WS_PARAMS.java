/*
 * Gathers the parameters sent with a web-service call: an access key, app and client ids, the app
 * version, a DEVICE_DETAIL, a TAP_HISTORY list and the service name. It is a plain holder with
 * getters and setters and no logic. Unlike the other holders here, it does not implement
 * Serializable.
 */
package com.ZI.BPN.pojos;

import java.util.ArrayList;

public class WS_PARAMS {

    private String P_ACCESS_KEY;
    /**
     * Primitive int, so an unset id reads as 0 rather than null; P_CLIENT_ID behaves the same.
     */
    private int P_APP_ID;
    /**
     * Boxed Double, so the version can be null when never set.
     */
    private Double P_APP_VERSION;
    private int P_CLIENT_ID;
    private DEVICE_DETAIL P_DEVICE_DETAIL;
    /**
     * Has no initializer, so the getter returns null until setP_TAP_HISTORY is called.
     */
    private ArrayList<TAP_HISTORY> P_TAP_HISTORY;
    private String P_WS_NAME;

    public String getP_ACCESS_KEY() {
        return P_ACCESS_KEY;
    }

    public int getP_APP_ID() {
        return P_APP_ID;
    }

    public Double getP_APP_VERSION() {
        return P_APP_VERSION;
    }

    public int getP_CLIENT_ID() {
        return P_CLIENT_ID;
    }

    public DEVICE_DETAIL getP_DEVICE_DETAIL() {
        return P_DEVICE_DETAIL;
    }


    public ArrayList<TAP_HISTORY> getP_TAP_HISTORY() {
        return P_TAP_HISTORY;
    }

    public String getP_WS_NAME() {
        return P_WS_NAME;
    }

    public void setP_ACCESS_KEY(String p_ACCESS_KEY) {
        this.P_ACCESS_KEY = p_ACCESS_KEY;
    }

    public void setP_APP_ID(int p_APP_ID) {
        this.P_APP_ID = p_APP_ID;
    }

    public void setP_APP_VERSION(Double p_APP_VERSION) {
        this.P_APP_VERSION = p_APP_VERSION;
    }

    public void setP_CLIENT_ID(int p_CLIENT_ID) {
        this.P_CLIENT_ID = p_CLIENT_ID;
    }

    public void setP_DEVICE_DETAIL(DEVICE_DETAIL p_DEVICE_DETAIL) {
        this.P_DEVICE_DETAIL = p_DEVICE_DETAIL;
    }




    public void setP_TAP_HISTORY(ArrayList<TAP_HISTORY> p_TAP_HISTORY) {
        this.P_TAP_HISTORY = p_TAP_HISTORY;
    }

    public void setP_WS_NAME(String p_WS_NAME) {
        this.P_WS_NAME = p_WS_NAME;
    }



}
