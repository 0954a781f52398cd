/*
 * Holds a list of Report records plus a map of extra key/value pairs. Both start empty, and
 * setReport swaps in the caller's list whole.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Reports {

    private List<Report> Report = new ArrayList<Report>();

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The Report
     */
    public List<Report> getReport() {
        return Report;
    }

    /**
     * @return additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so callers see and share later puts.
        return this.additionalProperties;
    }

    /**
     * @param key           name
     * @param value         object
     */
    public void setAdditionalProperties(String key, Object value) {
        // Adds one entry per call; a repeated key replaces its earlier value, as HashMap.put does.
        this.additionalProperties.put(key, value);
    }


    /**
     * @param report The Report
     */
    public void setReport(List<Report> report) {
        this.Report = report;
    }


}
