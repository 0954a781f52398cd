/*
 * Carries a status string, an optional error message and a list of Result entries, all read and
 * written through plain getters and setters.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class REVERSEGEOCODING implements Serializable {
    private String error_message;
    /**
     * Empty by default, so callers can loop over it before any results are set; setResults can
     * still replace it with null.
     */
    private List<Result> results = new ArrayList<Result>();
    private String status;

    public String getError_message() {
        return error_message;
    }

    public List<Result> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
