/*
 * A serialisable holder for one address part: its long name and a list of type tags, both read and
 * replaced through plain getters and setters.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Address_component implements Serializable {

    private String long_name;
    /**
     * Starts as an empty list, so a fresh instance returns a list; setTypes replaces the
     * reference, so a null passed in comes back as null.
     */
    private List<String> types = new ArrayList<String>();

    public String getLong_name() {
        return long_name;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setLong_name(String long_name) {
        this.long_name = long_name;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
