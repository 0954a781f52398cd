/*
 * Keeps a VALUE string and a list of SUB_PARAM__ entries. The list starts empty rather than null,
 * and getSUB_PARAMS returns it directly, so callers can append to it in place; VALUE stays null
 * until setVALUE is called.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MW_CASE_SIDEBAR implements Serializable
{
    private List<com.ZI.BPN.mobileWorker.pojos.SUB_PARAM__> SUB_PARAMS = new ArrayList<com.ZI.BPN.mobileWorker.pojos.SUB_PARAM__>();
    private String VALUE;

    public List<com.ZI.BPN.mobileWorker.pojos.SUB_PARAM__> getSUB_PARAMS()
    {
        return SUB_PARAMS;
    }

    public String getVALUE()
    {
        return VALUE;
    }

    public void setSUB_PARAMS(List<com.ZI.BPN.mobileWorker.pojos.SUB_PARAM__> sUBPARAMS)
    {
        this.SUB_PARAMS = sUBPARAMS;
    }

    public void setVALUE(String vALUE)
    {
        this.VALUE = vALUE;
    }

}
