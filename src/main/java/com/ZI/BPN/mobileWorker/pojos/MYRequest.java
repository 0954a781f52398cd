package com.ZI.BPN.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MYRequest
{
    /**
     * Starts empty. The getter returns the live list, so added items stay on this object.
     */
    private List<MRRequest> MRRequest = new ArrayList<MRRequest>();

    /**
     * @return the MRRequest
     */
    public List<MRRequest> getMRRequest()
    {
        return MRRequest;
    }

    /**
     * @param MRRequest the MRRequest to set
     */
    public void setMRRequest(List<MRRequest> MRRequest)
    {
        this.MRRequest = MRRequest;
    }
}
