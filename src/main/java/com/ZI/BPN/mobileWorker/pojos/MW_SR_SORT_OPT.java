/*
 * Holds a VALUE string, null until set, and a SUB_PARAM list that begins empty. Because the getter
 * returns the list itself rather than a copy, sorting or appending through it changes this object
 * directly.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MW_SR_SORT_OPT implements Serializable
{

    private List<com.ZI.BPN.mobileWorker.pojos.SUB_PARAM> SUB_PARAMS = new ArrayList<com.ZI.BPN.mobileWorker.pojos.SUB_PARAM>();
    private String VALUE;

    public List<com.ZI.BPN.mobileWorker.pojos.SUB_PARAM> getSUB_PARAMS()
    {
        return SUB_PARAMS;
    }

    public String getVALUE()
    {
        return VALUE;
    }

    public void setSUB_PARAMS(List<com.ZI.BPN.mobileWorker.pojos.SUB_PARAM> sUBPARAMS)
    {
        this.SUB_PARAMS = sUBPARAMS;
    }

    public void setVALUE(String vALUE)
    {
        this.VALUE = vALUE;
    }

}
