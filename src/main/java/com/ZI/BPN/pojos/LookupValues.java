/*
 * Wraps one LOV_VALUES holder, which stays null until setLOV_VALUES is called. toString delegates
 * to it.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class LookupValues implements Serializable{
    private LOV_VALUES LOV_VALUES;

    public LOV_VALUES getLOV_VALUES() {
        return LOV_VALUES;
    }

    public void setLOV_VALUES(com.ZI.BPN.pojos.LOV_VALUES LOV_VALUES) {
        this.LOV_VALUES = LOV_VALUES;
    }

    /**
     * With no holder set, this yields "LookupValues{LOV_VALUES=null}". Otherwise it embeds the
     * whole LOV_VALUES.toString output.
     */
    @Override
    public String toString() {
        return "LookupValues{" +
                "LOV_VALUES=" + LOV_VALUES +
                '}';
    }
}
