/*
 * Holds a northeast and a southwest corner, typed Northeast_ and Southwest_, next to an open map
 * of extra named values. Only the map is created up front; both corners stay null until set.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Viewport implements Serializable
{

    private Northeast_ northeast;
    private Southwest_ southwest;
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public Northeast_ getNortheast() {
        return northeast;
    }

    public Southwest_ getSouthwest() {
        return southwest;
    }

    /**
     * Adds or replaces the single entry under name rather than replacing the map; the getter
     * returns this same live map.
     */
    public void setAdditionalProperties(String name, Object value) {
        additionalProperties.put(name, value);
    }

    public void setNortheast(Northeast_ northeast) {
        this.northeast = northeast;
    }

    public void setSouthwest(Southwest_ southwest) {
        this.southwest = southwest;
    }

}
