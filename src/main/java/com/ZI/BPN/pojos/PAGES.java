/*
 * Wraps the list of PAGE entries under the JSON key PAGE for Gson, plus a map of extra named
 * properties that is filled one entry at a time.
 */
package com.ZI.BPN.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PAGES implements Serializable {
    /**
     * Gson reads and writes this list under the name PAGE whatever the Java field is called, so
     * renaming the field keeps the JSON key.
     */
    @SerializedName("PAGE")
    private List<PAGE> PAGE = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<PAGE> getPAGE() {
        return PAGE;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setPAGE(List<PAGE> list) {
        this.PAGE = list;
    }
}
