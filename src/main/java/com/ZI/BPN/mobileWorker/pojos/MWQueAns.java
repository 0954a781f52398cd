package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MWQueAns
{

    /**
     * Starts empty, so the getter returns null only after setQueAns(null).
     */
    private List<QueAns> QueAns = new ArrayList<QueAns>();

    /**
     * @return the QueAns
     */
    public List<QueAns> getQueAns()
    {
        return QueAns;
    }

    /**
     * @param QueAns the QueAns to set
     */
    public void setQueAns(List<QueAns> QueAns)
    {
        this.QueAns = QueAns;
    }

}
