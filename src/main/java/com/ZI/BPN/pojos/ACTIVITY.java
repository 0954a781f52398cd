package com.ZI.BPN.pojos;

import java.io.Serializable;

/**
 * Three string fields that start null and are stored without checks. No serialVersionUID is
 * declared, so changing members changes the computed one and breaks reading older serialized
 * copies.
 */
public class ACTIVITY implements Serializable {

    private String ACTIVITY_ID;
    private String ACTIVITY_NAME;
    private String CATEGORY_ID;

    /**
     * @return The ACTIVITYID
     */
    public String getACTIVITY_ID() {
        return ACTIVITY_ID;
    }

    /**
     * @return The ACTIVITYNAME
     */
    public String getACTIVITY_NAME() {
        return ACTIVITY_NAME;
    }

    /**
     * @return The CATEGORYID
     */
    public String getCATEGORY_ID() {
        return CATEGORY_ID;
    }

    /**
     * @param ACTIVITYID The ACTIVITYID
     */
    public void setACTIVITY_ID(String ACTIVITYID) {
        this.ACTIVITY_ID = ACTIVITYID;
    }

    /**
     * @param ACTIVITYNAME The ACTIVITYNAME
     */
    public void setACTIVITY_NAME(String ACTIVITYNAME) {
        this.ACTIVITY_NAME = ACTIVITYNAME;
    }

    /**
     * @param CATEGORYID The CATEGORYID
     */
    public void setCATEGORY_ID(String CATEGORYID) {
        this.CATEGORY_ID = CATEGORYID;
    }

}
