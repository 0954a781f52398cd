/*
 * Holds a VALUE string, null until set, and a list of SUB_PARAM entries that begins as an empty
 * ArrayList. The getter exposes the live list rather than a copy, and the setter swaps in whatever
 * list it is given, null included.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MW_ASSET_SORT_OPT implements Serializable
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
