/*
 * Wraps a list of Location objects, starting empty, in one serializable holder; the setter
 * replaces the whole list.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LOCATIONS  implements Serializable
{

    private List<Location> LOCATIONS = new ArrayList<>();

    public List<Location> getLOCATIONS() {
        return LOCATIONS;
    }

    public void setLOCATIONS(List<Location> LOCATIONS) {
        this.LOCATIONS = LOCATIONS;
    }
}
