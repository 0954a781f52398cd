/*
 * Pairs a VALUE string, null until set, with a list of SUB_PARAM__ entries that starts as an empty
 * ArrayList. getSUB_PARAMS returns that live list, so adding to it changes this object; after
 * setSUB_PARAMS(null) it returns null.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MW_ASSET_SIDEBAR implements Serializable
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
