/*
 * Holds a VALUE string and a list that starts empty. It is the only section class here whose list
 * holds SUB_PARAM_ entries, so its list cannot be shared with the SUB_PARAM or SUB_PARAM__ based
 * ones.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MW_INCIDENT_SORT implements Serializable
{
    private List<SUB_PARAM_> SUB_PARAMS = new ArrayList<SUB_PARAM_>();
    private String VALUE;

    public List<SUB_PARAM_> getSUB_PARAMS()
    {
        return SUB_PARAMS;
    }

    public String getVALUE()
    {
        return VALUE;
    }

    public void setSUB_PARAMS(List<SUB_PARAM_> sUBPARAMS)
    {
        this.SUB_PARAMS = sUBPARAMS;
    }

    public void setVALUE(String vALUE)
    {
        this.VALUE = vALUE;
    }

}
