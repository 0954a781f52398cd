/*
 * Keeps a VALUE string, null initially, and an empty SUB_PARAM list. setSUB_PARAMS swaps in the
 * given list, and getSUB_PARAMS returns whatever list is currently held.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MW_SM_SR implements Serializable
{
    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();
    private String VALUE;

    public List<SUB_PARAM> getSUB_PARAMS()
    {
        return SUB_PARAMS;
    }

    public String getVALUE()
    {
        return VALUE;
    }

    public void setSUB_PARAMS(List<SUB_PARAM> sUBPARAMS)
    {
        this.SUB_PARAMS = sUBPARAMS;
    }

    public void setVALUE(String vALUE)
    {
        this.VALUE = vALUE;
    }

}
