/*
 * Links an outcome, by identifier and name, to an activity identifier. All three fields are
 * independent nullable strings, so nothing here checks that the activity exists or that the
 * identifiers follow any format.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class OUTCOME implements Serializable {
    private String ACTIVITY_ID;
    private String OUTCOME_ID;
    private String OUTCOME_NAME;

    public String getACTIVITY_ID() {
        return this.ACTIVITY_ID;
    }

    public String getOUTCOME_ID() {
        return this.OUTCOME_ID;
    }

    public String getOUTCOME_NAME() {
        return this.OUTCOME_NAME;
    }

    public void setACTIVITY_ID(String activityId) {
        this.ACTIVITY_ID = activityId;
    }

    public void setOUTCOME_ID(String outcomeId) {
        this.OUTCOME_ID = outcomeId;
    }

    public void setOUTCOME_NAME(String outcomeName) {
        this.OUTCOME_NAME = outcomeName;
    }
}
