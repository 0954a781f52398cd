/*
 * Holds one request as three Strings, its date, its type and a file URL, set and read through
 * plain accessors with no validation or conversion; any date parsing is left to the caller.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class REQUESTS implements Serializable {
    private String REQUEST_DATE;
    private String REQUEST_TYPE;
    private String REQUEST_FILE_URL;

    public REQUESTS() {
    }

    public String getREQUEST_DATE() {
        return REQUEST_DATE;
    }

    public String getREQUEST_FILE_URL() {
        return REQUEST_FILE_URL;
    }

    public String getREQUEST_TYPE() {
        return REQUEST_TYPE;
    }

    public void setREQUEST_DATE(String REQUEST_DATE) {
        this.REQUEST_DATE = REQUEST_DATE;
    }

    public void setREQUEST_FILE_URL(String REQUEST_FILE_URL) {
        this.REQUEST_FILE_URL = REQUEST_FILE_URL;
    }

    public void setREQUEST_TYPE(String REQUEST_TYPE) {
        this.REQUEST_TYPE = REQUEST_TYPE;
    }
}
