/*
 * Wraps a single LOCATION_DATA record so that it nests and serializes as one field.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class LOCATION_VALUE implements Serializable
{
    private LOCATION_DATA LOCATION_DATA;

    public LOCATION_DATA getLOCATION_DATA() {
        return LOCATION_DATA;
    }

    public void setLOCATION_DATA(LOCATION_DATA LOCATION_DATA) {
        this.LOCATION_DATA = LOCATION_DATA;
    }
}
