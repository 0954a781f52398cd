/*
 * Pairs a VALUE string, null until set, with a SUB_PARAM__ list that starts as an empty ArrayList.
 * The getter returns that list itself, and the setter accepts any list, null included.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MW_PRODUCTS_SIDEBAR implements Serializable
{
    private List<SUB_PARAM__> SUB_PARAMS = new ArrayList<SUB_PARAM__>();
    private String VALUE;

    public List<SUB_PARAM__> getSUB_PARAMS()
    {
        return SUB_PARAMS;
    }

    public String getVALUE()
    {
        return VALUE;
    }

    public void setSUB_PARAMS(List<SUB_PARAM__> sUBPARAMS)
    {
        this.SUB_PARAMS = sUBPARAMS;
    }

    public void setVALUE(String vALUE)
    {
        this.VALUE = vALUE;
    }

}
