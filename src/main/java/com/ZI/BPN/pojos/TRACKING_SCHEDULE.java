/*
 * One date paired with a list of TIME ranges, all kept as strings.
 */
package com.ZI.BPN.pojos;

import java.util.List;

public class TRACKING_SCHEDULE {
    private String DATE;
    /**
     * Starts null, unlike the lists in sibling classes, so callers must null-check. The field
     * shares its name with the TIME class, and Java resolves the generic argument as the type.
     */
    private List<TIME> TIME = null;

    public String getDATE() {
        return DATE;
    }

    public List<TIME> getTIME() {
        return TIME;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public void setTIME(List<TIME> TIME) {
        this.TIME = TIME;
    }
}
