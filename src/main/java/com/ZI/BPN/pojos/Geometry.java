/*
 * Holds a location and its location type as text, with setters so an instance can be filled by
 * hand as well as by deserialisation.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class Geometry implements Serializable {

    private Location location;
    private String location_type;

    public Location getLocation() {
        return location;
    }

    public String getLocation_type() {
        return location_type;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setLocation_type(String location_type) {
        this.location_type = location_type;
    }
}
