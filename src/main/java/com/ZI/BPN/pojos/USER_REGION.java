/*
 * Holds one region record as three strings: a name, an id and a time zone. Plain getters and
 * setters give access, and every field stays null until set; being Serializable, it can sit inside
 * the list that USER_REGIONS stores.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class USER_REGION implements Serializable
{

    private String NAME;
    private String REGION_ID;
    private String REGION_TIME_ZONE;

    public String getNAME() {
        return NAME;
    }

    public String getREGION_ID() {
        return REGION_ID;
    }

    public String getREGION_TIME_ZONE() {
        return REGION_TIME_ZONE;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setREGION_ID(String REGION_ID) {
        this.REGION_ID = REGION_ID;
    }

    public void setREGION_TIME_ZONE(String REGION_TIME_ZONE) {
        this.REGION_TIME_ZONE = REGION_TIME_ZONE;
    }
}
